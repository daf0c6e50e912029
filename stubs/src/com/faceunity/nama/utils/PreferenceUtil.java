// Stand-in for the FaceUnity demo module: saved beauty values ("-1" when none is saved).
package com.faceunity.nama.utils;

import android.content.Context;

public class PreferenceUtil {
    private static final String FILE = "faceunity_beauty";

    public static String getBeauty(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "-1");
    }
}
