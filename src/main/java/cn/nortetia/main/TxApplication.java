/*
 * Runs app-wide startup, and holds most third-party setup back until the stored "first_agree_rule"
 * flag is true. onCreate first sets up screen adaptation and app flags, and on API 28+ gives
 * WebView a per-process data directory. Once the flag is set, it starts IM and install tracking,
 * and any non-main process returns early. The main process then sets up routing and Fresco and,
 * with the flag set, runs a batch of init tasks through TaskDispatcher. The memory callbacks clear
 * Glide and Fresco caches only under the same flag.
 */
package cn.nortetia.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.nortetia.main.activity.login.TxSplashActivity;
import cn.nortetia.main.inittasks.InitBuglyTask;
import cn.nortetia.main.inittasks.InitMiitTask;
import cn.nortetia.main.inittasks.InitOkHttpTask;
import cn.nortetia.main.inittasks.InitPushTask;
import cn.nortetia.main.inittasks.InitUmengTask;
import cn.nortetia.main.utils.ForegroundCallbacks;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.H5PayActivity;
import com.bumptech.glide.Glide;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.fm.openinstall.OpenInstall;
import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.imtencent.TxImInit;
import com.hn.library.launchstarter.TaskDispatcher;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatUpLoadControl;
import com.tt.pushlibrary.PushConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class TxApplication extends TxBaseApplication {

    private final String PackageName = "com.nortetia.live";
    /**
     * Read once, in initAutoSize during onCreate; this class does not re-apply a later change.
     */
    public static boolean excludeFontScale = true;//字体大小是否受系统的影响，true--不受系统影响

    @Override
    public void onCreate() {
        super.onCreate();

        /*为适配方案设置cancel列表*/
        initAutoSize();

        //设置当前项目是哪个
        TxNetConstant.initServerEnv(this);
        TxNetConstant.setAPPFlg("SHUIMI");
        PushConstants.setAPPFlg("SHUIMI");
        TxUpLoadPhotoControl.setCosType("2");
        ChatUpLoadControl.setCosType("2");

        // Greater than O_MR1 means API 28 and up, where WebView data directories cannot be shared
        // between processes. Any Throwable from setting the suffix is swallowed, and startup
        // carries on without it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            //解决 Android P:webview_privatedir 多进程目录问题
            String processName = getProcessName(this);
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable e) {
            }
        }
        // The flag is checked before the process. Before the user agrees there is no early return,
        // so every process runs the rest of onCreate, where the router setup and the task batch
        // check the flag again.
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            //避免版本不是最新多次初始化IM
            innitImAndOpenInstall();
            // shouldInit is true only when this pid's process name equals the package name.
            // Secondary processes stop here after innitImAndOpenInstall, which itself does nothing
            // outside the main process.
            boolean isMainProcess = shouldInit();
            if (!isMainProcess) {
                return;
            }
        }

        disableAPIDialog();
        initAliARouter();

        // Fresco is set up whatever the flag's value, so its image pipeline exists before the trim
        // and low-memory callbacks can use it.
        Fresco.initialize(this, FrescoConfig.getImagePipelineConfig(this));
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            TaskDispatcher.init(this);
            TaskDispatcher dispatcher = TaskDispatcher.createInstance();
            dispatcher.addTask(new InitOkHttpTask())
                    .addTask(new InitUmengTask())
                    .addTask(new InitPushTask())
                    .addTask(new InitMiitTask())
                    .addTask(new InitBuglyTask())
                    .start();
            // await follows start, so onCreate waits on the dispatcher before returning. The tasks
            // are added in the order shown.
            dispatcher.await();
        }
    }

    /**
     * 腾讯云初始化
     **/
    public void innitImAndOpenInstall() {

        // Only the main process registers foreground callbacks and goes on to IM and OpenInstall
        // setup. Other processes return without starting either.
        if (isMainProcess(this)) {
            ForegroundCallbacks.init(this);
        } else {
            return;
        }
        TxImInit.start(this);
        OpenInstall.init(this);
    }

    /**
     * 为适配方案设置cancel列表
     */
    private void initAutoSize() {
        /*cancelAdaptOfActivity*/
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(TxSplashActivity.class)
                .addCancelAdaptOfActivity(LoginAuthActivity.class)
                .addCancelAdaptOfActivity(CtLoginActivity.class)
                .addCancelAdaptOfActivity(PictureSelectorSupporterActivity.class)
                .addCancelAdaptOfActivity(PictureSelectorTransparentActivity.class)
                .addCancelAdaptOfActivity(H5PayActivity.class)//支付宝
                .addCancelAdaptOfActivity(H5AuthActivity.class);//支付宝
        AutoSizeConfig.getInstance().setExcludeFontScale(excludeFontScale);
    }

    /**
     * 初始化阿里路由
     */
    public static void initAliARouter() {
        // Before agreement, neither Hawk nor ARouter is set up. Being public static, this can also
        // be called from elsewhere once the flag is true.
        if (!TxPrefUtils.getBoolean("first_agree_rule", false)) {
            return;
        }
        // The log interceptor discards every Hawk log message.
        Hawk.init(TxUiUtils.getContext())
                .setLogInterceptor(message -> {
                    // 过滤 log    message 是 log 信息
                })
                .build();
        // ARouter logging and debug mode are switched on before init, and only when
        // TxLogUtils.LOG_DEBUG is true.
        if (TxLogUtils.LOG_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // The cast requires the base class's getContext to return the Application instance.
        ARouter.init((Application) getContext());
    }

    /***
     * 获取当前进程的进程名
     *
     * @param context
     *            上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Finds the running process whose pid equals this one. Returns null for a null context or
        // when no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * On API 28 and above, gets the current ActivityThread by reflection and sets its
     * mHiddenApiWarningShown field to true, so the platform treats the hidden-API warning dialog
     * as already shown. Any exception, such as the field not existing, is ignored.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Same main-process test as isMainProcess, but it consults only getRunningAppProcesses, with
     * no running-services branch.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time startup code runs.
        MultiDex.install(context);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Skipped before agreement. Any exception from the cache calls is swallowed.
            if (!TxPrefUtils.getBoolean("first_agree_rule", false)) {
                return;
            }
            // Levels from TRIM_MEMORY_MODERATE up clear Glide's memory cache and all Fresco memory
            // and disk caches. For example, TRIM_MEMORY_COMPLETE (80) clears everything, while
            // TRIM_MEMORY_UI_HIDDEN (20) reaches only the Glide trimMemory call below.
            if (level >= TRIM_MEMORY_MODERATE) {
                Glide.get(this).clearMemory();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.clearMemoryCaches();
                imagePipeline.clearDiskCaches();
                imagePipeline.clearCaches();
            }
            // Runs for every level, after any clearing above.
            Glide.get(this).trimMemory(level);
        } catch (Exception e) {

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (!TxPrefUtils.getBoolean("first_agree_rule", false)) {
                return;
            }
            // Does the same clearing as the high trim levels, but with no level check and no
            // trimMemory call.
            Glide.get(this).clearMemory();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
            imagePipeline.clearDiskCaches();
            imagePipeline.clearCaches();
        } catch (Exception e) {

        }
    }

    /*************************  判断是否在主进程  **********************/

    public static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE));
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.
                getRunningAppProcesses();
        // Both pid and name must match, so a secondary process named with a ":" suffix returns
        // false.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } else {
            // Used when the process list is null. It matches a service whose pid is this one and
            // whose component's package is this app's; Integer.MAX_VALUE asks for every running
            // service.
            List<ActivityManager.RunningServiceInfo> runningServices = am.
                    getRunningServices(Integer.MAX_VALUE);
            if (runningServices == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
                if (serviceInfo.pid == myPid && mainProcessName.equals(serviceInfo.service.
                        getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
