/*
 * Chains IM login and group join for a room, then reports one result through
 * TtRoomJoinGroupCallback. loginAndJoinRoom picks a path: joinGroup directly when a user is logged
 * in, loginIm when a userSig is cached, or a profile fetch followed by loginIm otherwise. loginIm
 * treats code 7501 like success, and joinGroup treats 10013 as success. For example, with no
 * login, a cached userSig, a login error of 7501 and a successful join, the caller receives
 * onSuccess(roomId, reconnect).
 */
package com.hn.library.imtencent;

import android.text.TextUtils;

import com.hn.library.TxBaseApplication;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxPrefUtils;
import com.seldarel.model.TxLoginModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 腾讯im登录并加入房间
 */
public class TxImRoomJoinGroupUtil {

    /**
     * Creates the single instance lazily with a double check around a lock on TxUserControl.class.
     */
    public static TxImRoomJoinGroupUtil getInstence() {
        if (null == instence) {
            synchronized (TxUserControl.class) {
                if (null == instence)
                    instence = new TxImRoomJoinGroupUtil();
            }
        }
        return instence;
    }

    private static TxImRoomJoinGroupUtil instence;

    /**
     * im登录并加入房间
     *
     * @param roomId
     * @param reconnect
     * @param callback
     */
    public void loginAndJoinRoom(String roomId, boolean reconnect, TtRoomJoinGroupCallback callback) {
        // Login state is checked first, so an already logged-in session skips both the profile
        // fetch and the login.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            if (TextUtils.isEmpty(TxPrefUtils.getString("userSig", ""))) {
                //im SDK未登录
                //如果缓存中没有userSig，先获取用户信息再登录im服务
                TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                    @Override
                    public void onSuccess(String response, TxLoginModel userInfo, String tips) {
                        loginIm(roomId, reconnect, callback);
                    }

                    @Override
                    public void onError(int code, String error) {
                        if (null != callback) {
                            callback.onFailure(code, error);
                        }
                    }
                });
            } else {
                loginIm(roomId, reconnect, callback);
            }
        } else {
            joinGroup(roomId, reconnect, callback);
        }
    }

    /**
     * 登录im
     *
     * @param roomId
     * @param reconnect
     * @param callback
     */
    private void loginIm(String roomId, boolean reconnect, TtRoomJoinGroupCallback callback) {
        // This logs in directly with TxUserControl's user ID rather than going through
        // TxImLoginMonitor, so no TCLoginCallback is notified and the signature is not re-cached.
        V2TIMManager.getInstance().login(TxUserControl.getInstance().getUserId(), TxPrefUtils.getString("userSig", ""), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                joinGroup(roomId, reconnect, callback);
            }

            @Override
            public void onError(int code, String desc) {
                // Code 7501 goes on to join the room as if login had succeeded. Any other code
                // ends the chain with onFailure carrying the SDK's code and description.
                if (7501 == code) {
                    //直接加入房间
                    joinGroup(roomId, reconnect, callback);
                } else {
                    if (6013 == code) {
                        //重新初始化SDK
                        TxImInit.start(TxBaseApplication.getContext());
                    }
                    if (null != callback) {
                        callback.onFailure(code, desc);
                    }
                }
            }
        });
    }

    /**
     * 加入房间
     *
     * @param roomId
     * @param reconnect
     * @param callback
     */
    private void joinGroup(String roomId, boolean reconnect, TtRoomJoinGroupCallback callback) {
        // An empty roomId is reported as code -100, without calling the SDK.
        if (TextUtils.isEmpty(roomId)) {
            if (null != callback) {
                callback.onFailure(-100, "房间不存在");
            }
            return;
        }

        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Code 10013 is reported exactly like a successful join, with the same roomId and
                // reconnect flag.
                if (10013 == code) {
                    //视为加入成功
                    if (null != callback) {
                        callback.onSuccess(roomId,reconnect);
                    }
                } else {
                    if (null != callback) {
                        // The SDK's code is kept, but its description is replaced with a fixed
                        // user-facing message.
                        callback.onFailure(code, "房间服务加入失败，将无法获取最新消息，请重新进入房间");
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onSuccess(roomId,reconnect);
                }
            }
        });
    }

    /**
     * onSuccess echoes the roomId and reconnect flag given to loginAndJoinRoom, so the caller can
     * tell a rejoin from a first join.
     */
    public interface TtRoomJoinGroupCallback {
        void onSuccess(String roomID, boolean isReConn);
        void onFailure(int code, String desc);
    }
}
