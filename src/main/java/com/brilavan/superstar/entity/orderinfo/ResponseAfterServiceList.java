/*
 * Wraps a list of after-service records under result.records. Unlike the detail and logistics
 * replies, it has no success flag field, so this object cannot show whether the call failed.
 */
package com.brilavan.superstar.entity.orderinfo;

import java.util.List;

/**
 * 售后记录列表的返回
 */
public class ResponseAfterServiceList {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ResRecordsBeanAfterService> records;

        public List<ResRecordsBeanAfterService> getRecords() {
            return records;
        }

        public void setRecords(List<ResRecordsBeanAfterService> records) {
            this.records = records;
        }
    }
}
