/*
 * Manages IM login as a process-wide singleton that holds at most one TCLoginCallback.
 * checkCacheAndLogin reads the cached "userSig" preference and passes it to imLogin. imLogin fails
 * at once with code -1 when the signature is empty, and does nothing when a user is already logged
 * in. Otherwise it caches the signature and logs in with the cached "UID". On error it writes to
 * the SD-card log, re-runs TxImInit.start for code 6013, and reports the failure to the callback.
 */
package com.hn.library.imtencent;

import android.text.TextUtils;

import com.hn.library.TxBaseApplication;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 腾讯Im登录连接
 */
public class TxImLoginMonitor {

    private TxImLoginMonitor() {
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call; the JVM
     * makes that class initialization thread-safe.
     */
    private static class TCLoginMgrHolder {
        private static TxImLoginMonitor instance = new TxImLoginMonitor();
    }

    public static TxImLoginMonitor getInstance() {
        return TCLoginMgrHolder.instance;
    }

    private TCLoginCallback mTCLoginCallback;

    /**
     * 设置TCLoginCallback
     *
     * @param tcLoginCallback
     */
    public void setTCLoginCallback(TCLoginCallback tcLoginCallback) {
        mTCLoginCallback = tcLoginCallback;
    }

    //登录回调
    public interface TCLoginCallback {

        void onSuccess();

        void onFailure(int code, String desc);
    }

    /**
     * 移除TCLoginCallback
     */
    public void removeTCLoginCallback() {
        mTCLoginCallback = null;
    }

    /**
     * 使用缓存的userSig进行登录
     */
    public void checkCacheAndLogin() {

        String userSig = TxPrefUtils.getString("userSig", "");
        imLogin(userSig);

    }

    /**
     * im-登录
     *
     * @param userSig
     */
    public void imLogin(String userSig) {

        // For an empty signature, the callback gets onFailure(-1, ...) and the SDK is never
        // called.
        if (TextUtils.isEmpty(userSig)) {
            if (mTCLoginCallback != null) {
                mTCLoginCallback.onFailure(-1, "登录失败，请重试");
            }
            return;
        }
        //已经登录则不重复登录
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }

        // The signature is cached before the login result is known, so later checkCacheAndLogin
        // retries reuse it even if this attempt fails.
        TxPrefUtils.setString("userSig", userSig);
        V2TIMManager.getInstance().login(TxPrefUtils.getString("UID", ""), userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (null != mTCLoginCallback) {
                    mTCLoginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                TxWriteLogSDCard.writeLog("onError 聊天服务登录失败", "code=" + code + ",msg=" + desc, null);
                // After re-initializing for 6013, the failure is still reported below; no login
                // retry is made here.
                if (6013 == code) {
                    //重新初始化SDK
                    TxImInit.start(TxBaseApplication.getContext());
                }
                if (null != mTCLoginCallback) {
                    mTCLoginCallback.onFailure(code, desc);
                }
            }
        });

    }


    //登录退出
    public void imLogout() {
        // The logout result is ignored, and the cached userSig and UID stay in preferences.
        V2TIMManager.getInstance().logout(null);
    }
}
