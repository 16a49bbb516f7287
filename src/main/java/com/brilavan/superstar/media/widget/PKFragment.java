/*
 * Shows a head-to-head vote between two stars, left and right, and lets the user spend a gift on
 * either side by tapping that side's avatar. Vote state arrives as PKInfoEvent on the bus, which
 * is registered only between onStart and onStop. pkInfoUpdateEvent keeps the last complete event
 * in pkInfo, turns vote counts into progress on two seek bars the user cannot drag, and fills
 * names, scores and avatars. A tap checks the user's gift count and pkInfo and may ask for
 * confirmation; then sendGiftToPk1 or sendGiftToPk2 plays the effect, lowers the shared gift count
 * and posts a SendGiftEvent. When an update arrives without both sides, the stored state is
 * rendered once more as finished and then dropped.
 */
package com.brilavan.superstar.media.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.media.bus.PKInfoEvent;
import com.brilavan.superstar.media.bus.SendGiftEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.content.GiftSyncHelper;
import com.brilavan.superstar.util.DialogUtils;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.T;
import com.brilavan.superstar.view.AnimationImageView;
import com.brilavan.superstar.view.UriSimpleDraweeView;
import com.brilavan.superstar.view.drawable.FrameAnimationDrawable;
import com.squareup.otto.Subscribe;

/**
 * The view fields are filled by ButterKnife.inject in onCreateView, so every one of them is null
 * until then, and the bus handler and the click paths assume the view already exists.
 */
public class PKFragment extends Fragment {
    //左边拖动条
    @InjectView(R.id.seekBar_1) SeekBar seekBar1;
    //右边拖动条
    @InjectView(R.id.seekBar_2) SeekBar seekBar2;
    //左边头像
    @InjectView(R.id.sv_user_img_1) UriSimpleDraweeView sv_user_head1;
    //右边头像
    @InjectView(R.id.sv_user_img_2) UriSimpleDraweeView sv_user_head2;
    //左边用户名
    @InjectView(R.id.tv_user_name_1) TextView tv_uname1;
    //右边用户名
    @InjectView(R.id.tv_user_name_2) TextView tv_uname2;
    //左边分数
    @InjectView(R.id.tv_user_score_1) TextView tv_user_score1;
    //右边分数
    @InjectView(R.id.tv_user_score_2) TextView tv_user_score2;

    /**
     * Shows the PK title from the current event.
     */
    @InjectView(R.id.text) TextView text;


    /**
     * Left and right containers handed to GiftAnimation.playGiftEffect, together with the matching
     * usdv_head_animal view, when a gift is sent to that side.
     */
    @InjectView(R.id.aiv_pk_animal_1) FrameLayout aiv_pk_animal_1;
    @InjectView(R.id.aiv_pk_animal_2) FrameLayout aiv_pk_animal_2;
    /**
     * Targets for playVinAnimation when a finished PK is shown; only the side with more votes, or
     * the left side on a tie, gets the animation.
     */
    @InjectView(R.id.aiv_pk_win_animal_1) AnimationImageView aiv_pk_win_animal_1;
    @InjectView(R.id.aiv_pk_win_animal_2) AnimationImageView aiv_pk_win_animal_2;
    /**
     * Made visible only while that side's progress is at 100, and given a placeholder by
     * showPlaceholder when it first appears.
     */
    @InjectView(R.id.aiv_pk_top_animal1) UriSimpleDraweeView aiv_pk_top_animal1;
    @InjectView(R.id.aiv_pk_top_animal2) UriSimpleDraweeView aiv_pk_top_animal2;
    @InjectView(R.id.usdv_head_animal_2) UriSimpleDraweeView usdv_head_animal_2;
    @InjectView(R.id.usdv_head_animal_1) UriSimpleDraweeView usdv_head_animal_1;

    /**
     * Created in onCreateView; its settings also decide whether the vote confirmation dialog is
     * shown.
     */
    GiftAnimation giftAnimation;

