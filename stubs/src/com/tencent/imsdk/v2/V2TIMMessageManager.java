// Stand-in for Tencent IM (V2TIM): creates custom messages and sends them through the
// backend stand-in's IM relay (POST /im/send).
package com.tencent.imsdk.v2;

import android.util.Base64;

import com.google.gson.JsonObject;

public class V2TIMMessageManager {
    private final V2TIMManager owner;

    V2TIMMessageManager(V2TIMManager owner) {
        this.owner = owner;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(data);
    }

    /**
     * Sends to receiver (one-to-one) or, when groupID is not empty, to the group's members.
     * priority and onlineUserOnly are not used by the relay; the push info's title and desc
     * are stored with the message.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("to", receiver);
        body.addProperty("group", groupID == null || groupID.isEmpty() ? null : groupID);
        body.addProperty("data", Base64.encodeToString(message.getCustomData(), Base64.NO_WRAP));
        if (offlinePushInfo != null) {
            body.addProperty("pushTitle", offlinePushInfo.getTitle());
            body.addProperty("pushDesc", offlinePushInfo.getDesc());
        }
        owner.request("send", body, new V2TIMManager.Reply() {
            @Override
            public void ok(JsonObject reply) {
                message.update(reply.getAsJsonObject("msg"));
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void fail(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
        return null;
    }
}
