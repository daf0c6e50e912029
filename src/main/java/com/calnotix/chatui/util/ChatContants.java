/*
 * Integer codes for a chat item's side, its send state and its message kind.
 */
package com.calnotix.chatui.util;

public interface ChatContants {
    /*消息类别：左方，右方*/
    int CHAT_ITEM_TYPE_LEFT = 1;
    int CHAT_ITEM_TYPE_RIGHT = 2;
    int CHAT_ITEM_TYPE_ETRAX1 = 3;

    /*消息状态，正在途中，失败，成功*/
    int CHAT_ITEM_SENDING = 3;
    int CHAT_ITEM_SEND_ERROR = 4;
    int CHAT_ITEM_SEND_SUCCESS = 5;

    /*消息类别：文本，图片，语音*/
    int MSG_TEXT = 6;
    int MSG_IMAGE = 7;
    int MSG_AUDIO = 8;
}
