/*
 * Single no-argument callback, implemented by a listener as onSendAlterMsg.
 */
package com.calnotix.chatui.ui;

public interface OnSendAlterMsgListener {

    void onSendAlterMsg();
}
