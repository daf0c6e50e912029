// Stand-in for OpenInstall (install attribution): no attribution service is reachable, so every
// answer has an empty channel and no bound data (on the main thread); the app then uses its own
// channel.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(new AppData("", "")));
    }
}
