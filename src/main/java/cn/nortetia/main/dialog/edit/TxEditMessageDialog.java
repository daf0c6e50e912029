/*
 * Shows a bottom sheet with a wheel picker for one profile field. newInstance stores the field key
 * and the option list in the fragment arguments. onCreateDialog binds the views, picks the title
 * from the key and fills the wheel from the list. The confirm button then passes the selected
 * string to the listener. mData holds the options that both the wheel adapter and onViewClicked
 * read, so a wheel index always maps to the same string. Views are bound in onCreateDialog and
 * released in onDestroyView.
 */
package cn.nortetia.main.dialog.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.adapter.ArrayWheelAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.view.wheel.WheelPickView;
import com.hn.library.view.wheel.listener.OnItemSelectedListener;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxEditMessageDialog extends AppCompatDialogFragment {
    @BindView(R.id.mWheel)
    WheelPickView mWheel;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    private Unbinder mUnbinder;
    private OnEditMessageItemClickListener listener;
    private BaseActivity mActivity;

    private List<String> mData = new ArrayList<>();
    /**
     * These keys select the title in onCreateDialog. A key not listed here leaves the title as the
     * layout defines it.
     */
    public static final String EDIT_Height = "user_height";
    public static final String EDIT_Weight = "user_weight";
    public static final String EDIT_AcceptDate = "user_date_intention";
    public static final String EDIT_Affective = "user_emotional_state";
    public static final String EDIT_Car = "user_car_exists";
    public static final String EDIT_Dwelling = "user_live";
    public static final String EDIT_House = "user_house_exists";
    public static final String EDIT_Premarital = "user_live_together";
    public static final String EDIT_Job = "user_profession";
    public static final String EDIT_Income = "user_income";


    public TxEditMessageDialog() {
    }


    /**
     * type should be one of the EDIT_ keys, and data must be non-null and non-empty.
     */
    public static TxEditMessageDialog newInstance(ArrayList<String> data, String type) {
        TxEditMessageDialog dialog = new TxEditMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putStringArrayList("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) getActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if the view is destroyed before onCreateDialog has bound it, so the
        // check avoids a NullPointerException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_edit_message, null);
        // Binding must come before the title and wheel calls below, because mTvTitle and mWheel
        // are null until ButterKnife assigns them.
        mUnbinder = ButterKnife.bind(this, view);
        String type = getArguments().getString("type");
        // Switching on a String calls hashCode on it, so a missing "type" argument throws
        // NullPointerException here.
        switch (type) {
            case EDIT_Height:
                mTvTitle.setText(R.string.user_height);
                break;
            case EDIT_Weight:
                mTvTitle.setText(R.string.user_weight);
                break;
            case EDIT_AcceptDate:
                mTvTitle.setText(R.string.user_accept_date);
                break;
            case EDIT_Affective:
                mTvTitle.setText(R.string.user_affective);
                break;
            case EDIT_Car:
                mTvTitle.setText(R.string.user_car);
                break;
            case EDIT_Dwelling:
                mTvTitle.setText(R.string.user_dwelling);
                break;
            case EDIT_House:
                mTvTitle.setText(R.string.user_house);
                break;
            case EDIT_Premarital:
                mTvTitle.setText(R.string.user_premarital);
                break;
            case EDIT_Job:
                mTvTitle.setText(R.string.user_job);
                break;
            case EDIT_Income:
                mTvTitle.setText(R.string.user_income_year);
                break;
        }


        // A non-cyclic wheel stops at the first and last option instead of wrapping around. Three
        // rows are visible at a time.
        mWheel.setCyclic(false);
        mWheel.setItemsVisibleCount(3);
        // mData is filled before the adapter is created, so the adapter wraps the populated list.
        initStartData();

        mWheel.setAdapter(new ArrayWheelAdapter<>(mData));
        mWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    private void initStartData() {
        // Clearing first keeps the options from being appended twice if onCreateDialog runs again
        // on the same fragment.
        mData.clear();
        // addAll throws NullPointerException if the "data" argument is missing, which is why
        // newInstance requires a non-null list.
        mData.addAll(getArguments().getStringArrayList("data"));
    }

    /**
     * The method returns this for chaining, as in newInstance(list,
     * EDIT_Job).OnEditMessageItemClickListener(l).show(fm, null).
     */
    public TxEditMessageDialog OnEditMessageItemClickListener(OnEditMessageItemClickListener d) {
        listener = d;
        return this;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure})
    public void onViewClicked(View v) {
        // Cancel matches no case and only dismisses. For confirm with options ["a", "b", "c"] and
        // the wheel at index 2, sureClick receives "c". An empty list would make get throw, so the
        // list must not be empty.
        switch (v.getId()) {
            case R.id.mTvSure:
                if (listener != null) {
                    listener.sureClick(mData.get(mWheel.getCurrentItem()));
                }
                break;
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The remove and the show are wrapped in one try, so any failure is printed and the
            // dialog simply does not appear. The caller's tag is replaced by "editMessage".
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "editMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnEditMessageItemClickListener {

        public void sureClick(String data);
    }
}
