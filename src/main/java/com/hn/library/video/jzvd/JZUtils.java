package com.hn.library.video.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class JZUtils {

    /**
     * The activity a context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
