/*
 * Robolectric tests of phone-number login, driven through AppDriver against the stub server. logIn
 * goes from the Mine tab to the phone login screen, asks for an SMS code, reads that code from the
 * server's account store and submits it; MallTest and MineTest reuse it. One test checks that a
 * first login opens the may-like screen, that the user's name survives a restart, and that logout
 * clears it; the other checks the refusal messages for a wrong code and a too-short one.
 */
package com.brilavan.superstar;

import android.widget.TextView;

import com.brilavan.superstar.activity.LoginPhoneActivity;
import com.brilavan.superstar.activity.MainActivity;
import com.brilavan.superstar.sigma.maylike.MayLikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800001111";

    /**
     * Expects a logged-out app on the main screen. tv_captcha is tapped before lastCode is read,
     * so the code typed is the one just requested for this phone.
     */
    static void logIn(AppDriver app, String phone) {
        app.tap("rb_mine");
        app.tap("rl_header_info");
        app.tap("phone_login");
        app.type("et_pnone_num", phone);
        app.tap("tv_captcha");
        app.type("et_code", app.server.accounts.lastCode(phone));
        app.tap("btn_login");
    }

    @Test
    public void phoneLoginCreatesTheUserAndSurvivesARestartUntilLogout() throws Exception {
        AppDriver app = new AppDriver();
        logIn(app, PHONE);

        // a new user: the Mine header shows the server's user, and the first login opens "may like"
        assertTrue(app.current() instanceof MayLikeActivity);
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("用户1111", ((TextView) app.find("tv_my_name")).getText().toString());

        app.restart();
        app.back();
        app.tap("rb_mine");
        assertEquals("用户1111", ((TextView) app.find("tv_my_name")).getText().toString());

        app.tap("kv_my_setting");
        app.tap("btn_exit");
        assertEquals("请登录", ((TextView) app.find("tv_my_name")).getText().toString());
    }

    @Test
    public void wrongOrShortCodeIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        app.tap("rb_mine");
        app.tap("rl_header_info");
        app.tap("phone_login");
        app.type("et_pnone_num", PHONE);
        app.tap("tv_captcha");
        // Consumes the toast raised by sending the code, so the next newToast call returns the
        // login result.
        app.newToast();

        // Picks a four-digit code that is sure to differ from the one issued: 4321 if the server
        // sent 1234, and 1234 otherwise.
        String wrong = "1234".equals(app.server.accounts.lastCode(PHONE)) ? "4321" : "1234";
        app.type("et_code", wrong);
        app.tap("btn_login");
        assertEquals("账号或密码错误！", app.newToast());
        assertTrue(app.current() instanceof LoginPhoneActivity);

        // A three-digit code gets a different refusal message from a wrong four-digit one.
        app.type("et_code", "123");
        app.tap("btn_login");
        assertEquals("请输入正确密码或验证码", app.newToast());
    }
}
