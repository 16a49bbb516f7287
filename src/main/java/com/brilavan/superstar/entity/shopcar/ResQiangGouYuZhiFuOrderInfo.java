package com.brilavan.superstar.entity.shopcar;

/**
 * 立即购买预览的返回
 */
public class ResQiangGouYuZhiFuOrderInfo {

    private boolean success;
    private ResYuZhiFuBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResYuZhiFuBean getResult() {
        return result;
    }

    public void setResult(ResYuZhiFuBean result) {
        this.result = result;
    }
}
