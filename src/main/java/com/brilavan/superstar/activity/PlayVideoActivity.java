/*
 * Plays one video, chosen by the "videoId" extra, and shows around it the owner's name and avatar,
 * a product list, a chat list that is mirrored as scrolling danmaku, a share/collect/report popup
 * and a timed purchase banner. init wires the listeners and adapters, then loadPageInfo sends two
 * requests. The video-info response starts the GiraffePlayer and then requests the goods; the
 * message response fills both the chat list and the danmaku view. During playback, position
 * callbacks match each product's start second and open the banner, whose 15-second countdown is
 * driven by a Timer that posts to mHandler. The lifecycle methods pause and resume the player, the
 * wake lock and the danmaku view together, and a login check gates the cart, sending, reporting
 * and buying.
 */
package com.brilavan.superstar.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.VideoChatAdapter;
import com.brilavan.superstar.adapter.VideoGoodsAdapter;
import com.brilavan.superstar.adapter.common.MyNewDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.common.Constants;
import com.brilavan.superstar.media.content.item.DanmakuItem;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.coll.CollEvent;
import com.brilavan.superstar.entity.coll.CollectVo;
import com.brilavan.superstar.entity.coll.GoodsCollBean;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
import com.brilavan.superstar.entity.goodsinfo.VideoGoodsResultInfo;
import com.brilavan.superstar.entity.shopcar.ReqGetCarlist;
import com.brilavan.superstar.entity.shopcar.ResCarCount;
import com.brilavan.superstar.entity.star.StarHomeInfo;
import com.brilavan.superstar.entity.videoinfo.GetVideoInfo;
import com.brilavan.superstar.entity.videoinfo.GetVideoMsgInfo;
import com.brilavan.superstar.entity.videoinfo.ReqSendMsg;
import com.brilavan.superstar.event.AttentionEvent;
import com.brilavan.superstar.giraffeplayer.GiraffePlayer;
import com.brilavan.superstar.media.widget.IjkVideoView;
import com.brilavan.superstar.giraffeplayer.OnShowThumbnailListener;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.MyFrameLayout;
import com.brilavan.superstar.widget.dialog.FullScreenGoodsListDialog;
import com.brilavan.superstar.widget.dialog.FullScreenShareDialog;
import com.brilavan.superstar.widget.dialog.QiangGouDialog;
import com.brilavan.superstar.widget.dialog.ShareDialog;
import com.brilavan.superstar.widget.dialog.VideoReportDialog;
import com.brilavan.superstar.widget.popopwindow.CustomPopWindow;
import com.brilavan.superstar.widget.popopwindow.PopopBean;
import com.brilavan.superstar.widget.view.BadgeView;
import com.brilavan.superstar.widget.view.MyDividerLine;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * initVideoView passes rootView into GiraffePlayer, so init depends on getContentId having
 * inflated rootView first. Most clicks go through the single onClick switch, which is keyed on
 * view id.
 */
