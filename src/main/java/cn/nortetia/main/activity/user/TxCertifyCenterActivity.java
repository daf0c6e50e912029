/*
 * Shows a certification center with three status rows (real-name, real-person face, video cover)
 * and sends a tap on each row to the matching flow. Each time the activity resumes, it asks
 * TxUserControl for the user's certification state. It caches the returned bean in mBean, then
 * repaints the three labels and sets whether the cover row is visible. Click handling reads only
 * that cached bean. Until the first successful response, the real-name and real-person taps do
 * nothing and the cover tap shows a "not open" toast.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxImmortalResultActivity;
import cn.nortetia.main.activity.setting.TxRealNameActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.smallvideo.TxSmallVideoApplyActivity;

import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxToastUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.setting.TxSettingStateModel;
import com.xg.shuimi.R;

/**
 * @Description 认证中心
 **/
public class TxCertifyCenterActivity extends BaseActivity {

    @BindView(R.id.mLlVideoCover)
    LinearLayout mLlVideoCover;
    @BindView(R.id.mTvVideoCoverState)
    TextView mTvVideoCoverState;
    @BindView(R.id.mTvRealPeopleState)
    TextView mTvRealPeopleState;
    @BindView(R.id.mTvRealNameState)
    TextView mTvRealNameState;
    /**
     * Latest certification state from the server. It is null until the first successful request
     * and is never cleared afterwards, so a later failed or empty refresh leaves the previous
     * values in use.
     */
    private TxSettingStateModel.DBean mBean;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Only the toolbar is set up here; the status data is fetched in onResume, so it is loaded
        // again each time the screen returns to the foreground, for example after a certification
        // flow finishes.
        setShowBack(true);
        setTitle(R.string.certify_mine);
        setShowSubTitle(false);
    }

    @OnClick({R.id.toolbar_back, R.id.mTvRealNameState, R.id.mTvRealPeopleState, R.id.mTvVideoCoverState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.toolbar_back:
                finish();
                break;
            // 实名认证
            case R.id.mTvRealNameState:
                // Without loaded state the tap is ignored, because the destination depends on the
                // flag.
                if (mBean == null) {
                    return;
                }
                // Only an exact "N" opens the submission form; any other value, including null,
                // opens the status screen.
                if ("N".equals(mBean.getUser_realname_certification_flg())) {
                    openActivity(TxRealNameActivity.class);
                } else {
                    openActivity(TxRealNameStateActivity.class);
                }
                break;
            // 真实人脸认证
            case R.id.mTvRealPeopleState:
                if (mBean == null) {
                    return;
                }
                // 人脸认证拍摄手势
                Hawk.put("Real_People_Need_Ok", mBean.getUser_real_certification_gesture_ok());
                // Flg 状态：Y,通过； C ，审核中 ； R ,失败状态； N,未认证
                if ("Y".equals(mBean.getUser_real_certification_flg())) {
                    // Passed (Y), failed (R) and under-review (C) all open the same result screen;
                    // the gesture value is stored in Hawk before any branch, so it is written
                    // whichever screen opens.
                    TxImmortalResultActivity.luncher(this);
                } else if ("R".equals(mBean.getUser_real_certification_flg())) {
                    TxImmortalResultActivity.luncher(this);
                } else if ("C".equals(mBean.getUser_real_certification_flg())) {
                    TxImmortalResultActivity.luncher(this);
                } else {
                    // Any flag other than Y, R or C, including N or null, starts the face
                    // certification flow.
                    TxImmortalFirstActivity.luncher(this, true);
                }
                break;
            // 封面认证
            case R.id.mTvVideoCoverState:
                // The cover tap is blocked when no state is loaded or cover display is exactly
                // "N"; a null display flag passes this check.
                if (mBean == null || "N".equals(mBean.getUser_cover_display())) {
                    TxToastUtils.showCenterToast(R.string.now_no_open);
                    return;
                }
                // Applying for a cover requires passed real-person certification; the current
                // cover check status is handed to the apply screen, and any other flag shows the
                // certify dialog instead.
                if ("Y".equals(mBean.getUser_real_certification_flg())) {
                    TxSmallVideoApplyActivity.luncher(this, mBean.getUser_cover_check_status());
                } else {
                    //未真人认证不可以认证封面
                    TxRealPeopleCertifyDialog.newInstance().show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求用户认证状态信息
     */
    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the labels refresh after the user comes back
        // from a certification screen.
        super.onResume();

        // 设置各种认证状态
        TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String TAG, String code, Object object) {
                // 检测页面是否已经销毁
                if (isFinishing()) {
                    // The result is dropped if the activity is already finishing, so its views are
                    // not updated.
                    return;
                }
                // The cast assumes the listener's object is always a TxSettingStateModel.
                TxSettingStateModel model = (TxSettingStateModel) object;
                // A missing payload leaves both mBean and the labels as they were.
                if (model.getD() == null) return;
                mBean = model.getD();
                setRealNameState(mBean.getUser_realname_certification_flg());
                setRealPeopleState(mBean.getUser_real_certification_flg());
                // Only an exact "Y" shows the cover row; null or any other value hides it. The
                // null checks guard against the binding's unbind having cleared mLlVideoCover.
                if ("Y".equals(mBean.getUser_cover_display())) {
                    if (mLlVideoCover != null) {
                        mLlVideoCover.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLlVideoCover != null) {
                        mLlVideoCover.setVisibility(View.GONE);
                    }
                }
                // The cover label is updated even when its row is hidden.
                setVideoCoverState(mBean.getUser_cover_check_status());

            }

            // Errors are ignored: the labels keep their last text and mBean keeps its last value.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });

    }

    /**
     * 设置认证状态
     *
     * @param status
     */
    private void setRealNameState(String status) {
        // Flg 状态：Y,通过； C ，审核中 ； R ,失败状态； N,未认证
        if ("Y".equals(status)) {
            // Maps the flag to a label: Y authenticated, R no pass, C under review, and anything
            // else (N or null) uncertificated. Passed and failed each get their own colour; the
            // other two share one.
            mTvRealNameState.setText(R.string.authenticated);
            mTvRealNameState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_two));
        } else if ("R".equals(status)) {
            mTvRealNameState.setText(R.string.no_pass);
            mTvRealNameState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_one));
        } else if ("C".equals(status)) {
            mTvRealNameState.setText(R.string.under_review);
            mTvRealNameState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        } else {
            mTvRealNameState.setText(R.string.uncertificated);
            mTvRealNameState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        }
    }

    /**
     * 设置认证状态
     *
     * @param status
     */
    private void setRealPeopleState(String status) {
        // Flg 状态：Y,通过； C ，审核中 ； R ,失败状态； N,未认证
        if ("Y".equals(status)) {
            // Same mapping and colours as the real-name label.
            mTvRealPeopleState.setText(R.string.authenticated);
            mTvRealPeopleState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_two));
        } else if ("R".equals(status)) {
            mTvRealPeopleState.setText(R.string.no_pass);
            mTvRealPeopleState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_one));
        } else if ("C".equals(status)) {
            mTvRealPeopleState.setText(R.string.under_review);
            mTvRealPeopleState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        } else {
            mTvRealPeopleState.setText(R.string.uncertificated);
            mTvRealPeopleState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        }
    }

    /**
     * 设置认证状态
     *
     * @param status
     */
    private void setVideoCoverState(String status) {
        // Flg 状态：Y,通过； N ，审核中 ； R ,失败状态； 其他，未上传
        if ("Y".equals(status)) {
            // The cover codes differ from the other two: here "N" means under review, and anything
            // else, including null, shows "not uploaded".
            mTvVideoCoverState.setText(R.string.authenticated);
            mTvVideoCoverState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_two));
        } else if ("R".equals(status)) {
            mTvVideoCoverState.setText(R.string.no_pass);
            mTvVideoCoverState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_one));
        } else if ("N".equals(status)) {
            mTvVideoCoverState.setText(R.string.under_review);
            mTvVideoCoverState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        } else {
            mTvVideoCoverState.setText(R.string.no_upload);
            mTvVideoCoverState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        }
    }


    @Override
    public int getContentViewId() {
        // This layout must contain every ID the binding class looks up, or binding fails.
        return R.layout.tx_activity_user_certify_center;
    }

    /**
     * Left empty because data loading happens in onResume.
     */
    @Override
    public void getInitData() {

    }
}
