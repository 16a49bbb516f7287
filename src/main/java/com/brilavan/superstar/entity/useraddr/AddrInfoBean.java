/*
 * Extends ResRecipientAddressBean with one boolean that marks an address as the default; it stays
 * false until setDefAddr(true) is called.
 */
package com.brilavan.superstar.entity.useraddr;

import com.brilavan.superstar.entity.orderinfo.ResRecipientAddressBean;

/**
 * 收货地址：订单收货地址的 id、姓名、电话、地址，加上是否默认
 */
public class AddrInfoBean extends ResRecipientAddressBean {

    /**
     * 是否为默认地址
     */
    private boolean defAddr;

    public boolean isDefAddr() {
        return defAddr;
    }

    public void setDefAddr(boolean defAddr) {
        this.defAddr = defAddr;
    }
}
