/*
 * Starts the IM SDK only once the user has agreed to the rules, which is stored as the
 * "first_agree_rule" preference. It sets the log level and a log listener, then registers a
 * connection listener before calling initSDK. On a failed connection or an expired UserSig, that
 * listener falls back to TxImLoginMonitor's login from the cached userSig.
 */
package com.hn.library.imtencent;

import android.content.Context;

import com.hn.library.config.TxNetConstant;
import com.hn.library.utils.TxPrefUtils;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * 腾讯im-Sdk初始化
 */
public class TxImInit {

    /**
     * 腾讯im-Sdk启动
     */
    public static void start(Context context) {
        // The preference defaults to false, so until it is set true the SDK is never initialized.
        if (!TxPrefUtils.getBoolean("first_agree_rule", false)) {
            return;
        }
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        //设置日志级别
        config.setLogLevel(4);
        config.setLogListener(new V2TIMLogListener() {
            @Override
            public void onLog(int logLevel, String logContent) {
                super.onLog(logLevel, logContent);
            }
        });
        //初始化监听
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                //连接失败，使用缓存重新登录
                TxImLoginMonitor.getInstance().checkCacheAndLogin();

            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                //被踢下线
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                //UserSig 已经失效
                //需要重新登录
                TxImLoginMonitor.getInstance().checkCacheAndLogin();
            }

        });
        // The app ID comes from TxNetConstant; the listener is already registered by the time
        // initialization runs.
        V2TIMManager.getInstance().initSDK(context, TxNetConstant.getTencentImAppid(), config);

    }


}
