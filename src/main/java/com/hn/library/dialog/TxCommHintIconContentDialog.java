/*
 * A centered single-action dialog fragment with an icon, content text, an action button and an
 * optional close icon. Its inputs travel in the fragment arguments and are read back in
 * onCreateDialog. The Back key is always consumed, so only the action button or the close icon
 * dismiss the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.R;

/**
 * 通用弹框
 * 默认带有2个 TextView 和 ImageView
 *
 */
public class TxCommHintIconContentDialog extends AppCompatDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Called only from the action button; it is not kept in the arguments, so it is absent after
     * the system recreates the fragment.
     */
    private OnExitListener listener;
    private Activity mActivity;





    /**
     * showClose only controls whether the close icon is visible.
     */
    public static TxCommHintIconContentDialog newInstance(String content,String hint,boolean showClose,int icon) {
        TxCommHintIconContentDialog fragment = new TxCommHintIconContentDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("icon", icon);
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
        // The fallback icon is used when the arguments have no "icon" entry; newInstance always
        // puts one.
        int icon = getArguments().getInt("icon", R.drawable.tx_icon_user_cancel_accont);
        boolean showClose = getArguments().getBoolean("showClose", false);


        View view = View.inflate(mActivity, R.layout.tx_dialog_comm_hint_icon_content, null);
        TextView mTvContent = view.findViewById(R.id.mTvContent);
        TextView mTvLook = view.findViewById(R.id.mTvLook);
        ImageView mIvClose = view.findViewById(R.id.mIvClose);
        ImageView mIvIcon = view.findViewById(R.id.mIvIcon);
        mTvLook.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mTvContent.setText(content);
        mTvLook.setText(hint);
        // The close icon is hidden unless showClose is true, so by default the action button is
        // the only way out.
        mIvClose.setVisibility(showClose?View.VISIBLE:View.GONE);
        mIvIcon.setImageResource(icon);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 74% of the display width, truncated. For example, a 1080 px display gives
        // 1080 × 0.74 = 799.2, so 799 px.
        lp.width = (int) ((mActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.74);//设置宽度
        window.setAttributes(lp);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    public TxCommHintIconContentDialog setOnExitListener(OnExitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The action button calls exit and then dismisses; the close icon dismisses without
        // calling the listener.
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
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            // Removes this fragment before adding it again, always under the tag
            // "commHintIconContent".
            super.show(fm, "commHintIconContent");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed, whatever the showClose setting.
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
