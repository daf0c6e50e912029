/*
 * Lists the user's owned avatar frames in a three-column grid, with paging and pull-to-refresh. It
 * lets the user pick one and then either buy it or set it as the active frame, drawing the active
 * frame over their avatar. Every request goes through TxMallBiz, and results come back
 * asynchronously to requestSuccess or requestFail keyed by the tags "MallMine", "MallBuy" or
 * "MallSet". For buy and set, the list position travels as args so the reply updates the right
 * row. mSelectPos tracks the highlighted row, while mSetPos and mUseMall track the row in use; all
 * three are checked against the adapter size before use because reloads replace the data.
 */
package com.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.R;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.mall.TxMallBiz;
import com.mall.activity.TxMallMineActivity;
import com.mall.adapter.TxMallAdapter;
import com.mall.dialog.TxMallAvatarPreviewDialog;
import com.mall.dialog.TxMallBuyDialog;
import com.mall.model.TxMallListModel;
import com.lanbefen.dialog.TxRechargeDialog;

import java.util.ArrayList;

/**
 * 我的装备-头像框
 */
public class TxMallMineFrameFragment extends BaseLayFragment implements BaseRequestStateListener {
    /**
     * Created in the framework's initView with this fragment as listener, so every request result
     * lands in requestSuccess or requestFail.
     */
    private TxMallBiz mMallBiz;

    private View mEmptyLayout;
    private TxLoadingLayout mLoadLayout;
    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private FrescoImageView mIvHead;
    private TxMallAdapter mAdapter;
    private TextView mTvBuy;
    private FrescoImageView mIvFrame;


    private TxMallListModel.DBean.ListBean mSelectItem;//当前选择的数据
    /**
     * Page sent to getMineMallList. It is reset to 1 by pull-to-refresh and by reload, raised by
     * load-more, and lowered again when a load-more request fails.
     */
    private int mPage = 1;

    /**
     * Adapter position of the highlighted row, or -1 when none; each first-page load resets it.
     */
    private int mSelectPos = -1;
    /**
     * Position of the row currently in use, or -1; moved by a successful set and cleared by
     * cancelMall.
     */
    private int mSetPos = -1;
    /**
     * Row in use, whose ornament_source updateAvatarFrame draws in mIvFrame; null hides the
     * overlay.
     */
    private TxMallListModel.DBean.ListBean mUseMall;

