/*
 * Shows the paged list of invited users inside a scrollable tab and reports invitation totals to
 * the host activity. initListener builds the adapter, the empty view and the reload and load-more
 * triggers; each sets mPage and calls fetchData, which posts page and pagesize to the invite
 * register endpoint. A page-1 response also carries today's and cumulative totals, which are
 * cached in two fields and pushed to TxInviteFriendActivity on load and again whenever this tab
 * becomes visible. gotoTop and getScrollableView serve the base class's scroll hooks over the same
 * RecyclerView.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.adapter.user.TxInvitePeopleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.user.TxInviteAwardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class TxInvitePeopleFragment extends BaseScollLayFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxInvitePeopleAdapter mAdapter;
    /**
     * Backing list shared with the adapter; cleared and appended in place so the adapter keeps the
     * same list.
     */
    private List<TxInviteAwardModel.DBean.ListBean> mData = new ArrayList();
    private View mEmptyLayout;
    private int mPage=1;
    /**
     * Totals from the latest page-1 response, kept as strings; they start at "0" so the host can
     * be updated before any load.
     */
    private String todayCount="0";
    private String cumulativeCount="0";

    public static TxInvitePeopleFragment getInstance() {
        return new TxInvitePeopleFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        initListener();
    }

    private void initListener(){
        // Pull mode is NONE here, so this list is reloaded through the reload view and paged
        // through load-more.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success,mLoadLayout);
        mLoadLayout.setOnReloadListener((v)->{
            mPage=1;
            fetchData();
        });
        //RecyclerView初始化
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL,false));
        mAdapter=new TxInvitePeopleAdapter(mData);

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,(ViewGroup) mRecycler.getParent(),false);
        TxLoadingLayout mLoadLayout=mEmptyLayout.findViewById(R.id.mLoading);
        mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        mLoadLayout.setStatus(TxLoadingLayout.Empty);

        mRecycler.setAdapter(mAdapter);
        //下拉刷新与上拉加载更多
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // mPage is increased before the request, and the failure callback rolls it back if that
        // page fails.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });
    }

    @Override
    public void fetchData() {
        getInviteData();
    }


    public void getInviteData(){
        // Posts page and pagesize 20; the same response carries both the rows and the totals.
        PostRequest postRequest = OkGo.<TxInviteAwardModel>post(TxNetConstant.setHttpUrl("/user/profile/inviteRegister"))
                .params("page",mPage)
                .params("pagesize",20);
        postRequest.execute(new JsonCallback<TxInviteAwardModel>() {

            @Override
            public void onRequestSuccess(TxInviteAwardModel model, String message) {
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                // Page 1 replaces the rows and later pages append; a missing list leaves the rows
                // unchanged, even on page 1.
                if(model.getD() != null && model.getD().getList() != null){
                    if(mPage == 1){
                        mData.clear();
                    }
                    mData.addAll(model.getD().getList());
                    mAdapter.notifyDataSetChanged();
                }
                // Totals are read only from page-1 responses, so later pages never overwrite them,
                // and they are passed on only when the host is TxInviteFriendActivity.
                if (mPage == 1 && model.getD() != null) {
                    todayCount=model.getD().getToday();
                    cumulativeCount=model.getD().getCumulative();
                    if(getActivity() instanceof TxInviteFriendActivity){
                        ((TxInviteFriendActivity)getActivity()).setCoin(todayCount,cumulativeCount);
                    }
                }
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
            }
            @Override
            public void onRequestFailure(int code, String message) {
                // Failure keeps the current rows and totals. Only the refresh indicator, empty
                // view and load-more state are updated, and a failed later page is rolled back.
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);

                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
                if (mPage > 1) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }

            }
        });
    }

    /**
     * 该布局
     */
    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the cached totals are sent to the host again; before
        // the first load they are "0" and "0".
        if(isVisibleToUser&&getActivity() instanceof TxInviteFriendActivity){
            ((TxInviteFriendActivity)getActivity()).setCoin(todayCount,cumulativeCount);
        }
    }

    /**
     * 列表有数据时滚动回顶部
     */
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when rows exist; with an empty list only the base behavior runs.
        if (mRecycler != null && mData != null && mData.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }
    /**
     * Left empty: this fragment adds nothing to the base pull-to-refresh and refresh-complete
     * hooks.
     */
    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * 返回可滚动的列表视图
     */
    @Override
    public View getScrollableView() {
        // Returns the RecyclerView as this fragment's scrollable view for the base class.
        return mRecycler;
    }

}
