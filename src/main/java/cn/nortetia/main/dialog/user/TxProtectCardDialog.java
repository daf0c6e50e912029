/*
 * Shows a centered confirmation dialog with a close icon and a confirm button. ButterKnife binds
 * both controls, and clicks on either are routed to onViewClicked. onCreate caches the host
 * activity, which onCreateDialog then uses to inflate the layout, bind the views and size the
 * window. Confirm calls the listener set through setOnConfirmListener before dismissing.
 * onDestroyView releases the bindings made in onCreateDialog.
 */
package cn.nortetia.main.dialog.user;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xg.shuimi.R;

public class TxProtectCardDialog extends AppCompatDialogFragment {


    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    private Activity mActivity;
    private OnConfirmListener mListener;
    private Unbinder mUnbinder;

    public static TxProtectCardDialog newInstance() {
        return new TxProtectCardDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog, which runs after onCreate, needs the activity to
        // inflate the layout and to read the display width.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_protect_card, null);
        // Fills the three view fields and attaches the click handlers; the Unbinder is kept so
        // onDestroyView can undo this.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog mDialog = new Dialog(mActivity, R.style.PXCenterDialog);
        mDialog.setContentView(view);
        // Touches outside the window do not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The window is 74% of the display width, truncated; for example, 1080 px gives 799 px.
        wl.width = (int) (width * 0.74);
        window.setAttributes(wl);
        return mDialog;
    }

    @OnClick({R.id.mIvClose, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvConfirm:
                // The listener is optional; when set, it runs before the dialog is dismissed.
                if (mListener != null)
                    mListener.onConfirm();
                dismissAllowingStateLoss();
                break;
        }
    }


    public TxProtectCardDialog setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this instance first so that a repeat call re-adds it instead of adding an
            // already-added fragment. The caller's tag is replaced by a fixed one, and any
            // exception is only printed, which leaves no dialog shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "protectCard");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateDialog never ran, so there are no bindings to release.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
