/*
 * Single callback passing a voice clip's recorded time value and its file path.
 */
package com.calnotix.chatui.ui;

public interface OnSendVoiceMsgListener {
    /**
     * 发送语音消息时调用
     */
    void onSendVoiceMsg(long time, String path);
}
