/*
 * Callback interface for a request's progress: start, success by key and code, failure with an
 * error type and MessageInfo.
 */
package com.calnotix.chatui;

import com.calnotix.chatui.bean.enity.MessageInfo;

public interface RequestStateListener {
    public void requesting();

    public void requestSuccess(String key, String code, Object response);

    public void requestFail(String key, int errorType, String msg, MessageInfo messageInfo);
}
