/*
 * Shows a centered dialog saying intimacy is too low for a call. It offers two choices, sending a
 * gift or chatting. newInstance stores the message text in the arguments, and onCreateDialog
 * inserts that text into a string resource. onClick reports the chosen button to the listener as a
 * boolean and then dismisses. show removes any earlier add of this instance and shows it under a
 * fixed tag.
 */
package cn.nortetia.main.dialog.userhome;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxCallIntimacyNotEnoughDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private Activity mActivity;

    private OnItemClickDialogListener listener;

    public static TxCallIntimacyNotEnoughDialog newInstance(String content) {
        TxCallIntimacyNotEnoughDialog dialog = new TxCallIntimacyNotEnoughDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the text survives fragment recreation; onCreateDialog reads it
        // back.
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_intimacy_not_enough, null);

        view.findViewById(R.id.mTvSendGift).setOnClickListener(this);
        view.findViewById(R.id.mTvChat).setOnClickListener(this);
        TextView mTvContent = view.findViewById(R.id.mTvContent);
        // getArguments is non-null only for instances made through newInstance, and a null content
        // prints as "null" in the formatted text.
        mTvContent.setText(String.format(TxUiUtils.getString(R.string.call_user_need_level), getArguments().getString("content")));
        Dialog mDialog = new Dialog(mActivity, R.style.PXCenterDialog);
        mDialog.setContentView(view);
        // Cancelling on an outside touch is left at the Dialog default.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The width is 70% of the display; for example, 1080 px gives 756 px.
        wl.width = (int) (width * 0.7);
        window.setAttributes(wl);
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        // Send-gift reports false and chat reports true.
        switch (v.getId()) {
            case R.id.mTvSendGift:
                if (listener != null) {
                    listener.itemClick(false);
                }
                break;
            case R.id.mTvChat:
                if (listener != null) {
                    listener.itemClick(true);
                }
                break;
        }
        // Dismisses after any click routed here, whether or not a listener is set.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this instance before re-adding it under a fixed tag, replacing the caller's
            // tag. Exceptions are printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "userHomeIntimacy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickDialogListener {
        void itemClick(boolean isChat);
    }

    /**
     * Returns this instance, so it can be chained directly after newInstance.
     */
    public TxCallIntimacyNotEnoughDialog setOnItemClickDialogListener(OnItemClickDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
