/*
 * Stateless static helpers used across the app: a login check on stored credentials, number checks
 * against two precompiled patterns, showing and hiding the soft keyboard through
 * InputMethodManager, and draining a stream into bytes. The only thing the methods share is the
 * two patterns.
 */
package com.brilavan.superstar.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * 常用工具：登录判断、手机号/电话号码校验、软键盘、流读取
 */
public class CommonTools {

    // 11位手机号，1开头，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话：可带区号，如010-12345678、0755-1234567、12345678
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    /**
     * 已登录：本地存有用户id和token
     */
    public static boolean isLogin(ShareUtils shareUtils) {
        // Both parts are required: an id of 0, or a token that StringUtil.isEmpty rejects, counts
        // as logged out.
        return shareUtils.getUserId() != 0 && !StringUtil.isEmpty(shareUtils.getUserToken());
    }

    public static boolean isMobile(String str) {
        // Null gives false instead of throwing. "13812345678" passes, "12812345678" fails on its
        // second digit, and a 12-digit string fails on length.
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isPhone(String str) {
        // A mobile number such as 13812345678 does not match here, because without an area code
        // only 7 or 8 digits are allowed.
        return str != null && PHONE.matcher(str).matches();
    }

    /**
     * 弹出软键盘（输入框需已获得焦点）
     */
    public static void AutoInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 给这个输入框弹出软键盘
     */
    public static void AutoInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起这个界面的软键盘
     */
    public static void HideInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The window token comes from the focused view, so with no focus nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 读完输入流并关闭
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read throws, so the caller must not use it
            // afterwards.
            in.close();
        }
        return out.toByteArray();
    }
}
