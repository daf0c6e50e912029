// Stand-in for OkGo's Progress: the state of one download as its listeners see it.
package com.lzy.okgo.model;

public class Progress {
    /** Done share, 0 to 1. */
    public float fraction;
    public long currentSize;
    /** -1 while the length is unknown. */
    public long totalSize = -1;
    public Throwable exception;
}
