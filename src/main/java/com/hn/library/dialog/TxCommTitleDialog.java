package com.hn.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.R;

/**
 * Dialog with a title, a content text and cancel/sure buttons (only sure when oneButton).
 * cancelable lets the Back key close it.
 */
public class TxCommTitleDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private OnClickDialogListener mListener;

    public static TxCommTitleDialog newInstance(String title, String content, boolean oneButton, boolean cancelable) {
        TxCommTitleDialog fragment = new TxCommTitleDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putBoolean("oneButton", oneButton);
        args.putBoolean("cancelable", cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    public TxCommTitleDialog setOnClickDialogListener(OnClickDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = View.inflate(requireActivity(), R.layout.tx_dialog_comm_title, null);
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        TextView mTvContent = view.findViewById(R.id.mTvContent);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        TextView mTvSure = view.findViewById(R.id.mTvSure);
        String title = args.getString("title");
        mTvTitle.setText(title);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvContent.setText(args.getString("content"));
        mTvCancel.setVisibility(args.getBoolean("oneButton") ? View.GONE : View.VISIBLE);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        final boolean cancelable = args.getBoolean("cancelable", true);
        Dialog dialog = new Dialog(requireActivity(), R.style.PXCenterDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.74);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v.getId() == R.id.mTvSure) {
                mListener.sureClick();
            } else {
                mListener.cancelClick();
            }
        }
        dismissAllowingStateLoss();
    }

    public interface OnClickDialogListener {
        void sureClick();

        void cancelClick();
    }
}
