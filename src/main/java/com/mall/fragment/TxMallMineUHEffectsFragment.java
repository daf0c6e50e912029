/*
 * Lists the user's profile-effect decorations in a paged three-column grid, plays the one in use
 * as an SVGA animation over the user's avatar, and lets the user buy or apply the selected item.
 * Every request goes through TxMallBiz, and its results come back to requestSuccess or requestFail
 * keyed by tag ("MallMine", "MallBuy", "MallSet"). Each handler updates adapter rows and the
 * action button. mPage drives paging, mSelectPos and mSelectItem track the checked row, and
 * mSetPos and mUseMall track the row in use, which decides the animation. mMallBiz is created in
 * the inflater-based initView and must exist before fetchData or the button handler runs.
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
import com.mall.dialog.TxMallUHPreviewDialog;
import com.mall.model.TxMallListModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanbefen.dialog.TxRechargeDialog;

import java.net.URL;
import java.util.ArrayList;

/**
 * 用户主页特效
 */
public class TxMallMineUHEffectsFragment extends BaseLayFragment implements BaseRequestStateListener {

    /**
     * Sends the list, buy and set requests; this fragment is its listener, so every response is
     * routed back through requestSuccess or requestFail.
     */
    private TxMallBiz mMallBiz;
    private TxMallAdapter mAdapter;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private View mEmptyLayout;
    private RecyclerView mRecycler;
    /**
     * Page requested by fetchData. It is reset to 1 by pull-to-refresh and by reload, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int mPage = 1;

    private TextView mTvBuy;
    private FrescoImageView mIvImg;
    private SVGAImageView mSVGAImage;
    /**
     * Adapter index of the checked row, or -1 when none; every first-page load resets it, and the
     * button click re-reads the item at this index.
     */
    private int mSelectPos = -1;
    private TxMallListModel.DBean.ListBean mSelectItem;

    /**
     * Stays -1 while nothing is in use; the MallSet handler clears the old row's have_use before
     * marking the new one.
     */
    private int mSetPos = -1; //使用的第几个
    /**
     * When null, updateUHEffects hides and stops the animation; otherwise its ornament_source is
     * played.
     */
    private TxMallListModel.DBean.ListBean mUseMall; //用户使用的装扮

