/*
 * Shows one of two rule lists in a centered dialog, chosen by the "isLove" argument. newInstance
 * bundles contribute rules under "data", and newInstanceLove bundles love-rank rules under
 * "loveData" together with the flag. onCreateDialog copies the chosen list into its field, sets
 * the title and the container height, and attaches the matching adapter. That adapter's bind and
 * count methods read the same field, so the copy must happen before the adapter is set. show
 * ignores the caller's tag and uses a fixed one.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.eldevan.library.entity.model.TxFamilyContributeModel;
import com.eldevan.library.entity.model.TxFamilyLoveRankModel;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TxFamilyRankRuleDialog extends AppCompatDialogFragment {
    private Activity mActivity;
    private TextView mTxDialogTitle;
    private LinearLayout mLlContain;
    /**
     * Backing list for the contribute adapter; it is filled only in the non-love branch of
     * onCreateDialog, so it stays empty in love mode.
     */
    private List<TxFamilyContributeModel.DBean.RuleBean> mData = new ArrayList<>();
    /**
     * Backing list for the love adapter; it is filled only when "isLove" is true.
     */
    private List<TxFamilyLoveRankModel.DBean.RuleBean> mFamilyLoveData = new ArrayList<>();
    /**
     * Only the adapter that matches the mode is created; the other one stays null.
     */
    private CommRecyclerAdapter mAdapter, mAdapterLove;


    /**
     * Sets no "isLove" flag, so onCreateDialog takes the contribute branch and reads "data".
     */
    public static TxFamilyRankRuleDialog newInstance(ArrayList<TxFamilyContributeModel.DBean.RuleBean> data) {
        TxFamilyRankRuleDialog dialog = new TxFamilyRankRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The list stored here is read only when isLove is true; with false, onCreateDialog reads
     * "data", which this bundle does not contain, and requireNonNull throws.
     */
    public static TxFamilyRankRuleDialog newInstanceLove(ArrayList<TxFamilyLoveRankModel.DBean.RuleBean> data, boolean isLove) {
        TxFamilyRankRuleDialog dialog = new TxFamilyRankRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("loveData", data);
        bundle.putBoolean("isLove", isLove);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog, which runs after onCreate, inflates and sizes the
        // dialog against this activity.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_rank_rule, null);
        mTxDialogTitle = view.findViewById(R.id.mTxDialogTitle);
        mLlContain = view.findViewById(R.id.mLlContain);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlContain.getLayoutParams();
        // Clearing before addAll keeps the field from holding duplicates if the dialog is created
        // again for the same fragment.
        if (getArguments().getBoolean("isLove", false)) {
            mFamilyLoveData.clear();
            mFamilyLoveData.addAll(Objects.requireNonNull(getArguments().getParcelableArrayList("loveData")));
            mTxDialogTitle.setText(TxUiUtils.getString(R.string.family_love_rank_rule));
            // The love layout gets a fixed 340dp container, while the contribute layout wraps its
            // content.
            layoutParams.height = TxDimenUtil.dp2px(mActivity, 340);
        } else {
            mData.clear();
            mData.addAll(Objects.requireNonNull(getArguments().getParcelableArrayList("data")));
            mTxDialogTitle.setText(TxUiUtils.getString(R.string.contribute_rank_rule));
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mLlContain.setLayoutParams(layoutParams);
        view.findViewById(R.id.mIvClose).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView mRecycler = view.findViewById(R.id.mRecycler);
        // Overriding canScrollVertically to return false stops this list from scrolling on its
        // own.
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setHasFixedSize(true);
        // Reads the same flag as above, so the adapter set here always matches the list filled
        // earlier.
        if (getArguments().getBoolean("isLove", false)) {
            initLoveAdapter();
            mRecycler.setAdapter(mAdapterLove);
        } else {
            initAdapter();
            mRecycler.setAdapter(mAdapter);
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 80% of the display width, truncated to an int; on a 1080px display that
        // gives 864px.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Positions past the end of the list are left unbound rather than throwing.
                if (position >= mData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvTitle, mData.get(position).getTitle());
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getContent());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_family_contribute_rank_rule;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
    }

    /**
     * Each row shows a title, its content lines joined by newlines, and an optional three-column
     * grid of award images.
     */
    private void initLoveAdapter() {
        mAdapterLove = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mFamilyLoveData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvTitle, mFamilyLoveData.get(position).getTitle());
                StringBuilder builder = new StringBuilder();
                // Puts "\n" between content lines but not after the last one, so ["a", "b", "c"]
                // becomes "a\nb\nc"; an empty list gives empty text.
                for (int i = 0; i < mFamilyLoveData.get(position).getContent().size(); i++) {
                    if (i == mFamilyLoveData.get(position).getContent().size() - 1) {
                        builder.append(mFamilyLoveData.get(position).getContent().get(i));
                    } else {
                        builder.append(mFamilyLoveData.get(position).getContent().get(i) + "\n");
                    }
                }
                holder.setTextViewText(R.id.mTvContent, builder);
                // A null or empty award list skips building the nested grid; otherwise each bind
                // creates a fresh grid adapter for this row.
                if (mFamilyLoveData.get(position).getAward() == null || mFamilyLoveData.get(position).getAward().isEmpty()) {
                    holder.setGone(R.id.mAwardRecycler, false);
                } else {
                    holder.setGone(R.id.mAwardRecycler, true);
                    RecyclerView mAwardRecycler = (RecyclerView) holder.getView(R.id.mAwardRecycler);
                    mAwardRecycler.setHasFixedSize(true);
                    // Three columns, so seven awards, for example, lay out as rows of 3, 3 and 1.
                    mAwardRecycler.setLayoutManager(new GridLayoutManager(TxFamilyRankRuleDialog.this.getContext(), 3));
                    mAwardRecycler.setAdapter(new CommRecyclerAdapter() {
                        @Override
                        protected void onBindView(BaseViewHolder holder, int p) {
                            // The nested adapter captures the outer position, so p indexes into
                            // that row's award list, and getSource gives the image loaded into the
                            // cell.
                            FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), mFamilyLoveData.get(position).getAward().get(p).getSource());
                        }

                        @Override
                        protected int getLayoutID(int viewType) {
                            return R.layout.tx_adapter_love_award_item;
                        }

                        @Override
                        public int getItemCount() {
                            return mFamilyLoveData.get(position).getAward().size();
                        }
                    });
                }
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_family_love_rank_rule;
            }

            @Override
            public int getItemCount() {
                return mFamilyLoveData.size();
            }
        };
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyRankRule");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
