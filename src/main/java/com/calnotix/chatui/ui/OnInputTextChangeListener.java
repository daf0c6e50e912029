/*
 * Single callback passing the chat input's send_start_or_stop flag to a listener.
 */
package com.calnotix.chatui.ui;

public interface OnInputTextChangeListener {

    void onSendTextMsg(boolean send_start_or_stop);
}
