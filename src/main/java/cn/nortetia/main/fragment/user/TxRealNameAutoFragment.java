/*
 * Runs face-based real-name verification. Tapping next first checks, in order: the agreement box,
 * the ID number, the name, and the age taken from the stored profile birth date. It then asks for
 * camera and storage permissions. Once they are granted, it posts the ID number and name to the
 * server. If the reply carries both an auth token and an order id, it opens the liveness-detection
 * screen with them; otherwise it shows a failure toast. A progress dialog opens before the request
 * and closes in both callbacks, and each callback touches the UI only while the host activity is
 * still alive.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxOnlineAliveDetectedActivity;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.account.TxRealNameTencentModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

//实名认证
public class TxRealNameAutoFragment extends BaseLayFragment {

    @BindView(R.id.mEtName)
    TxEditText mEtName;
    @BindView(R.id.mEtCard)
    TxEditText mEtCard;
    @BindView(R.id.mTvNext)
    TextView mTvNext;
    @BindView(R.id.mTvRule)
    TextView mTvRule;
    @BindView(R.id.mCbAgree)
    CheckBox mCbAgree;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them and works only from what
     * the user types.
     */
    public static TxRealNameAutoFragment newInstance() {
        Bundle args = new Bundle();
        TxRealNameAutoFragment fragment = new TxRealNameAutoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatUiUtils.saveKeyboardHeight(mActivity);
    }

    /**
     * Left empty because nothing is loaded up front; all input comes from the two text fields.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_real_name_auto;
    }


    @OnClick({R.id.mTvNext, R.id.mTvRule})
    public void onViewClicked(View view) {
        // Each check shows one toast and returns at the first failure, so a tap reports only the
        // earliest problem in this order.
        switch (view.getId()) {
            case R.id.mTvNext:
                if (!mCbAgree.isChecked()) {
                    TxToastUtils.showCenterToast(R.string.please_agree_real_name_rule);
                    return;
                }
                // The text is trimmed before measuring, so an ID made only of spaces counts as
                // empty.
                if (mEtCard.getText().toString().trim().length() == 0) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_your_id_number));
                    return;
                }
                // Only the length is checked, not the digits: 15 or 18 characters pass, and 17 is
                // rejected.
                if (mEtCard.getText().toString().trim().length() != 15 && mEtCard.getText().toString().trim().length() != 18) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_the_correct_id_number));
                    return;
                }
                // The name is checked after the ID, so when both are blank the ID message is the
                // one shown.
                if (mEtName.getText().toString().trim().length() <= 0) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_your_real_name));
                    return;
                }

                // Age comes from the stored profile birth date, not from the ID just typed. Ages
                // 18 through 64 pass; for example, 17 fails here and 65 fails the next check.
                if (DateUtils.getRealAge(TxUserControl.getInstance().getUserBirth()) < 18) {
                    TxToastUtils.showCenterToast(getString(R.string.minors_cannot_be_authenticated_by_real_name));
                    return;
                }
                if (DateUtils.getRealAge(TxUserControl.getInstance().getUserBirth()) > 64) {
                    TxToastUtils.showCenterToast(getString(R.string.over_age_limit));
                    return;
                }
                // The listener is installed on the shared singleton just before checkPermission,
                // so this grant or denial reaches this fragment. Camera and storage are requested
                // together.
                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        // The grant can arrive after the screen closes, so the request is skipped
                        // if the activity is gone or finishing.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // The fields are read again at grant time, so any edits made while the
                            // permission prompt was open are the values sent.
                            getTencentUserInfo(mEtCard.getText().toString().trim(), mEtName.getText().toString().trim());

                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // A denial leads to a dialog that points the user to system settings.
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, permission);
                        }
                    }

                    @Override
                    public void rationale(boolean isAgreed) {

                    }
                }).checkPermission(mActivity, Permission.Group.CAMERA, Permission.Group.STORAGE);


                break;
            case R.id.mTvRule:
                // Opens the verification agreement in the in-app web screen, using the rule URL
                // and the protocol title string.
                TxWebActivity.luncher(mActivity, getString(R.string.real_name_authentication_protocol1), TxUrl.RULE_REALNAME, "Rule");
                break;
        }
    }

    /**
     * Sends the ID number and name as a multipart form. The progress dialog started here has to be
     * closed by done() in both callbacks, or it would stay on screen.
     */
    public void getTencentUserInfo(String idCard, String name) {
        mActivity.showDoing("", true, null);
        OkGo.<TxRealNameTencentModel>post(TxNetConstant.setHttpUrl("/user/bind/chuanglanCertificationToken"))
                .params("number", idCard)
                .params("realname", name)
                .isMultipart(true).execute(new JsonCallback<TxRealNameTencentModel>() {
            @Override
            public void onRequestSuccess(TxRealNameTencentModel entity, String msg) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.done();
                    //获取token，启动的刷脸页面
                    if (entity.getD() != null && !TextUtils.isEmpty(entity.getD().getAuth_token()) && !TextUtils.isEmpty(entity.getD().getOrder_id())) {
                        TxOnlineAliveDetectedActivity.luncher(mActivity, entity.getD().getAuth_token(), entity.getD().getOrder_id());
                    } else {
                        TxToastUtils.showCenterToast(R.string.real_name_fast_fail_please_use_user);
                    }

                }
            }

            @Override
            public void onRequestFailure(int error, String msg) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.done();

                    // On failure, the server's message is shown as it is.
                    TxToastUtils.showCenterToast(msg);
                }

            }
        });
    }

}
