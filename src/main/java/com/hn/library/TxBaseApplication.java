/*
 * Application class that keeps the application context for static access, sets up TxPrefUtils and
 * routes TxLogBridge output to the SD-card log writer. It also supplies a persisted device id and
 * an IMEI lookup. getUniqueid returns the stored id when it is valid. Otherwise it resolves a new
 * one from ANDROID_ID, then the "oaid" value in Hawk, then a generated install UUID, and stores it
 * under "uniqueid". A stored id equal to the install UUID is replaced by a valid oaid once one
 * exists. The static helpers call getContext, so they depend on onCreate having run.
 */
package com.hn.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDexApplication;

import com.hn.library.config.TxNetConstant;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.hn.reslibrary.bridge.TxLogBridge;
import com.orhanobut.hawk.Hawk;

import java.util.UUID;

public class TxBaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate assigns it.
     */
    private static Context mContext;
    public static final String APP_NAME = "shuimi";
    public static final int APP_MARKET_CODE = 100;
    public static final String APP_MINE_CNANNEL = "";
    public static final String APP_NAME_ID = "45";
    private static final String HAWK_KEY_UNIQUEID = "uniqueid";
    private static final String HAWK_KEY_APP_INSTALL_DEVICE_ID = "app_install_device_id";
    private static final String TAG_DEVICE_ID = "TxBaseApplication";

    public static Context getContext() {
        return mContext;
    }

    public static String getAppNameId() {
        // Returns "45" when SERVER_IS_TEST is set and "20" otherwise.
        return TxNetConstant.SERVER_IS_TEST ? "45" : "20";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The context is assigned inline and passed straight to TxPrefUtils.init.
        TxPrefUtils.init(mContext = getApplicationContext());// sp的配置在TxPrefUtils里进行便于管理
        TxLogBridge.setLogger((tag, message) -> TxWriteLogSDCard.writeLog(tag, message)); // 打印log的接口
    }

    public static String getUniqueid() {
        try {
            String storedDeviceId = Hawk.get(HAWK_KEY_UNIQUEID, "");
            // An empty id, or one of the two fixed values rejected by isInvalidDeviceId, counts as
            // missing, so a fresh id is resolved.
            if (isInvalidDeviceId(storedDeviceId)) {
                String resolvedDeviceId = resolveDeviceId();
                // An empty result is not stored, so the next call tries to resolve again.
                if (!TextUtils.isEmpty(resolvedDeviceId)) {
                    Hawk.put(HAWK_KEY_UNIQUEID, resolvedDeviceId);
                }
                return resolvedDeviceId == null ? "" : resolvedDeviceId;
            }

            return tryUpgradeToOaid(storedDeviceId);
        } catch (Exception ignored) {
            String fallbackDeviceId = resolveDeviceId();
            return fallbackDeviceId == null ? "" : fallbackDeviceId;
        }
    }

    private static boolean isInvalidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        String lowerId = deviceId.toLowerCase();
        // The id is lowercased first, so an uppercase form of either fixed value is rejected too.
        return "0000000000000000".equals(lowerId) || "9774d56d682e549c".equals(lowerId);
    }

    private static String tryUpgradeToOaid(String storedDeviceId) {
        String installDeviceId = Hawk.get(HAWK_KEY_APP_INSTALL_DEVICE_ID, "");
        // Only an id equal to the install UUID is swapped for a valid oaid, which is then stored.
        // An id taken from ANDROID_ID stays as it is.
        if (!TextUtils.isEmpty(installDeviceId) && installDeviceId.equals(storedDeviceId)) {
            String oaid = Hawk.get("oaid", "");
            if (!isInvalidDeviceId(oaid)) {
                Hawk.put(HAWK_KEY_UNIQUEID, oaid);
                logDeviceIdSource("oaid");
                return oaid;
            }
        }
        return storedDeviceId;
    }

    private static String resolveDeviceId() {
        // Order of preference: ANDROID_ID, then the "oaid" value in Hawk, then the install UUID.
        // The install UUID is always non-empty.
        String androidId = readAndroidId();
        if (!isInvalidDeviceId(androidId)) {
            logDeviceIdSource("android_id");
            return androidId;
        }
        String oaid = Hawk.get("oaid", "");
        if (!isInvalidDeviceId(oaid)) {
            logDeviceIdSource("oaid");
            return oaid;
        }
        String uuid = getOrCreateInstallDeviceId();
        logDeviceIdSource("uuid");
        return uuid;
    }

    @SuppressLint("HardwareIds")
    private static String readAndroidId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getOrCreateInstallDeviceId() {
        String installDeviceId = Hawk.get(HAWK_KEY_APP_INSTALL_DEVICE_ID, "");
        if (!TextUtils.isEmpty(installDeviceId)) {
            return installDeviceId;
        }
        // A random UUID with its dashes removed gives 32 hex characters. It is stored so later
        // calls return the same value.
        installDeviceId = UUID.randomUUID().toString().replace("-", "");
        Hawk.put(HAWK_KEY_APP_INSTALL_DEVICE_ID, installDeviceId);
        return installDeviceId;
    }

    private static void logDeviceIdSource(String source) {
        // Records which source supplied the id, along with the device model, at debug level.
        Log.d(TAG_DEVICE_ID, "device_id_source=" + source + ", model=" + Build.MODEL);
    }

    //获取系统IMEI
    public static String getImei() {
        // Once a value is cached, it is returned without any permission check.
        if (Hawk.contains("imei")) {
            return Hawk.get("imei", null);
        } else {
            String imei = "";
            // The IMEI is read only when the "Have_Agree_Get_IMEI" key exists, whatever its value,
            // and READ_PHONE_STATE is granted. Otherwise "" is returned without caching.
            if (Hawk.contains("Have_Agree_Get_IMEI") &&
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    imei = telephonyManager.getDeviceId();
                    Hawk.put("imei", imei);
                } catch (SecurityException ignored) {
                    // Not readable on this system version; "" is returned without caching.
                }
            }
            return imei;
        }
    }

}
