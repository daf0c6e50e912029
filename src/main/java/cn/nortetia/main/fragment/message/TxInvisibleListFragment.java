/*
 * Shows a paged list of conversations returned by the invisible-list request, and keeps that list
 * in step with stealth toggles posted on the event bus. initView registers for events, creates the
 * biz object whose results come back to requestSuccess and requestFail, and wires pull-to-refresh,
 * load-more and row clicks, all of which funnel into fetchData. fetchData resets or advances the
 * page and cursor, and the success handler either replaces mData on page 1 or appends to it on
 * later pages. onInvisibleEvent removes a row when the flag is "N" and remembers where it was, so
 * a later event for the same user can put it back.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.adapter.message.TxMessageListAdapter;
import cn.nortetia.main.biz.TxMessageBiz;
import cn.nortetia.main.event.TxInvisibleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.message.TxMessageListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxInvisibleListFragment extends BaseFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxMessageListAdapter mAdapter;
    /**
     * Page counter: fetchData sets it to 1 on refresh and increments it before a load-more,
     * requestSuccess reads it to choose replace or append, and requestFail rolls it back by one.
     */
    private int mPage = 1;
    private View mEmptyLayout;
    private TxMessageBiz mMessageBiz;
    private List<TxMessageListModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Cursor passed to getInvisibleList: null for a refresh, otherwise the next_cursor of the last
     * successful response.
     */
    private String mLastCursor = null;
    /**
     * Last successful response, kept only so the next load-more can read its next_cursor.
     */
    private TxMessageListModel currentModel;
    /**
     * Keyed by user id, holding each row removed by an "N" event together with the index it had,
     * so the restore branch can insert it at the same place.
     */
    private Map<String, Pair<Integer, TxMessageListModel.DBean.ListBean>> invisibleUserMap = new HashMap<>();

    public static TxInvisibleListFragment newInstance() {
        return new TxInvisibleListFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mMessageBiz = new TxMessageBiz(mActivity);
        // Routes request results to requesting, requestSuccess and requestFail of this fragment.
        mMessageBiz.setListener(this);
        initListener();
    }

    @Override
    protected void initData() {
        fetchData(true);
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading state stays up until the first response or failure replaces it.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            fetchData(true);
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on mData, and later code reads mData.size() after adapter addData
        // and remove calls to drive the empty view and paging.
        mAdapter = new TxMessageListAdapter(mData);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // The empty view is inflated once here and handed to showEmptyView on every update.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, mRecycler, false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com);
        mLoading.setStatus(TxLoadingLayout.Empty);
        mLoading.setEmptyText(getString(R.string.invisible_list_empty));

        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData(true);
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the list scrolls to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            fetchData(false);
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A position beyond the data list is ignored.
                if (position < mData.size()) {
                    TxMessageListModel.DBean.ListBean bean = mData.get(position);
                    TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(bean.getUser_id(), bean.getUser_avatar(), bean.getUser_nickname(), bean.isGroup(), bean.getTop_flg(), bean.getUnread()));
                    // The unread count is cleared locally once the chat opens, and the whole list
                    // is redrawn so the badge disappears.
                    bean.setUnread(0);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    private void fetchData(boolean isRefresh) {
        // Calls made before initView creates the biz object are dropped.
        if (mMessageBiz == null)
            return;
        if (isRefresh) {
            mPage = 1;
            mLastCursor = null;
        } else {
            // For example, after page 1 has loaded, a load-more sets mPage to 2 and sends the
            // next_cursor from the page 1 response.
            mPage++;
            // If no response has arrived yet, the previous cursor is reused, which is null after a
            // refresh.
            if (currentModel != null) {
                mLastCursor = currentModel.getD().getNext_cursor();
            }
        }
        mMessageBiz.getInvisibleList(mLastCursor);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String api, String success, Object data) {
        // Drops results that arrive after the fragment has lost its activity or biz object.
        if (mMessageBiz == null || mActivity == null)
            return;
        TxUiUtils.closeRefresh(mRefresh);
        // Only this api name is handled; results for any other api are ignored apart from closing
        // the refresh header.
        if ("MessageInvisibleList".equals(api)) {
            TxMessageListModel model = (TxMessageListModel) data;
            currentModel = model;
            // Page 1 clears and refills mData before resetting the adapter, so a refresh never
            // keeps stale rows.
            if (mPage == 1) {
                mData.clear();
                if (model.getD() != null && model.getD().getList() != null) {
                    mData.addAll(model.getD().getList());
                }
                mAdapter.setList(mData);
            } else {
                if (model.getD() != null && model.getD().getList() != null) {
                    mAdapter.addData(model.getD().getList());
                }
            }

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // Passes the current page, the page size of 20 and the row count, so the helper can
            // settle the load-more state.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String api, int code, String error) {
        // A failed load-more is reported to the footer so the user can retry it.
        if (mPage > 1) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        // Rolls the page back so the retry asks for the same page again; for example, a failed
        // page 3 leaves mPage at 2, and currentModel is unchanged, so the cursor stays the same.
        // Math.max keeps the value at 1 when a refresh fails.
        mPage = Math.max(1, mPage - 1);
        TxUiUtils.closeRefresh(mRefresh);
        if (mPage == 1) {
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
        }
    }

    /**
     * Runs on the main thread because it changes the adapter and the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvisibleEvent(TxInvisibleEvent event) {
        String userId = event.getUserId();
        // "N" removes the user's row; any other flag tries to restore a previously removed one.
        if ("N".equals(event.getStealthFlg())) {
            TxMessageListModel.DBean.ListBean listBean = null;
            // The search stops at the first row whose user id matches.
            for (int i = 0; i < mData.size(); i++) {
                TxMessageListModel.DBean.ListBean temp = mData.get(i);
                if (temp.getUser_id().equals(userId)) {
                    listBean = temp;
                    // Records the index at the moment of removal, for example 4 in a list of 10
                    // rows.
                    invisibleUserMap.put(listBean.getUser_id(), new Pair<>(i, listBean));
                    break;
                }
            }
            if (listBean != null) {
                mAdapter.remove(listBean);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // After showEmptyView, the loading layout status is set explicitly to Empty or Success
            // to match the row count.
            mLoadLayout.setStatus(mData.isEmpty() ? TxLoadingLayout.Empty : TxLoadingLayout.Success);
        } else {
            Pair<Integer, TxMessageListModel.DBean.ListBean> pair = invisibleUserMap.get(userId);
            if (pair != null) {
                // Math.min clamps the saved index to the current size; for example, an index of 4
                // with only 3 rows left inserts the row at 3, which is the end of the list.
                mAdapter.addData(Math.min(pair.first, mData.size()), pair.second);
                invisibleUserMap.remove(userId);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            mLoadLayout.setStatus(mData.isEmpty() ? TxLoadingLayout.Empty : TxLoadingLayout.Success);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
