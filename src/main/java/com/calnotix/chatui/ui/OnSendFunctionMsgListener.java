/*
 * Callbacks for sending an image by path, sending a video with its cover, or opening the gift
 * dialog.
 */
package com.calnotix.chatui.ui;

public interface OnSendFunctionMsgListener {

    /**
     * 发送图片
     */
    void onSendImgMsg(String path);

    /**
     * 发送视频
     */
    void onSendVideoMsg(String path, String coverUrl);

    /**
     * 显示礼物弹窗
     */
    void onShowGiftDialog();
}
