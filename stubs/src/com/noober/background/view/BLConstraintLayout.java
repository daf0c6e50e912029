// Stand-in for BackgroundLibrary's BLConstraintLayout: a ConstraintLayout (the library draws its
// background from bl_ layout attributes, which the stand-in does not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
