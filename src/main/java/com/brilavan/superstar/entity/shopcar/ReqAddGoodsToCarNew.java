/*
 * Holds an add-to-cart request: an item with agentUser, count, stockId and a goods reference, plus
 * a nested UserBean with one userId string and the appKey, sign and time fields. The goods sit
 * inside the item rather than beside it, so building a request means creating a GoodsBean, placing
 * it in an ItemBean, and then setting both item and user.
 */
package com.brilavan.superstar.entity.shopcar;

/**
 * 加入购物车的请求
 */
public class ReqAddGoodsToCarNew {

    private ItemBean item;
    private UserBean user;
    private String appKey;
    private String sign;
    private long time;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class ItemBean {

        private String agentUser;
        /**
         * count is an int with no lower bound here, so 0 or negative values pass through
         * unchanged.
         */
        private int count;
        /**
         * stockId is an int while the goods id is a long, so the two ids have different ranges.
         */
        private int stockId;
        private GoodsBean goods;

        public String getAgentUser() {
            return agentUser;
        }

        public void setAgentUser(String agentUser) {
            this.agentUser = agentUser;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStockId() {
            return stockId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }
    }

    /**
     * GoodsBean pairs a long id with an int ver, and a ver that was never set reads as 0.
     */
    public static class GoodsBean {

        private long id;
        private int ver;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }
    }

    /**
     * This UserBean is a different type from the RequestUserBean that ReqCreateOrder uses, so
     * neither can be passed where the other is declared.
     */
    public static class UserBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
