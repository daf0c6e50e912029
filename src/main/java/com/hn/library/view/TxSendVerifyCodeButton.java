package com.hn.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button: after a code is sent it counts down 60 seconds, showing the seconds left
 * and staying disabled, then shows its own text again.
 */
public class TxSendVerifyCodeButton extends AppCompatTextView {
    private static final long COUNT_DOWN_MILLIS = 60_000L;
    private CharSequence mNormalText;
    private CountDownTimer mTimer;
    private boolean mIsStart;
    private boolean mEnble = true;

    public TxSendVerifyCodeButton(Context context) {
        super(context);
    }

    public TxSendVerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the countdown is running.
     */
    public boolean getIsStart() {
        return mIsStart;
    }

    /**
     * Enables or disables the button; while counting down it stays disabled.
     */
    public void setEnble(boolean enable) {
        mEnble = enable;
        if (!mIsStart) {
            setEnabled(enable);
        }
    }

    public void startCountDownTimer() {
        if (mIsStart) {
            return;
        }
        mIsStart = true;
        mNormalText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDownTimer();
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mIsStart) {
            mIsStart = false;
            setText(mNormalText);
            setEnabled(mEnble);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDownTimer();
    }
}
