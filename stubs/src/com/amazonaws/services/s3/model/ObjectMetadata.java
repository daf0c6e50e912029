// Stand-in for the AWS Android S3 SDK: headers sent with an uploaded object.
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
    private String contentType;
    private String contentDisposition;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }
}
