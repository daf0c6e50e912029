package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout raised with a shadow.
 */
public class TxShadowRelativeLayout extends RelativeLayout {

    public TxShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public TxShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
