package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车结算预览（/buy/order/firmOrder.do）的返回
 */
public class ResponseJiesuan {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * 一个店铺的预览订单
         */
        public static class OrdersBean {

            private String agentUserName;
            private String postage;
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

            public static class RecipientAddressBean {

                private int id;
                private String name;
                private String phone;
                private String address;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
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
    }
}
