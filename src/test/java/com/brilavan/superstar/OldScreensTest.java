/*
 * Drives the older screens, started through a second MainActivity in this package, from the splash
 * on: home, live and on-demand lists, the error-message cache, image loading, registration and
 * login, ticket and VIP gates, payment, activation codes, feedback, programme reminders and the
 * profile editor. start() launches that MainActivity, expects SplashActivity first and waits 1000
 * ms for the hand-over. register() then signs a new user up with an SMS code, and every test that
 * touches user features calls it first. Login state lives in CurrentUserMeta, which tests read and
 * change directly; charges and profiles are checked on the server's RPC side.
 */
package com.brilavan.superstar;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.login.LoginActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.net.URL;
import java.util.concurrent.Callable;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens, started from the root MainActivity, on the server's JSON-RPC endpoint. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    static final String PHONE = "13900002222";

    static AppDriver start() throws Exception {
        AppDriver app = new AppDriver(MainActivity.class);
        assertTrue(app.current() instanceof SplashActivity);
        // The splash hands over after a delay; 1000 ms of simulated time is enough for
        // MainActivity to be current.
        app.waitFor(1000);
        assertTrue(app.current() instanceof MainActivity);
        return app;
    }

    /** Registers through Mine > login > phone > register, which signs the new user in. */
    static void register(AppDriver app, String phone, String password) {
        app.tap("rb_mine");
        app.tap("sd_user_avatar");
        app.tap("txt_indicator#2");
        app.tap("mPhoneLogon");
        app.type("edit_phone", phone);
        app.type("edit_password", password);
        app.type("edit_user", "小明");
        // The captcha is requested before lastCode is read, so the code typed is the one just
        // sent.
        app.tap("button_captcha");
        app.type("edit_captcha", app.server.accounts.lastCode(phone));
        app.tap("button_login");
    }

    @Test
    public void startShowsSplashHomeListsAndFetchesErrorMessagesOncePerDay() throws Exception {
        AppDriver app = start();
        assertEquals("巨星之夜 年度盛典 第1场", ((TextView) app.find("txt_title")).getText().toString());
        // the home list holds each show once, also after a screen on top closed
        assertEquals(8, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        // turning the device recreates the screen, and the app stays
        app.current().recreate();
        app.settle();
        app.waitFor(1000);
        assertEquals(8, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        // Error texts come from the server's table; code 2001 maps to the ticket-shortage text.
        assertEquals("直播券不足，请先购买直播券", ErrorInfoCache.getInstance().getErrorMessage("2001"));
        // The fetch time is kept so the test can later prove that a restart on the same day does
        // not fetch again.
        long fetched = ErrorInfoCache.getInstance().lastUpdateTime;

        app.tap("rb_live");
        assertEquals("2026.12.01", ((TextView) app.find("txt_start_time")).getText().toString());
        app.scroll("recyclerView");
        // After scrolling, the adapter holds 12 programmes plus one extra row, hence the minus
        // one.
        assertEquals(12, ((RecyclerView) app.find("recyclerView")).getAdapter().getItemCount() - 1);
        app.tap("ibSearch");
        app.type("text_search", "第");
        app.tap("ibSearch#2");
        app.scroll("recyclerView_search");
        assertEquals(12, ((RecyclerView) app.find("recyclerView_search")).getAdapter().getItemCount() - 1);
        app.tap("rb_vod");
        assertEquals("粉丝见面会 1", ((TextView) app.find("txt_title")).getText().toString());

        // Time passes around the restart but stays within the same day, so lastUpdateTime must not
        // change; an unknown code falls back to the generic text.
        app.waitFor(1000);
        app.restart();
        app.waitFor(1000);
        assertEquals(fetched, ErrorInfoCache.getInstance().lastUpdateTime);
        assertEquals("未知错误", ErrorInfoCache.getInstance().getErrorMessage("77"));
    }

    /** The device's graphics (native mode) decode into the bitmaps Fresco hands them, as Android does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homePicturesShowAndTheBannersJoinLinkIsTheServersPage() throws Exception {
        AppDriver app = start();
        final SimpleDraweeView cover = (SimpleDraweeView) app.find("image_view");
        // Fresco loads the picture asynchronously, so the test waits until the cover's hierarchy
        // holds an image.
        LiveTest.until(app, new Callable<Boolean>() {
            public Boolean call() {
                return cover.getHierarchy().hasImage();
            }
        });

        app.page("viewPager", 1);
        app.touch("viewPager");
        app.tap("join_active");
        // The join link starts an intent that wraps the real view intent in EXTRA_INTENT, as a
        // chooser does; the URL is read from the wrapped one.
        Intent view = shadowOf(app.current()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.server.url() + "/page/gala.html", view.getDataString());
        // The page is fetched from the stub server and must contain the gala's title.
        assertTrue(new String(new URL(view.getDataString()).openStream().readAllBytes(), "UTF-8").contains("巨星之夜 年度盛典"));
    }

    @Test
    public void registerThenStaleLoginLogsOutThenResetAndPasswordLogin() throws Exception {
        AppDriver app = start();
        register(app, PHONE, "abc123");
        assertEquals("注册成功", app.newToast());
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(CurrentUserMeta.isLoggedIn());

        // a stored login is checked at the next start; a stale token logs out with the server's text
        CurrentUserMeta.userMeta.token = "stale";
        // Saving writes the altered token to the device, so the next start checks it.
        CurrentUserMeta.save(app.current());
        app.restart();
        assertEquals("登录已失效，请重新登录", app.newToast());
        assertFalse(CurrentUserMeta.isLoggedIn());
        app.waitFor(1000);

        app.tap("rb_mine");
        app.tap("sd_user_avatar");
        assertTrue(app.current() instanceof LoginActivity);
        app.tap("txt_indicator#2");
        app.type("edit_phone", PHONE);
        // A wrong password for an existing phone is refused with the server's message.
        app.type("edit_password", "abc999");
        app.tap("button_login");
        assertEquals("手机号或密码错误", app.newToast());

        // reset the password with an SMS code, then log in with the new one
        app.tap("mForgotPassword");
        app.type("edit_phone", PHONE);
        app.type("edit_password", "xyz789");
        app.tap("button_captcha");
        app.type("edit_captcha", app.server.accounts.lastCode(PHONE));
        app.tap("button_login");
        assertEquals("重置密码成功，请登录", app.newToast());
        // A reset does not sign in; it returns to the login screen.
        assertTrue(app.current() instanceof LoginActivity);
        app.type("edit_phone", PHONE);
        app.type("edit_password", "xyz789");
        app.tap("button_login");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(CurrentUserMeta.isLoggedIn());
    }

    @Test
    public void ticketsAndVipGuardWatchingAndPaymentGrantsNothing() throws Exception {
        AppDriver app = start();
        register(app, PHONE, "abc123");
        // For the new user, item 2 is short by 2 tickets, and item 3 is open to VIP members only.
        app.item("recycler_view", 2);
        AlertDialog tip = (AlertDialog) app.dialog();
        assertTrue(((TextView) tip.findViewById(android.R.id.message)).getText().toString().contains("还差 2 张"));
        app.back();
        app.item("recycler_view", 3);
        assertEquals("本节目为VIP专享，开通VIP即可观看",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.back();

        // VIP for a month: the payment is cancelled, nothing is granted
        app.tap("rb_mine");
        // The VIP entry and then the month plan lead to PayActivity.
        app.item("list_view", 2);
        app.item("vip_listview", 0);
        app.item("vip_listview", 1);
        assertTrue(app.current() instanceof PayActivity);
        app.tap("ll_baidu_pay");
        app.tap("tv_pay");
        assertEquals("你取消支付", ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        // Exactly one charge is created, for an amount of 3000 on the bfb channel chosen with
        // ll_baidu_pay; a vipUntil of 0 shows that nothing was granted.
        assertEquals(1, app.server.rpc.charges.size());
        assertEquals(3000L, app.server.rpc.charges.values().iterator().next().getLongValue("amount"));
        assertEquals("bfb", app.server.rpc.charges.values().iterator().next().getString("channel"));
        assertEquals(0, app.server.rpc.profile(CurrentUserMeta.userMeta.user_id).vipUntil);
    }

    @Test
    public void unknownActivationCodeIsRefusedAndFeedbackIsKept() throws Exception {
        AppDriver app = start();
        register(app, PHONE, "abc123");
        app.tap("rb_mine");
        app.item("list_view", 2);
        app.tap("commit");
        app.type("et_input_acode", "ABCD-1234");
        // The verification code is copied from the screen itself, so only the activation code can
        // be wrong.
        app.type("et_input_vcode", ((TextView) app.find("iv_vcode")).getText().toString());
        app.tap("ib_valide_commit");
        assertEquals("激活码无效或已使用", app.newToast());

        app.back();
        app.back();
        app.item("list_view", 6);
        app.type("contact", "希望多一些回放");
        app.type("qq", "12345678");
        app.tap("commit");
        assertEquals("提交成功", app.newToast());
        // Feedback is kept locally, in the umeng_fb preferences under replies.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("umeng_fb", 0)
                .getString("replies", "").contains("希望多一些回放"));
    }

    @Test
    public void aComingProgrammeIsRemindedWhenItStarts() throws Exception {
        AppDriver app = start();
        register(app, PHONE, "abc123");
        app.item("recycler_view", 6);
        // button1 is the dialog's positive button, which adds the reminder.
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.settle();
        assertEquals("已添加节目提醒", app.newToast());

        app.tap("rb_mine");
        app.item("list_view", 4);
        assertEquals("预告：林小溪专场", ((TextView) app.find("showremind_title")).getText().toString());

        // at the programme's start the alarm fires: the receiver hands it to the service, which notifies
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.current().getSystemService(Context.ALARM_SERVICE));
        // Sending the PendingIntent of the next scheduled alarm triggers the reminder without
        // waiting for the start time.
        alarms.peekNextScheduledAlarm().operation.send();
        app.settle();
        NotificationManager notifications = (NotificationManager) app.current().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("林小溪 预告：林小溪专场", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TEXT));
        assertNull(app.current().findViewById(R.id.showremind_title)); // the reminder is gone from the list at once
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is checked by decoding it
    public void profileOpensWithTheUsersValuesAndTheDevicesPlaceAndSavesThemWithANewAvatar() throws Exception {
        AppDriver app = start();
        register(app, PHONE, "abc123");
        app.tap("rb_mine");
        app.tap("sd_user_avatar");
        assertEquals("小明", ((TextView) app.find("et_text")).getText().toString());
        // A system property names the file the image picker returns for the new avatar.
        System.setProperty("imagepicker.file", new File("src/main/res/mipmap-xhdpi/coll_yes.png").getAbsolutePath());
        app.tap("sd_user_avatar#2");
        // Scrolling brings the location row into view; its value comes from the device's place.
        app.scroll("user_info_list_view");
        assertEquals("广东省 深圳市", ((TextView) app.find("tv_text#2")).getText().toString());

        app.tap("ib_done");
        assertEquals("更新成功", app.newToast());
        Accounts.User user = app.server.accounts.byId(CurrentUserMeta.userMeta.user_id);
        assertEquals("小明", user.nickname);
        assertEquals("广东省 深圳市", user.location);
        // The new avatar's URL must name a file the server stored.
        assertTrue(app.server.uploads.stored(user.picUrl));
    }
}
