package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Touch layer over a video: a single tap plays or pauses, a double tap likes.
 */
public class TxVideoLikeView extends RelativeLayout {
    private OnPlayAndLikeListener mListener;
    private final GestureDetector mDetector;

    public interface OnPlayAndLikeListener {
        void onPlayListener();

        void onLikeListener();
    }

    public TxVideoLikeView(Context context) {
        this(context, null);
    }

    public TxVideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onPlayListener();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onLikeListener();
                }
                return true;
            }
        });
    }

    public void setOnPlayAndLikeListener(OnPlayAndLikeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
