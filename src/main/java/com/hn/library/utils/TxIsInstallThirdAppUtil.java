package com.hn.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Whether the payment apps are installed.
 */
public class TxIsInstallThirdAppUtil {

    public static boolean isWeixinAvilible(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context, appId).isWXAppInstalled();
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
