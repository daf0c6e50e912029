/*
 * Receives WeChat callbacks for this package through Umeng's callback activity, unchanged.
 */
package com.app.xiyan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity {

}
