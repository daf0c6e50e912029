package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

/**
 * Loading dialog: a spinner with an optional line of text (setTag).
 */
public class TxLoadingDialog extends Dialog {

    private final TextView mTvLoading;

    public TxLoadingDialog(Context context) {
        super(context, R.style.PXDialog);
        setContentView(R.layout.tx_dialog_loading);
        mTvLoading = (TextView) findViewById(R.id.mTvLoading);
        setCanceledOnTouchOutside(false);
        setTag(null);
    }

    /**
     * The text under the spinner; empty text hides the line.
     */
    public void setTag(String text) {
        mTvLoading.setText(text);
        mTvLoading.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
