// Stand-in for the AWS Android S3 SDK: the states an upload reports.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    COMPLETED,
    FAILED,
    CANCELED
}
