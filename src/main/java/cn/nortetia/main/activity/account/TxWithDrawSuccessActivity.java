/*
 * Confirmation screen opened after a withdrawal succeeds: it shows a back button and the exchange
 * title, loads its layout, and closes itself when mTvKnow is clicked.
 */
package cn.nortetia.main.activity.account;

import android.os.Bundle;

import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxWithDrawSuccessActivity extends BaseActivity {

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowBack(true);
		setTitle(R.string.exchange_apply);
	}

	@Override
	public void getInitData() {

	}

	@Override
	public int getContentViewId() {
		return R.layout.tx_activity_withdraw_success;
	}

	@OnClick(R.id.mTvKnow)
	public void onViewClicked() {
		finish();
	}
}
