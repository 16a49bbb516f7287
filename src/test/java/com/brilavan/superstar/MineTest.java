/*
 * Tests of the Mine tab for a logged-in user: the hub and its entries, profile edits saved on the
 * stub server with an avatar upload, binding a new phone and changing the password with SMS codes,
 * settings (push, cache, feedback, logout), the follow list with search, and collected videos.
 * newUser logs in a fresh phone, closes the may-like screen and returns the server's User record,
 * which later assertions read to confirm what the app sent. Texts and row counts come from helpers
 * in VideoTest. Each test builds its own AppDriver and uses a phone of its own.
 */
package com.brilavan.superstar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.RadioButton;

import com.brilavan.superstar.activity.MainActivity;
import com.brilavan.superstar.activity.MessageDetailActivity;
import com.brilavan.superstar.activity.MyAddressActivity;
import com.brilavan.superstar.activity.MyAttentionActivity_Sigma;
import com.brilavan.superstar.activity.MyCollectionActivity;
import com.brilavan.superstar.activity.MyMessageActivity;
import com.brilavan.superstar.activity.OfflineVideoActivity;
import com.brilavan.superstar.activity.OrderAfterSaleActivity;
import com.brilavan.superstar.activity.OrderManagerActivity;
import com.brilavan.superstar.activity.PersonalInfoActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.activity.ProtocolActivity;
import com.brilavan.superstar.activity.SettingsActivity;
import com.brilavan.superstar.activity.ShoppingCarActivity;
import com.brilavan.superstar.activity.VipCenterActivity;
import com.brilavan.superstar.sigma.maylike.MayLikeActivity;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.widget.KeyValueView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;
import stubserver.Accounts;

