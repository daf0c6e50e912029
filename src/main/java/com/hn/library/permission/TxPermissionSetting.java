package com.hn.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where this app's permissions are set.
 */
public class TxPermissionSetting {

    private final Context mContext;

    private TxPermissionSetting(Context context) {
        mContext = context;
    }

    public static TxPermissionSetting instence(Context context) {
        return new TxPermissionSetting(context);
    }

    public void execute() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
