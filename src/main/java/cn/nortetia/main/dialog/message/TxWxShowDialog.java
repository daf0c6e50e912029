/*
 * Shows another user's name and WeChat code in a centered dialog, with a copy button, a close
 * button and a risk notice from app config. newInstance puts the name and code into the arguments.
 * onCreateDialog binds the views with ButterKnife, fills them and attaches plain click listeners
 * instead of @OnClick handlers. onDestroy releases the binding.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxWxShowDialog extends AppCompatDialogFragment {

    @BindView(R.id.mTvWx)
    TextView mTvWx;
    @BindView(R.id.mIvCopy)
    ImageView mIvCopy;
    @BindView(R.id.mTvKnow)
    TextView mTvKnow;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvRisk)
    TextView mTvRisk;
    private BaseActivity mActivity;
    private Unbinder mUnbinder;

    /**
     * Both values go into the arguments so they survive fragment re-creation.
     */
    public static TxWxShowDialog newInstance(String name, String code) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("code", code);
        TxWxShowDialog fragment = new TxWxShowDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_show_wx, null);
        mUnbinder = ButterKnife.bind(this, view);
        mTvName.setText(getArguments().getString("name"));
        mTvWx.setText(getArguments().getString("code"));
        mTvRisk.setText(TxAppConfigUtil.getInstance().getWeChatRisk());
        // Copies what mTvWx currently shows, which is the code argument set above.
        mIvCopy.setOnClickListener(v -> {
            TxUiUtils.copy(mActivity, mTvWx.getText().toString());
        });
        // The close button dismisses with state loss allowed, so a tap after the host has saved
        // its state does not throw.
        mTvKnow.setOnClickListener(v -> dismissAllowingStateLoss());

        final Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 70 percent of the display width, truncated; a 1080-pixel display gives 756.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.70d);
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Removes this instance before super.show adds it under a fixed tag; exceptions are
        // printed only.
        try {
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.remove(this).commitAllowingStateLoss();
            super.show(fm, "TxWxShowDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
