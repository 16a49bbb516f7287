/*
 * Answer to the default-address query: success flags the outcome and result holds the address
 * itself, so callers must null-check result before reading it.
 */
package com.brilavan.superstar.entity.useraddr;

/**
 * 默认收货地址的返回，没有默认地址时 result 为 null
 */
public class ResponseDefAddr {

    private boolean success;
    private AddrInfoBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public AddrInfoBean getResult() {
        return result;
    }

    public void setResult(AddrInfoBean result) {
        this.result = result;
    }
}
