package com.hn.library.tab;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Segmented tabs built from titles.
 */
public class SegmentTabLayout extends BaseTabLayout {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitles(Arrays.asList(titles));
    }
}
