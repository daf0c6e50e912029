/*
 * Withdrawal form that takes a TxWithdrawInfoModel.DBean from the intent extra "bean" and fills
 * the amount, saved account, rule text and rule checkbox from it. Code and withdraw requests go
 * through TxAccountBiz, and their results return to requestSuccess and requestFail tagged
 * "WithdrawYZM" or "Withdraw". A successful withdrawal opens TxWithDrawSuccessActivity and closes
 * this screen. Some failure codes open dialogs leading to real-name or real-user certification.
 * The delay code instead offers to resend the same withdrawal with "Y" as the last argument.
 */
package cn.nortetia.main.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.biz.TxAccountBiz;
import cn.nortetia.main.dialog.account.TxWithdrawChargeDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxEditText;
import com.seldarel.model.account.TxWithdrawInfoModel;
import com.xg.shuimi.R;

/**
 * 账户-提现界面
 */
public class TxWithdrawActivity extends BaseActivity implements BaseRequestStateListener {

	@BindView(R.id.mTvMoney)
	TextView mTvMoney;
	@BindView(R.id.mEtAccount)
	TxEditText mEtAccount;
	@BindView(R.id.mEtName)
	TxEditText mEtName;
	@BindView(R.id.mLlName)
	LinearLayout mLlName;
	@BindView(R.id.mEtVerifi)
	TxEditText mEtVerifi;
	@BindView(R.id.mBtnSendCode)
	TxSendVerifyCodeButton mBtnSendCode;
	@BindView(R.id.mLlYzm)
	LinearLayout mLlYzm;
	@BindView(R.id.mTvHintContent)
	TextView mTvHintContent;
	@BindView(R.id.mTvChangeAccount)
	TextView mTvChangeAccount;
	@BindView(R.id.mCbRule)
	CheckBox mCbRule;
	@BindView(R.id.mScrollView)
	ScrollView mScrollView;
	private TxAccountBiz mAccountBiz;
	private TxWithdrawInfoModel.DBean mBean;

	/**
	 * dBean is stored as a Parcelable extra under "bean", the same key that onCreateNew reads
	 * back.
	 */
	public static void luncher(Activity activity, TxWithdrawInfoModel.DBean dBean) {
		activity.startActivity(new Intent(activity, TxWithdrawActivity.class)
				.putExtra("bean", dBean));
	}

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowBack(true);
		setTitle(R.string.exchange_apply);
		// mBean stays null if the extra is missing; getInitData then fills nothing and the
		// exchange click returns early.
		mBean = getIntent().getParcelableExtra("bean");
		mAccountBiz = new TxAccountBiz(this);
		// This activity receives the callbacks for both the send-code and withdraw requests, told
		// apart by the flag string.
		mAccountBiz.setListener(this);
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				TxSystemUtils.hideSoftInput(mEtAccount);
				TxSystemUtils.hideSoftInput(mEtName);
				TxSystemUtils.hideSoftInput(mEtVerifi);

