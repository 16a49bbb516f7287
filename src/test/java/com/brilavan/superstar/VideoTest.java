/*
 * Robolectric tests that drive the app screen by screen through AppDriver, naming views by their
 * id strings. They check what a user would see, such as the current activity, texts, toasts and
 * list row counts, and also the state held by app.server. Each test starts from a new AppDriver.
 * Time moves only through waitFor, and the player, danmaku and banner checks rely on it.
 */
package com.brilavan.superstar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.NativeWebActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.widget.dialog.ShareDialog;
import com.brilavan.superstar.widget.dialog.VideoReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Rows of a list, its header and footer rows included. */
    static int rows(AppDriver app, String id) {
        // Reads the count from the list's adapter. On the home list, 8 rows means the refresh row,
        // the banner, five videos and the footer.
        return ((RecyclerView) app.find(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeListPagesAndRefreshesAndBannersOpenTheirDestinations() throws Exception {
        AppDriver app = new AppDriver();
        // refresh row, banner, 5 videos (a page), footer; then the last page and an empty one
        assertEquals(8, rows(app, "rcl_home_list"));
        // The second page holds one video, so the count goes from 8 to 9 rows. The third page is
        // empty, so another scroll leaves 9, and a refresh drops back to the first page's 8.
        app.scroll("rcl_home_list");
        assertEquals(9, rows(app, "rcl_home_list"));
        app.scroll("rcl_home_list");
        assertEquals(9, rows(app, "rcl_home_list"));
        app.refresh("rcl_home_list");
        assertEquals(8, rows(app, "rcl_home_list"));

        // The same banner view is tapped four times, each after a 4000 ms wait, and opens a
        // different activity each time. These checks therefore depend on those waits and on the
        // order of the banners.
        app.tap("loop_view_pager");
        assertTrue(app.current() instanceof PlayVideoActivity);
        assertEquals("林小溪新歌MV首播", text(app, "tv_title_small"));
        app.back();
        app.waitFor(4000);
        app.tap("loop_view_pager");
        assertTrue(app.current() instanceof YiRenHomeActivity);
        app.back();
        app.waitFor(4000);
        app.tap("loop_view_pager");
        assertTrue(app.current() instanceof NativeWebActivity);
        app.back();
        app.waitFor(4000);
        app.tap("loop_view_pager");
        assertTrue(app.current() instanceof GoodsDetailActivity);
    }

    @Test
    public void findTabListsTheVideosOfFollowedStars() throws Exception {
        AppDriver app = new AppDriver();
        app.tap("rb_find");
        // Refreshing the find list before login only shows the login prompt toast.
        app.refresh("rcl_faxian_list");
        assertEquals("请登录或重新登录！", app.newToast());

        LoginTest.logIn(app, "13800002222");
        app.back();
        app.tap("rb_home");
        // Row 2 of the home list opens a star's page. Following that star is what later fills the
        // find list with 4 rows, with the refresh row and footer counted.
        app.item("rcl_home_list", 2);
        assertEquals("赵一鸣", text(app, "iv_yiren_title"));
        app.tap("tv_yiren_attention");
        app.back();
        app.tap("rb_find");
        app.refresh("rcl_faxian_list");
        assertEquals(4, rows(app, "rcl_faxian_list"));
        app.item("rcl_faxian_list", 1);
        assertEquals("赵一鸣综艺片段", text(app, "tv_title_small"));
    }

    @Test
    public void playerPlaysWithDanmakuAndFlashSaleAtTheirTimes() throws Exception {
        AppDriver app = new AppDriver();
        app.tap("loop_view_pager");
        assertEquals("101次", text(app, "see_count"));
        // The count shown on screen has to match the play count the server holds for video 3001,
        // which is the video the first banner opens.
        assertEquals(101, app.server.videos.videos.get(3001L).getIntValue("playcount"));
        // No danmaku is shown at the start. After 3000 ms the first comment appears, and at 9000
        // ms a later one appears together with the flash sale item.
        assertNull(app.find("sv_danmaku").getContentDescription());

        app.waitFor(3000);
        assertEquals("前奏好听！", app.find("sv_danmaku").getContentDescription());
        app.waitFor(6000);
        assertEquals("这段舞蹈太美了", app.find("sv_danmaku").getContentDescription());
        assertEquals("林小溪同款针织衫", text(app, "tv_sale_name"));

        // The first tap on the video shows the controls, and the play button then pauses playback.
        // The pause is checked by the current time not moving over 2000 ms.
        app.tap("video_view");
        app.tap("app_video_play");
        String paused = text(app, "app_video_currentTime");
        app.waitFor(2000);
        assertEquals(paused, text(app, "app_video_currentTime"));
        // After playback resumes, waiting 60000 ms runs the video to its end, which gives a toast
        // and shows the replay button.
        app.tap("app_video_play");
        app.waitFor(60000);
        assertEquals("播放完了", app.newToast());
        assertEquals(View.VISIBLE, app.find("app_video_replay").getVisibility());

        // Sending a comment while logged out opens the login screen instead.
        app.tap("rb_comment");
        app.tap("btn_send_1");
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void viewerCommentsCollectsFollowsReportsAndShares() throws Exception {
        AppDriver app = new AppDriver();
        LoginTest.logIn(app, "13800003333");
        app.back();
        app.tap("rb_home");
        app.tap("loop_view_pager");
        // The logged-in user's id, used below to look up collections and follows on the server.
        long user = new ShareUtils(app.current()).getUserId();

        app.tap("rb_comment");
        app.tap("btn_send_1");
        assertEquals("输入不能为空", app.newToast());
        // The comment is sent 25000 ms into playback and stored with that video time, within 1000
        // ms. It becomes the fourth message of video 3001.
        app.waitFor(25000);
        app.type("tv_msg_input_1", "副歌来了");
        app.tap("btn_send_1");
        assertEquals("发送成功", app.newToast());
        List<JSONObject> msgs = app.server.videos.msgsOf(3001);
        assertEquals("副歌来了", msgs.get(3).getString("msg"));
        assertEquals(25000, msgs.get(3).getLongValue("videoTime"), 1000);
        app.back();
        app.tap("loop_view_pager");
        app.tap("rb_comment");
        assertEquals(4, rows(app, "rcl_chat"));
        // After the video is reopened, the danmaku shows the new comment once playback passes its
        // 25000 ms mark.
        app.waitFor(25500);
        assertEquals("副歌来了", app.find("sv_danmaku").getContentDescription());

        app.tap("video_view");
        app.tap("app_video_share");
        // Item 1 of the share panel toggles the collection. Each tap flips both the toast and the
        // server's record.
        app.item("rc", 1);
        assertEquals("收藏成功", app.newToast());
        assertTrue(app.server.videos.collected(user, 3001));
        app.item("rc", 1);
        assertEquals("取消收藏成功", app.newToast());
        assertFalse(app.server.videos.collected(user, 3001));
        app.back();

        // Following toggles the same way; the star of this video has id 101 on the server.
        app.tap("tv_yiren_attention");
        assertEquals("关注成功", app.newToast());
        assertTrue(app.server.stars.follows(user, "101"));
        app.tap("tv_yiren_attention");
        assertEquals("取消关注成功", app.newToast());
        assertFalse(app.server.stars.follows(user, "101"));

        app.tap("app_video_jubao");
        assertTrue(app.dialog() instanceof VideoReportDialog);
        // tv_01 picks a report reason in the dialog, and the report is stored against video 3001.
        app.tap("tv_01");
        assertEquals("举报成功，等到审核～～", app.newToast());
        assertEquals("3001", app.server.videos.reports.get(0).getString("videoItemId"));

        app.tap("app_video_share");
        // Item 0 opens the share dialog. Choosing btn_wx ends in the cancelled-share toast in this
        // test run.
        app.item("rc", 0);
        assertTrue(app.dialog() instanceof ShareDialog);
        app.tap("btn_wx");
        assertEquals("取消分享", app.newToast());
    }
}
