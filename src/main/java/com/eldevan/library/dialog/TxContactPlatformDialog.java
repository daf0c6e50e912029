/*
 * Centered dialog fragment that shows two contact strings passed in its arguments, each with a
 * copy button, plus a button that closes it. newInstance stores the strings, and onCreate keeps
 * the host activity. onCreateDialog reads the arguments, wires the buttons and sizes the window
 * from that activity. The host must be a BaseActivity because onCreate casts it.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxUiUtils;

public class TxContactPlatformDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreate, before onCreateDialog uses it for copying and for measuring the window
     * width.
     */
    private BaseActivity mActivity;
    private TextView mTvWx,mTvQq;
    private String mWx,mQq;
    /**
     * @return a new TxContactPlatformDialog instance
     */
    public static TxContactPlatformDialog newInstance(String wx,String qq) {
        // The values go into the arguments bundle, which the fragment framework keeps across
        // recreation, rather than into fields.
        Bundle bundle = new Bundle();
        bundle.putString("wx", wx);
        bundle.putString("qq", qq);
        TxContactPlatformDialog dialog = new TxContactPlatformDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.tx_dialog_connact_platform, null);
        // The arguments are read each time the dialog is built, so a recreated fragment shows the
        // same values.
        mWx = getArguments().getString("wx");
        mQq = getArguments().getString("qq");

        mTvWx = view.findViewById(R.id.mTvWx);
        mTvWx.setText(mWx);
        mTvQq = view.findViewById(R.id.mTvQq);
        mTvQq.setText(mQq);
        view.findViewById(R.id.mTvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvCopyWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TxUiUtils.copy(mActivity,mWx);
            }
        });
        view.findViewById(R.id.mTvCopyQq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TxUiUtils.copy(mActivity,mQq);
            }
        });
        Dialog cardDialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        cardDialog.setCanceledOnTouchOutside(true);
        cardDialog.setContentView(view);
        Window cardWindow = cardDialog.getWindow();
        cardWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams cardLayout = cardWindow.getAttributes();
        // The width is 70% of the display width; for example, 1080 px gives 756.
        cardLayout.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        cardWindow.setAttributes(cardLayout);
        return cardDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any earlier commit of this fragment is removed before showing it again. The tag argument
        // is ignored in favour of a fixed tag. On any exception the stack trace is printed and
        // nothing is shown.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "registerFreeChat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
