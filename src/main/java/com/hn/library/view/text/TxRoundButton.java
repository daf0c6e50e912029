package com.hn.library.view.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button with fully rounded ends and a settable fill colour.
 */
public class TxRoundButton extends AppCompatTextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public TxRoundButton(Context context) {
        this(context, null);
    }

    public TxRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtnBackgroundColor(int color) {
        mBackground.setColor(color);
        mBackground.setCornerRadius(getHeight() / 2f);
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(h / 2f);
    }
}
