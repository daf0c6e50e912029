/*
 * Shows a dialog anchored to the bottom of the screen with a family's weekly and daily activity
 * scores, plus a detail text filled from the first three rule entries of the model. newInstance
 * stores the model in the arguments and onCreate keeps the host activity. onCreateDialog reads the
 * model, fills the views and sets the window width to the display width. show first removes this
 * fragment in its own transaction, then shows it under a fixed tag.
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

import com.eldevan.library.entity.model.TxFamilyActiveModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxFamilyActiveValueDialog extends AppCompatDialogFragment {
    /**
     * Set in onCreate by casting the host, so a host that is not a BaseActivity throws
     * ClassCastException there. It is used to inflate the layout and to read the display width.
     */
    private BaseActivity mActivity;

    private TextView mTvFamilyActiveWeek;
    private TextView mTvFamilyActiveDay;
    private TextView mTvFamilyDetail;
    private TxFamilyActiveModel.DBean bean;

    /**
     * The model is kept in the arguments bundle under "dBean", so it is still there when the
     * fragment is recreated.
     */
    public static TxFamilyActiveValueDialog newInstance(TxFamilyActiveModel.DBean info) {
        TxFamilyActiveValueDialog dialog = new TxFamilyActiveValueDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dBean", info);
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
        super.onCreateDialog(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, bean stays null and the setText calls below throw, so the dialog
            // must be created through newInstance.
            bean = getArguments().getParcelable("dBean");
        }

        View view = View.inflate(mActivity, R.layout.tx_dialog_family_active_value, null);
        mTvFamilyActiveWeek = view.findViewById(R.id.mTvFamilyActiveWeek);
        mTvFamilyActiveWeek.setText(bean.getWeek_score());
        mTvFamilyActiveDay = view.findViewById(R.id.mTvFamilyActiveDay);
        mTvFamilyActiveDay.setText(bean.getDay_score());

        mTvFamilyDetail = view.findViewById(R.id.mTvFamilyDetail);
        // The format string receives the contents of rule entries 0, 1 and 2, so the rule list
        // needs at least three entries. A shorter list throws IndexOutOfBoundsException.
        mTvFamilyDetail.setText(String.format(TxUiUtils.getString(R.string.family_active_value_intro_detail),bean.getRule().get(0).getContent(),bean.getRule().get(1).getContent(),bean.getRule().get(2).getContent()));
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This is the full display width in pixels, so with bottom gravity the dialog spans the
        // screen from edge to edge.
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // The tag argument is ignored and "familyActive" is used instead. Any exception from
            // removing or showing is printed and not rethrown.
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "familyActive");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
