// Stand-in for JVerification (carrier one-tap login): there is no SIM or carrier network on the
// JVM, so init fails (8004), checkVerifyEnable is false and loginAuth answers 6001 (no token),
// unless a test has set a login token with setLoginTokenForTest: then init succeeds (8000),
// verification is enabled and loginAuth answers 6000 with that token. Answers come on the main
// thread.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static volatile String testToken;
    private static volatile String testOperator;
    private static boolean initSuccess;
    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;

    /** For tests only: the token (and carrier name) one-tap login gives; null: no token. */
    public static void setLoginTokenForTest(String token, String operator) {
        testToken = token;
        testOperator = operator;
    }

    /** Whether one-tap login may also run over Wi-Fi (the app turns it off by reflection). */
    private static void setControlWifiSwitch(boolean control) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        initSuccess = testToken != null;
        final boolean ok = initSuccess;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(ok ? 8000 : 8004, ok ? "init success" : "no carrier network"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return testToken != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Activity activity, LoginSettings settings, final VerifyListener listener) {
        final String token = testToken;
        final String operator = testOperator;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                listener.onResult(6000, token, operator);
            } else {
                listener.onResult(6001, "fetch loginToken failed: no carrier network", null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }
}
