package com.brilavan.superstar.entity.shopcar;

/**
 * 立即购买下单的请求：预览请求（商品、规格和数量、用户）加上收货地址
 */
public class ReqCreateOrderOne extends ReqQiangGouOrder {

    private AddrBean addr;

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    public static class AddrBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
