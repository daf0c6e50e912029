/*
 * Plays an SVGA halo animation and hides it once calls to startAnimation stop arriving for two
 * seconds. Public calls only post messages to a handler on the context's main looper, so all view
 * changes happen on that thread. Each startAnimation cancels the pending stop and schedules a new
 * one, so repeated calls keep the halo playing; forceStop posts an immediate stop.
 */
package cn.nortetia.main.callUser.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

public class TxSpeakHaloAnimatorUtil {
    private Context mContext;
    private PortraitAnimationHandler mHandler;
    private SVGAImageView mSvga;
    private static final int MSG_START =  10009;
    //控制停止的消息
    private static final int MSG_FORCE_STOP = 10010;
    //控制停止的间隔：见上变量名，动画的统一播放间隔
    private static final int ANIM_DELAY = 2000;//动画的整体时长
    /**
     * Written both by startAnimation on the caller's thread and by the handler; it decides whether
     * a start message is posted or only the stop is rescheduled.
     */
    private boolean mIsRunning = false;//是否播放中

    public TxSpeakHaloAnimatorUtil(Context mContext, SVGAImageView mSvga) {
        this.mContext = mContext;
        this.mHandler = new PortraitAnimationHandler(mContext.getMainLooper());
        this.mSvga = mSvga;
    }

    public void forceStop() {

        mHandler.sendEmptyMessage(MSG_FORCE_STOP);
    }

    //总入口：根据当前的状态开启或者延时
    public void startAnimation() {
        // Cancelling the queued stop first is what extends playback: calls at 0 ms and 1500 ms
        // leave only the stop due at 3500 ms.
        mHandler.removeMessages(MSG_FORCE_STOP);
        //还未开始，则开启
        if (!mIsRunning) {
            mIsRunning = true;
            //先启动动画，再保持等待
            mHandler.sendEmptyMessage(MSG_START);
            mHandler.sendEmptyMessageDelayed(MSG_FORCE_STOP, ANIM_DELAY);
        } else {
            //已经开始，则开启延时计数
            mHandler.sendEmptyMessageDelayed(MSG_FORCE_STOP, ANIM_DELAY);
        }
    }

    private class PortraitAnimationHandler extends Handler {
        private PortraitAnimationHandler(Looper looper) {
            super(looper);
        }

        private void forceStop() {
            mIsRunning = false;
            if (null != mSvga) {
                mSvga.stopAnimation(true);
                mSvga.clearAnimation();
                mSvga.setVisibility(View.GONE);
            }
            // Drops any delayed stop still queued, so it cannot fire again after this stop.
            mHandler.removeMessages(MSG_FORCE_STOP);
        }

        //开始动画
        public void run() {
            mIsRunning = true;
            if (null != mSvga) {
                mSvga.setVisibility(View.VISIBLE);
                mSvga.startAnimation();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_FORCE_STOP) {
                forceStop();
            } else {
                // Any message other than the stop code starts playback.
                run();
            }
        }
    }

}
