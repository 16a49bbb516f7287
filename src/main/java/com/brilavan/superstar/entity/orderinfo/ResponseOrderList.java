/*
 * Wraps a page of orders under result.records, each one a ResRecordsBeanOrder. It has no success
 * flag field, so the object holds only the result wrapper and its list.
 */
package com.brilavan.superstar.entity.orderinfo;

import java.util.List;

/**
 * 订单列表的返回
 */
public class ResponseOrderList {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ResRecordsBeanOrder> records;

        public List<ResRecordsBeanOrder> getRecords() {
            return records;
        }

        public void setRecords(List<ResRecordsBeanOrder> records) {
            this.records = records;
        }
    }
}
