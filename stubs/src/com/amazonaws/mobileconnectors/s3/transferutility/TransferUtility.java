// Stand-in for the AWS Android S3 SDK: uploads a file by PUT to the backend stand-in
// (<server>/files/<bucket>/<key>, see AmazonS3Client) on a background thread, reporting through
// the returned observer: progress, then COMPLETED or FAILED.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final AmazonS3Client client;

    private TransferUtility(AmazonS3Client client) {
        this.client = client;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return upload(bucket, key, file, new ObjectMetadata());
    }

    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata) {
        TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        Thread t = new Thread(() -> put(observer, client.objectUrl(bucket, key), file, metadata), "s3-stand-in-upload");
        t.setDaemon(true);
        t.start();
        return observer;
    }

    private void put(TransferObserver observer, String url, File file, ObjectMetadata metadata) {
        if (url == null || file == null || !file.isFile()) {
            observer.error(new IOException(url == null ? "no server, bucket or key" : "no file " + file));
            observer.state(TransferState.FAILED);
            return;
        }
        String type = metadata.getContentType() != null ? metadata.getContentType() : "application/octet-stream";
        Request.Builder put = new Request.Builder().url(url).put(RequestBody.create(MediaType.parse(type), file));
        if (metadata.getContentDisposition() != null) {
            put.header("Content-Disposition", metadata.getContentDisposition());
        }
        try (Response response = client.http().newCall(put.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            observer.progress(file.length(), file.length());
            observer.state(TransferState.COMPLETED);
        } catch (IOException e) {
            observer.error(e);
            observer.state(TransferState.FAILED);
        }
    }

    public static class Builder {
        private AmazonS3Client client;

        public Builder s3Client(AmazonS3Client client) {
            this.client = client;
            return this;
        }

        public Builder context(Context context) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(client);
        }
    }
}
