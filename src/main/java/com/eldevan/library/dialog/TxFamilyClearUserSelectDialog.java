/*
 * Shows a bottom sheet listing three fixed inactivity thresholds for clearing family members. The
 * tapped row's position goes to OnFamilyDetailMoreClickListener before the dialog dismisses.
 * onCreateDialog builds the adapter through initAdapter, attaches it to a vertical list and sizes
 * the window. The Cancel view only dismisses.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;

/**
 * 清理族员
 */
public class TxFamilyClearUserSelectDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private CommRecyclerAdapter mAdapter;
    private OnFamilyDetailMoreClickListener mListener;

    public static TxFamilyClearUserSelectDialog newInstance() {
        TxFamilyClearUserSelectDialog dialog = new TxFamilyClearUserSelectDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_detail_more, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecycler);

        // Must run before setAdapter, because it is what assigns mAdapter.
        initAdapter();
        mRecyclerView.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The row count never changes after creation, so the list's own size does not depend on
        // adapter content changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Creates the adapter and wires its item click in one expression. Positions 0, 1 and 2 show
     * the inactive-member text formatted with 7, 3 and 1 days in that order.
     */
    private void initAdapter() {
        (mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {

                if (position == 0) {
                    holder.setTextViewText(R.id.mTvContent, String.format(getString(R.string.text_inactive_member), "7"));
                } else if (position == 1) {
                    holder.setTextViewText(R.id.mTvContent, String.format(getString(R.string.text_inactive_member), "3"));
                } else if (position == 2) {
                    holder.setTextViewText(R.id.mTvContent, String.format(getString(R.string.text_inactive_member), "1"));
                }
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_text_height64;
            }

            @Override
            public int getItemCount() {
                // Fixed row count that matches the three positions handled in onBindView; a larger
                // count would bind rows with no text set.
                return 3;
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener gets the raw position, not the day count: tapping the 3-day row
                // passes 1. The dialog dismisses whether or not a listener is set.
                if (mListener != null) {
                    mListener.onClick(position);
                }
                dismissAllowingStateLoss();

            }
        });
    }

    /**
     * Returns this instance so the setter can chain after newInstance.
     */
    public TxFamilyClearUserSelectDialog setOnFamilyDetailMoreClickListener(OnFamilyDetailMoreClickListener listener) {
        mListener = listener;
        return TxFamilyClearUserSelectDialog.this;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // 先移除已有实例再显示
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyClearUserSelect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is the tapped row position, 0 to 2.
     */
    public interface OnFamilyDetailMoreClickListener {
        void onClick(int type);
    }

}
