package com.hn.library.control.down;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one download per key; files go to the app's "download" folder, named by the key
 * with the URL's extension.
 */
public class VideoMaterialDownloadManager {

    private static VideoMaterialDownloadManager mInstance;
    private final Map<String, VideoMaterialDownloadProgress> mDownloads = new HashMap<>();

    public static VideoMaterialDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (VideoMaterialDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoMaterialDownloadManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized VideoMaterialDownloadProgress get(String key, String url) {
        VideoMaterialDownloadProgress download = mDownloads.get(key);
        if (download == null) {
            String name = key;
            int dot = url == null ? -1 : url.lastIndexOf('.');
            if (dot > url.lastIndexOf('/') && dot < url.length() - 1) {
                name = key + url.substring(dot).replaceAll("[?#].*", "");
            }
            File dir = VideoDeviceUtil1.getExternalFilesDir(VideoUtil1.getContext(), "download");
            download = new VideoMaterialDownloadProgress(url, new File(dir, name));
            mDownloads.put(key, download);
        }
        return download;
    }
}
