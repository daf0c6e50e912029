// Stand-in for VasDolly's ChannelReaderUtil: the channel is written into a signed APK's signing
// block, which an app that was not packed by VasDolly (and a JVM run) does not have, so there is
// no channel to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
