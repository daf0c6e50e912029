/*
 * Callback for a long press, given the item position and view.
 */
package com.hn.library.base.adapter;

import android.view.View;

public interface OnItemLongClickListener {

    /**
     * [长按]
     */
    void onItemLongClick(int position, View v);
}
