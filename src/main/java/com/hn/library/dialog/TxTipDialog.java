package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.R;

/**
 * Short tip: an icon by type and a line of text. Built by Builder; BaseActivity dismisses it
 * after 2 s.
 */
public class TxTipDialog extends Dialog {

    public static final int ICON_TYPE_NOTHING = 0;
    public static final int ICON_TYPE_LOADING = 1;
    public static final int ICON_TYPE_SUCCESS = 2;
    public static final int ICON_TYPE_FAIL = 3;
    public static final int ICON_TYPE_INFO = 4;

    public TxTipDialog(Context context) {
        super(context, R.style.PXDialog);
    }

    public static class Builder {
        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public TxTipDialog create() {
            TxTipDialog dialog = new TxTipDialog(mContext);
            dialog.setContentView(R.layout.tx_dialog_tip);
            ImageView icon = (ImageView) dialog.findViewById(R.id.mIvTipIcon);
            ProgressBar loading = (ProgressBar) dialog.findViewById(R.id.mPbTipLoading);
            TextView word = (TextView) dialog.findViewById(R.id.mTvTipWord);
            loading.setVisibility(mIconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
            icon.setVisibility(View.VISIBLE);
            if (mIconType == ICON_TYPE_SUCCESS) {
                icon.setImageResource(R.drawable.tx_tip_success);
            } else if (mIconType == ICON_TYPE_FAIL) {
                icon.setImageResource(R.drawable.tx_tip_fail);
            } else if (mIconType == ICON_TYPE_INFO) {
                icon.setImageResource(R.drawable.tx_tip_info);
            } else {
                icon.setVisibility(View.GONE);
            }
            word.setText(mTipWord);
            word.setVisibility(TextUtils.isEmpty(mTipWord) ? View.GONE : View.VISIBLE);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
