/*
 * Shows a full-width dialog at the bottom of the screen with action entries and reports the tapped
 * entry through OnItemClickListener as four boolean flags, then dismisses itself. newInstance
 * stores whether the mTvAt entry is visible. onCreateDialog inflates the layout, binds views
 * through ButterKnife and applies that flag, and onDestroyView releases the binding.
 * setOnItemClickListener returns the dialog, so it can be chained before show.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxMessagePublicChatFunDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.mTvAt)
    TextView mTvAt;
    private OnItemClickListener listener;

    public static TxMessagePublicChatFunDialog newInstance(boolean isShowAt) {
        TxMessagePublicChatFunDialog dialog = new TxMessagePublicChatFunDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAt", isShowAt);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set only in onCreateDialog, so this null check covers a view destroyed
        // before any dialog was built.
        if (mUnbinder != null)mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_public_chat_fun, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The entry is hidden when the flag is absent, but the argument bundle itself must exist,
        // so the dialog has to come from newInstance.
        if (getArguments().getBoolean("showAt", false)){
            mTvAt.setVisibility(View.VISIBLE);
        }else {
            mTvAt.setVisibility(View.GONE);
        }
        mTvAt.setText("@TA");
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // params.width is the full display width in pixels, so the dialog spans from edge to edge.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.width = width;
        window.setAttributes(params);
        return dialog;
    }


    public TxMessagePublicChatFunDialog setOnItemClickListener(OnItemClickListener l) {
        listener = l;
        return this;
    }

    @OnClick({R.id.mTvChat, R.id.mTvLookHome, R.id.mTvGift, R.id.mTvAt, R.id.mTvCancel})
    public void onViewClicked(View view) {
        // Flags are passed in the order at, home, chat, gift. mTvLookHome sets both home and chat
        // to true, so a listener must check home before chat to tell the two taps apart.
        switch (view.getId()) {
            case R.id.mTvAt:
                if (listener != null){
                    listener.sureClick(true, false, false, false);
                }
                break;
            case R.id.mTvChat:
                if (listener != null){
                    listener.sureClick(false, false, true, false);
                }
                break;
            case R.id.mTvLookHome:
                if (listener != null){
                    listener.sureClick(false, true, true, false);
                }
                break;
            case R.id.mTvGift:
                if (listener != null){
                    listener.sureClick(false, false, false, true);
                }
                break;
        }
        // mTvCancel has no case, and a null listener skips the callback; either way the dialog
        // still closes.
        dismissAllowingStateLoss();
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this instance, then shows it under the fixed tag
            // publicChatFun whatever tag is passed; exceptions are printed, not thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "publicChatFun");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets exactly one true flag per tap, except the home entry, which arrives together with chat.
     */
    public interface OnItemClickListener {
        void sureClick(boolean at, boolean home, boolean chat, boolean gift);
    }
}
