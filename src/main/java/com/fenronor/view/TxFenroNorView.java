package com.fenronor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldevan.library.R;
import com.fenronor.entity.TxTurnDateModel;

import java.util.List;

/**
 * 幸运转盘：一圈 8 个奖品格，高亮沿顺时针跑动。startGame 开跑，tryToStop 告知停在哪一格，
 * 至少再跑一圈后逐渐减速停下，然后回调 onAnimationEnd。
 */
public class TxFenroNorView extends FrameLayout {

    private static final int[] ITEM_IDS = {R.id.mItem0, R.id.mItem1, R.id.mItem2, R.id.mItem3,
            R.id.mItem4, R.id.mItem5, R.id.mItem6, R.id.mItem7};
    private static final long FAST_INTERVAL = 60;
    private static final long SLOW_INTERVAL = 300;

    private final TxFenroNorItemView[] mItems = new TxFenroNorItemView[ITEM_IDS.length];
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LuckyMonkeyAnimationListener mListener;
    private boolean isGameRunning;
    private int mCurrentIndex;
    private int mStayIndex = -1;
    /**
     * 知道停止位置后还要走的格数；-1 表示还不知道停在哪
     */
    private int mStepsLeft = -1;

    public TxFenroNorView(Context context) {
        this(context, null);
    }

    public TxFenroNorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tx_layout_turn_panel, this);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            mItems[i] = findViewById(ITEM_IDS[i]);
        }
    }

    public void setGiftData(List<TxTurnDateModel.DBean.TurntableBean> data) {
        for (int i = 0; i < mItems.length && i < data.size(); i++) {
            mItems[i].setData(data.get(i));
        }
    }

    public void setGameListener(LuckyMonkeyAnimationListener listener) {
        mListener = listener;
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void startGame() {
        if (isGameRunning) {
            return;
        }
        isGameRunning = true;
        mStayIndex = -1;
        mStepsLeft = -1;
        mHandler.post(mStep);
    }

    /**
     * @param position 停在第几格（0-7）
     */
    public void tryToStop(int position) {
        if (!isGameRunning || position < 0 || position >= mItems.length) {
            return;
        }
        mStayIndex = position;
        // 再跑一整圈后到达目标格
        mStepsLeft = mItems.length + (position - mCurrentIndex + mItems.length) % mItems.length;
    }

    /**
     * 停止跑动并清掉高亮
     */
    public void reset() {
        mHandler.removeCallbacks(mStep);
        isGameRunning = false;
        for (TxFenroNorItemView item : mItems) {
            item.setFocus(false);
        }
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mItems[mCurrentIndex].setFocus(false);
            mCurrentIndex = (mCurrentIndex + 1) % mItems.length;
            mItems[mCurrentIndex].setFocus(true);
            if (mStepsLeft > 0) {
                mStepsLeft--;
            }
            if (mStepsLeft == 0 && mCurrentIndex == mStayIndex) {
                isGameRunning = false;
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
                return;
            }
            // 最后几格逐渐变慢
            long interval = mStepsLeft > 0 && mStepsLeft < 6 ? SLOW_INTERVAL - mStepsLeft * 40 : FAST_INTERVAL;
            mHandler.postDelayed(this, interval);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    public interface LuckyMonkeyAnimationListener {
        void onAnimationEnd();
    }
}
