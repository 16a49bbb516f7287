/*
 * Lets the user pick an image from the system content picker and stores it as the current user's
 * avatar in the cache directory, announcing the saved path on the event bus. A caller passes a
 * background bitmap through launch, which parks it in a static field that onCreate consumes before
 * opening the picker with request code 100. onActivityResult checks the returned path, reopening
 * the picker for non-images, and hands valid paths to saveAvatarTask on a background executor,
 * which reads imagePath, writes the file and finishes the activity from the UI thread.
 */
package com.brilavan.superstar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;

import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.ChorseImageChangeEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.ImageUtils;
import com.brilavan.superstar.util.T;

public class ChorseImageActivity extends FragmentActivity {

    public String imagePath;
    /**
     * Runs off the UI thread; it needs imagePath set first, and its progress, event and finish
     * work on the success path is posted back with runOnUiThread.
     */
    private Runnable saveAvatarTask = new Runnable() {

        @Override
        public void run() {
            final Bitmap bitmap = Helper.loadBitmap(imagePath);
            if (bitmap != null && getCacheDir() != null) {
                // For example, user id 42 gives the path <cacheDir>/42.avater, which is what the
                // change event carries.
                final String avatarPath = getCacheDir().getAbsolutePath() + "/"
                        + CurrentUserInfo.currentUser.user_id + ".avater";
                Helper.saveBitmap(bitmap, avatarPath);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        T.dismissProgress();
                        BusProvider.getBus().post(new ChorseImageChangeEvent(avatarPath));
                        ChorseImageActivity.this.finish();
                        ChorseImageActivity.this.overridePendingTransition(
                                android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        T.dismissProgress();
                        T.showToast(getApplicationContext(), "获取图片异常，请选择正确的图片文件");
                    }
                });
                ChorseImageActivity.this.finish();
                ChorseImageActivity.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        }
    };
    /**
     * Static so launch can hand the bitmap to the instance it starts; onCreate sets it back to
     * null once it has been consumed.
     */
    static Bitmap pendingBitmap;
    Bitmap backgroundBitmap;

    public static void launch(Context context, Bitmap bitmap) {
        pendingBitmap = bitmap;
        Intent intent = new Intent(context, ChorseImageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.ChorseImageTheme);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (pendingBitmap != null) {
            // Keeps a reduced-depth ARGB_4444 copy and recycles the caller's bitmap, so only the
            // copy stays in memory until onDestroy recycles it.
            backgroundBitmap = pendingBitmap.copy(Bitmap.Config.ARGB_4444, false);
            pendingBitmap.recycle();
            pendingBitmap = null;
            System.gc();
            if (backgroundBitmap != null) {
                window.getDecorView().setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            }
        }
        moveTaskToBack(false);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 100);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            imagePath = ImageUtils.getImagePath(this, data);
            // Non-image picks show a toast and reopen the picker with the same request code
            // instead of finishing.
            if (!Helper.isImageFile(imagePath)) {
                T.showToast(this, (CharSequence) "请选择正确的图片文件");
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 100);
                return;
            } else if (!TextUtils.isEmpty(imagePath)) {
                T.showProgress(this, "请稍后……");
                Helper.executor.execute(saveAvatarTask);
                return;
            }
            // Reached only when the path passes isImageFile yet is empty; that path is posted
            // unchanged.
            BusProvider.getBus().post(new ChorseImageChangeEvent(imagePath));
        }
        // Cancelled picks and other request codes end here, closing with a fade.
        this.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
