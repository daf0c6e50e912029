/*
 * Shows a centred violation notice that has no buttons and closes itself after a countdown. The
 * constructor sets the message and mIsHint, and both are kept across recreation through saved
 * state; mIsHint picks a 10-second or a 4-second TimeCount. Ticks write the remaining seconds into
 * mTvTime. When the countdown ends, the listener's sureClick runs only in the non-hint case, and
 * then the dialog dismisses. onKey consumes every key and outside touches are ignored, so the
 * timer closes the dialog, and onDismiss cancels the timer if the dialog goes earlier.
 */
package cn.nortetia.main.callUser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.utils.MyCountDownTimer;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

public class TxCallViolationHintDialog extends AppCompatDialogFragment implements DialogInterface.OnKeyListener {
    private static TxCallViolationHintDialog dialog;

    private Activity mActivity;
    private String mContent;
    private OnClickDialogListener listener;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvTime)
    TextView mTvTime;

    private Unbinder mUnbinder;
    /**
     * True is the default for both the no-argument constructor and a bundle missing the key, so an
     * unconfigured dialog takes the 10-second path with no callback.
     */
    private boolean mIsHint = true;

    public TxCallViolationHintDialog() {
    }

    public TxCallViolationHintDialog(String content, boolean isHint) {
        this.mContent = content;
        mIsHint = isHint;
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
        if (savedInstanceState != null) {
            mContent = savedInstanceState.getString("content");
            // Falls back to true when the key is absent.
            mIsHint = savedInstanceState.getBoolean("isHint", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", mContent);
        outState.putBoolean("isHint", mIsHint);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.tx_dialog_call_violation_hint, null);
        mUnbinder = ButterKnife.bind(this, layout);
        mTvContent.setText(mContent);
        // The starting label reads "10s" in both modes, so a 4-second countdown shows "10s" until
        // the first tick.
        mTvTime.setText("10s");
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = TxDimenUtil.dp2px(mActivity, 264);
        dialogWindow.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        // true gives 10000 ms and false gives 4000 ms, each ticking every 1000 ms.
        mTimeCount = new TimeCount(mIsHint ? 10000 : 4000, 1000);
        mTimeCount.start();
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "violationHint");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface OnClickDialogListener {
        void sureClick();
    }

    private TimeCount mTimeCount;

    class TimeCount extends MyCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvTime != null) {
                // Tick labels are in parentheses: 3400 ms left becomes "(3s)" after integer
                // division. The start and finish labels have no parentheses.
                mTvTime.setText(String.format("(%1ss)", millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (mTvTime != null) {
                mTvTime.setText("0s");
            }
            if (mTimeCount != null) {
                mTimeCount = null;
            }
            if (listener != null && !mIsHint) {
                listener.sureClick();
            }
            if (isAdded() || isShowing()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
