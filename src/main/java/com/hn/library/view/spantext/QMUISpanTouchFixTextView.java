package com.hn.library.view.spantext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose QMUITouchableSpans are pressed and clicked by touch, while touches outside the
 * spans behave as on a plain view (or, with needForceEventToParent, go to the parent).
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean mSpanTouchEnabled;
    private boolean mNeedForceEventToParent;
    private QMUITouchableSpan mPressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns on touch handling of the text's spans.
     */
    public void setMovementMethodDefault() {
        mSpanTouchEnabled = true;
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        mNeedForceEventToParent = needForceEventToParent;
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    private QMUITouchableSpan findSpan(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        QMUITouchableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, QMUITouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSpanTouchEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPressedSpan = findSpan(event);
                    if (mPressedSpan != null) {
                        mPressedSpan.setPressed(true);
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPressedSpan != null) {
                        if (findSpan(event) != mPressedSpan) {
                            mPressedSpan.setPressed(false);
                            mPressedSpan = null;
                            invalidate();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mPressedSpan != null) {
                        QMUITouchableSpan span = mPressedSpan;
                        span.setPressed(false);
                        mPressedSpan = null;
                        invalidate();
                        span.onClick(this);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mPressedSpan != null) {
                        mPressedSpan.setPressed(false);
                        mPressedSpan = null;
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
        if (mNeedForceEventToParent) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
