package com.hn.library.view.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.view.TxSendVerifyCodeButton;

/**
 * Enables the button once every field has text; the send-code button, if given, once the first
 * field (the phone) has text.
 */
public class TxButtonTextWatcher implements TextWatcher {
    private final TextView mButton;
    private final TxSendVerifyCodeButton mCodeButton;
    private final EditText[] mEditTexts;

    public TxButtonTextWatcher(TextView button, EditText... editTexts) {
        this(button, null, editTexts);
    }

    public TxButtonTextWatcher(TextView button, TxSendVerifyCodeButton codeButton, EditText... editTexts) {
        mButton = button;
        mCodeButton = codeButton;
        mEditTexts = editTexts;
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean allFilled = true;
        for (EditText et : mEditTexts) {
            if (et == null || TextUtils.isEmpty(et.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        if (mButton != null) {
            mButton.setEnabled(allFilled);
        }
        if (mCodeButton != null && mEditTexts.length > 0 && mEditTexts[0] != null) {
            mCodeButton.setEnble(!TextUtils.isEmpty(mEditTexts[0].getText().toString().trim()));
        }
    }
}
