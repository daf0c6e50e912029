/*
 * Callback pair: sending text with a keyboard flag, and text changes.
 */
package cn.nortetia.main.utils;

public interface OnTextSendListener {
    void onTextSend(String msg, boolean tokenKeyboard);

    //监听文本变化
    void onTextMsg(String msg);
}
