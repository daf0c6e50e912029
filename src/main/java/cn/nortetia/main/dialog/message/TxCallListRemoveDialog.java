/*
 * Shows a centered confirmation dialog with a close icon and a confirm button. The confirm button
 * calls the listener set through setRemoveListener, if there is one, and both buttons dismiss the
 * dialog. The window takes 80% of the display width and is cancelled by a touch outside it.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxCallListRemoveDialog extends AppCompatDialogFragment {

    /**
     * Cast in onCreate, so the host activity must be a BaseActivity or a ClassCastException is
     * thrown.
     */
    private BaseActivity mActivity;
    /**
     * Kept only in this instance and not in the arguments, so it is not restored if the framework
     * recreates the fragment; set it after newInstance and before show.
     */
    private CallListRemoveListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (BaseActivity) getActivity();
    }

    public static TxCallListRemoveDialog newInstance() {
        Bundle args = new Bundle();
        TxCallListRemoveDialog fragment = new TxCallListRemoveDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //创建dialog
        View contentView = View.inflate(mActivity, R.layout.tx_dialog_remove_call_list, null);
        contentView.findViewById(R.id.mIvClose).setOnClickListener(v -> dismissAllowingStateLoss());
        contentView.findViewById(R.id.mTvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirming simply closes the dialog.
                if (listener != null) {
                    listener.remove();
                }
                dismissAllowingStateLoss();
            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        win.setAttributes(attributes);
        return dialog;
    }

    /**
     * Returns this so it can be chained, as in newInstance().setRemoveListener(l).show(manager,
     * tag).
     */
    public TxCallListRemoveDialog setRemoveListener(CallListRemoveListener listener) {
        this.listener = listener;

        return this;
    }

    public interface CallListRemoveListener {
        void remove();
    }

    /**
     * Removes any earlier instance of this fragment, then shows under the fixed tag
     * "TxCallListRemoveDialog" whatever tag is passed; exceptions are printed, not rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "TxCallListRemoveDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
