package com.brilavan.superstar.entity.logininfo;

import com.brilavan.superstar.sigma.jiekou.captcha.CaptchaLoginBean;

/**
 * JSON-RPC 登录的返回，Gson 解析
 */
public class ResponseLoginInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 登录用户的 user_meta，同手机号登录的返回
     */
    public static class ResultBean extends CaptchaLoginBean {
    }
}
