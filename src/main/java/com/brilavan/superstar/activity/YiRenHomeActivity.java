/*
 * Artist home page: it loads the artist's name, round avatar and follow state from the server, and
 * hosts a tabbed ViewPager of the artist's content keyed by starId. The follow icon stays disabled
 * until that info arrives. A tap by a logged-in user sends the follow toggle, updates isGuanzhu
 * and the icon, and posts an AttentionEvent so other screens can update. The button is disabled
 * while a request is in flight, so a second toggle cannot be sent before the first one answers.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.NavigationAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.star.StarHomeInfo;
import com.brilavan.superstar.event.AttentionEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.observablescrollview.ObservableScrollViewCallbacks;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 艺人主页：艺人头像和名字、关注按钮，下面两个标签页“偶像星品”（商品）和“偶像节目”（视频）。
 */
public class YiRenHomeActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    /**
     * Artist id from the intent, sent with both requests and given to the tab pages.
     */
    private String starId;

    private TextView tvTitleName;
    private ImageView ivAvatar;
    private ImageView ivAttention;
    /**
     * Current follow state. It is set from the server's isFollowed and then flipped after each
     * successful toggle, and it decides which icon is shown.
     */
    private boolean isGuanzhu = false;

    public static void actionStartNew(Context context, String starId) {
        Intent intent = new Intent(context, YiRenHomeActivity.class);
        intent.putExtra("starId", starId);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_yiren_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        starId = getIntent().getStringExtra("starId");
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        // The follow icon is an ImageView even though its id begins with tv_.
        ivAttention = (ImageView) findViewById(R.id.tv_yiren_attention);
        // 关注状态由艺人信息返回后才可切换
        ivAttention.setEnabled(false);
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonTools.isLogin(mShareUtils)) {
                    // The button is disabled before sending and re-enabled in both callbacks of
                    // setAttention, so repeated taps cannot send overlapping toggles.
                    ivAttention.setEnabled(false);
                    // Asks for the opposite of the current state. For example, when following,
                    // this sends a request that reports "取消关注成功" on success.
                    setAttention(!isGuanzhu);
                } else {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    // Users who are not logged in are sent to login, and no request is made.
                    LoginActivity.actionStart(YiRenHomeActivity.this);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Each tab page gets the same starId, so the tabs list this artist's goods and videos.
        pager.setAdapter(new NavigationAdapter(this, getSupportFragmentManager(), starId));
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(pager);

        requestStarInfo();
    }

    private void requestStarInfo() {
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", starId);
        // The call carries the user id and token, so the server can answer isFollowed for this
        // user.
        HttpHelper.HttpGetNeedUidAndToken("/user/getStars", paramsInfo, mShareUtils.getUserId(), mShareUtils.getUserToken(), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data, StarHomeInfo.class);
                    if ("ok".equals(starHomeInfo.getStatus())) {
                        // Only the first data entry is read. An empty list throws inside the try,
                        // so the error is logged and the follow button stays disabled.
                        tvTitleName.setText(starHomeInfo.getData().get(0).getStar().getName());
                        Glide.with(mContext)
                                .load(starHomeInfo.getData().get(0).getStar().getPicUrl())
                                .placeholder(R.mipmap.defalt_avatar)
                                .error(R.mipmap.defalt_avatar)
                                .dontAnimate()
                                .bitmapTransform(new CircleTransform(mContext))
                                .into(ivAvatar);
                        isGuanzhu = starHomeInfo.getData().get(0).isIsFollowed();
                        ivAttention.setImageResource(isGuanzhu ? R.mipmap.yiguanzhu_ship : R.mipmap.guanzhu_ship);
                        // Enabling happens only on an "ok" reply, so a failed or bad info load
                        // leaves follow unavailable.
                        ivAttention.setEnabled(true);
                    } else {
                        ToastUtil.showShort(mContext, "数据出错");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常");
            }
        });
    }

    /**
     * 关注接口是开关：同一个请求加关注或取消关注，isAddAttention 只决定怎样报告结果。
     */
    private void setAttention(final boolean isAddAttention) {
        // The same /user/follow request goes out whether following or unfollowing.
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", starId);
        HttpHelper.HttpGetNeedUidAndToken("/user/follow", paramsInfo, mShareUtils.getUserId(), mShareUtils.getUserToken(), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data, StarHomeInfo.class);
                if ("ok".equals(starHomeInfo.getStatus())) {
                    AttentionEvent attentionEvent = new AttentionEvent();
                    attentionEvent.setStarId(starId);
                    attentionEvent.setStatus(isAddAttention ? AttentionEvent.ATTENTION_ADD : AttentionEvent.ATTENTION_DEL);
                    ToastUtil.showShort(mContext, isAddAttention ? "关注成功" : "取消关注成功");
                    // Local state changes only on an "ok" reply, so a failed toggle keeps the old
                    // icon and state.
                    isGuanzhu = isAddAttention;
                    ivAttention.setImageResource(isGuanzhu ? R.mipmap.yiguanzhu_ship : R.mipmap.guanzhu_ship);
                    // The event carries starId and ATTENTION_ADD or ATTENTION_DEL so that
                    // subscribed lists can add or remove this artist.
                    EventBus.getDefault().post(attentionEvent);
                } else {
                    ToastUtil.showShort(mContext, "数据出错");
                }
                // Re-enabled whatever the status, so the user can try again after a "数据出错" reply.
                ivAttention.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, " 网络异常");
                ivAttention.setEnabled(true);
            }
        });
    }
}
