// Stand-in for the AWS Android S3 SDK: the client of the backend stand-in (system property
// "shuimi.server"), which stores objects at <server>/files/<bucket>/<key>; a region is required.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AmazonS3Client {
    private final BasicSessionCredentials credentials;
    private final Region region;
    private final OkHttpClient http;
    private S3ClientOptions options = S3ClientOptions.builder().build();

    public AmazonS3Client(BasicSessionCredentials credentials, Region region, ClientConfiguration configuration) {
        if (region == null) {
            throw new IllegalArgumentException("Region cannot be null");
        }
        this.credentials = credentials;
        this.region = region;
        http = new OkHttpClient.Builder()
                .connectTimeout(configuration.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.getSocketTimeout(), TimeUnit.MILLISECONDS).build();
    }

    public void setS3ClientOptions(S3ClientOptions options) {
        this.options = options;
    }

    /** The object's URL on the backend stand-in, or null when "shuimi.server" is not set. */
    public String objectUrl(String bucket, String key) {
        String base = System.getProperty("shuimi.server");
        if (base == null || bucket == null || key == null) {
            return null;
        }
        return base + "/files/" + bucket + (key.startsWith("/") ? key : "/" + key);
    }

    /** The backend stand-in serves objects as they are, so the URL needs no signature. */
    public URL generatePresignedUrl(GeneratePresignedUrlRequest request) {
        try {
            return new URL(objectUrl(request.getBucketName(), request.getKey()));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public OkHttpClient http() {
        return http;
    }
}
