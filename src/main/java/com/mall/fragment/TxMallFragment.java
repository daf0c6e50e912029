/*
 * Shows a paged three-column grid of mall ornaments of one type, taken from the "type" argument,
 * and lets the user select one item and buy it. initView creates TxMallBiz and registers this
 * fragment as its listener, and onViewCreated binds the views and wires the listeners.
 * Pull-to-refresh, reload and load-more each set mPage and call fetchData. Results come back
 * through requestSuccess or requestFail, told apart by the tags "MallList" and "MallBuy". The
 * selection index mSelectPos is shared by item clicks, the buy button and first-page loads, which
 * reset it.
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
import com.mall.adapter.TxMallAdapter;
import com.mall.dialog.TxMallAvatarPreviewDialog;
import com.mall.dialog.TxMallBubblePreviewDialog;
import com.mall.dialog.TxMallBuyDialog;
import com.mall.dialog.TxMallEntrancePreviewDialog;
import com.mall.dialog.TxMallHonorPreviewDialog;
import com.mall.dialog.TxMallUHPreviewDialog;
import com.mall.model.TxMallListModel;
import com.lanbefen.dialog.TxRechargeDialog;

import java.util.ArrayList;

public class TxMallFragment extends BaseLayFragment implements BaseRequestStateListener {

    private TxMallAdapter mAdapter;
    private TxMallBiz mMallBiz;

    /**
     * Page requested next: 1 makes the result replace the list, load-more increments it, and a
     * failed later page rolls it back.
     */
    private int mPage = 1;
    /**
     * Used both as the list request parameter and to choose which preview dialog an item opens.
     */
    private String mType;

    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private TextView mTvBuy;

    /**
     * Adapter index of the checked item, or -1 when nothing is selected.
     */
    private int mSelectPos = -1;

    private View mEmptyLayout;

    /**
     * Captured when Buy is clicked so the dialog callbacks, which run later, read the same item.
     */
    private TxMallListModel.DBean.ListBean mSelectItem;

    public static TxMallFragment getInstance() {
        return new TxMallFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
        // getInstance sets no arguments, so the creator must attach a Bundle holding "type" before
        // the view is built.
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
        // Buy stays disabled until setUpdateSelect enables it after an item click.
        mTvBuy.setEnabled(false);
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers both "nothing selected" (-1) and an index left over from a list that has
                // since shrunk.
                if (mSelectPos < 0 || mSelectPos >= mAdapter.getData().size()) {
                    TxToastUtils.showCenterToast(R.string.please_select_buy_mall);
                    return;
                }
                mSelectItem = mAdapter.getItem(mSelectPos);
                // A flag other than "Y" means the item is not yet owned: the buy dialog gets the
                // price, and its status decides between buying and opening recharge.
                if (!"Y".equals(mSelectItem.getOrnament_category_buy_flg()))
                    TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin()).setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                        @Override
                        public void sureClick(boolean status) {
                            if (status) {
                                // The position is sent along so the "MallBuy" success handler can
                                // mark that row.
                                mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                            } else {
                                TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                            }
                        }
                    }).show(getChildFragmentManager(), "");
                else {
                    // The item is already owned: the user confirms buying again, and the coin
                    // balance is checked here through TxUserControl before buyMall is called.
                    TxCommTitleDialog.newInstance(getString(R.string.whether_have_buy_again), getString(R.string.mall_buy_have_add_day), false, true).setOnClickDialogListener(new TxCommTitleDialog.OnClickDialogListener() {
                        @Override
                        public void sureClick() {
                            if (!TxUserControl.getInstance().userCoinEnough(mSelectItem.getOrnament_sale_coin())) {
                                TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                            } else {
                                mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                            }
                        }

                        @Override
                        public void cancelClick() {

                        }
                    }).show(getChildFragmentManager(), "");
                }
            }
        });
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes requestSuccess replace the list rather than append to
                // it.
                mPage = 1;
                fetchData();
            }
        });

        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        // Gives 12dp of horizontal padding on each side of the grid.
        mRecycler.setPadding(TxDimenUtil.dp2px(mActivity, 12.0F), 0, TxDimenUtil.dp2px(mActivity, 12.0F), 0);
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3));
        mAdapter = new TxMallAdapter(new ArrayList<>(), false);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent only to get layout params and not attached
        // (false); showEmptyView uses it when the list has no items.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyLoading = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall));
        emptyLoading.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more fires while six items are still left before the end, so the next page arrives
        // before the user reaches the bottom.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and requestFail decrements it again
                // if this page fails.
                mPage++;
                fetchData();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions beyond the adapter, such as the load-more footer.
                if (position >= mAdapter.getItemCount()) return;
                int i = view.getId();
                if (i == R.id.mIvPreview) {
                    // Preview dialog depends on the ornament type of this page
                    switch (mType) {
                        case "avatar_frame":
                            // A type that matches no case opens no preview.
                            TxMallAvatarPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                            break;
                        case "bubble":
                            TxMallBubblePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_extra(), mAdapter.getItem(position).getOrnament_name(), mAdapter.getItem(position).getOrnament_9patch()).show(getChildFragmentManager(), "");
                            break;
                        case "profile_effects":
                            TxMallUHPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                            break;
                        case "apply_effects":
                            // The entrance preview opens only when the item has a source, and
                            // otherwise the click does nothing.
                            if (!TextUtils.isEmpty(mAdapter.getItem(position).getOrnament_source())) {
                                TxMallEntrancePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source()).show(getChildFragmentManager(), "");
                            }
                            break;
                        case "honor":
                            TxMallHonorPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                            break;
                    }

                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mAdapter.getItemCount()) return;
                // Row clicks only change the selection, and the purchase itself starts from the
                // Buy button.
                setUpdateSelect(position);
            }
        });

    }

    /**
     * Unchecks and redraws the previous row when its index is still valid, then checks the new
     * one. Example: selecting 2 and then 5 unchecks and refreshes row 2, checks row 5, and sets
     * mSelectPos to 5. Clicking the same row again simply re-checks it.
     */
    private void setUpdateSelect(int position) {
        if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSelectPos).setCheck(false);
            mAdapter.notifyItemChanged(mSelectPos);
        }
        mSelectPos = position;
        mAdapter.getItem(position).setCheck(true);
        mAdapter.notifyItemChanged(mSelectPos);
        mTvBuy.setSelected(true);
        mTvBuy.setEnabled(true);
    }

    @Override
    public void fetchData() {
        // The result arrives later in requestSuccess or requestFail under the tag "MallList".
        mMallBiz.getMallList(mPage, mType);
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object result) {
        // Drops callbacks when the biz object or the activity is gone.
        if (mMallBiz == null || mActivity == null) return;
        if ("MallList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel model = (TxMallListModel) result;
            // A null list leaves the adapter unchanged, but the empty view and load-more state are
            // still updated below.
            if (model.getD().getList() != null) {
                // A first page replaces the data, so the old selection index no longer points at
                // the same item; it is cleared and Buy is disabled again.
                if (mPage == 1) {
                    mAdapter.setList(model.getD().getList());
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                } else mAdapter.addData(model.getD().getList());
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // Passes the current page and item count to TxUiUtils, which sets the adapter's
            // load-more state from them.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(tag)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // msg is read as the adapter position passed to buyMall, and it is checked against the
            // current size in case the list was reloaded meanwhile.
            int pos = Integer.parseInt(msg);
            if (pos >= mAdapter.getItemCount() || pos < 0) return;
            // After this, the next Buy click on this item takes the "buy again" confirmation path.
            mAdapter.getItem(pos).setOrnament_category_buy_flg("Y");
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mMallBiz == null || mActivity == null) return;
        if ("MallList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // Rolling back the page lets the next load-more retry the same page. A first-page
            // failure has nothing to roll back and relies on the empty or reload view.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Failures other than "MallList", such as a purchase, show the returned message.
            TxToastUtils.showCenterToast(msg);
        }
        // This check runs for every tag, so a 10009 code opens the recharge dialog whichever
        // request failed.
        if (10009 == code) {
            TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
        }
    }
}
