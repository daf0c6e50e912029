/*
 * Shows the user's owned chat bubbles in a paged three-column grid, a two-row chat preview drawn
 * with the bubble in use, and one button that buys or applies the selected bubble. TxMallBiz does
 * the requests and reports back to requestSuccess/requestFail, which branch on the tags
 * "MallMine", "MallBuy" and "MallSet". The grid position sent with a buy or set request comes back
 * as the info string so the right cell can be updated. mSelectPos tracks the highlighted cell,
 * mSetPos and mUseMall track the applied bubble, and mBubbleBeanSet caches its parsed extra data
 * for the preview adapter.
 */
package com.mall.fragment;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.R;
import com.google.gson.Gson;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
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
import com.mall.dialog.TxMallBubblePreviewDialog;
import com.mall.dialog.TxMallBuyDialog;
import com.mall.model.TxMallListModel;
import com.calnotix.chatui.util.ChatUiUtils;
import com.lanbefen.dialog.TxRechargeDialog;
import com.seldarel.bean.TxMallBubbleGifBean;

import java.util.ArrayList;

/**
 * Implements BaseRequestStateListener so TxMallBiz, which gets this fragment as its listener, can
 * deliver results here.
 */
public class TxMallMineBubbleFragment extends BaseLayFragment implements BaseRequestStateListener {


    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private View mEmptyLayout;
    private TxMallAdapter mAdapter;
    /**
     * One-based page for the list request: reset to 1 on refresh or reload, raised by load-more,
     * and lowered again when a later page fails.
     */
    private int mPage = 1;
    /**
     * Adapter index of the highlighted cell, or -1 when none; set back to -1 whenever page 1
     * arrives.
     */
    private int mSelectPos = -1;

    /**
     * Adapter index of the cell marked as in use, or -1; used to clear that mark when another
     * bubble is set or cancelMall runs.
     */
    private int mSetPos = -1;

    /**
     * mSelectItem is the item the button acts on; mUseMall is the applied bubble, and the preview
     * draws it when it has a source image.
     */
    private TxMallListModel.DBean.ListBean mSelectItem, mUseMall;
    private RecyclerView mRecyclerSet;
    /**
     * Preview adapter with a fixed two rows, re-bound by updateBubble.
     */
    private CommRecyclerAdapter mSetAdapter;

    /**
     * Parsed from mUseMall's extra JSON only while this is null; cancelMall and setting another
     * bubble set it back to null so the next bind parses again.
     */
    private TxMallBubbleGifBean mBubbleBeanSet;
    /**
     * Created lazily the first time a bubble's extra JSON is parsed.
     */
    private Gson mGson;

    private TxMallBiz mMallBiz;
    private TextView mTvBuy;

