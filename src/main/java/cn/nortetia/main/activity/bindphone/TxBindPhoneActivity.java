/*
 * Lets the user enter a phone number and an SMS verification code, then either binds a phone for
 * the first time or replaces the bound one, depending on the "isFirst" extra. Callers go through
 * luncher, which packs isFirst, changeFlg and isLogin into the intent, and onCreateNew reads them
 * back. The send-code button asks the server for an SMS and starts its countdown only on success.
 * The bind button checks both fields and posts to one of two endpoints. On success the cached
 * user's phone is updated, and dismissing the tip dialog picks the next screen. With isLogin set,
 * the screen is part of the login flow: a skip button shows, and skip, back or a failed first bind
 * lead to the main screen and close the login activity.
 */
package cn.nortetia.main.activity.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;

import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.match.TxRegexUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.group.TxKeyboardLayout;
import com.hn.library.view.text.TxButtonTextWatcher;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

public class TxBindPhoneActivity extends BaseActivity {
    /**
     * Chooses between bindPhone (true) and changePhone (false) when the bind button is pressed;
     * onCreateNew overwrites it from the intent, defaulting to true.
     */
    private boolean mIsFirst = true;
    private EditText[] mEts;
    private TxButtonTextWatcher mWatcher;
    /**
     * Sent unchanged as "check_flg" by changePhone; it is null when the caller passed null.
     */
    private String mChangeFlg;
    /**
     * True only when launched from the login flow; it controls the skip button, the back behaviour
     * and where a first bind leads.
     */
    private boolean isLogin = false;
    @BindView(R.id.mEtPhone)
    TxEditText mEtPhone;
    @BindView(R.id.mEtYzm)
    TxEditText mEtYzm;
    @BindView(R.id.mBtnSendCode)
    TxSendVerifyCodeButton mBtnSendCode;
    @BindView(R.id.mTvBind)
    TextView mTvBind;
    @BindView(R.id.mTvSkip)
    TextView mTvSkip;
    @BindView(R.id.mLlClick)
    TxKeyboardLayout mLlClick;

    /**
     * Overload for callers outside the login flow, so isLogin is false.
     */
    public static void luncher(Context context, boolean isFirst, String changeFlg) {
        luncher(context, isFirst, changeFlg, false);
    }

    public static void luncher(Context context, boolean isFirst, String changeFlg, boolean isLogin) {
        context.startActivity(new Intent(context, TxBindPhoneActivity.class)
                .putExtra("isFirst", isFirst)
                .putExtra("changeFlg", changeFlg)
                .putExtra("isLogin", isLogin)
        );
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setToolLineVisibility(false);
        mIsFirst = getIntent().getBooleanExtra("isFirst", true);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        mChangeFlg = getIntent().getStringExtra("changeFlg");
        // The skip button exists only in the login flow; elsewhere it is GONE and takes no space.
        mTvSkip.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        setListener();
        ChatUiUtils.saveKeyboardHeight(this);
        // Touching the outer layout hides the keyboard for both fields. Returning false leaves the
        // touch unconsumed, so it still reaches the views.
        mLlClick.setOnTouchListener((v, event) -> {
            TxSystemUtils.hideSoftInput(mEtPhone);
            TxSystemUtils.hideSoftInput(mEtYzm);
            return false;
        });
    }

    private void setListener() {
        mEts = new EditText[]{mEtPhone, mEtYzm};
        // One watcher is shared by both fields and is given the bind and send-code views, so it
        // sees edits to either field.
        mWatcher = new TxButtonTextWatcher(mTvBind, mBtnSendCode, mEts);
        mEtPhone.addTextChangedListener(mWatcher);
        mEtYzm.addTextChangedListener(mWatcher);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_bind_phone;
    }

