/*
 * Describes one order line: a quantity, the goods it refers to and the stock entry that was
 * chosen. The goods part carries a name, prices, a status, a logo holder with one url and a shop
 * holder with one name. The stock part carries display strings and its own pair of prices. Prices
 * are strings in both places, so any arithmetic on them needs parsing first.
 */
package com.brilavan.superstar.entity.orderinfo;

import java.util.List;

/**
 * 订单里的一件商品
 */
public class ResGoodsItemsBean {

    /**
     * num is an int quantity, and one that was never set reads as 0.
     */
    private int num;
    private GoodsBean goods;
    private StockBean stock;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
        /**
         * The goods-level price and oldPrice are separate from the stock-level pair, and nothing
         * here keeps the two in step.
         */
        private String price;
        private String oldPrice;
        private String status;
        private LogoBean logo;
        private ShopBean shop;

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

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public LogoBean getLogo() {
            return logo;
        }

        public void setLogo(LogoBean logo) {
            this.logo = logo;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        /**
         * Logo and shop are each wrapped in a one-field class, so the logo url is read with
         * goods.getLogo().getUrl(), and a logo that was never set gives null at getLogo.
         */
        public static class LogoBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class ShopBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class StockBean {

        /**
         * display is a list of strings and stays null, not empty, when it was never set.
         */
        private List<String> display;
        /**
         * These are the stock's own price strings; nothing here compares them with the goods'
         * price.
         */
        private String price;
        private String oldPrice;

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

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }
    }
}
