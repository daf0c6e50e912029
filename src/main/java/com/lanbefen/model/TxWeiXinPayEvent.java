/*
 * Carries a payment result flag, true by default; setResult returns the event for chaining.
 */
package com.lanbefen.model;

/**
 * <p>描述：微信支付后的返回状态</p>
 */
public class TxWeiXinPayEvent {

    public boolean result = true;

    public TxWeiXinPayEvent setResult(boolean result) {
        this.result = result;
        return this;
    }
}
