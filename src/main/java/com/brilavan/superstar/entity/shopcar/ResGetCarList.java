package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车列表的返回
 */
public class ResGetCarList {

    private boolean success;
    private List<ResCarItemBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResCarItemBean> getResult() {
        return result;
    }

    public void setResult(List<ResCarItemBean> result) {
        this.result = result;
    }
}
