/*
 * Static helpers that decide whether a context leads to a live Activity, choose the context a
 * dialog is built on, dismiss a dialog without letting errors escape, and write failure reasons to
 * the SD-card log under the caller's tag.
 */
package com.hn.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.hn.library.TxBaseApplication;
import com.hn.library.writelog.TxWriteLogSDCard;

final class DialogHostHelper {

    private DialogHostHelper() {
    }

    /**
     * Unwraps the ContextWrapper chain until it reaches an Activity. It stops when a wrapper's
     * base is itself, so a self-referencing wrapper cannot loop forever, and it returns null for a
     * null context or a chain with no Activity.
     */
    static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context baseContext = ((ContextWrapper) current).getBaseContext();
            if (baseContext == current) {
                break;
            }
            current = baseContext;
        }
        if (current instanceof Activity) {
            return (Activity) current;
        }
        return null;
    }

    static boolean canShowDialog(Context context) {
        Activity activity = findActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Builds a readable reason for the logs, naming the context class or the Activity's finishing
     * and destroyed flags.
     */
    static String buildInvalidReason(Context context) {
        if (context == null) {
            return "context is null";
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return "no Activity could be resolved from context " + context.getClass().getName();
        }
        return "activity is unavailable. finishing=" + activity.isFinishing()
                + ", destroyed=" + activity.isDestroyed();
    }

    static Context getBuildContext(Context context) {
        if (canShowDialog(context)) {
            return context;
        }
        Context appContext = TxBaseApplication.getContext();
        // Falls back to the caller's own context when no application context is available.
        return appContext != null ? appContext : context;
    }

    static void safeDismiss(Dialog dialog, String tag) {
        if (dialog == null) {
            return;
        }
        try {
            // Only a showing dialog is dismissed, and any exception goes to the log instead of
            // propagating.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            TxWriteLogSDCard.writeLog(tag,
                    "dismiss failed, reason=" + e.getClass().getSimpleName()
                            + ", msg=" + e.getMessage());
        }
    }

    static void logSkipShow(String tag, Context context) {
        TxWriteLogSDCard.writeLog(tag, "showDialog skipped: " + buildInvalidReason(context));
    }

    static void logShowException(String tag, Context context, Exception e) {
        // A BadTokenException is labeled "bad token"; other exceptions are labeled with their
        // simple class name.
        String type = e instanceof WindowManager.BadTokenException ? "bad token" : e.getClass().getSimpleName();
        TxWriteLogSDCard.writeLog(tag,
                "showDialog failed: " + type
                        + ", host=" + buildInvalidReason(context)
                        + ", msg=" + e.getMessage());
    }
}
