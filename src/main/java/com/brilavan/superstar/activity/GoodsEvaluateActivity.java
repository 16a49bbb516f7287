/*
 * Lets the user rate one ordered item with stars, a text comment and up to three photos, then
 * saves that evaluation on the server. actionStart passes the order data as intent extras that
 * init reads back; init also configures the image picker and draws the photo slots through
 * setImage, which runs again after every pick or removal. On submit, a comment without photos goes
 * straight to upLoadInfoToMyServer. With photos, UploadEvaluateInfo first fetches temporary upload
 * credentials and object names, upLoadImageToAliCloud sends each file asynchronously, and the
 * handler counts the successes before it starts the save. imageItems, imagePaths, count, stars and
 * comments are the state these steps share; a successful save posts an order-change event and
 * closes the screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.ImageUpLoadShouQuan;
import com.brilavan.superstar.entity.goodsinfo.GoodsApplyComment;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.GlideImgLoader;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.XLHRatingBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 订单详情中的评论
 */

public class GoodsEvaluateActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @InjectView(R.id.rb_star)
    XLHRatingBar rbStar;
    /**
     * iv01 to iv03 are the three photo slots, and ivCloase01 to ivCloase03 are the remove buttons
     * placed over the same slots.
     */
    @InjectView(R.id.iv_01)
    ImageView iv01;
    @InjectView(R.id.iv_cloase_01)
    ImageView ivCloase01;
    @InjectView(R.id.iv_02)
    ImageView iv02;
    @InjectView(R.id.iv_cloase_02)
    ImageView ivCloase02;
    @InjectView(R.id.iv_03)
    ImageView iv03;
    @InjectView(R.id.iv_cloase_03)
    ImageView ivCloase03;
    @InjectView(R.id.activity_goods_evaluate)
    LinearLayout activityGoodsEvaluate;
    @InjectView(R.id.et_comment)
    EditText etComment;
    /**
     * The three ids stay 0 when the launching intent lacks them, because init reads them with 0 as
     * the default.
     */
    private int goodsId = 0;
    private int orderId = 0;
    private int orderItemId = 0;
    private String goodsImagePic;
    private String spect1;
    private String spect2;
    /**
     * Must hold decimal text for a long, since upLoadInfoToMyServer converts it with
     * Long.parseLong.
     */
    private String agentUser;
    private String comments;
    /**
     * Picked photos in display order; the size, from 0 to 3, chooses both the slot layout in
     * setImage and the upload branch. Item i belongs to slot i+1, and its uploaded URL lands at
     * index i of imagePaths.
     */
    private List<ImageItem> imageItems;
    private ImagePicker imagePicker;
    /**
     * Read from the rating bar at submit time and sent as the comment's star count.
     */
    private int stars;
    /**
     * Each extra key written here must match the key init reads; strings that are absent arrive as
     * null there.
     */
    public static void actionStart(Context mContext, int orderId, int goodsId , int orderItemId ,String spect1 , String spect2 ,  String agentUser ,String goodsImagePic) {
        Intent intent = new Intent(mContext, GoodsEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("goodsImagePic", goodsImagePic);
        intent.putExtra("agentUser", agentUser);
        intent.putExtra("spect1",spect1);
        intent.putExtra("spect2",spect2);
        mContext.startActivity(intent);
    }
    @Override
    protected Object getContentId() {
        return R.layout.activity_goods_evaluate;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitleName.setText("发表评价");

        // getIntExtra falls back to 0 and getStringExtra to null when a key is missing.
        orderId = getIntent().getIntExtra("orderId", 0);
        goodsId = getIntent().getIntExtra("goodsId",0);
        orderItemId = getIntent().getIntExtra("orderItemId",0);
        goodsImagePic = getIntent().getStringExtra("goodsImagePic");
        agentUser = getIntent().getStringExtra("agentUser");

        spect1 = getIntent().getStringExtra("spect1");
        spect2 = getIntent().getStringExtra("spect2");

        // Single mode means each trip to the picker returns one cropped image, so every pick adds
        // one item to imageItems.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setImageLoader(new GlideImgLoader()); //设置图片加载器
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

        // Shows the product picture with corners rounded by 8 dp converted to pixels; the default
        // goods image covers both loading and a failed or null URL.
        Glide.with(this).load(goodsImagePic).dontAnimate()
                .bitmapTransform(new CircleCornersTransform(this, PixelUtil.dp2px(this, 8)))
                .placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods)
                .into(ivGoodsImg);
        // Back, submit and the three remove buttons keep their listeners for the whole lifetime of
        // the screen. The slot images get theirs from setImage instead, because the one that is
        // clickable changes with the photo count.
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        ivCloase01.setOnClickListener(this);
        ivCloase02.setOnClickListener(this);
        ivCloase03.setOnClickListener(this);

        // The list must exist before setImage, which reads its size to draw the empty state with
        // only slot 1 as the add tile.
        imageItems = new ArrayList<>();
        setImage();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Rating and text are stored in fields rather than locals because, with photos,
                // the save runs later from the handler after the uploads finish.
                stars = rbStar.getCountSelected();
                comments = etComment.getText().toString().trim();
                // Because of the trim, a comment of only spaces counts as empty and blocks
                // submission.
                if(StringUtil.isEmpty(comments)){
                    ToastUtil.showShort(this, "请输入商品评价～～");
                }else{
                    // Without photos the save runs at once, and imagePaths is sent as it currently
                    // stands.
                    if(imageItems.size()>0){
                        UploadEvaluateInfo();
                    }else{
                        upLoadInfoToMyServer();
                    }
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_01:
                // Request codes 1, 2 and 3 name the slot tapped, but onActivityResult appends the
                // result in every case, so slot order always equals pick order.
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_cloase_01:
                // A remove button is only visible when its slot holds a photo, so the index
                // exists. Removing shifts later items down: with [a, b, c], removing index 0 gives
                // [b, c], and setImage then shows b in slot 1, c in slot 2 and the add tile in
                // slot 3.
                imageItems.remove(0);
                setImage();
                break;
            case R.id.iv_02:
                Intent intent2 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.iv_cloase_02:
                imageItems.remove(1);
                setImage();
                break;
            case R.id.iv_03:
                Intent intent3 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent3, 3);
                break;
            case R.id.iv_cloase_03:
                imageItems.remove(2);
                setImage();
                break;
        }
    }

    /**
     * Redraws the three slots from the size of imageItems. Filled slots show their file and a
     * remove button, the first empty slot shows the add picture and is the only one with a click
     * listener, and any slot after it is hidden.
     */
    public void setImage(){
        if(imageItems.size()==0){
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.GONE);
            iv03.setVisibility(View.GONE);
            iv01.setOnClickListener(this);
            iv02.setOnClickListener(null);
            iv03.setOnClickListener(null);
            iv01.setImageResource(R.mipmap.z_order_add_pic);
            ivCloase01.setVisibility(View.GONE);
            ivCloase02.setVisibility(View.GONE);
            ivCloase03.setVisibility(View.GONE);
        }else if (imageItems.size()==1){
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.VISIBLE);
            iv03.setVisibility(View.GONE);
            iv01.setOnClickListener(null);
            iv02.setOnClickListener(this);
            iv03.setOnClickListener(null);
            // Loads the local file path, center-cropped, with a half-size thumbnail shown first
            // and the default picture if the file cannot be read.
            Glide.with(this)
                    .load(new File(imageItems.get(0).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv01);
            iv02.setImageResource(R.mipmap.z_order_add_pic);
            ivCloase01.setVisibility(View.VISIBLE);
            ivCloase02.setVisibility(View.GONE);
            ivCloase03.setVisibility(View.GONE);
        }else if(imageItems.size()==2){
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.VISIBLE);
            iv03.setVisibility(View.VISIBLE);
            iv01.setOnClickListener(null);
            iv02.setOnClickListener(null);
            iv03.setOnClickListener(this);
            Glide.with(this)
                    .load(new File(imageItems.get(0).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv01);
            Glide.with(this)
                    .load(new File(imageItems.get(1).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv02);
            iv03.setImageResource(R.mipmap.z_order_add_pic);
            ivCloase01.setVisibility(View.VISIBLE);
            ivCloase02.setVisibility(View.VISIBLE);
            ivCloase03.setVisibility(View.GONE);
        }else{
            iv01.setVisibility(View.VISIBLE);
            iv02.setVisibility(View.VISIBLE);
            iv03.setVisibility(View.VISIBLE);
            iv01.setOnClickListener(null);
            iv02.setOnClickListener(null);
            iv03.setOnClickListener(null);
            Glide.with(this)
                    .load(new File(imageItems.get(0).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv01);
            Glide.with(this)
                    .load(new File(imageItems.get(1).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv02);
            Glide.with(this)
                    .load(new File(imageItems.get(2).path))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.index_default).error(R.mipmap.index_default)
                    .into(iv03);
            ivCloase01.setVisibility(View.VISIBLE);
            ivCloase02.setVisibility(View.VISIBLE);
            ivCloase03.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == 1004) {
            // Request codes 1 to 3 are handled identically; a result with any other result code,
            // such as a cancelled pick, is ignored without a message.
            if (data != null && requestCode == 1) {
                // The picker returns its selection as a serialized list under this key; all of it
                // is appended and the slots are redrawn.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems.addAll(images);
                setImage();
            }else if(data != null && requestCode == 2){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems.addAll(images);
                setImage();
            }else if(data != null && requestCode == 3){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageItems.addAll(images);
                setImage();
            }else{
                ToastUtil.showShort(this , "没有数据");
            }
        }
    }
    private  final static String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
    /**
     * Security token for the temporary credentials, filled from the /policyImage response.
     */
    private  String accessToken;
    private OSS oss;
    /**
     * Number of images uploaded so far in the current batch; UploadEvaluateInfo resets it to 0
     * before each attempt.
     */
    private int count = 0;
    // 200: one image uploaded, 500: upload failed
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                count ++;
                // The save starts only when every image has reported success; with three photos,
                // the third 200 triggers it regardless of which upload finished first. A 500 only
                // closes the dialog, so that batch is never saved, and submitting again starts
                // over from count 0.
                if(count == imageItems.size()){
                    TDialogUtil.dismissWaitUI();
                    upLoadInfoToMyServer();
                }
            }else if (msg.what == 500) {
                TDialogUtil.dismissWaitUI();
            }
        }
    };

    /**
     * Filled from the /policyImage response and passed into each upload call.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String Bucket = "";
    /**
     * Public URLs of the uploaded photos in imageItems order, sent as the comment's pictures; it
     * is cleared at the start of each upload attempt.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Shows the wait dialog and asks the server for upload rights for as many jpg files as there
     * are photos. The response carries temporary credentials, the bucket, and two parallel sets of
     * values: dict holds the object names to upload to, and urlDict holds the resulting URLs. Item
     * i is uploaded under dict value i, and urlDict value i is appended to imagePaths.
     */
    public void UploadEvaluateInfo(){
        TDialogUtil.showWaitUI(this);
        count = 0;
        imagePaths.clear();
        final long uid = mShareUtils.getUserId();
        final String token = mShareUtils.getUserToken();
        Map<String, Object> params = new HashMap<>();
        params.put("ext", "jpg");
        params.put("length", imageItems.size());
        HttpHelper.HttpGetNeedUidAndToken("/policyImage", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ImageUpLoadShouQuan shouQuan = GsonUtil.GsonToBean(data, ImageUpLoadShouQuan.class);
                accessKeyId = shouQuan.getToken().getData().getAccessKeyId();
                accessKeySecret = shouQuan.getToken().getData().getAccessKeySecret();
                accessToken = shouQuan.getToken().getData().getSecurityToken();
                Bucket = shouQuan.getBucket();
                // All uploads are started back to back without waiting for each other, so they may
                // complete in any order; the handler only counts them.
                if(imageItems.size()==1){
                    imagePaths.add(shouQuan.getUrlDict().getValue0());
                    String imagePath = imageItems.get(0).path;
                    String objectName = shouQuan.getDict().getValue0();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName, imagePath);
                }else if (imageItems.size()==2){
                    imagePaths.add(shouQuan.getUrlDict().getValue0());
                    imagePaths.add(shouQuan.getUrlDict().getValue1());
                    String imagePath01 = imageItems.get(0).path;
                    String objectName01 = shouQuan.getDict().getValue0();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName01, imagePath01);
                    String imagePath02 = imageItems.get(1).path;
                    String objectName02 = shouQuan.getDict().getValue1();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName02, imagePath02);
                }else if (imageItems.size()==3){
                    imagePaths.add(shouQuan.getUrlDict().getValue0());
                    imagePaths.add(shouQuan.getUrlDict().getValue1());
                    imagePaths.add(shouQuan.getUrlDict().getValue2());
                    String imagePath01 = imageItems.get(0).path;
                    String objectName01 = shouQuan.getDict().getValue0();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName01, imagePath01);

                    String imagePath02 = imageItems.get(1).path;
                    String objectName02 = shouQuan.getDict().getValue1();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName02, imagePath02);

                    String imagePath03 = imageItems.get(2).path;
                    String objectName03 = shouQuan.getDict().getValue2();
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, objectName03, imagePath03);
                }else{
                    // Any other size closes the wait dialog through the failure message without
                    // uploading.
                    handler.sendEmptyMessage(500);
                }
            }

            @Override
            public void onFailure(String msg) {
                // If the policy request fails, nothing is uploaded or saved, and the user can
                // press submit again.
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "上传失败！");
            }
        });
    }

    /**
     * Builds a new client from the temporary key id, secret and security token, with 15-second
     * connection and socket timeouts, up to 5 concurrent requests and 2 retries. It then puts the
     * local file at imagePath into the bucket under the object name passed as url, reporting the
     * outcome through the handler.
     */
    public void upLoadImageToAliCloud(String accessKeyId, String accessKeySecret, String accessToken, String Bucket,String url , String imagePath){
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret , accessToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        // The field is reassigned on every call, so it refers to the client of the most recent
        // upload.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(Bucket, url, imagePath);
        // 异步上传状态显示
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.d("PutObject", "UploadSuccess");
                Logger.d("ETag", result.getETag());
                Logger.d("RequestId", result.getRequestId());
                // Each success adds one to count; the save waits until the count matches the
                // number of photos.
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // A failed image sends 500, which closes the wait dialog, and the comment is not
                // saved for this attempt.
                ToastUtil.showShort(mContext, "上传失败！");
                handler.sendEmptyMessage(500);
            }
        });
    }

    /**
     * Builds the comment from the stored order ids, rating, text, picture URLs and order extras,
     * signs it and posts it as JSON. This runs either directly from submit or from the handler
     * once every upload has succeeded.
     */
    public void upLoadInfoToMyServer(){
        final long uid = mShareUtils.getUserId();
        final String token = mShareUtils.getUserToken();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        final GoodsApplyComment commentVOBean = new GoodsApplyComment();
        commentVOBean.setGoodsId(goodsId);
        commentVOBean.setOrderId(orderId);
        commentVOBean.setOrderItemId(orderItemId);
        commentVOBean.setStars(stars);
        commentVOBean.setCommentContent(comments);
        // An empty list when the comment has no photos.
        commentVOBean.setCommentPics(imagePaths);
        commentVOBean.setAgentUser(Long.parseLong(agentUser));
        commentVOBean.setSpect1(spect1);
        commentVOBean.setSpect2(spect2);
        // The signature is computed from the bean and the same time value that is stored next, so
        // the server receives the exact timestamp the signature used.
        commentVOBean.setSign(MD5Generator.aboutAddrSign(commentVOBean, time));
        commentVOBean.setTime(time);
        commentVOBean.setApp_key(appKey);
        // The bean is serialized with fastjson and posted with the user id and token read at the
        // start of this method.
        HttpHelper.HttpPostJsonNeedUidAndToken("/comment/save", JSONObject.toJSONString(commentVOBean), uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                JSONObject object = JSONObject.parseObject(data);
                // A successful HTTP call is not enough: only a body whose status is "ok" counts as
                // saved. The event posted on the default EventBus lets any subscriber react to the
                // new evaluation before this screen closes.
                if ("ok".equals(object.getString("status"))) {
                    ToastUtil.showShort(mContext, "提交成功！");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_Goods_EVALUATE);
                    EventBus.getDefault().post(orderChangeInfo);
                    finish();
                }else{
                    // When the server gives a message, it is appended to the failure text;
                    // otherwise a plain failure toast is shown.
                    String message = object.getString("msg");
                    if(!StringUtil.isEmpty(message)){
                        ToastUtil.showShort(mContext, "提交失败"+message);
                    }else{
                        ToastUtil.showShort(mContext, "提交失败！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure leaves the screen open with its input, so the user can submit
                // again.
                ToastUtil.showShort(mContext, "上传失败！");
            }
        });
    }
}
