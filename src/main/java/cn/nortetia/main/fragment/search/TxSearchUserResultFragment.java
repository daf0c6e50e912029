/*
 * Shows paged user results for a name search in a pull-to-refresh list. The keyword comes from the
 * fragment arguments, and fetchData asks the search biz for the current page. Results come back
 * through requestSuccess or requestFail, filtered by the "SearchData" method name. Page 1 replaces
 * the list, and a later page appends to it. Load-more advances mPage before fetching, and a failed
 * later page moves it back. refreshData restarts from page 1 with a new keyword.
 */
package cn.nortetia.main.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.search.TxSearchUserResultAdapter;
import cn.nortetia.main.biz.TxSearchBiz;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.search.TxSearchModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 名字搜索结果
 */
public class TxSearchUserResultFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView       mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout    mLoadLayout;
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;

    /**
     * mData is handed to the adapter at creation, and the fragment changes the list in place and
     * then notifies the adapter.
     */
    private TxSearchBiz                 mSearchBiz;
    private TxSearchUserResultAdapter   mAdapter;
    private List<TxSearchModel.DBean> mData     = new ArrayList<>();
    /**
     * Page numbers start at 1, and page 1 is the only one that clears earlier results.
     */
    private              int    mPage = 1;
    private              String mKeyWord;
    private View mEmptyLayout;

    public static TxSearchUserResultFragment getInstance() {
        return new TxSearchUserResultFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_comm_layout_accost;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSearchBiz = new TxSearchBiz(mActivity);
        mSearchBiz.setListener(this);
        // The search keyword is read from the argument stored under the key "id".
        mKeyWord = getArguments().getString("id");
        initListener();
    }

    @Override
    public void fetchData() {
        // Sends the request for mKeyWord at mPage; the response arrives later through the request
        // state listener set up in initView.
        mSearchBiz.getSearchData(mKeyWord, mPage);
    }

    @Override
    public void requesting() {

    }

    /**
     * Resetting to page 1 makes the next success clear the old results instead of appending to
     * them.
     */
    public void refreshData(String keyword) {
        mKeyWord = keyword;
        mPage = 1;
        fetchData();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        //点击重新加载
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });
        //recyclerview适配器初始化和绑定
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxSearchUserResultAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the list's parent only for layout params and not attached; it is handed
        // to the adapter later as the empty view.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler
                .getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_search).setEmptyText(R.string.now_no_search_data);
        loadingLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The adapter's load-more module starts the next page once the list scrolls to within 6
        // items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before fetching, so a failed response has to decrement it again.
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions that have no matching entry in mData.
                if (position >= mData.size()) return;
                TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
            }
        });

        // Tells the adapter while the accost animation is running so it can reflect that state;
        // the null check covers calls when no adapter exists.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (mAdapter != null) mAdapter.setAccostAnimStatus(false);
            }

            @Override
            public void onAnimationStart() {
                if (mAdapter != null) mAdapter.setAccostAnimStatus(true);
            }
        });

        mAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                showAccostAnim(content);
            }
        });

    }

    public void showAccostAnim(String content) {
    }

    @Override
    public void requestSuccess(String method, String returnMsg, Object data) {
        // Responses arriving after the biz or activity is gone are dropped.
        if (mSearchBiz != null && mActivity != null) {
            if ("SearchData".equals(method)) {
                //搜索结果返回
                TxUiUtils.closeRefresh(mRefresh);
                TxSearchModel model = (TxSearchModel) data;

                if (mAdapter!=null)
                {
                    mAdapter.setKeyword(mKeyWord);
                }

                if (model.getD() != null) {
                    // For example, refreshData followed by a 20-item reply leaves exactly those 20
                    // items, while a later page of 20 grows the list from 20 to 40.
                    if (mPage == 1) mData.clear();
                    mData.addAll(model.getD());
                    mAdapter.notifyDataSetChanged();
                }
                // Runs even when getD() is null, so the empty view and the load-more state follow
                // the current item count; 20 and mPage are passed along with it.
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            }
        }
    }

    @Override
    public void requestFail(String method, int errorCode, String errorMsg) {
        if (mSearchBiz != null && mActivity != null) {
            if ("SearchData".equals(method)) {
                //搜索请求失败
                TxUiUtils.closeRefresh(mRefresh);
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                // A failed later page restores the previous page number and marks load-more as
                // failed so it can be retried; a failed first page keeps mPage at 1.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }
    }

}
