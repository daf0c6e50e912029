/*
 * Shows the rewards of a turntable spin in a bottom-anchored dialog fragment that spans the
 * display width. The reward list reaches the fragment through its arguments under "bean", so
 * instances come from newInstance. onCreateDialog copies that list into mData, which
 * TxTurnAwardAdapter renders. Both the close and the again buttons dismiss the dialog, and the
 * again button first notifies the OnAgainListener set through setOnAgainListener.
 */
package com.fenronor.dialog;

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
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.fenronor.adapter.TxTurnAwardAdapter;
import com.fenronor.entity.TxTurnStartModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TxTurnAwardDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private RecyclerView mRecycler;
    private OnAgainListener listener;
    /**
     * This is the list the adapter renders. It is cleared and refilled from the arguments each
     * time the dialog is built, so a rebuilt dialog does not repeat rewards.
     */
    private List<TxTurnStartModel.DBean.RewardBean> mData = new ArrayList<>();
    private TxTurnAwardAdapter mAdapter;

    public static TxTurnAwardDialog newInstance(ArrayList<TxTurnStartModel.DBean.RewardBean> data) {
        TxTurnAwardDialog dialog = new TxTurnAwardDialog();
        Bundle b = new Bundle();
        b.putParcelableArrayList("bean", data);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mData.clear();
        // Throws NullPointerException if the arguments hold no list under "bean".
        ArrayList<TxTurnStartModel.DBean.RewardBean> data = Objects.requireNonNull(getArguments().getParcelableArrayList("bean"));
        mData.addAll(data);

        View main = View.inflate(this.mActivity, R.layout.tx_dialog_turn_award, null);
        main.findViewById(R.id.mIvClose).setOnClickListener(this);
        main.findViewById(R.id.mTvAgain).setOnClickListener(this);

        mRecycler = main.findViewById(R.id.mRecycler);

        initAdapter();

        // 将布局设置给Dialog
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(main);
        Window window = dialog.getWindow();

        // 底部显示
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();

        // 一定要重新设置, 才能生效
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new TxTurnAwardAdapter(mData);
        // Zero or one reward gets a one-column vertical list, while two or more get a four-column
        // grid, so 5 rewards lay out as 4 then 1.
        if (mData.size() <= 1) {
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        } else {
            mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 4));
        }
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvAgain) {
            if (listener != null) {
                listener.sureClick();
            }
        }
        // Runs for both buttons, after any listener call.
        dismissAllowingStateLoss();
    }

    public TxTurnAwardDialog setOnAgainListener(OnAgainListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier attachment of this fragment before showing it under the fixed
            // tag "turnAward", ignoring the tag passed in. Any exception is only printed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "turnAward");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnAgainListener {
        void sureClick();
    }
}
