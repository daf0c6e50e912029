// Stand-in for the RxPermissions API of an AndPermission fork: request emits once, true when every
// asked permission is granted to the app (Context.checkSelfPermission), false otherwise. It shows
// no system dialog.
package com.yanzhenjie.permission.rxpermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
