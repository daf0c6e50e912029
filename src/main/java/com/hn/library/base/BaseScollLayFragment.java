/*
 * A lazy-loading fragment that is also a scrollable container and adds refresh hooks.
 */
package com.hn.library.base;

import com.hn.library.view.scollorlayout.ScrollableHelper;

public abstract class BaseScollLayFragment extends BaseLayFragment implements ScrollableHelper.ScrollableContainer {

    //刷新完成
    public abstract void refreshComplete();

    //刷新
    public abstract void pullToRefresh();

}
