/*
 * Shows an ongoing call as a small draggable overlay window, and tapping it returns the user to
 * the full call screen. One shared instance holds the WindowManager, its LayoutParams and the
 * inflated view. show adds the view, updateCallWindow and showHaveVideo change its content for the
 * current TxCallWindowType, and dismiss removes it. The other party's TXCloudVideoView is
 * exchanged with TxCallZegoController: prepareSurfaceView borrows the controller's view or creates
 * one, and dismiss hands the current one back. Dragging rewrites the LayoutParams offsets, and
 * releasing animates the window to the nearer side edge.
 */
package cn.nortetia.main.callUser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxCallWindowType;

import com.hn.library.utils.TxDimenUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xg.shuimi.R;

public class TxCallFloatWindow {
    private static final String TAG = "FloatWindow";
    private static final String CALL_TRACE_TAG = "CallMinTrace";

    /**
     * Created by the first getInstance call and never reset in this class, so the context captured
     * then is used for every later show.
     */
    private static TxCallFloatWindow instance;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    private Context context;


    private View mFloatView;
    private RelativeLayout mRlParent;
    private TextView mTvTime, mTvWait, mTvNoVideo, mTvCloseOtherFrame;

    /**
     * Kept after dismiss, so later calls still refer to the last surface that was used.
     */
    private TXCloudVideoView mTextureView;//对方的视频

    /**
     * Time of the last accepted tap in showCanClickTouch; taps within 1200 ms of it are ignored.
     */
    protected long mClickTime = 0;
    /**
     * Set when the window is shown and on each accepted click; onClick ignores taps within 1000 ms
     * of it, which also blocks taps right after the window appears.
     */
    private long mShowTime = 0;//展示时间
    private TxCallWindowType callType;//页面类型
    private String mZegoRoomId;
    /**
     * Read in a posted runnable after layout, because getWidth is 0 until then; it stays 0 if the
     * window is released before that runs.
     */
    private int mFloatViewWidth;
    private int screenWidth;

    public TxCallFloatWindow(Context context){
        this.context = context;
         windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        screenWidth = screenSize.x;//用于判断贴边吸附方向
    }

    /**
     * Double-checked lazy creation; the context argument matters only on the first call.
     */
    public static TxCallFloatWindow getInstance(Context context) {
        if (instance ==null) {
            synchronized (TxCallFloatWindow.class) {
                if (instance == null) {
                    instance = new TxCallFloatWindow(context);
                }
            }
        }
        return instance;
    }

    //房间id
    public String getmZegoRoomId() {
        return mZegoRoomId;
    }

    public void setmZegoRoomId(String mZegoRoomId) {
        this.mZegoRoomId = mZegoRoomId;
    }

    public void setCallType(TxCallWindowType type){
        callType = type;
    }


    public TxCallWindowType getCallType() {
        return callType;
    }

    /**
     * Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlays in place of
     * TYPE_SYSTEM_ALERT.
     */
    public int getSupportedWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    public synchronized void show() {

        // Repeated calls do nothing while a view is attached, so the window is never added twice.
        boolean alreadyShowing = mFloatView != null;
        trace("floatShow:start", "alreadyShowing=" + alreadyShowing + ",callType=" + callType);
        if (alreadyShowing) {
            return;
        }
        mShowTime = System.currentTimeMillis();
        // The params object survives dismiss, so a reshown window reappears at its last dragged or
        // snapped position; gravity is set only on first creation.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // With END|TOP gravity, x is the distance from the right edge and y from the top,
            // which is why the drag and snap code count x from the right.
            layoutParams.gravity = Gravity.END | Gravity.TOP;
        }

        layoutParams.width = TxDimenUtil.dp2px(context, 96);
        layoutParams.height = TxDimenUtil.dp2px(context,132);
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.type = getSupportedWindowType();
        // NOT_FOCUSABLE keeps key and input-method focus in the app underneath while the overlay
        // is up.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;


        mFloatView = LayoutInflater.from(context).inflate(R.layout.tx_float_call_video_layout, null);

        // addView throws when, for example, the overlay permission is missing; clearing mFloatView
        // keeps isShowing false so a later show can retry.
        try {
            if (mFloatView.getParent() != null) {
                ((ViewGroup)mFloatView.getParent()).removeView(mFloatView);
            }
            windowManager.addView(mFloatView, layoutParams);
        } catch (Exception e) {
            trace("floatShow:addFailed", String.valueOf(e));
            mFloatView = null;
            return;
        }
        mFloatView.post(new Runnable() {
            @Override
            public void run() {
                if (mFloatView != null) {
                    mFloatViewWidth = mFloatView.getWidth();
                }
            }
        });


