/*
 * Lazily created singleton that posts two red packet requests with OkGo and forwards each outcome
 * to an OnRedpacketListener. getSendRedpacketConfig fetches the sending limits as a
 * ChatRedpacketConfigModel. getHistoryRedpacket fetches a room's packet history as a
 * ChatRedpacketHistoryModel, choosing the category from the group flag. Both methods report
 * success with an empty message id and pass the raw error code and text through on failure.
 */
package com.ralvero;

import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.ralvero.model.ChatRedpacketConfigModel;
import com.ralvero.model.ChatRedpacketHistoryModel;

public class ChatRedpacketControl {

    private static ChatRedpacketControl mControl;
    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test inside the lock stops two racing threads from each creating an instance.
     */
    public static ChatRedpacketControl getInstance(){
        if (mControl == null){
            synchronized (ChatRedpacketControl.class){
                if (mControl == null){
                    mControl = new ChatRedpacketControl();
                }
            }
        }
        return mControl;
    }

    /**用户对用户*/
    public final String TYPE_Send_User = "redpacket_user";
    /**群*/
    public final String TYPE_Send_Group = "group";
    /**公聊*/
    public final String TYPE_Send_PublicChat = "public";

    /**
     * <br>功能：发送红包需要配置
     * @param listener
     */
    public synchronized void getSendRedpacketConfig(final OnRedpacketListener listener){
        // The method lock covers only building and queuing the request; the callback runs later,
        // outside it. The listener may be null, and then the result is simply dropped.
        OkGo.<ChatRedpacketConfigModel>post(TxNetConstant.setHttpUrl("/live/Envelopes/RedEnvelopesInfo"))
                .execute(new JsonCallback<ChatRedpacketConfigModel>() {
                    @Override
                    public void onRequestSuccess(ChatRedpacketConfigModel response, String msgId) {
                        if (listener != null){
                            // The msgId from the callback is discarded and "" is passed instead,
                            // so listeners cannot rely on receiving an id.
                            listener.onSuccess("", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.onError(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * <br>功能：查看历史红包
     * @param roomId 房间号
     * @param isGroup 是否 群
     * @param listener
     */
    public synchronized void getHistoryRedpacket(String roomId, boolean isGroup, final OnRedpacketListener listener){
        OkGo.<ChatRedpacketHistoryModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/getHistoryPacket"))
                .params("room_id", roomId)
                .params("category", isGroup ? TYPE_Send_Group : TYPE_Send_PublicChat)
                .execute(new JsonCallback<ChatRedpacketHistoryModel>() {
                    @Override
                    public void onRequestSuccess(ChatRedpacketHistoryModel response, String msgId) {
                        if (listener != null){
                            listener.onSuccess("", response);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.onError(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * One listener type serves both requests. The object passed to onSuccess is a
     * ChatRedpacketConfigModel or a ChatRedpacketHistoryModel depending on which method was
     * called, so the listener must cast it accordingly.
     */
    public interface OnRedpacketListener{
        void onSuccess(String msgId, Object object);
        void onError(int errorCode, String errorMsg);
    }
}
