/*
 * Builds MD5 request signatures for the sigma API. Most methods copy chosen fields of a value
 * object into a map and pass it with the request time to getSign_post_params2. That method orders
 * the entries with MyComparator, drops nulls and reserved keys, serializes the rest with fastjson
 * and hashes app_key + time + JSON + appSecret. getSign_getCaptcha_v1 hashes bare values instead,
 * and getSign_post_params hand-builds JSON with every value quoted, so their signing strings can
 * differ for the same fields.
 */
package com.brilavan.superstar.sigma;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.entity.logininfo.ThirdLoginRequest_Sigma;
import com.brilavan.superstar.entity.shopcar.ChargeVo;
import com.brilavan.superstar.net.MyComparator;
import com.brilavan.superstar.sigma.jiekou.captcha.AccountLoginVo;
import com.brilavan.superstar.sigma.jiekou.captcha.SendCaptchaVO;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {
    //获取验证码
    public static String getSign_getCaptcha(SendCaptchaVO sendCaptchaVO){
        // Only phone and usage go into the signed JSON; the time is joined outside it.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",sendCaptchaVO.getPhone());
        params.put("usage",sendCaptchaVO.getUsage());
        String sign = getSign_post_params2(params,sendCaptchaVO.getTime());
        return sign;
    }

    //获取验证码：签名只拼接排序后的参数值
    public static String getSign_getCaptcha_v1(SendCaptchaVO sendCaptchaVO){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",sendCaptchaVO.getPhone());
        params.put("usage",sendCaptchaVO.getUsage());
        // Only values are joined, with no keys or separators, in the order MyComparator gives; a
        // null value is appended as the text null.
        List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String,Object>>(params.entrySet());
        Collections.sort(mappingList, new MyComparator(mappingList.get(0)));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> mapping : mappingList) {
            sb.append(mapping.getValue());
        }
        String qian = "YOUR_APP_KEY" + sendCaptchaVO.getTime() + sb.toString() + "YOUR_APP_SECRET";
        return MD5Generator.getMD5(qian);
    }

    //账号登录
    public static String getSign_accountLoginVo(AccountLoginVo accountLoginVo){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",accountLoginVo.getPhone());
        params.put("pwd",accountLoginVo.getPwd());
        // device_type is fixed at 1 rather than read from accountLoginVo, yet it is still part of
        // the signed JSON.
        params.put("device_type",1);
        params.put("device_token",accountLoginVo.getDevice_token());
        String sign = getSign_post_params2(params,accountLoginVo.getTime());
        return sign;
    }



    //第三方登录
    public static String getSignThirdLogin_Post(int openType,ThirdLoginRequest_Sigma thirdLoginRequest_sigma){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",thirdLoginRequest_sigma.getId());
        params.put("nickname",thirdLoginRequest_sigma.getNickname());
        params.put("avatar",thirdLoginRequest_sigma.getAvatar());
        params.put("device_type",1);
        params.put("device_token",thirdLoginRequest_sigma.getDevice_token());
        String sign = getSign_post_params2(params,thirdLoginRequest_sigma.getTime());
        return sign;

    }

    //支付接口
    public static String getSign_ChargeVo(ChargeVo chargeVo){
        Map<String, Object> params = new HashMap<String, Object>();
        // Fields left null, such as an unset openId, are dropped by getSign_post_params2 and add
        // nothing to the signed JSON.
        params.put("body",chargeVo.getBody());
        params.put("ca_url",chargeVo.getCa_url());
        params.put("channel",chargeVo.getChannel());
        params.put("clientIp",chargeVo.getClientIp());
        params.put("openId",chargeVo.getOpenId());
        params.put("orderNo",chargeVo.getOrderNo());
        params.put("sc_url",chargeVo.getSc_url());
        params.put("subject",chargeVo.getSubject());
        String sign = getSign_post_params2(params,chargeVo.getTime());
        return sign;
    }

    //原始的getSign_post_params
    public static String getSign_post_params(Map<String, Object> params, long time){
        String app_key= "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";

        StringBuilder sb = new StringBuilder();
        String qian = null;
        sb.append("{");
        // A null or empty map skips the JSON part, so the hashed text is just app_key + time +
        // appSecret.
        if(params!=null&&params.size()>0){
            List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String,Object>>(params.entrySet());
            Logger.e("MyComparator1",mappingList.toString());
            Collections.sort(mappingList , new MyComparator(mappingList.get(0)));
            Logger.e("MyComparator2",mappingList.toString());
            for (Map.Entry<String, Object> mapping : mappingList) {
                // Every value is quoted whatever its type, so {a=1} becomes {"a":"1"}, and a null
                // value becomes "null" instead of being left out.
                sb.append("\"" + mapping.getKey() + "\""+":"+"\"" + mapping.getValue()+"\""+",");
            }
            // Removes the comma after the last pair; this branch always has at least one entry.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
            qian = app_key+time+sb.toString()+appSecret;
        }else{
            qian = app_key+time+appSecret;
        }
        return MD5Generator.getMD5(qian);
    }

    /*利用JSONObject*/
    public static String getSign_post_params2(Map<String, Object> params, long time){
        String app_key= "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";
        // params must be non-null and non-empty: the comparator is built from get(0), which throws
        // on an empty list.
        List<Map.Entry<String, ?>> mappingList = new ArrayList<Map.Entry<String, ?>>(params.entrySet());
        Collections.sort(mappingList, new MyComparator(mappingList.get(0)));

        StringBuilder sb = new StringBuilder();
        sb.append(app_key);
        sb.append(time+"");
        // LinkedHashMap keeps the sorted order while entries are copied. The filter drops null
        // values and the keys app_key, sign, time and serialVersionUID, so a map made from a whole
        // request object does not sign those fields.
        Map newObj = new LinkedHashMap();
        for(Map.Entry e : mappingList){
            Boolean b1 = e.getValue() != null;
            Boolean b2 = !((String)e.getKey()).equals("app_key");
            Boolean b3 = !((String)e.getKey()).equals("sign");
            Boolean b4 = !((String)e.getKey()).equals("time");
            Boolean b5 = !((String)e.getKey()).equals("serialVersionUID");
            if(b1&&b2&&b3&&b4&&b5){
                newObj.put(e.getKey(),e.getValue());
            }
        }
        // Worked example: {phone="123"} with time 5 hashes app_key + "5" + {"phone":"123"} +
        // appSecret; numbers such as device_type 1 stay unquoted in the JSON.
        sb.append(JSONObject.toJSONString(newObj));
        sb.append(appSecret);
        return MD5Generator.getMD5(sb.toString());
    }

    /**
     * 传入对象和时间，得到签名
     */
    public static String getSignFromObjAndTime(Object obj,long time){
        Map<String, Object> params = new HashMap<String, Object>();
        // A HashMap is cast and signed as the caller's own map. A fastjson JSONObject or any other
        // object is turned into a map by FastJsonUtil.transObjToMap, so the empty map made above
        // is always replaced.
        if ( obj instanceof HashMap){
            params = (Map)obj;
        } else if ( obj instanceof JSONObject){


            JSONObject jsonObject = (JSONObject)obj;
            params = FastJsonUtil.transObjToMap(jsonObject);
        } else {
            params = FastJsonUtil.transObjToMap(obj);
        }
        String sign = SignUtils.getSign_post_params2(params, time);
        return sign;
    }
}
