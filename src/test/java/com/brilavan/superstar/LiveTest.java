package com.brilavan.superstar;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.media.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static com.brilavan.superstar.VideoTest.rows;
import static com.brilavan.superstar.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live player of the older screens, its room (seats, PK votes, gifts, danmaku) kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /** The app of the running test. */
    private static AppDriver running;

    /** Closes the player: its sync and position timers would run on into the next tests. */
    @After
    public void closePlayer() {
        if (running != null) {
            running.restart();
            running = null;
        }
    }

    /** Registers, opens the free live show and waits for the room's first sync; the guide is touched away. */
    static AppDriver openLive() throws Exception {
        final AppDriver app = OldScreensTest.start();
        running = app;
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

    /** Lets time pass (the room syncs once a second, in real time) until the condition holds, 10 s at most. */
    static void until(AppDriver app, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !condition.call()) {
            app.waitFor(100);
        }
        assertTrue(condition.call());
    }

    /** A call of another viewer's app on the server's JSON-RPC endpoint; its result. */
    static JSONObject rpc(StubServer server, JSONObject meta, String method, Object... params) throws IOException {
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
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/rpc")
                .post(RequestBody.create(MediaType.parse("application/json"), call.toJSONString())).build())
                .execute().body().string();
        JSONObject result = JSON.parseObject(answer);
        return result.containsKey("error") ? result.getJSONObject("error") : result.getJSONObject("result");
    }

    /** Another viewer, registered on the server's JSON-RPC endpoint; its user_meta. */
    static JSONObject viewer(StubServer server, String phone) throws IOException {
        rpc(server, null, "sendCaptcha", "user_phone", phone, "usage", 0);
        return rpc(server, null, "register", "user_phone", phone, "user_pwd", "abc123", "nickname", "小红",
                "captcha", server.accounts.lastCode(phone)).getJSONObject("user_meta");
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
        // another resolution: a new decoder plays it (the loading hint of the switch goes)
        app.item("spin_resolution", 1);
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.ly_loading).getVisibility());

        // one's own danmaku shows at once and goes to the room; another viewer's comes with a sync
        app.tap("ib_danmaku_edit");
        app.type("et_danmaku_edit", "加油加油");
        app.tap("btn_danmaku_send#2");
        final View danmaku = app.find("sv_danmaku");
        app.waitFor(500);
        assertEquals("加油加油", danmaku.getContentDescription());
        rpc(app.server, viewer(app.server, "13900003333"), "sendMessage", "video_id", 5001, "content", "好听", "type", 10);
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
        app.tap("rb_mine");
        app.item("list_view", 3);
        assertEquals("巨星之夜 年度盛典 第1场", text(app, "showremind_title"));
    }

    @Test
    public void anotherViewersDanmakuShowsOnceWhileTheStartCommandAwaitsACommand() throws Exception {
        AppDriver app = openLive();
        rpc(app.server, viewer(app.server, "13900003333"), "sendMessage", "video_id", 5001, "content", "第一条", "type", 10);
        // the user reads the screen for 4 s (two syncs of messages), then shows it again and quits
        final BlockingQueue<String> user = new LinkedBlockingQueue<>();
        new Timer(true).schedule(new TimerTask() {
            public void run() {
                user.addAll(Arrays.asList("show", "quit"));
            }
        }, 4200);
        Start.commands(app, user, new File("target", "screen.png"));
        assertEquals("第一条", app.find("sv_danmaku").getContentDescription());
    }

    /** Buys a gift set (10 gifts) for a viewer; the test is the payment platform that reports it paid. */
    static void gifts(StubServer server, JSONObject meta) throws IOException {
        JSONObject order = new JSONObject();
        order.put("sale_id", 901);
        order.put("buy_count", 10);
        order.put("pay_type", 1);
        server.rpc.paid(rpc(server, meta, "getCharge", "order_info", order).getJSONObject("charge").getString("id"));
    }

    static String dialogText(AppDriver app) {
        return ((TextView) app.dialog().findViewById(R.id.tv_dialog_msg)).getText().toString();
    }

    @Test
    public void seatsAndPkVotesSpendGiftsAndTheServerKeepsThem() throws Exception {
        final AppDriver app = openLive();
        long me = CurrentUserMeta.userMeta.user_id;
        // without gifts the app's own check stops the seat and offers a gift set; its payment is cancelled
        app.item("recycler_view", 1);
        assertEquals("占座需要消耗 1 个绿头牌，确定占座吗？", dialogText(app));
        app.tap("tv_ok");
        app.tap("button1");
        assertTrue(app.current() instanceof PayActivity);
        app.tap("tv_pay");
        app.back();
        // the platform reports it paid later; the app learns the gifts with the user's info (Mine)
        app.server.rpc.paid(app.server.rpc.charges.keySet().iterator().next());
        app.back();
        app.tap("ib_back");
        app.tap("rb_mine");
        app.tap("rb_home");
        app.item("recycler_view", 1);
        until(app, new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) app.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0;
            }
        });

        // a seat another viewer took after it was priced is refused; the seat stays theirs
        JSONObject other = viewer(app.server, "13900003333");
        gifts(app.server, other);
        app.item("recycler_view", 2);
        JSONObject warn = rpc(app.server, other, "takePositionWarn", "video_id", 5001, "seat_id", 2);
        rpc(app.server, other, "takePosition", "video_id", 5001, "seat_id", 2, "target_user_id", 0, "kick_version", warn.get("kick_version"));
        app.tap("tv_ok");
        assertEquals("座位已被别人抢先，请刷新后再试", app.newToast());
        app.item("recycler_view", 1);
        app.tap("tv_ok");
        assertEquals("占位成功", app.newToast());
        assertEquals(9, app.server.rpc.profile(me).gifts);

        // PK votes: after a confirmation; "don't ask again" votes too and stops the asking
        app.tap("sv_user_img_1");
        app.tap("tv_ok");
        // the vote's gift overlay plays its frames and goes when the last has played
        ViewGroup gift = (ViewGroup) app.find("aiv_pk_animal_1");
        assertEquals(26, ((AnimationDrawable) gift.getChildAt(0).getBackground()).getNumberOfFrames());
        app.waitFor(1500);
        assertEquals(0, gift.getChildCount());
        app.tap("sv_user_img_2");
        app.tap("tv_cancel");
        app.tap("sv_user_img_2");
        assertNull(app.dialog());
        until(app, new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(text(app, "tv_user_score_1")) && "2".equals(text(app, "tv_user_score_2"));
            }
        });
        assertEquals(6, app.server.rpc.profile(me).gifts);

        // a third viewer takes this seat for 2; the app hears it and offers it back for 3
        JSONObject third = viewer(app.server, "13900004444");
        gifts(app.server, third);
        warn = rpc(app.server, third, "takePositionWarn", "video_id", 5001, "seat_id", 1);
        assertEquals(2, warn.getIntValue("gift_count"));
        rpc(app.server, third, "takePosition", "video_id", 5001, "seat_id", 1, "target_user_id", me, "kick_version", warn.get("kick_version"));
        until(app, new Callable<Boolean>() {
            public Boolean call() {
                return app.dialog() != null;
            }
        });
        assertEquals("您的座位被人篡了，夺回需要消耗 3 个绿头牌，确定夺回吗？", dialogText(app));
    }

    @Test
    public void seatsGoToTheStateTheyWerePricedAtAndEveryGiftIsOneVote() throws Exception {
        StubServer server = new StubServer(0).start();
        try {
            JSONObject a = viewer(server, "13900003333");
            JSONObject b = viewer(server, "13900004444");
            JSONObject poor = viewer(server, "13900005555");
            gifts(server, a);
            gifts(server, b);
            // both price seat 1 empty; b takes it first, so a's take (of an empty seat) is refused at no cost
            JSONObject warn = rpc(server, a, "takePositionWarn", "video_id", 5001, "seat_id", 1);
            assertEquals(1, warn.getIntValue("gift_count"));
            Object[] empty = {"video_id", 5001, "seat_id", 1, "target_user_id", 0, "kick_version", warn.get("kick_version")};
            assertTrue(rpc(server, b, "takePosition", empty).getBooleanValue("success"));
            assertEquals(4001, rpc(server, a, "takePosition", empty).getIntValue("code"));
            // one seat a user; the next take costs one more and tells the one pushed off once
            assertEquals(4003, rpc(server, b, "takePosition", "video_id", 5001, "seat_id", 2, "target_user_id", 0, "kick_version", 1).getIntValue("code"));
            warn = rpc(server, a, "takePositionWarn", "video_id", 5001, "seat_id", 1);
            assertEquals(2, warn.getIntValue("gift_count"));
            assertTrue(rpc(server, a, "takePosition", "video_id", 5001, "seat_id", 1, "target_user_id", b.getLong("user_id"),
                    "kick_version", warn.get("kick_version")).getBooleanValue("success"));
            assertEquals(1, rpc(server, b, "getSyncInfo", "video_id", 5001, "is_ret_position", 1).getJSONObject("position_info").getIntValue("seat_id"));
            assertNull(rpc(server, b, "getSyncInfo", "video_id", 5001, "is_ret_position", 1).get("position_info"));
            assertEquals(8, rpc(server, a, "getUserInfo").getJSONObject("user_info").getIntValue("gift_count"));

            // a gift is one vote for its candidate, refused without a gift or for no candidate
            rpc(server, a, "sendGift", "video_id", 5001, "name_id", 103, "send_type", 0);
            rpc(server, b, "sendGift", "video_id", 5001, "name_id", 103, "send_type", 1);
            assertEquals(4002, rpc(server, poor, "sendGift", "video_id", 5001, "name_id", 103, "send_type", 0).getIntValue("code"));
            assertEquals(1001, rpc(server, a, "sendGift", "video_id", 5001, "name_id", 999, "send_type", 0).getIntValue("code"));
            JSONObject sync = rpc(server, poor, "getSyncInfo", "video_id", 5001, "is_ret_vote", 1, "is_ret_gift", 1);
            assertEquals(2, sync.getJSONArray("vote_info").getJSONObject(2).getIntValue("vote_count"));
            assertEquals(a.getLong("user_id"), sync.getJSONArray("gift_info").getJSONObject(0).getLong("user_id"));
            assertEquals(3, sync.getJSONArray("gift_info").getJSONObject(0).getIntValue("gift_count"));
        } finally {
            server.stop();
        }
    }
}
