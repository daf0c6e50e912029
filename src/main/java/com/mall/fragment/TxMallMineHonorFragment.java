/*
 * Lists the user's own honor ornaments in a paged three-column grid, lets them pick one, buy it if
 * not yet bought or wear it if owned, and shows the worn one as a frame over their avatar. Loading
 * runs through fetchData into mMallBiz with the current page, and results come back to
 * requestSuccess or requestFail keyed by an action string ("MallMine", "MallBuy", "MallSet"). Two
 * pairs of fields hold the shared state: mSelectPos/mSelectItem for the tapped item, and
 * mSetPos/mUseMall for the worn one. setBuyButtonState and updateAvatarHonor redraw the button and
 * avatar frame from that state after every change.
 */
package com.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.mall.dialog.TxMallBuyDialog;
import com.mall.dialog.TxMallHonorPreviewDialog;
import com.mall.model.TxMallListModel;
import com.lanbefen.dialog.TxRechargeDialog;

import java.util.ArrayList;

/**
 * Description :勋章商城
 */
public class TxMallMineHonorFragment extends BaseLayFragment implements BaseRequestStateListener {

    /**
     * Set up in initView(inflater, ...) with this fragment as listener; every list, buy and set
     * result arrives through requestSuccess or requestFail.
     */
    private TxMallBiz                mMallBiz;

    private TxMallAdapter            mAdapter;

    private TxLoadingLayout mLoadLayout;

    private PtrClassicFrameLayout    mRefresh;

    private RecyclerView mRecycler;

    /**
     * One-based page number sent with each list request; reset to 1 on refresh or reload, raised
     * on load-more and lowered again if that load fails.
     */
    private int                      mPage    = 1;

    /**
     * Adapter position of the tapped item, or -1 when nothing is selected; every use is
     * bounds-checked because the list can be replaced under it.
     */
    private int                      mSelectPos  = -1;

    private View                     mEmptyLayout;

    /**
     * Item the purchase dialog and set request act on, captured on the button tap so the async
     * callbacks read the same item.
     */
    private TxMallListModel.DBean.ListBean mSelectItem;

    private TextView                 mTvBuy;

    private FrescoImageView          mIvHead, mIvFrame;

    /**
     * Item currently worn as the avatar frame, or null when none is worn.
     */
    private TxMallListModel.DBean.ListBean mUseMall;

    /**
     * Adapter position of the worn item, or -1; kept so its "in use" flag can be cleared when
     * another item is set or the honor is cancelled.
     */
    private int                      mSetPos = -1;

