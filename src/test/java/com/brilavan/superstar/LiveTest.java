package com.brilavan.superstar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.media.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.brilavan.superstar.VideoTest.rows;
import static com.brilavan.superstar.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live player of the older screens, its room (seats, PK votes, gifts, danmaku) kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** Registers, opens the free live show and waits for the room's first sync; the guide is touched away. */
    static AppDriver openLive() throws Exception {
        final AppDriver app = OldScreensTest.start();
        OldScreensTest.register(app, OldScreensTest.PHONE, "abc123");
        app.item("recycler_view", 1);
        assertTrue(app.current() instanceof PlayerActivity);
        until(app, new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) app.current().findViewById(R.id.rv_artists)).getAdapter().getItemCount() > 0;
            }
        });
        app.touch("ly_fish_guide");
        return app;
    }

    /** Lets time pass (the room syncs once a second, in real time) until the condition holds. */
    static void until(AppDriver app, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            app.waitFor(100);
        }
        assertTrue(condition.call());
    }

    /** A call of another viewer's app on the server's JSON-RPC endpoint; its result. */
    static JSONObject rpc(AppDriver app, JSONObject meta, String method, Object... params) throws IOException {
        JSONObject p = new JSONObject();
        p.put("user_meta", meta);
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        JSONObject call = new JSONObject();
        call.put("jsonrpc", "2.0");
        call.put("method", method);
        call.put("params", p);
        call.put("id", 1);
        String answer = new OkHttpClient().newCall(new Request.Builder().url(app.server.url() + "/rpc")
                .post(RequestBody.create(MediaType.parse("application/json"), call.toJSONString())).build())
                .execute().body().string();
        JSONObject result = JSON.parseObject(answer);
        return result.containsKey("error") ? result.getJSONObject("error") : result.getJSONObject("result");
    }

    /** Another viewer, registered on the server's JSON-RPC endpoint; its user_meta. */
    static JSONObject viewer(AppDriver app, String phone) throws IOException {
        rpc(app, null, "sendCaptcha", "user_phone", phone, "usage", 0);
        return rpc(app, null, "register", "user_phone", phone, "user_pwd", "abc123", "nickname", "小红",
                "captcha", app.server.accounts.lastCode(phone)).getJSONObject("user_meta");
    }

    @Test
    public void freeLivePlaysWithBarsDanmakuArtistsSeatsPkAndShare() throws Exception {
        final AppDriver app = openLive();
        // the player renders (its loading hint is gone); the bars; the room's first sync
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.ly_loading).getVisibility());
        assertEquals("巨星之夜 年度盛典 第1场", text(app, "media_title"));
        assertEquals(4, rows(app, "rv_artists"));
        assertEquals("林小溪", text(app, "tv_uname"));
        assertEquals(6, rows(app, "recycler_view"));
        assertEquals("虚位以待", text(app, "uname"));
        assertEquals("林小溪 PK 陈星宇", text(app, "text"));

        // one's own danmaku shows at once and goes to the room; another viewer's comes with a sync
        app.tap("ib_danmaku_edit");
        app.type("et_danmaku_edit", "加油加油");
        app.tap("btn_danmaku_send#2");
        final View danmaku = app.find("sv_danmaku");
        app.waitFor(500);
        assertEquals("加油加油", danmaku.getContentDescription());
        rpc(app, viewer(app, "13900003333"), "sendMessage", "video_id", 5001, "content", "好听", "type", 10);
        until(app, new Callable<Boolean>() {
            public Boolean call() {
                return "好听".equals(danmaku.getContentDescription());
            }
        });
        app.tap("cb_danmaku");
        assertNull(danmaku.getContentDescription());

        app.tap("ib_share");
        app.tap("btn_qq");
        assertEquals("取消分享", app.newToast());
        app.back();
        app.tap("ib_back");
        assertTrue(app.current() instanceof MainActivity);
    }
}
