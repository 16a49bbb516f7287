package com.brilavan.superstar.entity.goodsinfo;

import java.util.List;

/**
 * 视频下的商品（/goods/get），Gson 解析
 */
public class GetVideoGoods_Sigma {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private int ver;
        private String name;
        private String price;
        private String oldPrice;
        /**
         * 上架状态："OnShelf" 或 "OffShelf"
         */
        private String status;
        /**
         * 抢购弹出的播放时间（秒），0 表示不弹出
         */
        private int starttime;
        private LogoBean logo;
        private List<SpectsBeanX> spects;
        private List<StockAndPriceBean> stockAndPrice;
        /**
         * 抢购窗口是否已经弹出过，只在本地使用
         */
        private boolean hasShow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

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

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public LogoBean getLogo() {
            return logo;
        }

        public void setLogo(LogoBean logo) {
            this.logo = logo;
        }

        public List<SpectsBeanX> getSpects() {
            return spects;
        }

        public void setSpects(List<SpectsBeanX> spects) {
            this.spects = spects;
        }

        public List<StockAndPriceBean> getStockAndPrice() {
            return stockAndPrice;
        }

        public void setStockAndPrice(List<StockAndPriceBean> stockAndPrice) {
            this.stockAndPrice = stockAndPrice;
        }

        public boolean isHasShow() {
            return hasShow;
        }

        public void setHasShow(boolean hasShow) {
            this.hasShow = hasShow;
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

        public static class SpectsBeanX {

            private SpectClassInfoBean spectClassInfo;
            private List<SpectsBean> spects;

            public SpectClassInfoBean getSpectClassInfo() {
                return spectClassInfo;
            }

            public void setSpectClassInfo(SpectClassInfoBean spectClassInfo) {
                this.spectClassInfo = spectClassInfo;
            }

            public List<SpectsBean> getSpects() {
                return spects;
            }

            public void setSpects(List<SpectsBean> spects) {
                this.spects = spects;
            }

            public static class SpectClassInfoBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class SpectsBean {

                private int id;
                private String name;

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
            }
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
}
