/*
 * Single callback whose argument is an Editable, so the receiver can read or change the given
 * text.
 */
package com.calnotix.chatui.ui;

import android.text.Editable;

public interface OnSendTextMsgListener {
    /**  在输入框中发送文字或者表情时调用 */
    void onSendTextMsg(Editable editable);
}
