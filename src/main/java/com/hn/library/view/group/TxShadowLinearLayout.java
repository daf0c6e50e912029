package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout raised with a shadow.
 */
public class TxShadowLinearLayout extends LinearLayout {

    public TxShadowLinearLayout(Context context) {
        this(context, null);
    }

    public TxShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
