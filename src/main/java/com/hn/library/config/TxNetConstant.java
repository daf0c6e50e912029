package com.hn.library.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Server addresses of the app. The base address is not written here: initServerEnv reads it from
 * the system property "shuimi.server" (e.g. "http://127.0.0.1:41234"); every request path and web
 * page is made from it.
 */
public class TxNetConstant {

    public static final String SERVER_PROPERTY = "shuimi.server";

    //是否测试服
    public static boolean SERVER_IS_TEST = false;

    //腾讯云appid
    public static final String TENCENT_APPID = "1250000000";
    private static final String TENCENT_BUCKET = "shuimi-1250000000";
    private static final int TENCENT_IM_APPID = 1400000000;

    private static String mServerUrl = "";
    private static String mAppFlg = "";

    /**
     * 初始化服务器地址
     */
    public static void initServerEnv(Context context) {
        String url = System.getProperty(SERVER_PROPERTY, "");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        mServerUrl = url;
    }

    private static String getServerUrl() {
        if (TextUtils.isEmpty(mServerUrl)) {
            initServerEnv(null);
        }
        return mServerUrl;
    }

    /**
     * 接口地址: base + path
     */
    public static String setHttpUrl(String path) {
        return getServerUrl() + path;
    }

    /**
     * 网页地址
     */
    public static String getWebHttpUrl() {
        return getServerUrl();
    }

    //上传图片的访问地址
    public static String getIMAGE_CDN_PATH() {
        return getServerUrl() + "/cdn/";
    }

    public static String getTENCENT_BUCKET() {
        return TENCENT_BUCKET;
    }

    public static int getTencentImAppid() {
        return TENCENT_IM_APPID;
    }

    //上传配置
    public static String getFILE_UPLOAD_API_TEN() {
        return setHttpUrl(TxUrl.APP_BASIC_UPLOAD_TOKEN);
    }

    public static void setAPPFlg(String flg) {
        mAppFlg = flg;
    }

    public static String getAPPFlg() {
        return mAppFlg;
    }

    /**
     * A full address is used as it is, an absolute path as a local file, any other path as a file
     * under the image address.
     */
    public static Uri setImageUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return Uri.EMPTY;
        }
        if (url.contains("://")) {
            return Uri.parse(url);
        }
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(getIMAGE_CDN_PATH() + url);
    }

    public static Uri setImageUriMin(String url) {
        return setImageUri(url);
    }

    public static Uri setImageUriBig(String url) {
        return setImageUri(url);
    }

    public static Uri setImageUriMax(String url) {
        return setImageUri(url);
    }
}
