package com.hn.library.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left, top or right drawable is set from a resource id (0 clears it).
 */
public class TxSkinTextView extends AppCompatTextView {

    public TxSkinTextView(Context context) {
        super(context);
    }

    public TxSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTopDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setRightDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
