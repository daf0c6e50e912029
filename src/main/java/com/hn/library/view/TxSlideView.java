package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Broadcast bar: a tap calls click(), a swipe to the right narrows it (narrowGuide()) and a
 * swipe to the left opens it again (openGuide()).
 */
public class TxSlideView extends RelativeLayout {
    private SlideViewClick mSlideClick;
    private boolean mNarrow;
    private final GestureDetector mDetector;

    public interface SlideViewClick {
        void click();

        void narrowGuide();

        void openGuide();
    }

    public TxSlideView(Context context) {
        this(context, null);
    }

    public TxSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mSlideClick != null) {
                    mSlideClick.click();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mSlideClick == null || e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX > 0 && !mNarrow) {
                    mNarrow = true;
                    mSlideClick.narrowGuide();
                } else if (velocityX < 0 && mNarrow) {
                    mNarrow = false;
                    mSlideClick.openGuide();
                }
                return true;
            }
        });
    }

    public void setSlideClick(SlideViewClick slideClick) {
        mSlideClick = slideClick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
