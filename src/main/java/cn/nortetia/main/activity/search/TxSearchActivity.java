/*
 * Runs a user search screen. A keyword typed into the box and confirmed with the keyboard's search
 * key, or a tapped history tag, is sent to TxSearchBiz with a page number. Replies come back
 * through the BaseRequestStateListener callbacks, which fill the result list. The fields content
 * and mPage are shared by the search box, the history click, load-more and both callbacks, so each
 * reply is read against the page last requested. History is kept in TxHawkUtil storage under
 * "SearchHistory" and is reloaded into the tag list on every onResume.
 */
package cn.nortetia.main.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.search.TxSearchUserResultAdapter;
import cn.nortetia.main.biz.TxSearchBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxHawkUtil;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxFlowLayoutManager;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.search.TxSearchModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索
 */
public class TxSearchActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mEtSearch)
    TxEditText mEtSearch;
    @BindView(R.id.mFlowTag)
    RecyclerView mFlowTag;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mTvFind)
    TextView mTvFind;
    @BindView(R.id.mRlHistory)
    RelativeLayout mRlHistory;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private CommRecyclerAdapter mHistoryAdapter;//历史记录适配器
    private List<String> mHistoryData = new ArrayList<>();
    private TxSearchUserResultAdapter mRecommendAdapter;//搜索结果用户适配器
    private List<TxSearchModel.DBean> mRecommendData = new ArrayList<>();

    /**
     * Page of results currently requested, starting at 1. It is reset to 1 for each new keyword,
     * raised by load-more and lowered again by requestFail when a later page fails.
     */
    private int mPage = 1;
    /**
     * Last submitted keyword. Load-more reuses it, so later pages follow the same search even if
     * the box text has since been edited.
     */
    private String content = "";
    private TxSearchBiz mSearchBiz;
    /**
     * Empty-state view that TxUiUtils.showEmptyView receives after each reply.
     */
    private View mEmptyLayout;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The biz object reports back to this activity, so every search reply arrives in
        // requestSuccess or requestFail.
        mSearchBiz = new TxSearchBiz(this);
        mSearchBiz.setListener(this);

        initAdapter();
        mEtSearch.setHint(TxUiUtils.getString(R.string.search_hint));
        mEtSearch.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TxSystemUtils.hideSoftInput(mEtSearch);
                // The text is trimmed, so a box holding only spaces counts as empty and shows a
                // toast instead of searching.
                content = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    TxToastUtils.showCenterToast(R.string.search_hint_toast);
                } else {
                    // Old rows are dropped and the list is redrawn at once, before the reply for
                    // the new keyword arrives.
                    mPage = 1;
                    mRecommendData.clear();
                    mRecommendAdapter.notifyDataSetChanged();
                    mSearchBiz.getSearchData(content, mPage);

                    // The keyword is recorded in history, and the history panel is hidden so the
                    // results take its place.
                    TxHawkUtil.insertStrList("SearchHistory", content);
                    mRlHistory.setVisibility(View.GONE);
                }
                // Returning true consumes the search action. Any other editor action returns false
                // and keeps its default handling.
                return true;
            }
            return false;
        });

    }

    private void initAdapter() {
        /***初始化搜索历史记录适配器*/
        mHistoryAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder itemHolder, int position) {
                // Guard against a position beyond the current history list.
                if (position >= mHistoryData.size()) return;
                itemHolder.setTextViewText(R.id.mTvHistory, mHistoryData.get(position));
            }

            @Override
            public int getItemCount() {
                return mHistoryData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_search_history;
            }
        };

        mFlowTag.setAdapter(mHistoryAdapter);
        mFlowTag.setLayoutManager(new TxFlowLayoutManager());
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mHistoryData.size()) return;
                // The tapped entry becomes the shared keyword, so load-more for this search uses
                // it too. Old rows stay visible until requestSuccess clears them for page 1.
                content = mHistoryData.get(position);
                // a new keyword always starts from the first page
                mPage = 1;
                mSearchBiz.getSearchData(content, mPage);
                mRlHistory.setVisibility(View.GONE);
            }
        });

        /***初始化搜索结果适配器*/
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecommendAdapter = new TxSearchUserResultAdapter(mRecommendData);
        mRecommendAdapter.setAnimationFirstOnly(true);
        mRecommendAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the list's parent for layout parameters but not attached, so it appears
        // only through showEmptyView.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_search).setEmptyText(R.string.now_no_search_data);
        // The embedded loading layout is held in its empty state, showing the no-result image and
        // text.
        loadingLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mRecommendAdapter);

        mRecommendAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when the list is scrolled to within 6 items of its end.
        mRecommendAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. If it fails, requestFail lowers it again:
                // a failed page 3 leaves mPage at 2, so the next load-more asks for page 3 again.
                mPage++;
                mSearchBiz.getSearchData(content, mPage);
            }
        });

        mRecommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mRecommendData.size()) return;
                // Opens the tapped user's home page using that row's user id.
                TxUserHomeActivity.luncher(TxSearchActivity.this, mRecommendData.get(position).getUser_id());
            }
        });
    }

    /*** 搜索跳转 */
    private void toSearch(String keyWord) {
        TxHawkUtil.insertStrList("SearchHistory", keyWord);
        TxSearchResultActivity.luncher(TxSearchActivity.this, keyWord);
    }

    /**
     * Rebuilds the tag list from storage and hides the whole history panel when no entries remain.
     */
    private void getHistoryData() {
        mHistoryData.clear();
        if (TxHawkUtil.contains("SearchHistory")) {
            mHistoryData.addAll(TxHawkUtil.get("SearchHistory"));
        }
        mHistoryAdapter.notifyDataSetChanged();
        mRlHistory.setVisibility(mHistoryData.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up keywords stored while another screen was in front.
        getHistoryData();
    }

    @OnClick({R.id.mTvCancel, R.id.mIvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                finish();
                break;
            case R.id.mIvDelete:
                // Deletes the stored history as well as the list shown, so the list stays empty
                // after the next onResume.
                TxHawkUtil.remove("SearchHistory");
                mHistoryData.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mRlHistory.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getInitData() {
    }

    private void getRecommendData() {
        PostRequest<TxSearchModel> request = OkGo.post(TxNetConstant.setHttpUrl("/user/user/search"));
        request.params("content", "66106404")
                .params("page", mPage)
                .params("pagesize", 20).isMultipart(true)
                .execute(new JsonCallback<TxSearchModel>() {
                    @Override
                    public void onRequestSuccess(TxSearchModel model, String msg) {
                        if (isFinishing()) return;
                        if (model.getD() != null && model.getD().size() > 0) {
                            mTvFind.setVisibility(View.GONE);
                            mRlHistory.setVisibility(View.GONE);
                            if (mPage == 1) mRecommendData.clear();
                            mRecommendData.addAll(model.getD());
                            mRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        mTvFind.setVisibility(View.GONE);
                        mRecycler.setVisibility(View.GONE);
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_search;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String reqKey, String msgReq, Object data) {
        // The adapter gets the keyword that produced this reply.
        if (mRecommendAdapter != null) mRecommendAdapter.setKeyword(content);
        // Ends any pull-to-refresh animation.
        TxUiUtils.closeRefresh(mRefresh);
        TxSearchModel model = (TxSearchModel) data;
        if (model.getD() != null) {
            // Page 1 replaces the rows and later pages append. For example, 20 rows from page 1
            // followed by 5 from page 2 give 25 rows.
            if (mPage == 1) mRecommendData.clear();
            mRecommendData.addAll(model.getD());
            mRecommendAdapter.notifyDataSetChanged();
        }
        // The empty view and load-more state are then set from the total row count, with 20 passed
        // as the page size.
        TxUiUtils.showEmptyView(mLoadLayout, mRecommendData.size(), mRecommendAdapter, mEmptyLayout);
        TxUiUtils.setRefreshMode(mRecommendAdapter, mPage, 20, mRecommendData.size());
    }

    @Override
    public void requestFail(String key, int requestCode, String errorMsg) {
        // On failure the existing rows are kept; a failed load-more rolls back its page and shows
        // the load-more row as failed, so a tap asks for that page again.
        if (mPage > 1) {
            mPage--;
            mRecommendAdapter.getLoadMoreModule().loadMoreFail();
        }
        TxUiUtils.showEmptyView(mLoadLayout, mRecommendData.size(), mRecommendAdapter, mEmptyLayout);
    }
}
