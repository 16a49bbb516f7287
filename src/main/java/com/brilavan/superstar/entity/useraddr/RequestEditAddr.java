/*
 * Request body for editing a delivery address. AddrEditBean inherits every field of the
 * add-address bean and adds an id, so one object carries both the new contents and which address
 * they replace. User, appKey, sign and time sit at the top level, as in the other address
 * requests.
 */
package com.brilavan.superstar.entity.useraddr;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 修改收货地址的请求
 */
public class RequestEditAddr {

    /**
     * Full address contents plus id; setting only the id leaves the inherited fields at their
     * defaults.
     */
    private AddrEditBean addr;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public AddrEditBean getAddr() {
        return addr;
    }

    public void setAddr(AddrEditBean addr) {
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
     * 要修改的地址：新增地址的字段加上地址 id
     */
    public static class AddrEditBean extends RequestAddAddr.AddrAddBean {

        /**
         * Declared here rather than in the parent, so the add-address bean keeps no id.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
