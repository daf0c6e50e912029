package com.hn.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of the main screen's bottom bar (icon and title laid out in the layout). Selecting it
 * selects its children, so their selector drawables and colours follow; an unread count above
 * zero is drawn as a red badge at the top right (99+ beyond 99).
 */
public class TxHomeTabLayout extends LinearLayout {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mUnreadNum;

    public TxHomeTabLayout(Context context) {
        this(context, null);
    }

    public TxHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnreadNum(long num) {
        mUnreadNum = num;
        invalidate();
    }

    public long getUnreadNum() {
        return mUnreadNum;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mUnreadNum <= 0) {
            return;
        }
        String text = mUnreadNum > 99 ? "99+" : String.valueOf(mUnreadNum);
        float radius = mTextPaint.getTextSize();
        float width = Math.max(radius * 2, mTextPaint.measureText(text) + radius);
        float cx = getWidth() / 2f + radius * 1.5f;
        float cy = radius;
        canvas.drawRoundRect(cx - width / 2, cy - radius, cx + width / 2, cy + radius, radius, radius, mBadgePaint);
        canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
