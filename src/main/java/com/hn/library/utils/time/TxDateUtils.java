package com.hn.library.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Times passed as text are unix seconds; compared dates use
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TxDateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats unix seconds given as text, e.g. dateFormat("1700000000", "yyyy-MM-dd").
     */
    public static String dateFormat(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String dateFormat(String seconds) {
        return dateFormat(seconds, "yyyy-MM-dd");
    }

    //今天 yyyyMMdd
    public static String today() {
        return getCurrentDate("yyyyMMdd");
    }

    public static String getCurrentDate() {
        return getCurrentDate(FULL);
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Seconds as "mm:ss" (minutes may pass 59).
     */
    public static String getMinute(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long parse(String date) throws ParseException {
        return new SimpleDateFormat(FULL, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * Seconds from end back to start, both "yyyy-MM-dd HH:mm:ss"; 0 when either cannot be read.
     */
    public static long getDiff(String end, String start) {
        try {
            return (parse(end) - parse(start)) / 1000L;
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Whole days from end back to start, both "yyyy-MM-dd HH:mm:ss"; 0 when either cannot be read.
     */
    public static long getDiffDay(String end, String start) {
        return getDiff(end, start) / 86400L;
    }
}
