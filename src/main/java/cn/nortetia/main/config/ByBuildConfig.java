/*
 * Holds compile-time string constants for third-party sign-in and analytics setup: an app key and
 * secret each for WeChat, QQ and Sina, the Sina callback address, an Umeng app id, and the key
 * used for one-tap phone login.
 */
package cn.nortetia.main.config;

public class ByBuildConfig {

    /**
     * 微信秘钥
     */
    public static final String WX_APPKEY = "YOUR_WX_APPKEY";
    public static final String WX_APPSCRET = "YOUR_WX_APPSECRET";

    /**
     * qq秘钥
     */
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
    public static final String QQ_APPSCRET = "YOUR_QQ_APPSECRET";
    /**
     * sina秘钥
     */
    public static final String SNIA_APPKEY = "YOUR_SINA_APPKEY";
    public static final String SNIA_APPSCRET = "YOUR_SINA_APPSECRET";
    //新浪回调地址
    public static final String SNIA_APPURL = "http://sns.whalecloud.com/sina2/opencallback";

    //友盟秘钥
    public static final String UMENG_APPID = "YOUR_UMENG_APPID";

    //极光（用于一键登录）
    public static final String JIGUANG_PHONE_LOGIN = "YOUR_JIGUANG_APPKEY";
}
