/*
 * Shows a centred prompt with two choices that a tap outside also cancels. The text passed to
 * newInstance is shown on mTvInviteCall, which is itself one of the choices; mTvCall is the other.
 * ButterKnife binds the views and the click method in onCreateDialog, and each choice calls its
 * listener method and then dismisses.
 */
package cn.nortetia.main.dialog.userhome;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxInviteCallHintDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private String mContent;
    /**
     * Holds the ButterKnife binding created in onCreateDialog.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.mTvInviteCall)
    TextView mTvInviteCall;
    @BindView(R.id.mTvCall)
    TextView mTvCall;

    public static TxInviteCallHintDialog newInstance(String content) {
        TxInviteCallHintDialog dialog = new TxInviteCallHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a BaseActivity; any other host throws a
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContent = getArguments().getString("content");

        @SuppressLint("InflateParams")
        View view = View.inflate(mActivity, R.layout.tx_dialog_invite_hint, null);
        // Binding has to happen before mTvInviteCall is used on the next line; it also connects
        // onViewClicked to both views.
        mUnbinder = ButterKnife.bind(this, view);

        mTvInviteCall.setText(mContent);

        @SuppressLint("RtlHardcoded") //弹窗样式
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // A tap outside the window cancels the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 65% of the display width, e.g. a 1080 px display gives 702 px.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.65);
        window.setAttributes(attributes);
        return dialog;
    }


    /**
     * Each case calls the listener if one is set and then dismisses with state loss allowed; other
     * ids do nothing.
     */
    @OnClick({R.id.mTvCall, R.id.mTvInviteCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCall:
                if (listener != null) {
                    listener.call();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mTvInviteCall:
                if (listener != null) {
                    listener.inviteCall();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }

    }


    private OnItemClickListener listener;

    //click的回调方法定义
    public interface OnItemClickListener {

        void call();
        void inviteCall();
    }

    public TxInviteCallHintDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

}
