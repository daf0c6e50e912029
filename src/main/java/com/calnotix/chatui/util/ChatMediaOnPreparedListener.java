/*
 * Callback with no arguments, signalling that chat media has been prepared.
 */
package com.calnotix.chatui.util;

public interface ChatMediaOnPreparedListener {
    void onPreparedListener();
}
