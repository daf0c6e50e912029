package com.hn.library.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.library.utils.TxViewColor;

/**
 * A text banner that drops in at the top of the activity and goes away after a while.
 */
public class TxAlerterUtils {

    private static final long SHOW_TIME = 2500;

    public static void showAlertTextOnly(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView banner = new TextView(activity);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        banner.setPadding(pad, TxViewColor.getStatusBarHeight(activity) + pad, pad, pad);
        banner.setBackgroundColor(0xFFFF5A78);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        banner.setText(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(banner, params);
        banner.setOnClickListener(v -> decor.removeView(banner));
        banner.postDelayed(() -> decor.removeView(banner), SHOW_TIME);
    }
}
