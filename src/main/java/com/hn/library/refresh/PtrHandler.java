package com.hn.library.refresh;

import android.view.View;

/**
 * Decides whether the content may be pulled down and receives the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
