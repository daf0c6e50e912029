/*
 * Configures the analytics and sharing SDK when first_agree_rule is true. initUM turns on logging
 * according to TxLogUtils.LOG_DEBUG and initializes UMConfigure with the app key and the manifest
 * channel. It then switches page tracking to manual mode and registers the sharing credentials.
 * Last, it requests the OAID through a callback and caches the result in Hawk.
 */
package cn.nortetia.main.inittasks;

import android.text.TextUtils;

import cn.nortetia.main.TxApplication;

import com.hn.library.launchstarter.Task;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;

public class InitUmengTask extends Task {

    @Override
    public void run() {
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            initUM();
        }
    }

    public static void initUM() {
        // SDK logging is on exactly when TxLogUtils.LOG_DEBUG is true.
        UMConfigure.setLogEnabled(TxLogUtils.LOG_DEBUG);

        //友盟 key、渠道参数
        UMConfigure.init(TxApplication.getContext(), "YOUR_UMENG_APP_KEY", TxUiUtils.getAppMetaData() , 1, null);
        //切换到手动统计页面模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        //微信初始化
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //微信分享文件使用的FileProvider
        PlatformConfig.setWXFileProvider("com.lzy.okgo" + ".fileprovider");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


        //获取oaid
        UMConfigure.getOaid(TxApplication.getContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // A null or empty result is dropped, so an oaid stored earlier stays in Hawk.
                if (TextUtils.isEmpty(oaid)){
                    return;
                }
                Hawk.put("oaid",oaid);
            }
        });

    }
}
