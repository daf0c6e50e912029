package com.hn.library.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SlidingTabLayout used as a bottom tab bar.
 */
public class SlidingTabBottomLayout extends SlidingTabLayout {

    public SlidingTabBottomLayout(Context context) {
        super(context);
    }

    public SlidingTabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
