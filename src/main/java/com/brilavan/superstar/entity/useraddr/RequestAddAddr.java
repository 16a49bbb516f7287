/*
 * A request body for adding an address: the new address fields sit in a nested AddrAddBean, the
 * user in a RequestUserBean, and an appKey, a sign and a time value travel alongside. Every member
 * is a plain getter and setter pair, so the object can be filled in any order.
 */
package com.brilavan.superstar.entity.useraddr;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 新增收货地址的请求
 */
public class RequestAddAddr {

    private AddrAddBean addr;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    /**
     * A long that stays 0 until setTime is called; nothing here fixes its unit.
     */
    private long time;

    public AddrAddBean getAddr() {
        return addr;
    }

    public void setAddr(AddrAddBean addr) {
        this.addr = addr;
    }

    public RequestUserBean getUser() {
        return user;
    }

    public void setUser(RequestUserBean user) {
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

    /**
     * Holds only the fields supplied for a new address, with no default flag, unlike AddrInfoBean.
     */
    public static class AddrAddBean {

        private String name;
        private String phone;
        private String address;
        /**
         * Kept as a String, so leading zeros in a postcode survive.
         */
        private String postcode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }
    }
}
