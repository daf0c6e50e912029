/*
 * Shows one paged community feed inside a parent community fragment. The feed type comes from the
 * "id" argument, and TxCommunityBiz loads each page; requestSuccess and requestFail then update
 * the shared list, the empty view and the load-more state. Scrolling auto-plays and releases
 * inline Jzvd players, but only for users whose member flag is not "N". Post ids seen on screen
 * are collected in mLookDatas and sent as one comma-joined batch when the fragment is paused or
 * hidden. EventBus events keep each row's likes, comments, accost state and deletion in step with
 * changes made elsewhere.
 */
package cn.nortetia.main.fragment.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.community.TxCommunityAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;
import cn.nortetia.main.fragment.main.TxMainCommunityFragment;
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
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.video.jzvd.JZAutoPlayUtils;
import com.hn.library.video.jzvd.Jzvd;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.community.TxCommunityItemBean;
import com.seldarel.model.community.TxCommunityListModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberDetailModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxCommunityFragment extends BaseScollLayFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxCommunityBiz mCommunityBiz;
    private TxWrapLinearLayoutManager mLayoutManager;
    private TxCommunityAdapter mAdapter;
    private View mEmptyLayout;

    /**
     * This list is handed to the adapter when it is built. requestSuccess clears or extends it and
     * then notifies the adapter.
     */
    private List<TxCommunityItemBean> mData = new ArrayList<>();

    /**
     * The page number starts at 1. It is reset to 1 by a refresh or reload, raised by one on
     * load-more and lowered again when a later page fails.
     */
    private int mPage = 1;
    /**
     * The feed type read from the arguments. It is passed to the adapter and to every list
     * request, and the value "follow" switches the empty-state text.
     */
    private String mType;

    //个人的会员信息
    private TxLoginModel.DBean mUserBean;

    // 上传看过的视频
    private List<String> mLookDatas = new ArrayList<>();
    // 是否上传看过的视频
    private boolean mUploadLookData = false;

    public static TxCommunityFragment getInstance() {
        return new TxCommunityFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mCommunityBiz = new TxCommunityBiz(mActivity);
        mCommunityBiz.setListener(this);

        mUserBean = TxUserControl.getInstance().getUserInfo();

        // The arguments must carry an "id" entry supplied by whoever adds this fragment;
        // getArguments() is dereferenced without a check.
        mType = getArguments().getString("id");

        initListener();

        // The list is cleared so that a recreated view starts with no ids pending upload.
        mLookDatas.clear();

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }


    @Override
    public void requesting() {
    }

    private void initListener() {
        //不可以下拉刷新
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);

        // The handler stays wired even though the pull gesture is off. Every refresh path in this
        // class sets mPage to 1 before it fetches.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        // The loading state stays shown until the first response reaches TxUiUtils.showEmptyView.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mLayoutManager = new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);

        mRecycler.setLayoutManager(mLayoutManager);

        mAdapter = new TxCommunityAdapter(mData, mType);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);

        mRecycler.setHasFixedSize(true);

        //空数据
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);

        TxLoadingLayout nodataLy = mEmptyLayout.findViewById(R.id.mLoading);
        nodataLy.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(TxUiUtils.getString(R.string.now_no_data_mine_community));

        nodataLy.setStatus(TxLoadingLayout.Empty);

        // For the "follow" feed this replaces the empty text set just above.
        if ("follow".equals(mType)) {
            nodataLy.setEmptyText(R.string.now_no_data_follow_user_video);
        }

        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires before the user reaches the last row, once the list is within six rows
        // of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. requestFail steps it back, so the next
                // load-more asks for the same page again.
                mPage += 1;
                fetchData();
            }
        });

        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View itemView) {
                // If the detached row holds the player whose URL is playing, playback is released
                // so it does not continue off screen. A full-screen player is left running.
                Jzvd jzvd = itemView.findViewById(R.id.mJzvdStd);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Calls with dy of 0 carry no vertical movement and are skipped, so players are
                // released only on a real scroll.
                if (dy != 0) {
                    // A member flag of "N" turns off both the release here and the autoplay below,
                    // so those users get no automatic playback.
                    if (!mUserBean.getUser_member_flg().equals("N")) {
                        JZAutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.2f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!mUserBean.getUser_member_flg().equals("N")) {
                        //滑动停止的时候调用一次
                        JZAutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.mJzvdStd, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                    }
                }
            }
        });

        mAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                if (getParentFragment() instanceof TxMainCommunityFragment) {
                    ((TxMainCommunityFragment) getParentFragment()).showAccostAnim(content);
                }
            }
        });

        mAdapter.setOpenVipListener(new TxCommunityAdapter.OpenVipListener() {
            @Override
            public void openVipDialog() {
                // Taps within one second of the last accepted tap return here, so a fast double
                // tap cannot fetch plans or open the dialog twice.
                if (!showCanClickTouch()) {
                    return;
                }

                // The plan list is fetched first and the dialog opens only on success. A completed
                // recharge calls getMemberData, whose answer comes back as "Member_Data" in
                // requestSuccess and updates the member flag.
                TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
                    @Override
                    public void requestSuccess(String type, String method, Object data) {
                        TxMemberBuyListModel.DBean bean = (TxMemberBuyListModel.DBean) data;

                        TxVipBuyDialog dialog = TxVipBuyDialog.newInstance(bean, false);
                        dialog.setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean hasRecharge) {
                                if (hasRecharge) {
                                    mCommunityBiz.getMemberData();
                                }
                            }
                        });
                        dialog.show(getChildFragmentManager(), "");

                    }

                    @Override
                    public void requestFail(String type, int stateCode, String errorMsg) {
                        TxToastUtils.showCenterToast(errorMsg);
                    }

                    @Override
                    public void requesting() {

                    }
                });
            }
        });

        // Returning false leaves the touch to the RecyclerView, so scrolling still works. Each
        // finger lift records the ids of the rows visible at that moment.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    addLookData();

                }
                return false;
            }
        });
    }

    /**
     * Adds the id of every row from the first to the last visible position. For example, with 10
     * rows, first 3 and last 5, it adds rows 3, 4 and 5 and stops at 6. With no rows laid out both
     * positions are -1, so the loop breaks at i = 0. Ids are appended on every call, so a row that
     * stays visible across several touches is listed several times. Any exception is swallowed,
     * and no ids are added after the point where it was thrown.
     */
    private void addLookData() {
        synchronized (this) {
            try {
                synchronized (this) {
                    int firstPos = mLayoutManager.findFirstVisibleItemPosition();
                    int lastPos = mLayoutManager.findLastVisibleItemPosition();

                    for (int i = 0; i < mData.size(); i++) {
                        if (i >= firstPos && i <= lastPos) {
                            mLookDatas.add(mData.get(i).getShort_posts_id());
                        }
                        if (i > lastPos) {
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Joins the pending ids, for example ["a","b"] becomes "a,b", and clears the list before
     * sending, so ids collected during the upload wait for the next batch. The flag is reset on
     * both success and failure, and a failed batch is not put back.
     */
    public synchronized void setLookDataToServer() {
        if (mUploadLookData || mLookDatas.isEmpty()) {
            return;
        }
        mUploadLookData = true;

        String ids = TextUtils.join(",", mLookDatas);

        mLookDatas.clear();

        mCommunityBiz.uploadLookData(ids, new BaseRequestStateListener() {
            @Override
            public void requestSuccess(String type, String method, Object data) {
                mUploadLookData = false;
            }

            @Override
            public void requestFail(String type, int stateCode, String errorMsg) {
                mUploadLookData = false;
            }

            @Override
            public void requesting() {

            }
        });
    }

    @Override
    public void fetchData() {
        mCommunityBiz.getCommunityList(mPage, mType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment is hidden in its pager, playback stops and the collected ids are sent.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();

            setLookDataToServer();
        }
    }

    @Override
    public void requestSuccess(String type, String method, Object data) {
        // Responses are ignored when the Biz or the host activity reference is null.
        if (mCommunityBiz == null || mActivity == null) {
            return;
        }
        if ("CommunityList".equals(type)) {
            refreshComplete();

            TxCommunityListModel model = (TxCommunityListModel) data;

            if (model.getD().getList() != null) {
                // Page 1 replaces the list and later pages append to it. A null page list leaves
                // the data untouched, but the empty view and refresh state are still updated.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }

            // After the first page, the rows visible at this point count as seen even if the user
            // has not touched the list yet.
            if (mPage == 1) {
                addLookData();
            }

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);

            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        } else if ("Member_Data".equals(type)) {
            // This is the answer to getMemberData after a recharge. mUserBean is the same object
            // the scroll listeners read, so autoplay follows the new flag immediately, and the
            // flag is also stored in TxUserControl and given to the adapter.
            TxMemberDetailModel model = (TxMemberDetailModel) data;
            if (model.getD().getUser_member() != null) {
                mUserBean.setUser_member_flg(model.getD().getUser_member().getUser_member_flg());
                TxUserControl.getInstance().setUserInfo(mUserBean);

                if(mAdapter!=null) {
                    mAdapter.setUserBean(mUserBean);
                }
            }
        }
    }

    @Override
    public void requestFail(String type, int stateCode, String errorMsg) {
        if (mCommunityBiz == null || mActivity == null) {
            return;
        }
        if ("CommunityList".equals(type)) {
            refreshComplete();

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);

            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());

            // A failed later page is rolled back and marked failed, so load-more can retry it. A
            // failed first page leaves mPage at 1.
            if (mPage > 1) {
                mPage -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Jzvd.releaseAllVideos();

        // Leaving the screen sends the pending ids, and unless an upload is already in flight the
        // batch goes out now.
        setLookDataToServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();

        // This matches the registration in initView, which was guarded against registering twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetail(final TxCommunityEvent event) {
        // Finds the first row whose post id matches and copies the comment count, the like flag
        // ("Y" or "N") and the like count from the event, then redraws only that row.
        if ("commentAddZan".equals(event.getType())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getShort_posts_id().equals(event.getCommunityId())) {
                    mAdapter.getData().get(i).setShort_posts_comment_num("" + event.getCommentNum());
                    mAdapter.getData().get(i).setIs_like(event.isZanType() ? "Y" : "N");
                    mAdapter.getData().get(i).setShort_posts_like_num(event.getZanNum());

                    mAdapter.notifyItemChanged(i);

                    break;
                }
            }
        } else if ("accostClick".equals(event.getType())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                // For this event type, getCommunityId holds a user id and is compared with each
                // row's user id. Only the first row by that user is marked, and it is redrawn only
                // if it was not already "Y".
                if (mAdapter.getData().get(i).getUser_id().equals(event.getCommunityId())) {

                    if (!"Y".equals(mAdapter.getData().get(i).getUser_chat_up())) {
                        mAdapter.getData().get(i).setUser_chat_up("Y");
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        } else if ("deleteCommunity".equals(event.getType())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getShort_posts_id().equals(event.getCommunityId())) {
                    // removeAt drops the first row with the matching post id from the adapter's
                    // data and updates the list.
                    mAdapter.removeAt(i);
                    break;
                }
            }
        }
    }

    public void setAccostAnimState(boolean isShow) {
        if (mAdapter != null) {
            mAdapter.setAccostAnimStatus(isShow);
        }
    }

    @Override
    public void pullToRefresh() {
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // The parent is also told the refresh is done, so its own indicator stops along with this
        // one.
        TxUiUtils.closeRefresh(mRefresh);

        if (getParentFragment() instanceof TxMainCommunityFragment) {
            ((TxMainCommunityFragment) getParentFragment()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void gotoTop() {
        super.gotoTop();

        // The list scrolls to the top only when it has rows.
        if (mRecycler != null && mData != null && mData.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }


    /**
     * Time in milliseconds of the last accepted tap. At 0 the first tap always passes, because the
     * difference from 0 is far over one second.
     */
    protected long mClickTime = 0;

    @Override
    protected boolean showCanClickTouch() {
        // The window is 1000 ms. A tap at t is accepted, one at t+400 is rejected and one at
        // t+1200 is accepted. A rejected tap does not move mClickTime.
        long mTime = 1 * 1000;
        long curTime = System.currentTimeMillis();
        if (curTime - mClickTime < mTime)
            return false;
        mClickTime = curTime;
        return true;
    }
}
