package com.hn.library.utils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in lists and chats, from unix seconds (as text or number): recent ones relative
 * ("刚刚", "5分钟前"), today's as HH:mm, older ones as a date.
 */
public class DataTimeUtils {

    //两条消息相隔这么多秒以内不再显示时间
    private static final long CLOSE_ENOUGH_SECONDS = 5 * 60;

    private static long toSeconds(String time) {
        try {
            return Long.parseLong(time.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    private static boolean sameDay(long seconds, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000L);
        return day.get(Calendar.YEAR) == then.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean sameYear(long seconds) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000L);
        return Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }

    /**
     * 动态时间: 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
     */
    public static String timeCommunity(String time) {
        long seconds = toSeconds(time);
        if (seconds < 0) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() / 1000L - seconds;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400 && sameDay(seconds, 0)) return diff / 3600 + "小时前";
        if (sameDay(seconds, 1)) return "昨天 " + format(seconds, "HH:mm");
        if (sameYear(seconds)) return format(seconds, "MM-dd HH:mm");
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 消息列表时间: 今天 HH:mm / 昨天 / MM-dd / yyyy-MM-dd
     */
    public static String timecha(String time) {
        long seconds = toSeconds(time);
        if (seconds < 0) {
            return time == null ? "" : time;
        }
        if (sameDay(seconds, 0)) return format(seconds, "HH:mm");
        if (sameDay(seconds, 1)) return "昨天";
        if (sameYear(seconds)) return format(seconds, "MM-dd");
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 广播时间: MM-dd HH:mm (today: HH:mm)
     */
    public static String timeBroadCast(String time) {
        long seconds = toSeconds(time);
        if (seconds < 0) {
            return time == null ? "" : time;
        }
        if (sameDay(seconds, 0)) return format(seconds, "HH:mm");
        return format(seconds, sameYear(seconds) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * 聊天列表时间, as timecha with relative minutes for the last hour.
     */
    public static String chatTime(String time) {
        long seconds = toSeconds(time);
        if (seconds >= 0) {
            long diff = System.currentTimeMillis() / 1000L - seconds;
            if (diff < 60) return "刚刚";
            if (diff < 3600) return diff / 60 + "分钟前";
        }
        return timecha(time);
    }

    /**
     * 聊天记录时间: HH:mm today, 昨天 HH:mm, MM-dd HH:mm, yyyy-MM-dd HH:mm
     */
    public static String getTimestampString(long seconds) {
        if (sameDay(seconds, 0)) return format(seconds, "HH:mm");
        if (sameDay(seconds, 1)) return "昨天 " + format(seconds, "HH:mm");
        return format(seconds, sameYear(seconds) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * True when two message times (seconds) are within five minutes of each other.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_SECONDS;
    }
}
