/*
 * Shows a collection screen with two tabs, goods and videos, in a ViewPager driven by a
 * SmartTabLayout strip. init sets the title and back button, then builds a fragment adapter from
 * the two fragment classes and links the strip to the pager.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.fragment.collection.GoodsCollFragment;
import com.brilavan.superstar.fragment.collection.VideoCollFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyCollectionActivity extends BaseActivity {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.iv_right)
    ImageView ivRight;

    @InjectView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    @InjectView(R.id.vp_bottom)
    ViewPager vp_bottom;

    @Override
    public Object getContentId() {
        return R.layout.activity_my_collection;
    }

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, MyCollectionActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        FragmentManager manager = getSupportFragmentManager();
        // This single empty Bundle is passed as the arguments to both tab fragments.
        Bundle bundle = new Bundle();
        // The adapter creates each tab's fragment from its class, and each label becomes that
        // tab's title.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                manager, FragmentPagerItems.with(this)
                .add("商品", GoodsCollFragment.class, bundle)
                .add("视频", VideoCollFragment.class, bundle)
                .create());
        vp_bottom.setAdapter(adapter);
        // The strip builds its tabs from the pager's adapter, so this call must follow setAdapter.
        viewpagertab.setViewPager(vp_bottom);
        vp_bottom.setOffscreenPageLimit(0);
        vp_bottom.setCurrentItem(0);
    }

    public void initView() {
        tvTitleName.setText("我的收藏");
        // The back icon closes the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
