/*
 * Shows a paged two-column grid of mall ornaments of one type, lets the user select one item and
 * buy it. Pull-to-refresh, the reload button and load-more all set mPage and call fetchData.
 * TxMallBiz answers asynchronously through requestSuccess and requestFail, keyed by the method
 * names "MallList" and "MallBuy". Page 1 replaces the list and clears the selection, and later
 * pages append. The selected row index lives in mSelectPos and is sent with the buy call, so the
 * reply can mark that same row as bought.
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
import com.hn.library.dialog.TxCommTitleDialog;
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
import com.mall.adapter.TxMallEntranceAdapter;
import com.mall.dialog.TxMallAvatarPreviewDialog;
import com.mall.dialog.TxMallBubblePreviewDialog;
import com.mall.dialog.TxMallBuyDialog;
import com.mall.dialog.TxMallEntrancePreviewDialog;
import com.mall.dialog.TxMallUHPreviewDialog;
import com.mall.model.TxMallListModel;
import com.lanbefen.dialog.TxRechargeDialog;

import java.util.ArrayList;

public class TxEntranceFragment extends BaseLayFragment implements BaseRequestStateListener {

    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private TxMallEntranceAdapter mAdapter;
    private TxMallBiz mMallBiz;
    /**
     * One-based page of the last list request. Load-more raises it, refresh and reload reset it to
     * 1, and a failed later page lowers it again.
     */
    private int mPage = 1;
    private View mEmptyLayout;
    /**
     * Adapter index of the checked item, or -1 when nothing is selected. It is range-checked
     * before each use because a reload can shrink the list.
     */
    private int mSelectPos = -1;
    /**
     * Captured when the buy button is clicked so the dialog callbacks, which run later, read the
     * same item.
     */
    private TxMallListModel.DBean.ListBean mSelectItem;
    private TextView mTvBuy;
    /**
     * Ornament category. It is sent with every list request and chooses which preview dialog the
     * preview icon opens.
     */
    private String mType;

    public static TxEntranceFragment getInstance() {

        return new TxEntranceFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
        // getInstance attaches no arguments, so the creator must set a Bundle with a "type" string
        // before this runs.
        mType = getArguments().getString("type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecycler = view.findViewById(R.id.recyclerview);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mLoadLayout = view.findViewById(R.id.loading);
        mTvBuy = view.findViewById(R.id.mTvBuy);

        initListener();
        // The button stays disabled until setUpdateSelect enables it, and a page-1 reload disables
        // it again.
        mTvBuy.setEnabled(false);
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range check rejects both "no selection" (-1) and an index left stale after
                // the list was replaced.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
                    mSelectItem = mAdapter.getItem(mSelectPos);
                    // An item whose buy flag is not "Y" goes through TxMallBuyDialog with its
                    // price. The boolean passed to that dialog's callback chooses between buying
                    // and opening recharge. An item already flagged "Y" gets a confirm dialog
                    // about buying it again, with the coin check done here.
                    if (!"Y".equals(mSelectItem.getOrnament_category_buy_flg())) {
                        TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin()).setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                            @Override
                            public void sureClick(boolean isSuccess) {
                                // The row index is passed to buyMall so requestSuccess gets it
                                // back as the position string.
                                if (isSuccess) {
                                    //执行购买
                                    mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                } else {
                                    //去充值
                                    TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                    TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                    } else {
                        //二次确认购买
                        TxCommTitleDialog.newInstance(getString(R.string.whether_have_buy_again), getString(R.string.mall_buy_have_add_day), false, true).setOnClickDialogListener(new TxCommTitleDialog.OnClickDialogListener() {
                            @Override
                            public void sureClick() {
                                // The balance is checked locally against the sale price before any
                                // request. A shortfall shows a toast and the recharge dialog
                                // without calling the server.
                                if (TxUserControl.getInstance().userCoinEnough(mSelectItem.getOrnament_sale_coin())) {
                                    //执行购买
                                    mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                } else {
                                    //去充值
                                    TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                    TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                                }
                            }

                            @Override
                            public void cancelClick() {

                            }
                        }).show(getChildFragmentManager(), "");
                    }
                } else {
                    TxToastUtils.showCenterToast(R.string.please_select_buy_mall);
                }
            }
        });
    }

    private void initListener() {
        //支持下拉刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // Pulling down always restarts from page 1, so the next list reply replaces the data
        // instead of appending.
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

        // Adds 12dp of horizontal padding on each side of the grid.
        mRecycler.setPadding(TxDimenUtil.dp2px(mActivity, 12), 0, TxDimenUtil.dp2px(mActivity, 12), 0);
        TxWrapGridLayoutManager lay = new TxWrapGridLayoutManager(mActivity, 2);
        mRecycler.setLayoutManager(lay);
        mAdapter = new TxMallEntranceAdapter(new ArrayList<>(), false);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent only for layout params, not attached.
        // TxUiUtils.showEmptyView later receives it together with the item count.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall));
        mLoadingLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more fires when the user scrolls to within 6 items of the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. requestFail undoes this so a retry asks
                // for the same page.
                mPage++;
                fetchData();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a click position outside the current data, for example after a
                // reload.
                if (position < mAdapter.getItemCount()) {
                    if (view.getId() == R.id.mIvPreview) {
                        // Each known type opens its own preview dialog fed with different item
                        // fields. "apply_effects" is skipped when the source is empty, and any
                        // other type does nothing.
                        switch (mType) {
                            case "apply_effects":
                                if (!TextUtils.isEmpty(mAdapter.getItem(position).getOrnament_source())) {
                                    TxMallEntrancePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source()).show(getChildFragmentManager(), "");
                                }
                                break;
                            case "avatar_frame":
                                TxMallAvatarPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                                break;
                            case "bubble":
                                TxMallBubblePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_extra(), mAdapter.getItem(position).getOrnament_name(), mAdapter.getItem(position).getOrnament_9patch()).show(getChildFragmentManager(), "");
                                break;
                            case "profile_effects":
                                TxMallUHPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position < mAdapter.getItemCount()) {
                    setUpdateSelect(position);
                }
            }
        });
    }

    /**
     * Moves the single selection. The previous row is unchecked only if its index is still valid,
     * then the new row is checked. Both rows are redrawn, and the buy button becomes active.
     */
    private void setUpdateSelect(int curPos) {
        if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSelectPos).setCheck(false);
            mAdapter.notifyItemChanged(mSelectPos);
        }
        mSelectPos = curPos;
        mAdapter.getItem(curPos).setCheck(true);
        mAdapter.notifyItemChanged(mSelectPos);
        mTvBuy.setSelected(true);
        mTvBuy.setEnabled(true);
    }

    @Override
    public void fetchData() {
        // Only starts the request. The result arrives later in requestSuccess or requestFail under
        // the method name "MallList".
        mMallBiz.getMallList(mPage, mType);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String method, String position, Object object) {
        // Replies can arrive after the fragment has lost its activity or helper, so these cases
        // are ignored.
        if (mMallBiz == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if ("MallList".equals(method)) {
            // The refresh spinner is closed whatever page was requested.
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel mModel = (TxMallListModel) object;
            // A null list leaves the current data untouched, but the empty view and refresh mode
            // below are still updated.
            if (mModel.getD().getList() != null) {
                // On page 1 the old selection index no longer refers to the same item, so it is
                // cleared and the new list replaces the old one. Later pages are appended after
                // the existing rows.
                if (mPage == 1) {
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                    mAdapter.setList(mModel.getD().getList());
                } else {
                    mAdapter.addData(mModel.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // Passes the page size 20 with the current page and item count so the helper can set
            // the load-more state.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(method)) {
            // The success tip is shown before the row update, even when the returned index is out
            // of range.
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // position is the row sent with the buy call; a non-numeric position makes parseInt
            // throw NumberFormatException.
            int buyPos = Integer.parseInt(position);
            // The index may be outside the list if it was reloaded while the purchase was pending.
            // In that case only the tip is shown.
            if (buyPos < mAdapter.getItemCount() && buyPos >= 0) {
                // Setting the flag to "Y" makes the next buy click on this row take the buy-again
                // confirm path.
                mAdapter.getItem(buyPos).setOrnament_category_buy_flg("Y");
                mAdapter.notifyItemChanged(buyPos);
            }
        }
    }

    @Override
    public void requestFail(String method, int code, String msg) {
        if (mMallBiz == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if ("MallList".equals(method)) {
            TxUiUtils.closeRefresh(mRefresh);
            // The empty view and refresh mode are refreshed from the data already loaded.
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // For a later page the counter goes back, for example from 3 to 2, so the next
            // load-more requests page 3 again. The load-more footer is also marked as failed. A
            // failed page 1 keeps mPage at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Any failed call other than the list, such as a purchase, only shows the server
            // message.
            TxToastUtils.showCenterToast(msg);
        }
        // balance not enough
        if (10009 == code) {
            TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
        }
    }
}
