/*
 * Shows a paged list of invite earnings fetched 20 at a time from "/user/profile/inviteEarnings",
 * with load-more at the end of the list and a reload from the loading layout. `mPage` is shared
 * across calls: reload and refresh reset it to 1, load-more increments it, and a failed later page
 * steps it back. `mData` is the adapter's own backing list, so it is changed in place and the
 * adapter notified. The first page also supplies coin and dot totals, which are cached and pushed
 * to the hosting `TxInviteFriendActivity` on load and again whenever the tab becomes visible.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.adapter.user.TxInviteAwardAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxInviteAwardNewModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请-邀请收益
 */
public class TxInviteAwardFragment extends BaseScollLayFragment {

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    private TxInviteAwardAdapter mAdapter;
    /**
     * Passed to the adapter's constructor, so clearing or appending here and then notifying
     * updates the list shown.
     */
    private List<TxInviteAwardNewModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * One-based number of the page the next request will ask for.
     */
    private int mPage = 1;

    private View mEmptyLayout;
    /**
     * Totals default to "0" until the first page arrives, so the host shows zeros before then.
     */
    private String totalCoin = "0";
    private String totalDot = "0";
    String todayCoin = "0";
    String todayDot = "0";

    public static TxInviteAwardFragment getInstance() {
        return new TxInviteAwardFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();
    }

    private void initListener() {
        // `Mode.NONE` turns off pulling; the handler set below still restarts at page 1 if a
        // refresh begins.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);

        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
        // A reload restarts at page 1, so the successful response replaces `mData` instead of
        // appending.
        mLoadLayout.setOnReloadListener(tag -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxInviteAwardAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        //默认样式的初始化
        mEmptyLayout = LayoutInflater.from(mActivity).
                inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(R.string.now_no_data);
        mLayout.setStatus(TxLoadingLayout.Empty);
        //默认样式的初始化
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Loading of the next page starts when the list is within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before the request; `onRequestFailure` undoes this for pages after the
            // first.
            mPage++;
            fetchData();
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (i >= mData.size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mIvMore:
                        // Flips the row's expanded flag and redraws only that row.
                        if (mData.get(i).isExpand()) {
                            mData.get(i).setExpand(false);
                        } else {
                            mData.get(i).setExpand(true);
                        }
                        if (mAdapter != null) mAdapter.notifyItemChanged(i);
                        break;
                }
            }
        });
    }


    @Override
    public void fetchData() {
        getInviteData();
    }

    public void getInviteData() {
        // The page size of 20 here must match the 20 passed to `setRefreshMode` in both callbacks.
        OkGo.<TxInviteAwardNewModel>post(TxNetConstant.setHttpUrl("/user/profile/inviteEarnings"))
                .params("page", mPage)
                .params("pagesize", 20)
                .execute(new JsonCallback<TxInviteAwardNewModel>() {
                    @Override
                    public void onRequestSuccess(TxInviteAwardNewModel model, String info) {
                        // Responses arriving after the fragment has lost its activity are dropped.
                        if (mActivity == null) {
                            return;
                        }
                        TxUiUtils.closeRefresh(mRefresh);
                        if (model.getD() != null && model.getD().getList() != null) {
                            // Page 1 replaces the list and later pages append; for example, 20
                            // items on page 1 and then 7 on page 2 leave 27 rows.
                            if (mPage == 1) {
                                mData.clear();
                            }
                            mData.addAll(model.getD().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Totals are read only from the first page and pushed straight to the host
                        // activity.
                        if (mPage == 1 && model.getD() != null) {
                            totalCoin = model.getD().getTotal_coin();
                            totalDot = model.getD().getTotal_dot();
                            todayCoin = model.getD().getToday_coin();
                            todayDot = model.getD().getToday_dot();
                            ((TxInviteFriendActivity) getActivity()).setCoin(totalCoin, totalDot);
                            ((TxInviteFriendActivity) getActivity()).setBottomCoin(todayCoin, todayDot);
                        }
                        TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                        // The helper gets page, page size and item count to set the load-more
                        // state.
                        TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                    }

                    @Override
                    public void onRequestFailure(int errCode, String msg) {
                        if (mActivity == null) {
                            return;
                        }
                        TxUiUtils.closeRefresh(mRefresh);
                        TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                        TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                        // Steps back a failed later page so the next load-more asks for it again;
                        // for example, page 3 fails, `mPage` becomes 2, and the retry increments
                        // it back to 3.
                        if (mPage > 1) {
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-pushes the cached totals when this tab becomes visible, since another tab may have
        // changed what the host shows.
        if (isVisibleToUser) {
            if (getActivity() instanceof TxInviteFriendActivity) {
                ((TxInviteFriendActivity) getActivity()).setCoin(totalCoin, totalDot);
                ((TxInviteFriendActivity) getActivity()).setBottomCoin(todayCoin, todayDot);
            }
        }
    }

    /**
     * Left empty; this fragment drives refreshing through its own handlers.
     */
    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when rows exist.
        if (mRecycler != null && mData != null && mData.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public View getScrollableView() {
        // The recycler is handed to the scrolling base class as this fragment's scrollable view.
        return mRecycler;
    }
}
