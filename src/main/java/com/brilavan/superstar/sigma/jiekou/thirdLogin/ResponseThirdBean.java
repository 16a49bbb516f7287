package com.brilavan.superstar.sigma.jiekou.thirdLogin;

import com.brilavan.superstar.sigma.jiekou.captcha.CaptchaLoginBean;

/**
 * 第三方登录的返回，Gson 解析；字段同手机号登录的返回
 */
public class ResponseThirdBean extends CaptchaLoginBean {
}
