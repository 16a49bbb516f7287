package com.brilavan.superstar.entity.shopcar;

import com.brilavan.superstar.entity.orderinfo.ResRecipientAddressBean;

import java.util.List;

/**
 * 一个店铺的预览订单
 */
public class ResYuZhiFuBean {

    private String agentUserName;
    private String postage;
    private String totalAmount;
    private String payAmount;
    private RecipientAddressBean recipientAddress;
    private List<ItemsBean> items;

    public String getAgentUserName() {
        return agentUserName;
    }

    public void setAgentUserName(String agentUserName) {
        this.agentUserName = agentUserName;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public RecipientAddressBean getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(RecipientAddressBean recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * 订单的收货地址（ResponseJiesuan 里的 OrdersBean.RecipientAddressBean 即此类）
     */
    public static class RecipientAddressBean extends ResRecipientAddressBean {
    }

    public static class ItemsBean {

        private int num;
        /**
         * 单价
         */
        private String amount;
        private GoodsBean goods;
        private StockBean stock;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public StockBean getStock() {
            return stock;
        }

        public void setStock(StockBean stock) {
            this.stock = stock;
        }

        public static class GoodsBean {

            private String name;
            private LogoBean logo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public void setLogo(LogoBean logo) {
                this.logo = logo;
            }

            public static class LogoBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class StockBean {

            private List<String> display;
            private String price;

            public List<String> getDisplay() {
                return display;
            }

            public void setDisplay(List<String> display) {
                this.display = display;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
