// Stand-in for Tencent COS: one upload. The file is PUT to the backend stand-in
// (/files/cos/<bucket>/<key>) on a background thread; progress and result listeners are called
// from that thread, as set at that time. The upload begins once the main thread is free, so the
// listeners set right after TransferManager.upload are in place. cancel() stops it; no listener is called after.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final CosXmlService service;
    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile boolean cancelled;
    private volatile okhttp3.Call call;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    /** Stops the upload; no listener is called afterwards. */
    public void cancel() {
        cancelled = true;
        okhttp3.Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Thread t = new Thread(this::run, "cos-stand-in-upload");
            t.setDaemon(true);
            t.start();
        });
    }

    private void run() {
        if (cancelled) {
            return;
        }
        String url = request.cosPath == null ? null : service.objectUrl(request.bucket, request.cosPath);
        File file = new File(request.srcPath);
        if (url == null || !file.isFile()) {
            fail(new CosXmlClientException(url == null ? "no server or object key" : "no file " + request.srcPath, null), null);
            return;
        }
        Request put = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        call = HTTP.newCall(put);
        try (Response response = call.execute()) {
            if (cancelled) {
                return;
            }
            if (!response.isSuccessful()) {
                fail(null, new CosXmlServiceException("HTTP " + response.code()));
                return;
            }
            CosXmlProgressListener p = progressListener;
            if (p != null) {
                p.onProgress(file.length(), file.length());
            }
            CosXmlResultListener r = resultListener;
            if (r != null) {
                r.onSuccess(request, new CosXmlResult(response.code(), url));
            }
        } catch (IOException e) {
            if (cancelled) {
                return;
            }
            fail(new CosXmlClientException(e.getMessage(), e), null);
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException server) {
        CosXmlResultListener r = resultListener;
        if (r != null) {
            r.onFail(request, client, server);
        }
    }
}
