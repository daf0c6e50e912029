/*
 * Sends a string payload as a Tencent IM custom message, either to one user or to a group, and
 * reports the result through OnMessageSendListener. A lazily created singleton holds the only
 * state, a Gson instance that is created on the first send. Both send methods reject an empty
 * target or payload, build the message from the payload's bytes and send it. On a send error they
 * start a recovery step before reporting failure and writing a log line: code 6013 restarts IM
 * initialisation, and any other code refetches the user profile and then rechecks the IM login.
 */
package cn.nortetia.main.utils.message;

import android.text.TextUtils;

import cn.nortetia.main.TxApplication;

import com.google.gson.Gson;
import com.hn.library.control.TxUserControl;
import com.hn.library.imtencent.TxImInit;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.model.TxLoginModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.xg.shuimi.R;

//聊天发送消息简单封装
public class ChatSendMessageUtil {
    private Gson mGson;
    private static ChatSendMessageUtil instence;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each building their own instance.
     */
    public static ChatSendMessageUtil getInstence() {
        if (instence == null) {
            synchronized (ChatSendMessageUtil.class) {
                if (instence == null)
                    instence = new ChatSendMessageUtil();
            }
        }
        return instence;
    }

    public void sendP2PMessage(String sendUserId, String sendMsg, boolean isJPush, MessageInfo messageInfo,
                               OnMessageSendListener listener) {

        // Rejects a missing target, a send to the current user or an empty payload, so nothing is
        // sent. The listener then gets code -1, an empty description and a null message, so
        // onFailure handlers must accept a null V2TIMMessage.
        if (TextUtils.isEmpty(sendUserId)
                || TxUserControl.getInstance().isMe(sendUserId)
                || TextUtils.isEmpty(sendMsg)) {
            if (listener != null) {
                listener.onFailure(-1, "", null);
            }
            return;
        }


        if (mGson == null) {
            mGson = new Gson();
        }
        // The payload's bytes, in the platform default charset, become the custom message body.
        // The same string is handed back unchanged in onSuccess.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(sendMsg.getBytes());
        V2TIMOfflinePushInfo offlinePushInfo = null;
        // Push info is built only when isJPush is set. Otherwise null is passed, and messageInfo
        // is never read, so it may then be null.
        if (isJPush) {
            offlinePushInfo = new V2TIMOfflinePushInfo();
            offlinePushInfo.setTitle(TxUserControl.getInstance().getUserName());
            offlinePushInfo.setAndroidOPPOChannelID(String.valueOf(10018));
            offlinePushInfo.setExt(sendMsg.getBytes());
            offlinePushInfo.setIgnoreIOSBadge(true);//IOS不加载角标

            int pushMessageType = -1;

            // Maps the message type string to an index. Switching on a String throws
            // NullPointerException if getMsgType() returns null. Any unlisted type keeps -1 and
            // falls to the default branch below.
            switch (messageInfo.getImMessage().getMsgType()) {
                case "word":
                    pushMessageType = 0;
                    break;
                case "image":
                    pushMessageType = 1;
                    break;
                case "voice":
                    pushMessageType = 2;
                    break;
                case "video":
                    pushMessageType = 3;
                    break;
                case "expression":
                    pushMessageType = 4;
                    break;
                case "mora":
                    pushMessageType = 5;
                    break;
                case "dice":
                    pushMessageType = 6;
                    break;
            }


            // Chooses the notification text. Text ("word") messages and unknown types show
            // messageInfo's content itself. The other types show a fixed string; for example
            // "voice" maps to 2, which uses chat_send_voice.
            switch (pushMessageType) {
                case 0:
                    offlinePushInfo.setDesc(messageInfo.getContent());
                    break;
                case 1:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_image));
                    break;
                case 2:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_voice));
                    break;
                case 3:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_video));
                    break;
                case 4:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_expression));
                    break;
                case 5:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_mora));
                    break;
                case 6:
                    offlinePushInfo.setDesc(TxUiUtils.getString(R.string.chat_send_dice));
                    break;
                default:
                    offlinePushInfo.setDesc(messageInfo.getContent());
                    break;
            }
            offlinePushInfo.setExt(sendMsg.getBytes());

        }

        // Passes the user ID as receiver and null as group ID, with priority 2. A false
        // onlineUserOnly keeps the message for receivers who are offline.
        V2TIMManager.getMessageManager().sendMessage(msg, sendUserId,
                null, 2, false, offlinePushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (listener != null) {
                            // Reports the caller's original payload and the locally created
                            // message object, not the callback's argument.
                            listener.onSuccess(sendMsg, msg);
                        }

                        TxWriteLogSDCard.writeLog("发送消息私聊成功", "：消息发送成功");
                    }

                    @Override
                    public void onError(int i, String s) {

                        // The listener is notified right after the recovery step starts; it does
                        // not wait for the outcome. If the profile refetch fails, no login check
                        // runs.
                        if (i == 6013) {
                            TxImInit.start(TxApplication.getContext());
                        } else {
                            TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                                @Override
                                public void onSuccess(String erp, TxLoginModel user, String token) {
                                    TxImLoginMonitor.getInstance().checkCacheAndLogin();
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                }
                            });

                        }

                        if (listener != null) {
                            listener.onFailure(i, s, msg);

                        }
                        // Logs the error code and the raw payload for later diagnosis.
                        TxWriteLogSDCard.writeLog("发送消息私聊失败", "code：" + i + "，messageInfo：" + sendMsg);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });


    }


    /**
     * Group variant: sendUserId is used as the group ID. There is no self-check and no offline
     * push info.
     */
    public void sendGroupMessage(String sendUserId, String sendMsg, OnMessageSendListener listener) {

        if (TextUtils.isEmpty(sendUserId) || TextUtils.isEmpty(sendMsg)) {
            if (listener != null) {
                listener.onFailure(-1, "", null);
            }
            return;
        }


        if (mGson == null) {
            mGson = new Gson();
        }
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(sendMsg.getBytes());

        // Receiver is null and the group ID is set, which sends the message to the group instead
        // of a single user.
        V2TIMManager.getMessageManager().sendMessage(msg, null,
                sendUserId, 2, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (listener != null) {
                            listener.onSuccess(sendMsg, msg);
                        }

                        TxWriteLogSDCard.writeLog("发送消息私聊成功", "：消息发送成功");
                    }

                    @Override
                    public void onError(int i, String s) {

                        // Same recovery as the one-to-one path: 6013 restarts IM initialisation,
                        // and other codes refetch the profile and then recheck the login.
                        if (i == 6013) {
                            TxImInit.start(TxApplication.getContext());
                        } else {
                            TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                                @Override
                                public void onSuccess(String erp, TxLoginModel user, String token) {
                                    TxImLoginMonitor.getInstance().checkCacheAndLogin();
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                }
                            });

                        }

                        if (listener != null) {
                            listener.onFailure(i, s, msg);

                        }
                        TxWriteLogSDCard.writeLog("发送消息私聊失败", "code：" + i + "，messageInfo：" + sendMsg);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });


    }


    /**
     * The success callback returns the payload string and the sent message. The failure callback
     * carries the SDK code and description, or -1, an empty string and null when input was
     * rejected before sending.
     */
    public interface OnMessageSendListener {
        void onSuccess(String message, V2TIMMessage v2TIMMessage);

        void onFailure(int code, String description, V2TIMMessage v2TIMMessage);
    }
}
