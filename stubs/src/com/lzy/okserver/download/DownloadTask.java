// Stand-in for OkServer's DownloadTask: runs the request on the OkDownload pool and writes the
// body to folder/fileName, reporting start, progress (at most every 100 ms), finish or error to
// its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadTask implements Runnable {
    private final String tag;
    private final Request<?, ?> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Progress progress = new Progress();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String folder;
    private String fileName;
    private int priority;
    private Object extra1;
    private boolean started;

    public DownloadTask(String tag, Request<?, ?> request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Object extra1) {
        this.extra1 = extra1;
        return this;
    }

    /** Tasks live in OkDownload's table from request() on, so there is nothing more to keep. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public synchronized void start() {
        if (started) return;
        started = true;
        post(l -> l.onStart(progress));
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    @Override
    public void run() {
        File file = null;
        try (Response response = request.getRawCall().execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String dir = folder != null ? folder : OkDownload.getInstance().getFolder();
            if (dir == null) throw new IOException("no download folder set");
            String name = fileName;
            if (name == null || name.isEmpty()) {
                List<String> segments = HttpUrl.get(request.getUrl()).pathSegments();
                name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
                if (name.isEmpty()) name = tag.replaceAll("[^A-Za-z0-9._-]", "_");
            }
            new File(dir).mkdirs();
            file = new File(dir, name);
            progress.totalSize = response.body().contentLength();
            long last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - last >= 100) {
                        last = now;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            progress.fraction = 1f;
            final File done = file;
            OkDownload.getInstance().removeTask(tag);
            post(l -> {
                l.onProgress(progress);
                l.onFinish(done, progress);
            });
        } catch (Exception e) {
            if (file != null) file.delete();
            progress.exception = e;
            OkDownload.getInstance().removeTask(tag);
            post(l -> l.onError(progress));
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(final Event event) {
        main.post(() -> {
            for (DownloadListener l : listeners) event.send(l);
        });
    }
}
