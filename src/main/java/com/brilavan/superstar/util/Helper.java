/*
 * Static helpers for the older screens; most are independent, but a few share state. pickAvatar
 * keeps at most one bus subscriber in pendingAvatarSubscriber and hands the chosen local path to
 * its callback. uploadFile puts a local file into OSS and updates CurrentUserInfo.currentUser. The
 * ticket and gift-token (绿头牌) purchase buttons all end in buy, which starts PayActivity with an
 * OrderInfo. prepare runs on the shared executor and reports its result by posting to the bus
 * rather than by returning it.
 */
package com.brilavan.superstar.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brilavan.superstar.ChorseImageActivity;
import com.brilavan.superstar.PayActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.CacheInfoChangeEvent;
import com.brilavan.superstar.bus.ChorseImageChangeEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.content.item.OrderInfo;
import com.brilavan.superstar.widget.BuyVipFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 旧版界面共用的小工具：后台线程池、日期和价格格式、键盘、提示文字、图片文件、头像选择与上传、
 * 看节目前的提示（预告、直播券不足、VIP专享）、缓存统计。
 */
public class Helper {

    /** 后台任务（图片保存、反馈提交、折扣计算） */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * showPurchaseDialog uses this for the start time. HH gives 24-hour hours, and no seconds are
     * shown.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /** 正在等待选头像结果的订阅者 */
    private static Object pendingAvatarSubscriber;

    /** 头像上传的地址：OSS 节点（系统属性 oss.endpoint 优先）与桶 */
    static final String OSS_ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";
    /**
     * uploadFile joins endpoint, bucket and object key with slashes to build the url it reports.
     */
    static final String OSS_BUCKET = "superstar";

    /** 两位小数的价格，如 12.5 -> "12.50" */
    public static String formatPrice(double price) {
        // Locale.US keeps the decimal separator a dot whatever the device language; 3 becomes
        // "3.00".
        return String.format(Locale.US, "%.2f", price);
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException, which callers must handle even though the app's own
        // package is queried.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static void hideKeyboard(EditText editText, Context context) {
        hideSoftInput(editText, context);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either the service or the view is null. The view only supplies the
        // window token.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 显示一行提示（红字，闪一下） */
    public static void highlight(TextView hint) {
        hint.setTextColor(Color.RED);
        hint.setVisibility(View.VISIBLE);
        // Fades once from 20% to full opacity over 300 ms. The red color and the visibility remain
        // after the animation ends.
        AlphaAnimation blink = new AlphaAnimation(0.2f, 1f);
        blink.setDuration(300);
        hint.startAnimation(blink);
    }

    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated. A missing
        // file or an unknown format leaves outMimeType null, and the method returns false.
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType != null;
    }

