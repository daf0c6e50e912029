// Stand-in for Tencent IM (V2TIM): a conversation as kept by the backend stand-in's IM relay.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class V2TIMConversation {
    private final String conversationID;
    private final int type;
    private final String userID;
    private final String groupID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(JsonObject o) {
        conversationID = V2TIMMessage.str(o, "conversationID");
        type = o.get("type").getAsInt();
        userID = V2TIMMessage.str(o, "userID");
        groupID = V2TIMMessage.str(o, "groupID");
        unreadCount = o.get("unreadCount").getAsInt();
        JsonElement last = o.get("lastMessage");
        lastMessage = last == null || last.isJsonNull() ? null : V2TIMMessage.fromJson(last.getAsJsonObject());
    }

    public String getConversationID() {
        return conversationID;
    }

    /** 1 = one-to-one, 2 = group. */
    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
