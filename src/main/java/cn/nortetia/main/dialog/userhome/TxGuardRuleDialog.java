/*
 * Shows a centred dialog listing guard rules, each with a title and a message, in a vertical
 * RecyclerView. newInstance stores the list in the arguments, and onCreateDialog copies it into
 * mData. The anonymous adapter reads mData for both the item count and the binding. The only view
 * wired for clicks is the mTvKnow button, and clicking it dismisses the dialog.
 */
package cn.nortetia.main.dialog.userhome;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护规则
 */
public class TxGuardRuleDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private CommRecyclerAdapter mAdapter;
    /**
     * Backing list for the adapter; it is refilled rather than replaced, so the adapter keeps
     * reading the same list object.
     */
    private List<TxUserGuardModel.DBean.GuardianStateBean> mData = new ArrayList<>();

    public static TxGuardRuleDialog newInstance(ArrayList<TxUserGuardModel.DBean.GuardianStateBean> content) {
        TxGuardRuleDialog dialog = new TxGuardRuleDialog();
        Bundle bundle = new Bundle();
        // The rule beans are stored as Parcelables so the list survives fragment recreation.
        bundle.putParcelableArrayList("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Clearing first stops a second onCreateDialog call, e.g. after recreation, from showing
        // every rule twice; a missing list leaves mData empty, and the adapter then shows no rows.
        mData.clear();
        List content = (List) getArguments().getParcelableArrayList("content");
        if (content != null) {
            mData.addAll(content);
        }

        @SuppressLint("InflateParams")
        View view = View.inflate(mActivity, R.layout.tx_dialog_guard_rule, null);
        view.findViewById(R.id.mTvKnow).setOnClickListener(this);
        RecyclerView mRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes do not alter the RecyclerView's own size, so it need not
        // re-measure itself on each update.
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // Skips positions past the end of mData, leaving that row's text as it was instead
                // of throwing.
                if (position >= mData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvTitle, mData.get(position).getTitle());
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getMessage());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_guard_rule;
            }


        });


        @SuppressLint("RtlHardcoded")  //弹窗样式
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 82% of the display width, e.g. a 1080 px display gives (int)885.6 = 885 px.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.82);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvKnow) {
        }
        // Every click dismisses; mTvKnow is the only view registered with this listener.
        dismissAllowingStateLoss();
    }

    /**
     * Ignores the tag in favour of "guardRule", queues removal of this instance before the add,
     * and swallows any exception.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(TxGuardRuleDialog.this).commitAllowingStateLoss();
            super.show(manager, "guardRule");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
