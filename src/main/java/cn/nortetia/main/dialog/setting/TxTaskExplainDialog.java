/*
 * Shows a centered dialog that displays one string given at creation and closes when its content
 * area is tapped. The text travels through the fragment arguments, so an instance should come from
 * newInstance. onCreate caches the host activity, which onCreateDialog then uses to inflate the
 * layout and size the window.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxTaskExplainDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private TextView mTvContent;


    public static TxTaskExplainDialog newInstance(String content) {
        TxTaskExplainDialog fragment = new TxTaskExplainDialog();
        Bundle args = new Bundle();
        // Stored under "content", the key that onCreateDialog reads back.
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = View.inflate(mActivity, R.layout.tx_dialog_task_explain, null);
        mTvContent = (TextView) v.findViewById(R.id.mTvContent);
        mTvContent.setText(getArguments().getString("content"));
        v.findViewById(R.id.mLlContent).setOnClickListener(vv -> dismissAllowingStateLoss());


        // 布局初始化
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 70% of the display width, truncated to an int: a 1080-pixel-wide display gives
        // 756.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(lp);
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier commit of this instance is removed before showing again, and the tag
            // argument is ignored in favor of a fixed one. Exceptions are printed and swallowed,
            // so a failed show leaves no dialog and reports no error to the caller.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxTaskExplainDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
