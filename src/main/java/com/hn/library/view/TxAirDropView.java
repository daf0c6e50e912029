package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Air-drop entry of the group chat: an icon with a countdown or prompt text under it.
 */
public class TxAirDropView extends RelativeLayout {
    private final ImageView mIvAirDrop;
    private final TextView mTvAirDrop;

    public TxAirDropView(Context context) {
        this(context, null);
    }

    public TxAirDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mIvAirDrop = new ImageView(context);
        mTvAirDrop = new TextView(context);
        mTvAirDrop.setTextSize(10);
        content.addView(mIvAirDrop);
        content.addView(mTvAirDrop);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
    }

    public void setAirDropImg(int resId) {
        mIvAirDrop.setImageResource(resId);
    }

    public void setAirDropText(String text) {
        mTvAirDrop.setText(text);
    }
}
