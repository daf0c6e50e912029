/*
 * Shows a centered two-button prompt with no input. The right button calls WxSureListener.sure and
 * then dismisses, while the left button only dismisses. The dialog holds only the listener and the
 * host activity, which is cached in onCreate and used in onCreateDialog to inflate and size the
 * window.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxEditWxHintDialog extends AppCompatDialogFragment {

    /**
     * The listener may be null; the right button still dismisses in that case.
     */
    private WxSureListener listener;

    public TxEditWxHintDialog setListener(WxSureListener listener) {
        this.listener = listener;
        return this;
    }

    private BaseActivity mActivity;

    public static TxEditWxHintDialog newInstance() {
        Bundle bundle = new Bundle();
        TxEditWxHintDialog fragment = new TxEditWxHintDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires a BaseActivity host and must run before onCreateDialog, which uses
        // the field.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_edit_wx_hint, null);

        view.findViewById(R.id.mTvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, while the fragment is still attached.
                if (listener != null) {
                    listener.sure();
                }
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.mTvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 在如果要对布局进行设置就需要调用 getAttributes 方法获取已有属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 75% of the display, for example 1080 px gives 810 px.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        window.setAttributes(attributes);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any existing instance is removed before showing under the fixed tag
            // "TxEditWxHintDialog". Failures are printed, not thrown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "TxEditWxHintDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WxSureListener {
        void sure();
    }
}
