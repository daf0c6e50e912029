package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PtrFrameLayout with the animated classic header and footer.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHeaderView(new PtrClassicAnimHeader(context));
        setFooterView(new PtrClassicAnimFooter(context));
    }
}