    public static TxMallMineBubbleFragment getInstance() {
        return new TxMallMineBubbleFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mall_mine_bubble;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is registered as listener, so each request this biz object makes comes back
        // through requestSuccess or requestFail.
        mMallBiz = new TxMallBiz(mActivity);
        mMallBiz.setListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initAdapter();
        // Stays disabled until a cell is selected or page 1 marks its first item as in use.
        mTvBuy.setEnabled(false);
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects -1 and indexes left over from a longer list that has since been
                // replaced.
                if (mSelectPos < 0 || mSelectPos >= mAdapter.getData().size()) {
                    TxToastUtils.showCenterToast(R.string.please_select_mall);
                    return;
                }
                mSelectItem = mAdapter.getItem(mSelectPos);
                // Only "Y" counts as owned; any other value goes through the purchase dialog
                // first.
                if (!"Y".equals(mSelectItem.getBuy())) {
                    // The dialog gets the sale price, and sureClick is told whether the user's
                    // coins are sufficient.
                    TxMallBuyDialog.newInstance(mSelectItem.getOrnament_sale_coin()).setOnSureClickListener(new TxMallBuyDialog.OnSureClickListener() {
                        @Override
                        public void sureClick(boolean isSufficient) {
                            if(isSufficient){
                                // The position goes with the request so the "MallBuy" success
                                // branch can mark that cell as owned.
                                mMallBiz.buyMall(mSelectItem.getOrnament_id(), mSelectPos);
                            } else {
                                TxToastUtils.showCenterToast(R.string.user_coin_not_enough);
                                TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
                            }
                        }
                    }).show(getChildFragmentManager(), "");
                } else {
                    // Already owned, so it is applied at once; the result arrives under the
                    // "MallSet" tag.
                    mMallBiz.setMineMall(mSelectItem.getOrnament_id(), mSelectPos);
                }
            }
        });
    }

    private void initView(View contentView) {
        mRecycler = contentView.findViewById(R.id.recyclerview);
        mRefresh = contentView.findViewById(R.id.ptr_refresh);
        mLoadLayout = contentView.findViewById(R.id.loading);
        mTvBuy = contentView.findViewById(R.id.mTvBuy);
        mRecyclerSet = contentView.findViewById(R.id.mRecyclerSet);
    }

    private void initListener() {
        // Pull only refreshes; further pages come from the adapter's load-more module.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        //加载需刷新
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        // Reloading from the error state restarts at page 1, just like a pull refresh.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setPadding(TxDimenUtil.dp2px(mActivity, 12), 0, TxDimenUtil.dp2px(mActivity, 12), 0);

        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3));
        mAdapter = new TxMallAdapter(new ArrayList<>(), true);

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent but not attached; TxUiUtils.showEmptyView decides
        // when to use it.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadEmptyView = mEmptyLayout.findViewById(R.id.mLoading);
        loadEmptyView.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data_mall_mine));
        loadEmptyView.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        // Load-more starts once the user scrolls within 6 items of the end, so the next page is
        // usually ready before the bottom is reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; requestFail lowers it again if that page fails.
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
                // Only the preview icon is handled: it opens a preview built from the item's extra
                // JSON, name and nine-patch value.
                if (view.getId() == R.id.mIvPreview) {
                    TxMallBubblePreviewDialog.newInstance(mAdapter.getItem(position).getOrnament_extra(),
                            mAdapter.getItem(position).getOrnament_name(),
                            mAdapter.getItem(position).getOrnament_9patch()).show(getChildFragmentManager(), "");
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mAdapter.getItemCount()) {
                    return;
                }
                setUpdateSelect(position);
            }
        });
    }

    /**
     * Unchecks and redraws the old cell when its index is still valid, then checks and redraws the
     * new one and updates the button for it.
     */
    private void setUpdateSelect(int position) {
        if (mSelectPos >= 0 && mSelectPos < mAdapter.getItemCount()) {
            mAdapter.getItem(mSelectPos).setCheck(false);
            mAdapter.notifyItemChanged(mSelectPos);
        }
        mSelectPos = position;
        mAdapter.getItem(position).setCheck(true);
        mAdapter.notifyItemChanged(mSelectPos);

        setBuyButtonState(mAdapter.getItem(position));
    }

    /**
     * Three states: the bubble in use gives a disabled "have set" button; owned gives "now set";
     * otherwise "buy". Selected is true exactly when the button is enabled.
     */
    private void setBuyButtonState(TxMallListModel.DBean.ListBean item) {
        if (item.isHave_use()) {
            mTvBuy.setSelected(false);
            mTvBuy.setEnabled(false);
            mTvBuy.setText(R.string.have_set);
        } else {
            if ("Y".equals(item.getBuy())) {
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

    private void initAdapter() {
        mSetAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Each preview row shows the current user's avatar as the speaker.
                FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                FrescoConfig.getHeadController(mIvImg, TxUserControl.getInstance().getUserAvatar());

                // Row 0 reads "hello" and row 1 "nice to meet you", the two rows that getItemCount
                // allows.
                if (position == 0) {
                    holder.setTextViewText(R.id.tv_msg_content, getString(R.string.hello));
                } else {
                    holder.setTextViewText(R.id.tv_msg_content, getString(R.string.nice_to_meet_you));
                }

                // With an applied bubble that has a source URL, the bitmap is loaded with Glide
                // and used as a nine-patch background for the message text.
                if (mUseMall != null && !TextUtils.isEmpty(mUseMall.getOrnament_source())) {
                    Glide.with(getActivity()).asBitmap().load(mUseMall.getOrnament_source()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 根据 Bitmap 中的 ninePatchChunk 判断图片是否是9.png
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) { // 如果是
                                // The image carries its own nine-patch chunk, so that chunk sets
                                // the stretch areas; the empty Rect gives zero padding.
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                ((View) holder.getView(R.id.tv_msg_content)).setBackground(ninePatchDrawable);
                            } else {
                                // A plain bitmap has no chunk, so GlideNinePatchUtil.createNinePic
                                // builds one from the bitmap's width and height before it is
                                // wrapped.
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()),
                                        new Rect(), null);
                                ((View) holder.getView(R.id.tv_msg_content)).setBackground(ninePatchDrawable);
                            }
                        }
                    });
                    // Parses only while the cache is empty. Both rows bind in one pass, so the
                    // JSON is parsed once per applied bubble, not once per row.
                    if (!TextUtils.isEmpty(mUseMall.getOrnament_extra()) && mBubbleBeanSet == null) {
                        if (mGson == null) {
                            mGson = new Gson();
                        }
                        mBubbleBeanSet = mGson.fromJson(mUseMall.getOrnament_extra(), TxMallBubbleGifBean.class);
                    }
                    // Sets the six corner decorations from the parsed bean; if the extra JSON was
                    // empty and nothing is cached, the bean passed here is null.
                    ChatUiUtils.setBubbleGif(mBubbleBeanSet, (FrescoImageView) holder.getView(R.id.mIvLeftTop),
                            (FrescoImageView) holder.getView(R.id.mIvLeftBottom),
                            (FrescoImageView) holder.getView(R.id.mIvRightTop),
                            (FrescoImageView) holder.getView(R.id.mIvRightBottom),
                            (FrescoImageView) holder.getView(R.id.mIvBigLeftBottom),
                            (FrescoImageView) holder.getView(R.id.mIvBigRightBottom));

                } else {
                    ((View) holder.getView(R.id.tv_msg_content)).setBackgroundResource(R.drawable.shape_chat_right_bg);
                    // With no image bubble, the default chat background is restored and a null
                    // bean is passed, just like the case with no extra data.
                    ChatUiUtils.setBubbleGif(null, (FrescoImageView) holder.getView(R.id.mIvLeftTop),
                            (FrescoImageView) holder.getView(R.id.mIvLeftBottom),
                            (FrescoImageView) holder.getView(R.id.mIvRightTop),
                            (FrescoImageView) holder.getView(R.id.mIvRightBottom),
                            (FrescoImageView) holder.getView(R.id.mIvBigLeftBottom),
                            (FrescoImageView) holder.getView(R.id.mIvBigRightBottom));
                }

            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_mall_bubble_perview;
            }

            @Override
            public int getItemCount() {
                // Always two rows, independent of any data list.
                return 2;
            }
        };
        mRecyclerSet.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecyclerSet.setAdapter(mSetAdapter);
    }

    @Override
    public void fetchData() {
        // Requests the "bubble" category at the current page; the reply comes back under the tag
        // "MallMine".
        mMallBiz.getMineMallList(mPage, "bubble");
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(@NonNull String tag, @NonNull String info, @NonNull Object o) {
        // Responses that arrive after mActivity is gone are dropped without touching views.
        if (mMallBiz != null) {
            if (mActivity == null) {
                return;
            }
            if ("MallMine".equals(tag)) {
                TxUiUtils.closeRefresh(mRefresh);
                TxMallListModel model = (TxMallListModel) o;
                // A null list leaves the adapter as it is, but the empty view and refresh mode
                // below are still updated.
                if (model.getD().getList() != null) {
                    // On page 1 the selection and button are reset. If user_special.user_bubble is
                    // anything but "0", the first item is taken as the bubble in use: it is
                    // checked, marked in use, selected and drawn in the preview. With "0", nothing
                    // is selected and the button stays disabled.
                    if (mPage == 1) {
                        mSelectPos = -1;
                        mTvBuy.setSelected(false);
                        mTvBuy.setEnabled(false);
                        if (model.getD().getUser_special() != null && !"0".equals(model.getD().getUser_special().getUser_bubble())) {
                            if (model.getD().getList().size() > 0) {
                                model.getD().getList().get(0).setCheck(true);

                                model.getD().getList().get(0).setHave_use(true);
                                mSelectItem = mUseMall = model.getD().getList().get(0);

                                mSelectPos = 0;
                                this.mSetPos = 0;
                                updateBubble();
                                setBuyButtonState(mSelectItem);
                            }
                        }
                        // Page 1 replaces the whole list; later pages append to it.
                        mAdapter.setList(model.getD().getList());
                    } else {
                        mAdapter.addData(model.getD().getList());
                    }
                }
                TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
                // Passes the page number, a page size of 20 and the item count so TxUiUtils can
                // set the refresh and load-more state.
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            } else if ("MallBuy".equals(tag)) {
                mActivity.setTipDialog(TxUiUtils.getString(R.string.buy_success), 2);
                // info is the position that was sent with buyMall; out-of-range values are ignored
                // after the success tip is shown.
                int position = Integer.parseInt(info);
                if (position >= mAdapter.getItemCount() || position < 0) {
                    return;
                }
                mAdapter.getItem(position).setBuy("Y");
                mAdapter.notifyItemChanged(position);
            } else if ("MallSet".equals(tag)) {
                // Shows the success tip first; a bad position only skips the cell updates below.
                mActivity.setTipDialog(TxUiUtils.getString(R.string.set_success), 2);
                int position = Integer.parseInt(info);
                // The old in-use mark is cleared before the new position is checked, so an invalid
                // position leaves no cell marked.
                if (mSetPos >= 0 && mSetPos < mAdapter.getItemCount()) {
                    mAdapter.getItem(mSetPos).setHave_use(false);
                    mAdapter.notifyItemChanged(mSetPos);
                }

                if (position >= mAdapter.getItemCount() || position < 0) {
                    return;
                }
                this.mSetPos = position;
                // The newly set item becomes the previewed bubble.
                mUseMall = mAdapter.getItem(position);
                // Clearing the cache makes the next preview bind parse the new bubble's extra JSON
                // and not reuse the old one.
                mBubbleBeanSet = null;
                // A bubble that has been set is owned, so its buy flag is forced to "Y" as well.
                mAdapter.getItem(position).setBuy("Y");
                mAdapter.getItem(position).setHave_use(true);
                mAdapter.notifyItemChanged(position);
                updateBubble();
                setBuyButtonState(mUseMall);
            }
        }
    }

    @Override
    public void requestFail(@NonNull String tag, int code, @NonNull String msg) {
        if (mMallBiz != null) {
            if (mActivity == null) {
                return;
            }
            if ("MallMine".equals(tag)) {
                TxUiUtils.closeRefresh(mRefresh);
                TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
                // A failed later page undoes the increment and tells load-more to show a failure.
                // For example, if page 3 fails, mPage drops back to 2, and the next load-more asks
                // for page 3 again.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            } else {
                // Failures of buy and set requests show the server message.
                TxToastUtils.showCenterToast(msg);
            }
            // Code 10009 opens the recharge dialog whatever the request tag was.
            if (10009 == code) {
                TxRechargeDialog.newInstance().show(getChildFragmentManager(), "");
            }
        }
    }

    /**
     * Re-binds both preview rows, then tells the host TxMallMineActivity whether an image bubble
     * is now applied; other host activities are left alone.
     */
    private void updateBubble() {
        mSetAdapter.notifyDataSetChanged();
        if (mUseMall != null && !TextUtils.isEmpty(mUseMall.getOrnament_source())) {
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setBubblePos(true);
            }
        } else {
            if (getActivity() instanceof TxMallMineActivity) {
                ((TxMallMineActivity) getActivity()).setBubblePos(false);
            }
        }
    }

    /**
     * Public entry point that removes the applied bubble: it clears the in-use cell, the applied
     * item and the parsed cache, then redraws the preview.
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
        mBubbleBeanSet = null;
        updateBubble();

        // The selected item can differ from the one that was applied; either way it is marked not
        // in use and the button is recomputed for it.
        if (mSelectItem != null) {
            mSelectItem.setHave_use(false);
            setBuyButtonState(mSelectItem);
        }
    }

}
