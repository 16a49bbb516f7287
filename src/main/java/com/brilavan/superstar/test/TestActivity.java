/*
 * A test screen with seven buttons, each wired to a hand-written call against the backend. Three
 * of them POST a collect request with a signed JSON body. Three others GET a list whose page
 * values are fixed in the path. The last GETs users and then opens MayLikeActivity. Every request
 * carries the user id and token read from the inherited mShareUtils. Results are logged through
 * Logger.sys, and the POST handlers also show them as a toast.
 */
package com.brilavan.superstar.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.coll.CollectVo;
import com.brilavan.superstar.entity.coll.GoodsCollBean;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.maylike.MayLikeActivity;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时测試接口的Activity
 */

public class TestActivity extends BaseActivity {


    /**
     * The button fields are package-private and are filled by TestActivity$$ViewInjector.inject,
     * matched by resource id. init reads all seven, so they must be bound before it runs.
     */
    @InjectView(R.id.btn_test_shoucang)
    Button btn_test_shoucang;
    @InjectView(R.id.btn_test_shoucang2)
    Button btn_test_shoucang2;
    @InjectView(R.id.btn_test_sc_video_v1)
    Button btn_test_sc_video_v1;
    @InjectView(R.id.btn_test_sc_goods)
    Button btn_test_sc_goods;
    @InjectView(R.id.btn_test_sc_videos)
    Button btn_test_sc_videos;
    @InjectView(R.id.btn_test_follow_videos)
    Button btn_test_follow_videos;
    @InjectView(R.id.btn_test_maylike)
    Button btn_test_maylike;

    /**
     * Returns the layout resource id boxed as an Object. That layout must contain every id the
     * button fields are bound to, or binding fails.
     */
    @Override
    protected Object getContentId() {
        return R.layout.activity_test;
    }

    /**
     * Attaches one listener per button. Each listener only forwards to its testN method, so any
     * request work starts on a click and not when the screen opens.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        btn_test_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test1();
            }
        });
        btn_test_shoucang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test2();
            }
        });
        btn_test_sc_video_v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test3();
            }
        });
        btn_test_sc_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test4();
            }
        });
        btn_test_sc_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test5();
            }
        });
        btn_test_follow_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test6();
            }
        });
        btn_test_maylike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test7();
            }
        });

    }

    /**
     * Sends GET /user/findUsers with the user id and token, then starts MayLikeActivity. The start
     * call sits outside both callbacks, so the next screen opens whether the request succeeds or
     * fails.
     */
    public void test7() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String app_key = "YOUR_APP_KEY";
        long timestamp = System.currentTimeMillis();
        String base2 = app_key + timestamp + "YOUR_APP_SECRET";

