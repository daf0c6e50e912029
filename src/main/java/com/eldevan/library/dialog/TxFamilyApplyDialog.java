/*
 * Centered confirm dialog for handling a family application. The "type" argument decides which
 * content it shows: TYPE_PASS shows the pass content, and every other value shows the refusal
 * text. Both buttons report that same type to the listener and then dismiss, so one listener can
 * handle both kinds. onCreate keeps the host activity, which is later used to size the window, so
 * the host must be a BaseActivity.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;

public class TxFamilyApplyDialog extends AppCompatDialogFragment {
    /**
     * Only TYPE_PASS is checked, so TYPE_REFUSE and any other value, including null, show the
     * refusal view.
     */
    public static final String TYPE_PASS = "TYPE_PASS";
    public static final String TYPE_REFUSE = "TYPE_REFUSE";

    private FamilyApplyListener listener;
    private BaseActivity mActivity;
    private LinearLayout mLlPassContent;
    private TextView mTvRefuse;

    /**
     * @return a new TxFamilyApplyDialog instance of DialogFragment
     */
    public static TxFamilyApplyDialog newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TxFamilyApplyDialog fragment = new TxFamilyApplyDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.tx_dialog_family_apply, null);
        mLlPassContent = view.findViewById(R.id.mLlPassContent);
        mTvRefuse = view.findViewById(R.id.mTvRefuse);
        // The two views are toggled as a pair, so exactly one of them is visible.
        if (TYPE_PASS.equals(getArguments().getString("type"))) {
            mLlPassContent.setVisibility(View.VISIBLE);
            mTvRefuse.setVisibility(View.GONE);
        } else {
            mLlPassContent.setVisibility(View.GONE);
            mTvRefuse.setVisibility(View.VISIBLE);
        }


        // Cancel reports the type back too, so the listener can tell which kind of dialog was
        // closed.
        view.findViewById(R.id.mTvCancel).setOnClickListener(v -> {
            if (listener != null)
                listener.cancel(getArguments().getString("type"));
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mTvPass).setOnClickListener(v -> {
            if (listener != null)
                listener.pass(getArguments().getString("type"));
            dismissAllowingStateLoss();
        });
        Dialog cardDialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        cardDialog.setCanceledOnTouchOutside(true);
        cardDialog.setContentView(view);
        Window cardWindow = cardDialog.getWindow();
        cardWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams cardLayout = cardWindow.getAttributes();
        // The width is 70% of the display width; for example, 720 px gives 504.
        cardLayout.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        cardWindow.setAttributes(cardLayout);
        return cardDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any earlier commit of this fragment is removed first. The tag argument is ignored, and
        // on an exception the stack trace is printed and nothing is shown.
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

    public interface FamilyApplyListener {
        void pass(String type);

        void cancel(String type);

    }

    /**
     * Returns this so a caller can chain newInstance, setFamilyApplyListener and show. The
     * listener lives only in the field, not in the arguments.
     */
    public TxFamilyApplyDialog setFamilyApplyListener(FamilyApplyListener listener) {
        this.listener = listener;
        return this;
    }

}
