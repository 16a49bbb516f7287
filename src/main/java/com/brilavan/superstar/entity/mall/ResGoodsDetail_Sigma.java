package com.brilavan.superstar.entity.mall;

import java.util.List;

/**
 * 商品详情（/goods/get.do），Gson 解析
 */
public class ResGoodsDetail_Sigma {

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

        private int id;
        private int ver;
        private String name;
        private String price;
        private String oldPrice;
        private String postage;
        /**
         * 当前用户是否已收藏
         */
        private boolean collection;
        private LogoBean logo;
        private ImagesBeanXX images;
        private List<SpectsBeanX> spects;
        private List<StockAndPriceBean> stockAndPrice;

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

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public LogoBean getLogo() {
            return logo;
        }

        public void setLogo(LogoBean logo) {
            this.logo = logo;
        }

        public ImagesBeanXX getImages() {
            return images;
        }

        public void setImages(ImagesBeanXX images) {
            this.images = images;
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

        public static class LogoBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class ImagesBeanXX {

            private LoopPlayBean loopPlay;
            private DetailBean detail;

            public LoopPlayBean getLoopPlay() {
                return loopPlay;
            }

            public void setLoopPlay(LoopPlayBean loopPlay) {
                this.loopPlay = loopPlay;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            /**
             * 顶部轮播的图片
             */
            public static class LoopPlayBean {

                private List<ImagesBeanX> images;

                public List<ImagesBeanX> getImages() {
                    return images;
                }

                public void setImages(List<ImagesBeanX> images) {
                    this.images = images;
                }

                public static class ImagesBeanX extends DetailBean.ImagesBean {
                }
            }

            /**
             * 详情长图
             */
            public static class DetailBean {

                private List<ImagesBean> images;

                public List<ImagesBean> getImages() {
                    return images;
                }

                public void setImages(List<ImagesBean> images) {
                    this.images = images;
                }

                public static class ImagesBean {

                    private int id;
                    private String name;
                    private String path;
                    private String url;
                    private long size;
                    private String status;
                    private String imageType;
                    private String createTime;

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

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public long getSize() {
                        return size;
                    }

                    public void setSize(long size) {
                        this.size = size;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getImageType() {
                        return imageType;
                    }

                    public void setImageType(String imageType) {
                        this.imageType = imageType;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }
                }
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

        public static class StockAndPriceBean extends ResGoodsDetail.StockAndPriceBean {
        }
    }
}