        mRlParent = mFloatView.findViewById(R.id.mRlParent);
        mTvTime = mFloatView.findViewById(R.id.mTvTime);
        mTvWait = mFloatView.findViewById(R.id.mTvWait);
        mTvNoVideo = mFloatView.findViewById(R.id.mTvNoVideo);
        mTvCloseOtherFrame = mFloatView.findViewById(R.id.mTvCloseOtherFrame);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mShowTime < 1000) {
                    return;
                }
                mShowTime = System.currentTimeMillis();
                trace("floatShow:click", String.valueOf("callType=" + callType));
                // Hands off to answerPerformClick, which adds its own 1200 ms debounce on top of
                // the 1000 ms one above.
                answerPerformClick();
            }
        });
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // result turns true once the finger has moved more than 20 px; returning true then
            // consumes the events, so a drag does not also fire the click listener.
            boolean result = false;
            float startX, startY = 0;
            int left, top = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isShowing()) {
                    return result;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN returns false so the view still receives the press and can turn a
                        // short tap into a click; the finger and window start positions are kept
                        // for the deltas below.
                        result = false;
                        startX = event.getRawX();
                        startY = event.getRawY();
                        left = layoutParams.x;
                        top = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getRawX() - startX) > 20 || Math.abs(event.getRawY() - startY) > 20) {
                            result = true;
                        }
                        // Reversed because x counts from the right edge: a finger moving from rawX
                        // 500 to 560 gives deltaX -60, so x shrinks by 60 and the window moves 60
                        // px right, while y simply follows the finger.
                        int deltaX = (int)(startX - event.getRawX());
                        int x = left + deltaX;
                        int y = (int)(top + event.getRawY() - startY);

                        layoutParams.x = x;
                        layoutParams.y = y;

                        if (isShowing()) {
                            windowManager.updateViewLayout(mFloatView, layoutParams);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        if (isShowing()) {
                            smoothScrollToBorder();
                        }
                        break;
                }
                return result;
            }
        });
    }


    protected  boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1200) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }


    //悬浮窗口点击
    public void answerPerformClick() {
        if (context ==null || !isShowing()) {
            return;
        }
        if (!showCanClickTouch()) {
            return;
        }
        trace("floatAnswerPerformClick:start", "callType=" + callType + ",roomId=" + mZegoRoomId);
        // TxCallZegoController reopens the call screen for callType first; the overlay is removed
        // only afterwards, and dismiss then hands the video surface back.
        TxCallZegoController.getInstance().refreshCallReturnActivity();
        TxCallZegoController.getInstance().markResumeCallPageFromFloatWindow();
        TxCallZegoController.getInstance().resumeCallActivityFromFloat(context, callType);


        dismiss();
    }

    //更新悬浮窗显示
    public void updateCallWindow(String time) {
        if (!isShowing()) {
            return;
        }
        // Both waiting types show wait_answer on a white background and differ only in mTvWait's
        // selected state; VIDEOCALL switches to the video surface; VOICECALL shows the voice_call
        // label with black timer text; any other or null type changes nothing.
        if (callType == TxCallWindowType.VIDEOWAIT) {
            if (mTvWait != null) {
                mTvWait.setSelected(false);
                mTvWait.setVisibility(View.VISIBLE);
                mTvWait.setText(R.string.wait_answer);
            }
            if (mRlParent != null) {
                mRlParent.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_text_color_white));
            }
        } else if (callType == TxCallWindowType.VOICEWAIT) {
            if (mTvWait != null) {
                mTvWait.setSelected(true);
                mTvWait.setVisibility(View.VISIBLE);
                mTvWait.setText(R.string.wait_answer);
            }
            if (mRlParent != null) {
                mRlParent.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_text_color_white));
            }
        } else if (callType == TxCallWindowType.VIDEOCALL) {
            prepareSurfaceView();
        } else if (callType == TxCallWindowType.VOICECALL) {
            if (mTvWait != null) {
                mTvWait.setSelected(true);
                mTvWait.setVisibility(View.VISIBLE);
                mTvWait.setText(R.string.voice_call);
            }
            if (mRlParent != null) {
                mRlParent.setBackgroundColor(ContextCompat.getColor(context, R.color.comm_text_color_white));
            }
            if (mTvTime != null) {
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setTextColor(ContextCompat.getColor(context, R.color.comm_text_color_black));
            }
        }
    }

    //更新视频通话时间
    public void updateCallWindowTime(CharSequence time) {
        // Only sets text, and unlike updateCallWindow it runs even when the window is not showing,
        // since mTvTime keeps its last reference.
        if (mTvTime != null) {
            mTvTime.setText(time);
        }
    }

    /**
     * "Showing" means the view is inflated; only dismiss, or a failed add in show, clears it.
     */
    public boolean isShowing() {
        return mFloatView != null;
    }



    public void dismiss() {
        trace("floatDismiss:start", "callType=" + callType
                + ",hasTexture=" + (mTextureView != null)
                + ",isShowing=" + isShowing()
                + ",texture=" + describeTextureView(mTextureView));
        // The surface goes back to the controller before the window is removed, so the next
        // prepareSurfaceView reuses it; when nothing is shown, only this handoff runs.
        if (mTextureView != null) {
            TxCallZegoController.getInstance().setTextureView(mTextureView);
        }
        if (windowManager != null && mFloatView != null) {
            windowManager.removeView(mFloatView);
            mFloatView = null;
        }
        trace("floatDismiss:end", "callType=" + callType + ",isShowing=" + isShowing() + ",texture=" + describeTextureView(mTextureView));
    }

    private void prepareSurfaceView() {
        if (!isShowing()) {
            return;
        }
        if (mTvWait != null) {
            mTvWait.setVisibility(View.GONE);
        }
        if (mTvTime != null) {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setTextColor(ContextCompat.getColor(context, R.color.comm_text_color_white));
        }
        if (mTvNoVideo != null) {
            mTvNoVideo.setVisibility(View.GONE);
        }
        if (mTvCloseOtherFrame != null) {
            mTvCloseOtherFrame.setVisibility(View.GONE);
        }
        if (mRlParent == null) {
            mRlParent = mFloatView.findViewById(R.id.mRlParent);
        }

        // Clears every child of mRlParent, including a surface added by an earlier call, so
        // repeated calls from updateCallWindow and showHaveVideo leave a single surface in it.
        mRlParent.removeAllViews();
        // Reuses the controller's surface when there is one, so the call screen and the overlay
        // share the same TXCloudVideoView; otherwise a new one is created.
        if (TxCallZegoController.getInstance().getTextureView() == null ) {
            mTextureView = new TXCloudVideoView(context);
        } else {
            mTextureView =TxCallZegoController.getInstance().getTextureView();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRlParent.addView(mTextureView, 0, params);
        trace("floatPrepareSurfaceView", "callType=" + callType
                + ",texture=" + describeTextureView(mTextureView)
                + ",parentChildCount=" + (mRlParent != null ? mRlParent.getChildCount() : -1));
    }

    public void showHaveVideo(boolean haveVideo, boolean close) {
        if (!isShowing()) {
            return;
        }
        // close wins over haveVideo: the closed-frame notice shows whatever haveVideo is, and the
        // no-video text appears only when both are false.
        if (close) {
            if (mTvCloseOtherFrame != null) {
                mTvCloseOtherFrame.setVisibility(View.VISIBLE);
            }
        } else if (haveVideo) {
            prepareSurfaceView();
        } else {
            if (mTvNoVideo != null) {
                mTvNoVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void smoothScrollToBorder() {
        //吸附到屏幕左右边缘
        if (!isShowing()) {
            return;
        }
        // x counts from the right edge, so the window snaps to the right edge (x 0) when its
        // centre is on the right half, and to the left edge otherwise; with screenWidth 1080 and
        // width 288, target is 396, x 100 snaps to 0 and x 600 snaps to 792.
        int target = screenWidth / 2 - mFloatViewWidth / 2;
        int startX = layoutParams.x;
        int top = layoutParams.y;
        int endX = startX < target ? 0 : screenWidth - mFloatViewWidth;

        ValueAnimator va = ValueAnimator.ofInt(startX, endX);
        va.setDuration(100)
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animation keeps running after dismiss; this check stops it updating
                        // a removed view.
                        if (!isShowing()) {
                            return;
                        }
                        int currentValue = (int) animation.getAnimatedValue();
                        layoutParams.x = currentValue;
                        // y is re-applied from its value at release, so the 100 ms animation moves
                        // the window only horizontally.
                        layoutParams.y = top;
                        windowManager.updateViewLayout(mFloatView, layoutParams);
                    }
                });
        va.start();
    }

    private void trace(String stage, String detail) {
    }

    /**
     * Builds a one-line description for trace output: the surface's identity hash in hex, its
     * parent's class and hash, its visibility and its size.
     */
    private String describeTextureView(TXCloudVideoView textureView) {
        if (textureView == null) {
            return "textureView=null";
        }
        ViewParent parent = textureView.getParent();
        String parentText = parent == null ? "null"
                : parent.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(parent));
        return "textureView@" + Integer.toHexString(System.identityHashCode(textureView))
                + ",parent=" + parentText
                + ",visibility=" + textureView.getVisibility()
                + ",width=" + textureView.getWidth()
                + ",height=" + textureView.getHeight();
    }

}
