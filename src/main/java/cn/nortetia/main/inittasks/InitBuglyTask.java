/*
 * Starts crash reporting at launch, but only once the stored preference first_agree_rule is true.
 * run checks that flag, which defaults to false when unset, and then calls the static initBugly.
 * initBugly builds a user strategy from the application context and hands it to
 * CrashReport.initCrashReport.
 */
package cn.nortetia.main.inittasks;

import cn.nortetia.main.TxApplication;

import com.hn.library.launchstarter.Task;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 初始化bugly
 */
public class InitBuglyTask extends Task {


    @Override
    public void run() {
        if (TxPrefUtils.getBoolean("first_agree_rule",false)) {
            initBugly();
        }
    }

    /**
     * Public and static, so it can be called directly, which skips the flag check in run.
     */
    public static void initBugly() {
        // 初始化Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(TxApplication.getContext());
        strategy.setAppVersion(TxUtils.getVersionNameNV(TxApplication.getContext()));
        strategy.setAppPackageName(TxUtils.getPackageName());
        // The channel comes from TxUiUtils.getAppMetaData, the same value InitUmengTask passes to
        // UMConfigure.init.
        strategy.setAppChannel(TxUiUtils.getAppMetaData());
        CrashReport.initCrashReport(TxApplication.getContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }
}
