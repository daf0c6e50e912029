package com.hn.library.refresh;

import android.view.View;

/**
 * Adds loading more when the content is scrolled to its bottom and pulled up.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
