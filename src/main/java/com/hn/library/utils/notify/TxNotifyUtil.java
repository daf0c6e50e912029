package com.hn.library.utils.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts and clears the app's notifications under one notification id.
 */
public class TxNotifyUtil {

    private static final String CHANNEL_ID = "tx_notify";
    private final Context mContext;
    private final int mNotifyId;
    private final NotificationManager mManager;

    public TxNotifyUtil(Context context, int notifyId) {
        mContext = context.getApplicationContext();
        mNotifyId = notifyId;
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager != null) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "notify", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * A notification whose text may take several lines; tapping it sends pendingIntent.
     */
    public void notify_normail_moreline(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content,
                                        boolean sound, boolean vibrate, boolean lights) {
        int defaults = 0;
        if (sound) defaults |= NotificationCompat.DEFAULT_SOUND;
        if (vibrate) defaults |= NotificationCompat.DEFAULT_VIBRATE;
        if (lights) defaults |= NotificationCompat.DEFAULT_LIGHTS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(defaults);
        if (mManager != null) {
            mManager.notify(mNotifyId, builder.build());
        }
    }

    public void clear(int notifyId) {
        if (mManager != null) {
            mManager.cancel(notifyId);
        }
    }
}
