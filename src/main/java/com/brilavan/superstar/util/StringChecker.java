/*
 * Validates user input with precompiled regular expressions that must match the whole string, and
 * builds four-character captcha text from a restricted alphabet. Null input is rejected before any
 * matcher runs.
 */
package com.brilavan.superstar.util;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * 输入检查：手机号、密码、QQ号、邮箱，以及生成图形验证码的文字。
 */
public class StringChecker {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PASSWORD = Pattern.compile("[0-9A-Za-z]{6,16}");
    /**
     * isQQ accepts 5 to 11 digits with no leading zero, so 10001 passes and 01234 fails.
     */
    private static final Pattern QQ = Pattern.compile("[1-9]\\d{4,10}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random random = new Random();

    /** 11位、1开头的手机号 */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** 6到16位字母或数字 */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isQQ(String qq) {
        return qq != null && QQ.matcher(qq).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** 4位验证码（不含易混的 0、O、1、I） */
    public static String randomCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Each character is drawn uniformly from the 32-character alphabet, giving 32^4 =
            // 1,048,576 possible codes.
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }
}
