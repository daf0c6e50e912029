/*
 * Provides static helpers for reading string resources through the application context, for
 * colouring parts of a text with ForegroundColorSpan, and for turning a byte count into a short
 * size string. The colouring helpers either take explicit indices or take every regex match, and
 * each call builds and returns a new SpannableString. The size formatter picks the unit and the
 * number of decimals from fixed byte thresholds, using integer division before the conversion to
 * float.
 */
package com.hn.library.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.hn.library.TxBaseApplication;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxStringUtils {
    /**
     * Read once when the class is first initialised, so getStrings and getString always use this
     * one stored context rather than asking the application again.
     */
    private static Context mContext = TxBaseApplication.getContext();
    public static final String UTF_8 = "utf-8";

    /**
     * 获取string.xml中的字符串数组
     *
     * @param arrayID => values文件中的ID
     * @return => 返回的字符串数组
     */
    public static String[] getStrings(int arrayID) {
        return mContext.getResources().getStringArray(arrayID);
    }

    public static String getString(int strId) {
        return mContext.getString(strId);
    }


    /**
     * 增加颜色，变色效果
     *
     * @param source => 要操作的原字符串
     * @param color  => 要显示的颜色
     * @param start  => 变色起始位置
     * @param end    => 变色结束位置
     * @return
     */
    public static CharSequence getHighLightText(String source, int color, int start, int end) {
        // A null or empty source returns a plain empty string, not a Spannable.
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        // Only the range ends are clamped: for source "abc" with start -2 and end 10, the span
        // covers 0 to 3, the whole text.
        if (start < 0) {
            start = 0;
        }
        if (end > source.length()) {
            end = source.length();
        }

        SpannableString sp = new SpannableString(source);
        sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    /**
     * 增加颜色，变色效果
     *
     * @param color   => 要显示的颜色
     * @param oldText => 要操作的原字符串
     * @param regex   => 要替换变色的正则匹配字符串
     * @return
     */
    public static CharSequence getHighLightText(int color, String oldText, String regex) {
        SpannableString spannableString = new SpannableString(oldText);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        int start = 0;
        int end = 0;
        // Each match found in turn gets its own span, so "a1b22" with regex "\\d+" colours "1" and
        // "22" separately.
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 增加颜色，变色效果
     *
     * @param color         => 要显示的颜色
     * @param oldText       => 要操作的原字符串
     * @param regexStrArray => 要替换变色的正则匹配字符串
     * @return
     */
    public static CharSequence getHighLightText(int color, String oldText, String[] regexStrArray) {
        SpannableString spannableString = new SpannableString(oldText);
        // Patterns are applied in array order to the same SpannableString, so text matched by
        // several patterns keeps several spans of the same colour.
        for (int i = 0; i < regexStrArray.length; i++) {
            String regex = regexStrArray[i];
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(spannableString);
            int start = 0;
            int end = 0;
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }


    /**
     * * 把字节单位转换为更大的单位
     * <p>
     * size - 文件大小的长度，以字节为单位
     */
    public static String formatFileSize(long size) {
        // Delegates with isShort false, so the MB results use String.valueOf and drop trailing
        // zeros.
        return formatFileSize(size, false);
    }

    /**
     * * 把字节单位转换为更大的单位
     * <p>
     * size - 文件大小的长度，以字节为单位
     */
    public static String formatFileSize(long size, boolean isShort) {
        // A fixed pattern keeps trailing zeros: f gives "2.00" where String.valueOf gives "2.0".
        // Both formats are used only in the isShort branches.
        DecimalFormat f = new DecimalFormat("#.00");
        DecimalFormat f1 = new DecimalFormat("#.0");
        if (size < 1024) {
            return String.valueOf(size + "B");
        } else if (size < 10240) {
            // The multiply, divide and divide steps truncate rather than round: 5000 gives 500000
            // / 1024 = 488, then 4.88, so the result is "4.88KB".
            return String.valueOf((float) (size * 100 / 1024) / 100) + "KB";
        } else if (size < 102400) {
            // One decimal from 10 KB upwards: 50000 gives 500000 / 1024 = 488, then 48.8, so the
            // result is "48.8KB".
            return String.valueOf((float) (size * 10 / 1024) / 10) + "KB";
        } else if (size < 1048576) {
            // Whole kilobytes from 100 KB upwards: 500000 / 1024 truncates to 488KB.
            return String.valueOf(size / 1024) + "KB";
        } else if (size < 10485760) {
            // 10485760是10M
            if (isShort) {
                // 5000000 gives 500000000 / 1024 = 488281, then / 1024 = 476, then 4.76, so the
                // result is "4.76MB". A round value such as 2 MB gives "2.00MB" here and "2.0MB"
                // in the non-short branch.
                return f.format((float) (size * 100 / 1024 / 1024) / 100) + "MB";
            } else {
                return String.valueOf((float) (size * 100 / 1024 / 1024) / 100) + "MB";
            }
        } else if (size < 104857600) {
            // 104857600是100M
            if (isShort) {
                return f1.format((float) (size * 10 / 1024 / 1024) / 10) + "MB";
            } else {
                return String.valueOf((float) (size * 10 / 1024 / 1024) / 10) + "MB";
            }
        } else if (size < 1073741824) {
            // Whole megabytes from 100 MB up to just below 1 GB.
            return String.valueOf(size / 1024 / 1024) + "MB";
        } else {
            // Every size of 1 GB or more is shown in GB with two truncated decimals; no larger
            // unit is used.
            return String.valueOf((float) (size * 100 / 1024 / 1024 / 1024) / 100) + "GB";
        }
    }


}
