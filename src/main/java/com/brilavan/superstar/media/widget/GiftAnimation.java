/*
 * Drives the gift-voting UI: a count view shows how many gifts the user holds, a click spends one
 * on the star last picked through a ChoiceStarEvent, and frame animations play for sends, PK gifts
 * and the vin effect. The three-argument constructor registers on the Otto bus and calls
 * syncHelper.register(), so the two @Subscribe methods keep giftCount and selectedStar current.
 * The one-argument constructor leaves every view null and registers nothing, so only the methods
 * that take their views as arguments suit it. Clicks flow through onClick to consumeGiftAndSend,
 * which lowers the count, plays frames over container and posts a SendGiftEvent.
 */
package com.brilavan.superstar.media.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.UserInfoChangedEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.media.bus.ChoiceStarEvent;
import com.brilavan.superstar.media.bus.SendGiftEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.content.GiftSyncHelper;
import com.brilavan.superstar.util.DialogUtils;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.T;
import com.brilavan.superstar.view.AnimationImageView;
import com.brilavan.superstar.view.UriSimpleDraweeView;
import com.brilavan.superstar.view.drawable.FrameAnimationDrawable;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

public class GiftAnimation implements View.OnClickListener {
    /**
     * Gifts the user holds. It starts at 9 until a UserInfoChangedEvent replaces it with
     * CurrentUserInfo's gift_count, and each vote lowers it by one without going below 0.
     */
    public int giftCount = 9;
    /**
     * First check in onClick; it starts false and no code here sets it, so clicks do nothing until
     * a caller turns it on.
     */
    public boolean votingEnabled;
    final Context context;
    /**
     * Last chosen star, or null when nothing is chosen.
     */
    ChoiceStarEvent selectedStar;
    final ViewGroup container;
    public final ViewGroup rootView;
    /**
     * rootView's id, captured once; onClick ignores clicks from any view with a different id. It
     * is 0 under the one-argument constructor.
     */
    private final int viewId;
    public GiftSyncHelper syncHelper;
    /**
     * True while the pick-a-star toast is cooling down, so repeated clicks within 3000 ms show
     * that toast only once.
     */
    boolean hintShown = false;
    public UriSimpleDraweeView badgeView;
    public final TextView countText;
    public Settings settings;

    /**
     * Otto handler that copies the user's gift_count into giftCount. It re-enables clicks on
     * rootView when the count is positive but does not disable them at 0. Counts above 999 display
     * as 999+: 1200 shows "999+" and 42 shows "42".
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void userInfoChangeEvent(UserInfoChangedEvent event) {
        giftCount = CurrentUserInfo.currentUser.gift_count;
        if (giftCount > 0) {
            rootView.setClickable(true);
        }
        countText.setText(giftCount > 999 ? "999+" : Integer.toString(giftCount));
    }

    /**
     * View-less form: container, rootView, badgeView and countText stay null and viewId is 0, so
     * onClick, consumeGiftAndSend and userInfoChangeEvent cannot be used through it.
     */
    public GiftAnimation(Context context) {
        this.context = context;
        syncHelper = GiftSyncHelper.getInstance(context);
        container = null;
        rootView = null;
        viewId = 0;
        badgeView = null;
        countText = null;
        settings = new Settings(context);
    }

    /**
     * rootView must contain children with the ids vote_badge and vote_count_text, otherwise
     * badgeView or countText is null. Both lookups happen before bus registration, so any event
     * that arrives afterwards finds both views set.
     */
    public GiftAnimation(Context context, ViewGroup container, ViewGroup rootView) {
        this.context = context;
        syncHelper = GiftSyncHelper.getInstance(context);
        this.container = container;
        this.rootView = rootView;
        viewId = rootView.getId();
        badgeView = (UriSimpleDraweeView) rootView.findViewById(R.id.vote_badge);
        countText = (TextView) rootView.findViewById(R.id.vote_count_text);
        BusProvider.getBus().register(this);
        syncHelper.register();
        settings = new Settings(context);
    }

    // Adds frames 8 to 36 of the gift animation and loads them.
    public final void loadGiftFrames(FrameAnimationDrawable animation) {
        animation.sampleSize = 2;

        // Skipping i below 7 leaves 29 frames, each with duration 40.
        for (int i = 0; i < 36; i++) {
            if (i < 7) {
                continue;
            }
            // Single-digit numbers get a zero pad: i = 7 gives gift1_08 and i = 9 gives gift1_10.
            // getIdentifier returns 0 for a name that has no resource.
            if (i < 9) {
                animation.addFrameResource(context.getResources().getIdentifier("gift1_0" + (i + 1), "raw",
                        context.getPackageName()), 40);
            } else {
                animation.addFrameResource(context.getResources().getIdentifier("gift1_" + (i + 1), "raw",
                        context.getPackageName()), 40);

            }
        }
        animation.loadFrames();
    }

