/*
 * Shows a centred, fixed-width dialog with one text message and an acknowledge button. The message
 * comes from the one-argument constructor, is written to saved state and restored in onCreate,
 * then set on mTvContent in onCreateDialog after ButterKnife binds the layout. The button calls
 * the listener's sureClick and dismisses. Touching outside also closes the dialog, and back keys
 * are not intercepted, so those paths close it without the callback.
 */
package cn.nortetia.main.callUser.dialog;

import android.app.Activity;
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

import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

public class TxCallHintOtherDialog extends AppCompatDialogFragment {
    private static TxCallHintOtherDialog dialog;

    private Activity mActivity;
    private String mContent;
    private OnClickDialogListener mListener;
    @BindView(R.id.mTvContent)
    TextView mTvContent;

    private Unbinder mUnbinder;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, which is why
     * mContent is restored from the bundle in onCreate.
     */
    public TxCallHintOtherDialog() {
    }

    /**
     * The text is kept in this field, and in the saved state when the fragment is recreated, and is
     * read in onCreateDialog.
     */
    public TxCallHintOtherDialog(String content) {
        this.mContent = content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = getActivity();
        // Only a recreated fragment receives a bundle here. A first show keeps the value set by
        // the constructor.
        if (savedInstanceState != null) {
            mContent = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", mContent);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.tx_dialog_call_hint_other, null);
        mUnbinder = ButterKnife.bind(this, layout);
        // The text is read once when the dialog is built, so changing mContent afterwards does not
        // update the view. A null mContent leaves the view empty.
        mTvContent.setText(mContent);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = TxDimenUtil.dp2px(mActivity, 264);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The caller's tag is ignored in favour of a fixed one. The fragment is removed first, and any
     * exception is printed rather than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "callHintOther");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mTvIKnow)
    public void onViewClicked() {
        if (mListener != null) {
            mListener.sureClick();
        }
        dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Returns this, so the call can be chained after the constructor and before show.
     */
    public TxCallHintOtherDialog setOnClickDialogListener(OnClickDialogListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnClickDialogListener {
        void sureClick();
    }
}
