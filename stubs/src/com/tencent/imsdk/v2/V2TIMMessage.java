// Stand-in for Tencent IM (V2TIM): one message; the custom payload travels through the
// backend stand-in's IM relay (stubserver.ImRelay).
package com.tencent.imsdk.v2;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class V2TIMMessage {
    private String msgID;
    private long seq;
    private long timestamp;
    private String sender;
    private String userID;
    private String groupID;
    private byte[] customData;

    V2TIMMessage(byte[] customData) {
        this.customData = customData;
    }

    /** Reads a message as the relay sends it: msgID, seq, time, from, to, group, data (base64). */
    static V2TIMMessage fromJson(JsonObject o) {
        V2TIMMessage m = new V2TIMMessage(Base64.decode(str(o, "data"), Base64.NO_WRAP));
        m.update(o);
        return m;
    }

    void update(JsonObject o) {
        msgID = str(o, "msgID");
        seq = o.get("seq").getAsLong();
        timestamp = o.get("time").getAsLong();
        sender = str(o, "from");
        userID = str(o, "to");
        groupID = str(o, "group");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    byte[] getCustomData() {
        return customData;
    }
}
