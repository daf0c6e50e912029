package com.hn.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.R;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.utils.TxUiUtils;

/**
 * Sheet dialog across the whole width at the bottom of the screen; subclasses give the view in
 * onCreateView.
 */
public class BaseFullBottomSheetFragment extends AppCompatDialogFragment {
    private int mTopOffset;

    /** Keeps this many pixels of the screen above the sheet, which then fills the rest. */
    protected void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.PXDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = mTopOffset > 0 ? getResources().getDisplayMetrics().heightPixels - mTopOffset
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    protected void setLoadViewState(int status, TxLoadingLayout layout) {
        TxUiUtils.setLoadViewState(status, layout);
    }

    protected void setNetwork(TxLoadingLayout layout) {
        TxUiUtils.setNetwork(layout);
    }
}
