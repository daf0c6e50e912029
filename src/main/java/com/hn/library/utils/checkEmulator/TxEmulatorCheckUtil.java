package com.hn.library.utils.checkEmulator;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the device's build properties.
 */
public class TxEmulatorCheckUtil {

    private static TxEmulatorCheckUtil mInstance;

    public static TxEmulatorCheckUtil getSingleInstance() {
        if (mInstance == null) {
            synchronized (TxEmulatorCheckUtil.class) {
                if (mInstance == null) {
                    mInstance = new TxEmulatorCheckUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * True on an emulator.
     */
    public boolean readSysProperty(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk_gphone") || product.equals("sdk") || product.contains("emulator");
    }
}
