/*
 * Lets a user sign in with a phone number and an SMS verification code. onClick checks the input,
 * disables the tapped button and passes the request to TxLoginBiz. Because initData registers the
 * activity as that object's listener, results come back through requesting, requestSuccess and
 * requestFail. Each callback closes the loading dialog and re-enables the buttons. A successful
 * login either opens the first-profile screen or stores the IM signature and moves on to
 * TxMainActivity. onCreateNew reads the bound views right away, so they must already be set when
 * it runs.
 */
package cn.nortetia.main.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.biz.TxLoginBiz;

import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxKeyboardUtil;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.match.TxRegexUtils;
import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxButtonTextWatcher;
import com.hn.library.view.text.TxEditText;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.model.TxLoginModel;
import com.xg.shuimi.R;

public class TxLoginPhoneActivity extends BaseActivity implements BaseRequestStateListener {
    /**
     * Set in initData; both result callbacks return early while it is still null.
     */
    private TxLoginBiz mTxHomeBiz;

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.et_phone)
    TxEditText mEtPhone;
    @BindView(R.id.et_pwd)
    TxEditText mEtPwd;//验证码
    @BindView(R.id.mBtnSendCode)
    TxSendVerifyCodeButton mBtnSendCode;

    private EditText[] mEts;
    /**
     * One watcher is shared by both input fields and is given the login and send-code buttons
     * together with the field array.
     */
    private TxButtonTextWatcher mWatcher;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setToolLineVisibility(false);
        initData();
        //点击空白地方
        mRlRoot.setOnTouchListener((v, event) -> {
            TxUtils.hideSoftInputFrom(mEtPhone, this);
            TxUtils.hideSoftInputFrom(mEtPwd, this);
            return false;
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_login_phone;
    }


    private void initData() {
        mTxHomeBiz = new TxLoginBiz(this);
        mTxHomeBiz.setLoginListener(this);

        mEts = new EditText[]{mEtPhone, mEtPwd};
        mWatcher = new TxButtonTextWatcher(mTvLogin, mBtnSendCode, mEts);

        TxKeyboardUtil keyboardUtil = new TxKeyboardUtil(this);
        keyboardUtil.setOnKeyboardChangeListener(new TxKeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int chanegeHeight) {
                // Only keyboard heights above 660 are passed to EmotionInputDetector; a smaller
                // change leaves the height it stored earlier in place.
                if (chanegeHeight > 660) {
                    EmotionInputDetector.setSoftInputHeight(chanegeHeight);
                }
            }

            @Override
            public void onKeyboardHide() {

            }
        });

        mEtPhone.addTextChangedListener(mWatcher);
        mEtPwd.addTextChangedListener(mWatcher);
    }


    @Override
    public void getInitData() {

    }

    @OnClick({R.id.mBtnSendCode, R.id.tv_login})
    public void onClick(View v) {
        // The keyboard is hidden before the switch, so it closes for either button even when
        // validation fails.
        TxUtils.hideSoftInputFrom(mEtPhone, this);
        TxUtils.hideSoftInputFrom(mEtPwd, this);
        switch (v.getId()) {
            //发送验证码
            case R.id.mBtnSendCode:
                // The emptiness check runs before the format check. Send-code errors appear as an
                // alerter, while login errors appear as toasts.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this,TxUiUtils.getString(R.string.log_input_phone));
                    return;
                }

                if (!TxRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this,TxUiUtils.getString(R.string.log_input_okphone));
                    return;
                }

                // While the countdown runs, the tap is ignored. Otherwise the button is disabled
                // before the request, so it cannot send twice until a callback or a dialog cancel
                // re-enables it.
                if (mBtnSendCode.getIsStart()) {
                    return ;
                }
                mBtnSendCode.setEnble(false);
                mTxHomeBiz.sendSMS(mEtPhone.getText().toString().trim());
                break;
            //手机号登录
            case R.id.tv_login:
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    TxToastUtils.showToastShort(TxUiUtils.getString(R.string.phone_account));
                    return;
                }

                if (!TxRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
                    TxToastUtils.showToastShort(TxUiUtils.getString(R.string.phone_account_true));
                    return;
                }

                if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                    TxToastUtils.showToastShort(TxUiUtils.getString(R.string.log_input_yzm));
                    return;
                }

                // Stays disabled until requestSuccess, requestFail or cancelling the loading
                // dialog re-enables it.
                mTvLogin.setEnabled(false);
                mTxHomeBiz.executeLogin(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim(), "phone");
                break;

        }
    }


    @Override
    public void requesting() {
        showLoadDoing();
    }

    /**
     * Does nothing once the activity is finishing. The dialog is cancelable, and cancelling it
     * re-enables both buttons.
     */
    private synchronized void showLoadDoing() {
        if (TxLoginPhoneActivity.this.isFinishing()) {
            return;
        }
        setLoginBtnEnabled(false);
        showDoing(TxUiUtils.getString(R.string.loading), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (TxLoginPhoneActivity.this.isFinishing()) {
                    return;
                }
                setLoginBtnEnabled(true);
                if (mBtnSendCode != null) {
                    mBtnSendCode.setEnble(true);
                }
            }
        });

    }

    private synchronized void setLoginBtnEnabled(boolean b) {
        if (mTvLogin != null) {
            mTvLogin.setEnabled(b);
        }
    }

    @Override
    public void requestSuccess(String apiName, String apiVersion, Object data) {
        // Results that arrive after the activity starts finishing, or before initData has created
        // the biz object, are dropped.
        if (isFinishing()) {
            return;
        }
        if (mTxHomeBiz == null) {
            return;
        }
        done();
        setLoginBtnEnabled(true);
        // apiName is compared with the biz object's constants to tell which request has finished.
        if (mTxHomeBiz.LoginApp.equals(apiName)) {
            // For a login result, "Y" in apiVersion means the data is a DBean. Its nickname list,
            // invite-code flag and avatar, together with the channel data, are handed to
            // TxFirstEditMessageActivity.
            if ("Y".equals(apiVersion)) {
                TxLoginModel.DBean dBean = (TxLoginModel.DBean) data;
                TxFirstEditMessageActivity.luncher(TxLoginPhoneActivity.this, dBean.getNickname_list(), "Y".equals(dBean.getShow_invite_code_flg()), dBean.getUser_avatar(), TxUiUtils.getChannelData(TxApplication.getContext()));
            } else {
                // With no IM signature, the user stays on this screen and sees a retry dialog.
                if (TxUserControl.getInstance().haveImSign()) {
                    // Stores the signature under "userSig", clears both fields, opens the main
                    // screen, then finishes this activity and TxLoginActivity.
                    TxPrefUtils.setString("userSig", TxUserControl.getInstance().getImSign());
                    mEtPhone.setText("");
                    mEtPwd.setText("");
                    openActivity(TxMainActivity.class);
                    TxAppManager.getInstance().finishActivity(TxLoginPhoneActivity.class);
                    TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
                } else {
                    CommDialog.newInstance(TxLoginPhoneActivity.this).setClickListen(new CommDialog.OneSelDialog() {

                        @Override
                        public void sureClick() {
                        }
                    }).setContent(TxUiUtils.getString(R.string.im_login_error_again)).show();
                }


            }
        } else if (mTxHomeBiz.LoginSendSms.equals(apiName)) {
            // On a sent SMS the button is re-enabled and its countdown is started; while the
            // countdown runs, getIsStart blocks a resend in onClick.
            if (mBtnSendCode != null) {
                mBtnSendCode.setEnble(true);
                mBtnSendCode.startCountDownTimer();
            }
            TxToastUtils.showToastShort(TxUiUtils.getString(R.string.send_sms_success_notice_receive));
        }

    }

    @Override
    public void requestFail(String apiName, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mTxHomeBiz == null) {
            return;
        }
        done();
        setLoginBtnEnabled(true);
        // Both buttons are re-enabled whichever request failed. A login failure shows the message
        // in a dialog, and an SMS failure shows it as an alerter.
        if (mBtnSendCode != null) {
            mBtnSendCode.setEnble(true);
        }
        if (mTxHomeBiz.LoginApp.equals(apiName)) {
            CommDialog.newInstance(TxLoginPhoneActivity.this).setClickListen(new CommDialog.OneSelDialog() {

                @Override
                public void sureClick() {


                }
            }).setContent(msg).show();

        } else if (mTxHomeBiz.LoginSendSms.equals(apiName)) {
            TxAlerterUtils.showAlertTextOnly(this,msg);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