    /**
     * Last update that had both pk1 and pk2. It is null until one arrives and again after a
     * finished PK has been shown; while it is null, every gift path shows the error toast instead
     * of sending.
     */
    PKInfoEvent pkInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied here; the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.view_media_pk_detail, null, false);
        // Must run before any view field is used below, because the fields stay null until inject
        // fills them.
        ButterKnife.inject(this, view);
        // touchListener is set by a field initializer, so it already exists here even though it is
        // declared further down.
        seekBar1.setOnTouchListener(touchListener);
        seekBar2.setOnTouchListener(touchListener);
        giftAnimation = new GiftAnimation(
                getContext()
        );
        sv_user_head1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no gifts left, the avatar stops taking clicks and a prompt anchored to it
                // is shown; nothing is sent.
                if(CurrentUserInfo.currentUser.gift_count <= 0) {
                    v.setClickable(false);
                    Helper.promptNoGift(getActivity(), v);
                } else {
                    if(pkInfo == null){
                        T.showToast(getContext(), "送礼异常");
                    } else {
                        // With confirmation on, the gift is sent only from the dialog's listener:
                        // onConfirm sends once, and onDontRemind first turns confirmation off for
                        // later taps, then sends.
                        if(giftAnimation.settings.isVoteConfirmEnabled()) {
                            DialogUtils.Builder builder = new DialogUtils.Builder(getActivity());
                            builder.height = 140;
                            builder.setMsg("确认消耗1个绿头牌完成投票吗？");
                            builder.setOk("确定");
                            builder.setCancel("不再提示");
                            builder.setListener(new DialogUtils.TDialogListener() {
                                @Override
                                public void onConfirm() {
                                    sendGiftToPk1();
                                }

                                @Override
                                public void onDontRemind() {
                                    giftAnimation.settings.disableVoteConfirm();
                                    sendGiftToPk1();
                                }
                            });
                            builder.builder().show();
                        } else {
                            sendGiftToPk1();
                        }

                    }
                }
            }
        });
        // Same flow as the left avatar, but the gift goes to the right side through sendGiftToPk2.
        sv_user_head2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CurrentUserInfo.currentUser.gift_count <= 0) {
                    v.setClickable(false);
                    Helper.promptNoGift(getActivity(), v);
                } else {
                    if(pkInfo == null){
                        T.showToast(getContext(), "送礼异常");
                    } else {
                        if(giftAnimation.settings.isVoteConfirmEnabled()) {
                            DialogUtils.Builder builder = new DialogUtils.Builder(getActivity());
                            builder.height = 140;
                            builder.setMsg("确认消耗1个绿头牌完成投票吗？");
                            builder.setOk("确定");
                            builder.setCancel("不再提示");
                            builder.setListener(new DialogUtils.TDialogListener() {
                                @Override
                                public void onConfirm() {
                                    sendGiftToPk2();
                                }

                                @Override
                                public void onDontRemind() {
                                    giftAnimation.settings.disableVoteConfirm();
                                    sendGiftToPk2();
                                }
                            });
                            builder.builder().show();
                        } else {
                            sendGiftToPk2();
                        }

                    }
                }
            }
        });
        return view;
    }

    // Consumes all touches so the user cannot drag the seek bars
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop means PK updates reach this fragment only
        // while it is started.
        BusProvider.getBus().register(this);
        GiftSyncHelper.getInstance(getContext()).register();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Must mirror onStart, because Otto rejects unregistering an object that is not
        // registered.
        BusProvider.getBus().unregister(this);
        GiftSyncHelper.getInstance(getContext()).unregister();
        super.onStop();
    }

    // Maps a vote count to a progress value, capped at 100 (reached at 5000 votes)
    private static int toProgress(int voteCount) {
        // Example: 2500 votes gives 2500 / 5000 * 100 = 50, and 7000 votes gives 140, which is
        // returned as 100. Multiplying by 1.0 keeps the division in double; integer division would
        // give 0 for every count under 5000.
        int p = (int) (voteCount * 1.0 / 5000 * 100);
        return p <= 100 ? p : 100;
    }

    @Subscribe
    public void pkInfoUpdateEvent(PKInfoEvent pkInfo) {
        // An event without pkInfo changes neither the stored state nor the views.
        if(pkInfo == null || pkInfo.pkInfo == null){
            return;
        }
        // The parameter shadows the field: a complete event replaces the stored one and is
        // rendered as it arrived.
        if(pkInfo.pkInfo.current_pk_info != null && pkInfo.pkInfo.current_pk_info.pk1 != null && pkInfo.pkInfo.current_pk_info.pk2 != null){
            this.pkInfo = pkInfo;
        } else {
          // An incomplete event with no complete stored state clears the field and renders
          // nothing.
          if(this.pkInfo == null || this.pkInfo.pkInfo == null || this.pkInfo.pkInfo.current_pk_info == null || this.pkInfo.pkInfo.current_pk_info.pk1 == null || this.pkInfo.pkInfo.current_pk_info.pk2 == null){
              this.pkInfo = null;
              return;
          } else{
              // Otherwise the stored state is marked finished with status 0 and rendered once
              // below through the local parameter. The field is cleared so later gift taps show
              // the error toast. Example: a complete event with a status other than 0 followed by
              // an empty one yields one more render, in the status 0 branch.
              this.pkInfo.pkInfo.current_pk_info.status = 0;
              pkInfo = this.pkInfo;
              this.pkInfo = null;
          }
        }
        int p1 = toProgress((int) pkInfo.pkInfo.current_pk_info.pk1.vote_count);
        int p2 = toProgress((int) pkInfo.pkInfo.current_pk_info.pk2.vote_count);
        if(p1 == 100) {
            // The top view is set up only on the change to visible, so further updates that stay
            // at 100 leave it alone.
            if(aiv_pk_top_animal1.getVisibility() != View.VISIBLE){
                aiv_pk_top_animal1.setVisibility(View.VISIBLE);
                // This reads seekBar1's old progress, because setProgress runs further down. A
                // placeholder is drawn only when the bar was below 100 and the view does not
                // already carry a FrameAnimationDrawable background, so a running frame animation
                // is not replaced.
                if(seekBar1.getProgress() < 100 && (aiv_pk_top_animal1.getBackground() == null || !(aiv_pk_top_animal1.getBackground() instanceof FrameAnimationDrawable))) {
                    giftAnimation.showPlaceholder(aiv_pk_top_animal1);
                }
            }
        } else {
            aiv_pk_top_animal1.setVisibility(View.INVISIBLE);
        }

        if(p2 == 100) {
            if(aiv_pk_top_animal2.getVisibility() != View.VISIBLE){
                aiv_pk_top_animal2.setVisibility(View.VISIBLE);
                if(seekBar2.getProgress() < 100 && (aiv_pk_top_animal2.getBackground() == null || !(aiv_pk_top_animal2.getBackground() instanceof FrameAnimationDrawable))) {
                    giftAnimation.showPlaceholder(aiv_pk_top_animal2);
                }
            }
        } else {
            aiv_pk_top_animal2.setVisibility(View.INVISIBLE);
        }

        // Progress is written only after the top-view checks above, which depend on the previous
        // value.
        seekBar1.setProgress(p1);
        seekBar2.setProgress(p2);

        // Both branches fill the same texts and images. Status 0, the finished state also set
        // above, adds the win animation; any other status posts a PK UIControlEvent with true.
        if(pkInfo.pkInfo.current_pk_info.status == 0) {
            text.setText(pkInfo.pkInfo.current_pk_info.title);
            tv_uname1.setText(pkInfo.pkInfo.current_pk_info.pk1.star_name);
            tv_uname2.setText(pkInfo.pkInfo.current_pk_info.pk2.star_name);
            tv_user_score1.setText(String.valueOf(pkInfo.pkInfo.current_pk_info.pk1.vote_count));
            tv_user_score2.setText(String.valueOf(pkInfo.pkInfo.current_pk_info.pk2.vote_count));
            sv_user_head1.setImageURI(pkInfo.pkInfo.current_pk_info.pk1.pic_url);
            sv_user_head2.setImageURI(pkInfo.pkInfo.current_pk_info.pk2.pic_url);
            // A tie goes to the left side, since equal counts satisfy >= and aiv_pk_win_animal_1
            // plays.
            if(pkInfo.pkInfo.current_pk_info.pk1.vote_count >= pkInfo.pkInfo.current_pk_info.pk2.vote_count) {
                giftAnimation.playVinAnimation(aiv_pk_win_animal_1);
            } else {
                giftAnimation.playVinAnimation(aiv_pk_win_animal_2);
            }
        } else {
            text.setText(pkInfo.pkInfo.current_pk_info.title);
            tv_uname1.setText(pkInfo.pkInfo.current_pk_info.pk1.star_name);
            tv_uname2.setText(pkInfo.pkInfo.current_pk_info.pk2.star_name);
            tv_user_score1.setText(String.valueOf(pkInfo.pkInfo.current_pk_info.pk1.vote_count));
            tv_user_score2.setText(String.valueOf(pkInfo.pkInfo.current_pk_info.pk2.vote_count));
            sv_user_head1.setImageURI(pkInfo.pkInfo.current_pk_info.pk1.pic_url);
            sv_user_head2.setImageURI(pkInfo.pkInfo.current_pk_info.pk2.pic_url);

            UIControlEvent e = new UIControlEvent(UIControlEvent.PK, true);
            BusProvider.getBus().post(e);
        }
    }

    /**
     * Shows the error toast and sends nothing if pkInfo has been cleared, for example while the
     * confirmation dialog was open. A stored pkInfo always has pk1 set.
     */
    public final void sendGiftToPk1() {
        if (pkInfo == null) {
            T.showToast(getContext(), "送礼异常");
            return;
        }
        // gift_count is checked again because it may have changed while the dialog was open; at
        // zero nothing happens and no toast is shown.
        if (CurrentUserInfo.currentUser.gift_count > 0) {
            // The effect starts with gift number 0; playGiftAnimation1 may play it again with 1
            // when it finishes.
            playGiftAnimation1(0);
            // The count lives on the shared current user, so the change is announced through
            // postUserInfoChanged.
            CurrentUserInfo.currentUser.gift_count -= 1;
            CurrentUserInfo.postUserInfoChanged(CurrentUserInfo.currentUser, "");
            // One gift per tap, addressed by the left star's video_id and name_id.
            SendGiftEvent sendGiftEvent = new SendGiftEvent(
                    CurrentUserInfo.currentUser.user_id,
                    pkInfo.pkInfo.current_pk_info.pk1.video_id,
                    pkInfo.pkInfo.current_pk_info.pk1.name_id,
                    1);
            BusProvider.getBus().post(sendGiftEvent);
            seekBar1.setProgress(seekBar1.getProgress() + toProgress(1));
        }
    }

    /**
     * Holds the last result of playGiftEffect for the left side; the finish callback reads it when
     * the animation ends, not when it started.
     */
    boolean animating1 = true;

    final void playGiftAnimation1(int thisGiftNumber){
        // The callback reads the field, not a captured value. When onFinish sees animating1 false,
        // it plays again with number 1, and that call stores a new result, so the chain goes on
        // only while playGiftEffect keeps returning false.
        animating1 = giftAnimation.playGiftEffect(thisGiftNumber, aiv_pk_animal_1, usdv_head_animal_1, new FrameAnimationDrawable.CallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                if (animating1 == false) {
                    playGiftAnimation1(1);
                }
            }
        });
    }

    /**
     * Mirrors sendGiftToPk1 for the right side: the same null and count checks,
     * playGiftAnimation2, one gift to pk2's video_id and name_id, and the right seek bar.
     */
    public final void sendGiftToPk2(){
        if (pkInfo == null) {
            T.showToast(getContext(), "送礼异常");
            return;
        }
        if(CurrentUserInfo.currentUser.gift_count > 0) {
            playGiftAnimation2(0);
            CurrentUserInfo.currentUser.gift_count -= 1;
            CurrentUserInfo.postUserInfoChanged(CurrentUserInfo.currentUser, "");
            SendGiftEvent sendGiftEvent = new SendGiftEvent(
                    CurrentUserInfo.currentUser.user_id,
                    pkInfo.pkInfo.current_pk_info.pk2.video_id,
                    pkInfo.pkInfo.current_pk_info.pk2.name_id,
                    1);
            BusProvider.getBus().post(sendGiftEvent);
            seekBar2.setProgress(seekBar2.getProgress() + toProgress(1));
        }
    }

    /**
     * Same role as animating1, for the right-side effect.
     */
    boolean animating2 = true;

    final void playGiftAnimation2(int thisGiftNumber){
        // Plays again with number 1 under the same rule as playGiftAnimation1, using the right
        // container and head view.
        animating2 = giftAnimation.playGiftEffect(thisGiftNumber, aiv_pk_animal_2, usdv_head_animal_2, new FrameAnimationDrawable.CallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                if (animating2 == false) {
                    playGiftAnimation2(1);
                }
            }
        });
    }


}
