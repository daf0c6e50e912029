// Stand-in for the Alipay SDK's payment: no Alipay app or service exists here, so every payment
// answers unpaid (resultStatus "6001", user cancelled) and web pages are never taken over. Only a
// test may make payments succeed, with setPaidForTest(true) (resultStatus "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the following payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = paidForTest;
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "user cancelled");
        result.put("result", paid ? orderInfo : "");
        return result;
    }

    /** Answers whether the SDK takes the URL over; the stand-in never does. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
