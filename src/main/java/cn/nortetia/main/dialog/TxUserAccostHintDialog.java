/*
 * Asks the user to greet before chatting. It is a centered dialog 70% of screen width: the accost
 * button calls the optional AccostListener and then closes, while cancel or a touch outside only
 * closes.
 */
package cn.nortetia.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xg.shuimi.R;

// 用户未打招呼聊天的提示
public class TxUserAccostHintDialog extends AppCompatDialogFragment {
    private Activity mActivity;

    public static TxUserAccostHintDialog newInstance() {
        Bundle bundle = new Bundle();
        TxUserAccostHintDialog fragment = new TxUserAccostHintDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_accost_hint, null);
        // Cancel never reaches the listener, so a caller waiting on accost() gets no call on this
        // path.
        view.findViewById(R.id.mTvCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.mTvAccost).setOnClickListener(v -> {
            if (listener != null) {
                listener.accost();
            }
            dismissAllowingStateLoss();
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080-pixel-wide display gives a 756-pixel window; the int cast drops any
        // fraction.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * .7);
        window.setAttributes(attributes);
        return dialog;
    }

    /**
     * Held only in memory and not in the arguments, so a dialog rebuilt by the system has none
     * until setAccostListener is called again.
     */
    private AccostListener listener;

    public interface AccostListener {
        void accost();
    }

    public TxUserAccostHintDialog setAccostListener(AccostListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Removes any earlier add of this fragment and shows it under the class name, ignoring the
     * passed tag; exceptions are printed, not thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxUserAccostHintDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
