// Stand-in for the Alipay security SDK's log uploader: no Alipay service is reachable, so an
// upload never succeeds (the log is kept for a later try).
package com.alipay.security.mobile.module.http.v2;

public class a_2 {
    /** Uploads one log message; answers whether it was taken. */
    public boolean a(String content) {
        return false;
    }
}