    /**
     * Plays the heart_xl image on view as a one-shot badge and returns whether it started. The tag
     * "circle" marks a badge in progress, so a second call returns false until the tag is cleared.
     * If the loaded image is animated, 920 ms after it starts the animation is stopped, the view
     * is hidden, the tag is cleared and callBack.onFinish runs. For a still image none of that
     * happens and the tag stays set.
     */
    private boolean showCircleBadge(final UriSimpleDraweeView view, final FrameAnimationDrawable.CallBack callBack) {
        if (view == null || view.getTag() != null) return false;

        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id,
                                        @Nullable final Object imageInfo,
                                        @Nullable Animatable animatable) {
                if (animatable != null) {
                    animatable.start();
                    // Stop and hide the badge once the animation has played.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stops whatever animatable the view's current controller holds at
                            // that moment, not the one captured when loading finished.
                            if (view != null && view.getController() != null && view.getController().getAnimatable() != null) {
                                (view.getController().getAnimatable()).stop();
                            }
                            if (view != null) {
                                view.setTag(null);
                                view.setVisibility(View.INVISIBLE);
                            }
                            if (callBack != null) {
                                callBack.onFinish();
                            }
                        }
                    }, 920);
                }
            }
        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://mipmap/" + R.mipmap.heart_xl))
                .setControllerListener(listener)
                .build();

        if (view == null) {
            return false;
        }
        view.setBackgroundDrawable(null);
        view.setController(controller);
        view.setVisibility(View.VISIBLE);
        view.setImageURI("res://mipmap/" + R.mipmap.heart_xl, false);
        view.setTag("circle");
        return true;
    }

    /**
     * propId 1 only shows the heart badge. Any other id also plays 26 pk_gift frames in a 100 dp
     * square centred in frameLayout, then shows the badge as well. Every branch returns
     * showCircleBadge's result, so the return value says whether the badge started, not whether
     * the frames did.
     */
    public final boolean playGiftEffect(int propId, final FrameLayout frameLayout,
                                        final UriSimpleDraweeView badgeView,
                                        final FrameAnimationDrawable.CallBack callBack) {
        if (propId == 1) {
            return showCircleBadge(badgeView, callBack);
        } else {
            AnimationImageView view = new AnimationImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) Helper.dpToPx(100, context), (int) Helper.dpToPx(100, context));
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            final WeakReference<AnimationImageView> viewRef = new WeakReference<>(view);
            final FrameAnimationDrawable animation = new FrameAnimationDrawable(context.getResources());
            final WeakReference<FrameAnimationDrawable> drawableRef = new WeakReference<>(animation);
            animation.sampleSize = 1;

            // Names run pk_gift_01 to pk_gift_26, each with duration 42: i = 8 gives pk_gift_09
            // and i = 9 gives pk_gift_10.
            for (int i = 0; i < 26; i++) {
                if (i < 9) {
                    animation.addFrameResource(context.getResources().getIdentifier("pk_gift_0" + (i + 1), "raw",
                            context.getPackageName()), 42);
                } else {
                    animation.addFrameResource(context.getResources().getIdentifier("pk_gift_" + (i + 1), "raw",
                            context.getPackageName()), 42);

                }

            }
            if (viewRef.get() == null) {
                return showCircleBadge(badgeView, callBack);
            } else {
                (viewRef.get()).setBackgroundDrawable(animation);
                animation.callback = new FrameAnimationDrawable.CallBack() {
                    @Override
                    public final void onStart() {
                        // The hardware layer on frameLayout is requested only on KitKat and newer;
                        // on older versions the layer type is left unchanged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            frameLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            frameLayout.buildLayer();
                        }
                    }

                    @Override
                    public final void onFinish() {
                        // Removes only the view added for this effect; frameLayout stays visible
                        // and keeps its layer type.
                        if (viewRef.get() != null) {
                            frameLayout.removeView(viewRef.get());
                        }
                        viewRef.clear();
                        drawableRef.clear();
                    }
                };
                frameLayout.setVisibility(View.VISIBLE);
                if (viewRef.get() == null) {
                    return showCircleBadge(badgeView, callBack);
                } else {
                    frameLayout.addView(viewRef.get());
                    animation.start();
                    return showCircleBadge(badgeView, callBack);
                }
            }
        }
    }

    /**
     * Sets badgeView to the badge_count image and starts it once it loads, if it is animated. It
     * returns early when getImagPath already equals that URI, so repeated calls do not rebuild the
     * controller. badgeView and its image path must be non-null, because equals is called on the
     * path.
     */
    public final void showPlaceholder(UriSimpleDraweeView badgeView) {
        if (badgeView.getImagPath().equals(String.valueOf("res://mipmap/" + R.mipmap.badge_count))) {
            return;
        }
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id,
                                        @Nullable final Object imageInfo,
                                        @Nullable Animatable animatable) {
                if (animatable != null) {
                    animatable.start();
                }
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://mipmap/" + R.mipmap.badge_count))
                .setControllerListener(listener)
                .build();

        badgeView.setBackgroundDrawable(null);
        badgeView.setController(controller);
        badgeView.setImageURI("res://mipmap/" + R.mipmap.badge_count, false);
    }

    /**
     * Plays the 18 vin frames on v, each with duration 19. 2500 ms after the last frame, it hides
     * v, drops the frames from the shared cache and posts UIControlEvent(4, false).
     */
    public final void playVinAnimation(final View v) {
        final FrameAnimationDrawable animation = new FrameAnimationDrawable(context.getResources());
        final WeakReference<FrameAnimationDrawable> drawableRef = new WeakReference<>(animation);
        animation.sampleSize = 2;
        // Names run vin_01 to vin_18: i = 8 gives vin_09 and i = 9 gives vin_10.
        for (int i = 0; i < 18; i++) {
            if (i < 9) {
                animation.addFrameResource(context.getResources().getIdentifier("vin_0" + (i + 1), "raw",
                        context.getPackageName()), 19);
            } else {
                animation.addFrameResource(context.getResources().getIdentifier("vin_" + (i + 1), "raw",
                        context.getPackageName()), 19);

            }
        }
        v.setBackgroundDrawable(animation);
        animation.callback = new FrameAnimationDrawable.CallBack() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public final void onStart() {
                // The hardware layer is requested only on KitKat and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    v.buildLayer();
                }
            }

            @Override
            public final void onFinish() {
                // Hide the view, free the frames and notify the UI after a short pause.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                        // Reached through the weak reference, so recycling is skipped if the
                        // drawable has already been collected.
                        if (drawableRef.get() != null) {
                            drawableRef.get().recycleBitmaps();
                        }
                        drawableRef.clear();
                        System.gc();
                        BusProvider.getBus().post(new UIControlEvent(UIControlEvent.PK, false));
                        final FrameAnimationDrawable animation = new FrameAnimationDrawable(context.getResources());
                        animation.sampleSize = 2;
                        for (int i = 0; i < 23; i++) {
                            if (i < 9) {
                                animation.addFrameResource(context.getResources().getIdentifier("gift2_0" + (i + 1), "raw",
                                        context.getPackageName()), 43);
                            } else {
                                animation.addFrameResource(context.getResources().getIdentifier("gift2_" + (i + 1), "raw",
                                        context.getPackageName()), 43);
                            }
                        }
                        animation.recycleBitmaps();
                        System.gc();
                    }
                }, 2500);
            }
        };
        // v becomes visible only after the drawable and callback are in place, just before the
        // animation starts.
        v.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * Otto handler: videoId -1 clears the selection, and any other value keeps the whole event,
     * whose nameId and videoId later go into the SendGiftEvent.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void updateInfoEvent(ChoiceStarEvent event) {
        if (event.videoId == -1) {
            selectedStar = null;
        } else {
            selectedStar = event;
        }
    }

    /**
     * Returns at once when voting is off or the click comes from another view. With no star
     * selected it shows a hint toast, at most once per 3000 ms. With gifts left it spends one
     * through consumeGiftAndSend, after a confirmation dialog while the setting asks for one. With
     * none left it resets the count, disables the view, refetches user info and animates the view.
     */
    @Override
    public void onClick(final View v) {
        if (!votingEnabled || v.getId() != viewId) {
            return;
        }

        if (selectedStar == null) {
            if (!hintShown) {
                hintShown = true;
                T.showToast(context, "请先选择一位明星，再进行投票");
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hintShown = false;
                    }
                }, 3000);
            }
            return;
        }

        if (giftCount > 0) {

            if (settings.isVoteConfirmEnabled()) {
                // context must be an Activity here, or the cast throws ClassCastException.
                DialogUtils.Builder builder = new DialogUtils.Builder((Activity) context);

                builder.height = 140;
                builder.setMsg("确认消耗1个绿头牌完成投票吗？");
                builder.setOk("确定");
                builder.setCancel("不再提示");


                // Neither button aborts the vote: onNegative also turns the confirmation setting
                // off, so later votes send without asking.
                builder.setListener(new DialogUtils.TDialogListener() {
                    @Override
                    public void onPositive() {
                        consumeGiftAndSend();
                    }

                    @Override
                    public void onNegative() {
                        settings.disableVoteConfirm();
                        consumeGiftAndSend();
                    }
                });
                builder.builder().show();
            } else
            consumeGiftAndSend();


        } else {
            // The count is at most 0 here, so it is pinned to 0 both in the view and in
            // CurrentUserInfo. Clicks stay off until userInfoChangeEvent sees a positive
            // gift_count and re-enables rootView.
            giftCount = 0;
            countText.setText(Integer.toString(giftCount));
            CurrentUserInfo.currentUser.gift_count = giftCount;
            v.setClickable(false);
            CurrentUserInfo.fetchUserInfo(context, MainActivity.requestQueue);
            Helper.animateView((Activity) context, v);
        }
    }

    /**
     * Spends one gift: it lowers giftCount, stores the new value in CurrentUserInfo and the count
     * view, plays the gift1 frames over container, and posts a SendGiftEvent with the user id, the
     * selected star's nameId and videoId, and 0. selectedStar must be non-null, which onClick
     * ensures. If the decrement goes below 0, for example 0 becoming -1, the count is reset to 0
     * and nothing plays or is sent.
     */
    final void consumeGiftAndSend() {
        giftCount--;
        if (giftCount < 0) {
            giftCount = 0;
            countText.setText(Integer.toString(giftCount));
        } else {
            CurrentUserInfo.currentUser.gift_count = giftCount;
            countText.setText(giftCount > 999 ? "999+" : Integer.toString(giftCount));

            CurrentUserInfo.currentUser.gift_count = giftCount;
            FrameAnimationDrawable.CallBack callBack = new FrameAnimationDrawable.CallBack() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            };
            final FrameAnimationDrawable animation = new FrameAnimationDrawable(context.getResources());
            final WeakReference<FrameAnimationDrawable> drawableRef = new WeakReference<>(animation);
            loadGiftFrames(animation);
            animation.sampleSize = 2;
            for (int i = 0; i < 36; i++) {
                if (i < 7) {
                    continue;
                }
                if (i < 9) {
                    animation.addFrameResource(context.getResources().getIdentifier("gift1_0" + (i + 1), "raw",
                            context.getPackageName()), 40);
                } else {
                    animation.addFrameResource(context.getResources().getIdentifier("gift1_" + (i + 1), "raw",
                            context.getPackageName()), 40);

                }
            }
            final AnimationImageView view = new AnimationImageView(context);
            final WeakReference<ImageView> viewRef = new WeakReference<ImageView>(view);
            view.setBackgroundDrawable(animation);
            // The width is a fixed 400 dp converted to pixels. The height is container's laid-out
            // height at call time, which is 0 before the first layout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) Helper.dpToPx(400, context), container.getHeight());
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            view.setLayoutParams(params);
            container.addView(view);
            animation.callback = new FrameAnimationDrawable.CallBack() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
                @Override
                public final void onStart() {
                    // The hardware layer is built only while the view is still reachable and on
                    // KitKat or newer.
                    if (viewRef.get() != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            viewRef.get().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            viewRef.get().buildLayer();
                        }
                    }
                }

                @Override
                public final void onFinish() {
                    // Removes the view only while it still has a parent, so a repeated finish does
                    // nothing; viewRef is cleared only in that case, while drawableRef is always
                    // cleared.
                    if (viewRef.get() != null && viewRef.get().getParent() != null) {
                        container.removeView(viewRef.get());
                        viewRef.clear();
                    }
                    drawableRef.clear();
                }
            };
            animation.start();
            // Posted as soon as the animation starts, not after it finishes.
            SendGiftEvent e = new SendGiftEvent(CurrentUserInfo.currentUser.user_id, selectedStar.nameId, selectedStar.videoId, 0);
            BusProvider.getBus().post(e);
        }
    }
}
