// Stand-in for Xiaomi MiPush: no MIUI push service exists on the JVM, so MiPush is not used and
// there is no register id. Alias, topic, account and accept-time settings are kept in memory;
// notifications are cancelled through the NotificationManager.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {
    private static final Set<String> ALIASES = new HashSet<>();
    private static final Set<String> TOPICS = new HashSet<>();
    private static String account;
    private static int[] acceptTime;

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        ALIASES.remove(alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        TOPICS.add(topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        TOPICS.remove(topic);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        account = userAccount;
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        account = null;
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        acceptTime = new int[]{startHour, startMin, endHour, endMin};
    }

    public static void clearNotification(Context context, int notifyId) {
        notificationManager(context).cancel(notifyId);
    }

    public static void clearNotification(Context context) {
        notificationManager(context).cancelAll();
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