import static com.brilavan.superstar.VideoTest.rows;
import static com.brilavan.superstar.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Logs a new user in and closes "may like", which the Mine tab opens whenever it loads the user
     * during the first login (lastLoginTime - createTime <= 100 ms).
     */
    static Accounts.User newUser(AppDriver app, String phone) {
        LoginTest.logIn(app, phone);
        assertTrue(app.current() instanceof MayLikeActivity);
        app.back();
        // Looks the account up by the id the app stored, so the returned User is the server's
        // record for the signed-in user.
        return app.server.accounts.byId(new ShareUtils(app.current()).getUserId());
    }

    /**
     * Reads the value side of a key-value row, not its label.
     */
    private static String value(AppDriver app, String id) {
        return ((KeyValueView) app.find(id)).getValue();
    }

    /**
     * The id is passed as the assertion message, so a failure names the entry. back returns to the
     * hub, so calls can follow one another.
     */
    private static void opens(AppDriver app, String id, Class<? extends Activity> screen) {
        app.tap(id);
        assertTrue(id, screen.isInstance(app.current()));
        app.back();
    }

    @Test
    public void mineHubShowsTheServersUserAndOpensEveryEntry() throws Exception {
        AppDriver app = new AppDriver();
        newUser(app, "13800004444");
        assertEquals("用户4444", text(app, "tv_my_name"));

        opens(app, "rl_header_info", PersonalInfoActivity.class);
        opens(app, "ll_order_daifukuan", OrderManagerActivity.class);
        opens(app, "ll_order_after", OrderAfterSaleActivity.class);
        opens(app, "ll_guanzhu", MyAttentionActivity_Sigma.class);
        opens(app, "kv_my_shoucang", MyCollectionActivity.class);
        opens(app, "kv_my_super_coin", VipCenterActivity.class);
        opens(app, "kv_my_off_line", OfflineVideoActivity.class);
        opens(app, "kv_my_receipt_address", MyAddressActivity.class);
        opens(app, "kv_my_shopping_car", ShoppingCarActivity.class);
        // The messages entry is checked separately because its list must hold 2 notifications and
        // an item must open the detail.
        app.tap("ll_xiaoxi");
        assertTrue(app.current() instanceof MyMessageActivity);
        assertEquals(2, rows(app, "list_message_notification"));
        app.item("list_message_notification", 1);
        assertTrue(app.current() instanceof MessageDetailActivity);
    }

    @Test
    public void profileIsSavedOnTheServerAndTheAvatarUploaded() throws Exception {
        AppDriver app = new AppDriver();
        Accounts.User user = newUser(app, "13800005555");
        app.tap("rl_header_info");
        app.tap("kv_nickname");
        // A nickname containing a double quote must reach the server unchanged, as the exact
        // comparison after saving shows.
        app.type("et_nick_name", "小\"明");
        app.tap("btn_save");
        assertEquals("小\"明", user.nickname);
        app.tap("kv_nickname");
        app.type("et_nick_name", "小明");
        app.tap("btn_save");
        app.tap("kv_sex");
        app.tap("rb_man");
        app.tap("btn_save");
        assertEquals("男", value(app, "kv_sex"));
        // A zero age and one beyond the int range (99999999999) must both be refused with the same
        // toast before 28 is accepted.
        app.tap("kv_age");
        app.type("et_age", "0");
        app.tap("btn_save");
        assertEquals("请输入正确的年龄", app.newToast());
        app.type("et_age", "99999999999");
        app.tap("btn_save");
        assertEquals("请输入正确的年龄", app.newToast());
        app.type("et_age", "28");
        app.tap("btn_save");
        // The area picker is confirmed with its initial choice, which the server then holds as the
        // location asserted below.
        app.tap("kv_area");
        app.tap("et_location");
        app.tap("tv_ok");
        app.tap("btn_save");
        assertEquals("小明", user.nickname);
        // The server stores sex as a number: rb_man gives 1, while the row shows the text.
        assertEquals(1, user.sex);
        assertEquals("28", user.age);
        assertEquals("北京市东城区", user.location);

        // An 8x8 PNG is written to the app's pictures directory before btn_tuku is tapped, so that
        // picking from the gallery has an image to upload.
        File picture = new File(app.current().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        app.tap("rl_header_info");
        app.tap("btn_tuku");
        assertEquals("上传成功！", app.newToast());
        // The picture URL saved on the user must name a file the server actually stored.
        assertTrue(app.server.uploads.stored(user.picUrl));

        // After a restart, the name must come from the login kept on the device.
        app.restart();
        app.back();
        app.tap("rb_mine");
        assertEquals("小明", text(app, "tv_my_name"));
    }

    @Test
    public void phoneIsBoundAndPasswordChangedWithTheirSmsCodes() throws Exception {
        AppDriver app = new AppDriver();
        Accounts.User user = newUser(app, "13800006666");
        app.tap("kv_my_setting");
        app.tap("kv_phone_num");
        app.type("et_pnone_num", "13900006666");
        app.tap("phone_send");
        // As in LoginTest, the first code is sure to be wrong: 1111 if the server sent 0000, and
        // 0000 otherwise.
        app.type("ev_phone_code", "0000".equals(app.server.accounts.lastCode("13900006666")) ? "1111" : "0000");
        app.tap("btn_save");
        assertEquals("修改失败！", app.newToast());
        app.type("ev_phone_code", app.server.accounts.lastCode("13900006666"));
        app.tap("btn_save");
        assertEquals("13900006666", user.phone);
        assertEquals("更换手机号", value(app, "kv_phone_num"));

        // Mismatched passwords are refused even with a valid code, with the same toast as a short
        // password.
        app.tap("kv_password");
        app.type("et_pwd", "secret1");
        app.type("et_pwd_2", "secret2");
        app.tap("pass_send");
        app.type("ev_pwd_code", app.server.accounts.lastCode("13900006666"));
        app.tap("btn_save");
        assertEquals("请输入正确的密码和验证码，密码长度不少于6位", app.newToast());
        app.type("et_pwd_2", "secret1");
        app.tap("btn_save");
        assertEquals("修改成功！", app.newToast());

        // Logging out and back in with the new phone, using the new password in the code field,
        // proves that both changes reached the server; the stored id must still be the same user.
        app.tap("btn_exit");
        app.tap("rl_header_info");
        app.tap("phone_login");
        app.type("et_pnone_num", "13900006666");
        app.type("et_code", "secret1");
        app.tap("btn_login");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(user.id, new ShareUtils(app.current()).getUserId());
    }

    @Test
    public void settingsSwitchPushClearTheCacheAndTakeFeedback() throws Exception {
        AppDriver app = new AppDriver();
        newUser(app, "13800007777");
        // A 4096-byte file in the cache directory gives clear-cache something to delete.
        File cached = new File(app.current().getCacheDir(), "cached.bin");
        new FileOutputStream(cached).write(new byte[4096]);
        app.tap("kv_my_setting");
        assertTrue(SettingsActivity.class.isInstance(app.current()));

        // Turning push off stops the push SDK and stores the preference as false; the second tap
        // resumes push.
        app.tap("iv_tuisong");
        assertTrue(JPushInterface.isPushStopped(app.current()));
        assertFalse(new ShareUtils(app.current()).getReceiveMessage());
        app.tap("iv_tuisong");
        assertFalse(JPushInterface.isPushStopped(app.current()));

        app.tap("kv_clear_cache");
        // The cache is cleared later, so 2000 ms pass before the size and the file are checked.
        app.waitFor(2000);
        assertEquals("0M", value(app, "kv_clear_cache"));
        assertFalse(cached.exists());
        opens(app, "kv_user_licence", ProtocolActivity.class);

        app.tap("kv_user_feedback");
        app.tap("tv_save");
        assertEquals("内容不能为空～～～", app.newToast());
        app.type("et_contact", "很好用");
        app.type("et_qq", "13800007777");
        app.tap("tv_save");
        assertEquals("反馈成功，等到审核～～", app.newToast());
        // The first feedback entry on the server holds the typed content.
        assertEquals("很好用", app.server.accounts.feedback.get(0).getString("content"));

        app.tap("btn_exit");
        assertEquals("请登录", text(app, "tv_my_name"));
    }

    @Test
    public void followsAreListedSearchedAndToggled() throws Exception {
        AppDriver app = new AppDriver();
        // Uses plain logIn, without newUser, so the may-like screen stays open. Item 1 there is
        // star 101, and tv_right confirms and returns to MainActivity.
        LoginTest.logIn(app, "13800008888");
        long user = new ShareUtils(app.current()).getUserId();
        app.item("rv_yiren_list", 1);
        app.tap("tv_right");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.server.stars.follows(user, "101"));

        app.tap("ll_guanzhu");
        // Row counts include more rows than the followed stars: 3 with one follow, 4 after a
        // second, and 3 again after one unfollow.
        assertEquals(3, rows(app, "rv_yiren_list"));
        app.tap("iv_right");
        app.type("et_search", "星");
        app.key("et_search", "ENTER");
        assertEquals(3, rows(app, "rcl_yiren_list"));
        assertEquals("陈星宇", text(app, "tv_star_name"));
        // Following from the search result changes the button's label and adds star 102 on the
        // server.
        app.tap("tv_attention");
        assertEquals("已关注", text(app, "tv_attention"));
        assertTrue(app.server.stars.follows(user, "102"));
        app.back();
        assertEquals(4, rows(app, "rv_yiren_list"));
        app.tap("iv_guanzhu");
        assertEquals("取消关注成功", app.newToast());
        assertFalse(app.server.stars.follows(user, "101"));
        // the list hears of it and drops the star
        assertEquals(3, rows(app, "rv_yiren_list"));
    }

    @Test
    public void collectedVideosAreListedAndGoAndSeeSwitchesTheTab() throws Exception {
        AppDriver app = new AppDriver();
        newUser(app, "13800009999");
        app.tap("ll_shoucang");
        // The tab is tapped by its label text.
        app.tap("视频");
        // For a new user, go-and-see returns to MainActivity with the home tab checked.
        app.tap("tv_go_seemore");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(((RadioButton) app.find("rb_home")).isChecked());

        // Item 1 of the video's share panel collects the playing video, as the collection list
        // then shows; two backs return to the main screen.
        app.tap("loop_view_pager");
        app.tap("app_video_share");
        app.item("rc", 1);
        app.back();
        app.back();
        app.tap("rb_mine");
        app.tap("ll_shoucang");
        app.tap("视频");
        assertEquals("林小溪新歌MV首播", text(app, "tv_title"));
        app.item("rcl_videos_coll", 1);
        assertTrue(app.current() instanceof PlayVideoActivity);
    }
}
