package com.hn.library.view.text;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Fixed-length code field (the layout's maxLength, else 6) that reports its text after each edit.
 */
public class TxPwdEditText extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;
    private OnTextChangeListener mOnTextChangeListener;

    public interface OnTextChangeListener {
        void onTextChange(String s);
    }

    public TxPwdEditText(Context context) {
        this(context, null);
    }

    public TxPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getTextLengthFilter() == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    private InputFilter.LengthFilter getTextLengthFilter() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return (InputFilter.LengthFilter) filter;
            }
        }
        return null;
    }

    public int getTextLength() {
        InputFilter.LengthFilter filter = getTextLengthFilter();
        return filter == null ? DEFAULT_LENGTH : filter.getMax();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }
}
