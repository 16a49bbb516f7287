/*
 * Holds the delivery address list; result stays null when the parsed payload has no such field.
 */
package com.brilavan.superstar.entity.useraddr;

import java.util.List;

/**
 * 收货地址列表的返回，Gson 解析
 */
public class ResponseGetAddrList {

    private List<AddrInfoBean> result;

    public List<AddrInfoBean> getResult() {
        return result;
    }

    public void setResult(List<AddrInfoBean> result) {
        this.result = result;
    }
}
