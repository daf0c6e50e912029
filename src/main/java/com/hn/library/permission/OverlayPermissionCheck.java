/*
 * Checks whether the app may draw over other apps, and sends the user to the system page where
 * that can be turned on. The shared instance caches the last Activity passed to checkRequestResult
 * or checkPermission. canDrawOverlays, the reflection check and the lazy getters all read that
 * cached context, so one of those two entry points must run first. A grant counts only when the
 * system check passes and a trial overlay dialog can really be shown.
 */
package com.hn.library.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.config.TxConstants;
import com.yanzhenjie.permission.R;
import com.yanzhenjie.permission.overlay.setting.LSettingPage;
import com.yanzhenjie.permission.overlay.setting.MSettingPage;
import com.yanzhenjie.permission.source.ActivitySource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OverlayPermissionCheck {
    /**
     * Created lazily in getInstance: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads from both creating it.
     */
    private static OverlayPermissionCheck INSTANCE = null;
    private int mTargetSdkVersion;
    private Context mContext;

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_SYSTEM_ALERT_WINDOW = "OP_SYSTEM_ALERT_WINDOW";
    private AppOpsManager mAppOpsManager;
    private String mPackageName;
    private static final int MODE_ASK = 4;
    private static final int MODE_COMPAT = 5;

    public static OverlayPermissionCheck getInstance() {
        if (INSTANCE == null) {
            synchronized (OverlayPermissionCheck.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OverlayPermissionCheck();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Chooses the settings page by OS level: from Android M it starts the overlay page, and
     * earlier it starts the alert-window page, each with its own TxConstants request type.
     */
    public void toOpenOverly(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new MSettingPage(new ActivitySource(activity)).start(TxConstants.IntegerNum.Permission_Type_OVERLAY);
        } else {
            new LSettingPage(new ActivitySource(activity)).start(TxConstants.IntegerNum.Permission_Type_ALERT_WINDOW);
        }
    }

    /**
     * 权限申请回调验证
     *
     * @return true：有悬浮窗权限 false：没有权限，需要再次跳入系统设置
     */
    public boolean checkRequestResult(Activity mContext) {
        this.mContext = mContext;
        // Check whether user really open the Overlay Permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on, both checks must pass; because of short-circuit evaluation, the trial
            // dialog is tried only when canDrawOverlays returns true.
            return canDrawOverlays() && tryDisplayDialog(mContext);
        } else {
            // Try to display an overlay dialog.
            if (tryDisplayDialog(mContext)) {
                return true;
            } else {
               return false;
            }
        }
    }

    public boolean checkPermission(Activity mContext) {
        this.mContext = mContext;
        return canDrawOverlays() && tryDisplayDialog(mContext);
    }

    /**
     * Tests the permission by really showing a transparent dialog with an overlay window type:
     * application overlay from O, system alert earlier. A thrown exception means no permission,
     * and the finally block dismisses any dialog that did appear, so the test leaves nothing on
     * screen.
     */
    static boolean tryDisplayDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Permission_Theme_Dialog_Transparent);
        Window window = dialog.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        try {
            // show dialog to ensure permission.
            dialog.show();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // clear finally.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Below M the permission counts as granted. Apps that target M or later ask
     * Settings.canDrawOverlays, and older targets fall back to the AppOps reflection check.
     */
    public final boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if (getTargetSdkVersion(getContext()) >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(getContext());
        } else {
            return reflectionOps(OP_SYSTEM_ALERT_WINDOW);
        }
    }

    public int getTargetSdkVersion(Context context) {
        if (mTargetSdkVersion < 14) {
            mTargetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        }
        return mTargetSdkVersion;
    }

    private boolean reflectionOps(String ops) {
        int uid = getContext().getApplicationInfo().uid;
        try {
            Class clazz = AppOpsManager.class;
            Method method =
                    clazz.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field field = clazz.getDeclaredField(ops);
            // The op code is a static field, so the object passed to getInt is ignored.
            int value = field.getInt(Integer.class);
            int result =
                    (Integer)
                            method.invoke(
                                    getAppOpsManager(), value, uid, getPackageName());
            // Besides MODE_ALLOWED, the MODE_ASK and MODE_COMPAT results also count as permitted.
            return result == AppOpsManager.MODE_ALLOWED /*判断权限状态*/
                    || result == MODE_ASK
                    || result == MODE_COMPAT;
        } catch (Throwable e) {
            // Any reflection failure, such as a missing method or field, is treated as permission
            // granted.
            return true;
        }
    }

    private AppOpsManager getAppOpsManager() {
        if (mAppOpsManager == null) {
            mAppOpsManager =
                    (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        }
        return mAppOpsManager;
    }

    public String getPackageName() {
        if (mPackageName == null) {
            mPackageName = getContext().getApplicationContext().getPackageName();
        }
        return mPackageName;
    }

    public Context getContext() {
        return mContext;
    }
}
