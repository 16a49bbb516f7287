/*
 * Describes one order as returned in list and detail replies: an int id, a status string, the
 * buyer name, the order time, money fields as strings, the rts value, the delivery address, the
 * express info and the order lines. Money values stay as text, and no method here derives one from
 * another, so payAmount is taken as given rather than worked out from totalAmount and postage.
 */
package com.brilavan.superstar.entity.orderinfo;

import java.util.List;

/**
 * 一个订单
 */
public class ResRecordsBeanOrder {

    /**
     * This int id fits OrderIdBean's setId directly, so a detail or cancel request can reuse it.
     */
    private int id;
    /**
     * The status is a free-form string; nothing here limits it to the values OrderStatusBean
     * lists.
     */
    private String status;
    private String agentUserName;
    /**
     * 下单时间（毫秒数的字符串）
     */
    private String orderTime;
    private String postage;
    private String totalAmount;
    /**
     * payAmount is kept apart from totalAmount, and nothing here checks how the two relate.
     */
    private String payAmount;
    /**
     * 剩余支付时间（毫秒），0 表示不倒计时
     */
    private long rts;
    private ResRecipientAddressBean recipientAddress;
    /**
     * expressInfo stays null unless it is set, and expressName and expressSN can only be reached
     * through it.
     */
    private ExpressInfoBean expressInfo;
    /**
     * The order lines reuse ResGoodsItemsBean, and the list stays null, not empty, when it was
     * never set.
     */
    private List<ResGoodsItemsBean> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public long getRts() {
        return rts;
    }

    public void setRts(long rts) {
        this.rts = rts;
    }

    public ResRecipientAddressBean getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(ResRecipientAddressBean recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public ExpressInfoBean getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfoBean expressInfo) {
        this.expressInfo = expressInfo;
    }

    public List<ResGoodsItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ResGoodsItemsBean> items) {
        this.items = items;
    }

    /**
     * Holds two plain strings, and nothing here checks that both are present together.
     */
    public static class ExpressInfoBean {

        /**
         * 快递公司编码
         */
        private String expressName;
        /**
         * 快递单号
         */
        private String expressSN;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressSN() {
            return expressSN;
        }

        public void setExpressSN(String expressSN) {
            this.expressSN = expressSN;
        }
    }
}