    public static TxMallMineUHEffectsFragment getInstance() {
        return new TxMallMineUHEffectsFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall_mine_uh_effects;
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
        // The button stays disabled until a row is selected or the first page marks an item in
        // use.
        mTvBuy.setEnabled(false);

        // Loads the current user's avatar under the effect view so the preview shows the effect
        // around it.
        FrescoConfig.getController(mIvImg, TxUserControl.getInstance().getUserAvatar());

        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSelectPos can be -1, or stale after the list is replaced, so it is
                // range-checked before use; otherwise the user is asked to pick an item.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getData().size()) {
                    mSelectItem = mAdapter.getItem(mSelectPos);
                    // A buy flag of "Y" means the item is owned, so it is applied directly; any
                    // other value opens the buy dialog with the item's sale price.
                    if (!"Y".equals(mSelectItem.getBuy())) {
                        TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin()).setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                            @Override
                            public void sureClick(boolean isNeedCoin) {
                                // isNeedCoin true means the dialog found the balance sufficient;
                                // the row index goes with the request so the MallBuy response can
                                // find the row again.
                                if (isNeedCoin) {
                                    //够钱
                                    mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                                } else {
                                    //不够钱
                                    TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                    TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                    } else {
                        // The row index is sent with the request and returned as the position
                        // string in the MallSet response.
                        mMallBiz.setMineMall(mSelectItem.getOrnament_id(), mSelectPos);
                    }
                } else {
                    TxToastUtils.showCenterToast(R.string.please_select_mall);
                }
            }
        });
    }


    private void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefresh = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refresh);
        mLoadLayout = (TxLoadingLayout) view.findViewById(R.id.loading);
        mTvBuy = (TextView) view.findViewById(R.id.mTvBuy);
        mIvImg = (FrescoImageView) view.findViewById(R.id.mIvImg);
        mSVGAImage = (SVGAImageView) view.findViewById(R.id.mSVGAImage);
    }

    private void initListener() {
        // Only pull-down refresh is enabled here; the next pages come from the adapter's load-more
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
        TxWrapGridLayoutManager layoutManager = new TxWrapGridLayoutManager(mActivity, 3);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new TxMallAdapter(new ArrayList<>(), true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);

        // The empty view is inflated with the recycler's parent for layout params but not
        // attached; TxUiUtils.showEmptyView decides when it appears.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall_mine));
        loadingLayout.setStatus(1);

        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more fires once scrolling comes within 6 items of the end, which raises mPage and
        // fetches the next page.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                // Only the preview icon is handled; it opens the preview dialog with the item's
                // source and name.
                if (view.getId() == R.id.mIvPreview) {
                    TxMallUHPreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_source(), mAdapter.getItem(position).getOrnament_name()).show(getChildFragmentManager(), "");
                }

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                // Unchecks the previous row first, so at most one row is checked: selecting row 2
                // and then row 5 unchecks and redraws row 2, then checks and redraws row 5.
                if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
                    mAdapter.getItem(mSelectPos).setCheck(false);
                    mAdapter.notifyItemChanged(mSelectPos);
                }
                mSelectPos = position;
                mAdapter.getItem(mSelectPos).setCheck(true);
                mAdapter.notifyItemChanged(mSelectPos);

                setBuyButtonState(mAdapter.getItem(position));
            }
        });
    }

    private void setBuyButtonState(TxMallListModel.DBean.ListBean listBean) {
        // The in-use flag wins over the buy flag: an item in use shows "have set" and cannot be
        // pressed, an owned item offers "now set", and anything else offers "buy".
        if (listBean.isHave_use()) {
            mTvBuy.setSelected(false);
            mTvBuy.setEnabled(false);
            mTvBuy.setText(R.string.have_set);
        } else {
            if ("Y".equals(listBean.getBuy())) {
                //已经购买了
                mTvBuy.setSelected(true);
                mTvBuy.setEnabled(true);
                mTvBuy.setText(R.string.now_set);
            } else {
                mTvBuy.setSelected(true);
                mTvBuy.setEnabled(true);
                mTvBuy.setText(R.string.buy);
            }
        }
    }

    @Override
    public void fetchData() {
        // Requests only the "profile_effects" category; the response arrives tagged "MallMine".
        mMallBiz.getMineMallList(mPage, "profile_effects");
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String position, Object o) {
        // Responses can arrive after the fragment is detached, so they are ignored when the
        // activity or biz object is gone.
        if (mMallBiz == null || mActivity == null) {
            return;
        }
        if ("MallMine".equals(tag)) {
            //商城
            TxUiUtils.closeRefresh(mRefresh);
            TxMallListModel listModel = (TxMallListModel) o;
            // A null list leaves the rows untouched but still refreshes the empty view and the
            // load-more state.
            if (listModel.getD().getList() != null) {
                if (mPage == 1) {
                    mSelectPos = -1;
                    mTvBuy.setSelected(false);
                    mTvBuy.setEnabled(false);
                    // When the user has a profile effect (user_profile_effects not "0"), the first
                    // row is treated as the one in use: it becomes checked, in use, selected and
                    // set at index 0. A null user_special or "0" leaves nothing selected and the
                    // button disabled.
                    if (listModel.getD().getUser_special() != null && !"0".equals(listModel.getD().getUser_special().getUser_profile_effects()) && listModel.getD().getList().size() > 0) {
                        listModel.getD().getList().get(0).setCheck(true);
                        listModel.getD().getList().get(0).setHave_use(true);
                        mUseMall = listModel.getD().getList().get(0);
                        mSelectItem = listModel.getD().getList().get(0);
                        mSelectPos = 0;
                        mSetPos = 0;

                        updateUHEffects(); //设置主页特效
                        setBuyButtonState(mSelectItem);
                    }
                    // Page 1 replaces all rows; later pages are appended by addData.
                    mAdapter.setList(listModel.getD().getList());
                } else {
                    mAdapter.addData(listModel.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // 20 is passed as the page size together with the current page and item count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        } else if ("MallBuy".equals(tag)) {
            //购买成功
            mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
            // position is the row position sent with buyMall; Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            int pos = Integer.parseInt(position);
            // An index outside the current rows skips the row update; the success tip has already
            // been shown.
            if (pos >= mAdapter.getItemCount() || pos < 0) {
                return;
            }
            // Marking the row owned sends the next button press to setMineMall instead of the buy
            // dialog.
            mAdapter.getItem(pos).setBuy("Y");
            mAdapter.notifyItemChanged(pos);
        } else if ("MallSet".equals(tag)) {
            //设置
            mActivity.setTipDialog(TxUiUtils.getString(R.string.set_success), 2);
            int pos = Integer.parseInt(position);
            // The previous in-use row is cleared before pos is checked, so even an out-of-range
            // pos removes the old row's flag.
            if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                mAdapter.getItem(mSetPos).setHave_use(false);
                mAdapter.notifyItemChanged(mSetPos);
            }
            if (pos >= mAdapter.getItemCount() || pos < 0) {
                return;
            }
            mSetPos = pos;
            mUseMall = mAdapter.getItem(pos);

            // An applied item is also owned, so its buy flag is set to "Y" together with have_use.
            mAdapter.getItem(pos).setBuy("Y");
            mAdapter.getItem(pos).setHave_use(true);
            mAdapter.notifyItemChanged(pos);

            // Plays the newly applied effect and refreshes the button for that row, which now
            // shows "have set".
            updateUHEffects();
            setBuyButtonState(mUseMall);
        }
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
            // A failed later page puts mPage back, so the next load-more asks for the same page
            // again; a failed first page leaves mPage at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Failures of buy, set or any other tag are shown to the user as the server message.
            TxToastUtils.showCenterToast(msg);
        }

        // 余额不足
        if (10009 == code) {
            // Code 10009 (balance too low) opens the recharge dialog whatever the tag.
            TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
        }
    }


    /**
     * An empty URL stops and hides the animation and calls setUHPos(false) on the host activity;
     * otherwise setUHPos(true) is called and the file is decoded from the URL asynchronously.
     */
    private void startAnim(String url) {
        if (mSVGAImage == null || getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            clearSvgaAnim();

            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setUHPos(false);
            }
            return;
        }

        if (getActivity() instanceof TxMallMineActivity) {
            ((TxMallMineActivity) getActivity()).setUHPos(true);
        }
        try {
            mSVGAImage.setVisibility(View.VISIBLE);
            // new URL throws on a malformed address, which the catch below logs; on completion the
            // view shows the decoded item from frame 0 and starts playing, while onError does
            // nothing.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(videoItem);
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
     * Stops playback with its frames cleared and hides the view, so nothing remains over the
     * avatar.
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
        // Stops any running animation when the fragment is destroyed.
        clearSvgaAnim();
    }

    /**
     * Plays the in-use item's source when there is one; otherwise hides the view and clears the
     * animation.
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
     * Clears the in-use row, forgets mSetPos and mUseMall, and stops the effect; the selected
     * item's button is then refreshed so it offers "now set" or "buy" again.
     */
    public void cancelMall() {
        if (mAdapter.getItemCount() > 0) {
            if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                mAdapter.getItem(mSetPos).setHave_use(false);
                mAdapter.notifyItemChanged(mSetPos);
            }
        }
        mSetPos = -1;
        mUseMall = null;
        updateUHEffects();

        if (mSelectItem != null) {
            setBuyButtonState(mSelectItem);
        }
    }
}
