package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The library's plain RelativeLayout.
 */
public class TxRelativeLayout extends RelativeLayout {

    public TxRelativeLayout(Context context) {
        this(context, null);
    }

    public TxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
