/*
 * Shows a recommended family's cover, name and intro in a centered dialog, with an accept button
 * that applies to join that family. Accept sends the request through TxUserControl, and its
 * callbacks drive a shared loading dialog. On success, the family status in the response picks the
 * toast and decides whether to join the family chat group. Joining the group is a separate POST,
 * and its result opens the family chat screen. Each callback first checks that the fragment still
 * has an activity and does nothing otherwise; both the success and failure callbacks dismiss the
 * dialog.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.util.TxErrorDialogUtil;

public class TxFamilyRecommendDialog extends AppCompatDialogFragment {
    private Activity mActivity;
    /**
     * Read from the arguments in onCreateDialog and used by both the accept handler and the group
     * join.
     */
    private String mFamilyId;

    public static TxFamilyRecommendDialog newInstance(String familyCover, String familyName, String familyIntro, String familyId) {
        TxFamilyRecommendDialog dialog = new TxFamilyRecommendDialog();
        Bundle bundle = new Bundle();
        bundle.putString("familyCover", familyCover);
        bundle.putString("familyName", familyName);
        bundle.putString("familyIntro", familyIntro);
        bundle.putString("familyId", familyId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for inflating and sizing in onCreateDialog, and checked alongside getActivity in
        // the request callbacks.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String familyCover = getArguments().getString("familyCover");
        final String familyName = getArguments().getString("familyName");
        final String familyIntro = getArguments().getString("familyIntro");
        mFamilyId = getArguments().getString("familyId");
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_recommend, null);
        FrescoImageView mIvImg = view.findViewById(R.id.mIvImg);
        TextView mTvName = view.findViewById(R.id.mTvName);
        TextView mTvIntro = view.findViewById(R.id.mTvIntro);
        TextView mTvAccept = view.findViewById(R.id.mTvAccept);
        FrescoConfig.getController(mIvImg, familyCover);
        mTvName.setText(familyName);
        mTvIntro.setText(familyIntro);
        mTvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no family id there is nothing to apply to, so the dialog just closes.
                if (TextUtils.isEmpty(mFamilyId)) {
                    dismissAllowingStateLoss();
                    return;
                }
                // The button stays disabled for the rest of this dialog's life, because both
                // success and failure dismiss it; this stops repeated taps from sending more
                // applications.
                mTvAccept.setEnabled(false);
                TxUserControl.getInstance().applyJoinFamily(mFamilyId, familyName, -1, true, new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        // The loading dialog is shown only while the fragment is attached; the
                        // same guard in the other callbacks also skips the done call when
                        // detached.
                        if (mActivity == null || getActivity() == null) {
                            return;
                        }
                        BaseLoadingDialog.getInstance().showDoing(getActivity(), "", null);
                    }

                    @Override
                    public void requestSuccess(String code, String msg, Object request) {
                        if (mActivity == null || getActivity() == null) {
                            return;
                        }
                        BaseLoadingDialog.getInstance().done();
                        TxFamilyJoinModel joinModel = (TxFamilyJoinModel) request;
                        /**
                         * 家族状态：Y 表示在家族中，N 表示在家族外
                         */
                        if ("Y".equals(joinModel.getD().getFamily_status())) {
                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), joinModel.getD().getFamily_name()));
                            // The user is already in the family, so they are put straight into the
                            // family chat group.
                            JoinFamilyChatGroup(mFamilyId, familyCover, joinModel.getD().getFamily_name());
                        } else if ("N".equals(joinModel.getD().getFamily_status())) {
                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), joinModel.getD().getFamily_name()));
                            // The application was sent but the user is not yet in the family; the
                            // chat group is joined only when family_tourists_flg is "Y".
                            if ("Y".equals(joinModel.getD().getFamily_tourists_flg())) {
                                JoinFamilyChatGroup(mFamilyId, familyCover, joinModel.getD().getFamily_name());
                            }
                        }
                        // Runs after either status branch, so a status other than "Y" or "N"
                        // closes the dialog with no toast.
                        TxFamilyRecommendDialog.this.dismissAllowingStateLoss();

                    }

                    @Override
                    public void requestFail(String code, int errCode, String errMsg) {
                        if (mActivity == null || getActivity() == null) {
                            return;
                        }
                        BaseLoadingDialog.getInstance().done();
                        // The error dialog is attached to the activity, so it stays visible after
                        // this dialog is dismissed on the next line.
                        TxErrorDialogUtil.getInstance().showErrorDialog(getActivity(), errCode, errMsg);
                        dismissAllowingStateLoss();

                    }
                });

            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 76% of the display width, truncated; on a 1080px display that gives 820px.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.76);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance before showing it under the fixed tag "recommendFamily"; the
            // caller's tag is ignored, and exceptions are printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "recommendFamily");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入家族群聊
     *
     * @param familyId     家族id
     * @param familyAvatar 家族头像
     * @param familyName   家族名称
     */
    private void JoinFamilyChatGroup(final String familyId, final String familyAvatar, final String familyName) {
        // Any empty argument makes this method do nothing, so a family without a cover image never
        // opens the chat from here.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(familyAvatar) || TextUtils.isEmpty(familyName)) {
            return;
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                .params("family_id", familyId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        // A failed join still opens the chat when this family is the user's own
                        // family according to TxUserControl; otherwise only the server's error
                        // message is shown.
                        if (TxUserControl.getInstance().getMineFamilyId().equals(familyId)) {
                            TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                        } else {
                            TxToastUtils.showCenterToast(errMsg);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {
                        // On success, the chat screen opens for this family, built from the same
                        // id, avatar and name.
                        TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                    }
                });
    }

}
