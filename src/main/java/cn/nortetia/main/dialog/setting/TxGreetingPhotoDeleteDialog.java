/*
 * Shows a full-width bottom sheet with cancel and delete buttons for a greeting photo. Delete
 * opens a CommDialog confirmation and then dismisses this sheet at once. The confirmation's left
 * button, labelled sure, calls PhotoDelListener.delete, and its right button, labelled cancel,
 * calls dismissAllowingStateLoss. ButterKnife binds both buttons in onCreateDialog, and
 * onDestroyView unbinds them.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.xg.shuimi.R;

public class TxGreetingPhotoDeleteDialog extends AppCompatDialogFragment {

    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mTvDelete)
    TextView mTvDelete;

    /**
     * The CommDialog callbacks read this field later, after the sheet itself has been dismissed.
     */
    private PhotoDelListener listener;

    public TxGreetingPhotoDeleteDialog setPhotoDel(PhotoDelListener listener) {
        this.listener = listener;
        return this;
    }

    private BaseActivity mActivity;
    private Unbinder mUnbinder;

    public static TxGreetingPhotoDeleteDialog newInstance() {
        Bundle bundle = new Bundle();
        TxGreetingPhotoDeleteDialog fragment = new TxGreetingPhotoDeleteDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_del_greet_photo, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        // Touching outside does not close the sheet; only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Gravity is set through the layout attributes here, together with a width equal to the
        // full display width.
        wl.gravity = Gravity.BOTTOM;
        // 设置窗口的大小
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);

        return dialog;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvDelete})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvDelete:
                // The labels are swapped relative to the callback names: the left button reads
                // sure and triggers deletion, and the right button reads cancel.
                CommDialog.newInstance(mActivity).setContent(R.string.greeting_photo_delete)
                        .setRightText(R.string.cancel)
                        .setLeftText(R.string.sure)
                        .setClickTwoListener(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                if (listener != null) {
                                    listener.delete();
                                }
                            }

                            @Override
                            public void rightClick() {
                                dismissAllowingStateLoss();
                            }
                        }).showDialog();
                // The sheet closes as soon as the confirmation is shown, without waiting for the
                // user's choice; deletion is reported later from leftClick.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateDialog never bound the views.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            // Any existing instance is removed first, and the sheet is shown under the fixed tag
            // "photoDel". Exceptions are printed instead of thrown.
            super.show(manager, "photoDel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PhotoDelListener {
        void delete();
    }
}
