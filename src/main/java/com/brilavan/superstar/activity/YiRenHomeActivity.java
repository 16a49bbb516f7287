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
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.observablescrollview.ObservableScrollViewCallbacks;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 艺人主页：艺人头像和名字，下面两个标签页“偶像星品”（商品）和“偶像节目”（视频）。
 */
public class YiRenHomeActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    private String starId;

    private TextView tvTitleName;
    private ImageView ivAvatar;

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
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new NavigationAdapter(this, getSupportFragmentManager(), starId));
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(pager);

        requestStarInfo();
    }

    private void requestStarInfo() {
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", starId);
        HttpHelper.HttpGetNeedUidAndToken("/user/getStars", paramsInfo, mShareUtils.getUserId(), mShareUtils.getUserToken(), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data, StarHomeInfo.class);
                    if ("ok".equals(starHomeInfo.getStatus())) {
                        tvTitleName.setText(starHomeInfo.getData().get(0).getStar().getName());
                        Glide.with(mContext)
                                .load(starHomeInfo.getData().get(0).getStar().getPicUrl())
                                .placeholder(R.mipmap.defalt_avatar)
                                .error(R.mipmap.defalt_avatar)
                                .dontAnimate()
                                .bitmapTransform(new CircleTransform(mContext))
                                .into(ivAvatar);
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
}
