/*
 * Shows a centred dialog listing vault rules, where each row shows a rule title and, when the rule
 * has content lines, a nested vertical list of those lines. The rule list goes in through
 * newInstance as a parcelable list under "data", is copied into mData when the dialog is built,
 * and is read by position from both the outer and inner adapters. The window is sized to 82% of
 * the screen width and 56% of its height. show removes this fragment from the manager and then
 * shows it under a fixed tag.
 */
package com.eldevan.library.dialog;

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

import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyCoffersTodayModel;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 家族小金库规则对话框
 */
public class TxFamilyCoffersRuleDialog extends AppCompatDialogFragment {

    /**
     * Rules shown by the outer adapter; the nested adapters also read it at bind time, so it must
     * not change while the dialog is visible.
     */
    private ArrayList<TxFamilyCoffersTodayModel.DBean.VaultRuleBean> mData = new ArrayList<>();
    /**
     * Captured in onCreate and used as context for inflation and layout managers, and as the
     * source of the screen size; onCreateDialog runs after onCreate, so it is set by then.
     */
    private Activity mActivity;

    public static TxFamilyCoffersRuleDialog newInstance( ArrayList<TxFamilyCoffersTodayModel.DBean.VaultRuleBean> data)
    {
        Bundle args = new Bundle();

        TxFamilyCoffersRuleDialog fragment = new TxFamilyCoffersRuleDialog();
        // putParcelableArrayList only accepts Parcelable elements, so VaultRuleBean must implement
        // Parcelable; the key must match the one read in onCreateDialog.
        args.putParcelableArrayList("data",data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Clearing first keeps rows from doubling if onCreateDialog runs again on the same
        // instance, for example when the dialog is recreated.
        mData.clear();
        // requireNonNull throws NullPointerException when the "data" entry is missing, for example
        // when newInstance was given null.
        mData.addAll(Objects.requireNonNull(getArguments().getParcelableArrayList("data")));
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_coffers_rule, null);
        view.findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant lets the close button work even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
        RecyclerView mRecycler = view.findViewById(R.id.mRecycler) ;
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {

                // Guards against a bind position past the end of the list, which leaves the row
                // unbound.
                if (position>=mData.size())
                    return;
                //设置标题
                holder.setTextViewText(R.id.mTvTitle,mData.get(position).getTitle());
                //有内容显示
                if (mData.get(position).getContent()!=null&&!mData.get(position).getContent().isEmpty()){
                    // The nested list gets a new layout manager and adapter on each bind, so a
                    // recycled row never keeps the previous rule's lines.
                    RecyclerView mRecyclerContent= (RecyclerView) holder.getView(R.id.mRecyclerContent);
                    mRecyclerContent.setVisibility(View.VISIBLE);
                    mRecyclerContent.setLayoutManager(new TxWrapLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
                    mRecyclerContent.setHasFixedSize(true);
                    mRecyclerContent.setAdapter(new CommRecyclerAdapter() {
                        @Override
                        protected void onBindView(BaseViewHolder holder, int i) {
                            if (i>=mData.get(position).getContent().size())
                                return;
                            holder.setTextViewText(R.id.mTvContent,mData.get(position).getContent().get(i));
                        }

                        @Override
                        protected int getLayoutID(int position) {
                            return R.layout.tx_adapter_coffers_rule_child;
                        }

                        @Override
                        public int getItemCount() {
                            return mData.get(position).getContent().size();
                        }

                    });

                }else {
                    // Hiding the nested list keeps a recycled row from still showing the content
                    // list of an earlier rule.
                    holder.getView(R.id.mRecyclerContent).setVisibility(View.GONE);
                }
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_coffers_rule;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });


        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fractions of the display size truncated by the int cast; on a 1080 x 2340 display the
        // width is 885 (1080 × 0.82 = 885.6) and the height is 1310 (2340 × 0.56 = 1310.4).
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.82);
        layoutParams.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.56);
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * 重写show方法,先移除旧实例再以固定tag显示
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The tag argument is ignored. Any exception from the transaction or from show is printed
        // and swallowed, so a failed show leaves no dialog and does not crash.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyCoffersRule");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
