// Stand-in for Meizu push: no Meizu push service exists on the JVM, so there is no push id.
// Alias and tag settings are kept in memory; notifications are cancelled through the
// NotificationManager.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final Set<String> ALIASES = new HashSet<>();
    private static final Set<String> TAGS = new HashSet<>();

    public static void register(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return null;
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        ALIASES.add(alias);
    }

    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        ALIASES.remove(alias);
    }

    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        TAGS.add(tags);
    }

    public static void unSubScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
        TAGS.remove(tags);
    }

    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyIds.length == 0) {
            nm.cancelAll();
        }
        for (int id : notifyIds) {
            nm.cancel(id);
        }
    }
}
