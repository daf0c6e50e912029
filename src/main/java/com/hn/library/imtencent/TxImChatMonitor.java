/*
 * Receives custom (signalling) messages from the IM SDK, both one-to-one and group, decodes their
 * bytes as UTF-8 text and forwards the text to a single TCChatRoomListener. setMessageListener
 * stores the listener and registers this object with V2TIMManager, and removeMsgListener clears
 * the listener and unregisters the object. joinGroup, quitGroup and deleteGroup wrap the SDK's
 * group calls; join failures may trigger a re-login through TxImLoginMonitor, a toast and a
 * listener notification. getInstance builds a new object on each call, so the listener and
 * conversation fields belong to that object, and the caller must keep it in order to remove it
 * later.
 */
package com.hn.library.imtencent;

import android.text.TextUtils;

import com.hn.library.utils.TxToastUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 腾讯im连接
 */
public class TxImChatMonitor extends V2TIMSimpleMsgListener {

    public static final String TAG = TxImChatMonitor.class.getSimpleName();

    private TxImChatMonitor() {
    }

    /**
     * Returns a fresh object on every call, not a shared one. The SDK registration made by
     * setMessageListener belongs to that exact object, so the same reference has to be passed
     * through to removeMsgListener.
     */
    public static TxImChatMonitor getInstance() {
        return new TxImChatMonitor();
    }

    private TCChatRoomListener mTCChatRoomListener;
    private V2TIMConversation mConversation;

    /**
     * 收到自定义（信令）消息
     *
     * @param msgID
     * @param sender
     * @param customData
     */
    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        super.onRecvC2CCustomMessage(msgID, sender, customData);
        try {
            // UTF-8 is a charset every Java platform must support, so the RuntimeException wrapper
            // is not expected to be reached in practice.
            String str = new String(customData, "UTF-8");
            // Each message reaches the listener twice. First onReceiveMsg gets code 0 and the full
            // text, then handleCustomTextMsg passes the same text with msgID to
            // onReceivePrivateMsg.
            if (null != mTCChatRoomListener)
                mTCChatRoomListener.onReceiveMsg(0, str);
            handleCustomTextMsg(str, msgID);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    //群组自定义消息接收回调
    @Override
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        // This follows the same path as the C2C handler. groupID and sender are not passed on, so
        // the listener cannot tell group messages from one-to-one ones.
        super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);

        try {
            String str = new String(customData, "UTF-8");
            if (null != mTCChatRoomListener)
                mTCChatRoomListener.onReceiveMsg(0, str);
            handleCustomTextMsg(str, msgID);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置Im监听，并注册到V2TIMManager
     *
     * @param tcChatRoomListener
     */
    public void setMessageListener(TCChatRoomListener tcChatRoomListener) {
        // The listener is stored before registration, so callbacks that arrive right after
        // addSimpleMsgListener already find it set.
        this.mTCChatRoomListener = tcChatRoomListener;
        V2TIMManager.getInstance().addSimpleMsgListener(this);
    }

    //移除监听
    public void removeMsgListener() {
        // The listener is cleared first, so any callback arriving during removal is dropped by the
        // null checks. The add-then-remove pair leaves this object unregistered whether or not
        // setMessageListener was called earlier.
        mTCChatRoomListener = null;
        V2TIMManager.getInstance().addSimpleMsgListener(this);
        V2TIMManager.getInstance().removeSimpleMsgListener(this);
    }

    /**
     * 获取事件监听
     *
     * @return
     */
    public TCChatRoomListener getTCChatRoomListener() {
        return mTCChatRoomListener;
    }

    /**
     * 自定义的聊天室监听
     */
    public interface TCChatRoomListener {
        /**
         * 发送消息的回调
         *
         * @param success
         * @param errorCode
         * @param errorDescribe
         * @param summary
         */
        void onSendMsgCallback(boolean success, String errorCode, int errorDescribe, String summary);

        /**
         * 加入群组失败的回调
         *
         * @param errorCode
         * @param errorInfo
         */
        void onJoinGroupCallback(int errorCode, String errorInfo);

        /**
         * 收到用户消息的回调
         *
         * @param errorCode
         * @param msg
         */
        void onReceiveMsg(int errorCode, String msg);

        /**
         * 收到私聊消息的回调
         *
         * @param errorCode
         * @param summary
         * @param orderNo
         */
        void onReceivePrivateMsg(int errorCode, String summary, String orderNo);

        void onGroupDelete(String roomId);
    }

    /**
     * 自定义文本
     *
     * @param customMsg
     * @param msgID
     */
    private void handleCustomTextMsg(String customMsg, String msgID) {
        // A null listener means the message is silently dropped.
        if (null != mTCChatRoomListener)
            mTCChatRoomListener.onReceivePrivateMsg(0, customMsg, msgID);
    }


    //V2 解散群组
    public void deleteGroup(final String groupId) {
        // Both outcomes of the dismissal are ignored, so the caller gets no result and nothing is
        // logged.
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                //解散成功
            }
        });
    }

    /**
     * 退出群组
     *
     * @param roomId
     */
    public void quitGroup(final String roomId) {
        // Both outcomes are written to the SD-card log. mConversation is cleared only on success.
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TxWriteLogSDCard.writeLog("退出群组Success", "roomId=" + roomId, null);
                mConversation = null;
            }

            @Override
            public void onError(int code, String msg) {
                TxWriteLogSDCard.writeLog("退出群组Error", "roomId=" + roomId + ",code=" + code + ",msg=" + msg, null);
            }
        });

    }

    /**
     * 加入群组
     *
     * @param roomId
     */
    public void joinGroup(final String roomId) {
        // A null or empty roomId returns without calling the SDK or the listener.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // For code 6014, a login from the cached userSig is started only when the SDK
                // reports no logged-in user. Code 10013 is silent, and any other code shows the
                // toast.
                if (6014 == code) {
                    //未登录时重新登录
                    if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                        TxImLoginMonitor.getInstance().checkCacheAndLogin();
                    }
                } else {
                    if (10013 == code) {
                        //忽略该错误码
                    } else {
                        //告诉用户，您将无法获取最新消息，请重新进入房间
                        TxToastUtils.showToastShort("房间服务加入失败，将无法获取最新消息，请重新进入房间");
                    }
                }
                //加群状态
                if (null != mTCChatRoomListener) {
                    // The listener hears about every join failure, including the 6014 and 10013
                    // cases that show no toast.
                    mTCChatRoomListener.onJoinGroupCallback(code, desc);
                }
                TxWriteLogSDCard.writeLog("加入群组Error", "roomId=" + roomId + ",code=" + code + ",msg=" + desc, null);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    //v2版本收消息
    private void parseIMMessage(List<V2TIMMessage> msgList) {

    }

    public void sendMsg(String toUserName, String msg) {
    }

    public void sendGroupMsg(String groupName, String msg) {
    }
}