    public static TxMallMineFrameFragment getInstance() {
        return new TxMallMineFrameFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall_mine_frame;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        initListener();

        // Starts disabled because nothing is selected before the first page arrives.
        mTvBuy.setEnabled(false);
        FrescoConfig.getController(mIvHead, TxUserControl.getInstance().getUserAvatar());

        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a stale position, e.g. mSelectPos 5 after a refresh returned only
                // 3 rows.
                if (mSelectPos < 0 || mSelectPos >= mAdapter.getData().size()) {
                    TxToastUtils.showCenterToast(R.string.please_select_mall);
                    return;
                }
                mSelectItem = mAdapter.getItem(mSelectPos);
                // Tapping does nothing for the frame already in use; setBuyButtonState also
                // disables the button in that case.
                if (mSelectItem.isHave_use()) {
                    return;
                }
                // A buy flag of "Y" means owned, so only unowned rows go through the purchase
                // dialog.
                if (!"Y".equals(mSelectItem.getBuy())) {
                    //购买
                    TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin())
                            .setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                                @Override
                                public void sureClick(boolean sure) {
                                    // A false result is treated as not enough coin: a toast, then
                                    // the recharge dialog. mSelectPos is sent so the "MallBuy"
                                    // reply marks the correct row.
                                    if (sure) {
                                        mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                    } else {
                                        TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                        TxRechargeDialog.newInstance()
                                                .show(getChildFragmentManager(), "");
                                    }
                                }
                            })
                            .show(getChildFragmentManager(), "");
                } else {
                    //设置头像框
                    mMallBiz.setMineMall(mSelectItem.getOrnament_id(), mSelectPos);
                }
            }
        });
    }

    private void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefresh = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refresh);
        mLoadLayout = (TxLoadingLayout) view.findViewById(R.id.loading);
        mTvBuy = view.findViewById(R.id.mTvBuy);
        mIvHead = view.findViewById(R.id.mIvHead);
        mIvFrame = view.findViewById(R.id.mIvFrame);
    }

    private void initListener() {
        // Refresh mode only; paging is handled by the adapter's load-more module below.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setPadding(TxDimenUtil.dp2px(mActivity, 12), 0, TxDimenUtil.dp2px(mActivity, 12), 0);
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3));
        mAdapter = new TxMallAdapter(new ArrayList<>(), true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);//保证大小不变，增加这个代码优化效率
        // Inflated against the recycler's parent without attaching, then handed to showEmptyView
        // after each list reply.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mTxLoadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mTxLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall_mine));
        mTxLoadingLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);//数字可调，表示倒数第6个item开始加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; requestFail lowers it if the request
                // fails, so the next load-more asks for the same page again.
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions at or beyond the adapter count.
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                if (view.getId() == R.id.mIvPreview) {
                    //预览
                    TxMallAvatarPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(),
                                    mAdapter.getItem(position).getOrnament_name())
                            .show(getChildFragmentManager(), "");
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                // Unchecks the previous row first so only one row shows checked; the bounds test
                // skips a position that a reload has dropped.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
                    mAdapter.getItem(mSelectPos).setCheck(false);
                    mAdapter.notifyItemChanged(mSelectPos);
                }
                mSelectPos = position;
                mAdapter.getItem(mSelectPos).setCheck(true);
                mAdapter.notifyItemChanged(mSelectPos);
                // The button label follows the tapped row, so it reads have set, now set or buy.
                setBuyButtonState(mAdapter.getItem(position));
            }
        });
    }


    /**
     * Three states. A row in use gives a disabled, unselected button reading have set. An owned
     * row gives an enabled button reading now set. Anything else gives an enabled button reading
     * buy.
     */
    private void setBuyButtonState(TxMallListModel.DBean.ListBean item) {
        if (item.isHave_use()) {
            mTvBuy.setSelected(false);
            mTvBuy.setEnabled(false);
            mTvBuy.setText(R.string.have_set);
        } else if ("Y".equals(item.getBuy())) {
            mTvBuy.setSelected(true);
            mTvBuy.setEnabled(true);
            mTvBuy.setText(R.string.now_set);
        } else {
            mTvBuy.setSelected(true);
            mTvBuy.setEnabled(true);
            mTvBuy.setText(R.string.buy);
        }
    }

    @Override
    public void fetchData() {
        // Asks for the current page of owned items in the "avatar_frame" category; the reply
        // arrives tagged "MallMine".
        mMallBiz.getMineMallList(mPage, "avatar_frame");
    }

    @Override
    public void requestSuccess(String tag, String args, Object object) {
        // Drops replies that arrive after the biz object or the host activity is gone.
        if (mMallBiz == null || mActivity == null) {
            return;
        }
        if ("MallMine".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel mMallListModel = (TxMallListModel) object;
            // A null list leaves the adapter untouched, but the empty view and paging state below
            // are still updated.
            if (mMallListModel.getD().getList() != null) {
                // Page 1 replaces the data, so the old selection and button state are cleared
                // before any preselection.
                if (mPage == 1) {
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                    // This only runs when user_special exists, its frame value is not "0", and the
                    // list is non-empty.
                    if (mMallListModel.getD().getUser_special() != null &&
                            !"0".equals(mMallListModel.getD().getUser_special().getUser_avatar_frame())
                            && mMallListModel.getD().getList().size() > 0
                    ) {
                        //第一个为正在使用的头像框，默认选中
                        mMallListModel.getD().getList().get(0).setCheck(true);
                        mMallListModel.getD().getList().get(0).setHave_use(true);
                        mUseMall = mMallListModel.getD().getList().get(0);
                        mSelectItem = mUseMall;
                        mSelectPos = 0;
                        // Selected and in-use positions both become 0, so later set replies clear
                        // the flag from this row.
                        mSetPos = 0;
                        updateAvatarFrame();
                        setBuyButtonState(mSelectItem);
                    }
                    // Flags are set on the rows before setList, so the adapter binds them already
                    // checked and in use.
                    mAdapter.setList(mMallListModel.getD().getList());
                } else {
                    mAdapter.addData(mMallListModel.getD().getList());
                }
            }

            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(tag)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // args carries the position given to buyMall; an out-of-range value, e.g. after a
            // reload, is ignored.
            int pos = Integer.parseInt(args);
            if (pos >= mAdapter.getItemCount() || pos < 0) {
                return;
            }
            // Marks the row owned locally instead of reloading the list.
            mAdapter.getItem(pos).setBuy("Y");
            mAdapter.notifyItemChanged(pos);
        } else if ("MallSet".equals(tag)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.set_success), 2);
            int pos = Integer.parseInt(args);
            // Clears the in-use flag from the previous row before moving it, so at most one row
            // shows in use.
            if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                mAdapter.getItem(mSetPos).setHave_use(false);
                mAdapter.notifyItemChanged(mSetPos);
            }
            if (pos < mAdapter.getItemCount() && pos >= 0) {
                mSetPos = pos;
                mUseMall = mAdapter.getItem(pos);
                // Setting a frame implies owning it, so the buy flag is forced to "Y" as well.
                mAdapter.getItem(pos).setBuy("Y");
                mAdapter.getItem(pos).setHave_use(true);
                mAdapter.notifyItemChanged(pos);
                updateAvatarFrame();
                // Refreshes both the overlay and the button from the newly set row.
                setBuyButtonState(mUseMall);
            }
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mMallBiz == null || mActivity == null) {
            return;
        }
        if ("MallMine".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // When a later page fails, the page is lowered and load-more is marked failed; when
            // page 1 fails, only the refresh is closed and the empty view is updated.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            TxToastUtils.showCenterToast(msg);
        }
        // For any tag, code 10009 also opens the recharge dialog, in addition to the handling
        // above.
        if (10009 == code) {
            TxRechargeDialog.newInstance()
                    .show(getChildFragmentManager(), "");
        }
    }

    /**
     * Hides the overlay when nothing is in use or the source is empty, and loads the source
     * otherwise. When the host is TxMallMineActivity, it is told through setFramePos whether a
     * frame is shown.
     */
    private void updateAvatarFrame() {
        if (mUseMall == null || TextUtils.isEmpty(mUseMall.getOrnament_source())) {
            mIvFrame.setVisibility(View.GONE);
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setFramePos(false);
            }
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, mUseMall.getOrnament_source());
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setFramePos(true);
            }
        }
    }

    /**
     * Local only, with no TxMallBiz call. It unflags the in-use row, forgets mSetPos and mUseMall,
     * and hides the overlay. It then recomputes the button from the last selected row, which now
     * shows as not in use.
     */
    public void cancelMall() {
        //取消使用
        if (mAdapter.getItemCount() > 0 && mSetPos >= 0
                && mSetPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSetPos).setHave_use(false);
            mAdapter.notifyItemChanged(mSetPos);
        }
        mSetPos = -1;
        mUseMall = null;
        updateAvatarFrame();
        if (mSelectItem != null) {
            setBuyButtonState(mSelectItem);
        }
    }
}