        MD5Generator.GetMD5Code(base2);
        Map<String, Object> params = new HashMap<>();
        // pageNum is the only query parameter, fixed at the first page.
        params.put("pageNum", 1);
        HttpHelper.HttpGetNeedUidAndToken("/user/findUsers", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // On success both the message and the data are logged. On failure only a message
                // is available.
                Logger.sys(111111111, "onSuccess:msg=" + msg + ",data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                Logger.sys(222222222, "onFailure:msg=" + msg);
            }
        });
        MayLikeActivity.actionStart(this);
    }

    /**
     * The same GET pattern as test4 and test5, with an empty params map, so the only request data
     * is the path plus the uid and token. Here the path ends in 0 and 10, where test4 and test5
     * end in 1 and 10.
     */
    private void test6() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String app_key = "YOUR_APP_KEY";
        long timestamp = System.currentTimeMillis();
        String base2 = app_key + timestamp + "YOUR_APP_SECRET";

        MD5Generator.GetMD5Code(base2);
        Map<String, Object> params = new HashMap<>();
        HttpHelper.HttpGetNeedUidAndToken("/user/following/videos/0/10", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                Logger.sys(111111111, "onSuccess:msg=" + msg + ",data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                Logger.sys(222222222, "onFailure:msg=" + msg);
            }
        });
    }

    /**
     * Identical to test4 apart from the path, which asks for the video collection list instead of
     * goods.
     */
    private void test5() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String app_key = "YOUR_APP_KEY";
        long timestamp = System.currentTimeMillis();
        String base2 = app_key + timestamp + "YOUR_APP_SECRET";

        MD5Generator.GetMD5Code(base2);
        Map<String, Object> params = new HashMap<>();
        HttpHelper.HttpGetNeedUidAndToken("/user/resource/videos/collect/1/10", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                Logger.sys(111111111, "onSuccess:msg=" + msg + ",data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                Logger.sys(222222222, "onFailure:msg=" + msg);
            }
        });
    }

    /**
     * Fetches the goods collection list with the fixed segments 1 and 10 in the path. The response
     * is only logged, not shown.
     */
    private void test4() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String app_key = "YOUR_APP_KEY";
        long timestamp = System.currentTimeMillis();
        String base2 = app_key + timestamp + "YOUR_APP_SECRET";

        MD5Generator.GetMD5Code(base2);
        Map<String, Object> params = new HashMap<>();
        HttpHelper.HttpGetNeedUidAndToken("/user/resource/goods/collect/1/10", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                Logger.sys(111111111, "onSuccess:msg=" + msg + ",data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                Logger.sys(222222222, "onFailure:msg=" + msg);
            }
        });
    }

    /**
     * Builds a GoodsCollBean with fixed agent, followd and userId values, signs it, and copies it
     * into a flat CollectVo that becomes the JSON body POSTed to /user/videos/collect. The userId
     * in the body is the literal string, while the uid passed alongside it comes from mShareUtils,
     * so the two can differ.
     */
    private void test3() {
        GoodsCollBean goodsCollBean = new GoodsCollBean();

        GoodsCollBean.CollectVo collectVo = new GoodsCollBean.CollectVo();
        collectVo.setAgent("105214");
        collectVo.setFollowd("43987456731393");
        collectVo.setUserId("105214");
        goodsCollBean.setCollectVo(collectVo);
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        long timestamp = System.currentTimeMillis();
        // aboutAddrSign runs before setSign, setTime and setApp_key, so whatever it reads from the
        // bean, those three are still unset at that moment. The same timestamp value is then
        // stored in the bean, so the time sent matches the one given to the signer.
        String sign1 = MD5Generator.aboutAddrSign(goodsCollBean, timestamp);
        goodsCollBean.setSign(sign1);
        goodsCollBean.setTime(timestamp);
        goodsCollBean.setApp_key("YOUR_APP_KEY");

        // The request body is this flat CollectVo, not the nested bean. All six values are copied
        // across one by one, and a value left off this list would be missing from the JSON.
        CollectVo coll = new CollectVo();
        coll.setApp_key(goodsCollBean.getApp_key());
        coll.setSign(goodsCollBean.getSign());
        coll.setTime(goodsCollBean.getTime());
        coll.setAgent(goodsCollBean.getCollectVo().getAgent());
        coll.setUserId(goodsCollBean.getCollectVo().getUserId());
        coll.setFollowd(goodsCollBean.getCollectVo().getFollowd());

        // fastjson serializes the bean's properties, so the body holds the six values set just
        // above.
        String json = JSONObject.toJSONString(coll);
        // The JSON body goes out together with the uid and token. Both callbacks show a short
        // toast and also log the result.
        HttpHelper.HttpPostJsonNeedUidAndToken("/user/videos/collect", json, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(TestActivity.this, "onSuccess:" + msg + "," + data);
                Logger.sys(11111111, "onSuccess:msg=" + msg);
                Logger.sys(11111111, "onSuccess:data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(TestActivity.this, "onFailure:" + msg);
                Logger.sys(22222222, "onFailure:msg=" + msg);
            }
        });
    }

    /**
     * The same steps as test3, except that userId is the current user's id turned into a string by
     * appending "", and the request is POSTed to /user/goods/collect.
     */
    private void test2() {
        GoodsCollBean goodsCollBean = new GoodsCollBean();
        GoodsCollBean.CollectVo collectVo = new GoodsCollBean.CollectVo();
        collectVo.setAgent("105253");
        collectVo.setFollowd("1054");
        collectVo.setUserId(mShareUtils.getUserId() + "");
        goodsCollBean.setCollectVo(collectVo);

        long timestamp = System.currentTimeMillis();
        String sign1 = MD5Generator.aboutAddrSign(goodsCollBean, timestamp);
        goodsCollBean.setSign(sign1);
        goodsCollBean.setTime(timestamp);
        goodsCollBean.setApp_key("YOUR_APP_KEY");

        // The body again is the flat CollectVo built from the bean's signed values.
        CollectVo coll = new CollectVo();
        coll.setApp_key(goodsCollBean.getApp_key());
        coll.setSign(goodsCollBean.getSign());
        coll.setTime(goodsCollBean.getTime());
        coll.setAgent(goodsCollBean.getCollectVo().getAgent());
        coll.setUserId(goodsCollBean.getCollectVo().getUserId());
        coll.setFollowd(goodsCollBean.getCollectVo().getFollowd());

        String json = JSONObject.toJSONString(coll);

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/collect", json, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(TestActivity.this, "onSuccess:" + msg + "," + data);
                Logger.sys(11111111, "onSuccess:msg=" + msg);
                Logger.sys(11111111, "onSuccess:data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(TestActivity.this, "onFailure:" + msg);
                Logger.sys(22222222, "onFailure:msg=" + msg);
            }
        });
    }

    /**
     * Builds the CollectVo directly, setting time and app_key before any signing, unlike test2 and
     * test3. The sign actually sent is the one returned by getSignFromCollectVo.
     */
    private void test1() {
        CollectVo collectVo = new CollectVo();
        collectVo.setAgent("105253");
        collectVo.setFollowd("1054");
        collectVo.setUserId(mShareUtils.getUserId() + "");
        collectVo.setApp_key("YOUR_APP_KEY");
        long timestamp = System.currentTimeMillis();
        collectVo.setTime(timestamp);
        MD5Generator.aboutAddrSign(collectVo, timestamp);
        // getSignFromCollectVo runs while the sign field is still unset, so any sign it reads from
        // the object is empty at this point.
        String sign2 = MD5Generator.getSignFromCollectVo(collectVo);
        MD5Generator.getSign2(timestamp,JSONObject.toJSONString(collectVo));
        // The sign must be set before the JSON at 370 is built. Otherwise the posted body would
        // carry no sign.
        collectVo.setSign(sign2);

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        // Serialized after setSign, so the body includes agent, followd, userId, app_key, time and
        // sign.
        String json = JSONObject.toJSONString(collectVo);

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/collect", json, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(TestActivity.this, "onSuccess:" + msg + "," + data);
                Logger.sys(11111111, "onSuccess:msg=" + msg);
                Logger.sys(11111111, "onSuccess:data=" + data);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(TestActivity.this, "onFailure:" + msg);
                Logger.sys(22222222, "onFailure:msg=" + msg);
            }
        });

    }


    /**
     * 启动TestActivity的方法
     */
    public static void actionStart(Context context) {
        // Builds an explicit Intent with no extras or flags. TestActivity therefore opens with no
        // input and depends on nothing from its caller except the context used to start it.
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }
}
