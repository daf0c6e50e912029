/*
 * Callback for taps on a failed-send indicator, given the row position.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnMsgFailedClickListener {
    void onMsgFailedClick(int position);
}
