/*
 * Carries a payment outcome as one of four int codes. payStatus is 0 until set, which matches none
 * of them.
 */
package com.brilavan.superstar.event;

/**
 * 支付结果
 */
public class PayEvent {

    public static final int PAY_SUCCESS = 100;//支付成功
    public static final int PAY_FAIL = 200;//支付失败
    public static final int PAY_CANCLE = 300;//取消支付
    public static final int PAY_INVALID = 400;//未安装支付控件

    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
