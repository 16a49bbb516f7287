package com.brilavan.superstar.entity.mall;

import com.brilavan.superstar.entity.SelectSubKeyValue;

import java.util.List;

/**
 * 商品详情的内容
 */
public class ResGoodsDetailResultBean {

    private int id;
    private int ver;
    private String name;
    /**
     * 上架状态："OnShelf" 或 "OffShelf"
     */
    private String status;
    private LogoBean logo;
    private List<SpectsBean> spects;
    private List<ResGoodsDetail.StockAndPriceBean> stockAndPrice;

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

    public List<SpectsBean> getSpects() {
        return spects;
    }

    public void setSpects(List<SpectsBean> spects) {
        this.spects = spects;
    }

    public List<ResGoodsDetail.StockAndPriceBean> getStockAndPrice() {
        return stockAndPrice;
    }

    public void setStockAndPrice(List<ResGoodsDetail.StockAndPriceBean> stockAndPrice) {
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

    public static class SpectsBean {

        private SpectClassInfoBean spectClassInfo;
        private List<SelectSubKeyValue> spects;

        public SpectClassInfoBean getSpectClassInfo() {
            return spectClassInfo;
        }

        public void setSpectClassInfo(SpectClassInfoBean spectClassInfo) {
            this.spectClassInfo = spectClassInfo;
        }

        public List<SelectSubKeyValue> getSpects() {
            return spects;
        }

        public void setSpects(List<SelectSubKeyValue> spects) {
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
    }
}
