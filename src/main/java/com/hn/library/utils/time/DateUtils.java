package com.hn.library.utils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Age and star sign from a birth date "yyyy-MM-dd".
 */
public class DateUtils {

    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    //每月星座交界日
    private static final int[] STAR_EDGE_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static Calendar parseBirth(String birth) {
        if (birth == null || birth.trim().isEmpty()) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Years between the birth year and this year; 0 for an unreadable date.
     */
    public static int getAge(String birth) {
        Calendar calendar = parseBirth(birth);
        if (calendar == null) {
            return 0;
        }
        return Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - calendar.get(Calendar.YEAR));
    }

    /**
     * Full years of age, counting whether this year's birthday has come.
     */
    public static int getRealAge(String birth) {
        Calendar calendar = parseBirth(birth);
        if (calendar == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(0, age);
    }

    public static String getUserStar(String birth) {
        Calendar calendar = parseBirth(birth);
        if (calendar == null) {
            return "";
        }
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < STAR_EDGE_DAY[month] ? STARS[month] : STARS[month + 1];
    }
}
