/*
 * Shows one user's community posts in a paged, pull-to-refresh list with inline video playback,
 * and records which posts were on screen. initView registers for events, reads the "id" argument
 * into mUserId, and wires the pull handler, reload button and load-more listener, each of which
 * sets or bumps mPage and then calls fetchData. Replies arrive tagged "CommunityUserList" in
 * requestSuccess or requestFail, which replace or extend the shared mData list behind the adapter.
 * Visible post ids collect in mLookDatas and are sent in one batch when the fragment pauses.
 * EventBus events bring like, comment, chat-up and deletion changes from other screens into the
 * matching rows.
 */
package cn.nortetia.main.fragment.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.community.TxCommunityUserActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.community.TxCommunityAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.video.jzvd.JZAutoPlayUtils;
import com.hn.library.video.jzvd.Jzvd;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.model.community.TxCommunityItemBean;
import com.seldarel.model.community.TxCommunityListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxCommunityUserFragment extends BaseScollLayFragment implements BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxCommunityAdapter mAdapter;
    private TxCommunityBiz mCommunityBiz;
    /**
     * The same list instance is handed to the adapter at construction, so clearing or adding here
     * changes what the adapter shows and must be followed by a notify call.
     */
    private List<TxCommunityItemBean> mData = new ArrayList<>();
    /**
     * Pages start at 1: page 1 replaces mData, higher pages append to it.
     */
    private int mPage = 1;
    private String mUserId;

    private View mEmptyLayout;
    private TxWrapLinearLayoutManager mLayoutManager;

    /**
     * Post ids seen since the last upload; addLookData appends every visible id each time it runs,
     * so an id can appear more than once.
     */
    private List<String> mLookDatas = new ArrayList<>();
    /**
     * True while an upload is in flight, so a second pause sends nothing until either upload
     * callback resets it.
     */
    private boolean mUploadLookData = false;

    public static TxCommunityUserFragment getInstance() {
        return new TxCommunityUserFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommunityBiz = new TxCommunityBiz(mActivity);
        mCommunityBiz.setListener(this);

        Bundle bundle = getArguments();
        // The fragment must be given arguments holding "id"; getInstance sets none, so the caller
        // has to add them.
        mUserId = bundle.getString("id");
        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        // The loading state stays up until the first reply swaps it for content or the empty view.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });

        mLayoutManager = new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new TxCommunityAdapter(mData, mUserId);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent for its layout params but not attached;
        // showEmptyView uses it later when mData is empty.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        // On the user's own page the empty view uses the Error status so its button can open the
        // publish screen; for other users it is a plain Empty view with no action.
        if (TxUserControl.getInstance().isMe(mUserId)) {
            mLoading.setErrorImage(R.drawable.empty_com).setErrorText(R.string.now_no_data_community_me).setErrorBtnText(R.string.to_publish_community);
            mLoading.setStatus(TxLoadingLayout.Error);
            mLoading.setOnReloadListener(v -> {
                TxCommunityPublishActivity.luncher(mActivity);
            });
        } else {
            mLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data_community_user);
            mLoading.setStatus(TxLoadingLayout.Empty);
        }

        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page before the real end is reached, once the list is within 6 rows of
        // its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; requestFail steps it back if that page
                // fails.
                mPage++;
                fetchData();
            }
        });

        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Runs when a row leaves the window. If the row's player holds the URL now playing
                // and that player is not full screen, every video is released.
                Jzvd jzvd = view.findViewById(R.id.mJzvdStd);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is only chosen once scrolling stops, from the rows between the first
                // and last visible positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JZAutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.mJzvdStd, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls with no vertical movement (dy == 0) are ignored.
                if (dy != 0) {
                    JZAutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });

        mAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                // The accost animation shows only when the host is TxCommunityUserActivity; under
                // any other host a success has no visible effect here.
                if (getActivity() instanceof TxCommunityUserActivity) {
                    ((TxCommunityUserActivity) getActivity()).showAccostAnim(content);
                }
            }
        });

        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger lift records the rows now visible; returning false leaves the event
                // to the recycler, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    addLookData();
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, after initView has built mCommunityBiz and set this fragment
        // as its listener.
        fetchData();
    }

    @Override
    public void fetchData() {
        // The page size 20 must match the 20 passed to setRefreshMode in both reply handlers.
        mCommunityBiz.getUserCommunityList(mPage, mUserId, 20);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view stops any playing video.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Replies that arrive after the fragment has lost its activity or helper are dropped.
        if (mCommunityBiz == null || mActivity == null) {
            return;
        }
        if ("CommunityUserList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            refreshComplete();

            TxCommunityListModel model = (TxCommunityListModel) object;

            // A null list leaves mData untouched, but the empty view and load-more state below are
            // still updated.
            if (model.getD().getList() != null) {
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            // The first page is recorded at once, so rows on the first screen count even if the
            // user never touches the list.
            if (mPage == 1) {
                addLookData();
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mCommunityBiz == null || mActivity == null) {
            return;
        }
        if ("CommunityUserList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            refreshComplete();
            // On failure the loaded rows stay, the refresh and empty states are updated, and a
            // page advanced for load-more is stepped back so it is asked for again.
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and sends the ids collected so far.
        Jzvd.releaseAllVideos();
        setLookDataToServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetail(TxCommunityEvent event) {
        // Finds the first row with the event's post id and copies the comment count, the like flag
        // ("Y" or "N") and the like count, then redraws only that row.
        if ("commentAddZan".equals(event.getType())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getShort_posts_id().equals(event.getCommunityId())) {
                    mAdapter.getData().get(i).setShort_posts_comment_num(event.getCommentNum() + "");
                    mAdapter.getData().get(i).setIs_like(event.isZanType() ? "Y" : "N");
                    mAdapter.getData().get(i).setShort_posts_like_num(event.getZanNum());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if ("accostClick".equals(event.getType())) {
            // Here the event's id is compared with each row's user id; the first row of that user
            // is marked as chatted up, and it is redrawn only if the flag actually changes.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getUser_id().equals(event.getCommunityId())) {
                    if (!"Y".equals(mAdapter.getData().get(i).getUser_chat_up())) {
                        mAdapter.getData().get(i).setUser_chat_up("Y");
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        } else if ("deleteCommunity".equals(event.getType())) {
            // Removes the first row with the matching post id and rechecks whether the empty view
            // should show.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getShort_posts_id().equals(event.getCommunityId())) {
                    mAdapter.removeAt(i);
                    TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                    break;
                }
            }
        }
    }

    @Override
    public void pullToRefresh() {
        // Restarts from page 1, the same as the pull handler.
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // Lets a TxUserHomeActivity host end its own refresh indicator; other hosts are not told.
        if (getActivity() instanceof TxUserHomeActivity) {
            ((TxUserHomeActivity) getActivity()).refreshComplete();
        }
    }

    public void setAccostAnimState(boolean isAnim) {
        if (mAdapter != null) {
            mAdapter.setAccostAnimStatus(isAnim);
        }
    }

    @Override
    public View getScrollableView() {
        // The recycler is what the host scroll layout treats as this fragment's scrollable
        // content.
        return mRecycler;
    }

    /**
     * Adds the ids of rows from the first to the last visible position, stopping once past the
     * last. With first 2 and last 4 the ids at 2, 3 and 4 are added; with no visible rows both
     * positions are -1, so the loop breaks at index 0 and adds nothing. Any exception is swallowed
     * so touch handling never fails here.
     */
    private void addLookData() {
        synchronized (this) {
            try {
                synchronized (this) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    int last = mLayoutManager.findLastVisibleItemPosition();
                    for (int i = 0; i < mData.size(); i++) {
                        if (i >= first && i <= last) {
                            mLookDatas.add(mData.get(i).getShort_posts_id());
                            TxLogUtils.e("Look------ add--------1");
                        }
                        if (i > last) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Joins the collected ids with commas, so ids "a" and "b" become "a,b", and clears the list
     * before the upload starts. Ids seen during the upload go to the next batch, and ids from a
     * failed upload are not sent again.
     */
    public synchronized void setLookDataToServer() {
        TxLogUtils.e("Look------ http--------1--" + mUploadLookData + "-----" + mLookDatas.isEmpty());
        // Nothing is sent while an upload is in flight or when no ids are waiting.
        if (mUploadLookData || mLookDatas.isEmpty()) {
            return;
        }
        mUploadLookData = true;
        String lookId = TextUtils.join(",", mLookDatas);
        mLookDatas.clear();
        TxLogUtils.e("Look------ http--------2");
        mCommunityBiz.uploadLookData(lookId, new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String tag, String msg, Object object) {
                mUploadLookData = false;
            }

            @Override
            public void requestFail(String tag, int code, String msg) {
                mUploadLookData = false;
            }
        });
    }
}
