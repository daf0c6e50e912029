/*
 * Once first_agree_rule is true, run calls initPush, which first initializes the SD-card log
 * writer and then registers push through PushRegisterSet with the application.
 */
package cn.nortetia.main.inittasks;

import android.app.Application;

import cn.nortetia.main.TxApplication;

import com.hn.library.launchstarter.Task;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.tt.pushlibrary.PushRegisterSet;

public class InitPushTask extends Task {

    @Override
    public void run() {
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            initPush();
        }
    }

    /**
     * Casts the context to Application, so getContext must return the Application object or the
     * cast throws ClassCastException.
     */
    public static void initPush() {
        TxWriteLogSDCard.init(TxApplication.getContext());
        //推送相关
        PushRegisterSet.applicationInit((Application) TxApplication.getContext());
    }
}
