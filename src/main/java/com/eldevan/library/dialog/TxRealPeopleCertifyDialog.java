/*
 * Shows a centred, fixed-width prompt with a close button and a certify button. Certify calls the
 * PeopleCertifyListener set on this instance or, if none is set, calls
 * TxARouterUtil.getInstance().startActivityImmortal(). Both buttons then dismiss the dialog.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldevan.library.R;
import com.hn.library.TxARouterUtil;
import com.hn.library.utils.TxDimenUtil;

/**
 * 实名认证窗口
 */
public class TxRealPeopleCertifyDialog extends AppCompatDialogFragment {
    private ImageView mIvCertifyReward;
    /**
     * Attaches an empty arguments bundle; the dialog reads no arguments.
     */
    public static TxRealPeopleCertifyDialog newInstance() {
        TxRealPeopleCertifyDialog dialog = new TxRealPeopleCertifyDialog();
        Bundle b = new Bundle();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.tx_dialog_real_people_certify, null);
        mIvCertifyReward = view.findViewById(R.id.mIvCertifyReward);

        view.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvCertify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set through setPeopleCertifyListener replaces the router call rather
                // than running alongside it.
                if (listener != null) {
                    listener.onCertify();
                } else {
                    TxARouterUtil.getInstance().startActivityImmortal();
                }
                dismissAllowingStateLoss();
            }
        });

        Dialog dialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        // Touching outside does not close the dialog; the close button, the certify button or back
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 295 dp converted to pixels for the screen's density, so the width keeps the same
        // physical size across devices.
        layoutParams.width = TxDimenUtil.dp2px(getActivity(), 295.0F);
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Removes this fragment, then shows it under the fixed tag "realPeopleCertify", ignoring Tag;
     * any exception is printed and swallowed, and the dialog then does not appear.
     */
    @Override
    public void show(FragmentManager manager, String Tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "realPeopleCertify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept only on this instance, so after the system recreates the dialog it is null and certify
     * falls back to the router call.
     */
    private PeopleCertifyListener listener;

    public TxRealPeopleCertifyDialog setPeopleCertifyListener(PeopleCertifyListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PeopleCertifyListener {
        void onCertify();
    }
}
