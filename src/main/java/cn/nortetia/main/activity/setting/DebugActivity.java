package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUtils;
import com.xg.shuimi.R;

/**
 * 调试信息页（设置里连点+密码进入）：服务器地址、用户、设备与版本
 */
public class DebugActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_debug;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.debug_title);
    }

    @Override
    public void getInitData() {
        String info = "server: " + TxNetConstant.setHttpUrl("")
                + "\ntest server: " + TxNetConstant.SERVER_IS_TEST
                + "\nuser id: " + TxUserControl.getInstance().getUserId()
                + "\nuser number: " + TxUserControl.getInstance().getUserNumber()
                + "\ndevice: " + TxUtils.getUniqueid()
                + "\nversion: " + TxUtils.getVersionNameNV(this);
        ((TextView) findViewById(R.id.mTvDebugInfo)).setText(info);
    }
}
