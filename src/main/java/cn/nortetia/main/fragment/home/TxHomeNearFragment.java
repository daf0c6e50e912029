/*
 * Shows a paged list of nearby users on the home screen, gated by location permission, the device
 * location service and a per-user near setting. fetchData is the only path to a request: it checks
 * permission and service, starts a location fix when none is cached, and is called again from
 * onLocationSuccess so that getData can send the page request through TxHomeBiz, whose answers
 * arrive in requestSuccess or requestFail. mPage and mData are shared by refresh, load-more,
 * filter changes and EventBus events; refresh, filters and most events reset mPage to 1, and
 * load-more advances it before calling fetchData. Blocked states replace the list with an inflated
 * prompt layout, and voice playback is stopped when the fragment is hidden or paused and before
 * page 1 is requested.
 */
package cn.nortetia.main.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.setting.TxPrivateSettingActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.home.TxHomeUserGridAdapter;
import cn.nortetia.main.biz.TxHomeBiz;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.location.TxLocationBiz;
import com.hn.library.permission.PermissionHelper;
import com.hn.library.permission.RuntimeRationale;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.event.TxChangeHomeViewEvent;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.home.TxHomeRecommendUserModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.center.blurview.ShapeBlurView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the TxHomeBiz request listener and the TxLocationBiz location listener, so both
 * kinds of callback arrive on this instance.
 */
