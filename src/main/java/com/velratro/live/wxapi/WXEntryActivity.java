/*
 * Receives WeChat SDK callbacks for this package, inheriting all behaviour from
 * WXCallbackActivity.
 */
package com.velratro.live.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