				// Returning false lets the scroll view keep handling the touch after the keyboard
				// is hidden for all three inputs.
				return false;
			}
		});
	}

	@Override
	public void getInitData() {
		if (mBean != null) {
			// Concatenating with "" turns the value into a String, so it is shown as text whatever
			// its type.
			mTvMoney.setText(mBean.getMoney() + "");
			// A saved account switches the form to its locked-account layout; otherwise the
			// layout's own visibility applies.
			if (!TextUtils.isEmpty(mBean.getAccount())) {
				showHaveAccount(mBean.getReal_name(), mBean.getAccount());
			}
			if (mBean.getRule() != null && mBean.getRule().size() > 0) {
				// Rule lines are joined with newlines, e.g. ["a","b"] shows as two lines; a null
				// or empty list keeps the layout's text.
				mTvHintContent.setText(TextUtils.join("\n", mBean.getRule()));
			}
			// Only the exact string "Y" pre-checks the rule box; any other value, or null, leaves
			// it as laid out.
			if ("Y".equals(mBean.getUser_withdraw_rule_check_flg())) {
				mCbRule.setChecked(true);
			}
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.tx_activity_withdraw;
	}

	@OnClick({R.id.mBtnSendCode, R.id.mTvChangeAccount, R.id.mTvExchange, R.id.mTvRule})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mBtnSendCode:
				// A code can be sent only with a bound phone; without one, a dialog offers to open
				// the phone-binding screen.
				boolean isHavePhone = TxUserControl.getInstance().isHavePhone();
				if (isHavePhone) {
					// Account and name are checked only here, before sending a code; the exchange
					// click does not check them again.
					if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
						TxToastUtils.showToastShort(TxUiUtils.getString(R.string.withdraw_please_input_account));
						return;
					}
					if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
						TxToastUtils.showToastShort(TxUiUtils.getString(R.string.withdraw_please_input_account_name));
						return;
					}
					// While the countdown runs, clicks are ignored, so no second code is requested
					// before it ends.
					if (mBtnSendCode.getIsStart()) {
						return;
					}
					//发送短信
					mAccountBiz.getWithdrawYZM();
				} else {
					// 提示绑定手机后, 可以去兑换
					CommDialog.newInstance(this)
							.setClickListen(new CommDialog.TwoSelDialog() {
								@Override
								public void leftClick() {
								}

								@Override
								public void rightClick() {
									TxBindPhoneActivity.luncher(TxWithdrawActivity.this, true, null);
								}
							})
							.setContent(R.string.bind_phone_can_exchange)
							.showDialog();
				}
				break;
			case R.id.mTvChangeAccount:
				// Reverses showHaveAccount: it unlocks the account field, clears both fields, and
				// shows the name row so a new account can be typed.
				mEtAccount.setEnabled(true);
				mEtAccount.setFocusableInTouchMode(true);
				mEtAccount.setFocusable(true);
				mEtAccount.requestFocus();

				mEtName.setText("");
				mEtAccount.setText("");

				mTvChangeAccount.setVisibility(View.GONE);
				mLlYzm.setVisibility(View.VISIBLE);
				mLlName.setVisibility(View.VISIBLE);
				break;
			case R.id.mTvExchange:
				//点击提现
				if (mBean == null) {
					return;
				}
				// Checks run in order: rule agreement first, then a non-empty code, each stopping
				// with a toast.
				if (!mCbRule.isChecked()) {
					TxToastUtils.showToastShort(TxUiUtils.getString(R.string.please_agree_and_read_exchange_rule));
					return;
				}
				if (TextUtils.isEmpty(mEtVerifi.getText().toString().trim())) {
					TxToastUtils.showToastShort(TxUiUtils.getString(R.string.withdraw_please_input_yzm));
					return;
				}

				// The fee dialog shows the charge and notice, and only its confirm button sends
				// the withdrawal, with "" as the last argument rather than the "Y" used after a
				// delay warning.
				TxWithdrawChargeDialog.getInstance(mBean.getService_charge(), mBean.getService_charge_notice())
						.setOnDialogCLickListener(new TxWithdrawChargeDialog.DialogClickListener() {
							@Override
							public void sureClick() {
								mAccountBiz.withdraw(mEtVerifi.getText().toString().trim(), mEtAccount.getText().toString().trim(), mEtName.getText().toString().trim(), mBean.getChangeId(), "");
							}
						})
						.show(getSupportFragmentManager(), "");

				break;
			case R.id.mTvRule:
				TxWebActivity.luncher(this, TxUiUtils.getString(R.string.exchange_rule), "", "Rule");
				break;
			default:
				break;
		}
	}

	/**
	 * 显示有账户的界面
	 *
	 * @param name
	 * @param account
	 */
	private void showHaveAccount(String name, String account) {
		mEtName.setText(name);
		mEtAccount.setText(account);

		// The account stays read-only until mTvChangeAccount is clicked; the name row is hidden
		// while the code row stays visible.
		mEtAccount.setEnabled(false);
		mEtAccount.setFocusable(false);
		mEtAccount.setFocusableInTouchMode(false);

		mLlYzm.setVisibility(View.VISIBLE);
		mLlName.setVisibility(View.GONE);

		mTvChangeAccount.setVisibility(View.VISIBLE);
	}

	@Override
	public void requestSuccess(String Flag, String msg, Object o) {
		// Callbacks that arrive while the activity is finishing are ignored, so no toast, timer or
		// new screen starts then.
		if (!isFinishing() && mAccountBiz != null) {
			if ("WithdrawYZM".equals(Flag)) {
				//验证码发送发成功
				TxToastUtils.showCenterToast(R.string.send_sms_success_notice_receive);
				if (mBtnSendCode != null) {
					// The countdown starts only after the server accepts the send, so the
					// getIsStart check blocks resends only from that point.
					mBtnSendCode.startCountDownTimer();
				}
			} else if ("Withdraw".equals(Flag)) {
				//提现 成功
				openActivity(TxWithDrawSuccessActivity.class);
				// Finishing here means going back from the success screen skips the filled form.
				finish();
			}
		}
	}

	@Override
	public void requestFail(String Flag, int errCode, String errMsg) {
		if (!isFinishing() && mAccountBiz != null) {
			// Failure codes are matched in order: real-name first, then real-user certification,
			// then the delay warning; any other code just shows errMsg.
			if (TxServiceErrorUtil.NEED_REAL_NAME == errCode) {
				// 未实名认证
				CommDialog.newInstance(this)
						.setClickListen(new CommDialog.TwoSelDialog() {
							@Override
							public void leftClick() {
							}

							@Override
							public void rightClick() {
								openActivity(TxRealNameStateActivity.class);
							}
						})
						.setContent(R.string.real_name_can_dot_exchange)
						.setRightText(R.string.to_certifi)
						.showDialog();
			} else if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == errCode) {
				CommDialog.newInstance(this)
						.setClickListen(new CommDialog.TwoSelDialog() {
							@Override
							public void leftClick() {
							}

							@Override
							public void rightClick() {
								openActivity(TxImmortalFirstActivity.class);
							}
						})
						.setContent(R.string.real_user_can_dot_exchange)
						.setRightText(R.string.to_certifi)
						.showDialog();
			} else if (TxServiceErrorUtil.WITHDRAW_DELAY_CODE == errCode) {
				// 服务端提示后, 确认则强制继续提现
				CommCenterDialog.newInstance(this)
						.setContent(getString(R.string.warm_reminder),R.color.main_color_theme)
						.setLeftText(getString(R.string.cancel))
						.setRightText(getString(R.string.continued_withdrawal))
						.setHint(errMsg)
						.setClickListen(new CommCenterDialog.TwoSelDialog() {
							@Override
							public void leftClick() {

							}

							// Resends with the current field values and "Y" as the last argument;
							// this is the only difference from the first request.
							@Override
							public void rightClick() {
								//确认
								mAccountBiz.withdraw(mEtVerifi.getText().toString().trim(), mEtAccount.getText().toString().trim(), mEtName.getText().toString().trim(), mBean.getChangeId(), "Y");
							}
						})
						.showDialog();

			} else {
				TxToastUtils.showCenterToast(errMsg);
			}
		}
	}

	@Override
	public void requesting() {

	}
}
