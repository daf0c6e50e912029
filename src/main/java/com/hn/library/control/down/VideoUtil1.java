package com.hn.library.control.down;

import android.content.Context;

import com.hn.library.TxBaseApplication;

/**
 * The application context for the video helpers.
 */
public class VideoUtil1 {

    public static Context getContext() {
        return TxBaseApplication.getContext();
    }
}
