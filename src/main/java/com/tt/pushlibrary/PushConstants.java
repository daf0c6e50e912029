package com.tt.pushlibrary;

/**
 * 各厂商推送在 IM 离线推送里的证书 id，以及上报推送 token 时带的应用标识
 */
public class PushConstants {

    public static final long PUSH_BUZID_HW = BuildConfig.PUSH_BUZID_HW;
    public static final long PUSH_BUZID_MEIZU = BuildConfig.PUSH_BUZID_MEIZU;
    public static final long PUSH_BUZID_OPPO = BuildConfig.PUSH_BUZID_OPPO;
    public static final long PUSH_BUZID_RONGYAO = BuildConfig.PUSH_BUZID_RONGYAO;
    public static final long PUSH_BUZID_VIVO = BuildConfig.PUSH_BUZID_VIVO;
    public static final long PUSH_BUZID_XIAOMI = BuildConfig.PUSH_BUZID_XIAOMI;

    private static String mAppFlg = "";

    public static void setAPPFlg(String appFlg) {
        mAppFlg = appFlg;
    }
}
