package com.hn.reslibrary.bridge;

/**
 * Hands log lines to the logger the application sets (the SD-card log writer); nothing is written
 * before setLogger.
 */
public class TxLogBridge {

    public interface Logger {
        void writeLog(String tag, String message);
    }

    private static Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void writeLog(String tag, String message) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.writeLog(tag, message);
        }
    }
}
