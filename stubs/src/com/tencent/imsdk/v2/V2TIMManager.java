// Stand-in for Tencent IM (V2TIM): the client. Messages really pass through the backend
// stand-in's IM relay (stubserver.ImRelay, paths under /im/), found through the system property
// "shuimi.server" (base URL). Requests run on a background thread; while a user is logged in a
// poll thread fetches that user's messages (POST /im/poll) and every callback and listener runs
// on the main thread.
// getInstance() is the app's client. A test that needs a second user makes another client with
// V2TIMManager.newClient() and sends through newClient().getOwnMessageManager().
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_CONVERSATION = 6004;
    static final int ERR_NETWORK = 9520;

    private static final long POLL_INTERVAL_MS = 200;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager(this);
    private volatile String baseUrl;
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile Thread poller;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** For tests: another, independent client (a second user in the same process). */
    public static V2TIMManager newClient() {
        return new V2TIMManager();
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return INSTANCE.offlinePushManager;
    }

    /** This client's message manager (the static getMessageManager() is the app client's). */
    public V2TIMMessageManager getOwnMessageManager() {
        return messageManager;
    }

    /** This client's conversation manager. */
    public V2TIMConversationManager getOwnConversationManager() {
        return conversationManager;
    }

    /** Takes the relay's base URL from the system property "shuimi.server"; false when it is not set. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        String url = System.getProperty("shuimi.server");
        if (url == null || url.isEmpty()) {
            return false;
        }
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        if (config != null && config.getLogListener() != null) {
            config.getLogListener().onLog(4, "initSDK appid=" + sdkAppID + " relay=" + baseUrl);
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !msgListeners.contains(listener)) {
            msgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (baseUrl == null) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID is empty"));
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        JsonObject body = new JsonObject();
        body.addProperty("user", userID);
        body.addProperty("userSig", userSig);
        send("login", body, new Reply() {
            @Override
            public void ok(JsonObject reply) {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                startPolling(userID);
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String desc) {
                loginStatus = V2TIM_STATUS_LOGOUT;
                callback.onError(code, desc);
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        request("logout", new JsonObject(), reply(callback));
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        synchronized (this) {
            poller = null;
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        request("group/join", group(groupID), reply(callback));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        request("group/quit", group(groupID), reply(callback));
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        request("group/dismiss", group(groupID), reply(callback));
    }

    private static JsonObject group(String groupID) {
        JsonObject body = new JsonObject();
        body.addProperty("group", groupID);
        return body;
    }

    // ---- relay access -------------------------------------------------------------------

    interface Reply {
        void ok(JsonObject reply);

        void fail(int code, String desc);
    }

    static Reply reply(final V2TIMCallback callback) {
        return new Reply() {
            @Override
            public void ok(JsonObject reply) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }

    void post(Runnable r) {
        main.post(r);
    }

    /** A request on behalf of the logged-in user: adds "user"; fails with 6014 when nobody is logged in. */
    void request(String path, JsonObject body, Reply reply) {
        String user = loginUser;
        if (baseUrl == null) {
            post(() -> reply.fail(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (user == null) {
            post(() -> reply.fail(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        body.addProperty("user", user);
        send(path, body, reply);
    }

    private void send(final String path, final JsonObject body, final Reply reply) {
        worker.execute(() -> {
            JsonObject answer;
            try {
                answer = call(path, body);
            } catch (IOException e) {
                post(() -> reply.fail(ERR_NETWORK, "relay unreachable: " + e.getMessage()));
                return;
            }
            int code = answer.get("code").getAsInt();
            if (code == 0) {
                post(() -> reply.ok(answer));
            } else {
                post(() -> reply.fail(code, V2TIMMessage.str(answer, "desc")));
            }
        });
    }

    private JsonObject call(String path, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(baseUrl + "/im/" + path)
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private synchronized void startPolling(final String user) {
        Thread t = new Thread(() -> {
            while (poller == Thread.currentThread()) {
                try {
                    JsonObject body = new JsonObject();
                    body.addProperty("user", user);
                    JsonObject answer = call("poll", body);
                    if (answer.get("code").getAsInt() == 0 && poller == Thread.currentThread()) {
                        for (JsonElement e : answer.getAsJsonArray("msgs")) {
                            deliver(V2TIMMessage.fromJson(e.getAsJsonObject()));
                        }
                    }
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (IOException e) {
                    try {
                        Thread.sleep(POLL_INTERVAL_MS * 5);
                    } catch (InterruptedException ie) {
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-stand-in-poll-" + user);
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private void deliver(final V2TIMMessage m) {
        post(() -> {
            for (V2TIMSimpleMsgListener l : msgListeners) {
                if (m.getGroupID() != null) {
                    l.onRecvGroupCustomMessage(m.getMsgID(), m.getGroupID(), new V2TIMGroupMemberInfo(m.getSender()), m.getCustomData());
                } else {
                    l.onRecvC2CCustomMessage(m.getMsgID(), new V2TIMUserInfo(m.getSender()), m.getCustomData());
                }
            }
        });
    }
}
