/*
 * Shows a centred, fixed-width hint dialog with a recharge button, a cancel button and a 60-second
 * countdown label. onCreateDialog inflates the layout, binds views through ButterKnife, sizes the
 * window and starts TimeCount. Each tick rewrites mTvTime, and when the countdown ends the
 * listener's sureClick runs and the dialog closes. The recharge button reports rechargeClick, and
 * both buttons then dismiss. onDismiss cancels any timer still held, and onKey swallows every key;
 * with outside touches disabled, only the buttons or the timer close the dialog.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.utils.MyCountDownTimer;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

public class TxCallCoinEnoughHintMeDialog extends AppCompatDialogFragment implements DialogInterface.OnKeyListener {
    private static TxCallCoinEnoughHintMeDialog dialog;

    /**
     * Host activity, captured in onCreate, which runs before onCreateDialog, and used there as the
     * context for inflating the layout and building the dialog.
     */
    private Activity mActivity;
    private OnClickDialogListener listener;
    @BindView(R.id.mTvTime)
    TextView mTvTime;

    private Unbinder mUnbinder;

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
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.tx_dialog_call_coin_enough_hint_me, null);
        mUnbinder = ButterKnife.bind(this, layout);
        // "%1ss" prints the first argument followed by a literal s, so 60 shows as "60s" before
        // the first tick arrives.
        mTvTime.setText(String.format("%1ss", 60));
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = TxDimenUtil.dp2px(mActivity, 264);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        // 60000 ms in total with a tick every 1000 ms, matching the "60s" label set above.
        mTimeCount = new TimeCount(60000, 1000);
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
            super.show(manager, "callCoinEnoughHintMe");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mTvRecharge, R.id.mTvCancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mTvRecharge) {
            if (listener != null) {
                listener.rechargeClick();
            }
        }
        dismissAllowingStateLoss();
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
        void rechargeClick();

        /**
         * Called only from TimeCount.onFinish, when the countdown runs out.
         */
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
                mTvTime.setText(String.format("%1ss", millisUntilFinished / 1000));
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
            if (listener != null) {
                listener.sureClick();
            }
            if (isAdded() || isShowing()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
