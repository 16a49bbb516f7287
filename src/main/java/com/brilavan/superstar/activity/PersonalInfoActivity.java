/*
 * Shows and edits the user's profile: avatar, nickname, sex, age and area are loaded from
 * mShareUtils in init and written back there when an edit returns. Each editable row starts
 * PersonInfoEditActivity with its own request code, and onActivityResult uses that code to update
 * the view, the storage and, for the nickname, an EventBus event. The avatar path runs a gallery
 * pick or a camera capture, then a 1:1 crop into a fixed external-storage file, then
 * setImageToView, which shows the crop and fetches upload credentials. upLoadImageToAliCloud then
 * sends the file to OSS, and only on success does upLoadImageToMyServer record the new URL. The
 * fields imageUri, imagePath and the credential strings carry state between these asynchronous
 * steps, so each must be set before the next callback reads it.
 */
package com.brilavan.superstar.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.SDCardUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.KeyValueView;
import com.brilavan.superstar.widget.dialog.SelectImageDialog;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/****************************************************************
 * 此类的作用： 个人中心
 *
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views are injected by ButterKnife from R.layout.activity_personal_info; init dereferences
     * them, so they must be bound before it is called.
     */
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.img_my_photo)
    ImageView imgMyPhoto;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    @InjectView(R.id.rl_header_info)
    RelativeLayout rlHeaderInfo;
    @InjectView(R.id.kv_nickname)
    KeyValueView kvNickname;
    @InjectView(R.id.kv_sex)
    KeyValueView kvSex;
    @InjectView(R.id.kv_age)
    KeyValueView kvAge;
    @InjectView(R.id.kv_area)
    KeyValueView kvArea;


    /**
     * Request code for the camera permission prompt; the literal 102 passed to requestPermissions
     * in onClick must stay equal to it, or onRequestPermissionsResult will not open the camera.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 102;//调用照相机返回图片文件
    /**
     * Activity request codes share one switch in onActivityResult, so every value here and below
     * must stay distinct from the others.
     */
    public static final int ACTION_PICK_PHOTO = 1;//从相册中去获取
    public static final int ACTION_TAKE_PHOTO = 2;//拍照
    public static final int ACTION_CROP_PHOTO = 3;//裁剪
    /**
     * The camera writes to IMAGE_FILE_NAME and the cropper to IMAGE_FILE_NAME_TEMP, both in the
     * external storage root, so each new photo overwrites the previous one.
     */
    public static final String IMAGE_FILE_NAME = "faceImage.jpg";
    public static final String IMAGE_FILE_NAME_TEMP = "faceImage_temp.jpg";


    /**
     * Results for REQUEST_MODIFY_PHONE and REQUEST_MODIFY_PWD have no case in onActivityResult, so
     * they fall to default and change nothing on this screen.
     */
    public static final int REQUEST_MODIFY_NICKNAME = 4;
    public static final int REQUEST_MODIFY_AGE = 5;
    public static final int REQUEST_MODIFY_SEX = 6;
    public static final int REQUEST_MODIFY_LOCATION = 9;
    public static final int REQUEST_MODIFY_PHONE = 7;
    public static final int REQUEST_MODIFY_PWD = 8;


    /**
     * Cached profile values, read in init and replaced when an edit result comes back; sex uses 0
     * for female, 1 for male and any other value for unknown.
     */
    private String nickName;
    private String age;
    private String location;
    private int sex;
    private String avatarPic;
    /**
     * Holds the STS security token from the /policyImage reply, not the login token, which is read
     * from mShareUtils on each request.
     */
    private String accessToken;
    private String phone;

    private Dialog selectImageDialog;
    /**
     * Field initializers run in declaration order: cropFile must come before imageCropUri, and
     * imageCropUri before uploadFilePath, since each is built from the one before; uploadFilePath
     * is thus the crop file's filesystem path.
     */
    private File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
    private File cropFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME_TEMP);

    /**
     * Set only when the camera is launched with storage present; onActivityResult reads it back
     * under the same hasSdcard check.
     */
    private Uri imageUri;

    private Uri imageCropUri = Uri.fromFile(cropFile);
    /**
     * These are filled from the /policyImage reply in setImageToView before upLoadImageToAliCloud
     * runs; imagePath is the URL value later sent to /user/updateUserInfo.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String uploadFilePath = imageCropUri.getPath();
    private String Bucket = "";
    private String uploadObject = "";
    /**
     * Endpoint used for the client built in upLoadImageToAliCloud; oss is replaced with a new
     * client on each upload.
     */
    private static final String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
    private OSS oss;
    private String imagePath = "";

    /**
     * Needs no extras, because the screen takes all its data from mShareUtils.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    public Object getContentId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // All clickable rows share the single onClick handler, which dispatches on view id.
        tvTitleName.setText("个人中心");
        ivBack.setOnClickListener(this);
        rlHeaderInfo.setOnClickListener(this);
        kvNickname.setOnClickListener(this);
        kvSex.setOnClickListener(this);
        kvAge.setOnClickListener(this);
        kvArea.setOnClickListener(this);

        // Values come from local storage rather than a network call, so the screen shows whatever
        // was last saved there.
        avatarPic = mShareUtils.getStringByKey("USER_AVATAR");
        nickName = mShareUtils.getStringByKey("user_name");
        age = mShareUtils.getStringByKey("USER_AGE");
        phone = mShareUtils.getStringByKey("user_phone");
        sex = mShareUtils.getUserSex();
        location = mShareUtils.getUserILocation();

        // Placeholder and error use the same default avatar, so an empty or failing avatarPic
        // still shows a round default image.
        Glide.with(this).load(avatarPic)
                .placeholder(R.mipmap.defalt_avatar)//设置占位图和出错图一致
                .error(R.mipmap.defalt_avatar)
                .transform(new CircleTransform(mContext))
                .into(imgMyPhoto);

        kvNickname.setValue(nickName);
        kvAge.setValue(age);

        // Example: a stored sex of 1 shows 男, 0 shows 女, and a value such as 2 shows 未知;
        // onActivityResult repeats the same mapping.
        if (sex == 0) {
            kvSex.setValue("女");
        } else if (sex == 1) {
            kvSex.setValue("男");
        } else {
            kvSex.setValue("未知");
        }
        // An empty stored location shows a prompt text in place of a value.
        if (StringUtil.isEmpty(location)) {
            kvArea.setValue("请选择您所在地");
        } else {
            kvArea.setValue(location);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                if (grantResult != null && grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without external storage, no EXTRA_OUTPUT is set and imageUri keeps its old
                    // value; onActivityResult then shows a no-storage toast instead of cropping.
                    if (SDCardUtil.hasSdcard()) {
                        intent.putExtra("return-data", false);
                        imageUri = Uri.fromFile(file);
                        // With EXTRA_OUTPUT set, the capture is written to the file behind
                        // imageUri, which the ACTION_TAKE_PHOTO result later hands to the cropper.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.putExtra("noFaceDetection", true);
                    }
                    startActivityForResult(intent, ACTION_TAKE_PHOTO);

                } else {
                    ToastUtil.showShort(getApplicationContext(), "您拒绝授予该APP相机权限");
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_header_info:
                // The dialog reports 1 for the gallery and 2 for the camera; any other value does
                // nothing.
                selectImageDialog = new SelectImageDialog(PersonalInfoActivity.this, new SelectImageDialog.selectListernet() {
                    @Override
                    public void onSelect(int which) {
                        if (which == 1) {
                            // The picked image's content Uri comes back as the result intent's
                            // data and goes straight to startPhotoZoom.
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, ACTION_PICK_PHOTO);
                        } else if (which == 2) {
                            try {
                                // If the camera permission is missing, the request is sent and the
                                // camera is opened later from onRequestPermissionsResult;
                                // otherwise the same capture intent is built and launched here.
                                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                                    ToastUtil.showShort(getApplicationContext(), "请授予该APP相机权限");
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (SDCardUtil.hasSdcard()) {
                                        intent.putExtra("return-data", false);
                                        imageUri = Uri.fromFile(file);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        intent.putExtra("noFaceDetection", true);
                                    }
                                    startActivityForResult(intent, ACTION_TAKE_PHOTO);
                                }
                            } catch (Exception e) {
                                // Any exception while checking or launching is reported with the
                                // permission toast.
                                ToastUtil.showShort(getApplicationContext(), "请授予该APP相机权限");
                            }
                        }

                    }
                });
                selectImageDialog.show();
                break;
            // Each profile row opens PersonInfoEditActivity with EEXTRA_TAG naming the field and
            // its own request code, which onActivityResult uses to choose which extra to read.
            case R.id.kv_nickname:
                modifyNickName();
                break;
            case R.id.kv_sex:
                modifySex();
                break;
            case R.id.kv_age:
                modifyAge();
                break;
            case R.id.kv_area:
                modifyLocation();
                break;
            case R.id.kv_phone_num:
                modifyPhoneNum();
                break;
            case R.id.kv_password:
                modifyPassword();
                break;
            default:
                break;
        }
    }

    public void modifyNickName() {
        // Passes the displayed nickname so the editor can prefill it; the reply is read from the
        // extra nick_name.
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra("nickname", kvNickname.getValue());
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_NICK_NAME);
        startActivityForResult(itt, REQUEST_MODIFY_NICKNAME);
    }

    public void modifySex() {
        // Sends the int sex code rather than its label; the reply comes back as an int extra named
        // sex.
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra("sex", sex);
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_SEX);
        startActivityForResult(itt, REQUEST_MODIFY_SEX);
    }

    public void modifyAge() {
        // Passes the displayed age text; the reply is read as the string extra age.
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra("age", kvAge.getValue());
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_AGE);
        startActivityForResult(itt, REQUEST_MODIFY_AGE);
    }

    public void modifyPhoneNum() {
        // No current value is passed for the phone number or the password.
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_PHONE_NUM);
        startActivityForResult(itt, REQUEST_MODIFY_PHONE);
    }

    public void modifyPassword() {
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_PASSWORD);
        startActivityForResult(itt, REQUEST_MODIFY_PWD);
    }

    public void modifyLocation() {
        // The current location is not passed to the editor; the reply carries it as the string
        // extra location.
        Intent itt = new Intent(this, PersonInfoEditActivity.class);
        itt.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_LOCATION);
        startActivityForResult(itt, REQUEST_MODIFY_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick, capture or crop, is ignored
        // and leaves fields and storage unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 部分资料修改后，需要更新界面显示。
        switch (requestCode) {
            case ACTION_PICK_PHOTO:// 当选择从本地获取图片时的处理
                startPhotoZoom(data.getData());
                break;
            // The camera returns no data here; the image is read from imageUri, which was set when
            // the capture intent was built.
            case ACTION_TAKE_PHOTO:
                if (SDCardUtil.hasSdcard()) {
                    startPhotoZoom(imageUri);
                } else {
                    ToastUtil.showShort(PersonalInfoActivity.this, "未找到存储卡，无法存储照片！");
                }
                break;
            case ACTION_CROP_PHOTO:
                // setImageToView reads the crop from imageCropUri; this intent is only checked for
                // a Uri or extras to decide whether to upload.
                if (data != null) {
                    setImageToView(data);// 让刚才选择的裁剪得到的图片显示在界面上
                }
                break;
            case REQUEST_MODIFY_NICKNAME:
                // The nickname row and storage are updated, then a UserInfoChange with Change_NAME
                // is posted on the default EventBus so subscribers can refresh.
                nickName = data.getStringExtra("nick_name");
                kvNickname.setValue(nickName);
                mShareUtils.setUserNickName(nickName);
                UserInfoChange userInfoChange = new UserInfoChange();
                userInfoChange.setChangeInfo(UserInfoChange.Change_NAME);
                EventBus.getDefault().post(userInfoChange);
                break;
            case REQUEST_MODIFY_SEX:
                // Defaults to 2 when the extra is missing, which shows 未知.
                sex = data.getIntExtra("sex", 2);
                if (sex == 0) {
                    kvSex.setValue("女");
                } else if (sex == 1) {
                    kvSex.setValue("男");
                } else {
                    kvSex.setValue("未知");
                }
                // Unlike the nickname, the sex, age and location changes post no EventBus event.
                mShareUtils.setUserSex(sex);
                break;
            case REQUEST_MODIFY_AGE:
                age = data.getStringExtra("age");
                kvAge.setValue(age);
                mShareUtils.setUserAge(age);
                break;
            case REQUEST_MODIFY_LOCATION:
                location = data.getStringExtra("location");
                kvArea.setValue(location);
                mShareUtils.setUserLocation(location);
            default:
                break;
        }
    }

    /**
     * 截 取图片
     */
    public void startPhotoZoom(Uri uri) {
        if (null == uri) {
            Log.i("tag", "========The uri is not exist.");
        }
        // Asks for a 1:1 region scaled to 150 by 150 pixels, written as JPEG to imageCropUri with
        // return-data false, so the result is read from that file rather than from the reply.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("output", imageCropUri); // output直接给定一个Uri
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ACTION_CROP_PHOTO);
    }


    /**
     * 保存裁剪之后的图片数据
     */
    private void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        Uri uri = data.getData();

        try {
            // The cropped file is shown right away, before upload, so if the upload later fails
            // the new image stays on screen while storage keeps the old avatar.
            InputStream inputStream = getContentResolver().openInputStream(imageCropUri);
            byte[] cachedImage = CommonTools.toByteArray(inputStream);
            Glide.with(this).load(cachedImage).placeholder(R.mipmap.defalt_avatar).transform(new CircleTransform(this)).into(imgMyPhoto);

        } catch (Exception e) {
            // A read failure only prints the trace; the upload step below still runs.
            e.printStackTrace();
        }
        // Upload starts only when the crop reply carries a Uri or extras; otherwise a toast
        // reports the problem.
        if (uri != null || extras != null) {
            long uid = mShareUtils.getUserId();
            String token = mShareUtils.getUserToken();
            Map<String, Object> params = new HashMap<>();
            // Asks for one jpg upload; the reply supplies the STS credentials, the bucket, the
            // object key from the dict's value0 and the final URL from the urlDict's value0.
            params.put("ext", "jpg");
            params.put("length", 1);
            HttpHelper.HttpGetNeedUidAndToken("/policyImage", params, uid, token, this, new HttpCallBack() {
                @Override
                public void onSuccess(String msg, String data) {
                    ImageUpLoadShouQuan shouQuan = GsonUtil.GsonToBean(data, ImageUpLoadShouQuan.class);
                    accessKeyId = shouQuan.getToken().getData().getAccessKeyId();
                    accessKeySecret = shouQuan.getToken().getData().getAccessKeySecret();
                    accessToken = shouQuan.getToken().getData().getSecurityToken();
                    Bucket = shouQuan.getBucket();
                    uploadObject = shouQuan.getDict().getValue0();
                    imagePath = shouQuan.getUrlDict().getValue0();
                    // The upload reads uploadFilePath, the crop file's path, so that file must
                    // still exist when the asynchronous OSS request runs.
                    upLoadImageToAliCloud(accessKeyId, accessKeySecret, accessToken, Bucket, uploadObject, uploadFilePath);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.showShort(mContext, "上传失败！");
                }
            });

        } else {
            ToastUtil.showShort(mContext, "上传异常！");
        }
    }

    /**
     * 调用阿里云上传图片
     */
    public void upLoadImageToAliCloud(String accessKeyId, String accessKeySecret, String token, String bucket, String testObject, String uploadFilePath) {
        // Builds a fresh client per call from temporary STS credentials: 15 * 1000 gives 15000 ms
        // for both the connect and socket timeouts, with at most 5 concurrent requests and 2
        // retries after an error.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // testObject is the object key inside bucket, and the local file at uploadFilePath is the
        // content sent.
        PutObjectRequest put = new PutObjectRequest(bucket, testObject, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Runs asynchronously and chains to upLoadImageToMyServer on success, so the server is
        // updated only after OSS accepts the object.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.d("PutObject", "UploadSuccess");
                Logger.d("ETag", result.getETag());
                Logger.d("RequestId", result.getRequestId());
                upLoadImageToMyServer();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null: client errors cover local or network failures,
                // while service errors carry the OSS error code and the request and host ids.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                ToastUtil.showShort(mContext, "上传失败！");
            }
        });

    }

    /**
     * Sends imagePath, set from the /policyImage reply, as picUrl; it must run after that reply,
     * or the field's initial value is sent.
     */
    public void upLoadImageToMyServer() {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> params = new HashMap<>();
        params.put("picUrl", imagePath);
        HttpHelper.HttpPostNeedUidAndToken("/user/updateUserInfo", params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                // getBoolean returns a Boolean, so the null check keeps a missing success key from
                // failing on unboxing and treats it as a failure.
                if (jsonObject.getBoolean("success") != null && jsonObject.getBoolean("success")) {
                    // Only here is the new avatar URL saved locally and a Change_AVATAR event
                    // posted.
                    mShareUtils.setUserAvatar(imagePath);
                    ToastUtil.showShort(mContext, "上传成功！");
                    UserInfoChange infoChange = new UserInfoChange();
                    infoChange.setChangeInfo(UserInfoChange.Change_AVATAR);
                    EventBus.getDefault().post(infoChange);
                } else {
                    // A non-empty msg from the reply is appended to the failure toast; otherwise a
                    // generic failure toast is shown.
                    String errorMsg = jsonObject.getString("msg");
                    if (!StringUtil.isEmpty(errorMsg)) {
                        ToastUtil.showShort(mContext, "上传失败" + errorMsg);
                    } else {
                        ToastUtil.showShort(mContext, "上传失败！");
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "上传失败！");
            }
        });
    }
}
