/*
 * Shows the details of one banner, decoded from a JSON string in the fragment's arguments.
 * onCreateView inflates the layout, binds the views with ButterKnife and parses the "bannerInfo"
 * argument into a BannerInfo with Gson. It then fills one of two panels depending on the banner's
 * category. Clicking the join text opens the banner's url through a chooser, and the back button
 * pops the fragment back stack. onResume and onPause report page start and end to the analytics
 * agent.
 */
package com.brilavan.superstar.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.BannerInfo;
import com.umeng.analytics.MobclickAgent;

public class IntroFragment extends Fragment {

	/**
	 * Set once in onCreateView and read again by jionActive when the join text is clicked.
	 */
	private BannerInfo bannerInfo;

	@InjectView(R.id.ibBack)
	ImageButton mIbBack;
	
	@InjectView(R.id.bannenr)
	SimpleDraweeView mImageView;
	
	@InjectView(R.id.intro_title)
	TextView mIntroTitle;
	
	@InjectView(R.id.intro_detail)
	TextView mIntroDetail;
	
	@InjectView(R.id.award_title)
	TextView mAwardTitle;
	
	@InjectView(R.id.award_detail)
	TextView mAwardDetail;
	
	
	@InjectView(R.id.ll_intro)
	LinearLayout ll_intro;
	@InjectView(R.id.ll_publish)
	LinearLayout ll_publish;
	@InjectView(R.id.publish_title)
	TextView tv_publish_title;
	@InjectView(R.id.publish_detail)
	TextView tv_publish_detail;
	@InjectView(R.id.join_active)
	TextView tv_jion_active;

	@InjectView(R.id.tvTitle)
	TextView mTitleBar;

	@InjectView(R.id.titlebar)
	RelativeLayout mTitleBarLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_intro, container,
				false);
		// Binding must happen before any view field below is used, because the fields stay null
		// until then.
		ButterKnife.inject(this, rootView);
		String intro = getArguments().getString("bannerInfo");
		
		Gson gson = new Gson();
		// Gson returns null for a null or empty JSON string, in which case all of the setup below
		// is skipped and the layout keeps its defaults.
		bannerInfo = gson.fromJson(intro, BannerInfo.class);
		if (bannerInfo != null) {
			mImageView.setImageURI(Uri.parse(bannerInfo.image_url));
			// Category 1 hides the intro panel, shows the publish panel and puts the content into
			// the publish detail. Any other value, for example 0 or 2, shows the intro panel with
			// the content and the rewards.
			if(1==bannerInfo.category){
				ll_intro.setVisibility(View.GONE);
				ll_publish.setVisibility(View.VISIBLE);
				
				mTitleBar.setText(bannerInfo.title);
				tv_publish_detail.setText(bannerInfo.content);
			}else{
				ll_intro.setVisibility(View.VISIBLE);
				ll_publish.setVisibility(View.GONE);
				
				mTitleBar.setText(bannerInfo.title);
				mIntroDetail.setText(bannerInfo.content);
				mAwardDetail.setText(bannerInfo.rewards);
				// In this branch the join text is visible only when is_link is nonzero and url is
				// non-empty; for example, is_link 1 with url "" keeps it hidden.
				if(0!=bannerInfo.is_link && !TextUtils.isEmpty(bannerInfo.url))
					tv_jion_active.setVisibility(View.VISIBLE);	
				else
					tv_jion_active.setVisibility(View.GONE);		
			}
				
		}
		return rootView;
	}
	
	/**
	 * 参与活动
	 */
	@OnClick(R.id.join_active)
	public void jionActive(View view){
		String activeUrl = bannerInfo.url;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(activeUrl));
		// Wrapping the intent in a chooser lets the user pick which app opens the url, with the
		// given prompt as the chooser's title.
		startActivity(Intent.createChooser(intent, "请选择浏览器打开"));
	}

	@OnClick(R.id.ibBack)
	public void goBack(ImageButton ibBack) {
		// Returns to the previous entry on the back stack instead of finishing the activity.
		getFragmentManager().popBackStack();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IntroFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("IntroFragment");
	}
}
