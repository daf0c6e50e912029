package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that holds an input area (taps on it are handled by the screens).
 */
public class TxKeyboardLayout extends RelativeLayout {

    public TxKeyboardLayout(Context context) {
        this(context, null);
    }

    public TxKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
