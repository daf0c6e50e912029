// Stand-in for the Chuanglan SDK's log tool: writes to android.util.Log.
package com.chuanglan.sdk.tools;

import android.util.Log;

public class LogTool {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
