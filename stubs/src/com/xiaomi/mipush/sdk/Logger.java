// Stand-in for Xiaomi MiPush: log settings.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    private static boolean fileLog = true;

    public static void disablePushFileLog(Context context) {
        fileLog = false;
    }
}
