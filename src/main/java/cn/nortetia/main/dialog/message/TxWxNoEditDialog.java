/*
 * Shows a centered dialog that tells the user which level is needed to see another user's WeChat.
 * Its one button does different things depending on whether the caller allowed an invite.
 * newInstance stores the other user's id, both levels and the canInvite flag in the arguments.
 * onCreateDialog copies the id and flag into fields and wires the button. When inviting is
 * allowed, the button posts a chat message of type wechat to that user and closes only on success;
 * otherwise it shows a toast naming the level needed to invite.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

public class TxWxNoEditDialog extends AppCompatDialogFragment {

    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    /**
     * Recipient id for the invite message, filled from the "uId" argument in onCreateDialog.
     */
    private String mUid="";
    /**
     * Copy of the canInvite argument; it decides which branch the button takes.
     */
    private boolean mInvite=false;
    public static TxWxNoEditDialog newInstance(String uid,int inviteLevel, int requestLevel,boolean canInvite) {
        Bundle args = new Bundle();
        args.putString("uId", uid);
        args.putInt("inviteLevel", inviteLevel);
        args.putInt("requestLevel", requestLevel);
        args.putBoolean("canInvite", canInvite);
        TxWxNoEditDialog fragment = new TxWxNoEditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_no_edit_wx, null);
        // This class declares no bound fields, but the returned Unbinder is kept so onDestroy can
        // release it.
        mUnbinder = ButterKnife.bind(this, view);
        mUid = getArguments().getString("uId");
        mInvite = getArguments().getBoolean("canInvite");
        TextView textView = view.findViewById(R.id.mTvHint);
        // Example: requestLevel 4 is inserted as the string "4" into look_request_level.
        textView.setText(String.format(TxUiUtils.getString(R.string.look_request_level), getArguments().getInt("requestLevel") + ""));
        view.findViewById(R.id.mTvKnow).setOnClickListener(v -> {
            // Sends a multipart POST to /user/message/send with the recipient id, client_send 0, a
            // fixed invite text and msgType wechat; each click sends a new request.
            if (mInvite){
                ((PostRequest<BaseResponseModel>) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/send"))
                        .params("to_user_id",mUid)
                        .params("client_send", 0)
                        .params("content", "【邀请填写微信】")
                        .params("msgType", "wechat")
                        .isMultipart(true))
                        .execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel result, String resultMsg) {
                                // Dismisses only after the server confirms, so a failed send
                                // leaves the dialog open for another try.
                                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.the_invitation_was_successful));
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onRequestFailure(int code, String msg) {
                                // Shows the server's message unchanged and leaves the dialog up.
                                TxToastUtils.showCenterToast(msg);
                            }
                        });
            }else {
                // Example: inviteLevel 6 fills you_can_invite with "6".
                TxToastUtils.showCenterToast(String.format(getString(R.string.you_can_invite),getArguments().getInt("inviteLevel")+""));
            }
        });
        final Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 75 percent of the display width, truncated; a 1080-pixel display gives 810.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.75d);
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Queues removal of this instance before the add from super.show, and the two run in
        // order; failures are printed, not thrown.
        try {
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.remove(this).commitAllowingStateLoss();
            super.show(fm, "TxWxNoEditDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
