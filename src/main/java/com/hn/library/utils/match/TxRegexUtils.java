package com.hn.library.utils.match;

import java.util.regex.Pattern;

/**
 * Phone number checks of the login screens. The phone fields show the number in groups
 * (TxPhoneEditText: "138 0000 0001"), so the spaces are not counted.
 */
public class TxRegexUtils {

    //中国大陆手机号
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    //登录: 1开头11位
    private static final Pattern MOBILE_LOGIN = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input.replace(" ", "")).matches();
    }

    public static boolean isMobileExactLogin(String input) {
        return input != null && MOBILE_LOGIN.matcher(input.replace(" ", "")).matches();
    }
}
