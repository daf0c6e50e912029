/*
 * Lets the user pick one air-drop package for a family group and send it either instantly or with
 * a delay. onCreateDialog binds the views and starts a list request through TxFamilyBiz, with this
 * dialog as its RequestStateListener. It also builds a nested adapter in which each package row
 * hosts its own horizontal gift list. requestSuccess fills mData, checks the first package and
 * stores the explanation lines. itemClick keeps at most one package checked and copies its id into
 * air_drop_id. onViewClick sends the group id, the selected id and SEND_TYPE, or opens the rule
 * dialog; a failed send with code 10009 offers a recharge screen.
 */
package cn.nortetia.main.dialog.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.account.TxRechargeActivity;

import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.entity.model.TxFamilyAirDropModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyAirDropDialog extends AppCompatDialogFragment implements RequestStateListener {
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    /**
     * Created anew in each onCreateDialog with this dialog as its listener, so list and send
     * outcomes come back through requesting, requestSuccess and requestFail.
     */
    private TxFamilyBiz familyBiz;

    @BindView(R.id.mTvAirDrop)
    TextView mTvAirDrop;
    @BindView(R.id.mTvNow)
    TextView mTvNow;
    @BindView(R.id.mTvFiveMinute)
    TextView mTvFiveMinute;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /***********adapter*************/
    private CommRecyclerAdapter mAdapter;
    /**
     * Reassigned on every row bind, so it holds only the most recently bound row's gift adapter.
     * Each row's gift RecyclerView keeps its own instance.
     */
    private CommRecyclerAdapter mGiftAdapter;
    @BindView(R.id.mRlEmpty)
    RelativeLayout mRlEmpty;


    /**
     * Holds the id of the checked package, or is empty when none is checked. The send button shows
     * a toast instead of sending while it is empty.
     */
    private String air_drop_id = "";
    /**
     * Starts as "delay" to match the five-minute button selected in onCreateDialog; mTvNow
     * switches it to "instant" and mTvFiveMinute switches it back.
     */
    public String SEND_TYPE = "delay";
    private String mGroupId = "";
    /**
     * Holds the explanation lines from the list result. While it is empty, the rule button only
     * shows a toast.
     */
    private ArrayList<String> mRule = new ArrayList<>();
    /**
     * The packages shown in mRecycler. itemClick and requestSuccess keep at most one of them
     * checked.
     */
    private List<TxFamilyAirDropModel.DBean.DataBean> mData = new ArrayList<>();

    public static TxFamilyAirDropDialog newInstance(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("mGroupId", groupId);
        TxFamilyAirDropDialog airDropDialog = new TxFamilyAirDropDialog();
        airDropDialog.setArguments(bundle);
        return airDropDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_air_drop, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Arguments must come from newInstance, because getArguments() is dereferenced without a
        // check.
        mGroupId = getArguments().getString("mGroupId");

        familyBiz = new TxFamilyBiz(mActivity);
        familyBiz.setListener(this);
        // mAdapter is built only after this request starts, which is why the result and click
        // paths check it for null.
        familyBiz.getFamilyAirDropList();
        mTvFiveMinute.setSelected(true);

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // Skips binding a position past the end of mData.
                if (position >= mData.size()) return;
                holder.setTextViewText(R.id.mTvType, mData.get(position).getGift_air_drop_name());
                holder.setTextViewText(R.id.mTvAirDropCoin, String.format(TxUiUtils.getString(R.string.air_drop_coin), mData.get(position).getGift_air_drop_total_coin()));
                holder.setTextViewText(R.id.mTvGiftNum, String.format(TxUiUtils.getString(R.string.air_drop_gift_num), mData.get(position).getGift_air_drop_total_number()));
                //礼物
                RecyclerView giftRecycler = (RecyclerView) holder.getView(R.id.mGiftRecycler);
                giftRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                // A new gift adapter is created on each bind. It captures this row's position and
                // reads mData each time it binds, so it reflects later changes to that row's
                // gifts.
                mGiftAdapter = new CommRecyclerAdapter() {
                    @Override
                    protected void onBindView(BaseViewHolder holder, int giftPosition) {
                        //礼物
                        if (giftPosition >= mData.get(position).getGift_item().size()) return;
                        holder.setTextViewText(R.id.mTvGift, "X" + mData.get(position).getGift_item().get(giftPosition).getGift_air_drop_detail_gift_number());
                        FrescoConfig.getGlideController(getContext(), (ImageView) holder.getView(R.id.mIvGiftIcon), mData.get(position).getGift_item().get(giftPosition).getGift_air_drop_detail_gift_icon());
                    }

                    @Override
                    public int getItemCount() {
                        return mData.get(position).getGift_item().size();
                    }

                    @Override
                    protected int getLayoutID(int viewType) {
                        return R.layout.tx_apater_air_drop_gift;
                    }
                };
                // Tapping a gift acts like tapping its parent row, once both the gift index and
                // the row index are confirmed to still be in range.
                mGiftAdapter.setOnItemClickListener(p -> {
                    if (p >= mData.get(position).getGift_item().size()) return;
                    if (position >= mData.size()) return;
                    itemClick(position);
                });
                giftRecycler.setAdapter(mGiftAdapter);

                //item
                if (mData.get(position).isCheck()) {
                    holder.setGone(R.id.mIvSelectTag, true);
                    holder.setGone(R.id.mIvItemCheck, true);
                    holder.setGone(R.id.mViewEmpty, false);
                    holder.getView(R.id.mLlContent).setSelected(true);
                    holder.getView(R.id.mRlDropType).setAlpha(1);
                    holder.getView(R.id.mLlContent).setAlpha(1);
                    holder.getView(R.id.mGiftRecycler).setAlpha(1);
                    holder.getView(R.id.mLlDropContent).setAlpha(1);
                    holder.getView(R.id.mViewLine).setAlpha(1);
                } else {
                    holder.setGone(R.id.mIvSelectTag, false);
                    holder.setGone(R.id.mIvItemCheck, false);
                    holder.setGone(R.id.mViewEmpty, true);
                    holder.getView(R.id.mLlContent).setSelected(false);
                    holder.getView(R.id.mRlDropType).setAlpha(0.5F);
                    holder.getView(R.id.mGiftRecycler).setAlpha(0.5F);
                    holder.getView(R.id.mLlDropContent).setAlpha(0.5F);
                    holder.getView(R.id.mViewLine).setAlpha(0.5F);
                }
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_air_drop_item;
            }
        };

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mData.size()) return;
                itemClick(position);
            }
        });

        mRecycler.setAdapter(mAdapter);
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Toggles the tapped row while keeping a single selection. Tapping the checked row unchecks it
     * and clears air_drop_id. Otherwise the first checked row found is unchecked and refreshed,
     * then the tapped row is checked and its id stored. Example: if row 0 is checked and row 2 is
     * tapped, row 0 is unchecked, rows 0 and 2 are refreshed and air_drop_id becomes row 2's id.
     * Tapping row 2 again leaves nothing checked and air_drop_id empty.
     */
    private void itemClick(int position) {
        if (mData.get(position).isCheck()) {
            mData.get(position).setCheck(false);
            air_drop_id = "";
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
        } else {
            for (TxFamilyAirDropModel.DBean.DataBean dataBean : mData) {
                if (dataBean.isCheck()) {
                    dataBean.setCheck(false);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mData.indexOf(dataBean));
                    }
                    break;
                }
            }
            air_drop_id = mData.get(position).getGift_air_drop_id();
            mData.get(position).setCheck(true);
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @OnClick({R.id.mTvAirDrop, R.id.mTvNow, R.id.mTvFiveMinute, R.id.mIvRule})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAirDrop:
                if (TextUtils.isEmpty(air_drop_id)) {
                    TxToastUtils.showCenterToast(getString(R.string.please_select_the_airdrop_package));
                    return;
                }
                if (familyBiz != null) {
                    // Sends the group id, the chosen package id and the current SEND_TYPE. The
                    // outcome arrives as a FamilyAirDropSend result.
                    familyBiz.SendFamilyAirDrop(mGroupId, air_drop_id, SEND_TYPE);
                }
                break;
            case R.id.mTvNow:
                SEND_TYPE = "instant";
                mTvNow.setSelected(true);
                mTvFiveMinute.setSelected(false);
                break;
            case R.id.mTvFiveMinute:
                SEND_TYPE = "delay";
                mTvFiveMinute.setSelected(true);
                mTvNow.setSelected(false);
                break;
            case R.id.mIvRule:
                if (mRule.isEmpty()) {
                    TxToastUtils.showCenterToast(getString(R.string.stay_tuned));
                    return;
                }
                // Opens the rule dialog on the parent fragment manager with the stored explanation
                // lines.
                TxFamilyAirDropRuleDialog.newInstance(mRule).show(getParentFragmentManager(),"");
                break;
        }
    }

    @Override
    public void requesting() {
        if (mActivity != null) {
            // Shows the host activity's progress indicator while a request runs; requestSuccess
            // and requestFail call done() to end it.
            mActivity.showDoing("", true, null);
        }
    }

    @Override
    public void requestSuccess(@NonNull String action, @NonNull String message, Object result) {
        if (mActivity != null) {
            mActivity.done();
        }

        // An empty package list leaves mData, the selection and the empty view as they were.
        if ("FamilyAirDropList".equals(action)) {
            TxFamilyAirDropModel airDropModel = (TxFamilyAirDropModel) result;
            if (!airDropModel.getD().getData().isEmpty()) {
                mData.clear();
                // The first package is checked and its id stored before copying, so the default
                // selection and air_drop_id agree from the start.
                airDropModel.getD().getData().get(0).setCheck(true);
                air_drop_id = airDropModel.getD().getData().get(0).getGift_air_drop_id();
                mData.addAll(airDropModel.getD().getData());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setEmpty();
            }

            // The explanation lines replace mRule only when the result has a non-empty list.
            if (airDropModel.getD().getExplain() != null && !airDropModel.getD().getExplain().isEmpty()) {
                mRule.clear();
                mRule.addAll(airDropModel.getD().getExplain());
            }
        } else if ("FamilyAirDropSend".equals(action)) {
            TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.call_to_success));
            // dismissAllowingStateLoss closes the dialog without throwing even if this callback
            // arrives after the fragment state was saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the empty view and disables the send button when mData is empty, and does the reverse
     * otherwise. The null checks cover calls made after onDestroyView has unbound the views.
     */
    public void setEmpty() {
        if (mData.isEmpty()) {
            if (mRlEmpty != null) {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
            if (mTvAirDrop != null) {
                mTvAirDrop.setEnabled(false);
            }
        } else {
            if (mRlEmpty != null) {
                mRlEmpty.setVisibility(View.GONE);
            }
            if (mTvAirDrop != null) {
                mTvAirDrop.setEnabled(true);
            }
        }
    }

    @Override
    public void requestFail(@NonNull String action, int code, @NonNull String message, MessageInfo info) {
        if (mActivity != null) {
            mActivity.done();
        }
        if ("FamilyAirDropSend".equals(action)) {
            // For a send, code 10009 opens a two-button dialog with the user_coin_not_enough text.
            // Its right button opens the recharge screen and its left button does nothing. All
            // other send failures and all list failures show the server message as a toast.
            if (10009 == code) {
                CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        TxRechargeActivity.luncher(getActivity());
                    }

                    @Override
                    public void leftClick() {
                    }
                }).setContent(R.string.user_coin_not_enough).showDialog();
            } else {
                TxToastUtils.showCenterToast(message);
            }
        } else {
            TxToastUtils.showCenterToast(message);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // The tag argument is ignored and "FamilyAirDropDialog" is used instead. Exceptions
            // from removing or showing are printed and not rethrown.
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "FamilyAirDropDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Unbinding sets the bound view fields to null and detaches their click listeners, so
            // later callbacks must not touch those views without a check.
            mUnbinder.unbind();
        }
    }
}
