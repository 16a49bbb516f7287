/*
 * Describes one after-service record: its long id, the contact phone and memo, the merchant log
 * list, and a nested copy of the order it concerns. The nested OrderBean repeats some of the order
 * fields with a long id rather than ResRecordsBeanOrder's int, and it reuses
 * ResRecipientAddressBean and ResGoodsItemsBean for the address and the order lines.
 */
package com.brilavan.superstar.entity.orderinfo;

import java.util.List;

/**
 * 一条售后记录
 */
public class ResRecordsBeanAfterService {

    /**
     * This id is a long, which matches the type of the service id in RequestOrderOkAfterSale.
     */
    private long id;
    private String phone;
    private String memo;
    /**
     * 商家的处理记录，有记录时才能确认售后完成
     */
    private List<Object> logs;
    /**
     * This nested order lacks the status, payAmount, rts and expressInfo fields that
     * ResRecordsBeanOrder has.
     */
    private OrderBean order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<Object> getLogs() {
        return logs;
    }

    public void setLogs(List<Object> logs) {
        this.logs = logs;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        /**
         * This id is a long, wider than the int id of ResRecordsBeanOrder, so copying it into
         * OrderIdBean needs a narrowing cast.
         */
        private long id;
        private String agentUserName;
        /**
         * 下单时间（毫秒数的字符串）
         */
        private String orderTime;
        /**
         * postage and totalAmount are strings, so any sum of them needs parsing first.
         */
        private String postage;
        private String totalAmount;
        private ResRecipientAddressBean recipientAddress;
        /**
         * The order lines reuse ResGoodsItemsBean, so the same goods, logo and stock accessors
         * apply.
         */
        private List<ResGoodsItemsBean> items;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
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

        public ResRecipientAddressBean getRecipientAddress() {
            return recipientAddress;
        }

        public void setRecipientAddress(ResRecipientAddressBean recipientAddress) {
            this.recipientAddress = recipientAddress;
        }

        public List<ResGoodsItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ResGoodsItemsBean> items) {
            this.items = items;
        }
    }
}
