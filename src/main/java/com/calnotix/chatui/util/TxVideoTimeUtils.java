package com.calnotix.chatui.util;

import java.util.Locale;

/**
 * 通话/倒计时的时长显示
 */
public class TxVideoTimeUtils {

    /**
     * 秒数显示为 mm:ss，满一小时为 HH:mm:ss。例：65 -> 01:05，3725 -> 01:02:05
     */
    public static String getChatTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, sec);
        }
        return String.format(Locale.US, "%02d:%02d", minute, sec);
    }
}
