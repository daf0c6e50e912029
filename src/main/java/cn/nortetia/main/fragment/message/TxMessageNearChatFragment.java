/*
 * Shows a paged list of chat contacts loaded through TxMessageBiz, with pull-to-refresh, the
 * reload button and load-more all setting mPage and then calling fetchData. Results come back
 * through this fragment's own BaseRequestStateListener callbacks and are only handled when tagged
 * "MessageFriendList": page 1 replaces the adapter list and later pages append to it. Tapping a
 * row opens that user's home page. Tapping mTvRight sends a family invite through a separate
 * listener, which marks the row "Y", redraws it and posts a TxSendMsgSuccessEvent. initView must
 * run before fetchData, because it creates mMsgBiz and reads the invite flag used by the adapter
 * and by every request.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.nortetia.main.TxEventBusOrErrorUtil;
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.event.TxSendMsgSuccessEvent;
import com.seldarel.model.message.TxFriendListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TxMessageNearChatFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxMessageBiz mMsgBiz;
    private View mEmptyLayout;
    private TxMessageHaveChatAdapter mAdapter;

    /**
     * 1-based page index. Load-more raises it before requesting, and requestFail lowers it again
     * when a later page fails, so it stays at the last page that loaded.
     */
    private int mPage = 1;
    private String mFamilyId;
    /**
     * Taken from the "invite" argument and passed both to the adapter and to every friend-list
     * request.
     */
    private boolean mInvite = false;

    /**
     * Stores invite and familyId in the arguments bundle that initView reads back, so fragments
     * built here always have arguments.
     */
    public static TxMessageNearChatFragment getInstance(int position, boolean invite, String familyId) {
        TxMessageNearChatFragment myFragment = new TxMessageNearChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("invite", invite);
        bundle.putString("familyId", familyId);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mMsgBiz = new TxMessageBiz(mActivity);
        mMsgBiz.setListener(this);

        mInvite = getArguments().getBoolean("invite", false);
        mFamilyId = getArguments().getString("familyId");

        // initListener must come after mInvite is read, because the adapter is constructed with
        // it.
        initListener();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // A reload always restarts from page 1.
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxMessageHaveChatAdapter(new ArrayList<>(), mInvite);

        ((SimpleItemAnimator) (mRecycler.getItemAnimator())).setSupportsChangeAnimations(false);

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // Inflated once and later given to TxUiUtils.showEmptyView together with the current item
        // count, so it appears for an empty list with the no-invite-chat hint.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, mRecycler, false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com);
        mLoading.setStatus(TxLoadingLayout.Empty);
        mLoading.setEmptyText(R.string.now_no_invite_have_chat_hint);

        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more is triggered while six items are still left before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // The page is raised before the request: after page 1 has loaded, scrolling sets mPage to
        // 2 and fetchData asks for page 2.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions past the data, such as the load-more footer, are ignored.
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mTvRight:
                        // Only rows whose day_invite is exactly "N" can be invited. Any other
                        // value, null included, returns without a request.
                        if (!"N".equals(mAdapter.getItem(position).getDay_invite())) {
                            return;
                        }

                        // The clicked position is captured by this listener, and each callback
                        // checks that the fragment is still attached before touching the activity.
                        mMsgBiz.inviteFamily(mAdapter.getItem(position).getUser_id(), position, new BaseRequestStateListener() {
                            @Override
                            public void requesting() {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.showDoing("", true, null);
                            }

                            @Override
                            public void requestSuccess(String from, String message, Object object) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                // The list may have been refreshed while the invite was in flight,
                                // so the position is checked again before the row is updated.
                                if (position >= 0 && position < mAdapter.getData().size()) {
                                    // Setting "Y" makes a second tap on the same row stop at the
                                    // "N" guard above.
                                    mAdapter.getItem(position).setDay_invite("Y");
                                    mAdapter.notifyItemChanged(position);

                                    //发送一条消息到消息界面
                                    EventBus.getDefault().post(new TxSendMsgSuccessEvent(mAdapter.getItem(position).getUser_avatar(), mAdapter.getItem(position).getUser_nickname(),
                                            mAdapter.getItem(position).getUser_id(), System.currentTimeMillis() / 1000, TxUiUtils.getString(R.string.message_invite_family_content), "private"));
                                }

                                // The confirmation tip is shown even when the row is no longer in
                                // the list.
                                mActivity.setTipDialog(TxUiUtils.getString(R.string.have_send_invite), 2);
                            }

                            @Override
                            public void requestFail(String from, int errorCode, String message) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(getActivity(), errorCode, message);
                            }
                        });
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mAdapter.getItem(position).getUser_id());
            }
        });
    }

    @Override
    public void fetchData() {
        // The list type is always "chat". mPage and mInvite select the page and the variant.
        mMsgBiz.getFriendList(mPage, "chat", mInvite);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String from, String message, Object object) {
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        // Other tags are ignored. The invite request reports to its own listener, not here.
        if ("MessageFriendList".equals(from)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFriendListModel model = (TxFriendListModel) object;
            // A null list leaves the adapter data unchanged, but the empty view and the refresh
            // mode below are still updated.
            if (model.getD().getList() != null) {
                // Page 1 replaces the data, so a refresh drops rows from earlier pages. Any later
                // page is appended.
                if (mPage == 1) {
                    mAdapter.setList(model.getD().getList());
                } else {
                    mAdapter.addData(model.getD().getList());
                }
            }

            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            // 20 is the page size, passed together with the current page and the total item count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        }
    }

    @Override
    public void requestFail(String from, int errorCode, String message) {
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        if ("MessageFriendList".equals(from)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // Example: if page 3 fails, mPage falls back to 2, so the next load-more asks for page
            // 3 again. A failure on page 1 only closes the refresh.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }
}
