/*
 * Huawei messaging service whose new tokens go only to the superclass handler.
 */
package com.tt.pushlibrary.huawei;

import com.huawei.hms.push.HmsMessageService;

public class HuaweiPushService extends HmsMessageService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
