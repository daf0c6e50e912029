/*
 * Shows a paged list of intimate friends fetched through TxMessageBiz.getIntimateList. initView
 * creates the biz object, registers the fragment as its listener, then wires reload,
 * pull-to-refresh, load-more and clicks, each of which sets or advances mPage and calls fetchData.
 * Results are filtered on the "MessageIntimateList" url: page 1 replaces the rows, later pages
 * append, and the empty view and load-more state are recomputed. Tapping a row opens a chat,
 * tapping its image opens the user's home page, and the empty view's button asks the parent
 * fragment to switch its pager to the first page.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.message.TxMessageIntimateAdapter;
import cn.nortetia.main.biz.TxMessageBiz;
import cn.nortetia.main.fragment.main.TxMainMessageFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.message.HnIntimateListModel;
import com.xg.shuimi.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 亲密好友
 */
public class TxMessageIntimateFragment extends BaseLayFragment implements BaseRequestStateListener {



    //region R.viewId
        @BindView(R.id.recyclerview)
        RecyclerView mRecycler;

        /**
         * Pull-to-refresh container; both result callbacks close its header.
         */
        @BindView(R.id.ptr_refresh)
        PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
        TxLoadingLayout mLoadLayout;

    //endregion

   private View mEmptyLayout;
    /*声明*/
    private TxMessageBiz mMsgBiz;
    /**
     * One-based page number shared by reload, pull-to-refresh and load-more; requestFail lowers it
     * after a failed later page.
     */
    private int mPage = 1;
    private TxMessageIntimateAdapter mAdapter;


    /**
     * Each call returns a new fragment with no arguments.
     */
    public static TxMessageIntimateFragment getInstance(){
        return new TxMessageIntimateFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before initListener because every listener registered there ends in fetchData,
        // which uses mMsgBiz.
        mMsgBiz = new TxMessageBiz(mActivity);
        mMsgBiz.setListener(this);
        initListener();
    }




    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // The cast requires the refresh layout's parent to give it FrameLayout params, or a
        // ClassCastException is thrown; the margin adds 8dp above the list.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRefresh.getLayoutParams();
        params.topMargin = TxDimenUtil.dp2px(mActivity, 8.0F);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.main_color));
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxMessageIntimateAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        //空布局
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setErrorImage(R.drawable.empty_com)
                .setErrorText(R.string.now_no_intimateuser_to_chat)
                .setErrorBtnText(R.string.to_chat);
        // The Error state is used here so the layout shows a button labelled from to_chat along
        // with the hint text.
        loadingLayout.setStatus(TxLoadingLayout.Error);
        loadingLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // instanceof is false for a null or different parent, in which case the button
                // does nothing; otherwise the parent's pager moves to index 0.
                if (getParentFragment() instanceof TxMainMessageFragment){
                    ((TxMainMessageFragment) getParentFragment()).setViewPagerCurrent(0);
                }
            }
        });
        mRecycler.setAdapter(mAdapter);

        /* 下拉刷新 */
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to page 1, so requestSuccess replaces the rows.
                mPage = 1;
                fetchData();
            }
        });

        /*加载更多*/
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list scrolls to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before the request; requestFail lowers it so the same page is retried.
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // Positions past the data, such as the load-more footer, are ignored.
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mAdapter.getData().get(position).getUser_id(),
                        mAdapter.getData().get(position).getUser_avatar(), mAdapter.getData().get(position).getUser_nickname()));
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                // Only the image child opens the user's home page; other child clicks do nothing.
                if (view.getId() == R.id.mIvImg) {
                    TxUserHomeActivity.luncher(mActivity,mAdapter.getItem(position).getUser_id());
                }
            }
        });
    }


    /*获取数据*/
    @Override
    public void fetchData() {
        // Requests the current mPage; the answer arrives under the url "MessageIntimateList".
        mMsgBiz.getIntimateList(mPage);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object model) {
        // Results that arrive before initView or after the fragment has left its activity are
        // ignored.
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        if ("MessageIntimateList".equals(url)) {
            TxUiUtils.closeRefresh(mRefresh);
            HnIntimateListModel result = (HnIntimateListModel) model;
            // A null list leaves the rows unchanged but still updates the empty view and load-more
            // state.
            if (result.getD().getList() != null) {
                // Page 1 replaces the rows and later pages append; 20 rows then 5 rows give 25
                // rows on screen.
                if (mPage == 1) {
                    mAdapter.setList(result.getD().getList());
                } else {
                    mAdapter.addData(result.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter,mEmptyLayout);
            // The load-more state is derived from the current page, a page size of 20 and the
            // total row count.
            TxUiUtils.setRefreshMode(mAdapter,mPage, 20,mAdapter.getData().size());
        }
    }

    @Override
    public void requestFail(String url, int errState, String errMsg) {
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }

        // On failure the rows shown stay. Only the spinner, the empty view, the load-more state
        // and the page to request next change.
        if ("MessageIntimateList".equals(url)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // Only load-more raises mPage above 1, so a failed first page neither lowers it nor
            // marks load-more as failed.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


}
