package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车结算预览（/buy/order/firmOrder.do）的返回
 */
public class ResponseJiesuan {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * 一个店铺的预览订单，字段同 ResYuZhiFuBean
         */
        public static class OrdersBean extends ResYuZhiFuBean {
        }
    }
}
