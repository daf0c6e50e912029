// Stand-in for OPPO push (HeyTap MSP): no OPPO push service exists on the JVM, so push is not
// supported, registration fails (onRegister with code -1 and no id) and there is no register id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.List;

public class HeytapPushManager {
    private static boolean debug;

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(-1, null));
        }
    }

    public static String getRegisterID() {
        return null;
    }

    public static void requestNotificationPermission() {
    }

    public static void setPushTime(List<Integer> weekDays, int startHour, int startMin, int endHour, int endMin) {
    }
}
