/*
 * A dialog fragment with a title, content, a confirm button and a cancel button. newInstance packs
 * the texts and the Back-key setting into the fragment arguments, and onCreateDialog reads them
 * back to build a fixed-width centered dialog. Each button click is forwarded to an optional
 * OnClickListener, and then the fragment dismisses itself.
 */
package com.hn.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.R;
import com.hn.library.utils.TxDimenUtil;

public class TxCommChooseDialog extends AppCompatDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private OnClickListener listener;
    private Activity mActivity;

    private boolean mOnKeyBack = true;

    /**
     * 通用选择弹框
     */
    public static TxCommChooseDialog newInstance(String title, String content, String rightText, boolean mOnKeyBack) {
        TxCommChooseDialog fragment = new TxCommChooseDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("rightText", rightText);
        args.putBoolean("onKeyBack", mOnKeyBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity is captured here, and onCreateDialog, which runs later in the fragment
        // lifecycle, uses it to inflate and build the dialog.
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        String rightText = getArguments().getString("rightText");
        // Defaults to true when the argument is missing, which lets Back dismiss the dialog.
        mOnKeyBack = getArguments().getBoolean("onKeyBack", true);
        View view = View.inflate(mActivity, R.layout.tx_dialog_comm_choose, null);
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        TextView mTvContent = view.findViewById(R.id.mTvContent);
        TextView mTvSure = view.findViewById(R.id.mTvSure);
        TextView mTvCancel = view.findViewById(R.id.mTvCancel);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // rightText labels the confirm button; the cancel button keeps the text from its layout.
        mTvSure.setText(rightText);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 260 dp is converted to pixels for the window width.
        lp.width = TxDimenUtil.dp2px(getActivity(), 260);//设置宽度
        window.setAttributes(lp);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * The listener is a plain field and is not stored in the arguments, so a fragment recreated by
     * the system has no listener, and its clicks only dismiss.
     */
    public TxCommChooseDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSure) {
            if(listener != null){
                listener.sure();
            }
        }else if (v.getId() == R.id.mTvCancel) {
            if(listener != null){
                listener.exit();
            }
        }
        // Every click dismisses, and allowing state loss avoids an exception when the host state
        // has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With onKeyBack true this returns false, so Back follows the normal cancel path; with
            // onKeyBack false, Back is consumed.
            return !mOnKeyBack;
        }
        return false;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Removes this fragment before adding it again, always under the tag "commChoose" and
            // ignoring the tag argument; any exception is only printed.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fm, "commChoose");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    点击回调监听
     */
    public interface OnClickListener {

        void sure();

        void exit();

    }
}
