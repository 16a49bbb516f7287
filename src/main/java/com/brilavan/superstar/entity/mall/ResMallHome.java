/*
 * Holds the reply for the mall product list as a success flag plus a result wrapper. Nothing here
 * checks that result or its records list is present, so either one reads as null when it was never
 * set.
 */
package com.brilavan.superstar.entity.mall;

import java.util.List;

/**
 * 商城商品列表的返回
 */
public class ResMallHome {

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
     * The records list sits in this nested wrapper, one level below the success flag, so reading
     * it takes getResult().getRecords().
     */
    public static class ResultBean {

        private List<MallRecordsBean> records;

        public List<MallRecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<MallRecordsBean> records) {
            this.records = records;
        }
    }
}
