/*
 * Builds a banner showing the current user's avatar, VIP mark, name, age, star sign and signature.
 * The constructor inflates the layout without attaching it, binds the fields and fills them once
 * through updateViews. updateViews reads the static CurrentUserInfo. When no user is logged in,
 * the VIP mark, name, age and star sign are made invisible, the avatar is cleared, and the
 * signature view shows a fixed prompt.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;

import org.apache.commons.lang3.StringUtils;

public class UserInfoBanner {

    @InjectView(R.id.iv_ubinfo_bg)
    ImageView mBgImageView;
    @InjectView(R.id.iv_vip_state)
    ImageView mVipImageView;
    @InjectView(R.id.sd_user_avatar)
    SimpleDraweeView mUserAvatarView;
    @InjectView(R.id.tv_user_name)
    TextView mUserName;
    @InjectView(R.id.tv_user_age)
    TextView mUserAge;
    @InjectView(R.id.tv_user_star)
    TextView mUserStarSigns;
    @InjectView(R.id.tv_user_sign)
    TextView mUserSign;

    public UserInfoBanner(Context context, ViewGroup root) {
        // root only supplies layout parameters; because attachToRoot is false, the inflated view
        // must be added to a parent by other code.
        view = LayoutInflater.from(context).inflate(R.layout.user_info_banner, root, false);
        ButterKnife.inject(this, view);
        // Runs after injection, since updateViews writes to the bound fields.
        updateViews();
    }

    /**
     * Can be called again to refresh from CurrentUserInfo; being final, subclasses cannot change
     * what the constructor runs.
     */
    public final void updateViews() {
        if (!CurrentUserInfo.isLoggedIn()) {
            mVipImageView.setVisibility(View.INVISIBLE);
            mUserName.setVisibility(View.INVISIBLE);
            mUserAge.setVisibility(View.INVISIBLE);
            mUserStarSigns.setVisibility(View.INVISIBLE);
            mUserSign.setText("请登录");
            mUserAvatarView.setImageURI((Uri) null);
        } else {
            // The VIP visibility set here is set again just below according to is_vip.
            mVipImageView.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);
            mUserAge.setVisibility(View.VISIBLE);
            mUserStarSigns.setVisibility(View.VISIBLE);

            if (CurrentUserInfo.currentUser.is_vip) {
                mVipImageView.setVisibility(View.VISIBLE);
            } else {
                mVipImageView.setVisibility(View.INVISIBLE);
            }

            // With an empty URL, the avatar is cleared.
            if (!StringUtils.isEmpty(CurrentUserInfo.currentUser.pic_url)) {
                Uri uri = Uri.parse(CurrentUserInfo.currentUser.pic_url);
                mUserAvatarView.setImageURI(uri);
            } else {
                mUserAvatarView.setImageURI((Uri) null);
            }

            mUserName.setText(CurrentUserInfo.currentUser.nickname);
            // An empty or null age leaves the field blank; otherwise the suffix is appended, so
            // "23" becomes "23岁".
            String age = StringUtils.isEmpty(CurrentUserInfo.currentUser.age) ? "" : CurrentUserInfo.currentUser.age + "岁";
            mUserAge.setText(age);
            mUserStarSigns.setText(CurrentUserInfo.currentUser.horoscope);
            mUserSign.setText(CurrentUserInfo.currentUser.sign);
        }
    }

    /**
     * Package-private root of the inflated banner, which a parent has to add because inflation did
     * not attach it.
     */
    View view;
}
