package com.alipay.security.mobile.module.c;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import com.alipay.security.mobile.module.http.v2.a_2;

public final class b {

    /**
     * a is the log directory and b_3 the uploader; if a is null, b() does nothing.
     */
    private File a = null;
    private a_2 b_3 = null;
    
    /**
     * build jsonError msg
     *
     * @param msg
     * @return msg, or an empty string if it cannot be built
     */
    private static String a(String msg) {

        JSONObject o = new JSONObject();
        try {
            o.put("type", "id");
            o.put("error", msg);
            return o.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * upload the latest finished log and delete the older ones
     */
    final synchronized void b() {

        // not properly initialized
        if (null == a) {
            return;
        }

        // get logs
        if (!a.exists() || !a.isDirectory() || a.list().length == 0) {
            return;
        }
        String[] files = a.list();
        List<String> logFiles = new ArrayList<String>();
        for (String i : files) {
            logFiles.add(i);
        }
        // Names of the form yyyyMMdd.log sort by date, so the last entry is the newest.
        Collections.sort(logFiles);
        String latest = logFiles.get(logFiles.size() - 1);
        // Files at index below cleanSize are deleted. With 5 files, today's among them and a
        // successful upload, cleanSize is 4; if the upload fails it is 3.
        int cleanSize = logFiles.size();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // today's log is still being written, so it is neither uploaded nor deleted
        if (latest.equals(sdf.format(Calendar.getInstance().getTime()) + ".log")) {
            // Only today's file exists, so nothing is finished yet.
            if (logFiles.size() < 2) {
                return;
            }
            latest = logFiles.get(logFiles.size() - 2);
            cleanSize --;
        }

        // upload the latest finished log, keep it if the upload fails
        String s = a(com.alipay.security.mobile.module.a.b.a(a.getAbsolutePath(), latest));
        if (!b_3.a(s)) {
            cleanSize -= 1;
        }

        // clean old log files
        for (int i = 0; i < cleanSize; i++) {
            final String fileName = logFiles.get(i);
            new File(a, fileName).delete();
        }
    }

    /**
     * clean old logs in background
     */
    public final void a() {
        new Thread(new c_2(this)).start();
    }

    /**
     * constructor
     *
     * @param logDir
     *            log file save position
     * @param up
     *            uploader for the log content
     */
    public b(String logDir, a_2 up) {
        this.a = new File(logDir);
        this.b_3 = up;
    }
}
