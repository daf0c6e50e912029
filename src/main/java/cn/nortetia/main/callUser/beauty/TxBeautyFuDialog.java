/*
 * Bottom-sheet dialog that hosts a FaceUnityView fed with the beauty data from FuDataManager.
 * onCreateDialog inflates and binds the layout, attaches that data, then builds a full-width
 * dialog at the bottom of the screen. Tapping outside the dialog or on the mRlContent container
 * dismisses it. It keeps no settings of its own and reports nothing back; any changes go through
 * the bound data.
 */
package cn.nortetia.main.callUser.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.utils.FuDataManager;
import com.xg.shuimi.R;

/**
 * Holds no arguments or listener; newInstance just creates a fresh instance.
 */
public class TxBeautyFuDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.mRlContent)
    RelativeLayout mRlContent;
    @BindView(R.id.fu_view)
    FaceUnityView fu_view;

    public static TxBeautyFuDialog newInstance() {
        return new TxBeautyFuDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRlContent and fu_view, so neither may be used after the view is
        // destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View contentView = View.inflate(mActivity, R.layout.tx_dialog_call_beautify_fu, null);
        mUnbinder = ButterKnife.bind(this, contentView);

        // Binding must come before this call, since fu_view stays null until ButterKnife fills it.
        fu_view.bindDataFactory(FuDataManager.getInstance().getBeautyData());

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width makes the bottom-gravity sheet span the screen, matching
        // TxBeautifySetDialog.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Detaches this fragment first and always shows under the tag "beautify", so it shares
            // that tag with TxBeautifySetDialog. Any exception is printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "beautify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismissAllowingStateLoss avoids an exception if the tap lands after the activity has saved
     * its state.
     */
    @OnClick(R.id.mRlContent)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
