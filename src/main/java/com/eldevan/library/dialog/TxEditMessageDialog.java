/*
 * Bottom dialog fragment with a wheel picker over a list of strings passed in its arguments. The
 * "type" argument chooses the title text. The confirm button hands the string under the wheel's
 * current position to the listener and then dismisses. onCreate keeps the host activity, which
 * onCreateDialog uses to inflate the view and size the window, so the host must be a BaseActivity.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.eldevan.library.adapter.ArrayWheelAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.view.wheel.WheelPickView;
import com.hn.library.view.wheel.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class TxEditMessageDialog extends AppCompatDialogFragment {

    /**
     * These are compared against the "type" argument to pick the title. Other values leave the
     * layout's own title text.
     */
    public static final String EDIT_LEVEL = "edit_level";
    public static final String EDIT_INVITE = "edit_invite";
    private WheelPickView mWheel;
    private TextView mTvTitle;
    private BaseActivity mActivity;
    /**
     * Refilled from the arguments on every onCreateDialog.
     */
    private List<String> mData = new ArrayList<>();
    private OnEditMessageItemClickListener listener;

    public static TxEditMessageDialog newInstance(ArrayList<String> data, String title) {
        TxEditMessageDialog dialog = new TxEditMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        bundle.putStringArrayList("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_wheel_view, null);
        mWheel = view.findViewById(R.id.mWheel);
        mTvTitle = view.findViewById(R.id.mTvTitle);
        view.findViewById(R.id.mTvCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.mTvSure).setOnClickListener(v -> {
            // The wheel's current index maps straight into mData, because the adapter is built on
            // the same list.
            if (listener != null)
                listener.sureClick(mData.get(mWheel.getCurrentItem()));
            dismissAllowingStateLoss();
        });
        String type = getArguments().getString("type");
        // The "type" argument must not be null, since switching on a null String throws.
        switch (type) {
            case EDIT_LEVEL:
                mTvTitle.setText(getString(R.string.text_dj));
                break;
            case EDIT_INVITE:
                mTvTitle.setText(getString(R.string.text_yq));
                break;
            default:
                break;
        }
        //选项数据
        mWheel.setCyclic(false);//禁止循环滚动
        mWheel.setItemsVisibleCount(3);//显示条数
        // The data has to be loaded before setAdapter so the adapter is built over the filled
        // list.
        initStartData();
        mWheel.setAdapter(new ArrayWheelAdapter(mData));
        // The selection is read through getCurrentItem when confirm is tapped.
        mWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        Dialog cardDialog = new Dialog(mActivity, R.style.PXBottomDialog);
        cardDialog.setContentView(view);
        Window cardWindow = cardDialog.getWindow();
        cardWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams cardLayout = cardWindow.getAttributes();
        // The width is set to the full display width, so the sheet spans the screen at the bottom.
        cardLayout.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        cardWindow.setAttributes(cardLayout);
        return cardDialog;
    }

    /**
     * 获得所有选项的标题
     */
    private void initStartData() {
        mData.clear();
        mData.addAll(getArguments().getStringArrayList("data"));
    }

    /**
     * Returns this for chaining. The listener is held only in the field, and with none set,
     * confirm just dismisses.
     */
    public TxEditMessageDialog OnEditMessageItemClickListener(OnEditMessageItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnEditMessageItemClickListener {
        void sureClick(String str);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier commit of this fragment is removed first. The fixed tag replaces the
            // argument, and on an exception nothing is shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "editMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
