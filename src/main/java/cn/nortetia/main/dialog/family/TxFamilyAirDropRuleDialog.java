/*
 * Shows a dialog anchored to the bottom of the screen that lists the explanation lines given to
 * newInstance, each followed by a blank line, with a close button. newInstance puts the list in
 * the arguments. onCreateDialog reads the list, builds the text and sets the window width to the
 * display width. show first removes this fragment in its own transaction, then shows it under a
 * fixed tag.
 */
package cn.nortetia.main.dialog.family;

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

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyAirDropRuleDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private TextView mTxRule;
    /**
     * Replaced in onCreateDialog by the list from the arguments.
     */
    private List<String> mRule = new ArrayList<>();

    public static TxFamilyAirDropRuleDialog newInstance(ArrayList<String> rule) {
        Bundle bundle = new Bundle();
        TxFamilyAirDropRuleDialog dialog = new TxFamilyAirDropRuleDialog();
        bundle.putStringArrayList("rule", rule);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_air_drop_rule, null);
        // Arguments must come from newInstance. A missing bundle or list makes this line or the
        // loop below throw NullPointerException.
        mRule = getArguments().getStringArrayList("rule");
        view.findViewById(R.id.mIvClose).setOnClickListener(v -> {
            // Dismisses the dialog even if the fragment state has already been saved.
            dismissAllowingStateLoss();
        });

        // Each line is followed by two newlines, so ["A", "B"] becomes "A\n\nB\n\n" with a
        // trailing blank line. An empty list gives an empty text.
        StringBuilder sb = new StringBuilder();
        for (String Rule : mRule) {
            sb.append(Rule);
            sb.append("\n");
            sb.append("\n");
        }

        mTxRule = view.findViewById(R.id.mTxRule);
        mTxRule.setText(sb);
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This is the full display width in pixels, so the bottom dialog spans the screen.
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);

        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            // The tag argument is ignored and "TxFamilyAirDropRuleDialog" is used instead.
            // Exceptions from removing or showing are printed and not rethrown.
            super.show(manager, "TxFamilyAirDropRuleDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