    @OnClick({R.id.mBtnSendCode, R.id.mTvBind, R.id.mTvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendCode:
                // Each check works on the trimmed text, so input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_phone));
                    return;
                }
                if (!TxRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_okphone));
                    return;
                }
                // Once a send succeeds, the button's countdown starts (see sendSMS), and further
                // taps return here without sending another request.
                if (mBtnSendCode.getIsStart()) {
                    return;
                }
                sendSMS(mEtPhone.getText().toString().trim());
                break;
            case R.id.mTvBind:
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_phone));
                    return;
                }
                if (!TxRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_okphone));
                    return;
                }
                // The code is only checked for being non-empty; the server judges whether it is
                // correct.
                if (TextUtils.isEmpty(mEtYzm.getText().toString().trim())) {
                    TxAlerterUtils.showAlertTextOnly(this, TxUiUtils.getString(R.string.log_input_ver));
                    return;
                }
                // For example, launched with isFirst=false and a changeFlg, a valid phone and code
                // go to changePhone together with check_flg.
                if (mIsFirst) {
                    bindPhone(mEtPhone.getText().toString().trim(), mEtYzm.getText().toString().trim());
                } else {
                    changePhone(mEtPhone.getText().toString().trim(), mEtYzm.getText().toString().trim());
                }
                break;
            case R.id.mTvSkip:
                //跳过
                startMainActivity();
                break;
            default:
                break;
        }
    }

    private void sendSMS(String phone) {
        TxHashMap map = new TxHashMap();
        map.put("phone", phone);
        // Posts the phone as multipart form data; the callbacks run later, possibly after the
        // screen has started finishing.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/verifycode/bindPhone"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel jsonModel, String msg) {
                        // Skips UI work if the activity is already finishing when the response
                        // arrives.
                        if (isFinishing()) {
                            return;
                        }
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready to retry at once.
                        mBtnSendCode.startCountDownTimer();
                        TxToastUtils.showCenterToast(R.string.send_sms_success_notice_receive);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void changePhone(final String phone, String yzm) {
        TxHashMap map = new TxHashMap();
        map.put("phone", phone);
        map.put("code", yzm);
        // Passes the flag the caller supplied, so the server can tell which change request this
        // is.
        map.put("check_flg", mChangeFlg);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/bind/changePhone"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel jsonModel, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // The cached user info is updated before the dialog, so screens opened
                        // afterwards read the new number.
                        TxUserControl.getInstance().getUserInfo().setUser_phone(phone);
                        setTipDialog(TxUiUtils.getString(R.string.bind_phone_success),
                                TxTipDialog.ICON_TYPE_SUCCESS,
                                new OnTipDismissListener() {
                                    @Override
                                    public void onTipDisMiss() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // Closes the verify screen from the change flow, opens the
                                        // bound-phone screen, then calls the app manager's
                                        // no-argument finishActivity.
                                        TxAppManager.getInstance().finishActivity(TxVerifyBindPhoneActivity.class);
                                        openActivity(TxHavePhoneActivity.class);
                                        TxAppManager.getInstance().finishActivity();
                                    }
                                });
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void bindPhone(final String phone, String yzm) {
        TxHashMap map = new TxHashMap();
        map.put("phone", phone);
        map.put("code", yzm);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/bind/phone"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel jsonModel, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxUserControl.getInstance().getUserInfo().setUser_phone(phone);
                        setTipDialog(TxUiUtils.getString(R.string.bind_phone_success),
                                TxTipDialog.ICON_TYPE_SUCCESS,
                                new OnTipDismissListener() {
                                    @Override
                                    public void onTipDisMiss() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // A first bind during login continues to the main screen;
                                        // otherwise it shows the bound-phone screen.
                                        if (isLogin) {
                                            startMainActivity();
                                        } else {
                                            openActivity(TxHavePhoneActivity.class);
                                        }
                                        TxAppManager.getInstance().finishActivity();
                                    }
                                });
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // During login even a failed bind moves on to the main screen, so the user
                        // is not held here. The error toast still appears.
                        if (isLogin) {
                            startMainActivity();
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isLogin) {
            TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
            openActivity(TxMainActivity.class);
        }
    }

    /**
     * Shared by skip and the login-flow bind results: it closes the login screen, opens the main
     * screen, then finishes this one.
     */
    private void startMainActivity() {
        TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
        openActivity(TxMainActivity.class);
        finish();
    }
}
