/*
 * Shows one product, with its banner, price, stock, spec dialogs, a tall detail image and a paged
 * comment list. The goods id, agent id and list position come from the launching intent. From
 * those, init starts three requests: the product, the agent's profile and the first comment page.
 * The page scrolls as a whole until the first tab bar reaches the top of the outer scroll view. At
 * that point the upper part is hidden and a second tab bar is shown. hideFazhi, measured in
 * onWindowFocusChanged, is the offset for that switch, and isScrollDown, set by drags on the
 * detail image, decides when the upper part comes back. The spec id, count and stock written by
 * the dialogs feed the cart and buy buttons. The collect toggle goes through a server call and is
 * broadcast on EventBus.
 */
package com.brilavan.superstar.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.GoodsCommentAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.coll.CollEvent;
import com.brilavan.superstar.entity.coll.CollQuerryGodsBean;
import com.brilavan.superstar.entity.coll.CollectVo;
import com.brilavan.superstar.entity.goodsinfo.CommentInfo;
import com.brilavan.superstar.entity.goodsinfo.GoodsCommentBean;
import com.brilavan.superstar.entity.mall.ReqGetGoodsDetail;
import com.brilavan.superstar.entity.mall.ResGoodsDetail;
import com.brilavan.superstar.entity.mall.ResGoodsDetail_Sigma;
import com.brilavan.superstar.entity.shopcar.ReqAddGoodsToCarNew;
import com.brilavan.superstar.entity.star.StarHomeInfo;
import com.brilavan.superstar.event.ShiXiaoEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.goodsdetail.MyInnerScrollView;
import com.brilavan.superstar.sigma.goodsdetail.MyOutScrollView;
import com.brilavan.superstar.sigma.goodsdetail.ProgressTarget;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.GoodsDetailQiangSelectDialog;
import com.brilavan.superstar.widget.dialog.GoodsDetailSelectDialog;
import com.brilavan.superstar.widget.dialog.ShareDialog;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.adapter.StaticPagerAdapter;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * onClick dispatches on the view id for every clickable view that init registers with this
 * activity.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.fl_image)
    FrameLayout fl_image;
    @InjectView(R.id.iv_largeimage)
    LargeImageView iv_largeimage;
    @InjectView(R.id.iv_top_img)
    RollPagerView ivTopImg;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.tv_comm_price)
    TextView tvCommPrice;
    @InjectView(R.id.tv_comm_old_price)
    TextView tvCommOldPrice;
    @InjectView(R.id.tv_yunfei)
    TextView tvYunfei;
    @InjectView(R.id.tv_yun)
    TextView tvYun;
    @InjectView(R.id.tv_kucun)
    TextView tvKucun;
    @InjectView(R.id.tv_ku)
    TextView tvKu;
    @InjectView(R.id.iv_mall_logo)
    ImageView ivMallLogo;
    @InjectView(R.id.tv_mall_name)
    TextView tvMallName;
    @InjectView(R.id.tv_go_shop)
    TextView tvGoShop;
    @InjectView(R.id.tv_guige)
    TextView tvGuige;
    @InjectView(R.id.ll_select)
    LinearLayout llSelect;
    @InjectView(R.id.rb_goods)
    RadioButton rbGoods;
    @InjectView(R.id.rb_comment)
    RadioButton rbComment;
    @InjectView(R.id.rb_goods_2)
    RadioButton rb_goods_2;
    @InjectView(R.id.rb_comment_2)
    RadioButton rb_comment_2;
    @InjectView(R.id.rg_detail)
    RadioGroup rgDetail;
    @InjectView(R.id.rg_detail_2)
    RadioGroup rg_detail_2;
    @InjectView(R.id.rcl_comment)
    LRecyclerView rclComment;
    @InjectView(R.id.fl_detail)
    FrameLayout flDetail;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.tv_shop_cart)
    TextView tv_shop_cart;
    /**
     * The collect toggle is disabled until the product reply sets its state, and again while a
     * collect request is pending.
     */
    @InjectView(R.id.tv_shop_coll)
    ImageView tv_shop_coll;
    @InjectView(R.id.ll_coll)
    LinearLayout ll_coll;
    @InjectView(R.id.tv_in_car)
    TextView tvInCar;
    @InjectView(R.id.tv_goto_car)
    TextView tvGotoCar;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.fl_comment)
    FrameLayout flComment;
    @InjectView(R.id.ringProgressBar)
    RingProgressBar ringProgressBar;
    @InjectView(R.id.innerScrollView)
    MyInnerScrollView innerScrollView;
    @InjectView(R.id.outScrollView)
    MyOutScrollView outScrollView;
    @InjectView(R.id.ll_part1)
    LinearLayout ll_part1;
    @InjectView(R.id.ll_xiangqing2)
    LinearLayout ll_xiangqing2;
    @InjectView(R.id.ll_xiangqing)
    LinearLayout ll_xiangqing;

    private static final int THRESHOLD_Y_INNERSCROLLVIEW = 20;   //内部滚动距离阈值

    /**
     * The same reply is parsed into two shapes. The Sigma form drives the display, and this plain
     * form is read only in dealShixiao for the shelf status.
     */
    private ResGoodsDetail goodsDetail;
    private ResGoodsDetail_Sigma goodsDetail_Sigma;
    /**
     * Both dialogs are null until the product reply succeeds, which is why onClick tests them
     * before showing.
     */
    private Dialog mGoodsSelectDialog;
    private Dialog mGoodsQiangGouDialog;
    private GoodsCommentAdapter goodsCommentAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Stock is held as a decimal string: first the sum over all specs, then the chosen spec's
     * value from a dialog. onClick parses it with Integer.parseInt.
     */
    private String goodsKuCun;
    private long goodsId = 0;
    private int goodsVer = 0;
    /**
     * 0 means no spec has been chosen yet. While it is 0, the cart and buy buttons open a spec
     * dialog instead of acting.
     */
    private int stockId = 0;  //规格...
    private int goodsCount = 1;
    /**
     * init overwrites this with the intent extra, defaulting to 0, and dealShixiao sends it in
     * ShiXiaoEvent.
     */
    private int position = -2;
    private String yirenId;
    private String mTitle;


    /**
     * This is the next comment page to request. addItems advances it only when a page returns
     * items, so a failed or empty request is retried with the same number.
     */
    private int mPage = 1;  //评论页码
    /**
     * This is replaced in init by a screen-based height and, once the detail image is measured, by
     * the image height scaled to the screen width.
     */
    private int heightOfGodsDetail = 100;  //商品详情高
    private int heightOfCommentDetail = 100;  //评论高
    private Dialog mShareDialog;
    /**
     * These defaults hold only until init reads the real display size.
     */
    private int heightOfScreen = 1080;  //屏幕高
    private int widthOfScreen = 720;  //屏幕宽
    private boolean isColled = false;
    private boolean isSvToBottom = false; //外部scrollview是否已经滑倒最下面了
    /**
     * Both arrays are refilled by getLocationInWindow; index 1 holds the y coordinate in window
     * pixels.
     */
    private int[] top_outScrollView = new int[2];  //外部 scrollview 在窗口中的位置
    private int[] top_rgDetail = new int[2];  //radiogroup 在窗口中的位置
    private boolean isPart1Hides = false;  //外部scrollview的part1是否已经隐藏了
    /**
     * The large starting value keeps part1 visible until onWindowFocusChanged replaces it with the
     * measured offset of the tab bar.
     */
    private int hideFazhi = 10000;  //隐藏part1的滚动触发值
    private List<GoodsCommentBean> commentInfoList;


    private int innerScrollY;  //内部 scrollview 滚过的距离
    private int outerScrollY;  //外部 scrollview 滚过的距离
    private float outerScroll_LastY;  //外部scrollview上一个Y坐标
    private float innerScroll_LastY;  //内部scrollview上一个Y坐标
    private float largeimg_LastY;  //LargeImageView上一个Y坐标
    /**
     * True while a finger on the detail image is below its touch-down point. The outer overscroll
     * listener reads it to decide when to restore part1.
     */
    private boolean isScrollDown;  //向下滚动
    private boolean isDealingShow = true;  //正在处理显示

    /**
     * Without a position extra, init reads position 0.
     */
    public static void actionStart(Context context, long goodsId, String yirenId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("yirenId", yirenId);
        context.startActivity(intent);
    }

    /**
     * The position is sent back in ShiXiaoEvent when the product turns out to be off the shelf.
     */
    public static void actionStart(Context context, long goodsId, String yirenId, int position) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("yirenId", yirenId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_goods_detail_sigma;
    }

    /**
     * Only the group and its direct children are set to GONE; grandchildren keep their own
     * visibility but are not drawn, because an ancestor is gone.
     */
    public void hideAllView(ViewGroup viewGroup){
        viewGroup.setVisibility(View.GONE);
        for(int i=0; i<viewGroup.getChildCount(); i++){
            viewGroup.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Listeners are attached before any request or scroll, so the first outer scroll can
        // already hide part1.
        setScrollViewConflict();

        // goodsId and yirenId must be read before the three requests below, since each request
        // builds its URL or body from them.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        yirenId = getIntent().getStringExtra("yirenId");
        position = getIntent().getIntExtra("position", 0);
        tvNoDate.setText("没有评论～快去购买评论吧");
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        tv_shop_cart.setOnClickListener(this);
        tv_shop_coll.setOnClickListener(this);
        ll_coll.setOnClickListener(this);
        tvInCar.setOnClickListener(this);
        tvGotoCar.setOnClickListener(this);
        tvGoShop.setOnClickListener(this);
        // ORing the strike-through flag into the existing flags keeps antialiasing and any other
        // paint flags intact.
        tvCommOldPrice.getPaint().setFlags(tvCommOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The adapter exists before loadGoodsDetail so that the product reply can call setImgs on
        // it.
        rollViewPagerAdapter = new RollViewPagerAdapter();
        ivTopImg.setAdapter(rollViewPagerAdapter);

        final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) flDetail.getLayoutParams();
        heightOfScreen = PixelUtil.getDisplayHeightPixels(this);  //屏幕高
        widthOfScreen = PixelUtil.getDisplayWidthPixels(this);  //屏幕宽
        // Before the image size is known, the detail area is sized to the screen height minus 110
        // dp in pixels. For example, a 1920-pixel screen where 110 dp converts to 330 pixels gives
        // 1590. The comment tab reuses this value.
        heightOfGodsDetail = PixelUtil.getDisplayHeightPixels(this)-PixelUtil.dip2px(this, 110);
        heightOfCommentDetail = heightOfGodsDetail;
        linearParams.height = heightOfGodsDetail;
        flDetail.setLayoutParams(linearParams);
        commentInfoList = new ArrayList<>();
        // The adapter receives commentInfoList, and new pages reach the screen through
        // goodsCommentAdapter.addAll. LRecyclerViewAdapter wraps it so that the list can show a
        // loading footer.
        goodsCommentAdapter = new GoodsCommentAdapter(mContext, commentInfoList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(goodsCommentAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclComment.setLayoutManager(linearLayoutManager);
        rclComment.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off, so comments only grow through load-more.
        rclComment.setPullRefreshEnabled(false);
        rclComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer state doubles as an in-flight flag: while it is Loading, further
                // load-more triggers return early. Every reply path in requestMoreCommentData sets
                // the footer back to Normal or TheEnd.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclComment);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(GoodsDetailActivity.this, rclComment, 0, LoadingFooter.State.Loading, null);

                requestMoreCommentData(mPage);
            }
        });
        // The two tab groups switch the same containers, and rg_detail_2 is the bar shown while
        // part1 is hidden, so a tab added to one needs the same case in the other.
        rgDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods:
                        // Each tab resizes flDetail to fit what it shows: the measured image
                        // height for goods, or the screen-based height for comments.
                        reSetHeightOf_flDetail(heightOfGodsDetail);
                        fl_image.setVisibility(View.VISIBLE);
                        flComment.setVisibility(View.GONE);
                        break;
                    case R.id.rb_comment:
                        reSetHeightOf_flDetail(heightOfCommentDetail);
                        fl_image.setVisibility(View.GONE);
                        flComment.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
        rg_detail_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods_2:
                        reSetHeightOf_flDetail(heightOfGodsDetail);
                        fl_image.setVisibility(View.VISIBLE);
                        flComment.setVisibility(View.GONE);
                        break;
                    case R.id.rb_comment_2:
                        reSetHeightOf_flDetail(heightOfCommentDetail);
                        fl_image.setVisibility(View.GONE);
                        flComment.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        iv_largeimage.setEnabled(true);
        // Returning 1 for both bounds pins the scale, so zoom gestures have no range to act in.
        iv_largeimage.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView largeImageView, int imageWidth,
                                     int imageHeight, float suggestMinScale) {
                return 1;
            }

            @Override
            public float getMaxScale(LargeImageView largeImageView, int imageWidth,
                                     int imageHeight, float suggestMaxScale) {
                return 1;
            }
        });
        // The toggle stays disabled until dealColl runs with the collection state from the product
        // reply.
        tv_shop_coll.setEnabled(false);
        loadGoodsDetail();
        loadUserInfo();
        // mPage is reset to 1 so that the first request fetches page one.
        mPage = 1;
        requestMoreCommentData(mPage);
    }
    
    /**
     * This only logs the outer scroll offset with a caller tag for debugging touch handling.
     */
    public void logTemp(String str){
        Logger.sys("#########################################################","");
        Logger.sys(str+"-outerScrollY",outerScrollY);
    }

    //处理内外scrollview冲突
    private void setScrollViewConflict(){
        //设置内部scrollview的滚动监听
        innerScrollView.setOnScrollChangedListener(new MyInnerScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This caches the inner scroll offset reported by the inner view itself, rather
                // than the callback arguments.
                innerScrollY = innerScrollView.getNowScrollY();
                System.out.println("innerScrollY="+innerScrollY+"【OnScrollChanged】:"+"scrollY="+scrollY+",oldScrollY="+oldScrollY);
            }
        });

        //设置外部scrollview的滚动监听
        outScrollView.setOnOverScrolledListener(new MyOutScrollView.OnOverScrolledListener() {
            @Override
            public void onOverScrollChanged(View v, int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // Window positions are refreshed on each callback. Here top_outScrollView is
                // filled from ivBack, while onWindowFocusChanged fills it from outScrollView.
                outerScrollY = outScrollView.getNowScrollY();
                ivBack.getLocationInWindow(top_outScrollView);
                rgDetail.getLocationInWindow(top_rgDetail);
                System.out.println("outerScrollY="+outerScrollY+"【OnScrollChanged】:"+"scrollY="+scrollY);

                // Reaching hideFazhi means the first tab bar has hit the top. part1 and that bar
                // are removed, and the second bar is shown so the tabs stay visible. For example,
                // with hideFazhi 800, a scrollY of 800 triggers the switch.
                if(scrollY>=hideFazhi){
                    ll_part1.setVisibility(View.GONE);
                    rgDetail.setVisibility(View.GONE);
                    ll_xiangqing2.setVisibility(View.VISIBLE);
                    isPart1Hides = true;
                }
                // Restoring needs all three conditions: part1 is hidden, the outer view is back at
                // offset 0 (the detail area's top once part1 is gone), and the last drag on the
                // detail image went downward.
                if(isPart1Hides && outerScrollY==0 && isScrollDown){
                    isPart1Hides = false;
                    outScrollView.setBateVelocity(1);
                    ll_part1.setVisibility(View.VISIBLE);
                    ll_xiangqing2.setVisibility(View.GONE);
                    rgDetail.setVisibility(View.VISIBLE);
                    // Restoring part1 adds its height above the content again. Scrolling to one
                    // pixel short of hideFazhi keeps the content under the finger where it was.
                    outScrollView.scrollTo(0, hideFazhi-1);
                }

            }
        });
        outScrollView.setOnScrollChangedListener(new MyOutScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        // isSvToBottom just mirrors the outer view's own bottom detection.
        outScrollView.setScrollToBottomListener(new MyOutScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                isSvToBottom = true;
            }

            @Override
            public void onNotScrollToBottom() {
                isSvToBottom = false;
            }
        });
        // Touches on the image frame are only logged. Returning false leaves the event to the
        // image and scroll views.
        fl_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("【fl_image-ACTION_MOVE===========】:");
                        logTemp("fl_image");
                        break;
                    default:
                }


                return false; //返回false表示没用处理，一直传递下去
            }
        });
        //记录LargeImageView上的滑动方向
        iv_largeimage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down point is kept as the reference for every following move.
                        largeimg_LastY = event.getY();
                        outScrollView.setBateVelocity(1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float nowY = event.getY();
                        // Direction is measured from the down point, not the previous move. With a
                        // down at y 300, moves to 340 and then 320 both count as downward; only a
                        // move to 290 turns it off.
                        if((nowY-largeimg_LastY)>0){
                            isScrollDown = true;
                        }else{
                            isScrollDown = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger clears the flag, so a later overscroll to the top
                        // cannot restore part1 from a stale drag.
                        isScrollDown = false;
                        break;
                    default:
                }
                return false; //返回false表示没用处理，一直传递下去
            }
        });

        outScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if(action==MotionEvent.ACTION_DOWN){
                    // The down position is recorded, and the listener still returns false so the
                    // scroll view handles the gesture itself.
                    outerScroll_LastY = event.getY();
                }

                if(action==MotionEvent.ACTION_MOVE){
                    logTemp("outScrollView");
                }

                return false; //返回false表示没用处理，一直传递下去
            }
        });
    }
    private RollViewPagerAdapter rollViewPagerAdapter;

    /**
     * A wait dialog is shown, and both callback paths dismiss it. The request carries the goods
     * id, user id and agent id. The same time value is passed to the signer and stored on the
     * request.
     */
    public void loadGoodsDetail() {
        TDialogUtil.showWaitUI(this);
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqGetGoodsDetail reqGoodsDetail = new ReqGetGoodsDetail();
        ReqGetGoodsDetail.Goods goodsBean = new ReqGetGoodsDetail.Goods();
        goodsBean.setId(goodsId);
        ReqGetGoodsDetail.User userBean = new ReqGetGoodsDetail.User();
        userBean.setUserId("" + mShareUtils.getUserId());
        userBean.setAgent(yirenId);
        reqGoodsDetail.setGoods(goodsBean);
        reqGoodsDetail.setUser(userBean);
        reqGoodsDetail.setSign(MD5Generator.aboutAddrSign(reqGoodsDetail, time));
        reqGoodsDetail.setTime(time);
        reqGoodsDetail.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/goods/get.do", JSONObject.toJSONString(reqGoodsDetail), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // The reply is parsed twice, once for each model. A parse failure in either
                    // throws into the catch below.
                    goodsDetail = GsonUtil.GsonToBean(data, ResGoodsDetail.class);
                    goodsDetail_Sigma = GsonUtil.GsonToBean(data, ResGoodsDetail_Sigma.class);
                    // When success is false, nothing is filled in and the wait dialog is still
                    // dismissed.
                    if (goodsDetail_Sigma.isSuccess()) {
                        // The version is kept for the cart and order requests; it stays 0 if this
                        // branch never runs.
                        goodsVer = goodsDetail_Sigma.getResult().getVer();

                        //TopImg切换图片使用LoopPlay的图片地址
                        if(goodsDetail_Sigma.getResult().getImages().getLoopPlay()!=null){
                            List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.LoopPlayBean.ImagesBeanX> images = goodsDetail_Sigma.getResult().getImages().getLoopPlay().getImages();
                            List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> detailBee = conVertImagesBeanX2ImagesBean(images);
                            rollViewPagerAdapter.setImgs(detailBee);
                        }else{
                            List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> detailBee = goodsDetail_Sigma.getResult().getImages().getDetail().getImages();
                            rollViewPagerAdapter.setImgs(detailBee);
                        }

                        // The first detail image is required. An empty detail list throws here,
                        // and the catch then skips title, prices, stock and both dialogs.
                        final String url = goodsDetail_Sigma.getResult().getImages().getDetail().getImages().get(0).getUrl();

                        // The image is downloaded to a file instead of decoded, so it can be
                        // handed to LargeImageView through FileBitmapDecoderFactory.
                        // ProgressTarget relays byte progress to the ring.
                        Glide.with(mContext)
                                .load(url)
                                .downloadOnly(new ProgressTarget<String, File>(url,null) {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        ringProgressBar.setVisibility(View.VISIBLE);
                                        ringProgressBar.setProgress(0);
                                    }

                                    @Override
                                    public void onProgress(long bytesRead, long expectedLength) {
                                        // The percentage is bytes read over expected length. For
                                        // example, 300000 of 1200000 gives 25, and a negative
                                        // length leaves the ring at 0.
                                        int p = 0;
                                        if(expectedLength>=0){
                                            p = (int) (100 * bytesRead / expectedLength);
                                        }
                                        ringProgressBar.setProgress(p);
                                    }

                                    @Override
                                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                        super.onResourceReady(resource, glideAnimation);

                                        BitmapFactory.Options options=new BitmapFactory.Options();
                                        // inJustDecodeBounds makes decodeFile fill only outWidth
                                        // and outHeight, without allocating pixels.
                                        options.inJustDecodeBounds=true;
                                        String imgPath=resource.getAbsolutePath();

                                        BitmapFactory.decodeFile(imgPath, options);
                                        int widthOfGodsDetail = options.outWidth;
                                        heightOfGodsDetail = options.outHeight;
                                        // The height is scaled to the screen width while keeping
                                        // the aspect ratio. A 750 x 6000 image on a 1080-wide
                                        // screen gives 6000*1080/750 = 8640. Multiplying first
                                        // avoids losing the ratio to integer division, and a
                                        // result below 1 falls back to the raw height.
                                        int temp = (heightOfGodsDetail*widthOfScreen/widthOfGodsDetail);
                                        heightOfGodsDetail = (temp<1)?heightOfGodsDetail:temp;
                                        // Both fl_image and its parent flDetail take the scaled
                                        // height. heightOfGodsDetail keeps it, so switching back
                                        // to the goods tab restores it.
                                        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) fl_image.getLayoutParams();
                                        linearParams.height = heightOfGodsDetail;
                                        fl_image.setLayoutParams(linearParams);
                                        reSetHeightOf_flDetail(heightOfGodsDetail);
                                        ringProgressBar.setVisibility(View.GONE);
                                        iv_largeimage.setImage(new FileBitmapDecoderFactory(resource));
                                    }

                                    @Override
                                    public void getSize(SizeReadyCallback cb) {
                                        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, which asks
                                        // for the resource at full size rather than sized to a
                                        // view.
                                        cb.onSizeReady(Integer.MIN_VALUE,Integer.MIN_VALUE);
                                    }
                                });

                        mTitle = goodsDetail_Sigma.getResult().getName();
                        tvGoodsName.setText(mTitle);
                        tvCommPrice.setText("¥" + goodsDetail_Sigma.getResult().getPrice());
                        tvCommOldPrice.setText("¥" + goodsDetail_Sigma.getResult().getOldPrice());
                        tvYunfei.setText(goodsDetail_Sigma.getResult().getPostage());
                        // Total stock is the sum over every spec; specs with 3, 0 and 5 give "8".
                        // A dialog confirmation later replaces it with the chosen spec's stock.
                        int totalKucun = 0;
                        for (ResGoodsDetail_Sigma.ResultBean.StockAndPriceBean s1 : goodsDetail_Sigma.getResult().getStockAndPrice()) {
                            totalKucun += s1.getQuantity();
                        }
                        goodsKuCun = "" + totalKucun;
                        tvKucun.setText(goodsKuCun);

                        //选择规格dialog
                        mGoodsSelectDialog = new GoodsDetailSelectDialog(mContext, goodsDetail_Sigma.getResult(), yirenId,
                                new GoodsDetailSelectDialog.SubmitListener() {
                                    @Override
                                    public void onOk(String price, String oldPrice, String kucun, String display, int stock, int count) {
                                        tvCommPrice.setText("¥" + price);
                                        tvCommOldPrice.setText("¥" + oldPrice);
                                        tvGuige.setText("您选择规格  " + display + " 数量：" + count);
                                        goodsKuCun = kucun;
                                        tvKucun.setText(goodsKuCun);
                                        stockId = stock;
                                        goodsCount = count;
                                    }
                                });
                        mGoodsQiangGouDialog = new GoodsDetailQiangSelectDialog(mContext, goodsDetail_Sigma.getResult(), yirenId,
                                new GoodsDetailQiangSelectDialog.SubmitListener() {
                                    @Override
                                    public void onOk(String price, String oldPrice, String kucun, String display, int stock, int count) {
                                        tvCommPrice.setText("¥" + price);
                                        tvCommOldPrice.setText("¥" + oldPrice);
                                        tvGuige.setText("您选择规格  " + display + " 数量：" + count);
                                        goodsKuCun = kucun;
                                        tvKucun.setText(goodsKuCun);
                                        stockId = stock;
                                        goodsCount = count;
                                    }
                                });
                        // The shelf check runs only after the dialogs exist, and it can leave the
                        // purchase buttons disabled.
                        dealShixiao();  // 处理是不是上架下架
                        
                        isColled = goodsDetail_Sigma.getResult().isCollection();
                        dealColl();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TDialogUtil.dismissWaitUI();

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, " 网络异常");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * Fields are copied one by one from the loop-play type into the detail type. A null or empty
     * input gives an empty list, never null.
     */
    private List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> conVertImagesBeanX2ImagesBean(List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.LoopPlayBean.ImagesBeanX> images) {
        List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> imgs = new ArrayList<>();
        if(images != null && images.size()>0){
            for(int i=0;i<images.size();i++){
                ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean imagesBean = new ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean();
                imagesBean.setCreateTime(images.get(i).getCreateTime());
                imagesBean.setId(images.get(i).getId());
                imagesBean.setImageType(images.get(i).getImageType());
                imagesBean.setName(images.get(i).getName());
                imagesBean.setPath(images.get(i).getPath());
                imagesBean.setSize(images.get(i).getSize());
                imagesBean.setStatus(images.get(i).getStatus());
                imagesBean.setUrl(images.get(i).getUrl());
                imgs.add(imagesBean);
            }
        }
        return imgs;
    }

    /**
     * This enables the toggle and shows the icon for the state set from the product reply.
     */
    private void dealColl() {
        tv_shop_coll.setEnabled(true);
            if (isColled) {
                tv_shop_coll.setImageResource(R.mipmap.coll_yes);
            } else {
                tv_shop_coll.setImageResource(R.mipmap.coll_no);
            }
    }

    /**
     * flDetail's parent must be a LinearLayout, since its params are cast to that type.
     */
    public void reSetHeightOf_flDetail(int imgHeight){
        final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) flDetail.getLayoutParams();
        linearParams.height = imgHeight;
        flDetail.setLayoutParams(linearParams);
    }

    /**
     * fl_image's parent must be a FrameLayout, since its params are cast to that type.
     */
    public void reSetHeightOf_llDetail(int imgHeight){
        final FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) fl_image.getLayoutParams();
        linearParams.height = imgHeight;
        fl_image.setLayoutParams(linearParams);
    }

    /**
     * The product counts as unavailable when the plain parse produced no object or its status
     * equals OffShelf. Both purchase buttons are then disabled and greyed, and ShiXiaoEvent
     * carries the list position this screen was opened with.
     */
    public void dealShixiao(){
        //商品下架
        if (goodsDetail == null || goodsDetail.getResult().getStatus().equals("OffShelf")) {
            tvInCar.setEnabled(false);
            tvGotoCar.setEnabled(false);
            tvInCar.setBackgroundColor(Color.GRAY);
            tvGotoCar.setBackgroundColor(Color.GRAY);
            EventBus.getDefault().post(new ShiXiaoEvent(position));
        }
    }
    /**
     * The agent's profile is fetched with the stored uid and token. Only the first entry of the
     * data list is shown, and any exception, including an empty list, is logged rather than shown.
     */
    private void loadUserInfo() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", yirenId);
        HttpHelper.HttpGetNeedUidAndToken("/user/getStars", paramsInfo, uid, token,this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data,StarHomeInfo.class);

                    // Calling equals on the literal keeps a null status from throwing.
                    if ("ok".equals(starHomeInfo.getStatus())) {
                        tvMallName.setText(starHomeInfo.getData().get(0).getStar().getName());
                        // The avatar is cropped to a circle. The default avatar shows while
                        // loading and on error, and dontAnimate avoids a fade into the circle
                        // crop.
                        Glide.with(mContext)
                                .load(starHomeInfo.getData().get(0).getStar().getPicUrl())
                                .placeholder(R.mipmap.defalt_avatar)
                                .error(R.mipmap.defalt_avatar)
                                .dontAnimate()
                                .bitmapTransform(new CircleTransform(GoodsDetailActivity.this))
                                .into(ivMallLogo);
                    }else{
                        ToastUtil.showShort(mContext,"数据出错");
                    }
                } catch (Exception e) {
                    Logger.e(TAG,e.getMessage());
                }

            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, " 网络异常");
            }
        });
    }


    /**
     * The page number is part of the URL path along with the goods and agent ids, and the params
     * map stays empty. The parameter shadows the field, so the reply checks the page that was
     * asked for rather than the counter that addItems advances.
     */
    private void requestMoreCommentData(final int mPage) {
        Map<String, Object> params = new HashMap<>();
        String url = "/comment/goods/"+goodsId+"/"+yirenId+"/"+mPage;
        HttpHelper.HttpGetSign(url,params,this,new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                CommentInfo commentInfo = FastJsonUtil.JsonToBean(data,CommentInfo.class);
                if ("ok".equals(commentInfo.getStatus())) {
                    List<GoodsCommentBean> list = commentInfo.getData();
                    // A non-empty page is appended, advances mPage and returns the footer to
                    // Normal. An empty page sets TheEnd, and on page 1 it also shows the empty
                    // view.
                    if(list!=null && list.size()>0){
                        emptyView.setVisibility(View.GONE);
                        addItems(list);
                        RecyclerViewStateUtils.setFooterViewState(rclComment, LoadingFooter.State.Normal);
                    }else{
                        //第一页没有数据时显示空视图
                        if(mPage==1){
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        RecyclerViewStateUtils.setFooterViewState(rclComment, LoadingFooter.State.TheEnd);
                    }
                }else{
                    // A non-ok status puts the footer back to Normal, so a later load-more retries
                    // the same page.
                    RecyclerViewStateUtils.setFooterViewState(rclComment, LoadingFooter.State.Normal);
                }
            }
            @Override
            public void onFailure(String msg) {
                RecyclerViewStateUtils.setFooterViewState(rclComment, LoadingFooter.State.Normal);
            }
        });
    }
    private void addItems(List<GoodsCommentBean> list) {
        // The page counter advances only after items were added.
        goodsCommentAdapter.addAll(list);
        mPage++;
    }

    /**
     * The request posts the chosen spec id, count and product version with the user and agent,
     * signed like the detail request. Only the reply's success flag is read, and the wait dialog
     * closes on every path.
     */
    public void addGoodsToCar() {
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey= "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqAddGoodsToCarNew addGoodsToCar = new ReqAddGoodsToCarNew();
        ReqAddGoodsToCarNew.UserBean userBean = new ReqAddGoodsToCarNew.UserBean();
        userBean.setUserId(""+userId);
        addGoodsToCar.setUser(userBean);
        ReqAddGoodsToCarNew.ItemBean itemBean = new ReqAddGoodsToCarNew.ItemBean();
        itemBean.setCount(goodsCount);
        itemBean.setStockId(stockId);
        itemBean.setAgentUser(yirenId);
        ReqAddGoodsToCarNew.GoodsBean goodsBean = new ReqAddGoodsToCarNew.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(goodsVer);
        itemBean.setGoods(goodsBean);
        addGoodsToCar.setItem(itemBean);
        addGoodsToCar.setSign(MD5Generator.aboutAddrSign(addGoodsToCar, time));
        addGoodsToCar.setTime(time);
        addGoodsToCar.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/cart/add.do", JSONObject.toJSONString(addGoodsToCar), this, new HttpCallBack() {
        @Override
        public void onSuccess(String msg, String data) {
            if ((JSON.parseObject(data).getBoolean("success"))) {
                ToastUtil.showShort(getApplicationContext(), "添加成功");
            } else {
                ToastUtil.showShort(getApplicationContext(), "添加失败");
            }
            TDialogUtil.dismissWaitUI();
        }

        @Override
        public void onFailure(String msg) {
            TDialogUtil.dismissWaitUI();
            ToastUtil.showShort(mContext, " 网络异常");
        }

    });

    }

    /**
     * This builds and sends a request identical to addGoodsToCar's, with the same endpoint, body
     * and reply handling.
     */
    public void addGoodsToCar_atom() {
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey= "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqAddGoodsToCarNew addGoodsToCar = new ReqAddGoodsToCarNew();
        ReqAddGoodsToCarNew.UserBean userBean = new ReqAddGoodsToCarNew.UserBean();
        userBean.setUserId(""+userId);
        addGoodsToCar.setUser(userBean);
        ReqAddGoodsToCarNew.ItemBean itemBean = new ReqAddGoodsToCarNew.ItemBean();
        itemBean.setCount(goodsCount);
        itemBean.setStockId(stockId);
        itemBean.setAgentUser(yirenId);
        ReqAddGoodsToCarNew.GoodsBean goodsBean = new ReqAddGoodsToCarNew.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(goodsVer);
        itemBean.setGoods(goodsBean);
        addGoodsToCar.setItem(itemBean);
        addGoodsToCar.setSign(MD5Generator.aboutAddrSign(addGoodsToCar, time));
        addGoodsToCar.setTime(time);
        addGoodsToCar.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/cart/add.do", JSONObject.toJSONString(addGoodsToCar), this, new HttpCallBack() {
        @Override
            public void onSuccess(String msg, String data) {
            if ((JSON.parseObject(data).getBoolean("success"))) {
                ToastUtil.showShort(getApplicationContext(), "添加成功");
            } else {
                ToastUtil.showShort(getApplicationContext(), "添加失败");
            }
            TDialogUtil.dismissWaitUI();
        }

        @Override
        public void onFailure(String msg) {
            TDialogUtil.dismissWaitUI();
            ToastUtil.showShort(mContext, " 网络异常");
        }

    });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that the share callbacks below can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_shop:
                YiRenHomeActivity.actionStartNew(this, yirenId);
                break;
            case R.id.ll_select:
                // Before the product reply succeeds, the dialog is null and the click does
                // nothing.
                if (mGoodsSelectDialog != null) {
                    mGoodsSelectDialog.show();
                }
                break;
            case R.id.iv_share:
                String title = mTitle;
                String content = "我在超级巨星发现一个不错的商品，赶快来看看吧～～～";
                // The share link is built from the goods id and agent id.
                String url = "http://share.shop.example/commodity_detail/"+goodsId+"?video_user_id="+yirenId;

                // A new dialog is created on each click and replaces the field, so onResult
                // dismisses the most recent one.
                mShareDialog = new ShareDialog(GoodsDetailActivity.this, title, content, null, url, new UMShareListener() {

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShort(mContext,"分享成功");
                        //分享完成回调
                        mShareDialog.dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showShort(mContext,"分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showShort(mContext,"取消分享");
                    }
                });

                mShareDialog.show();
                break;
            case R.id.tv_in_car:
                // The checks run in order: product loaded, user logged in, spec chosen (stockId
                // non-zero), then stock above zero, before the cart request is sent.
                if (mGoodsSelectDialog != null) {
                    if(CommonTools.isLogin(mShareUtils)) {
                        if (stockId == 0) {
                            mGoodsSelectDialog.show();
                            ToastUtil.showShort(mContext,"请选择规格");
                        } else {
                            // goodsKuCun holds either the summed stock or a dialog's value at this
                            // point.
                            if (Integer.parseInt(goodsKuCun) > 0){
                                addGoodsToCar();
                            }
                            else {
                                ToastUtil.showShort(mContext, "该商品没有库存了～");
                            }
                        }
                    }
                    else{
                        ToastUtil.showShort(mContext, "您还未登录，请登录");
                        LoginActivity.actionStart(this);
                    }
                }
                break;
            // Same gating as the cart button, except that the count, not just 1, must fit the stock
            // before the order screen opens.
            case R.id.tv_goto_car:
                if (mGoodsQiangGouDialog != null) {
                    if(CommonTools.isLogin(mShareUtils)) {
                        if (stockId == 0) {
                            mGoodsQiangGouDialog.show();
                            ToastUtil.showShort(mContext,"请选择规格");
                        } else if (Integer.parseInt(goodsKuCun) < goodsCount) {
                            ToastUtil.showShort(mContext, "数量不能大于库存～");
                        } else {
                                OrderQiangGouActivity.actionStart(mContext, goodsId, goodsVer, stockId, goodsCount, yirenId);
                        }
                    }
                    else{
                        ToastUtil.showShort(mContext, "您还未登录，请登录");
                        LoginActivity.actionStart(this);
                    }
                }
                break;
            case R.id.ll_coll:
            case R.id.tv_shop_coll:
                if (CommonTools.isLogin(mShareUtils)) {
                    // Both callbacks of changeCollState re-enable the toggle, so exactly one
                    // request is in flight per click.
                    tv_shop_coll.setEnabled(false); //防止连续点击
                    // The current state picks the direction: a collected product asks to
                    // uncollect, and vice versa.
                    if (isColled){
                        changeCollState(false);
                    }
                    else{
                        changeCollState(true);
                    }
                }
                else{
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }
                break;
            case R.id.tv_shop_cart:
                if (CommonTools.isLogin(mShareUtils)) {
                    ShoppingCarActivity.actionStart(this);
                } else {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The same request body is sent in both directions, with no collect or uncollect flag. coll is
     * used only locally, on success, to pick the event status, message, icon and new isColled.
     */
    private void changeCollState(final boolean coll){
        CollectVo collectVo = new CollectVo();
        collectVo.setAgent(yirenId);
        collectVo.setFollowd(""+goodsId);
        collectVo.setUserId(""+mShareUtils.getUserId());
        collectVo.setApp_key("YOUR_APP_KEY");
        long time = System.currentTimeMillis();
        // Here time is set before the sign is computed, so the signer sees it on the object
        // itself.
        collectVo.setTime(time);
        String sign = MD5Generator.getSignFromCollectVo(collectVo);
        collectVo.setSign(sign);

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String json = JSONObject.toJSONString(collectVo);
        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/collect",json,uid,token,
                GoodsDetailActivity.this,new HttpCallBack() {

            @Override
            public void onSuccess(String msg, String data) {
                CollEvent collEvent = new CollEvent();
                collEvent.setStyle("goods");
                collEvent.setStarId(yirenId);
                collEvent.setId(""+goodsId);
                CollQuerryGodsBean collQuerryGodsBean = FastJsonUtil.JsonToBean(data,CollQuerryGodsBean.class);
                if(collQuerryGodsBean.getStatus().equalsIgnoreCase("ok")){
                    if(coll){
                        // The event reports 200 for collected and 400 for uncollected, together
                        // with the goods id and agent id.
                        collEvent.setStatus(200);
                        ToastUtil.showShort(GoodsDetailActivity.this,"收藏商品成功");
                        isColled = true;
                        tv_shop_coll.setImageResource(R.mipmap.coll_yes);
                    }else
                    {
                        collEvent.setStatus(400);
                        ToastUtil.showShort(GoodsDetailActivity.this,"取消收藏商品成功");
                        isColled = false;
                        tv_shop_coll.setImageResource(R.mipmap.coll_no);
                    }

                    EventBus.getDefault().post(collEvent);
                }else {
                    ToastUtil.showShort(mContext, "数据出错");
                }
                // The toggle is re-enabled whether or not the status was ok.
                tv_shop_coll.setEnabled(true);
            }
            @Override
            public void onFailure(String msg) {
                tv_shop_coll.setEnabled(true);
                ToastUtil.showShort(GoodsDetailActivity.this,"收藏商品失败:"+msg);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner's auto-play is resumed here and paused in onPause, so it only runs while the
        // screen is in front.
        ivTopImg.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ivTopImg.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        outScrollView.getLocationInWindow(top_outScrollView);
        Logger.sys("outScrollView",top_outScrollView[1]);
        rgDetail.getLocationInWindow(top_rgDetail);
        Logger.sys("rg_detail",top_rgDetail[1]);
        if(!isPart1Hides){
            // The tab bar's window y, minus the outer view's window y, plus the current scroll
            // gives the offset at which the bar meets the top. For example, with the bar at 900,
            // the view at 100 and 200 already scrolled, the result is 1000. This is skipped while
            // part1 is hidden, because the first bar is gone then.
            hideFazhi = top_rgDetail[1]-top_outScrollView[1]+outScrollView.getScrollY();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the field is nulled, so none reaches handleMessage
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // When part1 is shown, this scrolls smoothly to one pixel short of hideFazhi, stopping
            // just before the switch point.
            if(!isPart1Hides){
                outScrollView.smoothScrollTo(0,hideFazhi-1);
            }
        }
    };

    class RollViewPagerAdapter extends StaticPagerAdapter {
        List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> imgs = new ArrayList<>();
        public void setImgs(List<ResGoodsDetail_Sigma.ResultBean.ImagesBeanXX.DetailBean.ImagesBean> imgs){
            // The list reference is replaced, not copied, and the pager is told to rebuild its
            // pages.
            this.imgs =imgs;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // A null entry shows the default goods image; a real entry shows it only while loading
            // and on error.
            if(imgs.get(position)!=null){
                Glide.with(GoodsDetailActivity.this).load(imgs.get(position).getUrl())
                        .dontAnimate().placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods).into(view);
            }else{
                Glide.with(GoodsDetailActivity.this).load(R.mipmap.defalt_goods).dontAnimate().into(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so setImgs(null) empties the banner.
            return (imgs == null) ? 0 : imgs.size();
        }
    }
}
