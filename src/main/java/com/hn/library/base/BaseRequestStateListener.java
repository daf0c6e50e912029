package com.hn.library.base;

/**
 * Request state callbacks that the biz classes report to their screens. requestTag names the
 * request, data is the parsed reply model.
 */
public interface BaseRequestStateListener {

    void requesting();

    void requestSuccess(String requestTag, String msg, Object data);

    void requestFail(String requestTag, int code, String msg);
}
