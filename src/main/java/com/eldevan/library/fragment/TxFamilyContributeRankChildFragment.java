/*
 * Shows one family contribution ranking, daily, weekly or overall according to the type argument,
 * as a header with three top slots above a list of the remaining entries. fetchData asks
 * TxFamilyBiz for the ranking, and the answer comes back through the RequestStateListener
 * callbacks. requestSuccess splits the list into mHeadData for the first three entries and mData
 * for the rest, fills the header and refreshes the adapter. The family id is read in onViewCreated
 * and the type in initView. Taps on header avatars and list rows open a user's home page unless
 * that entry's hide-ranking and member flags block it.
 */
package com.eldevan.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyRankActivity;
import com.eldevan.library.adapter.TxFamilyContributeRankAdapter;
import com.eldevan.library.entity.model.TxFamilyContributeModel;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyContributeRankChildFragment extends BaseLayFragment implements RequestStateListener {

    private RecyclerView mRecycler;
    /**
     * Entries ranked fourth and lower. The adapter is built on this list object, so the list is
     * cleared and refilled in place and then notifyDataSetChanged is called.
     */
    private List<TxFamilyContributeModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * The first three entries of the ranking, shown in the header slots instead of in the list.
     */
    private List<TxFamilyContributeModel.DBean.ListBean> mHeadData = new ArrayList<>();
    private TxLoadingLayout mLoadingLayout;
    private TxFamilyContributeRankAdapter mAdapter;
    private PtrClassicFrameLayout mSpring;
    /**
     * Overwritten in initView from the type argument, with daily_list as the fallback.
     */
    private String mRankType = "daily_list";  //daily_list(日榜)  weekly_list(周榜)   general_list(总榜)
    private String mFamilyId;
    private TxFamilyBiz mRankBiz;
    private ViewHolder mHeadHolder;
    private View mHeadView;


    public static TxFamilyContributeRankChildFragment newInstance() {
        return new TxFamilyContributeRankChildFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mRecycler = ((RecyclerView) v.findViewById(R.id.recyclerview));
        mLoadingLayout = ((TxLoadingLayout) v.findViewById(R.id.loading));
        mSpring = ((PtrClassicFrameLayout) v.findViewById(R.id.ptr_refresh));

        // The parent pager puts familyId into the arguments before this page is shown.
        mFamilyId = getArguments().getString("familyId");
        mLoadingLayout.setStatus(0);
        mLoadingLayout.setEmptyImage(R.drawable.empty_rank);
        mLoadingLayout.setEmptyText(R.string.family_rank_empty);
        mLoadingLayout.setEmptyTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
        mAdapter = new TxFamilyContributeRankAdapter(mData);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        // Inflated without a parent and later added as the adapter's header, so it scrolls with
        // the list.
        mHeadView = getLayoutInflater().inflate(R.layout.tx_layout_family_contribute_rank_head, null);
        if (mHeadView != null) {
            mHeadHolder = new ViewHolder(mHeadView);
        }

        // A tap does nothing when this slot has no entry. It is also skipped when
        // user_open_hide_ranking is "N" and user_member_flg is anything other than "N", including
        // null.
        mHeadHolder.mIvImgOne1.setOnClickListener(v1 -> {
            if (mHeadData.size() <= 0) {
                return;
            }
            if ("N".equals(mHeadData.get(0).getUser_open_hide_ranking()) && !"N".equals(mHeadData.get(0).getUser_member_flg())) {
                return;
            }
            TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(0).getUser_id());
        });

        // Same rule for the second slot, index 1, which needs at least two entries.
        mHeadHolder.mIvImgTwo1.setOnClickListener(v1 -> {
            if (mHeadData.size() <= 1) {
                return;
            }
            if ("N".equals(mHeadData.get(1).getUser_open_hide_ranking()) && !"N".equals(mHeadData.get(1).getUser_member_flg())) {
                return;
            }
            TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(1).getUser_id());
        });

        // Same rule for the third slot, index 2, which needs at least three entries.
        mHeadHolder.mIvImgThree1.setOnClickListener(v1 -> {
            if (mHeadData.size() <= 2) {
                return;
            }
            if ("N".equals(mHeadData.get(2).getUser_open_hide_ranking()) && !"N".equals(mHeadData.get(2).getUser_member_flg())) {
                return;
            }
            TxARouterUtil.getInstance().startActivityUserHome(mHeadData.get(2).getUser_id());

        });

        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past mData's size are ignored before indexing.
                if (position >= mData.size()) {
                    return;
                }
                // Only the mIvOther1 child opens a profile, with the same hide-ranking and
                // member-flag test as the header.
                if (view.getId() == R.id.mIvOther1) {
                    if ("N".equals(mData.get(position).getUser_open_hide_ranking()) && !"N".equals(mData.get(position).getUser_member_flg())) {
                        return;
                    }
                    TxARouterUtil.getInstance().startActivityUserHome(mData.get(position).getUser_id());
                }
            }
        });

        // Retrying from the loading layout sets its status to 4 and sends the same request again.
        mLoadingLayout.setOnReloadListener(v1 -> {
            mLoadingLayout.setStatus(4);
            fetchData();
        });

        // Pull-to-refresh is switched off with Mode.NONE; the handler still calls fetchData if a
        // refresh begins.
        mSpring.setMode(PtrFrameLayout.Mode.NONE);
        mSpring.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });

        // When the host is TxFamilyRankActivity, the header height is passed to it after layout,
        // once the height is known. The listener then removes itself, so the height is sent only
        // once.
        if (getActivity() instanceof TxFamilyRankActivity) {
            mHeadHolder.mLlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ((TxFamilyRankActivity) getActivity()).setHeight(mHeadHolder.mLlHead.getHeight());
                    mHeadHolder.mLlHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }
            });
        }

    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses daily_list when no type was passed. The listener set here receives the results of
        // every request this TxFamilyBiz makes.
        mRankType = getArguments().getString("type", "daily_list");
        mRankBiz = new TxFamilyBiz(mActivity);
        mRankBiz.setListener(this);
    }

    @Override
    public void fetchData() {
        // The answer arrives in requestSuccess with the tag FamilyContributeRank, or in
        // requestFail.
        mRankBiz.getFamilyContribute(mRankType, mFamilyId);
    }

    @Override
    public void requesting() {

    }

    /**
     * The null check covers calls made before onViewCreated has found the layout.
     */
    protected void refreshFinish() {
        if (mSpring != null)
            mSpring.refreshComplete();
    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        // Results are ignored once the fragment has no activity or before the biz object exists.
        if (mActivity == null) {
            return;
        }
        if (mRankBiz == null) {
            return;
        }
        // Only the FamilyContributeRank tag is handled; any other tag is dropped.
        if ("FamilyContributeRank".equals(tag)) {
            refreshFinish();
            TxFamilyContributeModel contributeModel = (TxFamilyContributeModel) obj;
            // A missing payload or list leaves the previous entries in place and only updates the
            // empty state.
            if (contributeModel.getD() == null || contributeModel.getD().getList() == null) {
                setEmpty();
                return;
            }
            mData.clear();
            mHeadData.clear();

            // With 5 entries, indices 0 to 2 fill mHeadData and indices 3 to 4 fill mData. With 3
            // or fewer entries, all go to the header and mData stays empty. addAll copies the
            // items into these lists, so they do not depend on the response list afterwards.
            if (contributeModel.getD().getList().size() > 3) {
                mHeadData.addAll(contributeModel.getD().getList().subList(0, 3));
                mData.addAll(contributeModel.getD().getList().subList(3, contributeModel.getD().getList().size()));
            } else {
                mHeadData.addAll(contributeModel.getD().getList());
            }
            setHeadMessage();

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Runs after the adapter refresh so the empty view reflects the new mData size.
            setEmpty();
            // Hands the rule data from the response up to the host when it is
            // TxFamilyRankActivity.
            if (contributeModel.getD().getRule() != null && getActivity() instanceof TxFamilyRankActivity) {
                ((TxFamilyRankActivity) getActivity()).setRuleData(contributeModel.getD().getRule());
            }
        }

    }

    @Override
    public void requestFail(String tag, int errno, String msg, MessageInfo info) {
        if (mActivity == null) {
            return;
        }
        // Any failure ends the refresh and updates the empty state before the message is shown.
        refreshFinish();
        setEmpty();
        // Error 10022 shows the family_have_dissolve dialog, and confirming it closes the host
        // activity unless the activity is already finishing. Every other error only shows the
        // message as a toast.
        if (10022 == errno) {
            mActivity.setTipDialog(getString(R.string.family_have_dissolve), 0, () -> {
                if (getActivity() == null || mActivity == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            });
        } else {
            TxToastUtils.showToastShort(msg);
        }
    }


    /**
     * 没有数据
     */
    protected void setEmpty() {
        // Runs before the guards, so the loading state is set even when the fragment is no longer
        // added.
        TxUiUtils.setLoadViewState(0, mLoadingLayout);
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mAdapter == null || mLoadingLayout == null) {
            return;
        }
        if (mHeadHolder == null) {
            return;
        }
        // The empty view sits in the header and depends only on mData. A ranking with three or
        // fewer entries therefore still shows it below the filled top slots.
        if (mData.size() < 1) {
            mHeadHolder.mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mHeadHolder.mRlEmpty.setVisibility(View.GONE);
        }

        TxUiUtils.setNetwork(mLoadingLayout);
    }

    /**
     * Fills the three header slots from mHeadData. A slot without an entry gets a null avatar, an
     * empty name and a score of "0" in the contribute_value_dian format, which clears values left
     * from an earlier, longer ranking.
     */
    private void setHeadMessage() {
        if (mHeadView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mHeadHolder == null) {
            mHeadHolder = new ViewHolder(mHeadView);
        }


        if (mHeadData == null) {
            return;
        }
        if (getActivity() == null || mActivity == null) {
            return;
        }
        if (mHeadData.size() >= 1) {

            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgOne1, mHeadData.get(0).getUser_avatar());
            mHeadHolder.mTvNameOne.setText(mHeadData.get(0).getUser_nickname());
            // The score goes through TxUtils.setNoPoint before it is formatted into the
            // contribute_value_dian string.
            mHeadHolder.mTvNumOne.setText(String.format(getString(R.string.contribute_value_dian), TxUtils.setNoPoint(mHeadData.get(0).getUser_score())));

            // The selected state follows userIsVip for the entry's member flag.
            mHeadHolder.mTvNameOne.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(0).getUser_member_flg()));

        } else {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgOne1, null);
            mHeadHolder.mTvNameOne.setText("");
            mHeadHolder.mTvNumOne.setText(String.format(getString(R.string.contribute_value_dian), "0"));
        }
        if (mHeadData.size() >= 2) {

            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgTwo1, mHeadData.get(1).getUser_avatar());
            mHeadHolder.mTvNameTwo.setText(mHeadData.get(1).getUser_nickname());
            mHeadHolder.mTvNumTwo.setText(String.format(getString(R.string.contribute_value_dian), TxUtils.setNoPoint(mHeadData.get(1).getUser_score())));
            mHeadHolder.mTvNumTwo.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(1).getUser_member_flg()));

        } else {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgTwo1, null);
            mHeadHolder.mTvNameTwo.setText("");
            mHeadHolder.mTvNumTwo.setText(String.format(getString(R.string.contribute_value_dian), "0"));
        }
        if (mHeadData.size() >= 3) {

            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgThree1, mHeadData.get(2).getUser_avatar());

            mHeadHolder.mTvNameThree.setText(mHeadData.get(2).getUser_nickname());
            mHeadHolder.mTvNumThree.setText(String.format(getString(R.string.contribute_value_dian), TxUtils.setNoPoint(mHeadData.get(2).getUser_score())));
            mHeadHolder.mTvNumThree.setSelected(TxUserControl.getInstance().userIsVip(mHeadData.get(2).getUser_member_flg()));

        } else {
            FrescoConfig.getGlideCircleHeadController(getActivity(), mHeadHolder.mIvImgThree1, null);
            mHeadHolder.mTvNameThree.setText("");
            mHeadHolder.mTvNumThree.setText(String.format(getString(R.string.contribute_value_dian), "0"));
        }

    }


    /**
     * Holds the header views, looked up once by id from the inflated header layout.
     */
    static class ViewHolder {
        public ImageView mIvImgTwo1;
        public ImageView mIvImgOne1;
        public ImageView mIvImgThree1;
        public TextView mTvNameTwo;
        public TextView mTvNumTwo;
        public TextView mTvNameOne;
        public TextView mTvNumOne;
        public RelativeLayout mRlEmpty;
        public TextView mTvNameThree;
        public TextView mTvNumThree;
        public LinearLayout mLlHead;
        public RelativeLayout mRlZhu;
        public TxSkinTextView mTvEmpty;

        ViewHolder(View v) {
            mIvImgTwo1 = (ImageView) v.findViewById(R.id.mIvImgTwo1);
            mTvNameTwo = (TextView) v.findViewById(R.id.mTvNameTwo);
            mTvNumTwo = (TextView) v.findViewById(R.id.mTvNumTwo);
            mIvImgOne1 = (ImageView) v.findViewById(R.id.mIvImgOne1);
            mTvNameOne = (TextView) v.findViewById(R.id.mTvNameOne);
            mTvNumOne = (TextView) v.findViewById(R.id.mTvNumOne);
            mIvImgThree1 = (ImageView) v.findViewById(R.id.mIvImgThree1);
            mTvNameThree = (TextView) v.findViewById(R.id.mTvNameThree);
            mTvNumThree = (TextView) v.findViewById(R.id.mTvNumThree);
            mRlEmpty = (RelativeLayout) v.findViewById(R.id.mRlEmpty);
            mLlHead = (LinearLayout) v.findViewById(R.id.mLlHead);
            mRlZhu = (RelativeLayout) v.findViewById(R.id.mRlZhu);
            mTvEmpty = (TxSkinTextView) v.findViewById(R.id.mTvEmpty);
        }
    }
}
