/*
 * Shows the user's real-name certification status, fetched by a POST to
 * /user/profile/certification, with a loading layout that moves from Loading to Success or Empty.
 * The reply's certification flag picks one of four displays: passed (Y), rejected (R), under
 * review (C) or not yet certified, with the masked name and ID number shown in the first three.
 * The commit button either opens TxRealNameActivity directly or, for female users whose
 * real-person flag is not Y, first shows a dialog leading to the TxImmortal screens.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.model.setting.TxRealNameStateModel;
import com.xg.shuimi.R;

public class TxRealNameStateActivity extends BaseActivity {
    @BindView(R.id.mIvState)
    ImageView mIvState;
    @BindView(R.id.mTvTitle)
    TxSkinTextView mTvTitle;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvRealName)
    TextView mTvRealName;
    @BindView(R.id.mTvCardId)
    TextView mTvCardId;
    @BindView(R.id.mTvCommit)
    TextView mTvCommit;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoadLayout;
    @Override
    public void getInitData() {
        getRealNameMessage();
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setTitle(R.string.real_name_authentication);
        setShowBack(true);
        // Empty text and image are set up front so the failure path and the null-data path both
        // show this message.
        mLoadLayout.setEmptyText(TxUiUtils.getString(R.string.now_no_real_name)).setEmptyImage(R.drawable.empty_com);
        mLoadLayout.setStatus(TxLoadingLayout.Loading);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_real_name_state;
    }

    /**
     * mLoading is bound to this handler too, but only mTvCommit has a case, so taps on the loading
     * layout do nothing here.
     */
    @OnClick({R.id.mTvCommit, R.id.mLoading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCommit:
                // Goes straight to manual authentication when the stored real-person flag is "Y"
                // or the gender is anything but "female", null included; female users without that
                // flag get the reminder dialog instead.
                if ("Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())||!"female".equals(TxUserControl.getInstance().getUserGender())) {
                    openActivity(TxRealNameActivity.class);
                    finish();
                }else {
                    CommCenterDialog.newInstance(this).setContent(getString(R.string.warm_reminder), R.color.main_color_theme)
                            .setHint(getString(R.string.real_name_before_person))
                            .setLeftText(getString(R.string.cancel), R.color.comm_color_followed, R.drawable.tx_shape_stork_999_23)
                            .setRightText(getString(R.string.go_to_certifi)).setClickListen(new CommCenterDialog.TwoSelDialog() {
                        // The cancel side has no action of its own.
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            // A real-person flag other than "R" or "C", null included, starts
                            // TxImmortalFirstActivity with true; "R" or "C" opens
                            // TxImmortalResultActivity. This screen finishes in both cases.
                            if (!"R".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())&&!"C".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
                                TxImmortalFirstActivity.luncher(TxRealNameStateActivity.this, true);
                            }else {
                                TxImmortalResultActivity.luncher(TxRealNameStateActivity.this);
                            }
                            finish();
                        }
                    }).showDialog();
                }
                break;
        }
    }

    public void getRealNameMessage() {
        OkGo.post(TxNetConstant.setHttpUrl("/user/profile/certification"))
                .execute(new JsonCallback<TxRealNameStateModel>() {
                    @Override
                    public void onRequestSuccess(TxRealNameStateModel resultBean, String msg) {
                        // The reply may arrive after the activity is finishing or its views are
                        // unbound, so nothing is touched then.
                        if (isFinishing() || null == mLoadLayout) {
                            return;
                        }
                        mLoadLayout.setStatus(TxLoadingLayout.Success);
                        setMessage(resultBean.getD());
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing() || null == mLoadLayout) {
                            return;
                        }
                        // Any failure code ends in the Empty state.
                        mLoadLayout.setStatus(TxLoadingLayout.Empty);
                    }
                });
    }

    /**
     * A null data block means no record and shows Empty. Masked values are written back into dBean
     * before display.
     */
    private void setMessage(TxRealNameStateModel.DBean dBean) {
        if (dBean == null) {
            mLoadLayout.setStatus(TxLoadingLayout.Empty);
            return;
        }
        // Mask every character of the name except the first and the last
        if (!TextUtils.isEmpty(dBean.getReal_name()) && dBean.getReal_name().length() > 1) {
            // Each pass copies the current name and stars one index, so "abcd" becomes "a*cd" then
            // "a**d". A two-character name has no middle and stays as is, and names that are empty
            // or one character long are shown unchanged.
            for (int i = 1; i < dBean.getReal_name().length() - 1; i++) {
                StringBuilder builder = new StringBuilder(dBean.getReal_name());
                builder = builder.replace(i, i + 1, "*");
                dBean.setReal_name(builder.toString());
            }
            mTvRealName.setText(TxUiUtils.getString(R.string.real_name) + "      " + dBean.getReal_name());
        }else {
            mTvRealName.setText(TxUiUtils.getString(R.string.real_name) + "      " + dBean.getReal_name());
        }
        // Keep the first four and the last character of the id number visible
        if (!TextUtils.isEmpty(dBean.getId_number()) && dBean.getId_number().length() > 7) {
            // Stars indices 4 through length-2, so an 18-character number keeps its first four
            // characters and its last one with 13 stars between. Numbers of seven characters or
            // fewer are shown unmasked.
            for (int i = 4; i < dBean.getId_number().length() - 1; i++) {
                StringBuilder builder = new StringBuilder(dBean.getId_number());
                builder = builder.replace(i, i + 1, "*");
                dBean.setId_number(builder.toString());
            }
            mTvCardId.setText(TxUiUtils.getString(R.string.card_id) + "      " + dBean.getId_number());
        }else {
            mTvCardId.setText(TxUiUtils.getString(R.string.card_id) + "      " + dBean.getId_number());
        }
        // Baseline for every state: no title icon, name and ID hidden, and a button reading
        // commit-again. The branches below override only what differs, so the uncertified case
        // keeps name and ID hidden.
        mTvTitle.setLeftDrawable(0);
        mTvRealName.setVisibility(View.GONE);
        mTvCardId.setVisibility(View.GONE);
        mTvCommit.setText(R.string.commit_again);
        if ("Y".equals(dBean.getUser_certification_flg())) {
            mTvTitle.setText(R.string.realname_success);
            mTvTitle.setLeftDrawable(R.drawable.tx_icon_green_select);
            mTvContent.setVisibility(View.INVISIBLE);
            mTvCommit.setVisibility(View.GONE);
            mIvState.setImageResource(R.drawable.iocn_real_name_pass);
            mTvRealName.setVisibility(View.VISIBLE);
            mTvCardId.setVisibility(View.VISIBLE);
        } else if ("R".equals(dBean.getUser_certification_flg())) {
            mTvTitle.setText(R.string.realname_fail_please_commit_again);
            mTvContent.setText(dBean.getRemark());
            mTvContent.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.VISIBLE);
            mIvState.setImageResource(R.drawable.iocn_real_name_no_pass);
            mTvRealName.setVisibility(View.VISIBLE);
            mTvCardId.setVisibility(View.VISIBLE);
        } else if ("C".equals(dBean.getUser_certification_flg())) {
            mTvTitle.setText(R.string.realname_auditing);
            mTvContent.setText(R.string.realname_auditing_hint);
            mTvContent.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.GONE);
            mIvState.setImageResource(R.drawable.iocn_real_name_applying);
            mTvRealName.setVisibility(View.VISIBLE);
            mTvCardId.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText(R.string.you_have_no_realname);
            mTvContent.setText(R.string.for_you_account_safety_please_realname);
            mTvContent.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.VISIBLE);
            mTvCommit.setText(R.string.certification_immediately);
            mIvState.setImageResource(R.drawable.iocn_real_name_apply);
        }
    }
}
