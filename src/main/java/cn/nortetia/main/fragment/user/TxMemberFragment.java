/*
 * Membership centre screen. A "flg" value of "0" selects the VIP view and "1" selects the SVIP
 * view. initView shows the user's avatar and name, then asks TxMemberBiz for sign-in status and
 * member data. Results come back through requestSuccess or requestFail, keyed by the tags
 * "Member_Has_Sign" and "Member_Data". Member data fills mData, which the RecyclerView adapter
 * renders, and also sets the VIP state header. The buy button loads purchase options and opens
 * TxVipBuyDialog. An EventBus subscription can reveal the sign-in entry from elsewhere.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.message.TxMessageServerActivity;
import cn.nortetia.main.activity.signaward.TxMemberSignActivity;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;
import cn.nortetia.main.dialog.vip.TxVipDetailDialog;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberDetailModel;
import com.seldarel.model.member.TxMemberHasSign;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxMemberFragment extends BaseLayFragment implements BaseRequestStateListener {
    @BindView(R.id.mIvHead)
    ImageView mIvHead;
    @BindView(R.id.mIvStateBig)
    ImageView mIvStateBig;
    @BindView(R.id.mIvStateSmall)
    ImageView mIvStateSmall;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvButton)
    TextView mTvButton;
    @BindView(R.id.mTvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mCbRule)
    CheckBox mCbRule;
    @BindView(R.id.iv_avatar_vip)
    ImageView ivAvatarVip;
    @BindView(R.id.tvSign)
    TextView tvSign;

    @BindView(R.id.ll_s_vip)
    LinearLayout mllSvip;
    @BindView(R.id.userBg)
    ConstraintLayout userBg;

    private CommRecyclerAdapter mAdapter;
    /**
     * Privilege rows shown by mAdapter; replaced wholesale on each successful "Member_Data"
     * response.
     */
    private List<TxMemberBuyListModel.DBean.ExplainBean> mData = new ArrayList<>();
    /**
     * "0" for VIP, "1" for SVIP. It picks the background and privilege list and is parsed as the
     * buy dialog's banner index.
     */
    private String mFlg = "0";

    private TxMemberBiz mMemberBiz;

    public TxMemberFragment() {
    }

    public static TxMemberFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("flg", flag);
        TxMemberFragment fragment = new TxMemberFragment();
        // initView reads the "flg" argument back into mFlg, so the flag survives recreation.
        fragment.setFlg(flag);
        fragment.setArguments(args);
        return fragment;
    }
    public void setFlg(String flg) {
        mFlg = flg;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_member;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // getString with mFlg as default keeps the value from setFlg when the argument is absent.
        if (getArguments() != null) mFlg = getArguments().getString("flg", mFlg);
        mMemberBiz = new TxMemberBiz(requireContext());
        mMemberBiz.setListener(this);
        // The rule checkbox starts checked, so the buy button works until the user unticks it.
        mCbRule.setChecked(true);
        FrescoConfig.getGlideGifRoundController(requireContext(), mIvHead, TxUserControl.getInstance().getUserAvatar(), 12);
        TxUserControl.getInstance().setVipAvatar(ivAvatarVip, TxUserControl.getInstance().getVipState());
        mTvName.setText(TxUserControl.getInstance().getUserName());
        initAdapter();
        initListener();
        // The SVIP-only block and the darker background appear only for flag "1"; every other
        // value uses the VIP background.
        if (mFlg.equals("1")) {
            mllSvip.setVisibility(View.VISIBLE);
            userBg.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shape_svip_bg));
        } else {
            mllSvip.setVisibility(View.GONE);
            userBg.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shape_vip_bg));
        }
        // The two requests run independently; each result is told apart by its tag in
        // requestSuccess.
        mMemberBiz.getMemberSign();
        mMemberBiz.getMemberData();
    }

    private void initListener() {
        tvSign.setOnClickListener(view -> openActivity(TxMemberSignActivity.class));
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against a bind for a position past the current list, returning with the
                // row left as it was.
                if (position >= mData.size()) {
                    return;
                }
                FrescoConfig.getControllerMax((FrescoImageView) holder.getView(R.id.mIvImg), mData.get(position).getIcon());
                holder.setTextViewText(R.id.mTvTitle, mData.get(position).getTitle());
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getSubtitle());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int pos) {
                return R.layout.tx_adapter_vip_center;
            }
        };
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Rows with an empty background open no detail dialog; others show their content and
        // background in TxVipDetailDialog.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= mData.size()) {
                    return;
                }
                if (TextUtils.isEmpty(mData.get(pos).getBackground())) return;
                TxVipDetailDialog.newInstance(mData.get(pos).getContent(), mData.get(pos).getBackground()).show(getChildFragmentManager(), "");
            }
        });
    }

    @OnClick({R.id.mTvButton, R.id.mTvQuesion, R.id.mTvRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRule:
                TxWebActivity.luncher(requireActivity(),TxUiUtils.getString(R.string.recharge_rule),TxUrl.RECHARGE_RULE,"Rule");
                break;
            case R.id.mTvQuesion:
                TxMessageServerActivity.luncher(requireActivity());
                break;
            case R.id.mTvButton:
                // Purchase is blocked with a toast while the recharge-rule checkbox is unticked.
                if (!mCbRule.isChecked()) {
                    TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.please_agaree_and_read_recharge_rule));
                    return;
                }
                TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
                    @Override
                    public void requesting() {

                    }

                    @Override
                    public void requestSuccess(String requestTag, String msg, Object obj) {
                        // The listener assumes a successful purchase-list response carries a
                        // TxMemberBuyListModel.DBean.
                        TxVipBuyDialog dialog = TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) obj,true);
                        // mFlg must hold a decimal integer here; "1" opens the dialog on banner
                        // index 1 and "0" on index 0.
                        dialog.setBannerIndex(Integer.parseInt(mFlg));
                        dialog.setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean isRecharged) {
                                // Only a completed recharge triggers fetchData; a dismissed or
                                // failed one does nothing.
                                if (isRecharged) {
                                    fetchData();
                                }
                            }
                        })
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void requestFail(String requestTag, int errorCode, String msg) {
                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void requestSuccess(String requestTag, String msg, Object obj) {
        // Results that arrive after the fragment has detached are dropped, since the views and
        // context are gone.
        if (getContext() == null) {
            return;
        }
        if (mMemberBiz == null) {
            return;
        }
        if ("Member_Data".equals(requestTag)) {
            TxMemberDetailModel model = (TxMemberDetailModel) obj;
            mData.clear();
            // Flag "0" takes the VIP privileges and "1" the SVIP ones. Any other flag leaves mData
            // empty, which setEmpty turns into the empty view.
            if (mFlg.equals("0")) {
                mData.addAll(model.getD().getPrivilege_vip());
            } else if (mFlg.equals("1")) {
                mData.addAll(model.getD().getPrivilege_svip());
            }
            mAdapter.notifyDataSetChanged();
            setEmpty();
            // Without user_member data the state header keeps whatever it showed before.
            if (model.getD().getUser_member() != null) {
                setVipState(model.getD().getUser_member().getUser_member_flg(), model.getD().getUser_member().getUser_member_expire_time());
            }
        } else if (requestTag.equals("Member_Has_Sign")){
            TxMemberHasSign signModel = (TxMemberHasSign) obj;
            if (signModel != null) {
                // The sign-in entry is hidden when the response reports no sign.
                tvSign.setVisibility(signModel.isHasSign() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void requestFail(String requestTag, int errorCode, String msg) {
        // Only member-data failures are surfaced; a failed sign-status request is ignored and
        // leaves tvSign unchanged.
        if ("Member_Data".equals(requestTag)) {
            setEmpty();
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Swaps the list for the empty text when mData has no rows. The null checks cover calls made
     * after the views are unbound.
     */
    private void setEmpty() {
        if (mRecycler == null) return;
        if (mData.size() < 1) {
            if (mTvEmpty != null) mTvEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            if (mTvEmpty != null) mTvEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the membership flag to header images and texts. "N" and any unknown flag show the
     * not-opened state. "R" shows the expired state with a renew button. "Y" and "S" show the
     * active state with the expiry time formatted into the text, differing only in the small
     * badge. For example, flag "X" falls through to the same display as "N".
     */
    private void setVipState(String flag, String time) {
        switch (flag) {
            case "N":
            default:
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big_lose);
                mIvStateSmall.setImageResource(R.drawable.tx_icon_vip_lose);
                mIvStateSmall.setVisibility(View.GONE);
                mTvContent.setText(R.string.you_not_open_vip);
                mTvButton.setText(R.string.open_vip);
                break;
            case "R":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big_lose);
                mIvStateSmall.setImageResource(R.drawable.tx_icon_vip_lose);
                mIvStateSmall.setVisibility(View.GONE);
                mTvContent.setText(R.string.you_vip_is_lose);
                mTvButton.setText(R.string.renew_vip);
                break;
            case "Y":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big);
                mIvStateSmall.setImageResource(R.drawable.ic_min_vip);
                mIvStateSmall.setVisibility(View.VISIBLE);
                mTvContent.setText(String.format(TxUiUtils.getString(R.string.you_vip_time), time));
                mTvButton.setText(R.string.renew_vip);
                break;
            case "S":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big);
                mIvStateSmall.setImageResource(R.drawable.ic_min_svip);
                mIvStateSmall.setVisibility(View.VISIBLE);
                mTvContent.setText(String.format(TxUiUtils.getString(R.string.you_vip_time), time));
                mTvButton.setText(R.string.renew_vip);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberSign(TxMemberHasSign continueSignModel) {
        // This event can only reveal the sign-in entry; hiding it happens only through the
        // "Member_Has_Sign" response.
        if (continueSignModel != null && continueSignModel.isHasSign()) tvSign.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so a destroyed fragment stops receiving sign
        // events.
        EventBus.getDefault().unregister(this);
    }
}
