package com.hn.library.writelog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes log lines to one file a day under the app's external files dir ("yuanLogs"). Lines are
 * written on one background thread; nothing is written before init.
 */
public class TxWriteLogSDCard {

    private static final String LOG_DIR = "yuanLogs";
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TxWriteLogSDCard");
        thread.setDaemon(true);
        return thread;
    });
    private static File mLogDir;
    /**
     * Path of the file written to last, empty before the first line.
     */
    public static String nowUsedFile = "";

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        mLogDir = new File(root, LOG_DIR);
    }

    public static String getDateStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static String getLogFileName(String dateStr) {
        return "log_" + dateStr + ".txt";
    }

    public static void writeLog(String tag, String msg) {
        writeLog(tag, msg, null);
    }

    public static void writeLog(final String tag, final String msg, final Throwable tr) {
        final File dir = mLogDir;
        if (dir == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, getLogFileName(getDateStr(now)));
                try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                    String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(now));
                    out.println(time + " [" + tag + "] " + msg);
                    if (tr != null) {
                        tr.printStackTrace(out);
                    }
                    nowUsedFile = file.getAbsolutePath();
                } catch (IOException e) {
                    Log.e("TxWriteLogSDCard", "write failed", e);
                }
            }
        });
    }
}
