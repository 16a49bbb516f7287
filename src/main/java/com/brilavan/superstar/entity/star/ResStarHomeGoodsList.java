package com.brilavan.superstar.entity.star;

import java.util.List;

/**
 * 艺人店铺商品列表的返回
 */
public class ResStarHomeGoodsList {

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

        private List<GoodsItemInfo> records;

        public List<GoodsItemInfo> getRecords() {
            return records;
        }

        public void setRecords(List<GoodsItemInfo> records) {
            this.records = records;
        }
    }
}
