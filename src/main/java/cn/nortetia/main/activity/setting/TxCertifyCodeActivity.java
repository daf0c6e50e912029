/*
 * Enters a 4-digit teen-mode password in one of two modes, chosen by the "open" extra. With true,
 * a completed code is sent at once to the close-teen-mode endpoint. With false, the code is kept
 * and Next passes it on to TxSureCodeActivity for confirmation. operationTeenager posts the
 * password and, on status "3", updates TxUserControl and returns to the main screen. Its hasPhone
 * flag set to false sends every outcome to the login screen instead.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.SplitEditText;
import com.lzy.okgo.OkGo;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxCertifyCodeActivity extends BaseActivity {

    @BindView(R.id.splitEditText)
    SplitEditText splitEditText;
    @BindView(R.id.mTvForgetCode)
    TextView mTvForgetCode;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvNext)
    TextView mTvNext;

    /**
     * true when the screen closes teen mode with an existing password; false when a new password
     * is being set.
     */
    private boolean mTeenagerStatus = false;
    /**
     * Last completed 4-digit code in set mode; Next does nothing but show a toast until it holds
     * exactly 4 characters.
     */
    private String mSetCode = "";

    /**
     * status true opens the close-teen-mode flow, false the set-password flow; it is read back
     * with false as the default.
     */
    public static void launch(Context context, Boolean status) {
        Intent intent = new Intent(context, TxCertifyCodeActivity.class);
        intent.putExtra("open", status);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_certify_code;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        // Focus and keyboard are requested first so the user can type straight away in either
        // mode.
        splitEditText.requestFocus();
        TxSystemUtils.showKeyBoard(splitEditText);
        Intent intent = getIntent();
        mTeenagerStatus = intent.getBooleanExtra("open", false);
        if (mTeenagerStatus) {
            mTvForgetCode.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.please_enter_your_password_to_turn_off_teen_mode));
            mTvNext.setVisibility(View.GONE);
        } else {
            mTvForgetCode.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.please_set_password));
            mSetCode = "";
            mTvNext.setVisibility(View.VISIBLE);
            // Next starts dimmed and disabled until a full code is entered.
            mTvNext.setAlpha(0.5F);
            mTvNext.setEnabled(false);
        }
        mTvForgetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a phone number the user can reset the password; without one, the stored
                // password is sent instead and the user ends up at login.
                if (TxUserControl.getInstance().isHavePhone()) {
                    openActivity(TxForgetCodeActivity.class);
                } else {
                    TxToastUtils.showCenterToast(getString(R.string.the_account_does_not_have_a_mobile_phone_number_attached));
                    // Passing false makes the response lead to login instead of the main screen.
                    operationTeenager(TxUserControl.getInstance().getUserInfo().getUser_teenagers_mode_pwd(), false);
                }
            }
        });

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on tap because mSetCode keeps its last complete value even after
                // the input is edited.
                if (TextUtils.isEmpty(mSetCode) || mSetCode.length() != 4) {
                    TxToastUtils.showCenterToast(getString(R.string.please_set_the_password));
                } else {
                    TxSureCodeActivity.launch(TxCertifyCodeActivity.this, mSetCode);
                }
            }
        });

        splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String code, int length) {
                // Only disables Next on partial input; it is enabled again in
                // onTextInputCompleted, not here.
                if (length != 4) {
                    mTvNext.setAlpha(0.5F);
                    mTvNext.setEnabled(false);
                }
            }

            @Override
            public void onTextInputCompleted(String code) {
                if (code.isEmpty()) {
                    TxToastUtils.showCenterToast(getString(R.string.verification_code_exception));
                    return;
                }

                // In close mode the completed code goes straight to the server; in set mode it is
                // only stored and Next is enabled.
                if (mTeenagerStatus) {
                    operationTeenager(code, true);
                } else {
                    mSetCode = code;
                    TxSystemUtils.showKeyBoard(splitEditText);
                    mTvNext.setAlpha(1.0F);
                    mTvNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void operationTeenager(String pwd, boolean hasPhone) {
        // Shows a progress state that done() hides in both success and failure callbacks.
        showDoing("", true, null);
        // Sends the password as multipart form field "psw".
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/teenagers_mode/close")).params("psw", pwd).isMultipart(true).execute(new JsonCallback<TxSingleStringModel>() {
            @Override
            public void onRequestSuccess(TxSingleStringModel model, String msg) {
                // Skips UI work if the activity is already closing when the reply arrives.
                if (isFinishing()) {
                    return;
                }
                done();
                String status = model.getD().getStatus();
                // Only status "3" is handled as success; any other status shows the server message
                // as a toast.
                if ("3".equals(status)) {
                    TxUserControl.getInstance().setShowTeenager("3", "");
                    if (!hasPhone) {
                        openLoginAndFinish();
                        return;
                    }
                    openActivity(TxMainActivity.class);
                    // After opening the main screen, an event tells it to switch page, and this
                    // screen closes.
                    EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                    finish();
                } else {
                    TxToastUtils.showCenterToast(msg);
                    // Even when the status is not success, the forget-code path (hasPhone false)
                    // still leads to login.
                    if (!hasPhone) {
                        openLoginAndFinish();
                    }
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxToastUtils.showCenterToast(msg);
                // A request failure also sends the forget-code path to login, after the error
                // toast.
                if (!hasPhone) {
                    openLoginAndFinish();
                }
            }
        });
    }

    private void openLoginAndFinish() {
        // Closes the main activity tracked by TxAppManager before login opens, so login replaces
        // it rather than sitting on top of it.
        TxAppManager.getInstance().finishActivity(TxMainActivity.class);
        openActivity(TxLoginActivity.class);
        finish();
    }
}