    public static Bitmap loadBitmap(String path) {
        // decodeFile also returns null when the file cannot be decoded, so a null result can come
        // from either case.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Always writes JPEG at quality 90, whatever extension path has. An IOException is
            // only logged, so the caller cannot tell that the save failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Logger.e("Helper", "saveBitmap " + path + ": " + e);
        }
    }

    /** 让 Fresco 重新加载这个地址的图片 */
    public static void clearImageCache(String uri) {
        // The image pipeline is only usable after Fresco is initialized, hence the check. Evicting
        // lets a changed image behind an unchanged url be fetched again.
        if (uri != null && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(uri));
        }
    }

    /**
     * 选头像：打开 ChorseImageActivity（以当前界面为背景），它保存好图片后发出 ChorseImageChangeEvent，
     * 回调 onSuccess 收到本地文件路径。
     */
    public static void pickAvatar(FragmentActivity activity, final SaveCallback callback) {
        // Only one avatar pick can be pending. A previous subscriber is unregistered here, so its
        // callback never fires.
        if (pendingAvatarSubscriber != null) {
            BusProvider.getBus().unregister(pendingAvatarSubscriber);
        }
        pendingAvatarSubscriber = new Object() {
            @Subscribe
            public void onImage(ChorseImageChangeEvent event) {
                // Unregistering on the first event makes the callback run once; later
                // ChorseImageChangeEvents are not delivered here.
                BusProvider.getBus().unregister(this);
                pendingAvatarSubscriber = null;
                callback.onSuccess(event.imageUrl);
            }
        };
        BusProvider.getBus().register(pendingAvatarSubscriber);
        View screen = activity.getWindow().getDecorView();
        Bitmap background = null;
        // A screenshot is only taken once the decor view has a size. Before layout, background
        // stays null and is passed on as null.
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            background = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(background));
        }
        // The subscriber is registered before the launch, so it is already listening when the
        // event is posted.
        ChorseImageActivity.launch(activity, background);
    }

    /**
     * 上传头像文件，对象名按用户 id 固定（avatar/{user_id}.jpg），成功后当前用户的 pic_url 指向它；
     * 回调在主线程。
     */
    public static void uploadFile(final FragmentActivity activity, String path, final SaveCallback callback) {
        // Reads CurrentUserInfo.currentUser directly, so a user must be set. A user_id of 42 gives
        // the key "avatar/42.jpg", and every upload for that user overwrites the same object.
        final String key = "avatar/" + CurrentUserInfo.currentUser.user_id + ".jpg";
        // When set, the oss.endpoint system property replaces the default for both the client and
        // the reported url.
        String endpoint = System.getProperty("oss.endpoint", OSS_ENDPOINT);
        final String url = endpoint + "/" + OSS_BUCKET + "/" + key;
        OSSClient client = new OSSClient(activity.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider("", "", ""));
        // The upload is asynchronous. Both result branches post back with runOnUiThread, so
        // pic_url and the callback are only touched on the UI thread.
        client.asyncPutObject(new PutObjectRequest(OSS_BUCKET, key, path),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pic_url is set before the callback, so the callback already sees
                                // the new url. That url is the same on every upload for the same
                                // user.
                                CurrentUserInfo.currentUser.pic_url = url;
                                callback.onSuccess(url);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, final ClientException clientException,
                                          final ServiceException serviceException) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The client exception wins when both are present. With neither,
                                // the message is the string "null".
                                Exception cause = clientException != null ? clientException : serviceException;
                                callback.onFailure(key, new OSSException(String.valueOf(cause), cause));
                            }
                        });
                    }
                });
    }

    /**
     * 即将开始的节目：提醒我（开播时通知，见 MineInfoCache.addReminder）或购买直播券。
     */
    public static void showPurchaseDialog(final Activity activity, FragmentManager fragmentManager, final MediaItem item) {
        new AlertDialog.Builder(activity)
                .setTitle(item.getTitle())
                .setMessage("节目将于 " + dateFormat.format(item.getStart_time()) + " 开始")
                .setPositiveButton("提醒我", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MineInfoCache.getInstance().addReminder(activity, item);
                        T.show(activity, "已添加节目提醒");
                    }
                })
                .setNeutralButton("购买直播券", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // At least one ticket is bought: a ticket_count of 0 buys 1, and a
                        // ticket_count of 3 buys 3.
                        buyTickets(activity, Math.max(1, item.getTicket_count()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 直播券不够：有 owned 张，需要 required 张，还差 lack 张，可去购买 */
    public static void showTicketTip(final Activity activity, int owned, int required, final int lack) {
        new AlertDialog.Builder(activity)
                .setMessage("观看本节目需要 " + required + " 张直播券，您有 " + owned + " 张，还差 " + lack + " 张")
                .setPositiveButton("购买直播券", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Buys exactly the shortfall passed in, without recomputing it from owned
                        // and required. With owned 1, required 3 and lack 2, the dialog shows all
                        // three numbers and buys 2.
                        buyTickets(activity, lack);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** VIP 专享节目：去开通 VIP（VIP 套餐页放在主界面的内容区，返回键回到原来的页面） */
    public static void showVipDialog(final FragmentManager fragmentManager, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("本节目为VIP专享，开通VIP即可观看")
                .setPositiveButton("开通VIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // addToBackStack lets the back key undo the replace.
                        // commitAllowingStateLoss avoids an exception when the click comes after
                        // the activity has saved its state.
                        fragmentManager.beginTransaction().replace(R.id.fragment_content, new BuyVipFragment())
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 占空座：消耗 count 个绿头牌 */
    public static void showOccupyConfirmDialog(Activity activity, int count, DialogUtils.TDialogListener listener) {
        // count only appears in the text; the listener decides what happens on confirm, and the
        // same holds for the kick and retake variants.
        showGiftConfirm(activity, "占座需要消耗 " + count + " 个绿头牌，确定占座吗？", listener);
    }

    /** 篡位：消耗 count 个绿头牌，把座上的人挤下去 */
    public static void showKickConfirmDialog(Activity activity, int count, DialogUtils.TDialogListener listener) {
        showGiftConfirm(activity, "篡位需要消耗 " + count + " 个绿头牌，确定篡位吗？", listener);
    }

    /** 自己的座位被篡：再用 count 个绿头牌夺回来 */
    public static void showRetakeConfirmDialog(Activity activity, int count, DialogUtils.TDialogListener listener) {
        showGiftConfirm(activity, "您的座位被人篡了，夺回需要消耗 " + count + " 个绿头牌，确定夺回吗？", listener);
    }

    private static void showGiftConfirm(Activity activity, String message, DialogUtils.TDialogListener listener) {
        new DialogUtils.Builder(activity).setMsg(message).setOk("确定").setCancel("取消").setListener(listener)
                .builder().show();
    }

    /** 绿头牌不够 count 个：可去购买（礼物套餐） */
    public static void showGiftNotEnoughDialog(final Activity activity, int count) {
        new AlertDialog.Builder(activity)
                .setMessage("需要 " + count + " 个绿头牌，您的绿头牌不足")
                .setPositiveButton("购买绿头牌", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order type 2, which is the gift package, with a count of 1.
                        buy(activity, 2, 1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 没有绿头牌了：提示并晃动点的地方 */
    public static void promptNoGift(Activity activity, View view) {
        T.showToast(activity, "您的绿头牌用完了");
        animateView(activity, view);
    }

    /** 左右晃动一下 */
    public static void animateView(Activity activity, View view) {
        // Moves up to 6 dp to the right. At 50 ms with 5 reverse repeats it plays 6 times, 300 ms
        // in all, and because the number of plays is even it ends back at the start.
        TranslateAnimation shake = new TranslateAnimation(0, dpToPx(6, activity), 0, 0);
        shake.setDuration(50);
        shake.setRepeatCount(5);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }

    public static float dpToPx(float dp, Context context) {
        // For example, 6 dp on a density-2 screen is 12 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private static void buyTickets(Activity activity, int count) {
        buy(activity, 0, count);
    }

    /** 购买（order_type 0 直播券，2 礼物套餐）count 份 */
    private static void buy(Activity activity, int orderType, int count) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.order_type = orderType;
        orderInfo.buy_count = count;
        // As in uploadFile, CurrentUserInfo.currentUser must be set.
        orderInfo.user_id = CurrentUserInfo.currentUser.user_id;
        Intent intent = new Intent(activity, PayActivity.class);
        // paytype is always 0 from this helper. The order travels as the paykey extra, so
        // OrderInfo must be Serializable or Parcelable for this putExtra to compile.
        intent.putExtra("paytype", 0);
        intent.putExtra("paykey", orderInfo);
        activity.startActivity(intent);
    }

    /** 在后台统计缓存目录的大小，结果以 CacheInfoChangeEvent{总字节数, 文件列表} 发出 */
    public static void prepare(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                // Only the internal cache directory is counted, unlike DataCleanManager, which
                // also adds the external one.
                collect(context.getCacheDir(), files);
                long length = 0;
                for (File file : files) {
                    length += file.length();
                }
                // Slot 0 holds the total as a Long and slot 1 holds the List<File>. The post is
                // made on the executor thread, not the main thread.
                BusProvider.getBus().post(new CacheInfoChangeEvent(new Object[]{length, files}));
            }
        });
    }

    private static void collect(File dir, List<File> files) {
        // A null directory, or one that cannot be listed, contributes nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                // Only files are added. Folders are walked but never added themselves, so the
                // total in prepare is a sum of file lengths only.
                files.add(child);
            }
        }
    }
}
