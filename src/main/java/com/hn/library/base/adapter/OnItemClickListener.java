/*
 * Callback for a tap on a list item, given its position.
 */
package com.hn.library.base.adapter;

public interface OnItemClickListener {

    /**
     * [点击回调]
     */
    void onItemClick(int position);
}
