// Stand-in for vivo push: cancels the push notification shown under the set id.
package com.vivo.push.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotifyAdapterUtil {
    private static int notifyId;

    public static void setNotifyId(int id) {
        notifyId = id;
    }

    public static void cancelNotify(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notifyId);
        }
    }
}
