package com.hn.library.control.down;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app on the device.
 */
public class VideoDeviceUtil1 {

    /**
     * The named folder under the app's external files dir (internal files dir when there is no
     * external storage), made if missing.
     */
    public static File getExternalFilesDir(Context context, String folder) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
