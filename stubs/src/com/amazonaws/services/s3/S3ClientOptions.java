// Stand-in for the AWS Android S3 SDK: addressing options; the backend stand-in has one address
// form (<server>/files/<bucket>/<key>), so they are only held.
package com.amazonaws.services.s3;

public class S3ClientOptions {
    private final boolean accelerateMode;
    private final boolean pathStyleAccess;
    private final boolean chunkedEncodingDisabled;

    private S3ClientOptions(Builder b) {
        accelerateMode = b.accelerateMode;
        pathStyleAccess = b.pathStyleAccess;
        chunkedEncodingDisabled = b.chunkedEncodingDisabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean accelerateMode;
        private boolean pathStyleAccess;
        private boolean chunkedEncodingDisabled;

        public Builder setAccelerateModeEnabled(boolean enabled) {
            accelerateMode = enabled;
            return this;
        }

        public Builder setPathStyleAccess(boolean enabled) {
            pathStyleAccess = enabled;
            return this;
        }

        public Builder disableChunkedEncoding() {
            chunkedEncodingDisabled = true;
            return this;
        }

        public S3ClientOptions build() {
            return new S3ClientOptions(this);
        }
    }
}
