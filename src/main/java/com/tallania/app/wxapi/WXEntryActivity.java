/*
 * Receives WeChat SDK callbacks for this package, inheriting all behaviour from
 * WXCallbackActivity.
 */
package com.tallania.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
