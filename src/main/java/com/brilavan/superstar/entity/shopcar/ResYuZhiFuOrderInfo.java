package com.brilavan.superstar.entity.shopcar;

import java.util.List;

/**
 * 购物车结算预览的返回
 */
public class ResYuZhiFuOrderInfo {

    private boolean success;
    private List<ResYuZhiFuBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ResYuZhiFuBean> getResult() {
        return result;
    }

    public void setResult(List<ResYuZhiFuBean> result) {
        this.result = result;
    }
}
