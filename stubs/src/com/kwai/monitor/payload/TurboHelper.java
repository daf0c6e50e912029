// Stand-in for the Kuaishou attribution SDK: the channel it reads from the installed package;
// no such channel is written into a JVM build, so there is none.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return null;
    }
}
