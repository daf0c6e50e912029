// Stand-in for Tencent COS: the service the transfer manager uploads through. Objects go to the
// backend stand-in (system property "shuimi.server"), stored under /files/cos/<bucket>/<key>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentials;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentials) {
        this.config = config;
        this.credentials = credentials;
    }

    /** URL of an object on the backend stand-in, or null when "shuimi.server" is not set. */
    public String objectUrl(String bucket, String key) {
        String base = System.getProperty("shuimi.server");
        if (base == null || base.isEmpty()) {
            return null;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/files/cos/" + bucket + (key.startsWith("/") ? key : "/" + key);
    }
}
