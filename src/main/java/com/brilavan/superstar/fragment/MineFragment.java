/*
 * Drives the profile tab: it shows the avatar and nickname, sends taps on its icons and rows to
 * other screens, and keeps the header current when user state changes. initView registers the
 * fragment as the one click listener for nineteen views and paints the header from stored values.
 * When the user is logged in, it then calls loadUserInfo to fetch the user from the server and
 * repaint. onClick puts every destination behind CommonTools.isLogin and sends anyone else to the
 * login screen. onMainEvent takes UserInfoChange events and either repaints the header or reruns
 * loadUserInfo. The injected fields must be set before initView runs.
 */
package com.brilavan.superstar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.MyAddressActivity;
import com.brilavan.superstar.activity.MyAttentionActivity_Sigma;
import com.brilavan.superstar.activity.MyCollectionActivity;
import com.brilavan.superstar.activity.MyMessageActivity;
import com.brilavan.superstar.activity.OfflineVideoActivity;
import com.brilavan.superstar.activity.OrderAfterSaleActivity;
import com.brilavan.superstar.activity.OrderManagerActivity;
import com.brilavan.superstar.activity.PersonalInfoActivity;
import com.brilavan.superstar.activity.SettingsActivity;
import com.brilavan.superstar.activity.ShoppingCarActivity;
import com.brilavan.superstar.activity.VipCenterActivity;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.userinfo.GetUserInfoEntity;
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.maylike.MayLikeActivity;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.KeyValueView;
import com.brilavan.superstar.widget.view.BadgeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment implements OnClickListener itself, so a single switch on view id handles every tap.
 * The injected fields are package-visible because the generated injector assigns them directly.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	@InjectView(R.id.img_my_photo) ImageView imgMyPhoto;
	@InjectView(R.id.tv_my_name) TextView tvMyName;
	@InjectView(R.id.rl_header_info) RelativeLayout rlHeaderInfo;
	@InjectView(R.id.ll_order_daifukuan) LinearLayout llOrderDaifukuan;
	@InjectView(R.id.ll_order_daifahuo) LinearLayout llOrderDaifahuo;
	@InjectView(R.id.ll_order_daishouhuo) LinearLayout llOrderDaishouhuo;
	@InjectView(R.id.ll_order_daipingjia) LinearLayout llOrderDaipingjia;
	@InjectView(R.id.ll_order_after) LinearLayout llOrderAfter;
	@InjectView(R.id.iv_attention) ImageView ivAttention;
	@InjectView(R.id.iv_publish) ImageView ivPublish;
	@InjectView(R.id.iv_message) ImageView ivMessage;
	@InjectView(R.id.kv_my_super_coin) KeyValueView kvMySuperCoin;
	@InjectView(R.id.kv_my_off_line) KeyValueView kvMyOffLine;
	@InjectView(R.id.kv_my_receipt_address) KeyValueView kvMyReceiptAddress;
	@InjectView(R.id.kv_my_shopping_car) KeyValueView kvMyShoppingCar;
	@InjectView(R.id.kv_my_setting) KeyValueView kvMySetting;
	@InjectView(R.id.ll_guanzhu) LinearLayout ll_guanzhu;
	@InjectView(R.id.ll_shoucang) LinearLayout ll_shoucang;
	@InjectView(R.id.ll_xiaoxi) LinearLayout ll_xiaoxi;
	@InjectView(R.id.kv_my_guanzhu) KeyValueView kv_my_guanzhu;
	@InjectView(R.id.kv_my_shoucang) KeyValueView kv_my_shoucang;



	/**
	 * Created in initView. loadUserInfo, onClick and onMainEvent all dereference it, so they
	 * depend on initView having run first.
	 */
	private ShareUtils mShareUtils;
	/**
	 * Refreshed from mShareUtils on each loadUserInfo call. An id of 0 is treated as not logged
	 * in.
	 */
	private long userId;
	private String userToken;
	private BadgeView badgeView;
	/**
	 * Set once the may-like screen has been launched, so later reloads in the same fragment
	 * instance do not open it again.
	 */
	private boolean mayLikeShown;


	public static MineFragment newInstance() {
		MineFragment fragment = new MineFragment();
		return fragment;
	}

	@Override
	public int getContentId() {
		return R.layout.fragment_mine_now;
	}

	@Override
	public void initView() {
		// The badge sits at the top-right of the message icon and starts with a fixed count of 2.
		badgeView=new BadgeView(mContext);
		badgeView.setTargetView(ivMessage);
		badgeView.setBadgeGravity(Gravity.RIGHT|Gravity.TOP);
		badgeView.setBadgeMargin(0, 0, 0, 0);
		badgeView.setBadgeCount(2);
		badgeView.setHideOnNull(true);

		mShareUtils = new ShareUtils(mContext);
		ivAttention.setOnClickListener(this);
		ivPublish.setOnClickListener(this);
		kv_my_guanzhu.setOnClickListener(this);
		kv_my_shoucang.setOnClickListener(this);
		ivMessage.setOnClickListener(this);
		ll_guanzhu.setOnClickListener(this);
		ll_shoucang.setOnClickListener(this);
		ll_xiaoxi.setOnClickListener(this);
		rlHeaderInfo.setOnClickListener(this);
		kvMyOffLine.setOnClickListener(this);
		kvMySuperCoin.setOnClickListener(this);
		kvMyReceiptAddress.setOnClickListener(this);
		kvMyShoppingCar.setOnClickListener(this);
		kvMySetting.setOnClickListener(this);
		llOrderDaifukuan.setOnClickListener(this);
		llOrderDaifahuo.setOnClickListener(this);
		llOrderDaishouhuo.setOnClickListener(this);
		llOrderDaipingjia.setOnClickListener(this);
		llOrderAfter.setOnClickListener(this);

		//用户是否已经登陆了
		if (CommonTools.isLogin(mShareUtils)) {
			// Logged in: the cached avatar and nickname show at once, and loadUserInfo replaces
			// them with the server copy when the reply arrives.
			Glide.with(mContext).load(mShareUtils.getUserAvatar()).centerCrop().transform(new CircleTransform(mContext)).into(
					imgMyPhoto);
			tvMyName.setTextColor(Color.parseColor("#646464"));
			tvMyName.setBackground(null);
			tvMyName.setText(mShareUtils.getUserNickName());
			loadUserInfo();
		} else {
			// Logged out: the default avatar and a pink, bordered login prompt. The exit event in
			// onMainEvent restores this same look.
			Glide.with(mContext).load(R.mipmap.z_default_avatar).centerCrop().transform(new CircleTransform(mContext)).into(
					imgMyPhoto);
			tvMyName.setBackground(getResources().getDrawable(R.drawable.circle_border_center_trans_select));
			tvMyName.setTextColor(Color.parseColor("#ea68a2"));
			tvMyName.setText("请登录");
		}
	}

	/**
	 * Reads the id and token on every call. An id of 0 shows a toast and opens login instead of
	 * sending a request. Otherwise it requests /user/getUser with the id and token, and repaints
	 * the header from the reply.
	 */
	protected void loadUserInfo() {
		userId = mShareUtils.getUserId();
		userToken = mShareUtils.getUserToken();
		if (userId == 0) {
			ToastUtil.showShort(mContext, "您还未登录，请登陆");
			LoginActivity.actionStart(mContext);
		} else {
			HttpHelper.HttpGetNeedUidAndToken("/user/getUser", null, userId, userToken, this, new HttpCallBack() {
				@Override
				public void onSuccess(String msg, String data) {
					Logger.e(TAG, data);
					// If parsing returns null, every update is skipped and the header stays as it
					// was.
					GetUserInfoEntity responseUserInfo = FastJsonUtil.JsonToBean(data, GetUserInfoEntity.class);
					if (responseUserInfo != null) {
						GetUserInfoEntity.UserDataBean userInfoBean = responseUserInfo.getData();
						// Unlike initView, this load uses the default avatar as both placeholder
						// and error image, so a missing or failing picture URL still shows an
						// avatar.
						Glide.with(mContext).load(userInfoBean.getPicUrl()).error(R.mipmap.z_default_avatar).placeholder(R.mipmap.z_default_avatar).transform(new CircleTransform(mContext)).into(imgMyPhoto);
						tvMyName.setTextColor(Color.parseColor("#646464"));
						tvMyName.setBackground(null);
						tvMyName.setText(userInfoBean.getNickname());
						// Hands the fetched user to mShareUtils, the same object that initView and
						// the login checks read from.
						mShareUtils.setUserInfo(userInfoBean);

						//最后登陆时间与注册时间相差不超过100时，打开猜你喜欢
						if (!mayLikeShown && userInfoBean.getLastLoginTime() - userInfoBean.getCreateTime() <= 100) {
							// The flag is set before the launch, so the check fires at most once
							// per fragment instance. For example, createTime 5000 and
							// lastLoginTime 5060 differ by 60, which is within 100, so the screen
							// opens; a lastLoginTime of 5200 differs by 200, so it does not.
							mayLikeShown = true;
							MayLikeActivity.actionStart(mContext);
						}
					}
				}

				@Override
				public void onFailure(String msg) {
					// A failed request only shows a toast, and the header keeps what initView
					// painted.
					ToastUtil.showShort(mContext, "网络异常");
				}
			});
		}

	}

	@Override
	public void onClick(View view) {
		// Every case follows the same rule: a logged-in user goes to the target screen, and anyone
		// else gets a toast and the login screen. Ids that share a branch open the same screen.
		switch (view.getId()) {
			case R.id.rl_header_info:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, PersonalInfoActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.iv_attention:
			case R.id.kv_my_guanzhu:
			case R.id.ll_guanzhu:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, MyAttentionActivity_Sigma.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			// The publish icon falls through to the same branch as the two collection views, so
			// all three open MyCollectionActivity.
			case R.id.iv_publish:
			case R.id.kv_my_shoucang:
			case R.id.ll_shoucang:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, MyCollectionActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.iv_message:
			case R.id.ll_xiaoxi:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, MyMessageActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_super_coin:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(getActivity(), VipCenterActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_off_line:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(getActivity(), OfflineVideoActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_order:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, OrderManagerActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_receipt_address:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, MyAddressActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_shopping_car:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.kv_my_setting:
				//判断是否已经登陆
				if (CommonTools.isLogin(mShareUtils)) {
					startActivity(new Intent(mContext, SettingsActivity.class));
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			// The four order rows pass 1, 2, 3 and 4 to OrderManagerActivity.actionStart, in the
			// order daifukuan, daifahuo, daishouhuo, daipingjia. The after-sale row opens its own
			// screen instead.
			case R.id.ll_order_daifukuan:
				if (CommonTools.isLogin(mShareUtils)) {
					OrderManagerActivity.actionStart(mContext, 1);
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.ll_order_daifahuo:
				if (CommonTools.isLogin(mShareUtils)) {
					OrderManagerActivity.actionStart(mContext, 2);

				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.ll_order_daishouhuo:
				if (CommonTools.isLogin(mShareUtils)) {
					OrderManagerActivity.actionStart(mContext, 3);
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.ll_order_daipingjia:
				if (CommonTools.isLogin(mShareUtils)) {
					OrderManagerActivity.actionStart(mContext, 4);
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
			case R.id.ll_order_after:
				if (CommonTools.isLogin(mShareUtils)) {
					OrderAfterSaleActivity.actionStart(mContext);
				} else {
					ToastUtil.showShort(mContext, "您还未登录，请登录");
					LoginActivity.actionStart(mContext);
				}
				break;
		}
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread, which each branch needs because each
	 * one touches views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEvent(UserInfoChange event) {
		Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
		// An avatar change repaints only the picture, using the stored USER_AVATAR value, with no
		// network call. Exit restores the logged-out header. Login, info and name changes all
		// refetch through loadUserInfo, and any other change value is ignored.
		if (event.getChangeInfo() == UserInfoChange.Change_AVATAR) {
			//头像修改
			String avatar = mShareUtils.getStringByKey("USER_AVATAR");
			Glide.with(mContext).load(avatar).error(R.mipmap.z_default_avatar).centerCrop().placeholder(R.mipmap.z_default_avatar).transform(new CircleTransform(mContext)).into(imgMyPhoto);
		} else if (event.getChangeInfo() == UserInfoChange.Change_Exit) {
			//退出登陆
			Glide.with(mContext).load(R.mipmap.z_default_avatar).centerCrop().transform(new CircleTransform(mContext)).into(imgMyPhoto);
			tvMyName.setBackground(getResources().getDrawable(R.drawable.circle_border_center_trans_select));
			tvMyName.setTextColor(Color.parseColor("#ea68a2"));
			tvMyName.setText("请登录");
		} else if (event.getChangeInfo() == UserInfoChange.Change_Login) {
			loadUserInfo();
		} else if (event.getChangeInfo() == UserInfoChange.Change_INFO) {
			loadUserInfo();
		} else if (event.getChangeInfo() == UserInfoChange.Change_NAME) {
			loadUserInfo();
		}
	}
}
