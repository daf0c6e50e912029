/*
 * Reports a push token request's result, either the token or an error bean.
 */
package com.tt.pushlibrary.honor;

import com.tt.pushlibrary.bean.TUIOfflinePushErrorBean;

public interface PushCallback {
    void onTokenCallback(String token);

    void onTokenErrorCallBack(TUIOfflinePushErrorBean result);

}
