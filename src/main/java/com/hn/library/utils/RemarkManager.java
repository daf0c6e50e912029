package com.hn.library.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remark names the user gave to other users, by user id, kept for this run of the app.
 */
public class RemarkManager {

    private static RemarkManager mInstance;
    private final Map<String, String> mRemarks = new HashMap<>();

    public static RemarkManager getInstance() {
        if (mInstance == null) {
            synchronized (RemarkManager.class) {
                if (mInstance == null) {
                    mInstance = new RemarkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * An empty remark removes the user's remark.
     */
    public synchronized void addRemark(String userId, String remark) {
        if (userId == null) return;
        if (TextUtils.isEmpty(remark)) {
            mRemarks.remove(userId);
        } else {
            mRemarks.put(userId, remark);
        }
    }

    public synchronized String getRemark(String userId) {
        String remark = userId == null ? null : mRemarks.get(userId);
        return remark == null ? "" : remark;
    }
}
