package cn.nortetia.main.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.xg.shuimi.R;

/**
 * Shows the time left in a TextView. A null view is allowed and just skips the update.
 */
public class TxTextCountDownTimer extends CountDownTimer {

    private TextView mTvTime;


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param textView          The view that shows the remaining time.
     */
    public TxTextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTvTime = textView;
    }

    @Override
    public void onFinish() {
        if (mTvTime != null) {
            mTvTime.setText("00");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Below 60000 ms a fixed string replaces the count.
        if (millisUntilFinished < 1000 * 60) {
            if (mTvTime != null) {
                mTvTime.setText(TxUiUtils.getString(R.string.less_than_a_minute));
            }

        } else {
            // Passes whole seconds, so 125400 ms becomes 125 given to getMinute.
            String time = TxDateUtils.getMinute(millisUntilFinished / 1000);
            if (mTvTime != null) {
                mTvTime.setText(time + "");
            }

        }
    }
}
