/*
 * Shows a paged market list fetched by POST from /user/user/AppExamine, 20 items per page, with
 * pull-to-refresh, reload and load-more. All three share mPage: refresh and reload reset it to 1,
 * and load-more increments it before calling fetchData. Each response updates the shared mData
 * list and the adapter, then updates the refresh, empty-view and load-more state. A publish button
 * opens the market publish activity.
 */
package cn.nortetia.main.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.community.TxCommunityMarketPublishActivity;
import cn.nortetia.main.adapter.home.TxHomeMarketAdapter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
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
import com.seldarel.model.home.TxHomeSHModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * 市场
 */

public class TxMainMarketFragment extends BaseLayFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    private TxHomeMarketAdapter mAdapter;
    private ArrayList<TxHomeSHModel.DBean> mData = new ArrayList<>();
    private View mEmptyLayout;

    /**
     * Page numbers start at 1; a failed load-more steps the number back so the same page is asked
     * for again.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_home_market;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView only sets up listeners, the adapter and the empty view; requests go through
        // fetchData.
        initListener();
    }

    @Override
    public void fetchData() {
        OkGo.<TxHomeSHModel>post(TxNetConstant.setHttpUrl("/user/user/AppExamine"))
                .params("page", mPage)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxHomeSHModel>() {
                    @Override
                    public void onRequestSuccess(TxHomeSHModel model, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (model.getD() != null) {
                            // Page 1 replaces the list and later pages append; for example, a
                            // refresh after three pages (60 items) clears them and adds up to 20
                            // new ones.
                            if (mPage == 1) {
                                mData.clear();
                            }
                            mData.addAll(model.getD());
                            mAdapter.notifyDataSetChanged();
                        }
                        // These run on success and on failure alike, so the refresh spinner always
                        // closes and the empty view follows the current data size.
                        TxUiUtils.closeRefresh(mRefresh);
                        TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                        TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                    }

                    @Override
                    public void onRequestFailure(int type, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        TxUiUtils.closeRefresh(mRefresh);
                        TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                        TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                        // On a failed load-more the page goes back one, so for example page 3
                        // becomes 2 and the next load-more asks for 3 again. A failed page 1
                        // leaves mPage at 1.
                        if (mPage > 1) {
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initListener() {
        //设置刷新模式
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading state shows until the first response arrives.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        //刷新事件
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });
        //设置布局管理器
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        //设置条目布局
        mAdapter = new TxHomeMarketAdapter(mData);
        // Items animate only the first time they appear.
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        //空布局
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        // The empty layout's own TxLoadingLayout is fixed in its Empty status with the no-data
        // image and text.
        loadingLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when the list is scrolled to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                fetchData();
            }
        });
    }

    @OnClick(R.id.mTvSend)
    public void onViewClicked() {
        openActivity(TxCommunityMarketPublishActivity.class);
    }
}
