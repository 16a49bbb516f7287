/*
 * Static helpers over OkHttpUtils send GET, form POST, JSON POST and file upload requests and
 * report the outcome to an HttpCallBack. Most helpers prefix a relative path with
 * Constants.SERVER_URL(), or with Constants.USERADDR_URL() for the shop helpers; the FullPath and
 * Form variants take a complete URL. Signed variants hash app_key, the current time, the
 * parameters and app_secret, then send app_key, sign and time with the parameters; Uid variants
 * add uid and token headers. Each request carries the caller's tag, so CancleHttp(tag) can cancel
 * it. Transport errors reach onFailure with a fixed message.
 */
package com.brilavan.superstar.net;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.common.Constants;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpHelper {
    /**
     * Sends an unsigned GET with the map encoded into the query string and no extra headers; an
     * empty body is reported as a failure rather than a success.
     */
    public static void HttpGetNoSign(final String path, Map<String, Object> map,
                                     Object tag, final HttpCallBack callBack) {
        StringBuilder fullpath = new StringBuilder(Constants.SERVER_URL() + path);
        // A null or empty map leaves the URL with no '?'. For {a=1, b="x y"} the URL becomes base
        // + path + "?a=1&b=x+y&": pairs come in the map's iteration order, and every pair, the
        // last included, is followed by '&'.
        if (map != null && map.size() > 0) {
            fullpath.append("?");
            for (Map.Entry<String, Object> m : map.entrySet()) {
                // Each value's toString() is URL-encoded, so map values must be non-null; keys are
                // appended without encoding.
                fullpath.append(m.getKey() + "=" + encodeParam(m.getValue().toString()) + "&");
            }
        }

        Logger.sys("HttpHelper", "HttpGetNoSign", 48, "url", fullpath);

        OkHttpUtils
                .get()
                .url(fullpath.toString())
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The exception, including any HTTP status it carries, is dropped, and the
                        // caller only sees this fixed message.
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(path, response.toString());
                        // An empty body goes to onFailure with a fixed message instead of reaching
                        // onSuccess.
                        if(StringUtil.isEmpty(response))
                        {
                            callBack.onFailure("网络访问失败");
                        }
                        else
                        {
                            // This helper reports "OK" in upper case, as do HttpGetNoSignWithUid,
                            // HttpGetSign and the two shop helpers; the others pass "ok", so
                            // callers comparing the first argument should not rely on its case.
                            callBack.onSuccess("OK", response);
                        }
                    }
                });


    }

    /**
     * Same query building and result handling as HttpGetNoSign, with the caller's uid and token
     * added as request headers.
     */
    public static void HttpGetNoSignWithUid(final String path, Map<String, Object> map,long uid,String token,
                                     Object tag, final HttpCallBack callBack) {
        StringBuilder fullpath = new StringBuilder(Constants.SERVER_URL() + path);
        if (map != null && map.size() > 0) {
            fullpath.append("?");
            for (Map.Entry<String, Object> m : map.entrySet()) {
                fullpath.append(m.getKey() + "=" + encodeParam(m.getValue().toString()) + "&");
            }
        }

        Logger.sys("HttpHelper", "HttpGetNoSign", 48, "url", fullpath);

        OkHttpUtils
                .get()
                .url(fullpath.toString())
                .tag(tag)
                .addHeader("uid", uid+"")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(path, response.toString());
                        if(StringUtil.isEmpty(response))
                        {
                            callBack.onFailure("网络访问失败");
                        }
                        else
                        {
                            callBack.onSuccess("OK", response);
                        }
                    }
                });
    }

    /**
     * Signed GET: computes a signature over the caller's parameter values, adds app_key, sign and
     * time to the query string, and sends the request without uid or token headers.
     */
    public static void HttpGetSign(final String path, Map<String, Object> map,
                                   Object tag, final HttpCallBack callBack) {
        StringBuilder fullpath = new StringBuilder(Constants.SERVER_URL() + path);
        String app_key = "YOUR_APP_KEY";
        String app_secret = "YOUR_APP_SECRET";
        // The same millisecond value goes into sign_prepare and into the time parameter, so the
        // two always match.
        long time = System.currentTimeMillis();
        String sign_prepare;
        if (map != null && map.size() > 0) {
            List<Map.Entry<String, Object>> mappingList = new ArrayList<>(map.entrySet());
            // Entries are ordered with MyComparator before their values are joined, so the
            // signature depends on that ordering and not on the map's own iteration order; get(0)
            // is reached only after the size check above.
            Collections.sort(mappingList, new MyComparator(mappingList.get(0)));
            StringBuilder valueSB = new StringBuilder();
            for (Map.Entry<String, Object> mapping : mappingList) {
                // Only values are concatenated, never keys, and each value is appended through its
                // string form.
                valueSB.append(mapping.getValue());
            }
            // For sorted values "1" and "abc" the input is app_key + time + "1abc" + app_secret;
            // with no parameters it falls back to app_key + time + app_secret.
            sign_prepare = app_key + time + valueSB.toString() + app_secret;
        } else {
            sign_prepare = app_key + time + app_secret;
        }

        // The hash is computed before app_key, sign and time are put into the map, so those three
        // never take part in their own signature.
        String sign = MD5Generator.getMD5(sign_prepare);
        Logger.e(path, sign);
        // A null map is replaced by a new one; otherwise the caller's own map receives the three
        // extra keys and keeps them after this call.
        if(map == null)
        {
            map =  new HashMap<>();
        }
        map.put("app_key", app_key);
        map.put("sign", sign);
        map.put("time", time+"");
        // After the three puts the map is never empty, so the query string is always added; the
        // signature parameters are encoded like the others and appear in the map's iteration
        // order, not the sorted order.
        if (map != null && map.size() > 0) {
            fullpath.append("?");
            for (Map.Entry<String, Object> m : map.entrySet()) {
                fullpath.append(m.getKey() + "=" + encodeParam(m.getValue().toString()) + "&");
            }
        }

        Logger.sys("HttpHelper", "HttpGetSign", 116, "url", fullpath);
        OkHttpUtils
                .get()
                .url(fullpath.toString())
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(path, response.toString());
                        if(StringUtil.isEmpty(response))
                        {
                            callBack.onFailure("网络访问失败");
                        }
                        else
                        {
                            callBack.onSuccess("OK", response);
                        }
                    }
                });
    }

    /**
     * GET against an absolute URL, with no base prefix, query building, signature or headers; the
     * path is handed to OkHttpUtils as given.
     */
    public static void HttpGetFullPath(final String path, Object tag, final HttpCallBack callBack) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.tag(tag);
        getBuilder.url(path);
        Logger.sys("HttpHelper", "HttpGetFullPath", 149, "url", path);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFailure("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike the other GET helpers there is no empty check, so an empty body still
                // reaches onSuccess; the callback runs before the log line.
                callBack.onSuccess("ok", response);
                Logger.i(path, response.toString());
            }
        });
    }

    /**
     * Signed GET built like HttpGetSign, including the additions to the caller's map, plus uid and
     * token headers and a more specific failure message.
     */
    public static void HttpGetNeedUidAndToken(final String path, Map<String, Object> map,
                                              long uid, String token,
                                              Object tag, final HttpCallBack callBack) {
        StringBuilder fullpath = new StringBuilder(Constants.SERVER_URL() + path);
        String app_key = "YOUR_APP_KEY";
        String app_secret = "YOUR_APP_SECRET";
        long time = System.currentTimeMillis();
        String sign_prepare;
        if (map != null && map.size() > 0) {
            List<Map.Entry<String, Object>> mappingList = new ArrayList<>(map.entrySet());
            // Same ordering and value concatenation as HttpGetSign, so both produce the same sign
            // for the same parameters and time.
            Collections.sort(mappingList, new MyComparator(mappingList.get(0)));
            StringBuilder valueSB = new StringBuilder();
            for (Map.Entry<String, Object> mapping : mappingList) {
                valueSB.append(mapping.getValue());
            }
            sign_prepare = app_key + time + valueSB.toString() + app_secret;
        } else {
            sign_prepare = app_key + time + app_secret;
        }

        String sign = MD5Generator.getMD5(sign_prepare);
        Logger.e(path, sign);
        if(map == null)
        {
            map =  new HashMap<>();
        }
        // When a map was passed in, these puts go into the caller's map, as in HttpGetSign.
        map.put("app_key", app_key);
        map.put("sign", sign);
        map.put("time", time+"");
        if (map != null && map.size() > 0) {
            fullpath.append("?");
            for (Map.Entry<String, Object> m : map.entrySet()) {
                fullpath.append(m.getKey() + "=" + encodeParam(m.getValue().toString()) + "&");
            }
        }

        Logger.sys("HttpHelper", "HttpGetNeedUidAndToken", 215, "url", fullpath);
        OkHttpUtils
                .get()
                .url(fullpath.toString())
                .tag(tag)
                .addHeader("uid", uid+"")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The exception's own message is passed on when present, so the caller can
                        // see details such as the HTTP status; only a null message falls back to
                        // the fixed text.
                        String message = e.getMessage() != null ? e.getMessage() : "网络异常，请稍后重试";
                        // A message containing this text, which carries status 401, is replaced by
                        // a login prompt; any other message is passed through unchanged.
                        if(message.contains("reponse's code is : 401"))
                        {
                            message = "请登录或重新登录！";
                        }
                        callBack.onFailure(message);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(path, response.toString());
                        if(StringUtil.isEmpty(response))
                        {
                            // Here the body itself, not a fixed text, is passed as the failure
                            // message.
                            callBack.onFailure(response);
                        }
                        else
                        {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * Form POST to base + url: each map entry becomes one form field, a null or empty map sends a
     * form with no fields, and no signature or headers are added.
     */
    public static void HttpPost(final String url, Map<String, String> map,
                                Object tag, final HttpCallBack callBack) {

        String path = Constants.SERVER_URL() + url;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> param : map.entrySet()) {
                postFormBuilder.addParams(param.getKey(), param.getValue());
            }
            Logger.w("TAG1", map.toString());
        }

        Logger.sys("HttpHelper", "HttpPost", 260, "url", path);
        postFormBuilder
                .url(path)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(url, response.toString());
                        // Only a null or zero-length body is a failure; any other body, including
                        // an error payload, reaches onSuccess and must be checked by the caller.
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }

                });
    }

    /**
     * Same form POST as HttpPost, except that fullPath is used as the complete URL with no base
     * prefix.
     */
    public static void HttpPostForm(final String fullPath, Map<String, String> map,
                                    Object tag, final HttpCallBack callBack) {

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> param : map.entrySet()) {
                postFormBuilder.addParams(param.getKey(), param.getValue());
            }
            Logger.e("TAG1", map.toString());
        }

        Logger.sys("HttpHelper", "HttpPostForm", 302, "url", fullPath);
        postFormBuilder
                .url(fullPath)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(fullPath, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }

                });
    }

    /**
     * JSON POST to base + url with content type application/json; charset=utf-8; a null or
     * whitespace-only json string is sent as an empty body.
     */
    public static void HttpPostJson(final String url, String json, Object tag, final HttpCallBack callBack) {
        if (json == null || json.trim().length() == 0) {
            json = "";
        }

        String path = Constants.SERVER_URL() + url;
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpPostJson", 340, "url", path);
        postStringBuilder
                .url(path)
                .tag(tag)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(url, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }


    /**
     * Same as HttpPostJson, but fullPath is the complete URL, so no base prefix is added.
     */
    public static void HttpFullPathPostJson(final String fullPath, String json, Object tag, final HttpCallBack callBack) {
        if (json == null || json.trim().length() == 0) {
            json = "";
        }

        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpFullPathPostJson", 380, "url", fullPath);
        postStringBuilder
                .url(fullPath)
                .tag(tag)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(fullPath, response.toString());
                        if (response == null || response.length() == 0) 
                        {
                            callBack.onFailure("网络访问失败");
                        } else 
                        {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * JSON POST to base + path that, unlike HttpPostJson, hands json to the builder as given,
     * without turning null or blank input into an empty string.
     */
    public static void HttpPostJsonRPC(final String path, String json, Object tag, final HttpCallBack callBack){
        String url = Constants.SERVER_URL() + path;

        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpPostJsonRPC", 416, "url", url);
        postStringBuilder
                .url(url)
                .tag(tag)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(path, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * Same request and result handling as HttpPostJsonRPC; only the name in the log line differs.
     */
    public static void HttpPostJsonRPCTest(final String path, String json, Object tag, final HttpCallBack callBack){
        String url = Constants.SERVER_URL() + path;

        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        Logger.sys("HttpHelper", "HttpPostJsonRPCTest", 455, "url", url);
        postStringBuilder
                .url(url)
                .tag(tag)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(path, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * Signed JSON POST with uid and token headers: the map is turned into JSON text, signed,
     * extended with app_key, sign and time, and sent as the body. The caller's map is read but
     * never modified here.
     */
    public static void HttpPostNeedUidAndToken(final String path, Map<String, Object> map, long uid, String token, Object tag, final HttpCallBack callBack) {
        String fullPath = Constants.SERVER_URL() + path;
        String app_key = "YOUR_APP_KEY";
        String app_secret = "YOUR_APP_SECRET";
        long time = System.currentTimeMillis();
        String sign_prepare;

        // The signature covers this exact hand-built text, so its entry order and formatting
        // decide the sign value.
        StringBuilder mapStringBuilder = new StringBuilder("{");
        if(map != null && map.size() > 0)
        {
            List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(map.entrySet());
            Logger.e("MyComparator1", mappingList.toString());
            // Ordering with MyComparator fixes the order of pairs in the signed text; get(0) is
            // safe because this branch requires at least one entry.
            Collections.sort(mappingList, new MyComparator(mappingList.get(0)));
            Logger.e("MyComparator2", mappingList.toString());

            for(Map.Entry<String, Object> mapping:mappingList)
            {
                // Every value becomes a JSON string through String.valueOf: in sorted order, {a=1,
                // b=true} yields {"a":"1","b":"true"}, and a null value yields "null" in quotes.
                // Keys are written without escaping.
                mapStringBuilder.append("\""+mapping.getKey()+"\":"+JSON.toJSONString(String.valueOf(mapping.getValue()))+",");
            }
            // Removes the comma after the last pair; this branch always has at least one pair, so
            // the removed character is always a comma.
            mapStringBuilder.deleteCharAt(mapStringBuilder.length() - 1);

            mapStringBuilder.append("}");

            // Unlike the GET helpers, the signed text here includes keys and JSON punctuation, for
            // example app_key + time + {"a":"1"} + app_secret.
            sign_prepare = app_key+time+mapStringBuilder.toString()+app_secret;
        }
        else
        {
            // close the empty object so it can still be parsed below
            mapStringBuilder.append("}");
            sign_prepare = app_key + time+app_secret;
        }

        String sign = MD5Generator.getMD5(sign_prepare);
        Logger.e(path, sign);
        // Parsing the text back gives an object the three extra fields can be added to; the body's
        // field order comes from serializing this object, not from the signed text.
        JSONObject jsonObject = JSON.parseObject(mapStringBuilder.toString());
        jsonObject.put("app_key", app_key);
        jsonObject.put("sign", sign);
        // time is stored as a string, matching the text form it takes in the GET helpers' query
        // strings.
        jsonObject.put("time", time+"");

        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpPostNeedUidAndToken", 534, "url", fullPath);
        postStringBuilder
                .url(fullPath)
                .tag(tag)
                .content(jsonObject.toJSONString())
                .addHeader("uid", uid+"")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Logger.e(path, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * JSON POST to base + url with uid and token headers and no signature; json is passed as
     * given, without HttpPostJson's blank check.
     */
    public static void HttpPostJsonNeedUidAndToken(final String url, String json,long uid, String token,  Object tag, final HttpCallBack callBack) {
        String path = Constants.SERVER_URL() + url;
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        Logger.sys("HttpHelper", "HttpPostJsonNeedUidAndToken", 576, "url", path);
        postStringBuilder
                .url(path)
                .tag(tag)
                .content(json)
                .addHeader("uid", uid+"")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(url, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("ok", response);
                        }
                    }
                });
    }

    /**
     * 个人中心，商铺信息
     */
    public  static void HttpPostJsonForMyShop(final String url,
                                              String json,
                                              Object tag,
                                              final HttpCallBack callBack) {
        // Posts json to the shop base URL; a null or blank json string is sent as an empty body,
        // and success is reported as "OK".
        if (json == null || json.trim().length() == 0) {
            json = "";
        }

        // The shop helpers use Constants.USERADDR_URL() as the base instead of
        // Constants.SERVER_URL().
        String path = Constants.USERADDR_URL() + url;
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpPostJsonForMyShop", 615, "url", path);
        postStringBuilder
                .url(path)
                .tag(tag)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(url, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("OK", response);
                        }
                    }
                });
    }

    /**
     * 个人中心，商铺信息
     */
    public  static void HttpPostJsonForMyShopUid(final String url, String json, long uid, String token, Object tag, final HttpCallBack callBack) {
        // Same base URL and blank-json handling as HttpPostJsonForMyShop, with uid and token
        // headers added to the request.
        if (json == null || json.trim().length() == 0) {
            json = "";
        }

        String path = Constants.USERADDR_URL() + url;
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));

        Logger.sys("HttpHelper", "HttpPostJsonForMyShopUid", 655, "url", path);
        postStringBuilder
                .url(path)
                .tag(tag)
                .content(json)
                .addHeader("uid", uid+"")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(url, response.toString());
                        if (response == null || response.length() == 0) {
                            callBack.onFailure("网络访问失败");
                        } else {
                            callBack.onSuccess("OK", response);
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    private void uploadFile(String urlPaht, final String imagePath,
                            Object tag, final HttpCallBack callBack) {
        // Uploads one file as the request body to base + urlPaht. It is private and non-static,
        // unlike the other helpers, so only code inside HttpHelper that holds an instance can call
        // it.
        String url = Constants.SERVER_URL() + urlPaht;
        PostFileBuilder postFileBuilder = OkHttpUtils.postFile();
        Logger.sys("HttpHelper", "uploadFile", 694, "url", url);
        postFileBuilder
                .url(url)
                .tag(tag)
                .file(new File(Environment.getExternalStorageDirectory()
                        + imagePath))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // No empty check here: any body, empty or not, reaches onSuccess.
                        callBack.onSuccess("ok", response);
                    }
                });
    }

    /**
     * 取消网络连接
     */
    public static void CancleHttp(Object tag) {
        // Cancels pending and running requests created with this tag by any helper above, since
        // each one passes its tag to OkHttpUtils.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.cancelTag(tag);
    }

    /**
     * URL-encodes a value as UTF-8 form data; for example, "a b&c" becomes "a+b%26c". Every Java
     * platform must support UTF-8, so the catch branch, which returns the value unencoded, is not
     * expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
