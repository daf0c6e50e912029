/*
 * Shows a centered, fixed-width family greeting dialog whose intro text comes from the fragment
 * arguments. newInstance stores the intro in a Bundle, and onCreate caches the host activity,
 * which must be a BaseActivity. onCreateDialog inflates the layout, wires the close and hello
 * buttons, and builds the window. A listener set through setFamilyHelloListener is called when
 * hello is tapped, before the dialog closes. show queues a removal of this fragment and then shows
 * it under a fixed tag, ignoring the tag passed in.
 */
package cn.nortetia.main.dialog.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

/**
 * 家族打招呼
 */

public class TxFamilyGreetingDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private FamilyHelloListener mListener;
    private TextView mIvFamilyIntro;

    /**
     * The intro is kept in the arguments Bundle so it survives fragment re-creation; a null or
     * empty intro leaves the layout's default text in place.
     */
    public static TxFamilyGreetingDialog newInstance(String familyIntro) {
        TxFamilyGreetingDialog dialog = new TxFamilyGreetingDialog();
        Bundle args = new Bundle();
        args.putString("familyIntro", familyIntro);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a BaseActivity; onCreateDialog
        // uses this field as its Context.
        mActivity = ((BaseActivity) getActivity());

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(mActivity, R.layout.tx_dialog_familly_greeting, null);
        view.findViewById(R.id.mIvClose).setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mIvFamilyHello).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSayHi();
            }
            // Closes whether or not a listener is set; dismissAllowingStateLoss avoids the
            // exception a plain dismiss raises after the activity has saved its state.
            this.dismissAllowingStateLoss();
        });

        mIvFamilyIntro = view.findViewById(R.id.mIvFamilyIntro);
        if (!TextUtils.isEmpty(getArguments().getString("familyIntro"))) {
            mIvFamilyIntro.setText(getArguments().getString("familyIntro"));
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // An outside touch does nothing, so only the two buttons close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 252 dp converted to pixels, for example 756 px at density 3.
        wl.width = TxDimenUtil.dp2px(mActivity, 252);
        window.setAttributes(wl);
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The removal is queued before show queues its add, so the two run in that order; any
            // exception thrown while showing is printed and the dialog stays hidden.
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "familyGreeting");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TxFamilyGreetingDialog setFamilyHelloListener(FamilyHelloListener listener) {
        mListener = listener;
        return this;
    }

    public interface FamilyHelloListener {
        void onSayHi();
    }
}
