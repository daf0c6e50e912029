// Stand-in for Tencent IM (V2TIM): reads conversations from the backend stand-in's IM relay
// (POST /im/conversations).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class V2TIMConversationManager {
    private final V2TIMManager owner;

    V2TIMConversationManager(V2TIMManager owner) {
        this.owner = owner;
    }

    /** Looks the conversation up by its id ("c2c_" + user or "group_" + group, as the relay names them). */
    public void getConversation(final String conversationID, final V2TIMValueCallback<V2TIMConversation> callback) {
        owner.request("conversations", new JsonObject(), new V2TIMManager.Reply() {
            @Override
            public void ok(JsonObject reply) {
                for (JsonElement e : reply.getAsJsonArray("conversations")) {
                    V2TIMConversation c = new V2TIMConversation(e.getAsJsonObject());
                    if (c.getConversationID().equals(conversationID)) {
                        callback.onSuccess(c);
                        return;
                    }
                }
                callback.onError(V2TIMManager.ERR_INVALID_CONVERSATION, "conversation not found: " + conversationID);
            }

            @Override
            public void fail(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
