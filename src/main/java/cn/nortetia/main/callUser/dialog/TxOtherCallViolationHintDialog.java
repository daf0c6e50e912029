/*
 * Shows a centred notice with a message and a close button, and dismisses it when a countdown of
 * blackMaxTime milliseconds ends. The message and the duration come from the two-argument
 * constructor and survive recreation through saved state under "content" and "maxTime".
 * onCreateDialog binds the layout, sets the text, sizes the window and starts TimeCount, which
 * shows no ticks and only dismisses on finish. No key listener or outside-touch setting is
 * applied, so the dialog keeps the Dialog defaults for back and outside touches. onDismiss cancels
 * the timer when the dialog closes first.
 */
package cn.nortetia.main.callUser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.hn.library.utils.MyCountDownTimer;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

public class TxOtherCallViolationHintDialog extends AppCompatDialogFragment{
    private Activity mActivity;
    private String mContent;
    /**
     * Countdown length in milliseconds, passed straight to TimeCount.
     */
    private long blackMaxTime;
    @BindView(R.id.mTvContent)
    TextView mTvContent;

    private Unbinder mUnbinder;

    public TxOtherCallViolationHintDialog() {
    }

    public TxOtherCallViolationHintDialog(String content,long maxTime) {
        this.mContent = content;
        this.blackMaxTime = maxTime;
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
            // getLong returns 0 when the key is missing, which gives a zero-length countdown.
            blackMaxTime = savedInstanceState.getLong("maxTime");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", mContent);
        outState.putLong("maxTime", blackMaxTime);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = View.inflate(mActivity, R.layout.tx_dialog_other_call_violation_hint, null);
        mUnbinder = ButterKnife.bind(this, layout);
        mTvContent.setText(mContent);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = TxDimenUtil.dp2px(mActivity, 264);
        dialogWindow.setAttributes(params);
        // The duration is blackMaxTime with 1000 ms ticks. The no-argument constructor leaves it
        // at 0.
        mTimeCount = new TimeCount(blackMaxTime, 1000);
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
            super.show(manager, "otherViolationHint");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivClose})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.ivClose:
                dismissAllowingStateLoss();
                break;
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

    private TxOtherCallViolationHintDialog.TimeCount mTimeCount;

    class TimeCount extends MyCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mTimeCount != null) {
                mTimeCount = null;
            }

            if (isAdded() || isShowing()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
