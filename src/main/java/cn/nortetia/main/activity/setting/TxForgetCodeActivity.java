/*
 * Checks an SMS code sent to the user's bound phone. On success it stores teenager state "3",
 * opens the main activity with a page-switch event and closes itself. The get-code button posts a
 * send request, and on success starts a 60-second countdown. mCountTime blocks repeat requests
 * until the countdown ends. The confirm button is enabled only while the field holds exactly six
 * characters, and the click re-validates the trimmed text before posting it for verification.
 * onDestroy cancels any running countdown.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxForgetCodeActivity extends BaseActivity {


    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.et_pwd)
    TxEditText etPwd;
    @BindView(R.id.mTvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.mIvSure)
    TextView mIvSure;

    /**
     * The running countdown, or null when none runs or after stopCountDown.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from the start of a countdown until its onFinish; while true, get-code clicks are
     * ignored.
     */
    private boolean mCountTime = false;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_forget_code;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        // Confirm starts dimmed and disabled until the watcher sees six characters.
        mIvSure.setAlpha(0.5f);
        mIvSure.setEnabled(false);
        // Masks only 11-character numbers, keeping the first three and last four, e.g.
        // "12345678901" gives "123" and "8901". Other lengths leave the text view as laid out.
        if (!TextUtils.isEmpty(TxUserControl.getInstance().getPhone()) && TxUserControl.getInstance().getPhone().length() == 11) {
            String phoneHead = TxUserControl.getInstance().getPhone().substring(0, 3);
            String phoneTail = TxUserControl.getInstance().getPhone().substring(7, 11);
            mTvPhone.setText(String.format(TxUiUtils.getString(R.string.bind_phone_teenager), phoneHead, phoneTail));
        }
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the untrimmed text; "12345 " enables the button, but the click check
                // trims it to five and rejects it.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() != 6) {
                    mIvSure.setAlpha(0.5f);
                    mIvSure.setEnabled(false);
                } else {
                    mIvSure.setAlpha(1f);
                    mIvSure.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.mTvGetCode, R.id.mIvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvGetCode:
                // Ignores taps while a countdown is active.
                if (mCountTime) return;
                if (TextUtils.isEmpty(TxUserControl.getInstance().getPhone())) {
                    TxToastUtils.showCenterToast(R.string.please_bind_phone);
                    return;
                }
                sendSms();
                break;
            case R.id.mIvSure:
                if (TextUtils.isEmpty(etPwd.getText().toString().trim()) || etPwd.getText().toString().trim().length() != 6) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_the_correct_verification_code));
                    return;
                }
                certifyCode(etPwd.getText().toString().trim());
                break;
        }
    }

    private void onStartCountTime() {
        mCountTime = true;
        // Runs 60000 ms with a tick each 1000 ms; the label shows the remaining whole seconds,
        // e.g. 45300 ms shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Skips the label update when the view field is null.
                if (mTvGetCode != null)
                    mTvGetCode.setText(String.format(TxUiUtils.getString(R.string.teenager_count_time), l / 1000));
            }

            @Override
            public void onFinish() {
                mCountTime = false;
                mTvGetCode.setText(getString(R.string.get_verification_code));
            }
        }.start();
    }

    /**
     * Cancels and forgets the timer; when none is stored, the call does nothing.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //获取验证码
    private void sendSms() {
        showDoing("", true, null);
        ((PostRequest) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/teenagers_mode/sendsms"))
                .isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(getString(R.string.sent_successfully));
                // Cancels any previous timer before starting a new one, so two timers never update
                // the label together.
                stopCountDown();
                onStartCountTime();
            }

            @Override
            public void onRequestFailure(int errorCode, String message) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(message);
            }
        });
    }

    private void certifyCode(String code) {
        showDoing("", true, null);
        ((PostRequest) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/teenagers_mode/verifycode"))
                .params("code", code)
                .isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel model, String message) {
                if (isFinishing()) return;
                done();
                // Stores the teenager state before navigating, so the main screen opened next can
                // see it.
                TxUserControl.getInstance().setShowTeenager("3", "");
                openActivity(TxMainActivity.class);
                // The page-switch event is posted after the main activity is requested.
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));

                finish();
            }

            @Override
            public void onRequestFailure(int errorCode, String message) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is gone.
        stopCountDown();
    }
}
