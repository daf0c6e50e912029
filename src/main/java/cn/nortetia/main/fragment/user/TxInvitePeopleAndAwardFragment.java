/*
 * Shows one paged list of invited users, either their registrations or the profit they brought,
 * chosen once in initView from the "id" argument. initListener builds the matching adapter, the
 * empty view and three triggers: reload, pull-down refresh and load-more. Each trigger sets mPage
 * and calls fetchData, which posts page and pagesize to the endpoint for that list. The callback
 * fills the shared mData list the adapter shows, and after a failed later page it steps mPage back
 * so the next load-more asks for that page again.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.user.TxInvitePeopleRechargeAdapter;
import cn.nortetia.main.adapter.user.TxInvitePeopleRegisterAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseLayFragment;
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
import com.seldarel.model.account.TxInvitePeopleModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友和奖励
 */
public class TxInvitePeopleAndAwardFragment extends BaseLayFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    /**
     * Declared as the base type because it holds either the register adapter or the recharge
     * adapter, both built over mData.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private List<TxInvitePeopleModel.DBean.ItemsBean> mData = new ArrayList();
    private View mEmptyLayout;

    private int mPage=1;
    /**
     * True for the registration list and false for the profit list; it picks both the adapter and
     * the endpoint and does not change after initView.
     */
    private boolean mOnlyRegister=true;

    public static TxInvitePeopleAndAwardFragment getInstance() {
        return new TxInvitePeopleAndAwardFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // Any "id" other than "0" selects the profit list. getInstance() attaches no arguments;
        // the tab pager adapter supplies them, with the tab's id as a string.
        mOnlyRegister="0".equals(getArguments().getString("id"));
        initListener();
    }

    private void initListener(){
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success,mLoadLayout);
        mLoadLayout.setOnReloadListener((v)->{
            mPage=1;
            fetchData();
        });
        //RecyclerView初始化
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL,false));
        if (mOnlyRegister){
            mAdapter=new TxInvitePeopleRegisterAdapter(mData);
        }else{
            mAdapter=new TxInvitePeopleRechargeAdapter(mData);
        }
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,(ViewGroup) mRecycler.getParent(),false);
        // This local shadows the field and configures the status view inside the empty layout, not
        // the bound mLoadLayout.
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
        // Load-more fires when six items remain before the end, so the next page is requested
        // before the user reaches the bottom.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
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
        // The endpoint follows mOnlyRegister, so the same request code serves both lists; pagesize
        // is fixed at 20.
        PostRequest postRequest = OkGo.<TxInvitePeopleModel>post(TxNetConstant.setHttpUrl(mOnlyRegister ?"/user/profile/inviteRegisterList" : "/user/profile/inviteProfitList"))
                .params("page",mPage)
                .params("pagesize",20);

        postRequest.execute(new JsonCallback<TxInvitePeopleModel>() {

            @Override
            public void onRequestSuccess(TxInvitePeopleModel model, String message) {
                // If the fragment no longer has an activity, the response is dropped before any
                // view is touched.
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                // When the body or its items are missing, mData stays as it was, even on page 1,
                // and only the status views are updated.
                if(model.getD() != null && model.getD().getItems() != null){
                    // Page 1 replaces the rows and later pages append: after pages 1 and 2 of 20
                    // rows each, mData holds 40.
                    if(mPage == 1){
                        mData.clear();
                    }
                    mData.addAll(model.getD().getItems());
                    mAdapter.notifyDataSetChanged();
                }
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);
                // Uses the same page size of 20 as the request, with the current page and the
                // total rows loaded so far.
                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
            }
            @Override
            public void onRequestFailure(int code, String message) {
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);

                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
                // Only a failed later page is rolled back: if page 3 fails, mPage returns to 2 and
                // the next load-more asks for 3 again. A failed page 1 keeps mPage at 1, and
                // setRefreshMode above still received the failed page number.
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
}