public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Shared by both danmaku toggle buttons (the portrait iv_danmu and the landscape
     * app_video_danmaku_status). true means the danmaku view is currently shown.
     */
    private boolean isOpenDanmu = true;

    /**
     * Built in initDannaku. Its mDanmakuFactory is used by addDanmakulist and addDanmakuItem, so
     * neither may run before initDannaku.
     */
    private DanmakuContext danmakuContext;

    /**
     * 抢购倒计时，15秒
     */
    private int mCaptchaRetryTime = 15;
    /**
     * Only one countdown runs at a time. show cancels the previous task and timer before it
     * schedules new ones.
     */
    private TimerTask mTimerTask;
    private int mIndex = 0;


    /**
     * The no-argument Handler binds to the looper of the thread that creates it. This field is
     * initialised with the activity on the main thread, so Timer threads can post countdown values
     * here and the views are updated on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 抢购倒计时刷新
                case MSG_CAPTCHA_SENT:
                    // arg1 carries the seconds left, from mCaptchaRetryTime down to 0.
                    updateCaptchaButton(msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    };

    @InjectView(R.id.app_video_box)
    RelativeLayout appVideoBox;

    @InjectView(R.id.app_video_qiang)
    ImageView appVideoQiang;

    @InjectView(R.id.app_video_jubao)
    ImageView appVideoJubao;

    @InjectView(R.id.app_video_car)
    ImageView appVideoCar;
    @InjectView(R.id.app_video_loading)
    ProgressBar appVideoLoading;
    @InjectView(R.id.app_video_status_text)
    TextView appVideoStatusText;
    @InjectView(R.id.app_video_status)
    LinearLayout appVideoStatus;
    @InjectView(R.id.app_video_replay_icon)
    ImageView appVideoReplayIcon;
    @InjectView(R.id.app_video_replay)
    LinearLayout appVideoReplay;
    @InjectView(R.id.app_video_title)
    TextView appVideoTitle;
    @InjectView(R.id.app_video_top_box)
    RelativeLayout appVideoTopBox;
    @InjectView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @InjectView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @InjectView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @InjectView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @InjectView(R.id.app_video_volume_icon)
    ImageView appVideoVolumeIcon;
    @InjectView(R.id.app_video_volume)
    TextView appVideoVolume;
    @InjectView(R.id.app_video_volume_box)
    LinearLayout appVideoVolumeBox;
    @InjectView(R.id.app_video_brightness_icon)
    ImageView appVideoBrightnessIcon;
    @InjectView(R.id.app_video_brightness)
    TextView appVideoBrightness;
    @InjectView(R.id.app_video_brightness_box)
    LinearLayout appVideoBrightnessBox;
    @InjectView(R.id.app_video_center)
    LinearLayout appVideoCenter;
    @InjectView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @InjectView(R.id.app_video_currentTime)
    TextView appVideoCurrentTime;
    @InjectView(R.id.app_video_seekBar)
    SeekBar appVideoSeekBar;
    @InjectView(R.id.app_video_endTime)
    TextView appVideoEndTime;

    @InjectView(R.id.app_video_danmaku_status)
    ImageView appVideoDanmakuStatus;

    @InjectView(R.id.app_video_danmaku_edit)
    ImageView appVideoDanmakuEdit;


    @InjectView(R.id.app_video_play)
    ImageButton appVideoPlay;
    @InjectView(R.id.app_video_fullscreen)
    ImageButton appVideoFullscreen;
    @InjectView(R.id.app_video_seekBar_top)
    SeekBar appVideoSeekBarTop;
    @InjectView(R.id.app_video_finish)
    ImageView appVideoFinish;
    @InjectView(R.id.app_video_share)
    ImageView appVideoShare;
    @InjectView(R.id.app_video_process_panl)
    LinearLayout appVideoProcessPanl;
    @InjectView(R.id.sv_danmaku)
    DanmakuView svDanmaku;

    @InjectView(R.id.video_view)
    IjkVideoView videoView;

    @InjectView(R.id.ll_comment)
    LinearLayout llComment;

    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;

    @InjectView(R.id.rb_goods)
    RadioButton rbGoods;

    @InjectView(R.id.rb_comment)
    RadioButton rbComment;

    @InjectView(R.id.rg_detail)
    RadioGroup rgDetail;

    @InjectView(R.id.rcl_goods)
    RecyclerView rclGoods;

    private QiangGouDialog qiangGouDialog;

    private FullScreenGoodsListDialog fullScreenGoodsListDialog;
    /**
     * 弹框
     */
    private CustomPopWindow cus;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;

    @InjectView(R.id.ll_bottom_bar)
    RelativeLayout llBottomBar;

    /**
     * 评论聊天的列表
     */
    @InjectView(R.id.rcl_chat)
    RecyclerView rclChat;

    /**
     * edittext的button
     */
    @InjectView(R.id.btn_send_1)
    Button btnSend1;

    /**
     * 全屏的评论的button
     */
    @InjectView(R.id.btn_send_land)
    Button btnSendLand;

    /**
     * 评论输入框
     */
    @InjectView(R.id.tv_msg_input_1)
    EditText tvMsgInput1;

    /**
     * 全屏评论输入框
     */
    @InjectView(R.id.tv_msg_input_land)
    EditText tvMsgInputLand;

    /**
     * Read from the intent in init. sendMsg parses it with Long.parseLong, so sending a comment
     * needs a numeric id.
     */
    private String videoId;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.iv_car)
    ImageView ivCar;

    /**
     * 红点
     */
    private BadgeView badgeView;

    @InjectView(R.id.rl_video_view)
    FrameLayout rlVideoView;

    @InjectView(R.id.rl_yingyuan)
    RelativeLayout rlYingyuan;

    @InjectView(R.id.ll_inputview_land)
    LinearLayout llInputviewLand;

    /**
     * 艺人 名字
     */
    @InjectView(R.id.iv_yiren_title)
    TextView ivYirenTitle;

    /**
     * 艺人 头像
     */
    @InjectView(R.id.iv_yiren_avatar)
    ImageView ivYirenAvatar;

    @InjectView(R.id.mfl_root)
    MyFrameLayout mflRoot;

    private GetVideoMsgInfo videoMsgInfo;
    /**
     * Initial backing list for chatAdapter. getVideoDanMuku later hands the adapter a new list
     * through setDataList.
     */
    private List<GetVideoMsgInfo.MsgsBean> msgInfoEntities;
    /**
     * Inflated in getContentId, given to GiraffePlayer, and padded on its right side in landscape.
     */
    private View rootView;
    @InjectView(R.id.iv_trumb)
    ImageView ivTrumb;

    /**
     * 是否关注
     */
    private boolean isGuanzhu;

    /**
     * Popup entries in a fixed order: share, collect, report. MyHolder dispatches clicks by this
     * position, and getVideoInfo and videoColl rewrite the icon and title at index 1.
     */
    private ArrayList<PopopBean> popopBeens;
    @InjectView(R.id.ll_bottom_controller)
    LinearLayout llBottomController;
    @InjectView(R.id.see_count)
    TextView seeCount;
    @InjectView(R.id.iv_danmu)
    ImageView ivDanmu;
    @InjectView(R.id.ll_qianggou)
    LinearLayout llQianggou;

    @InjectView(R.id.ll_bg)
    LinearLayout llBg;

    private VideoChatAdapter chatAdapter;
    private VideoGoodsAdapter productAdapter;
    @InjectView(R.id.tv_yiren_attention)
    ImageView tvYirenAttention;
    @InjectView(R.id.tv_relation)
    TextView tvRelation;

    /**
     * Created in initVideoView and only given a URL once getVideoInfo succeeds. sendMsg and
     * shareShow read its position and orientation.
     */
    private GiraffePlayer player;

    /**
     * Owner user id, taken from the video info. It stays null until that response arrives, so the
     * owner click, follow, collect and purchase dialog all depend on it.
     */
    public String yirenId;

    /**
     * The single message type handled by mHandler: one countdown tick.
     */
    private static final int MSG_CAPTCHA_SENT = 1;
    /**
     * Note and title of the video, set by getVideoInfo and passed to the share dialogs. They are
     * null if sharing happens before the info loads.
     */
    private String mContent;
    private String mTitle;
    private GetVideoInfo video_getVideoInfo;

    public String mVideoPath;


    /**
     * An empty parser from createParser(null). Its displayer density sizes the text of every
     * danmaku added later.
     */
    private BaseDanmakuParser mParser;

    // 状态
    private static final int STATUS_ERROR = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_COMPLETED = 4;
    private static final int STATUS_RESTART = 5;

    private Timer mTimer;


    /**
     * Stores the id under the "videoId" key, which init reads back with getStringExtra.
     */
    public static void actionStart(Context mContext, String videoId) {
        Intent i = new Intent(mContext, PlayVideoActivity.class);
        i.putExtra("videoId", videoId);
        mContext.startActivity(i);
    }

    /**
     * Sets up the window and audio before the layout exists. It keeps the screen on, asks the
     * stock music service to pause through a broadcast, takes audio focus, and returns the
     * inflated root view for BaseActivity to use.
     */
    @Override
    public Object getContentId() {

        // 保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 暂停本地音乐播放
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        sendBroadcast(i);
        // 获取音乐焦点
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A null listener means the activity gets no callback if another app takes focus.
        // onDestroy abandons focus with the same null listener.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        getLayoutInflater();

        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied to any parent.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_player_video, null);
        return rootView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters here. The popup and its adapter must exist before loadPageInfo, because
        // the video-info callback edits popopBeens and adaper. initDannaku must also run before
        // that, because the message callback uses danmakuContext and mParser.
        initDropPop();
        videoId = getIntent().getStringExtra("videoId");
        initVideoView();
        initDannaku();

        initEditView();

        //红点
        badgeView = new BadgeView(this);
        // The badge sits on the cart icon and starts at 0. onResume refreshes it through
        // loadCarCount when the user is logged in.
        badgeView.setTargetView(ivCar);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(0, 0, 8, 0);
        badgeView.setBadgeCount(0);
        badgeView.setHideOnNull(true);

        // Each of these views routes to onClick, which switches on the view id.
        llYiren.setOnClickListener(this);
        ivCar.setOnClickListener(this);
        appVideoCar.setOnClickListener(this);
        appVideoJubao.setOnClickListener(this);
        tvRelation.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llQianggou.setOnClickListener(this);
        ivDanmu.setOnClickListener(this);
        tvYirenAttention.setOnClickListener(this);
        // Stays disabled until getVideoInfo knows the current follow state. It is disabled again
        // while a follow request is in flight.
        tvYirenAttention.setEnabled(false);
        appVideoQiang.setOnClickListener(this);

        appVideoJubao.setOnClickListener(this);

        appVideoDanmakuEdit.setOnClickListener(this);

        appVideoDanmakuStatus.setOnClickListener(this);

        btnSend1.setOnClickListener(this);
        btnSendLand.setOnClickListener(this);

        // An empty list exists before playback starts, so the position callback can iterate it
        // safely. getVideoGoods_Sigma later swaps in the server list.
        goodsResults = new ArrayList<>();
        productAdapter = new VideoGoodsAdapter(mContext, goodsResults);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rclGoods.setLayoutManager(manager);
        rclGoods.setAdapter(productAdapter);
        // Adds a 0.5 dp light grey divider between product rows.
        rclGoods.addItemDecoration(new MyNewDecoration(mContext, 1, Color.parseColor("#eeeeee"), PixelUtil.dip2px(this, 0.5f)));

        // The goods tab shows only the product list. The comment tab hides the product list and
        // shows both the chat list and the input bar.
        rgDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods:
                        rclGoods.setVisibility(View.VISIBLE);
                        llComment.setVisibility(View.GONE);
                        llEdit.setVisibility(View.GONE);
                        break;
                    case R.id.rb_comment:
                        rclGoods.setVisibility(View.GONE);
                        llComment.setVisibility(View.VISIBLE);
                        llEdit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        msgInfoEntities = new ArrayList<>();
        chatAdapter = new VideoChatAdapter(mContext, msgInfoEntities);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        // Reverse layout puts adapter position 0 at the bottom of the chat list.
        manager1.setReverseLayout(true);
        rclChat.addItemDecoration(new MyNewDecoration(this, 1, Color.parseColor("#fefefe"), PixelUtil.dp2px(this, 1)));
        rclChat.setLayoutManager(manager1);
        rclChat.setAdapter(chatAdapter);
        //举报Dialog
        reportDialog = new VideoReportDialog(this, videoId);
        loadPageInfo();
    }

    private PowerManager.WakeLock wl;

    /**
     * Takes a screen-bright wake lock, which onPause releases and onResume re-acquires. It then
     * builds the player over rootView and registers callbacks for completion, error, orientation
     * and position.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void initVideoView() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        // 获取wakelock
        wl.acquire();
        player = new GiraffePlayer(this, rootView);
        player.setIsAutoSwitchScreen(false).onComplete(new Runnable() {
            @Override
            public void run() {
                // Pausing here makes comments stop scrolling once the video ends. onResume resumes
                // them only if the view reports being paused.
                svDanmaku.pause();
                ToastUtil.showShort(getApplicationContext(), "播放完了");
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                svDanmaku.release();
                ToastUtil.showShort(getApplicationContext(), "播放出错");
            }
        }).onOrientationChanged(new GiraffePlayer.OnOrientationChangedListener() {
            @Override
            public void onOrientationChanged(int Orientation) {
                // The player reports 0 for landscape. In that case the keyboard and portrait input
                // bar are hidden, and the root is padded by navBarHeight so content clears the
                // navigation bar.
                if (Orientation == 0) {
                    //横屏

                    hideSoftKeyboard();

                    llEdit.setVisibility(View.GONE);

                    rootView.setPadding(0, 0, navBarHeight, 0);

                } else {
                    // On return to portrait, the input bar comes back only if the comment tab is
                    // the one selected.
                    if (rbComment.isChecked()) {
                        llEdit.setVisibility(View.VISIBLE);
                    } else {
                        llEdit.setVisibility(View.GONE);
                    }

                    rootView.setPadding(0, 0, 0, 0);
                }
            }
        }).onVideoPositionChange(new GiraffePlayer.OnVideoPositionListener() {
            @Override
            public void onVideoPosition(long time) {
                Logger.e(TAG, time + "");
                // Matches playback seconds against each product's start second. time / 1000 is
                // long division, so 12999 ms gives 12 and matches an item whose starttime is 12.
                // Items with starttime 0 never fire.
                for (GetVideoGoods_Sigma.ResultBean resultInfo : goodsResults) {
                    if (!resultInfo.isHasShow() && resultInfo.getStarttime() > 0 && resultInfo.getStarttime() == Math.round(time / 1000)) {
                        // Only items whose status is "OnShelf" open the banner. Any other item
                        // keeps hasShow false and is checked again on every callback.
                        if("OnShelf".equals(resultInfo.getStatus())) {
                            show(resultInfo);
                            // Replaced for each triggered item, so ll_qianggou always opens the
                            // most recent product.
                            qiangGouDialog = new QiangGouDialog(mContext, resultInfo, yirenId);
                            // Marks the item so it fires once per activity. Seeking back past its
                            // second does not show it again.
                            resultInfo.setHasShow(true);
                        }
                    }

                }
            }
        }).show(3000);
        // This icon opens the share/collect/report popup through onClick.
        appVideoShare.setImageResource(R.mipmap.oval_1);
        appVideoShare.setOnClickListener(this);
    }


    /**
     * Counts size-change callbacks. 0 marks the first one, which records the baseline height.
     */
    private int flag = 0;

    private Rect r = new Rect();
    /**
     * Visible window height captured on the first size change. Later heights are compared with it
     * to tell whether the soft keyboard is open.
     */
    private int screen;
    private boolean isSoftInputShow = false;

    /**
     * Fills the purchase banner with the product's logo, name and price. It then starts a
     * countdown that posts 15 at once, then 14, 13 and so on each second, until
     * updateCaptchaButton receives 0 and hides the banner.
     */
    private void show(GetVideoGoods_Sigma.ResultBean resultInfo) {
        rlYingyuan.setVisibility(View.VISIBLE);
        Glide.with(this).load(resultInfo.getLogo().getUrl()).error(R.mipmap.defalt_goods).placeholder(R.mipmap.defalt_goods).into(ivSaleImage);
        tvSaleName.setText(resultInfo.getName());
        tvSalePrice.setText("¥" + resultInfo.getPrice());
        // This starting label matches the default mCaptchaRetryTime of 15. Ticks rewrite it
        // through updateCaptchaButton.
        tvView.setText("马上抢购(15s)");


        // Sent immediately, so the label shows the full count before the first one-second tick.
        Message msg1 = new Message();
        msg1.what = MSG_CAPTCHA_SENT;
        msg1.arg1 = mCaptchaRetryTime;
        mHandler.sendMessage(msg1);

        // Cancels the previous countdown so two timers never post to the same label when items
        // trigger close together.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimerTask = new TimerTask() {
            // Each new task copies the limit, so every banner restarts at 15 no matmatter what
            // remains of an older countdown.
            private int expire = mCaptchaRetryTime;

            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message and never touches
                // views.
                expire--;

                Message msg = new Message();
                msg.what = MSG_CAPTCHA_SENT;
                msg.arg1 = expire;
                mHandler.sendMessage(msg);
            }
        };

        // A new Timer is needed each time, because a cancelled java.util.Timer cannot schedule
        // further tasks. The first tick comes after 1000 ms and then every 1000 ms.
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 1000, 1000);

    }

    /**
     * Runs on the main thread through mHandler. At 0 it stops the timer and hides the banner;
     * otherwise it rewrites the label with the seconds left.
     */
    private void updateCaptchaButton(int expire) {
        if (expire == 0) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }

            if (mTimer != null) {
                mTimer.cancel();
            }

            rlYingyuan.setVisibility(View.GONE);

        } else {
            tvView.setText("马上抢购(" + expire + "s)");
        }
    }

    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;

    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;

    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;

    @InjectView(R.id.tv_view)
    TextView tvView;

    @InjectView(R.id.tv_video_detail)
    TextView tvVideoDetail;

    /**
     * Detects the soft keyboard from the root's size changes and moves the 48 dp input bar. For
     * example, with a baseline of 1800 px and a visible height of 1000 px, topMargin becomes 800
     * and isSoftInputShow is true. When the height returns to 1800, the margins go back to 0 and
     * the flag becomes false.
     */
    private void initEditView() {

        mflRoot.setOnSizeChangedListener(new MyFrameLayout.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

                //用于第一次启动时获取不含虚拟导航栏的屏幕高度
                if (flag == 0) {
                    // The same Rect is reused for every measurement, so nothing is allocated on
                    // each resize.
                    mflRoot.getWindowVisibleDisplayFrame(r);
                    screen = r.height();
                }
                mflRoot.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                FrameLayout.LayoutParams fl_Params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        PixelUtil.dp2px(PlayVideoActivity.this, 48));
                fl_Params.gravity = Gravity.BOTTOM;
                // The keyboard's height, taken as the baseline minus what is visible now. It is 0
                // when nothing covers the window.
                fl_Params.topMargin = screen - visibleHeight;
                llEdit.setLayoutParams(fl_Params);
                // The first call only records the baseline and applies layout. The keyboard state
                // is judged only from the second call onward.
                if (flag == 0) {
// 第一次	(布局加载完成后)获取屏幕高度
                } else {    // 非第一次获取屏幕高度
                    if (visibleHeight < screen) {

                        isSoftInputShow = true;
                    } else {
                        fl_Params.bottomMargin = 0;
                        llEdit.setLayoutParams(fl_Params);
                        isSoftInputShow = false;

                    }
                }
                // Only the zero versus non-zero state of this counter is ever tested.
                flag++;
            }
        });
        llEdit.setOnClickListener(this);
    }


    /**
     * Configures the danmaku view: right-to-left scrolling limited to 5 lines, overlap prevention
     * for scrolling, top and bottom types, no merging of duplicates, and speed and text scale of
     * 1.2. The view is prepared with an empty parser, and every comment is added afterwards
     * through addDanmaku.
     */
    public void initDannaku() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        try {
            // With a null stream, createParser returns a parser that produces an empty Danmakus.
            mParser = createParser(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only danmakuShown does anything here, and it only logs the text that appeared.
        svDanmaku.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
                Logger.d("DFM", "danmakuShown(): text=" + danmaku.text);
            }

            @Override
            public void prepared() {
            }
        });
        // Prepares the view with the empty parser and the context configured above.
        // mParser.getDisplayer is read after this point when sizing text.
        svDanmaku.prepare(mParser, danmakuContext);
        svDanmaku.enableDanmakuDrawingCache(false);
        svDanmaku.show();
    }


    /**
     * With no stream, it returns an empty parser. Otherwise it loads the stream with the library's
     * Bili loader and wraps the loader's data source in a BiliDanmukuParser. A load failure is
     * only printed, and the parser is still built from whatever source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }


    /**
     * Starts two independent requests whose responses may arrive in either order. The goods list
     * is requested only later, from inside the video-info success path.
     */
    private void loadPageInfo() {
        getVideoInfo();
        getVideoDanMuku();
    }

    /**
     * Requests video details with the stored user id and token. On status "ok" it fills the owner,
     * collect and follow state, titles, play count and date, then starts playback and requests the
     * goods. Any exception thrown while applying the response is only logged, and the steps after
     * it are skipped.
     */
    public void getVideoInfo() {
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("videoItemId", videoId);
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        HttpHelper.HttpGetNoSignWithUid("/video/getVideoInfo", paramsInfo, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    video_getVideoInfo = GsonUtil.GsonToBean(data, GetVideoInfo.class);

                    if (video_getVideoInfo != null && "ok".equals(video_getVideoInfo.getStatus())) {
                        GetVideoInfo.OwnerBean ownerBean = video_getVideoInfo.getOwner();
                        Glide.with(mContext)
                                .load(ownerBean.getPic_url())
                                .placeholder(R.mipmap.defalt_avatar)
                                .error(R.mipmap.defalt_avatar)
                                .bitmapTransform(new CircleTransform(mContext))
                                .into(ivYirenAvatar);
                        ivYirenTitle.setText(ownerBean.getNickname());
                        yirenId = ownerBean.getUser_id();

                        // The video's own collect flag drives the index-1 popup entry, and
                        // videoColl later toggles it.
                        isColled = video_getVideoInfo.isFollowd();
                        if (isColled) {
                            popopBeens.get(1).setSrcId(R.mipmap.shoucang_nor);
                            popopBeens.get(1).setTitle("取消收藏");
                        } else {
                            popopBeens.get(1).setSrcId(R.mipmap.shoucang);
                            popopBeens.get(1).setTitle("收藏");

                        }
                        adaper.notifyDataSetChanged();

                        // Collect clicks are allowed only from here, once the current state is
                        // known.
                        adaper.setCanCollClick(true);

                        tvYirenAttention.setVisibility(View.VISIBLE);
                        tvYirenAttention.setEnabled(true);

                        // Only the exact string "false" means not followed; any other value is
                        // treated as followed.
                        if (video_getVideoInfo.getOwner().getFollowed().equals("false")) {
                            isGuanzhu = false;
                            tvYirenAttention.setImageResource(R.mipmap.guanzhu_ship);
                        } else {
                            isGuanzhu = true;
                            tvYirenAttention.setImageResource(R.mipmap.yiguanzhu_ship);
                        }

                        /**
                         * 视频内容
                         */
                        GetVideoInfo.VideoInfoBean videoInfoBean = video_getVideoInfo.getVideoInfo();
                        mTitle = videoInfoBean.getTitle();
                        appVideoTitle.setText(mTitle);
                        tvTitleSmall.setText(videoInfoBean.getTitle());
                        mContent = videoInfoBean.getNote();
                        tvVideoDetail.setText(mContent);
                        seeCount.setText(videoInfoBean.getPlaycount() + "次");

                        // Long.valueOf throws NumberFormatException on a non-numeric createat. The
                        // outer catch then logs it, and playback below never starts.
                        tvTime.setText(DateFormatUtil.toYDMSimple(Long.valueOf(videoInfoBean.getCreateat())));

                        // value0 is the default URL, and value20 replaces it whenever it is
                        // non-null.
                        String videoPath = video_getVideoInfo.getVideoPlayUrl().getValue0();
                        if (video_getVideoInfo.getVideoPlayUrl().getValue20() != null) {
                            videoPath = video_getVideoInfo.getVideoPlayUrl().getValue20();
                        }

                        player
                                .play(videoPath).showThumbnail(new OnShowThumbnailListener() {
                            @Override
                            public void onShowThumbnail(ImageView ivThumbnail) {
                                Glide.with(mContext)
                                        .load("" + videoInfoBean.getPicurl())
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(ivThumbnail);
                            }
                        }).start();
                        // Requested here, so yirenId is already set when the position callback
                        // builds a QiangGouDialog for a product.
                        getVideoGoods_Sigma();
                    } else {
                        ToastUtil.showShort(getApplicationContext(), "数据出错～");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(PlayVideoActivity.this, msg);
            }
        });
    }

    private boolean isColled;

    private GetVideoGoods_Sigma getVideoGoodsInfo;
    private List<GetVideoGoods_Sigma.ResultBean> goodsResults;

    /**
     * Sends an unsigned GET for the video's products. Only a non-empty result replaces
     * goodsResults, sorts it and builds the full-screen list dialog, so until then app_video_qiang
     * shows a toast.
     */
    private void getVideoGoods_Sigma() {
        Map<String, Object> params = new HashMap<>();
        params.put("videoItemId", videoId);
        HttpHelper.HttpGetNoSign("/goods/get", params, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    getVideoGoodsInfo = GsonUtil.GsonToBean(data, GetVideoGoods_Sigma.class);
                    if (getVideoGoodsInfo != null && getVideoGoodsInfo.getResult().size() > 0) {
                        // The position callback reads this field on every call, so it picks up the
                        // new list without re-registering.
                        goodsResults = getVideoGoodsInfo.getResult();
                        // Moves items with a start time ahead of those without. Collections.sort
                        // is stable, so order within each group is kept.
                        Collections.sort(goodsResults, new MyComparator_Sigma());
                        productAdapter.setDataList(goodsResults);
                        fullScreenGoodsListDialog = new FullScreenGoodsListDialog(PlayVideoActivity.this, goodsResults);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, msg);
            }
        });
    }

    /**
     * Sends a GET to the full message URL for this video. It flattens the messages of every data
     * group into one list and feeds that list to both the chat adapter and the danmaku view.
     */
    public void getVideoDanMuku() {
        String url = Constants.SERVER_URL() + "/videoMsg/msgs/" + videoId;
        HttpHelper.HttpGetFullPath(url, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {

                try {
                    videoMsgInfo = GsonUtil.GsonToBean(data, GetVideoMsgInfo.class);

                    if (videoMsgInfo != null) {
                        List<GetVideoMsgInfo.MsgsBean> list = new ArrayList<>();
                        List<GetVideoMsgInfo.DataBean> beanList = videoMsgInfo.getData();
                        // A null data list throws inside the try, and the catch only logs it.
                        for (GetVideoMsgInfo.DataBean bean : beanList) {
                            list.addAll(bean.getMsgs());
                        }

                        chatAdapter.setDataList(list);

                        addDanmakulist(list);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(PlayVideoActivity.this, msg);
            }
        });
    }

    /**
     * Posts a comment signed with the current time, then on success shows it locally in both the
     * danmaku view and the chat list, without reloading. The wait dialog is dismissed in both
     * success and failure.
     */
    public void sendMsg(String msg) {

        TDialogUtil.showWaitUI(this);

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        final String appKey = "YOUR_APP_KEY";
        final String sendMsg = msg;
        final long time = System.currentTimeMillis();

        ReqSendMsg reqSendMsg = new ReqSendMsg();
        // Long.parseLong throws NumberFormatException if videoId is null or non-numeric, before
        // any request is sent.
        reqSendMsg.setVideoItemId(Long.parseLong(videoId));
        reqSendMsg.setMsg(msg);
        // The current playback position is stored with the message. addDanmakulist uses it as the
        // danmaku time when messages are loaded again.
        reqSendMsg.setVideoTime(player.getCurrentPosition());
        // The signature and the stored time share the same time value taken above.
        reqSendMsg.setSign(MD5Generator.aboutAddrSign(reqSendMsg, time));
        reqSendMsg.setTime(time);
        reqSendMsg.setApp_key(appKey);
        HttpHelper.HttpPostJsonNeedUidAndToken("/videoMsg/msg", JSONObject.toJSONString(reqSendMsg), uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(getApplicationContext(), "发送成功");
                TDialogUtil.dismissWaitUI();

                // Clears both inputs, because the text may have come from either the portrait or
                // the landscape field.
                tvMsgInput1.setText("");
                tvMsgInputLand.setText("");
                sendDanmaku(sendMsg);

                // The local chat entry is built from the stored profile and the send time, not
                // from the server's reply.
                GetVideoMsgInfo.MsgsBean msgsBean = new GetVideoMsgInfo.MsgsBean();
                msgsBean.setCreateTime(time);
                msgsBean.setMsg(sendMsg);
                msgsBean.setNickName(mShareUtils.getUserNickName());
                msgsBean.setPicUrl(mShareUtils.getUserAvatar());
                msgsBean.setUserId(mShareUtils.getUserId());

                chatAdapter.add(msgsBean);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(getApplicationContext(), "发送失败，请重试～");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng share SDK, which needs them to finish shares that
        // return from other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yiren:
                // Ignored until getVideoInfo has set yirenId.
                if (!StringUtil.isEmpty(yirenId))
                    YiRenHomeActivity.actionStartNew(this, yirenId);
                break;

            case R.id.tv_yiren_attention:

                // Disabled to block repeat taps. setAttention re-enables it in its finally block
                // or its failure callback.
                tvYirenAttention.setEnabled(false);

                if (isGuanzhu) {
                    setAttention(false);
                } else {
                    setAttention(true);
                }

                break;

            case R.id.iv_car:
                if (CommonTools.isLogin(mShareUtils)) {
                    ShoppingCarActivity.actionStart(this);
                } else {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }
                break;

            case R.id.iv_danmu:

                // Both icons change together, so the portrait and landscape toggles always show
                // the same state. The app_video_danmaku_status case repeats this logic.
                if (isOpenDanmu) {
                    svDanmaku.hide();
                    isOpenDanmu = false;
                    ivDanmu.setImageResource(R.mipmap.z_video_danmu);
                    appVideoDanmakuStatus.setImageResource(R.mipmap.z_video_danmu_heng);
                } else {
                    svDanmaku.show();
                    isOpenDanmu = true;
                    ivDanmu.setImageResource(R.mipmap.z_video_danmu_hl);
                    appVideoDanmakuStatus.setImageResource(R.mipmap.z_video_danmu_hl);
                }
                break;

            case R.id.tv_relation:
                // Shows or hides the video note text.
                if (tvVideoDetail.getVisibility() == View.GONE) {
                    tvVideoDetail.setVisibility(View.VISIBLE);
                } else {
                    tvVideoDetail.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_edit:
                // 打开软键盘
                InputMethodManager imm = (InputMethodManager) tvMsgInput1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The field is made focusable and given focus before showSoftInput, because the
                // keyboard attaches to the focused view.
                tvMsgInput1.setFocusable(true);
                tvMsgInput1.setFocusableInTouchMode(true);
                tvMsgInput1.requestFocus();
                imm.showSoftInput(tvMsgInput1, 0);

                isSoftInputShow = true;
                break;

            case R.id.btn_send_1:
                if (CommonTools.isLogin(mShareUtils)) {
                    // The text is trimmed, so input made only of whitespace counts as empty and is
                    // rejected.
                    String sendText = tvMsgInput1.getText().toString().trim();
                    if (StringUtil.isEmpty(sendText)) {
                        ToastUtil.showShort(mContext, "输入不能为空");
                        return;
                    }
                    // The portrait path hides the keyboard before sending. The landscape path
                    // below sends first, then hides the keyboard and closes its input bar.
                    hideSoftKeyboard();
                    sendMsg(sendText);
                } else {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }


                break;

            case R.id.iv_close:
                rlYingyuan.setVisibility(View.GONE);
                break;

            case R.id.btn_send_land:
                if (CommonTools.isLogin(mShareUtils)) {
                    String sendTextLand = tvMsgInputLand.getText().toString().trim();
                    if (StringUtil.isEmpty(sendTextLand)) {
                        ToastUtil.showShort(mContext, "输入不能为空");
                        return;
                    }

                    sendMsg(sendTextLand);

                    hideSoftKeyboard();
                    llInputviewLand.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }


                break;

            case R.id.ll_qianggou:

                // Portrait is forced before the login check, so the screen rotates back even when
                // the user is sent to log in.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!CommonTools.isLogin(mShareUtils)) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                    return;
                }

                // qiangGouDialog is assigned only by the position callback when a product's start
                // second is reached.
                qiangGouDialog.show();
                break;

            case R.id.app_video_danmaku_edit:
                // Opens the landscape input bar and asks CommonTools to raise the keyboard for it.
                llInputviewLand.setVisibility(View.VISIBLE);
                tvMsgInputLand.requestFocus();
                CommonTools.AutoInput(mContext);
                break;

            case R.id.app_video_danmaku_status:
                if (isOpenDanmu) {
                    svDanmaku.hide();
                    isOpenDanmu = false;
                    ivDanmu.setImageResource(R.mipmap.z_video_danmu);
                    appVideoDanmakuStatus.setImageResource(R.mipmap.z_video_danmu_heng);
                } else {
                    svDanmaku.show();
                    isOpenDanmu = true;
                    ivDanmu.setImageResource(R.mipmap.z_video_danmu_hl);
                    appVideoDanmakuStatus.setImageResource(R.mipmap.z_video_danmu_hl);
                }
                break;

            case R.id.app_video_share:
                showPopopWindow();
                break;

            case R.id.app_video_jubao:
                // Like the purchase and cart buttons, this forces portrait before it shows a
                // dialog or login.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (CommonTools.isLogin(mShareUtils)) {
                    reportDialog.show();
                } else {

                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }
                break;

            case R.id.app_video_car:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (CommonTools.isLogin(mShareUtils)) {
                    ShoppingCarActivity.actionStart(this);
                } else {

                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }
                break;

            case R.id.app_video_qiang:

                // Built only after a non-empty goods response, so a null value means no products
                // arrived.
                if (fullScreenGoodsListDialog == null) {
                    ToastUtil.showShort(getApplicationContext(), "没有星品");
                    return;
                }
                fullScreenGoodsListDialog.show();

                break;
        }
    }


    /**
     * Shows a just-sent comment as the user's own danmaku. Type 10 with own set to true gives
     * priority 1 and a green underline in addDanmakuItem.
     */
    public void sendDanmaku(String content) {
        DanmakuItem item = new DanmakuItem();
        item.content = content;
        // Type 10 is neither 20 nor 21, so the item keeps the scrolling type and no fixed
        // duration.
        item.type = 10;

        addDanmakuItem(item, true);
    }

    /**
     * Turns each loaded message into a danmaku timed at its videoTime, so comments replay at the
     * moment they were posted. Empty text is replaced with a fixed placeholder. Text size is 16 ×
     * (density − 0.6): at density 3.0 that gives 38.4, and at 2.0 it gives 22.4.
     */
    private void addDanmakulist(List<GetVideoMsgInfo.MsgsBean> msgsBeanList) {
        for (GetVideoMsgInfo.MsgsBean msgsBean : msgsBeanList) {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);

            if (StringUtil.isEmpty(msgsBean.getMsg())) {
                danmaku.text = "你看不见我～";
            } else {
                danmaku.text = msgsBean.getMsg();
            }
            danmaku.padding = 5;
            // Priority 1 is the same value addDanmakuItem gives to the user's own items.
            danmaku.priority = 1;  // 一定会显示
            danmaku.isLive = false;
            danmaku.setTime(msgsBean.getVideoTime());
            danmaku.textSize = 16f * (mParser.getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = getResources().getColor(R.color.light_grey7);
            danmaku.textShadowColor = Color.DKGRAY;

            svDanmaku.addDanmaku(danmaku);
        }
    }

    /**
     * Builds one danmaku from an item. Type 21 becomes a fixed-top comment lasting 5000 ms,
     * preceded by five empty placeholders when its text is non-empty. Priority is 0 only for
     * type-10 items not sent by this user. A negative create_time is replaced by the view's
     * current time, plus 500 ms for the user's own items.
     */
    private void addDanmakuItem(DanmakuItem item, boolean own) {
        if (item == null)
            return;

        int type = BaseDanmaku.TYPE_SCROLL_RL;
        int color = Color.DKGRAY;
        int duration = 0;

        if (item.type == 21) {
            // 默认占位弹幕
            if (!StringUtils.isEmpty(item.content)) {
                // Dummy items have empty content, so their own calls skip this loop and recursion
                // stops one level deep. One type-21 item with text adds six danmaku in total.
                for (int i = 0; i < 5; i++)
                    addDanmakuItem(newDummyItem(), false);
            }

            type = BaseDanmaku.TYPE_FIX_TOP;
            duration = 5000;

        } else if (item.type == 20) {

        }

        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(type);
        // onDestroy sets svDanmaku to null, so calls that arrive after destruction return here.
        if (danmaku == null || svDanmaku == null)
            return;

        Logger.d(TAG, "Add danmaku: " + item.content);

        int priority = item.type == 10 && !own ? 0 : 1;  // 一定会显示, 一般用于本机发送的弹幕
        long stime = item.create_time;
        if (stime < 0) {
            stime = svDanmaku.getCurrentTime();
            if (own)
                stime += 500; // 修正自己发的消息的时间
        }

        danmaku.text = item.content;
        danmaku.padding = 5;
        danmaku.priority = (byte) priority;
        danmaku.isLive = false;
        danmaku.setTime(stime);
        danmaku.textSize = 16f * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = getResources().getColor(R.color.light_grey7);
        danmaku.textShadowColor = color;

        // Only type 21 sets a duration, so the other types use the context's default timing.
        if (duration > 0)
            danmaku.setDuration(new Duration(duration));
        if (own)
            danmaku.underlineColor = Color.GREEN;

        svDanmaku.addDanmaku(danmaku);
    }

    private DanmakuItem newDummyItem() {
        DanmakuItem item = new DanmakuItem();
        item.content = "";
        item.type = 21;

        return item;
    }

    /**
     * Stores the new intent so getIntent returns it. videoId is read only in init, so this alone
     * does not change what is playing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Pauses everything that resumes in onResume: the player, the wake lock (released only if
     * held) and the danmaku view (paused only once prepared).
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();

        if (wl != null && wl.isHeld())
            wl.release();

        if (svDanmaku != null && svDanmaku.isPrepared())
            svDanmaku.pause();
    }

    /**
     * Also refreshes the cart badge for logged-in users, so the count is current after returning
     * from the cart or login screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();

        if (wl != null && !wl.isHeld())
            wl.acquire();

        if (svDanmaku != null && svDanmaku.isPrepared() && svDanmaku.isPaused())
            svDanmaku.resume();

        if (CommonTools.isLogin(mShareUtils)) {
            loadCarCount();
        }
    }

    /**
     * Abandons the audio focus requested in getContentId. It releases the danmaku view and sets it
     * to null, which makes later addDanmakuItem calls return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        if (player != null)
            player.onDestroy();

        if (svDanmaku != null) {
            // dont forget release!
            svDanmaku.release();
            svDanmaku = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {

        // The landscape input bar closes first. Only when it is hidden can the player consume the
        // press, and only then does the activity finish.
        if (llInputviewLand.getVisibility() == View.VISIBLE) {
            llInputviewLand.setVisibility(View.GONE);
        } else {
            if (player != null && player.onBackPressed()) {
                return;
            }

            super.onBackPressed();
        }
    }

    /**
     * Posts a signed request for the user's cart count. The badge changes only when the reply
     * reports success with a non-null result, and failures are silently ignored.
     */
    private void loadCarCount() {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqGetCarlist getCarlist = new ReqGetCarlist();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        getCarlist.setUser(userBean);
        getCarlist.setSign(MD5Generator.aboutAddrSign(getCarlist, time));
        getCarlist.setTime(time);
        getCarlist.setAppKey(appKey);


        HttpHelper.HttpPostJsonForMyShop("/buy/cart/listCount.do", JSONObject.toJSONString(getCarlist), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCarCount resCarCount = FastJsonUtil.JsonToBean(data, ResCarCount.class);
                if (resCarCount.isSuccess()) {
                    if (badgeView != null && resCarCount.getResult() != null) {
                        badgeView.setBadgeCount(resCarCount.getResult().getCount());
                    }

                }

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private Dialog mShareDialog;
    private VideoReportDialog reportDialog;

    /**
     * Shares a detail link built from videoId, using the title and note from getVideoInfo.
     * Portrait uses ShareDialog and any other orientation uses FullScreenShareDialog. Success
     * dismisses the dialog, and only the portrait dialog toasts on cancel.
     */
    public void shareShow() {
        String title = mTitle;
        String content = mContent;

        String url = "http://share.video.example/video_detail/" + videoId;

        if (Configuration.ORIENTATION_PORTRAIT == player.getScreenOrientation()) {

            mShareDialog = new ShareDialog(
                    mContext,
                    title,                         //标题
                    content,                  //说明
                    null,
                    url,                                      //链接
                    new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(mContext, "分享成功");
                            // Reads the field when the callback runs, so it dismisses the most
                            // recently created share dialog.
                            mShareDialog.dismiss();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShort(mContext, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(mContext, "取消分享");
                        }
                    });
            mShareDialog.show();

        } else {

            mShareDialog = new FullScreenShareDialog(
                    mContext,
                    title,                         //标题
                    content,                       //说明
                    null,
                    url,                           //链接
                    new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showShort(mContext, "分享成功");
                            mShareDialog.dismiss();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShort(mContext, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    });
            mShareDialog.show();
        }


    }

    /**
     * Builds the drop-down popup with its three entries and the adapter that getVideoInfo and
     * videoColl later update. The popup is sized at 100 × 80 dp.
     */
    public void initDropPop() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);

        popopBeens = new ArrayList<>();
        PopopBean p1 = new PopopBean(R.mipmap.share1, "分享");
        PopopBean p2 = new PopopBean(R.mipmap.shoucang, "收藏");
        PopopBean p3 = new PopopBean(R.mipmap.z_video_jvbao, "举报");
        popopBeens.add(p1);
        popopBeens.add(p2);
        popopBeens.add(p3);
        RecyclerView rc = (RecyclerView) convertView.findViewById(R.id.rc);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc.setLayoutManager(manager);
        adaper = new MyAdapter(popopBeens);
        rc.setAdapter(adaper);
        // Alpha 0x10 makes the 1.5 dp divider a faint white line.
        setDividerLineOfRecyclerView(this, rc, 0x10FFFFFF, 1.5f);

        cus = new CustomPopWindow.PopupWindowBuilder(this)
                .size(PixelUtil.dp2px(mContext, 100), PixelUtil.dp2px(mContext, 80))
                .setView(convertView)
                .create();
    }

    public void showPopopWindow() {
        // The negative x offset of 80 dp shifts the popup left of the share icon so it stays on
        // screen.
        cus.showAsDropDown(appVideoShare, -PixelUtil.dp2px(mContext, 80), PixelUtil.dp2px(mContext, 0));
    }

    /**
     * Toggles the video's collect state on the server. canCollClick is false until video info
     * loads and while a request is pending, so taps in those windows do nothing. The signed
     * GoodsCollBean is copied into a flat CollectVo for the JSON body. On success the local state
     * flips and a CollEvent is posted.
     */
    private void videoColl() {

        if (adaper.isCanCollClick()) {

            long uid = mShareUtils.getUserId();
            String token = mShareUtils.getUserToken();
            GoodsCollBean goodsCollBean = new GoodsCollBean();
            GoodsCollBean.CollectVo collectVo = new GoodsCollBean.CollectVo();
            collectVo.setAgent(yirenId);
            collectVo.setFollowd(videoId);
            collectVo.setUserId(uid + "");
            goodsCollBean.setCollectVo(collectVo);
            long time = System.currentTimeMillis();
            // The signature covers the nested bean and the time. That same time is then stored and
            // copied into the flat body.
            String sign1 = SignUtils.getSignFromObjAndTime(goodsCollBean, time);
            goodsCollBean.setSign(sign1);
            goodsCollBean.setTime(time);
            goodsCollBean.setApp_key("YOUR_APP_KEY");
            CollectVo coll = new CollectVo();
            coll.setApp_key(goodsCollBean.getApp_key());
            coll.setSign(goodsCollBean.getSign());
            coll.setTime(goodsCollBean.getTime());
            coll.setAgent(goodsCollBean.getCollectVo().getAgent());
            coll.setUserId(goodsCollBean.getCollectVo().getUserId());
            coll.setFollowd(goodsCollBean.getCollectVo().getFollowd());
            String json = JSONObject.toJSONString(coll);
            // Blocks further collect taps until one of the callbacks below re-enables them.
            adaper.setCanCollClick(false);
            HttpHelper.HttpPostJsonNeedUidAndToken("/user/videos/collect", json, uid, token, this, new HttpCallBack() {
                @Override
                public void onSuccess(String msg, String data) {
                    adaper.setCanCollClick(true);
                    CollEvent collEvent = new CollEvent();
                    collEvent.setStyle("videos");
                    collEvent.setStarId(yirenId);
                    collEvent.setId(mShareUtils.getUserId() + "");
                    // The icon, title and toast are chosen from isColled, which then flips with
                    // the server's toggle.
                    if (isColled) {
                        popopBeens.get(1).setSrcId(R.mipmap.shoucang);
                        popopBeens.get(1).setTitle("收藏");
                        ToastUtil.showShort(PlayVideoActivity.this, "取消收藏成功");
                    } else {
                        popopBeens.get(1).setSrcId(R.mipmap.shoucang_nor);
                        popopBeens.get(1).setTitle("取消收藏");
                        ToastUtil.showShort(PlayVideoActivity.this, "收藏成功");
                    }
                    isColled = !isColled;
                    // Posted after the local flag flips, so subscribers are notified only when the
                    // server accepted the toggle.
                    EventBus.getDefault().post(collEvent);
                    adaper.notifyDataSetChanged();
                    adaper.setCanCollClick(true);
                }

                @Override
                public void onFailure(String msg) {
                    adaper.setCanCollClick(true);
                    // isColled has not flipped on failure, so the message names the action that
                    // was attempted.
                    if (isColled) {
                        ToastUtil.showShort(PlayVideoActivity.this, "取消收藏失败");
                    } else {
                        ToastUtil.showShort(PlayVideoActivity.this, "收藏失败");
                    }
                }
            });


        }
    }

    @InjectView(R.id.ll_yiren)
    LinearLayout llYiren;
    private MyAdapter adaper;

    /**
     * Adapter for the popup entries. canCollClick starts false and doubles as the guard for
     * collect requests.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean canCollClick = false;

        public MyAdapter(ArrayList<PopopBean> popopBeens) {
            this.popopBeens = popopBeens;
        }

        private final ArrayList<PopopBean> popopBeens;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PlayVideoActivity.this).inflate(R.layout.pop_item, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.setData(popopBeens.get(position), position);
        }

        @Override
        public int getItemCount() {
            return popopBeens.size();
        }

        public boolean isCanCollClick() {
            return canCollClick;
        }

        public void setCanCollClick(boolean canCollClick) {
            this.canCollClick = canCollClick;
        }

        public ArrayList<PopopBean> getPopopBeens() {
            return popopBeens;
        }

        /**
         * Copies only the index-1 title and icon from the given list into the adapter's own list.
         * Both lists need at least two entries, or get(1) throws IndexOutOfBoundsException.
         */
        public void setPopopBeens(ArrayList<PopopBean> popopBeens) {

            this.popopBeens.get(1).setTitle(popopBeens.get(1).getTitle());
            this.popopBeens.get(1).setSrcId(popopBeens.get(1).getSrcId());
            notifyDataSetChanged();
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout ll;
        ImageView iv;

        public MyHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll = (LinearLayout) itemView.findViewById(R.id.pop_item_ll);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }

        /**
         * The bound position picks the action: 0 shares, 1 collects and 2 opens the report dialog.
         * Unlike the app_video_jubao button, this report path neither checks login nor forces
         * portrait.
         */
        public void setData(PopopBean popopBean, final int position) {
            iv.setImageResource(popopBean.getSrcId());
            tv.setText(popopBean.getTitle());
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (position) {
                        case 0:
                            shareShow();
                            break;
                        case 1:
                            videoColl();
                            break;
                        case 2:
                            if (reportDialog != null) {
                                reportDialog.show();
                            }
                            break;
                    }
                }
            });
        }
    }


    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.tv_title_small)
    TextView tvTitleSmall;

    /**
     * Converts the height from dp to px with rounding. 1.5 dp at density 3.0 gives 4.5 + 0.5,
     * which is 5 px; at density 2.0 it gives 3.5, which is 3 px.
     */
    public void setDividerLineOfRecyclerView(Context context, RecyclerView rc, int color, float height) {
        float scale = context.getResources().getDisplayMetrics().density;
        int dpHeight = (int) (height * scale + 0.5f);
        MyDividerLine dividerLine = new MyDividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(dpHeight);
        dividerLine.setColor(color);
        rc.addItemDecoration(dividerLine);
    }

    /**
     * Follows and unfollows through the same request; only starId is sent. isAddAttention only
     * picks the local icon, state, toast and event status after an "ok" reply. The button is
     * re-enabled on every path, including exceptions.
     */
    public void setAttention(final boolean isAddAttention) {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();

        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", yirenId);
        HttpHelper.HttpGetNeedUidAndToken("/user/follow", paramsInfo, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {

                try {
                    StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data, StarHomeInfo.class);
                    if ("ok".equals(starHomeInfo.getStatus())) {
                        AttentionEvent attentionEvent = new AttentionEvent();
                        attentionEvent.setStarId(yirenId);
                        if (isAddAttention) { //加关注的操作，状态200
                            attentionEvent.setStatus(AttentionEvent.ATTENTION_ADD);
                            ToastUtil.showShort(mContext, "关注成功");
                            isGuanzhu = true;
                            tvYirenAttention.setImageResource(R.mipmap.yiguanzhu_ship);

                        } else { //取消关注的操作，状态400
                            attentionEvent.setStatus(AttentionEvent.ATTENTION_DEL);
                            ToastUtil.showShort(mContext, "取消关注成功");
                            isGuanzhu = false;
                            tvYirenAttention.setImageResource(R.mipmap.guanzhu_ship);
                        }
                        // Lets other screens update the owner's follow state without reloading.
                        EventBus.getDefault().post(attentionEvent);
                    } else {
                        ToastUtil.showShort(mContext, "数据出错");
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                } finally {
                    tvYirenAttention.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, " 网络异常");

                tvYirenAttention.setEnabled(true);
            }
        });
    }

    @InjectView(R.id.tv_play)
    ImageView tvPlay;

    /**
     * Orders items with starttime > 0 before items with starttime < 1 and treats all other pairs
     * as equal. Sorting start times [0, 30, 0, 10] stably gives [30, 10, 0, 0].
     */
    public class MyComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            VideoGoodsResultInfo resultInfo1 = (VideoGoodsResultInfo) lhs;
            VideoGoodsResultInfo resultInfo2 = (VideoGoodsResultInfo) rhs;
            return resultInfo1.getStarttime() > 0 && resultInfo2.getStarttime() < 1 ? -1 : (resultInfo1.getStarttime() < 1 && resultInfo2.getStarttime() > 0 ? 1 : 0);
        }
    }


    /**
     * Same ordering as MyComparator, for the product type that getVideoGoods_Sigma sorts. Timed
     * products come first, so the list shows those that can trigger the purchase banner at the
     * top.
     */
    public class MyComparator_Sigma implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            GetVideoGoods_Sigma.ResultBean resultInfo1 = (GetVideoGoods_Sigma.ResultBean) lhs;
            GetVideoGoods_Sigma.ResultBean resultInfo2 = (GetVideoGoods_Sigma.ResultBean) rhs;
            return resultInfo1.getStarttime() > 0 && resultInfo2.getStarttime() < 1 ? -1 : (resultInfo1.getStarttime() < 1 && resultInfo2.getStarttime() > 0 ? 1 : 0);
        }
    }
}
