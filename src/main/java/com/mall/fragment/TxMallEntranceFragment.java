/*
 * Shows the user's owned mall entrance effects in a paged two-column grid, lets the user pick one,
 * buy or apply it, and plays the applied effect's SVGA animation above the list. Requests go
 * through TxMallBiz, and the results come back to requestSuccess or requestFail tagged "MallMine",
 * "MallBuy" or "MallSet". For buy and set calls, the list position is sent along and read back
 * from tagData. The fields mPage, mSelectPos, mSetPos, mSelectItem and mUseMall hold the paging,
 * selection and applied-item state shared by the click handlers and the callbacks. onViewCreated
 * must build the views and adapter before any fetch or callback touches them.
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
import com.mall.adapter.TxMallEntranceAdapter;
import com.mall.dialog.TxMallBuyDialog;
import com.mall.dialog.TxMallEntrancePreviewDialog;
import com.mall.model.TxMallListModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanbefen.dialog.TxRechargeDialog;

import java.net.URL;
import java.util.ArrayList;

/**
 * Acts as TxMallBiz's request listener, so every network result for this screen arrives in
 * requestSuccess or requestFail.
 */
public class TxMallEntranceFragment extends BaseLayFragment implements BaseRequestStateListener {

    private TxLoadingLayout mLoadLayout;
    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;

    private TxMallEntranceAdapter mAdapter;
    private TxMallBiz mMallBiz;

    /**
     * 1-based page number. Load-more raises it before fetching, refresh or reload sets it back to
     * 1, and a failed later page rolls it back.
     */
    private int mPage = 1;

    /**
     * Item currently applied, which drives the animation in updateUHEffects; null means nothing is
     * applied.
     */
    private TxMallListModel.DBean.ListBean mUseMall;

    private View mEmptyLayout;

    private SVGAImageView mSVGAImage;

