/*
 * Builds an after-service application by inheriting the order, user, appKey, sign and time fields
 * from RequestOrderDetail and adding one apply object.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 申请售后的请求：订单详情的请求加上售后的联系人、电话和说明
 */
public class RequestApplyAfterService extends RequestOrderDetail {

    private ApplyBean apply;

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    /**
     * All three ApplyBean strings stay null until they are set, and no format check is made on the
     * phone.
     */
    public static class ApplyBean {

        private String contacts;
        private String phone;
        private String memo;

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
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
    }

    /**
     * OrderBean adds nothing to OrderIdBean, so an instance of it can be passed straight to the
     * inherited setOrder.
     */
    public static class OrderBean extends OrderIdBean {
    }
}
