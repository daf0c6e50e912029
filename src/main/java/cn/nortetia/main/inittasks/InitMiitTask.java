/*
 * Calls the static initSmSdk only when the first_agree_rule preference is true, and treats an
 * unset preference as false.
 */
package cn.nortetia.main.inittasks;

import com.hn.library.launchstarter.Task;
import com.hn.library.utils.TxPrefUtils;

public class InitMiitTask extends Task {

    @Override
    public void run() {
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            initSmSdk();
        }
    }

    public static void initSmSdk() {
    }
}
