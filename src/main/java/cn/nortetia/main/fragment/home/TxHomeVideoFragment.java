/*
 * Shows a paged vertical list of user cover videos that autoplay while scrolling, and from a row
 * either opens a detail pager or starts a paid video call. Loading goes through fetchData: users
 * whose gender is not "male" first pass getJoinBtnState, whose success with an approved cover sets
 * mJoinFlag and calls fetchData again, while others go straight to TxVideoBiz. Results return
 * through requestSuccess and requestFail, which rebuild mData according to the page held in mPage
 * and report completion to the parent TxHomeFragment. A video call runs through a self-call check,
 * an in-call check, a runtime permission check and then TxUserControl before the call screen
 * opens.
 */
package cn.nortetia.main.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.smallvideo.TxSmallVideoApplyActivity;
import cn.nortetia.main.activity.smallvideo.TxVideoDetailListActivity;
import cn.nortetia.main.adapter.smallvideo.TxHomeVideoAdapter;
import cn.nortetia.main.biz.TxVideoBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.userguide.newbieguide.model.HighLight;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.video.jzvd.JZAutoPlayUtils;
import com.hn.library.video.jzvd.Jzvd;
import com.hn.library.view.CustomLoadMoreView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.seldarel.model.setting.TxSettingStateModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxHomeVideoFragment extends BaseScollLayFragment implements BaseRequestStateListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mRlApplyJoin)
    LinearLayout mRlApplyJoin;
    @BindView(R.id.mTvApplyJoin)
    TextView mTvApplyJoin;

    private TxWrapLinearLayoutManager mLayoutManager;
    private TxHomeVideoAdapter mAdapter;
    /**
     * Rows shown by the adapter; it is changed in place, each change is followed by
     * notifyDataSetChanged, and every row index from a click is checked against its size.
     */
    private ArrayList<TxHomeVideoListModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Reused buffer holding the slice of mData handed to the detail screen; it is cleared on every
     * open.
     */
    private ArrayList<TxHomeVideoListModel.DBean.ListBean> mDetailData = new ArrayList<>();
    private TxVideoBiz mVideoBiz;
    /**
     * Page for the next request, starting at 1; reset on refresh, reload and visibility, raised on
     * load-more and lowered again when a later page fails.
     */
    private int mPage = 1;
    /**
     * Latest certification state from getJoinBtnState; it stays null until that call succeeds,
     * which the apply button checks.
     */
    private TxSettingStateModel.DBean mSetBean;
    /**
     * Set once the cover is approved, so fetchData stops re-checking the join state and loads the
     * list instead.
     */
    private boolean mJoinFlag = false;
    private View mEmptyLayout;
    /**
     * Half-width of the window of rows that joinDetail passes to the detail screen.
     */
    private int subSize = 6;

    public static TxHomeVideoFragment getInstance() {
        return new TxHomeVideoFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_home_video;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // call harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mVideoBiz = new TxVideoBiz(mActivity);
        // Requests report back to this fragment through requesting, requestSuccess and
        // requestFail.
        mVideoBiz.setListener(this);
        initListener();
    }

    @Override
    public void fetchData() {
        // A user who is not "male" (a null gender included) and is not yet approved triggers only
        // the certification check; once that check sets mJoinFlag it calls back here and the list
        // for mPage is fetched.
        if (!"male".equals(TxUserControl.getInstance().getUserGender()) && !mJoinFlag)
            getJoinBtnState();
        else
            mVideoBiz.getHomeVideoList(mPage);
    }

    private void initListener() {
        // The pull gesture is off here; refreshes arrive through pullToRefresh, and
        // refreshComplete reports to the parent.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // The list starts in the loading state until the first response or error arrives.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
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
        mLayoutManager = new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLayoutManager);

        mAdapter = new TxHomeVideoAdapter(mData);
        // The free marker starts from the user's stored state, and setFreeData turns it off later.
        mAdapter.setShowFree(TxUserControl.getInstance().getMeetFreeCount());
        mAdapter.setAnimationFirstOnly(true);
        // 是否启用切换动画
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the list's parent without attaching it, so it takes that parent's
        // layout params; it is handed to TxUiUtils.showEmptyView after each response.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        // This local TxLoadingLayout belongs to the empty view and hides the field of the same
        // name within this method; it stays in the Empty state with its own image and text.
        TxLoadingLayout mLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadLayout.setEmptyImage(R.drawable.tx_icon_video_frag_empty).setEmptyText(R.string.now_no_user_video_cover);
        mLoadLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the user scrolls within six rows of the end, so the next page is
        // requested before the list runs out.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage advances before the request, and requestFail steps it back if that page
                // fails.
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mData.size())
                    return;
                joinDetail(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position >= mData.size())
                    return;
                if (view.getId() == R.id.mTvVideoCall) {
                    if (!showCanClickTouch())
                        return;
                    // A progress dialog opens before the checks, and the rejecting and failing
                    // paths of callVideoCheckPermission and callUser call mActivity.done to close
                    // it.
                    mActivity.showDoing("", true, null);
                    callVideoCheckPermission(mData.get(position));
                } else if (view.getId() == R.id.mSpace)
                    joinDetail(position);
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, autoplay receives the visible range so that a player with
                // id mJzvdStd in that range can start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JZAutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.mJzvdStd, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement releases players according to the visible range, so videos
                // scrolled away stop playing.
                if (dy != 0) {
                    JZAutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), .2f);
                }
            }
        });
    }

    /**
     * Stops playback through Jzvd; onPause calls it so nothing keeps playing while the fragment is
     * paused.
     */
    public void onReleaseVideo() {
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        onReleaseVideo();
    }

    /**
     * Copies a window of mData around the clicked row into mDetailData and opens the detail pager
     * at that row's index inside the window, passing mPage along.
     */
    private void joinDetail(int position) {
        if (position >= mData.size() || position < 0)
            return;
        // Serialises builds of the shared mDetailData buffer on this fragment's monitor.
        synchronized (this) {
            mDetailData.clear();
            // Pass up to subSize items on each side of the clicked one, with the position remapped into that window
            if (position - subSize > 0 && subSize + position < mData.size()) {
                // With 30 rows and a click on row 10, rows 4 to 15 are copied and position becomes
                // 6, which is row 10 again.
                mDetailData.addAll(mData.subList(position - subSize, position + subSize));
                position = subSize;
            } else if (position - subSize <= 0 && subSize + position < mData.size()) {
                mDetailData.addAll(mData.subList(0, subSize + position));
            } else if (position - subSize > 0 && subSize + position > mData.size()) {
                mDetailData.addAll(mData.subList(position - subSize, mData.size()));
                position = subSize;
            } else {
                mDetailData.addAll(mData);
            }
            TxVideoDetailListActivity.luncher(mActivity, mDetailData, position, mPage);
        }

    }

    @OnClick({R.id.mTvApplyJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvApplyJoin:
                // Applying is possible only when the server reports cover display as "Y"; a user
                // without real-person certification gets the certification dialog instead of the
                // apply screen.
                if (mSetBean != null && "Y".equals(mSetBean.getUser_cover_display())) {
                    if ("Y".equals(mSetBean.getUser_real_certification_flg())) {
                        TxSmallVideoApplyActivity.luncher(mActivity, mSetBean.getUser_cover_check_status());
                    } else {
                        TxRealPeopleCertifyDialog.newInstance().show(getChildFragmentManager(), "");
                    }
                }
                break;
        }
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolling is skipped until at least one row has loaded.
        if (null != mRecycler && null != mData && mData.size() > 0)
            mRecycler.scrollToPosition(0);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String what, String result, Object data) {
        // Responses that arrive after the fragment lost its activity, or before initView created
        // mVideoBiz, are dropped.
        if (mActivity == null || mVideoBiz == null) {
            return;
        }
        refreshComplete();
        if ("HomeVideoList".equals(what)) {
            TxHomeVideoListModel mModel = (TxHomeVideoListModel) data;
            if (mModel.getD().getList() != null) {
                // Page 1 replaces the rows and later pages append; a null list leaves mData
                // unchanged, but the empty view and load-more state are still updated.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(mModel.getD().getList());
                mAdapter.notifyDataSetChanged();

            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // Hands the current page and row count to TxUiUtils to set the adapter's load-more
            // state.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String what, int errorCode, String result) {
        if (mActivity == null || mVideoBiz == null) {
            return;
        }
        refreshComplete();
        if ("HomeVideoList".equals(what)) {
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // For a failed later page mPage drops back, so the next load-more retries the same
            // page, and the footer shows a load failure; a failed first page only updates the
            // empty view.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Failures of other requests appear as a toast.
            TxToastUtils.showCenterToast(result);
        }
    }

    private void showGuide() {
        // The Hawk key "Home_Video" makes the guide show once: it is written before the guide
        // opens, so a dismissed guide does not return.
        if (Hawk.contains("Home_Video"))
            return;
        // The 500 ms delay gives the list time to lay out, since the guide highlights mRecycler's
        // first child view.
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null)
                    return;
                Hawk.put("Home_Video", true);
                NewbieGuide.with(mActivity)
                        .setLabel("Home_Video")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(mRecycler.getChildAt(0), HighLight.Shape.ROUND_RECTANGLE)
                                .setLayoutRes(R.layout.guide_home_video, R.id.mIvDismiss)
                                .setEverywhereCancelable(true)
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        FrescoConfig.getGlideController(mActivity, (ImageView) view.findViewById(R.id.mIvJoin), R.drawable.tx_icon_guide_home_video_gif);
                                        view.findViewById(R.id.mIvJoin).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (controller != null && controller.isShowing())
                                                    controller.remove();
                                                // Tapping the guide image closes the guide and opens
                                                // the detail pager at row 0, which joinDetail
                                                // ignores while mData is empty.
                                                joinDetail(0);
                                            }
                                        });
                                    }
                                }))
                        .show();
            }
        }, 500);
    }

    /**
     * Fetches the cover certification state: an approved cover (display and status both "Y") sets
     * mJoinFlag, shows the list area and loads it; otherwise, and also on error, the list is
     * hidden and the apply-to-join panel is shown.
     */
    public void getJoinBtnState() {
        TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tag, String result, Object data) {
                if (mActivity == null) {
                    return;
                }
                refreshComplete();
                TxSettingStateModel mModel = (TxSettingStateModel) data;
                mSetBean = mModel.getD();
                if (mSetBean != null && "Y".equals(mSetBean.getUser_cover_display())) {
                    if ("Y".equals(mSetBean.getUser_cover_status())) {
                        mJoinFlag = true;
                        mLoadLayout.setVisibility(View.VISIBLE);
                        mRlApplyJoin.setVisibility(View.GONE);
                        // Because mJoinFlag is now true, this call requests the video list instead
                        // of returning to the certification check.
                        fetchData();
                    } else {
                        mLoadLayout.setVisibility(View.GONE);
                        mRlApplyJoin.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLoadLayout.setVisibility(View.GONE);
                    mRlApplyJoin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String err) {
                refreshComplete();
                // Unlike onSuccess, this path does not check mActivity, so each view is
                // null-checked before use.
                if (mLoadLayout != null)
                    mLoadLayout.setVisibility(View.GONE);
                if (mRlApplyJoin != null)
                    mRlApplyJoin.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rejects calls to oneself and calls while another call is active, then requests storage,
     * microphone and camera permissions before handing off to callUser.
     */
    private void callVideoCheckPermission(TxHomeVideoListModel.DBean.ListBean mBean) {
        if (TxUserControl.getInstance().isMe(mBean.getCover_video_user_id())) {
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            mActivity.done();
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            mActivity.done();
            return;
        }
        mActivity.showDoing("", true, null);
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (getActivity() == null || mActivity == null) {
                    return;
                }
                // The in-call state is checked again, because a call may have started while the
                // permission prompt was open.
                if (TxCallZegoController.getInstance().haveInCall()) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    mActivity.done();
                    return;
                }
                callUser(mBean);
            }

            @Override
            public void onDenied(String mPermissionName) {
                if (getActivity() == null || mActivity == null) {
                    return;
                }
                mActivity.done();
                // On denial a dialog points the user to system settings for the named permission.
                TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), mPermissionName);
            }

            @Override
            public void rationale(boolean mRationale) {
            }
        }).checkPermission(getActivity(), Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
    }

    private void callUser(TxHomeVideoListModel.DBean.ListBean mBean) {
        // Starts the call with the row's video price, its user id and the type "appointment"; on
        // success the returned enter bean gets the row's cover video, cover picture and price
        // before the call screen opens.
        TxUserControl.getInstance().callUserVoiceOrVideo(mBean.getUser_video_price(), true, mBean.getCover_video_user_id(), "appointment", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tag, String result, Object data) {
                if (getActivity() == null || mActivity == null) {
                    return;
                }
                mActivity.done();
                TxCallUserEnterBean mInBean = (TxCallUserEnterBean) data;
                mInBean.setCoverVideoUrl(mBean.getCover_video_content());
                mInBean.setCoverVideoImageUrl(mBean.getCover_video_picture_url());
                mInBean.setUnit_price(mBean.getUser_video_price());
                TxCallVideoActivity.luncher(getActivity(), mInBean, true);
            }

            @Override
            public void onError(int code, String err) {
                if (getActivity() == null || mActivity == null) {
                    return;
                }
                mActivity.done();
                // Call errors go to the shared error dialog together with their code.
                TxEventBusOrErrorUtil.getInstance().showErrorDialog(getActivity(), code, err, 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFreeData(TxEventBusBean mBean) {
        if (getActivity() == null || mBean == null) {
            return;
        }
        if (TxConstants.EventBus.Meet_Free_Use.equals(mBean.getType())) {
            if (mAdapter != null) {
                mAdapter.setShowFree(false);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pullToRefresh() {
        // Called from outside to refresh, and restarts from page 1.
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // Completion is forwarded only when the parent is a TxHomeFragment.
        if (getParentFragment() instanceof TxHomeFragment) {
            ((TxHomeFragment) getParentFragment()).refreshComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible to a "female" user, paging restarts from 1 and
            // the certification state is fetched again, and getJoinBtnState reloads the list if
            // the cover is approved.
            if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                mPage = 1;
                getJoinBtnState();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }
}
