/*
 * Callback reporting a row position and whether the call invite is video.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnMsgCallInviteClickListener {
    void OnMsgCallInviteClick(int pos, boolean isVideoType);
}
