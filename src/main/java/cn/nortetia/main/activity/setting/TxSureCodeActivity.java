/*
 * Second step of turning teenager mode on: the user re-enters a four-character code, and the
 * confirm button compares it with the code passed in the launching intent. A match posts the code
 * to the teenagers_mode/open endpoint, and a mismatch clears the input and asks again. When the
 * server returns status "1", the mode is recorded locally, the earlier teenager and certify-code
 * screens are closed, and the teenager screen is reopened in its on state. mSetCode is the state
 * shared between the input listener, which writes it, and the button, which reads it.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.SplitEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

public class TxSureCodeActivity extends BaseActivity {

    /**
     * Latest completed entry; empty until onTextInputCompleted fires, and reset to empty after a
     * mismatch.
     */
    private String mSetCode = "";
    @BindView(R.id.splitEditText)
    SplitEditText splitEditText;
    @BindView(R.id.mTvSure)
    TextView mTvSure;

    /**
     * The code passed here is the first entry the user typed, stored as the "code" extra and
     * compared against on confirm.
     */
    public static void launch(Context context, String code) {
        context.startActivity(new Intent(context, TxSureCodeActivity.class)
                .putExtra("code", code));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_sure_code;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        splitEditText.requestFocus();
        TxSystemUtils.showKeyBoard(splitEditText);
        // The button starts disabled and dimmed; only a completed input enables it.
        mTvSure.setEnabled(false);
        mTvSure.setAlpha(0.5f);

        mTvSure.setOnClickListener(v -> {
            // A second guard after the enable rule: any entry that is not exactly four characters
            // is rejected with a toast.
            if (TextUtils.isEmpty(mSetCode) || mSetCode.length()  != 4) {
                TxToastUtils.showCenterToast(getString(R.string.Please_enter_the_correct_authentication_password));
                return;
            }
            // Without a "code" extra, getStringExtra returns null, equals(null) is false, and
            // every attempt goes to the mismatch branch.
            if (mSetCode.equals(getIntent().getStringExtra("code"))) {
                operationTeenager(mSetCode);
            } else {
                TxToastUtils.showCenterToast(getString(R.string.please_re_enter));
                splitEditText.setText("");
                mSetCode = "";
                mTvSure.setEnabled(false);
                TxSystemUtils.showKeyBoard(splitEditText);
            }
        });
        splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String text, int length) {
                // mSetCode is not cleared here; the disabled button keeps the old value from being
                // used until the next completion replaces it.
                if (length != 4) {
                    mTvSure.setAlpha(0.5f);
                    mTvSure.setEnabled(false);
                }
            }

            @Override
            public void onTextInputCompleted(String text) {
                mTvSure.setAlpha(1);
                mTvSure.setEnabled(true);
                mSetCode = text;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getInitData() {
    }

    private void operationTeenager(String code) {
        // Shows a progress indicator; both callbacks call done() to hide it.
        showDoing("", true, null);
        PostRequest post = OkGo.post(TxNetConstant.setHttpUrl("/user/teenagers_mode/open"));
        post.params("psw", code);
        post.isMultipart(true).execute(new JsonCallback<TxSingleStringModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                // If the screen is already finishing, the result is dropped, including the done()
                // call.
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(msg);
            }

            @Override
            public void onRequestSuccess(TxSingleStringModel response, String msg) {
                if (isFinishing()) return;
                done();
                // Only status "1" counts as success; any other status shows the server message and
                // leaves the user here to retry.
                if ("1".equals(response.getD().getStatus())) {
                    TxUserControl.getInstance().setShowTeenager("2", code);
                    // Closes the earlier screens of this flow, so the reopened teenager screen,
                    // launched with true and unable to go back, becomes the only one left.
                    TxAppManager.getInstance().finishActivity(TxTeenagerActivity.class);
                    TxAppManager.getInstance().finishActivity(TxCertifyCodeActivity.class);
                    TxTeenagerActivity.launch(TxSureCodeActivity.this, true);
                    finish();
                } else {
                    TxToastUtils.showCenterToast(msg);
                }
            }
        });
    }
}
