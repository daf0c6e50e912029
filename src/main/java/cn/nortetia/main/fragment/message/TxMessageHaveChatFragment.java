/*
 * Shows a paged list of users the current user has already chatted with, fetched through
 * TxMessageBiz with the "have_Chat" type. initView creates the biz object, registers the fragment
 * as its result listener, then wires reload, pull-to-refresh, load-more and row clicks. Each of
 * these sets or advances mPage before calling fetchData. Results come back through requestSuccess
 * and requestFail filtered on the "MessageFriendList" url: page 1 replaces the rows, later pages
 * append, and the empty view and load-more state are recomputed. The right-hand row button either
 * opens a chat or sends heartUp through a separate listener that marks the row as invited.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.message.TxMessageHaveChatAdapter;
import cn.nortetia.main.biz.TxMessageBiz;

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
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.message.TxFriendListModel;
import com.xg.shuimi.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 已聊
 */
public class TxMessageHaveChatFragment extends BaseLayFragment implements BaseRequestStateListener {



    //region R.viewId
        @BindView(R.id.recyclerview)
        RecyclerView mRecycler;

        /**
         * Pull-to-refresh container; both result callbacks close its header whether the request
         * came from a pull, a reload or load-more.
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
     * One-based page number shared by reload, pull-to-refresh and load-more and sent unchanged by
     * fetchData; load-more raises it before the request and requestFail lowers it again.
     */
    private int mPage = 1;
    private TxMessageHaveChatAdapter mAdapter;

    /**
     * The type argument is ignored; each call returns a new fragment with no arguments.
     */
    public static TxMessageHaveChatFragment getInstance(int type) {
        return new TxMessageHaveChatFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The biz object must exist before initListener runs, because every listener registered
        // there ends in fetchData, which uses mMsgBiz.
        mMsgBiz = new TxMessageBiz(mActivity);
        // The fragment receives friend-list results here; heartUp calls pass their own listener
        // instead.
        mMsgBiz.setListener(this);
        initListener();
    }




    private void initListener() {
        // Pull-down only refreshes; further pages come from the adapter's load-more module, not
        // from the refresh layout.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The list starts in the loading state until the first result or failure calls
        // showEmptyView.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxMessageHaveChatAdapter(new ArrayList<>(), false);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        //空布局
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, mRecycler, false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_com);
        loadingLayout.setStatus(TxLoadingLayout.Empty);
        loadingLayout.setEmptyText(R.string.now_no_have_chat_hint);
        mRecycler.setAdapter(mAdapter);

        /* 下拉刷新 */
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to page 1, so requestSuccess replaces the rows instead of
                // appending.
                mPage = 1;
                fetchData();
            }
        });

        /*加载更多*/
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list scrolls to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request; if it fails, requestFail lowers it so the
            // same page is asked for again.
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
                TxUserHomeActivity.luncher(mActivity,mAdapter.getItem(position).getUser_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                if (view.getId() == R.id.mTvRight) {
                    // Only the exact value "N" sends heartUp; any other value, null included,
                    // opens the chat screen with the row's id, avatar and nickname.
                    if (!"N".equals(mAdapter.getItem(position).getDay_invite())) {
                        TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mAdapter.getData().get(position).getUser_id(),
                                mAdapter.getData().get(position).getUser_avatar(), mAdapter.getData().get(position).getUser_nickname()));
                        return;
                    }
                    // The clicked position is captured for the callback, so the row to update is
                    // the one at that index when the response arrives.
                    mMsgBiz.heartUp(mAdapter.getItem(position).getUser_id(), position, new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                            // Callbacks that arrive after the fragment has left its activity are
                            // dropped, so no dialog is shown on a detached screen.
                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            // A progress dialog stays up until done() is called in either the
                            // success or the failure callback.
                            mActivity.showDoing("", true, null);
                        }

                        @Override
                        public void requestSuccess(String url, String tag, Object model) {
                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            // The list may have been refreshed or shortened while the request ran,
                            // so the index is checked before the row is changed.
                            if (position>=0&&position<mAdapter.getData().size()) {
                                // Setting "Y" makes the next tap on this button take the chat
                                // branch above.
                                mAdapter.getItem(position).setDay_invite("Y");
                                mAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void requestFail(String url, int errState, String errMsg) {
                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            // On failure the row keeps "N", so tapping the button again retries
                            // heartUp.
                            TxToastUtils.showCenterToast(errMsg);
                        }
                    });
                }
            }
        });
    }



    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    /*获取数据*/
    @Override
    public void fetchData() {
        // Requests the friend list for the current mPage; the answer arrives in requestSuccess or
        // requestFail under the url "MessageFriendList".
        mMsgBiz.getFriendList(mPage, "have_Chat", false);
    }

    /**
     * Nothing to show here; the loading layout and the refresh header already indicate progress.
     */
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
        // Other urls reported through this listener are ignored.
        if ("MessageFriendList".equals(url)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFriendListModel result = (TxFriendListModel) model;
            // A null list leaves the rows unchanged but still updates the empty view and load-more
            // state below.
            if (result.getD().getList() != null) {
                // Page 1 replaces the rows and later pages append; for example, 20 rows on page 1
                // followed by 20 on page 2 leave 40 rows.
                if (mPage == 1) {
                    mAdapter.setList(result.getD().getList());
                } else {
                    mAdapter.addData(result.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            // The load-more state is derived from the current page, a page size of 20 and the
            // total row count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        }
    }

    @Override
    public void requestFail(String url, int errState, String errMsg) {
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        // On failure the rows already shown stay. The spinner, the empty view and the
        // load-more state change, and a failed later page is requested again next time.
        if ("MessageFriendList".equals(url)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter,mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // mPage is above 1 only after load-more, so a failed first page neither lowers the
            // page nor marks load-more as failed.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


}
