package com.hn.library.control.down;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download of a URL into a file (OkHttp). Progress (0-100), success with the file path and
 * failure are reported on the download thread.
 */
public class VideoMaterialDownloadProgress {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mUrl;
    private final File mTarget;

    VideoMaterialDownloadProgress(String url, File target) {
        mUrl = url;
        mTarget = target;
    }

    public void start(final Downloadlistener listener) {
        Request request;
        try {
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) listener.onDownloadFail("bad url: " + mUrl);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) listener.onDownloadFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(mTarget.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress && listener != null) {
                                    lastProgress = progress;
                                    listener.onDownloadProgress(progress);
                                }
                            }
                        }
                    }
                    if (mTarget.exists()) mTarget.delete();
                    if (!part.renameTo(mTarget)) {
                        throw new IOException("cannot write " + mTarget);
                    }
                    if (listener != null) listener.onDownloadSuccess(mTarget.getAbsolutePath());
                } catch (IOException e) {
                    part.delete();
                    if (listener != null) listener.onDownloadFail(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public interface Downloadlistener {
        void onDownloadFail(String errorMsg);

        void onDownloadProgress(int progress);

        void onDownloadSuccess(String filePath);
    }
}
