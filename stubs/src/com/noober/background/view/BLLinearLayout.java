// Stand-in for BackgroundLibrary's BLLinearLayout: a LinearLayout (the library draws its
// background from bl_ layout attributes, which the stand-in does not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