public class TxHomeNearFragment extends BaseScollLayFragment implements BaseRequestStateListener, TxLocationBiz.OnLocationListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    private TxHomeUserGridAdapter mAdapter;
    /**
     * Rows handed to the adapter: page 1 clears it before appending, later pages append, and every
     * change is followed by notifyDataSetChanged.
     */
    private List<TxHomeRecommendUserModel.DBean.ListBean> mData = new ArrayList<>();

    /**
     * One-based page number; load-more increments it and requestFail undoes that increment.
     */
    private int mPage = 1;
    private TxHomeBiz mHomeBiz;
    /**
     * Cached user info, read once in initView; its member flag decides the blur overlay and is set
     * to "Y" locally after a VIP purchase.
     */
    private TxLoginModel.DBean mUserBean;


    public static TxHomeNearFragment getInstance() {
        return new TxHomeNearFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_home_near_list;
    }

    /**
     * Order matters: initListener ends in swiftViewAdapter, which calls fetchData and may reach
     * getData, so mHomeBiz and its listener must exist before it runs.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(toString())) {
            EventBus.getDefault().register(this);
        }
        mUserBean = TxUserControl.getInstance().getUserInfo();

        mHomeBiz = new TxHomeBiz(mActivity);
        mHomeBiz.setLoginListener(this);

        initListener();
        initLocation();
    }

    /**
     * Registers with the shared TxLocationBiz, so a fix started by any startLocation call lands in
     * onLocationSuccess or onLocationFail here.
     */
    private void initLocation() {
        TxLocationBiz.getInsrance().setOnLocationListener(this);
    }

    @Override
    public void requesting() {

    }

    private void startLocation() {
        // 开启定位
        TxLocationBiz.getInsrance().startLocation(mActivity);
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // The fragment's own pull-to-refresh is off; the parent TxHomeFragment drives refresh
        // through pullToRefresh and is told when it ends through refreshComplete.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);

        // Reload from the error state restarts at page 1.
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setHasFixedSize(true);

        // Inflated against the RecyclerView's parent for layout params but not attached; it is
        // handed to the adapter as its empty view later, and the prompt views below are found
        // inside it rather than bound by ButterKnife.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout_location, (ViewGroup) mRecycler.getParent(), false);
        mLlOpenLocation = mEmptyLayout.findViewById(R.id.mLlOpenLocation);
        mLlOpenNear = mEmptyLayout.findViewById(R.id.mLlOpenNear);
        mTvSet = mEmptyLayout.findViewById(R.id.mTvSet);
        mTvHint = mEmptyLayout.findViewById(R.id.mTvHint);
        mLoadLayoutEmpty = mEmptyLayout.findViewById(R.id.mLoading);
        mTvOpen = mEmptyLayout.findViewById(R.id.mTvOpen);
        mLoadLayoutEmpty.setEmptyImage(R.drawable.empty_com).setEmptyText("");
        // The inner loading layout starts in the empty state, with an image and blank text.
        mLoadLayoutEmpty.setStatus(TxLoadingLayout.Empty);

        // Taps within one second of the previous one are dropped. The same three-way check as
        // fetchData picks the action: request permission, open the system location settings, or,
        // when both are fine, start a fix directly.
        RxView.clicks(mTvOpen).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {

            // 开启定位
            if (0 == PermissionHelper.isLocationEnabled(mActivity)) {
                //未授予定位权限
                startLocationPermission();
            } else if (1 == PermissionHelper.isLocationEnabled(mActivity)) {
                // 未开启定位服务，跳转系统设置
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The request code is matched in onActivityResult, which refetches when the user
                // returns from system settings.
                startActivityForResult(intent, TxConstants.IntegerNum.HOME_OPEN_LOCATION_SERVER);
            } else {
                startLocation();
            }
        });

        // Same one-second throttle; opens TxPrivateSettingActivity from the near-setting panel.
        RxView.clicks(mTvSet).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> TxPrivateSettingActivity.luncher(mActivity, false));

        mAdapter = new TxHomeUserGridAdapter(mData, false);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list is within six items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced first, so getData asks for the next page; requestFail steps
                // it back if that request fails.
                mPage++;
                fetchData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions past the loaded data, so mData.get never goes out of range.
                if (position >= mData.size()) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
            }
        });
        // Runs last because it installs the layout manager and adapter and loads page 1.
        swiftViewAdapter();
        mTvOnlyOpenVip.setOnClickListener(v -> {
            openVipDialog();
        });
        // An empty click listener still makes the overlay clickable, so taps on it are consumed
        // and do not reach the rows beneath.
        blurBgView.setOnClickListener(v -> {

        });
    }


    /**
     * Asks for fine and coarse location together; callbacks check getActivity first because they
     * can arrive after the fragment has left its activity.
     */
    private void startLocationPermission() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    if (getActivity() == null) return;
                    startLocation();
                    // Waits 1000 ms after starting location before refetching page 1, giving the
                    // fix time to arrive; if none is cached yet, fetchData just starts location
                    // again.
                    blurBgView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPage = 1;
                            fetchData();
                        }
                    }, 1000);
                })
                .onDenied(permissions -> {
                    if (getActivity() == null) return;
                    // Lists the denied permissions, one per line, inside the rationale text and
                    // offers a path to the app settings.
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), String.format(TxUiUtils.getString(R.string.message_permission_rationale),
                            TextUtils.join("\n", Permission.transformText(getActivity(), permissions))));
                })
                .start();
    }

    /**
     * Rebuilds the list from scratch: ends any load-more, installs a fresh layout manager, stops
     * voice and loads page 1. Grid mode gives two columns, otherwise one.
     */
    public void swiftViewAdapter() {
        mAdapter.getLoadMoreModule().loadMoreEnd(false);
        // This manager reports that it cannot scroll vertically, so the RecyclerView does not
        // scroll itself; getScrollableView exposes it to the scrolling parent. requestSuccess
        // later swaps in a plain manager once.
        layoutManager = new TxWrapGridLayoutManager(mActivity, TxChangeHomeViewEvent.isGrid() ? 2 : 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        stopVoicePlay();
        mPage = 1;
        fetchData();
    }

    /**
     * Called when the filters change; restarts at page 1 so the new filters apply from the first
     * page.
     */
    public void selectChange() {
        mPage = 1;
        fetchData();
    }

    /**
     * With permission and service present, a cached location sends the request, unless the near
     * setting is on, which shows the near panel instead. Without a cached location, startLocation
     * runs and onLocationSuccess calls back in here.
     */
    @Override
    public void fetchData() {
        if (0 == PermissionHelper.isLocationEnabled(mActivity)) {
            //未授予定位权限
            if (mTvHint != null) {
                mTvHint.setText(R.string.open_location_permission);
            }
            setNoLocationOrSet(false);
        } else if (1 == PermissionHelper.isLocationEnabled(mActivity)) {
            // 未开启定位服务
            if (mTvHint != null) {
                mTvHint.setText(R.string.open_location_server);
            }
            setNoLocationOrSet(false);
        } else if (TxLocationBiz.getLocation() != null) {
            // The near flag wins over the request, so nothing is fetched while it is set.
            if (TxUserControl.getInstance().getNearState()) {
                setNoLocationOrSet(true);
            } else {
                // Only a first-page load stops playback; appending pages leaves a playing clip
                // alone.
                if (mPage == 1) stopVoicePlay();
                getData(TxLocationBiz.getLocation().getmLat(), TxLocationBiz.getLocation().getmLng());
            }
        } else {
            startLocation();
        }
    }

    /**
     * Clears the rows and shows the prompt layout as the empty view; isSet picks the near-setting
     * panel over the location prompt.
     */
    private void setNoLocationOrSet(boolean isSet) {
        refreshComplete();
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mLoadLayout != null) {
            mLoadLayout.setStatus(TxLoadingLayout.Success);
        }

        if (mLoadLayoutEmpty != null) {
            // Both loading layouts go to Success here; requestSuccess and the failure paths set
            // the inner one back to Empty.
            mLoadLayoutEmpty.setStatus(TxLoadingLayout.Success);
        }
        if (mAdapter != null && mEmptyLayout != null) {
            // A view can have only one parent, so it is detached from any earlier host before
            // being set as the empty view again; adding it while still attached would throw.
            if (((ViewGroup) mEmptyLayout.getParent()) != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);
        }

        if (isSet) {
            if (mLlOpenLocation != null) {
                mLlOpenLocation.setVisibility(View.GONE);
            }
            if (mLlOpenNear != null) {
                mLlOpenNear.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlOpenLocation != null) {
                mLlOpenLocation.setVisibility(View.VISIBLE);
            }
            if (mLlOpenNear != null) {
                mLlOpenNear.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Arguments go as page, longitude, latitude, then the certification, sex and age filters held
     * as static fields on TxHomeFragment.
     */
    private void getData(String lat, String lng) {
        mHomeBiz.getHomeNearUser(mPage, lng, lat, TxHomeFragment.mSelectCer, TxHomeFragment.mSelectSex, TxHomeFragment.mSelectAge);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TxConstants.IntegerNum.HOME_OPEN_LOCATION_SERVER == requestCode) {
            // 开启定位服务后，若已经获得定位权限只需要调用这个方法触发定位功能，否则按照普通获取定位权限的方式调用即可
            fetchData();
        }
    }

    /**
     * The scrolling parent uses this view to decide scroll hand-off.
     */
    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void pullToRefresh() {
        mPage = 1;
        fetchData();
    }

    /**
     * Forwards only when the parent is a TxHomeFragment; otherwise nothing happens.
     */
    @Override
    public void refreshComplete() {
        if (getParentFragment() instanceof TxHomeFragment) {
            ((TxHomeFragment) getParentFragment()).refreshComplete();
        }
    }

    /**
     * Only answers tagged HomeUserNear are handled. A null payload or list leaves mData unchanged
     * but still updates the empty view and load-more state.
     */
    @Override
    public void requestSuccess(String tag, String message, Object result) {
        if (mHomeBiz == null || mActivity == null) {
            return;
        }
        if (mHomeBiz.HomeUserNear.equals(tag)) {
            refreshComplete();
            TxHomeRecommendUserModel mModel = (TxHomeRecommendUserModel) result;
            if (mModel.getD() != null) {
                if (mModel.getD().getList() != null) {

                    // Page 1 replaces the list; later pages append.
                    if (mPage == 1) {
                        mData.clear();
                    }
                    mData.addAll(mModel.getD().getList());
                    mAdapter.notifyDataSetChanged();
                    // The blur applies only to a user with gender "male", member flag "N" and more
                    // than two rows; it covers everything below the first row.
                    if ("male".equals(TxUserControl.getInstance().getUserGender())
                            && mData.size() > 2
                            && "N".equals(mUserBean.getUser_member_flg())) {
                        View view = mAdapter.getViewByPosition(0, R.id.mIvImg);
                        if (view != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blurBgView.getLayoutParams();
                            // Places the blur just under the first row's image: an image 300 px
                            // tall on a density-3 screen gives 300 + 30 = 330 px.
                            params.topMargin = view.getHeight() + TxDimenUtil.dp2px(mActivity, 10);
                            blurBgView.setLayoutParams(params);
                            blurBgView.setVisibility(View.VISIBLE);
                            mTvOnlyOpenVip.setVisibility(View.VISIBLE);
                        }
                        // Tells other screens that the home blur is on; openVipDialog posts the
                        // matching false after a purchase.
                        EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Show_home_blur, true));
                    } else {
                        // Runs once per fragment, replacing the non-scrolling manager with a plain
                        // one that keeps the current span count.
                        if (mFirstSetting) {
                            //只设置一次
                            mFirstSetting = false;
                            layoutManager = new TxWrapGridLayoutManager(mActivity, TxChangeHomeViewEvent.isGrid() ? 2 : 1);
                            mRecycler.setLayoutManager(layoutManager);
                        }
                    }
                }
            }

            // Resets the inner layout to Empty, undoing the Success state that setNoLocationOrSet
            // may have left.
            if (mLoadLayoutEmpty != null) {
                mLoadLayoutEmpty.setStatus(TxLoadingLayout.Empty);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // Load-more state is derived from the page, 20 and the number of rows loaded.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    /**
     * On failure of page 3, mPage goes back to 2 and load-more shows its failure footer, so the
     * next load-more asks for page 3 again. A failed page 1 is not decremented.
     */
    @Override
    public void requestFail(String tag, int msgCode, String message) {
        if (mHomeBiz == null || mActivity == null) {
            return;
        }
        if (mHomeBiz.HomeUserNear.equals(tag)) {
            refreshComplete();
            if (mLoadLayoutEmpty != null) {
                mLoadLayoutEmpty.setStatus(TxLoadingLayout.Empty);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void onLocationSuccess(String province, String city, String district, String area, String address) {
        fetchData();
    }

    /**
     * Permission and service problems show the same prompts as fetchData; any other failure leaves
     * the current rows and just settles the empty and refresh state.
     */
    @Override
    public void onLocationFail(String message, int errorCode) {
        if (0 == PermissionHelper.isLocationEnabled(mActivity)) {
            //未授予定位权限
            mTvHint.setText(R.string.open_location_permission);
            setNoLocationOrSet(false);
        } else if (1 == PermissionHelper.isLocationEnabled(mActivity)) {
            // 未开启定位服务
            mTvHint.setText(R.string.open_location_server);
            setNoLocationOrSet(false);
        } else {
            refreshComplete();
            if (mLoadLayoutEmpty != null) {
                mLoadLayoutEmpty.setStatus(TxLoadingLayout.Empty);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    /**
     * Leaving view always stops playback; becoming visible while resumed triggers the one-time
     * permission request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopVoicePlay();
        }

        if (isVisibleToUser && isResumed()) {
            requestLocationIfNeed();
        }
    }

    /**
     * Guarded by mHasRequestLocation, so permission is requested at most once per fragment
     * instance through this path.
     */
    private void requestLocationIfNeed() {
        if (mHasRequestLocation) {
            return;
        }
        mHasRequestLocation = true;
        startLocationPermission();
    }


    private boolean mHasRequestLocation = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVoicePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVoicePlay();
    }

    /**
     * Pauses and releases the shared MediaManager and resets the adapter's playing state; the null
     * check covers calls before initListener has created the adapter.
     */
    private void stopVoicePlay() {
        MediaManager.pause();
        MediaManager.release();
        if (mAdapter != null) mAdapter.setPlayingStop();
    }

    /**
     * Hands this listener to reOnLocationListener, stops the shared location singleton and
     * unregisters from EventBus, which pairs with the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TxLocationBiz.getInsrance().reOnLocationListener(this);
        TxLocationBiz.getInsrance().stopLocation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For an "accostClick" event, marks the first row whose user id matches as chatted-up and
     * redraws only that row; a row already at "Y" is not redrawn, and later rows for the same user
     * are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetail(TxCommunityEvent event) {
        if ("accostClick".equals(event.getType())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getUser_id().equals(event.getCommunityId())) {
                    if (!"Y".equals(mAdapter.getData().get(i).getUser_chat_up())) {
                        mAdapter.getData().get(i).setUser_chat_up("Y");
                        mAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Changes the span count in place (grid 2, list 1) without rebuilding, and redraws rows only
     * when there are any.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeView(TxChangeHomeViewEvent tag) {
        if (layoutManager != null) {
            layoutManager.setSpanCount(TxChangeHomeViewEvent.isGrid() ? 2 : 1);
        }
        if (mAdapter != null && (!mAdapter.getData().isEmpty())) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A near-setting change restarts at page 1, and fetchData then re-reads the flag to choose
     * between the list and the near panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(TxEventBusBean tag) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (tag != null) {
            if (TxConstants.EventBus.Send_near_state.equals(tag.getType())) {
                //切换状态刷新
                mPage = 1;
                fetchData();
            }
        }
    }

    /**
     * Kept so changeView can adjust the span count; replaced by swiftViewAdapter and once by
     * requestSuccess.
     */
    private TxWrapGridLayoutManager layoutManager;

    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    /**
     * True until requestSuccess has swapped in the scrolling layout manager.
     */
    private Boolean mFirstSetting = true;

    @BindView(R.id.blurBgView)
    ShapeBlurView blurBgView;

    /**
     * Does nothing before the adapter exists.
     */
    public void setAccostAnimState(boolean isAccosting) {
        if (mAdapter != null) {
            mAdapter.setAccostAnimStatus(isAccosting);
        }
    }


    @BindView(R.id.mTvOnlyOpenVip)
    TextView mTvOnlyOpenVip;

    /**
     * These prompt views come from the inflated empty layout, not ButterKnife, so they stay null
     * until initListener runs; that is why fetchData and setNoLocationOrSet check them.
     */
    private LinearLayout mLlOpenLocation;
    private LinearLayout mLlOpenNear;
    private TextView mTvSet;
    private TextView mTvHint;
    private TxLoadingLayout mLoadLayoutEmpty;
    private View mEmptyLayout;
    private TextView mTvOpen;

    /**
     * 打开vip弹窗
     */
    private void openVipDialog() {
        // Loads the member plans, then shows the VIP purchase dialog with them; a failure shows
        // the server message as a toast.
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String tag, String msgStr, Object object) {
                // The result object is cast to the plan data expected by the dialog; the dialog is
                // shown on the child fragment manager.
                TxVipBuyDialog
                        .newInstance((TxMemberBuyListModel.DBean) object,false)
                        .setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean isSuccess) {
                                if (isSuccess) {
                                    // After a successful purchase the cached flag becomes "Y", so
                                    // the next page-1 load no longer adds the blur, and the
                                    // overlay and button are hidden at once.
                                    mUserBean.setUser_member_flg("Y");
                                    blurBgView.setVisibility(View.GONE);
                                    mTvOnlyOpenVip.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Show_home_blur, false));
                                }
                            }
                        })
                        .show(getChildFragmentManager(), "");
            }

            @Override
            public void requestFail(String tag, int errorCode, String msgStr) {
                TxToastUtils.showCenterToast(msgStr);
            }
        });
    }
}
