/*
 * Callback for message taps, given the holder, position and tapped view id.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnMsgClickListener {

    void onMsgClickListener(ChatLogBaseHolder holder, int position, int viewId);
}
