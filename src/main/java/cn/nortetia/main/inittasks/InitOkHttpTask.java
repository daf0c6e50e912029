/*
 * Sets up the shared HTTP stack and the renderer once first_agree_rule is true. run calls
 * initOkGoAndFURenderer, which first configures OkGo and OkDownload through initOkGo and then runs
 * FURenderer setup with the application context. initOkGo builds one OkHttpClient with fixed
 * timeouts and a cookie jar backed by SPCookieStore, and installs it in the OkGo singleton. This
 * task also overrides needWait to return true, which none of the other tasks shown do.
 */
package cn.nortetia.main.inittasks;

import android.app.Application;

import cn.nortetia.main.TxApplication;

import com.faceunity.nama.FURenderer;
import com.hn.library.launchstarter.Task;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okserver.OkDownload;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 初始化okhttp
 */
public class InitOkHttpTask extends Task {

    @Override
    public void run() {
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            initOkGoAndFURenderer();
        }
    }

    /**
     * Public and static, so it can be called outside the task, which skips the first_agree_rule
     * check in run.
     */
    public static void initOkGoAndFURenderer() {
        initOkGo();
        FURenderer.getInstance().setup(TxApplication.getContext());
    }

    private static void initOkGo() {
        //初始化Okgo
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        builder.readTimeout(8 * 1000, TimeUnit.MILLISECONDS);  //全局的读取超时时间
        // 8 * 1000 ms is 8000 ms, so read, write and connect each time out after 8 seconds.
        builder.writeTimeout(8 * 1000, TimeUnit.MILLISECONDS);//全局的写入超时时间
        builder.connectTimeout(8 * 1000, TimeUnit.MILLISECONDS);//全局的连接超时时间

        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(TxApplication.getContext())));

        //https使用系统默认的证书校验

        // 其他统一的配置
        OkGo.getInstance().init((Application) TxApplication.getContext())           //必须调用初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)   //全局统一缓存时间
                .setRetryCount(0);                               //全局统一超时重连次数，0为不重连


        OkDownload.getInstance().setFolder(TxUiUtils.getContext().getExternalFilesDir(null) + "/download/"); //必须设置
        // A core pool size of 3 keeps three worker threads available to the download pool.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
    }

    /**
     * Only this task, among those shown, reports true here to the launch-starter framework.
     */
    @Override
    public boolean needWait() {
        return true;
    }
}
