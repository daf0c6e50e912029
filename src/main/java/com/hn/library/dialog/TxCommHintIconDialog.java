/*
 * A centered single-action dialog fragment with a title, content text, an action button and an
 * optional close icon. Two factories write the same argument keys, and onCreateDialog reads them
 * to style and size the dialog. Clicking the action button calls the exit listener, and every
 * click dismisses the fragment. Back is always consumed.
 */
package com.hn.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.R;

public class TxCommHintIconDialog extends AppCompatDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private OnExitListener listener;
    private Activity mActivity;

    /**
     *
     * @param content 显示的 主要内容
     * @param hint  底部按牛钮显示的内容
     */
    public static TxCommHintIconDialog newInstance(String content,String hint) {
        TxCommHintIconDialog fragment = new TxCommHintIconDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        // The short form stores an empty title, and empty titles are skipped below, so the title
        // text from the layout stays.
        args.putString("title", "");
        args.putString("hint", hint);
        args.putBoolean("showClose",false);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * showClose shows the close icon and switches to smaller text; it
     * does not affect the Back key.
     */
    public static TxCommHintIconDialog newInstance(String title,String content,String hint,boolean showClose) {
        TxCommHintIconDialog fragment = new TxCommHintIconDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("hint", hint);
        args.putBoolean("showClose",showClose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        String content = getArguments().getString("content");
        String hint = getArguments().getString("hint");
        String title = getArguments().getString("title");
        boolean showClose = getArguments().getBoolean("showClose", false);
        View view = View.inflate(mActivity, R.layout.tx_dialog_comm_hint_icon, null);
        TextView mTvContent = view.findViewById(R.id.mTvContent);
        TextView mTvLook = view.findViewById(R.id.mTvLook);
        TextView mTvTitle = view.findViewById(R.id.mTvTitle);
        ImageView mIvClose = view.findViewById(R.id.mIvClose);
        mTvLook.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mTvContent.setText(content);
        mTvLook.setText(hint);
        mIvClose.setVisibility(showClose?View.VISIBLE:View.GONE);
        // With the close icon shown, the title changes to 14 sp at normal weight and the content
        // to 12 sp; setTextSize(float) uses sp units.
        if(showClose){
            mTvTitle.setTextSize(14);
            mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvContent.setTextSize(12);
        }
        // A null or empty title leaves the title text from the layout in place.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 74% of the display width, truncated to whole pixels, the same width as the icon-content
        // dialog.
        lp.width = (int) ((mActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.74);//设置宽度
        window.setAttributes(lp);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * The listener is not stored in the arguments, so a fragment recreated by the system has none,
     * and the action button then only dismisses.
     */
    public TxCommHintIconDialog setOnExitListener(OnExitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The action button calls exit before dismissing; the close icon only dismisses.
        if (v.getId() == R.id.mTvLook) {
            if(listener != null){
                listener.exit();
            }
        }else if(v.getId() == R.id.mIvClose){

        }
        dismissAllowingStateLoss();
    }



    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Removes this fragment before adding it again, always under the tag "commHint" and
            // ignoring the tag argument; exceptions are only printed.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fm, "commHint");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed unconditionally; showClose does not change this.
            return true;
        }
        return false;
    }

    /*
    点击退出回调监听
     */
    public interface OnExitListener {
        void exit();
    }
}
