package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import cn.nortetia.main.activity.TxWebActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxUrl;
import com.hn.library.utils.TxUtils;
import com.xg.shuimi.R;

/**
 * 关于我们：版本号、用户协议、隐私政策
 */
public class TxAboutUsActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_about_us;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.about_us);
        findViewById(R.id.mTvUserRule).setOnClickListener(v ->
                TxWebActivity.luncher(this, getString(R.string.user_server_rule), TxUrl.REGISTER_AGREEMENT, "Rule"));
        findViewById(R.id.mTvPrivateRule).setOnClickListener(v ->
                TxWebActivity.luncher(this, getString(R.string.private_rule_title), TxUrl.PRIVACY_AGREEMENT, "Rule"));
    }

    @Override
    public void getInitData() {
        ((TextView) findViewById(R.id.mTvVersion)).setText(String.format(getString(R.string.about_version), TxUtils.getVersionNameNV(this)));
    }
}
