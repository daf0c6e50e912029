package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.dialog.setting.TxAccountCancelDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

/**
 * 账号与安全：绑定手机号、注销账号（短信验证码确认）
 */
public class TxAccountSettingActivity extends BaseActivity {

    private TextView mTvPhone;
    private TxAccountCancelDialog mCancelDialog;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_account_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.account_setting);
        mTvPhone = findViewById(R.id.mTvPhone);
        findViewById(R.id.mRlPhone).setOnClickListener(v -> {
            if (!TxUserControl.getInstance().isHavePhone()) {
                TxBindPhoneActivity.luncher(this, true, null);
            }
        });
        findViewById(R.id.mTvAccountCancel).setOnClickListener(this::onAccountCancel);
    }

    @Override
    public void getInitData() {
        mTvPhone.setText(TxUserControl.getInstance().isHavePhone() ? TxUserControl.getInstance().getPhone() : getString(R.string.not_bind_phone));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInitData();
    }

    /**
     * 注销需要已绑定手机：先发验证码，再在弹窗里输入
     */
    private void onAccountCancel(View view) {
        if (!showCanClickTouch()) {
            return;
        }
        if (!TxUserControl.getInstance().isHavePhone()) {
            TxToastUtils.showCenterToast(R.string.please_bind_phone_first);
            return;
        }
        showDoing("", true, null);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/Verifycode/writtenOff"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (isFinishing()) return;
                        done();
                        mCancelDialog = TxAccountCancelDialog.newInstance(TxUserControl.getInstance().getPhone())
                                .setOnSureClickListener(code -> writtenOff(code));
                        mCancelDialog.show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void writtenOff(String code) {
        showDoing("", true, null);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/writtenOff"))
                .params("code", code)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (isFinishing()) return;
                        done();
                        if (mCancelDialog != null) {
                            mCancelDialog.dismissAllowingStateLoss();
                        }
                        // 注销后与退出登录一样清掉本地会话
                        TxImLoginMonitor.getInstance().imLogout();
                        TxConstants.clearCacheData();
                        openActivity(TxLoginActivity.class);
                        TxAppManager.getInstance().finishActivity(TxMainActivity.class);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }
}
