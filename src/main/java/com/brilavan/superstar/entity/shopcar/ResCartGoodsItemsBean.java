package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车里的一件商品
 */
public class ResCartGoodsItemsBean {

    private int id;
    private int num;
    /**
     * "OffShelf"、"GoodsExpired" 表示失效
     */
    private String status;
    /**
     * 单价
     */
    private String amount;
    private GoodsBean goods;
    private StockBean stock;
    /**
     * 是否选中，只在本地使用
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class GoodsBean {

        private String name;
        private String price;
        private LogoBean logo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
        private int quantity;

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

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