    /**
     * Takes no arguments, so the fragment needs no bundle state.
     */
    public static TxMallMineHonorFragment getInstance() {
        return new TxMallMineHonorFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall_mine_honor;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creating the biz object here means fetchData can run once the views and adapter from
        // onViewCreated exist.
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initListener, which configures mRefresh, mLoadLayout and
        // mRecycler.
        initView(view);
        initListener();

        // The button stays disabled until an item is selected, or until the first page reports a
        // worn honor.
        mTvBuy.setEnabled(false);
        FrescoConfig.getController(mIvHead, TxUserControl.getInstance().getUserAvatar());

        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a stale position after a refresh replaced the list with fewer
                // items.
                if (mSelectPos < 0 || mSelectPos >= mAdapter.getData().size()) {
                    TxToastUtils.showCenterToast(R.string.please_select_mall);
                    return;
                }
                mSelectItem = mAdapter.getItem(mSelectPos);
                //已在使用
                if (mSelectItem.isHave_use()) {
                    return;
                }
                //未购买
                if (!"Y".equals(mSelectItem.getBuy())) {
                    // The dialog gets the item's coin price; a false result is handled as not
                    // enough coin and opens the recharge dialog instead of buying.
                    TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin())
                            .setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                                @Override
                                public void sureClick(boolean isSure) {
                                    if (isSure) {
                                        // mSelectPos is passed along and comes back as the pos
                                        // string in requestSuccess, which uses it to update that
                                        // row.
                                        mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                    } else {
                                        TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                        TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                                    }
                                }
                            })
                            .show(getChildFragmentManager(), "");
                } else {
                    // Already bought ("Y"), so the item is set as worn without another purchase.
                    mMallBiz.setMineMall(mSelectItem.getOrnament_id(), mSelectPos);
                }
            }
        });
    }

    private void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefresh = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refresh);
        mLoadLayout = (TxLoadingLayout) view.findViewById(R.id.loading);
        mTvBuy = (TextView) view.findViewById(R.id.mTvBuy);

        mIvHead = (FrescoImageView) view.findViewById(R.id.mIvHead);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts at page 1, and requestSuccess then replaces the
                // list instead of appending.
                mPage = 1;
                fetchData();
            }
        });
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        int space = TxDimenUtil.dp2px(mActivity, 12);
        mRecycler.setPadding(space, 0, space, 0);
        // Three columns with 12dp side padding on the grid.
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3));
        // The adapter starts empty; rows appear only after the first "MallMine" success.
        mAdapter = new TxMallAdapter(new ArrayList<>(), true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        //set Empty View
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyLoading = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoading.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall_mine));
        emptyLoading.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        //LoadMore
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more starts while six items are still left below the visible ones.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is raised before the request; requestFail lowers it back so a failed page
                // is retried, not skipped.
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A position beyond the adapter's items is ignored.
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                if (view.getId() == R.id.mIvPreview) {
                    // The preview shows the ornament's source image and name without changing the
                    // selection.
                    TxMallHonorPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(),
                            mAdapter.getItem(position).getOrnament_name())
                            .show(getChildFragmentManager(), "");
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                // Clears the previous row's check first, so this listener leaves at most one item
                // checked.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
                    mAdapter.getItem(mSelectPos).setCheck(false);
                    mAdapter.notifyItemChanged(mSelectPos);
                }
                mSelectPos = position;
                mAdapter.getItem(mSelectPos).setCheck(true);
                mAdapter.notifyItemChanged(mSelectPos);
                // The button label follows the tapped item's state.
                setBuyButtonState(mAdapter.getItem(position));
            }
        });
    }

    /**
     * Three states: worn gives a disabled "have set" button, bought ("Y") gives an enabled "set
     * now" button, and anything else gives an enabled "buy" button.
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
        mMallBiz.getMineMallList(mPage, "honor");
    }

    @Override
    public void requestSuccess(String action, String pos, Object result) {
        // Drops late callbacks once the biz or host activity is gone.
        if (mMallBiz == null || mActivity == null) {
            return;
        }
        if ("MallMine".equals(action)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel model = (TxMallListModel) result;
            // A null list changes nothing, so on page 1 the old items stay shown.
            if (model.getD().getList() != null) {
                if (mPage == 1) {
                    // A fresh first page clears the selection and disables the button before any
                    // worn item is re-applied.
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                    // When user_honor is present and not "0", the first returned item is treated
                    // as the worn honor. It becomes selected and worn, for example position 0 gets
                    // mSetPos 0 and the frame is drawn.
                    if (model.getD().getUser_special() != null && !"0".equals(model.getD().getUser_special().getUser_honor())) {
                        if (model.getD().getList().size() > 0) {
                            model.getD().getList().get(0).setCheck(true);
                            model.getD().getList().get(0).setHave_use(true);
                            mUseMall = model.getD().getList().get(0);
                            mSelectItem = mUseMall;
                            mSelectPos = 0;
                            mSetPos = 0;
                            updateAvatarHonor();
                            setBuyButtonState(mSelectItem);
                        }
                    }
                    // setList replaces the whole list on page 1; later pages are appended by
                    // addData.
                    mAdapter.setList(model.getD().getList());
                } else {
                    mAdapter.addData(model.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // Page size 20 is passed with the current count, so the helper can judge whether more
            // pages remain.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(action)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // pos is the position sent with buyMall; the item is marked bought locally instead of
            // reloading the list.
            int buyPos = Integer.parseInt(pos);
            if (buyPos < mAdapter.getItemCount() && buyPos >= 0) {
                mAdapter.getItem(buyPos).setBuy("Y");
                mAdapter.notifyItemChanged(buyPos);
            }
        } else if ("MallSet".equals(action)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.set_success), 2);
            int setPos = Integer.parseInt(pos);
            // The previously worn row loses its in-use flag before the new one gets it, so only
            // one row shows as worn.
            if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                mAdapter.getItem(mSetPos).setHave_use(false);
                mAdapter.notifyItemChanged(mSetPos);
            }
            if (setPos < mAdapter.getItemCount() && setPos >= 0) {
                mSetPos = setPos;
                mUseMall = mAdapter.getItem(setPos);
                // Setting also marks the item bought, since only owned items can be worn.
                mAdapter.getItem(setPos).setBuy("Y");
                mAdapter.getItem(setPos).setHave_use(true);
                mAdapter.notifyItemChanged(setPos);
                updateAvatarHonor();
                // The button is redrawn from the new worn item, so it shows the disabled "have
                // set" state.
                setBuyButtonState(mUseMall);
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String action, int code, String msg) {
        if (mMallBiz == null || mActivity == null) {
            return;
        }
        if ("MallMine".equals(action)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // Only a failed load-more rolls the page back; a failed first page stays at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Buy and set failures only show the server message.
            TxToastUtils.showCenterToast(msg);
        }
        // Code 10009 opens the recharge dialog whatever action failed.
        if (10009 == code) {
            TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
        }
    }

    /**
     * Draws the worn ornament as a frame over the avatar, or hides the frame when none is worn or
     * it has no image. It also tells TxMallMineActivity whether an honor is worn.
     */
    private void updateAvatarHonor() {
        if (mUseMall == null || TextUtils.isEmpty(mUseMall.getOrnament_source())) {
            mIvFrame.setVisibility(View.GONE);
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setHonorPos(false);
            }
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, mUseMall.getOrnament_source());
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setHonorPos(true);
            }
        }
    }

    //取消佩戴的勋章
    public void cancelMall() {
        // Clears the worn flag locally only; this method sends no request.
        if (mAdapter.getItemCount() > 0 && mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSetPos).setHave_use(false);
            mAdapter.notifyItemChanged(mSetPos);
        }
        mSetPos = -1;
        mUseMall = null;
        updateAvatarHonor();
        if (mSelectItem != null) {
            // The selected item's button is redrawn, but only when an item has been selected at
            // some point.
            setBuyButtonState(mSelectItem);
        }
    }
}
