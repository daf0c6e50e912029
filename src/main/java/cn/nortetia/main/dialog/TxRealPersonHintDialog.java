/*
 * Shows a centered hint whose message comes from the arguments, with a button leading to
 * TxImmortalFirstActivity. ButterKnife binds the message view and both click targets through the
 * matching binding class, and onDestroyView releases them. Tapping the go button opens that
 * activity and closes the dialog, while the close icon only closes it. Building the dialog also
 * sets a Hawk flag.
 */
package cn.nortetia.main.dialog;

import android.app.Activity;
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

import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;

import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

public class TxRealPersonHintDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    public static TxRealPersonHintDialog newInstance(String hint) {
        TxRealPersonHintDialog dialog = new TxRealPersonHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The flag is written each time the dialog is built, including after recreation, before
        // any button is pressed.
        Hawk.put("real_person_hint", true);
        View view = View.inflate(mActivity, R.layout.tx_dialog_real_person_hint, null);
        // Binding must come before mTvHint is used on the next line, or the field is still null.
        mUnbinder = ButterKnife.bind(this, view);

        // Reads the hint from the arguments set by newInstance; a null hint leaves the text view
        // empty.
        mTvHint.setText(getArguments().getString("hint"));
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (0.8 * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(params);
        return dialog;
    }


    @OnClick({R.id.mTvGo, R.id.mIvClose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mTvGo) {
            TxImmortalFirstActivity.luncher(getActivity(), true);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Kept non-private because the binding class assigns it directly.
     */
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    private Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Releases the view reference and click listeners held by the binding.
            mUnbinder.unbind();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // The tag argument is ignored and the fixed tag "realPersonHint" is used.
            super.show(manager, "realPersonHint");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDismissDialogListener {
        void onDismiss();
    }
}
