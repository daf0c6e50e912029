/*
 * Shows a confirmation dialog in one of two modes, chosen by the isDelete argument: delete the
 * message list, or clear unread messages. onCreateDialog reads the mode back from the arguments
 * and sets the title, body and button text. A click on the button passes the mode to the listener,
 * and a click on either the button or the close icon dismisses the dialog. The listener is kept
 * only in a field, set through the chained setter after newInstance.
 */
package cn.nortetia.main.dialog.message;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxMessageClearAndDeleteDialog extends AppCompatDialogFragment {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvClick)
    TextView mTvClick;
    private Unbinder mUnbinder;
    private BaseActivity mActivity;

    /**
     * Mode restored from the arguments in onCreateDialog; true means delete the list, false means
     * clear unread.
     */
    private boolean mIsDelete = false;
    /**
     * Null until setOnClickListener is called; a null listener makes the button only dismiss the
     * dialog.
     */
    private OnClickListener mListener;

    /**
     * The mode goes into the arguments Bundle under "isDelete", which onCreateDialog reads back.
     */
    public static TxMessageClearAndDeleteDialog newInstance(boolean isDelete) {
        TxMessageClearAndDeleteDialog dialog = new TxMessageClearAndDeleteDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDelete", isDelete);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder)
            mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mIsDelete = getArguments().getBoolean("isDelete");
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_clear_and_delete, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Each mode swaps all three texts together, so title, body and button always belong to the
        // same action.
        if (mIsDelete) {
            mTvTitle.setText(R.string.clear_message_list);
            mTvContent.setText(R.string.sure_delete_message_list_hint);
            mTvClick.setText(R.string.sure_delele);
        } else {
            mTvTitle.setText(R.string.clear_message_not_read);
            mTvContent.setText(R.string.have_clear_all_no_read_message);
            mTvClick.setText(R.string.sure_clear_no_read);
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 78% of the display width, truncated: on a 1080 px wide screen, 1080 * 0.78 =
        // 842.4, which gives 842.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.78);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes any earlier add of this fragment, then shows it under the fixed tag
            // "clearAndDelete" and ignores the tag argument. Failures are printed, not thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "clearAndDelete");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.mTvClick, R.id.mIvClose})
    public void onViewClicked(View view) {
        // Only mTvClick has a case here, so a click on mIvClose falls through straight to the
        // dismiss below.
        switch (view.getId()) {
            case R.id.mTvClick:
                if (null != mListener) {
                    // Passes the mode so one listener can handle both the delete and the
                    // clear-unread case.
                    mListener.OnClickListener(mIsDelete);
                }
                break;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Returns this for chaining, e.g. newInstance(true).setOnClickListener(l).show(manager, tag).
     */
    public TxMessageClearAndDeleteDialog setOnClickListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnClickListener {
        void OnClickListener(boolean isDelete);
    }

}
