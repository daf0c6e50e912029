/*
 * Asks the user to authorize binding the device's own number through TxLocalPhoneUtil's one-pass
 * flow, and falls back to the manual TxBindPhoneActivity when the number cannot be fetched or the
 * pass fails. The right button prefetches the number if none is held, otherwise it runs doOnePass.
 * From there, the listener installed in setInitLocalPhone drives the flow, and a successful pass
 * posts its two tokens to the server to bind. mLocalNumber carries the fetched number between
 * callbacks and is emptied on failure, cancel and after binding. With noDialog, the prompt panel
 * is hidden and a loading dialog shows at once.
 */
package cn.nortetia.main.activity.bindphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.activity.login.TxLocalPhoneListener;
import cn.nortetia.main.activity.login.TxLocalPhoneUtil;

import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.TxLoadingDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

/**
 * 去授权页
 */
public class TxBindPhoneHintActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows the caller's hint in place of the layout's text unless the hint is the "-1" marker.
     */
    private TextView mTvContent;
    private RelativeLayout mRlDialog;
    protected TxLoadingDialog mLoadingDialog;
    private String mLocalNumber;

    /**
     * "-1" means no custom hint, so the layout's own text stays.
     */
    public static void luncher(Activity context) {
        luncher(context, "-1",false);
    }

    public static void luncher(Activity context, String hint) {
        luncher(context, hint,false);
    }

    public static void luncher(Activity context, String hint,boolean nodialog) {
        context.startActivity(new Intent(context, TxBindPhoneHintActivity.class)
                .putExtra("hint",hint)
                .putExtra("noDialog",nodialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_bind_phone_hint);
        // Registers with the app manager; onDestroy passes this activity back to the manager's
        // finishActivity.
        TxAppManager.getInstance().addActivity(this);
        //透明状态栏
        StatusBarCompat.translucentStatusBar(this, true);
        // Installs the callbacks before any button can start a prefetch or pass.
        setInitLocalPhone();
        findViewById(R.id.mTvLeft).setOnClickListener(this);
        findViewById(R.id.mTvRight).setOnClickListener(this);
        mTvContent = (TextView) findViewById(R.id.mTvContent);
        mRlDialog = (RelativeLayout) findViewById(R.id.mRlDialog);
        if (!"-1".equals(getIntent().getStringExtra("hint"))) {
            mTvContent.setText(getIntent().getStringExtra("hint"));
        }
        if (getIntent().getBooleanExtra("noDialog", false)) {
            mRlDialog.setVisibility(View.GONE);
            showDoing("", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxAppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvLeft:
                this.finish();
                break;
            case R.id.mTvRight:
                // With no number held (null or ""), the number is fetched first under a loading
                // dialog; the success callback then decides whether to continue to doOnePass.
                if (TextUtils.isEmpty(mLocalNumber)) {
                    showDoing("", null);
                    TxLocalPhoneUtil.getInstance().prefetchNumber(this, false);
                } else {
                    TxLocalPhoneUtil.getInstance().doOnePass(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示正在加载的dialog
     */
    public void showDoing(String content, DialogInterface.OnCancelListener canListener) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = TxUtils.progressLoading(this, content, canListener);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog.setTag(content);
            mLoadingDialog.setOnCancelListener(canListener);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so every callback can
     * call it.
     */
    public void done() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void setInitLocalPhone() {
        TxLocalPhoneUtil.getInstance().setQuickLoginUi(this, false);
        TxLocalPhoneUtil.getInstance().setLocalPhoneListener(new TxLocalPhoneListener() {

            @Override
            public void prefetchMobileNumberSuccess(String phone, boolean isExecuteLogin) {
                if (isFinishing()) {
                    return;
                }
                mLocalNumber = phone;
                done();
                // Without isExecuteLogin the pass starts at once. With it, the pass starts only in
                // noDialog mode; otherwise the number is just stored, and the next tap on the
                // right button starts the pass.
                if (!isExecuteLogin) {
                    TxLocalPhoneUtil.getInstance().doOnePass(TxBindPhoneHintActivity.this);
                } else if (getIntent().getBooleanExtra("noDialog", false)) {
                    TxLocalPhoneUtil.getInstance().doOnePass(TxBindPhoneHintActivity.this);
                }
            }

            @Override
            public void prefetchMobileNumberFail(String msg, boolean isExecuteLogin) {
                if (isFinishing()) {
                    return;
                }
                // Emptying the number makes the next right-button tap prefetch again.
                mLocalNumber ="";
                done();
                // With isExecuteLogin, only noDialog mode falls back to the manual screen, because
                // its prompt is hidden. Without it, the fallback always happens.
                if (isExecuteLogin) {
                    if (getIntent().getBooleanExtra("noDialog", false)) {
                        TxBindPhoneActivity.luncher(TxBindPhoneHintActivity.this, true, null);
                        TxBindPhoneHintActivity.this.finish();
                    }
                } else {
                    TxBindPhoneActivity.luncher(TxBindPhoneHintActivity.this, true, null);
                    TxBindPhoneHintActivity.this.finish();
                }
            }

            @Override
            public void doOnePassSuccess(String token, String accessToken) {
                if (isFinishing()) {
                    return;
                }
                done();
                bindPhone(token,accessToken);
            }

            @Override
            public void doOnePassFail(String msg) {
                if (isFinishing()) {
                    return;
                }
                mLocalNumber ="";
                done();
                // Shows a toast, then sends the user to manual entry, since one-pass did not work.
                TxToastUtils.showCenterToast(getString(R.string.one_key_binding));
                TxBindPhoneActivity.luncher(TxBindPhoneHintActivity.this, true, null);
                TxBindPhoneHintActivity.this.finish();
            }

            @Override
            public void doOnePassCancel(String msg) {
                if (isFinishing()) {
                    return;
                }
                // Cancel just closes the screen, with no fallback to manual entry.
                mLocalNumber ="";
                done();
                TxBindPhoneHintActivity.this.finish();
            }
        });
    }

    /**
     * Sends both tokens from the pass; the server works out and binds the number, so no phone or
     * code is sent.
     */
    private void bindPhone(String token,String accessToken) {
        TxHashMap map = new TxHashMap();
        map.put("token", token);
        map.put("accessToken", accessToken);
        showDoing("", null);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/bindPhoneByToken"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel jsonModel, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // The cache receives the number stored by the prefetch, which is then
                        // emptied for any later attempt.
                        TxUserControl.getInstance().getUserInfo().setUser_phone(mLocalNumber);
                        mLocalNumber ="";
                        startActivity(new Intent(TxBindPhoneHintActivity.this, TxHavePhoneActivity.class));
                        TxAppManager.getInstance().finishActivity();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showToastShort(msg);
                        // A rejected bind also falls back to the manual screen after showing the
                        // server's message.
                        TxBindPhoneActivity.luncher(TxBindPhoneHintActivity.this, true, null);
                        TxAppManager.getInstance().finishActivity();
                    }
                });
    }
}
