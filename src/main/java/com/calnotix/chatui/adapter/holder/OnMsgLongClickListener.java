/*
 * Callback for long presses, given the pressed holder and its adapter position.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnMsgLongClickListener {

    void onMsgLongClickListener(ChatLogBaseHolder holder, int position);
}
