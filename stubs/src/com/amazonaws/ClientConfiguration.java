// Stand-in for the AWS Android S3 SDK: client settings; the timeouts (ms) are used by the uploads.
package com.amazonaws;

public class ClientConfiguration {
    private int socketTimeout = 60000;
    private int connectionTimeout = 30000;

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
