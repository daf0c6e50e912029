// Stand-in for Tencent IM (V2TIM): offline push settings; the token is handed to the backend
// stand-in's IM relay (POST /im/push) and background/foreground only change local state.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMOfflinePushManager {
    private final V2TIMManager owner;
    private boolean background;
    private int unreadBadge;

    V2TIMOfflinePushManager(V2TIMManager owner) {
        this.owner = owner;
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, final V2TIMCallback callback) {
        if (config == null) {
            owner.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "config is null"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("businessID", config.getBusinessID());
        body.addProperty("token", config.getToken());
        owner.request("push", body, V2TIMManager.reply(callback));
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        background = true;
        unreadBadge = unreadCount;
        owner.post(callback::onSuccess);
    }

    public void doForeground(V2TIMCallback callback) {
        background = false;
        owner.post(callback::onSuccess);
    }
}
