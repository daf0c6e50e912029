// Stand-in for Umeng share's API: no platform app (WeChat, QQ, Weibo) exists on the JVM, so
// isInstall answers false and sign-in reports an error, unless a test has set a platform's
// sign-in answer with setSignInForTest; then isInstall is true and getPlatformInfo completes
// with that data (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> SIGN_IN = new HashMap<>();
    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the user data a platform's sign-in answers (null removes it). */
    public static void setSignInForTest(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            SIGN_IN.remove(platform);
        } else {
            SIGN_IN.put(platform, new HashMap<>(data));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return SIGN_IN.containsKey(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = SIGN_IN.get(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (data != null) {
                listener.onComplete(platform, 2, new HashMap<>(data));
            } else {
                listener.onError(platform, 2, new IllegalStateException(platform + " is not installed"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
