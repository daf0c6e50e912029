// Stand-in for the AWS Android S3 SDK: one upload's reports. Its listener is called on the main
// thread; a listener set after the upload ended still gets the final state.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int id;
    private TransferListener listener;
    private TransferState state;

    TransferObserver(int id) {
        this.id = id;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (listener != null && state != null) {
            TransferState s = state;
            MAIN.post(() -> listener.onStateChanged(id, s));
        }
    }

    synchronized void state(TransferState state) {
        this.state = state;
        TransferListener l = listener;
        if (l != null) {
            MAIN.post(() -> l.onStateChanged(id, state));
        }
    }

    synchronized void progress(long current, long total) {
        TransferListener l = listener;
        if (l != null) {
            MAIN.post(() -> l.onProgressChanged(id, current, total));
        }
    }

    synchronized void error(Exception e) {
        TransferListener l = listener;
        if (l != null) {
            MAIN.post(() -> l.onError(id, e));
        }
    }
}