    public static TxMallEntranceFragment getInstance() {
        return new TxMallEntranceFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall_mine_entrance;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering this fragment as listener is what routes the biz results into the callbacks
        // below.
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();

        // The button stays disabled until an item is selected or the first page preselects the
        // applied item.
        mTvBuy.setEnabled(false);

        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects both "nothing selected" (-1) and an index left stale after a reload
                // shrank the list.
                if (mSelectPos < 0 || mSelectPos >= mAdapter.getData().size()) {
                    TxToastUtils.showCenterToast(R.string.please_select_mall);
                    return;
                }

                mSelectItem = mAdapter.getItem(mSelectPos);

                // Items whose buy flag is not "Y" go through the buy dialog first; owned items are
                // applied directly. If the dialog reports payment not completed, a toast and the
                // recharge dialog are shown instead.
                if (!"Y".equals(mSelectItem.getBuy())) {
                    TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin())
                            .setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                                @Override
                                public void sureClick(boolean payCompleted) {
                                    if (payCompleted) {
                                        // The position is passed so the "MallBuy" result can
                                        // locate the row again through tagData.
                                        mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                    } else {
                                        TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                        TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                                    }
                                }
                            }).show(getChildFragmentManager(), "");
                 } else {
                    mMallBiz.setMineMall(mSelectItem.getOrnament_id(), mSelectPos);
                 }
            }
        });
    }

    /**
     * 当前选择商品position
     */
    private int mSelectPos = -1;
    /**
     * Item last acted on by the button, or the one preselected on the first page; cancelMall uses
     * it to refresh the button label.
     */
    private TxMallListModel.DBean.ListBean mSelectItem;

    /**
     * 已设置商品postion
     */
    private int mSetPos = -1;

    private TextView mTvBuy;

    private void initView(View view) {
        mRecycler = view.findViewById(R.id.recyclerview);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mLoadLayout = view.findViewById(R.id.loading);
        mTvBuy = view.findViewById(R.id.mTvBuy);

        mSVGAImage = view.findViewById(R.id.mSVGAImage);
    }

    private void initListener() {
        // Pull-to-refresh only reloads page 1; further pages come from the adapter's load-more
        // module.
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
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 2));
        mAdapter = new TxMallEntranceAdapter(new ArrayList<>(), true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated with the recycler's parent only for layout params and not attached;
        // showEmptyView receives it later.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall_mine));
        loadLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more fires while 6 items are still left to scroll, so the next page is requested
        // early.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; requestFail decrements it again if that
                // page fails.
                mPage++;
                fetchData();
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                //避免异常
                if (position >= mAdapter.getItemCount()) return;
                // Only the preview icon is handled, opening a preview of the row's ornament
                // source.
                int id = view.getId();
                if (id == R.id.mIvPreview) {
                    TxMallEntrancePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source())
                            .show(getChildFragmentManager(), "");
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //避免异常
                if (position >= mAdapter.getItemCount()) return;

                // Unchecks the previous row only if its index is still valid, so a stale index
                // after a reload does not throw.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
                    mAdapter.getItem(mSelectPos).setCheck(false);
                    mAdapter.notifyItemChanged(mSelectPos);
                }

                mSelectPos = position;
                mAdapter.getItem(mSelectPos).setCheck(true);
                mAdapter.notifyItemChanged(mSelectPos);

                // The button label and enabled state follow the newly selected item.
                setBuyButtonState(mAdapter.getItem(position));
            }
        });
    }

    /**
     * Maps an item to one of three button states: applied (disabled, "have set"), owned with buy
     * flag "Y" ("now set"), or not owned ("buy"). The selected flag always matches the enabled
     * flag.
     */
    private void setBuyButtonState(TxMallListModel.DBean.ListBean bean) {
        if (bean.isHave_use()) {
            mTvBuy.setSelected(false);
            mTvBuy.setEnabled(false);
            mTvBuy.setText(R.string.have_set);
        } else if ("Y".equals(bean.getBuy())) {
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
        // The result returns as type "MallMine" and is merged according to mPage.
        mMallBiz.getMineMallList(mPage, "apply_effects");
    }

    @Override
    public void requestSuccess(String type, String tagData, Object obj) {
        // Drops results that arrive after the biz or host activity is gone.
        if (mMallBiz == null) return;
        if (mActivity == null) return;

        if ("MallMine".equals(type)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel model = (TxMallListModel) obj;
            // A null list leaves the adapter untouched, but the empty view and refresh mode below
            // are still updated.
            if (model.getD().getList() != null) {
                // A first-page load resets the selection. If user_entrance is anything but "0",
                // row 0 is treated as the applied item: it is checked, marked in use, made both
                // the selected and the set item, and its animation starts. With "0" nothing is
                // preselected and the button stays disabled.
                if (mPage == 1) {
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                    if (model.getD().getUser_special() != null
                            && !"0".equals(model.getD().getUser_special().getUser_entrance())
                            && model.getD().getList().size() > 0) {
                        model.getD().getList().get(0).setCheck(true);
                        model.getD().getList().get(0).setHave_use(true);
                        mSelectItem = mUseMall = model.getD().getList().get(0);
                        mSelectPos = 0;
                        mSetPos = 0;
                        updateUHEffects();
                        setBuyButtonState(mSelectItem);
                    }
                    // setList replaces the data for page 1, while later pages are appended with
                    // addData.
                    mAdapter.setList(model.getD().getList());
                } else {
                    mAdapter.addData(model.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(type)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // tagData is read as the row position; Integer.parseInt throws on non-numeric text. An
            // out-of-range position ends here after the success tip.
            int buyPos = Integer.parseInt(tagData);
            if (buyPos >= mAdapter.getItemCount() || buyPos < 0) return;
            // The row is marked owned locally, so no reload is needed to show it.
            mAdapter.getItem(buyPos).setBuy("Y");
            mAdapter.notifyItemChanged(buyPos);
        } else if ("MallSet".equals(type)) {
            mActivity.setTipDialog(TxUiUtils.getString(R.string.set_success), 2);
            int setPos = Integer.parseInt(tagData);

            //取消之前设置的
            if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                mAdapter.getItem(mSetPos).setHave_use(false);
                mAdapter.notifyItemChanged(mSetPos);
            }

            if (setPos >= mAdapter.getItemCount() || setPos < 0) return;

            mSetPos = setPos;
            mUseMall = mAdapter.getItem(setPos);
            // Applying implies ownership, so the buy flag is set along with the in-use flag.
            mAdapter.getItem(setPos).setBuy("Y");
            mAdapter.getItem(setPos).setHave_use(true);
            mAdapter.notifyItemChanged(setPos);
            updateUHEffects();

            // The button now reflects the applied item, which resolves to the disabled "have set"
            // state.
            setBuyButtonState(mUseMall);
        }
    }

    @Override
    public void requestFail(String type, int errorCode, String errorMsg) {
        if (mMallBiz == null) return;
        if (mActivity == null) return;

        if ("MallMine".equals(type)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // Only a failed later page rolls back mPage, so the next load-more retries the same
            // page; page 1 stays at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Buy and set failures surface the server message as a toast.
            TxToastUtils.showCenterToast(errorMsg);
        }
        // Checked for every request type, list loads included.
        if (10009 == errorCode){
            TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * An empty URL hides the animation and tells a TxMallMineActivity host that there is no
     * entrance effect. Otherwise the host is told there is one, and the SVGA file is decoded from
     * the URL asynchronously. A malformed URL is caught below.
     */
    private void startAnim(String url) {
        if(mSVGAImage == null) return;
        if(getActivity() == null) return;
        if (TextUtils.isEmpty(url)) {
            clearSvgaAnim();
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setEntrancePos(false);
            }
            return;
        } else {
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setEntrancePos(true);
            }
        }
        try {
            mSVGAImage.setVisibility(View.VISIBLE);
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(videoItem);
                        // Jumps to frame 0 and starts playback once decoding completes.
                        mSVGAImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback, clears the view's animation and hides it. Used when nothing is applied and
     * on destroy.
     */
    private void clearSvgaAnim() {
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the running SVGA animation along with the fragment.
        clearSvgaAnim();
    }

    /**
     * Plays the applied item's ornament source when there is one, otherwise hides and clears the
     * animation view.
     */
    private void updateUHEffects() {
        if (mUseMall != null && !TextUtils.isEmpty(mUseMall.getOrnament_source())) {
            mSVGAImage.setVisibility(View.VISIBLE);
            startAnim(mUseMall.getOrnament_source());
        } else {
            mSVGAImage.setVisibility(View.GONE);
            clearSvgaAnim();
        }
    }

    /**
     * Public entry that removes the applied state from outside this fragment. It clears the in-use
     * marker on the set row, resets mSetPos and mUseMall, and stops the animation. It then
     * relabels the button for mSelectItem: for example, an owned item that was applied now shows
     * "now set" again.
     */
    public void cancelMall() {
        if (mAdapter.getItemCount() > 0 && mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSetPos).setHave_use(false);
            mAdapter.notifyItemChanged(mSetPos);
        }
        mSetPos = -1;
        mUseMall = null;
        updateUHEffects();
        if (mSelectItem != null) {
            setBuyButtonState(mSelectItem);
        }
    }
}
