/*
 * Models the reply to the waiting-to-rate request: a success flag, then result.records, where each
 * record is an order with an id, agent user fields and an items list. Each item links back through
 * orderId and goodsId, states through commentable whether it can be rated, and carries goods and
 * stock details. The goods type extends ResYuZhiFuBean.ItemsBean.GoodsBean, so all of its fields
 * come from that class.
 */
package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.shopcar.ResYuZhiFuBean;

import java.util.List;

/**
 * 待评价订单列表的返回
 */
public class ResponseOrderListWaitEvaluate {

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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }
    }

    /**
     * RecordsBean has its own int id and items list rather than reusing ResRecordsBeanOrder, so
     * the two order shapes are not interchangeable.
     */
    public static class RecordsBean {

        private int id;
        /**
         * agentUser and agentUserName are separate strings, and nothing here ties one to the
         * other.
         */
        private String agentUser;
        private String agentUserName;
        private List<ItemsBean> items;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAgentUser() {
            return agentUser;
        }

        public void setAgentUser(String agentUser) {
            this.agentUser = agentUser;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }

    /**
     * ItemsBean has its own id as well as orderId and goodsId, all of them ints, and any that was
     * never set reads as 0.
     */
    public static class ItemsBean {

        private int id;
        private int orderId;
        private int goodsId;
        /**
         * "1" 表示可以评价
         */
        private String commentable;
        /**
         * The goods are held through the subclass below, so their accessors are inherited from
         * ResYuZhiFuBean.ItemsBean.GoodsBean.
         */
        private GoodsBean goods;
        private StockBean stock;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getCommentable() {
            return commentable;
        }

        public void setCommentable(String commentable) {
            this.commentable = commentable;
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

        /**
         * Declares no members of its own, so every field and accessor comes from the superclass.
         */
        public static class GoodsBean extends ResYuZhiFuBean.ItemsBean.GoodsBean {
        }

        /**
         * This StockBean differs from ResGoodsItemsBean.StockBean: it has display and spect2 but
         * no prices.
         */
        public static class StockBean {

            private List<String> display;
            /**
             * 只有一种规格时为 null
             */
            private Spect2Bean spect2;

            public List<String> getDisplay() {
                return display;
            }

            public void setDisplay(List<String> display) {
                this.display = display;
            }

            public Spect2Bean getSpect2() {
                return spect2;
            }

            public void setSpect2(Spect2Bean spect2) {
                this.spect2 = spect2;
            }

            /**
             * Spect2Bean holds only an int id, and because spect2 can be null, check it for null
             * before calling getId.
             */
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
