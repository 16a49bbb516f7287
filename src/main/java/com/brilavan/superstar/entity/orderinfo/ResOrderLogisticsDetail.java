/*
 * Wraps a logistics reply as a success flag and a result that holds a data list of
 * OrderWuliuTimeLine entries.
 */
package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.OrderWuliuTimeLine;

import java.util.List;

/**
 * 订单物流的返回
 */
public class ResOrderLogisticsDetail {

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

    /**
     * The list lives in result.data, so reading it takes getResult().getData(), and either step
     * returns null if the reply left it unset.
     */
    public static class ResultBean {

        private List<OrderWuliuTimeLine> data;

        public List<OrderWuliuTimeLine> getData() {
            return data;
        }

        public void setData(List<OrderWuliuTimeLine> data) {
            this.data = data;
        }
    }
}
