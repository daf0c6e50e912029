/*
 * Shows a guide over the message home screen. It is a centered dialog 85% of screen width: the
 * guide image calls the optional GuideListener and closes the dialog. Any close, including a touch
 * outside or the back key, writes false under a Hawk key so the guide flag is cleared.
 */
package cn.nortetia.main.dialog.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

/**
 * 在消息首页给出引导
 */
public class TxMsgGuideDialog extends AppCompatDialogFragment {

    private BaseActivity mActivity;
    public static TxMsgGuideDialog newInstance() {
        Bundle bundle = new Bundle();
        TxMsgGuideDialog fragment = new TxMsgGuideDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a BaseActivity host; any other host makes the cast throw.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_msg_guide, null);
        view.findViewById(R.id.mIvGuideGo).setOnClickListener(v -> {
            if (listener != null) {
                listener.guideGo();
            }
            dismissAllowingStateLoss();
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080-pixel-wide display gives a 918-pixel window.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * .85);
        window.setAttributes(attributes);
        return dialog;
    }

    private GuideListener listener;
    public interface GuideListener{
        void guideGo();
    }
    public TxMsgGuideDialog setGuideListener(GuideListener listener){
        this.listener = listener;
        return this;
    }


    /**
     * Removes any earlier add and shows it under the class name, ignoring the passed tag;
     * exceptions are printed and swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxMsgGuideDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written on every dismissal, not only after the guide tap, so closing it by a touch outside
     * also clears the flag. The listener is not called on that path.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Hawk.put("guide_female_msg_flag", false);
    }
}
