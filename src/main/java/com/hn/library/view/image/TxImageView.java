package com.hn.library.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The library's plain image view.
 */
public class TxImageView extends AppCompatImageView {

    public TxImageView(Context context) {
        super(context);
    }

    public TxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
