/*
 * Shows the user's bound phone number with its middle digits masked, sends a verification SMS, and
 * checks the typed code with the server before opening TxBindPhoneActivity. onCreateNew hands the
 * code field and the "next" view to a TxButtonTextWatcher and fills in the masked number.
 * onViewClicked then either calls sendSMS or checks the code locally and calls judgePhone. Each
 * network step runs through an OkGo JsonCallback, and most handlers stop early once the activity
 * is finishing.
 */
package cn.nortetia.main.activity.bindphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxButtonTextWatcher;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

/**
 * Describe: 验证电话号码
 */
public class TxVerifyBindPhoneActivity extends BaseActivity {
	@BindView(R.id.mTvPhone)
	TextView mTvPhone;
	@BindView(R.id.mTvNext)
	TextView mTvNext;
	@BindView(R.id.mEtYzm)
	TxEditText mEtYzm;
	@BindView(R.id.mBtnSendCode)
	TxSendVerifyCodeButton mBtnSendCode;
	/**
	 * Input fields handed to mWatcher together with mTvNext; only the code field is in it.
	 */
	private EditText[] mEts;
	private TxButtonTextWatcher mWatcher;


	@Override
	public int getContentViewId() {
		return R.layout.tx_activity_verify_bind_phone;
	}

	
	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowBack(true);
		setTitle(R.string.judge_phone);

		mBtnSendCode.setEnble(true);
		mEts = new EditText[]{mEtYzm};
		// The watcher is built before the listener is added, so it watches from the first
		// keystroke.
		mWatcher = new TxButtonTextWatcher(mTvNext, mEts);
		mEtYzm.addTextChangedListener(mWatcher);

		if (TxUserControl.getInstance().isHavePhone()) {
			// Masks characters at index 3 to 6, e.g. 13812345678 becomes 138****5678.
			// StringBuilder.replace throws if the phone has fewer than three characters and clamps
			// the end to the length if it is shorter than seven.
			StringBuilder sb = new StringBuilder(TxUserControl.getInstance().getPhone());
			sb.replace(3, 7, "****");
			mTvPhone.setText(sb.toString());
		}
		ChatUiUtils.saveKeyboardHeight(this);
	}

	@Override
	public void getInitData() {

	}

	@OnClick({R.id.mTvNext, R.id.mBtnSendCode})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mBtnSendCode:
				//发送验证码
				if (mBtnSendCode.getIsStart()) return;
				sendSMS();
				break;
			case R.id.mTvNext:
				//判断验证码正确
				if (TextUtils.isEmpty(mEtYzm.getText().toString().trim())) {
					TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_yzm));
					return;
				}
				judgePhone(mEtYzm.getText().toString().trim());
				break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendSMS() {
		// Posts with no parameters. The countdown starts only in the success handler, so a failed
		// send leaves the button ready to tap again.
		OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/verifycode/changePhone"))
				.execute(new JsonCallback<BaseResponseModel>() {
					@Override
					public void onRequestSuccess(BaseResponseModel response, String id) {
						// Skips view updates once the activity is closing, since the response can
						// arrive after the user has left.
						if (isFinishing()) return;
						mBtnSendCode.startCountDownTimer();
						TxToastUtils.showCenterToast(R.string.send_sms_success_notice_receive);
					}

					@Override
					public void onRequestFailure(int state, String msg) {
						if (isFinishing()) return;
						TxToastUtils.showCenterToast(msg);
					}
				});
	}

	/**
	 *判断手机号
	 */
	private void judgePhone(String yzm) {
		TxHashMap params = new TxHashMap();
		params.put("code", yzm);
		// Sends the code as a multipart form field named "code".
		OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/bind/judgeChangePhone"))
				.params(params)
				.isMultipart(true)
				.execute(new JsonCallback<TxSingleStringModel>() {
					@Override
					public void onRequestSuccess(TxSingleStringModel response, String id) {
						// On success, opens the bind screen with false and the check_flg value
						// from the response data.
						TxBindPhoneActivity.luncher(TxVerifyBindPhoneActivity.this, false, response.getD().getCheck_flg());
					}

					@Override
					public void onRequestFailure(int state, String msg) {
						if (isFinishing()) return;
						TxToastUtils.showCenterToast(msg);
					}
				});
	}
}
