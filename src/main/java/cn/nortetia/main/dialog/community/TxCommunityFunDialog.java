/*
 * A bottom dialog that offers one action on a community post, either report or delete, plus a
 * cancel button. newInstance stores the choice as the "isReport" argument. onCreateDialog reads
 * that argument, binds the views, sets the matching label and builds a full-width dialog pinned to
 * the bottom of the screen. A tap on the action passes the same flag to the registered listener,
 * and either button then dismisses the dialog. onCreate must run first, because onCreateDialog
 * inflates and sizes the window with the activity that onCreate captures.
 */
package cn.nortetia.main.dialog.community;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxCommunityFunDialog extends AppCompatDialogFragment {
    /**
     * Host activity, cast in onCreate, so the dialog can only be added from a BaseActivity; any
     * other host throws ClassCastException there.
     */
    private BaseActivity mActivity;

    @BindView(R.id.mTvFun)
    TextView mTvFun;

    private Unbinder mUnbinder;
    /**
     * Replaced from the arguments in onCreateDialog, which also falls back to true when the key is
     * absent.
     */
    private boolean mIsReport = true;

    public static TxCommunityFunDialog newInstance(boolean isReport) {
        TxCommunityFunDialog dialog = new TxCommunityFunDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReport", isReport);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding happens only inside onCreateDialog, so mUnbinder can still be null here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_community_fun, null);
        mUnbinder = ButterKnife.bind(this, view);
        // getArguments() is non-null only when the instance came from newInstance; a dialog built
        // with the bare constructor fails here.
        mIsReport = getArguments().getBoolean("isReport", true);
        if (mIsReport) {
            mTvFun.setText(R.string.report_community);
        } else {
            mTvFun.setText(R.string.delete_community);
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置弹窗宽度占满屏幕
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width in pixels of the whole default display, so the sheet spans the screen edge to
        // edge.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void sureClick(boolean isReport);
    }

    public TxCommunityFunDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.mTvFun, R.id.mTvCancel})
    public void onViewClicked(View view) {
        // Only the action button notifies the listener; a cancel tap goes straight to the
        // dismissal below.
        if (view.getId() == R.id.mTvFun) {
            if (listener != null) {
                listener.sureClick(mIsReport);
            }
        }
        // The state-loss variant lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier add of this same instance is removed before showing again. The caller's
            // tag is ignored in favour of "communityFun", and any exception is printed and
            // swallowed, so a failed show is silent.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "communityFun");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
