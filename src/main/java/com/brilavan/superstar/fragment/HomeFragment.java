/*
 * Builds a home screen with a title bar holding two image buttons, an auto-rolling banner and a
 * tab strip above a ViewPager of three child fragments. initView needs the injected view fields to
 * be set before it runs, since it dereferences each of them. The banner is filled from five items
 * built locally by getBannerInfoList, with no request made. onClick sends the left button to login
 * or personal info, depending on the stored user id and token, and sends the right button to
 * search.
 */
package com.brilavan.superstar.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.HomeSearchActivity;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.MainActivity;
import com.brilavan.superstar.activity.PersonalInfoActivity;
import com.brilavan.superstar.adapter.HomeHeaderLoopAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.home.HomeBannerInfo;
import com.brilavan.superstar.util.AppCache;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.rollviewpager.OnItemClickListener;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.hintview.ColorPointHintView;
import com.brilavan.superstar.widget.view.NewScrollView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.loop_view_pager)
    RollPagerView rollPagerView;

    @InjectView(R.id.vp_tab)
    SmartTabLayout vpTab;

    @InjectView(R.id.vp_content)
    ViewPager vpContent;

    @InjectView(R.id.my_scroll_view)
    NewScrollView myScrollView;

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_left)
    ImageView ivLeft;

    @InjectView(R.id.iv_right)
    ImageView ivRight;

    private HomeHeaderLoopAdapter homeHeaderLoopAdapter;
    private List<HomeBannerInfo> bannerInfoList;

    private AppCache appCache;

    /**
     * Passes no arguments, so this is the same as calling the constructor.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video_home;
    }

    @Override
    public void initView() {
        tvTitleName.setText("超级巨星");
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        appCache = AppCache.get(mContext);

        //轮播
        bannerInfoList = new ArrayList<HomeBannerInfo>();

        // The adapter receives the RollPagerView itself and a list that is still empty. The items
        // are supplied later through setDatas.
        homeHeaderLoopAdapter = new HomeHeaderLoopAdapter(rollPagerView, mContext, bannerInfoList);

        //设置适配器
        rollPagerView.setAdapter(homeHeaderLoopAdapter);

        //设置圆点指示器颜色
        rollPagerView.setHintView(new ColorPointHintView(mContext, 0xffffff00, 0xffffffff));

        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner click only shows a short toast with the tapped index, for example "Item
                // 2 clicked". No page is opened.
                Toast.makeText(mContext, "Item " + position + " clicked", Toast.LENGTH_SHORT).show();
            }
        });

        // The banner shows the five placeholder items built by getBannerInfoList, which replace
        // the empty list given to the constructor.
        homeHeaderLoopAdapter.setDatas(getBannerInfoList());

        // The cast assumes the parent of vpContent is a LinearLayout. Under any other parent it
        // throws a ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vpContent.getLayoutParams();
        // The pager fills the screen height minus 158 dp (128 + 30). If dip2px converts at 3 px
        // per dp on a 1920 px tall display, that is 1920 - 474 = 1446 px.
        linearParams.height = PixelUtil.getDisplayHeightPixels(mContext) - PixelUtil.dip2px(mContext, 128 + 30);
        vpContent.setLayoutParams(linearParams);

        //子页面
        FragmentManager fmanager = getChildFragmentManager();
        // The tab pages are children of this fragment. This one Bundle is shared by
        // all three tabs and carries no arguments.
        Bundle bundle = new Bundle();

        // The tab fragments are created by class through the child FragmentManager. The three
        // titles, in the order they are added, become tabs 0, 1 and 2.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fmanager,
                FragmentPagerItems.with(mContext).
                        add("推荐", HomeTuiJianFragment.class, bundle).
                        add("最新", HomeNewFragment.class, bundle).
                        add("最热", HomeHotFragment.class, bundle).
                        create()
        );

        vpContent.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the pager's adapter when it is attached, so the
        // adapter must already be set at this point.
        vpTab.setViewPager(vpContent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                HomeSearchActivity.actionStart(mContext);
                break;
            case R.id.iv_left:
                // A user id of 0 or an empty token counts as logged out. In that case a toast is
                // shown and the login screen opens instead of personal info.
                if (mShareUtils.getUserId() == 0 || mShareUtils.getUserToken().equals("")) {
                    ToastUtil.showShort(mContext, "您还未登录，请先登录");
                    LoginActivity.actionStart(mContext);
                } else {
                    PersonalInfoActivity.actionStart(mContext);
                }
                break;
        }

    }

    /**
     * Each call returns a new list of five items named title-0 through title-4, all using the same
     * picture URL.
     */
    public List<HomeBannerInfo> getBannerInfoList() {

        List<HomeBannerInfo> list = new ArrayList<HomeBannerInfo>();

        for (int i = 0; i < 5; i++) {
            HomeBannerInfo videoInfo = new HomeBannerInfo();
            videoInfo.setName("title-" + i);
            videoInfo.setPic("http://ww1.sinaimg.cn/large/610dc034jw1f9cayjaa96j20u011hqbs.jpg");
            list.add(videoInfo);
        }

        return list;
    }
}
