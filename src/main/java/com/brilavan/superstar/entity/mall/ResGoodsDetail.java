package com.brilavan.superstar.entity.mall;

import java.util.List;

/**
 * 商品详情（/goods/get.do），Gson 解析；只用来判断商品是否下架和艺人店铺里的规格选择
 */
public class ResGoodsDetail {

    private boolean success;
    private ResGoodsDetailResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResGoodsDetailResultBean getResult() {
        return result;
    }

    public void setResult(ResGoodsDetailResultBean result) {
        this.result = result;
    }

    public static class StockAndPriceBean {

        private int id;
        private Spect1Bean spect1;
        /**
         * 只有一种规格时为 null
         */
        private Spect2Bean spect2;
        private List<String> display;
        private String price;
        private String oldPrice;
        private int quantity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Spect1Bean getSpect1() {
            return spect1;
        }

        public void setSpect1(Spect1Bean spect1) {
            this.spect1 = spect1;
        }

        public Spect2Bean getSpect2() {
            return spect2;
        }

        public void setSpect2(Spect2Bean spect2) {
            this.spect2 = spect2;
        }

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

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public static class Spect1Bean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class Spect2Bean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
