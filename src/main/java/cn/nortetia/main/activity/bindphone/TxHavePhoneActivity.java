/*
 * Shows the bound phone number with its middle digits masked, and opens TxVerifyBindPhoneActivity
 * when the change button is tapped.
 */
package cn.nortetia.main.activity.bindphone;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.xg.shuimi.R;

public class TxHavePhoneActivity extends BaseActivity {
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.binded_phone);
        setShowBack(true);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_have_phone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume, so the number is refreshed when the user comes back from changing it.
        if (TxUserControl.getInstance().isHavePhone()) {
            StringBuilder sb = new StringBuilder(TxUserControl.getInstance().getPhone());
            // Replaces the characters at indices 3 to 6; for example, 13812345678 shows as
            // 138****5678.
            sb.replace(3, 7, "****");
            mTvPhone.setText(sb.toString());
        }
    }

    @OnClick(R.id.mTvChange)
    public void onViewClicked() {
        openActivity(TxVerifyBindPhoneActivity.class);
    }
}
