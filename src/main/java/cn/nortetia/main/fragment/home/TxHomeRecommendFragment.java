/*
 * Shows a paged list of recommended users for one label classification inside the home screen, fed
 * by a TxHomeBiz whose answers come back through this fragment's BaseRequestStateListener
 * callbacks. fetchData picks the request from mPage, mOfflineFlag and the parent TxHomeFragment's
 * static filters. requestSuccess merges the results into mData, the same list the adapter shows,
 * and once an online page comes back with fewer than 20 users it switches to the offline-user
 * request. A single task row, marked by user id "-100", is placed at position 1 from the
 * all-people task request, and its buttons route through taskClick. EventBus events mark accosted
 * users and change the grid span, and voice playback stops on pause, on hide, on losing visibility
 * and on every first-page load.
 */
package cn.nortetia.main.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.home.TxHomeUserGridAdapter;
import cn.nortetia.main.biz.TxHomeBiz;
import cn.nortetia.main.model.TxAllPeopleTaskModel;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.userguide.newbieguide.model.HighLight;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxChangeHomeViewEvent;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.home.TxHomeRecommendUserModel;
import com.seldarel.model.home.TxHomeUserLabelClassifyListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create it through getInstance so that the classification id reaches initView in the arguments;
 * without it the id stays null and fetchData sends "" instead.
 */
public class TxHomeRecommendFragment extends BaseScollLayFragment implements BaseRequestStateListener {
    /**
     * Hawk keys, formatted with the current user id in initView. They are static, so all instances
     * share them and each initView overwrites them; until then they are empty.
     */
    public static String Have_Active_Accost_Flag = "";
    public static String Have_Set_Day_Task_Hint_Edit = "";
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    private TxHomeBiz mHomeBiz;
    /**
     * The same list instance is handed to the adapter, so edits here show after a notify. It holds
     * online users, then offline users appended after them, plus at most one task row.
     */
    private List<TxHomeRecommendUserModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Counts only the offline pages, so that the empty view and load-more state can follow them
     * after the switch to offline users.
     */
    private List<TxHomeRecommendUserModel.DBean.ListBean> mOfflineData = new ArrayList<>();
    private TxHomeUserGridAdapter mAdapter;
    /**
     * False requests recommended users and true requests offline users. Every reset to page 1
     * clears it, and a short online page sets it.
     */
    private boolean mOfflineFlag = false;
    private View mEmptyLayout;
    /**
     * Page numbers start at 1. Load-more raises the page before fetching, and requestFail steps it
     * back when a later page fails.
     */
    private int mPage = 1;
    private String mUserLabelClassifyId;
    private TxWrapGridLayoutManager layoutManager;

    /**
     * The classification id is stored under "id", the key that initView reads back.
     */
    public static TxHomeRecommendFragment getInstance(TxHomeUserLabelClassifyListModel.DBean bean) {
        TxHomeRecommendFragment fragment = new TxHomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getUser_label_classify_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_home_user_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids a second registration if initView runs again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mUserLabelClassifyId = getArguments().getString("id");
        }
        mHomeBiz = new TxHomeBiz(mActivity);
        mHomeBiz.setLoginListener(this);
        // The key templates are filled with the user id, so each account keeps its own guide and
        // task-close records across sessions.
        Have_Active_Accost_Flag = String.format(TxUiUtils.getString(R.string.recommend_men_accost_guide), TxUserControl.getInstance().getUserId());
        Have_Set_Day_Task_Hint_Edit = String.format(TxUiUtils.getString(R.string.recommend_edit_close_day), TxUserControl.getInstance().getUserId());
        initListener();
    }

    private void initListener() {
        // Pull-to-refresh is switched off here; the parent drives refreshes through pullToRefresh
        // and gets the end signal back through refreshComplete.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // Reloading after an error starts again from page 1 of the online list.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            mOfflineFlag = false;
            fetchData();
        });
        mRecycler.setHasFixedSize(true);
        // The empty view is inflated once, using the recycler's parent for layout params but
        // without attaching it; TxUiUtils.showEmptyView decides when to show it.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mEmptyLoadLayout = (TxLoadingLayout) mEmptyLayout.findViewById(R.id.mLoading);
        mEmptyLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_user_online));
        mEmptyLoadLayout.setStatus(TxLoadingLayout.Empty);
        mAdapter = new TxHomeUserGridAdapter(mData, true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        // Clears the guide flag that requestSuccess sets on the first row, and redraws only that
        // row.
        mAdapter.setAccostGuideListener(() -> {
            if(!mAdapter.getData().isEmpty()){
                mAdapter.getData().get(0).setMenGuide(false);
                mAdapter.notifyItemChanged(0);
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the list is scrolled to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ++mPage;
                fetchData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bound check guards against a stale position, and task rows are skipped
                // because they have no user home to open.
                if (position < mData.size() && !"-100".equals(mData.get(position).getUser_id())) {
                    TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position < mData.size() && "-100".equals(mData.get(position).getUser_id())) {
                    if (view.getId() == R.id.mTvFinish) {
                        // The click acts only while the held task still matches this row's name.
                        // mItemTask is then cleared, so a second tap does nothing, although the
                        // row stays until the next showTaskRow.
                        if (mItemTask != null && mItemTask.getTask_name().equals(mData.get(position).getTaskName())) {
                            taskClick(mItemTask.getTask_flg());
                            mItemTask = null;
                        }
                    } else if (view.getId() == R.id.mIvClose) {
                        // Closing removes the row and records the current time, taken in seconds,
                        // under the per-user key; onResume then asks for a task again only once
                        // getDiffDay against that time exceeds 1.
                        mData.remove(position);
                        mItemTask = null;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        Hawk.put(Have_Set_Day_Task_Hint_Edit, TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            }
        });
        // With false this only attaches the layout manager and adapter; no request is made here.
        swiftViewAdapter(false);
        mAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                if (getParentFragment() instanceof TxHomeFragment) {
                    ((TxHomeFragment) getParentFragment()).showAccostAnim(content);
                }
            }
        });
    }

    /**
     * Ends any pending load-more, builds a new layout manager with 2 columns in grid mode or 1
     * otherwise, and reattaches the adapter; with first set, it also reloads from page 1.
     */
    public void swiftViewAdapter(boolean first) {
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
            mAdapter.updateBind(true);
        }
        layoutManager = new TxWrapGridLayoutManager(mActivity, TxChangeHomeViewEvent.isGrid() ? 2 : 1);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        if (first) {
            mPage = 1;
            mOfflineFlag = false;
            fetchData();
        }
    }

    /**
     * Called when the selection changes, and restarts the online list from page 1.
     */
    public void selectChange() {
        mPage = 1;
        mOfflineFlag = false;
        fetchData();
    }

    @Override
    public void fetchData() {
        if (mHomeBiz == null) {
            return;
        }
        // Page 1 replaces the list, so any clip playing from the old rows is stopped first.
        if (mPage == 1) {
            stopVoicePlay();
        }
        // In information-market mode only the page number is sent, and the offline request is
        // never used; otherwise the parent's static filters are passed.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mHomeBiz.getHomeInfoRecommendUser(mPage);
        } else {
            if (mOfflineFlag) {
                mHomeBiz.getHomeOfflineRecommendUser(mPage, TxHomeFragment.mSelectCer, TxHomeFragment.mSelectSex, TxHomeFragment.mSelectAge);
            } else {
                mHomeBiz.getHomeRecommendUser(mPage, TxHomeFragment.mSelectCer, TxHomeFragment.mSelectSex, TxHomeFragment.mSelectAge, mUserLabelClassifyId == null ? "" : mUserLabelClassifyId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A task is requested when no close time is stored, or when more than one day has passed
        // since it. In the second case the old time is deleted first, so the next resume asks
        // again until the user closes the row again.
        if (!Hawk.contains(Have_Set_Day_Task_Hint_Edit) || TxDateUtils.getDiffDay(TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss"), Hawk.get(Have_Set_Day_Task_Hint_Edit, "")) > 1) {
            if (Hawk.contains(Have_Set_Day_Task_Hint_Edit)) {
                Hawk.delete(Have_Set_Day_Task_Hint_Edit);
            }
            if (mItemTask == null) {
                mHomeBiz.getAllPeopleTask();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    /**
     * Resets to page 1 and the online list.
     */
    @Override
    public void pullToRefresh() {
        mPage = 1;
        mOfflineFlag = false;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        if (getParentFragment() instanceof TxHomeFragment) {
            ((TxHomeFragment) getParentFragment()).refreshComplete();
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String url, Object data) {
        // Callbacks can arrive after the fragment has lost its activity; they are dropped then.
        if (mHomeBiz == null || mActivity == null) {
            return;
        }
        if ("HomeUserRecommend".equals(type) || "HomeInfoUserRecommend".equals(type)) {
            refreshComplete();
            TxHomeRecommendUserModel result = (TxHomeRecommendUserModel) data;
            if (null != result.getD() && null != result.getD().getList()) {
                // Page 1 replaces the rows and later pages append to them.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(result.getD().getList());
                // Male users get the guide flag on the first row until the per-user accost key
                // exists in Hawk.
                if (!Hawk.contains(Have_Active_Accost_Flag) && "male".equals(TxUserControl.getInstance().getUserGender())) {
                    if (!mData.isEmpty()) {
                        mData.get(0).setMenGuide(true);
                    }
                }
                // The task row is rebuilt only when page 1 replaces the list; showTaskRow first
                // removes any old marker row, so rows never pile up.
                if (mPage == 1) {
                    showTaskRow();
                }
                mAdapter.notifyDataSetChanged();
            }
            // fewer results than a full page: continue with offline users
            if (null != result.getD() && null != result.getD().getList() && result.getD().getList().size() < 20 && !TxAppConfigUtil.getInstance().isInformationMarket()) {
                // For example, if online page 1 returns 12 users, mPage resets to 1, mOfflineFlag
                // becomes true and offline page 1 is requested. Its users are appended after the
                // 12 online ones, and the empty view and load-more state then come from the
                // offline branch.
                mPage = 1;
                mOfflineFlag = true;
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
                fetchData();
            } else {
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            }
            // The guide is tried after any successful page that leaves rows; showGuide itself
            // makes sure it appears only once.
            if (mData.size() > 0) {
                showGuide();
            }
        } else if ("HomeUserOfflineRecommend".equals(type)) {
            refreshComplete();
            TxHomeRecommendUserModel result = (TxHomeRecommendUserModel) data;
            if (null != result.getD() && null != result.getD().getList()) {
                // Only the offline count is cleared on page 1; mData already holds the online rows
                // of the same refresh, so they are kept.
                if (mPage == 1) {
                    mOfflineData.clear();
                }
                mOfflineData.addAll(result.getD().getList());
                mData.addAll(result.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            // The empty view and load-more state are computed from the offline count alone.
            TxUiUtils.showEmptyView(mLoadLayout, mOfflineData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mOfflineData.size());
        } else if ("HomeAllPeopleTask".equals(type)) {
            TxAllPeopleTaskModel model = (TxAllPeopleTaskModel) data;
            // Only the first task in the list is kept. An absent or empty answer clears the task,
            // and showTaskRow then removes the row.
            if (model.getD() != null && !model.getD().getList().isEmpty()) {
                mItemTask = model.getD().getList().get(0);
            } else {
                mItemTask = null;
            }
            showTaskRow();
        }
    }

    @Override
    public void requestFail(String type, int errorCode, String error) {
        if (mHomeBiz == null || mActivity == null) {
            return;
        }
        // Recommendation failures update the refresh and empty state here, and step back a
        // failed later page.
        if ("HomeUserRecommend".equals(type) || "HomeInfoUserRecommend".equals(type) || "HomeUserOfflineRecommend".equals(type)) {
            refreshComplete();
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // For example, if loading page 3 fails, mPage returns to 2, so the next load-more asks
            // for page 3 again.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving view stops playback so audio does not continue behind another tab.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopVoicePlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops playback as well.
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
     * Pauses and then releases the shared MediaManager player, and resets the adapter's playing
     * state so no row still shows as playing.
     */
    private void stopVoicePlay() {
        MediaManager.pause();
        MediaManager.release();
        if (mAdapter != null) {
            mAdapter.setPlayingStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in initView; removed here so that events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeView(TxChangeHomeViewEvent event) {
        if (layoutManager != null) {
            layoutManager.setSpanCount(TxChangeHomeViewEvent.isGrid() ? 2 : 1);
        }
        if (mAdapter != null && !mAdapter.getData().isEmpty()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if (mRecycler != null) {
            // Scrolling is skipped when the list is empty.
            if (mData != null && mData.size() > 0) {
                mRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * The guide is skipped for female users, when "guide_female_msg_flag" is true, or once
     * "Home_Recommend" exists. The 500 ms delay gives the recycler time to lay out child 0, which
     * the guide highlights.
     */
    private void showGuide() {
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            return;
        }
        if (Hawk.get("guide_female_msg_flag", false)) {
            return;
        }
        if (Hawk.contains("Home_Recommend")) return;
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) return;
                // The key is stored before the guide shows, so the guide appears at most once even
                // if showing it fails.
                Hawk.put("Home_Recommend", true);
                NewbieGuide.with(mActivity)//传入activity
                        .setLabel("Home_Recommend")//设置引导层标
                        .alwaysShow(false)//总是显示，调试时可以打开
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(mRecycler.getChildAt(0), HighLight.Shape.ROUND_RECTANGLE)
                                .setLayoutRes(R.layout.guide_home_recommend, R.id.mIvDismiss)
                                .setEverywhereCancelable(true))
                        .show();
            }
        }, 500);
    }

    /**
     * Forwards the parent's animation state to the adapter; before initView there is no adapter,
     * so nothing happens.
     */
    public void setAccostAnimState(boolean start) {
        if (mAdapter != null) {
            mAdapter.setAccostAnimStatus(start);
        }
    }

    /**
     * The single task offered in the list; null means no task row. It is set by the task request
     * and cleared by a finish or close click.
     */
    private TxAllPeopleTaskModel.DBean.ListBean mItemTask = null;

    /**
     * The list holds at most one task row: the held task's, second (the first row keeps the
     * accost guide), and only while the list has users.
     */
    private void showTaskRow() {
        // Walking backwards keeps removals from shifting the indices still to be visited.
        for (int i = mData.size() - 1; i >= 0; i--) {
            if ("-100".equals(mData.get(i).getUser_id())) {
                mData.remove(i);
            }
        }
        if (mItemTask != null && !mData.isEmpty()) {
            // Index 1 keeps the task row off the first row, which may carry the accost guide; with
            // exactly one user, the row goes to the end.
            mData.add(1, new TxHomeRecommendUserModel.DBean.ListBean("-100", mItemTask.getTask_name()));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a task flag to a screen: some open an activity, and others post MainActivity_SwitchPage
     * with tab index 0 to 3. Flags not listed do nothing.
     */
    public void taskClick(String flag) {
        switch (flag) {
            case "upload_word_sayhi":
            case "upload_image_sayhi":
            case "upload_voice_sayhi":
                mActivity.openActivity(TxCustomGreetingActivity.class);
                break;
            case "home_page":
                //首页
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "release_news":
                EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "task_once_join_family":
            case "join_family":
                //加入家族
                mActivity.openActivity(TxFamilyPlazaActivity.class);
                break;
            case "task_once_upload_avatar":
            case "task_once_upload_photo_album":
            case "task_once_more_data":
            case "task_once_perfect_data":
            case "task_once_recording_sound_card":
            case "edit":
            case "recording_sound_card":
                //完善资料
                mActivity.openActivity(TxUserMessageActivity.class);
                break;
            case "private_letter":
            case "task_daily_send_voice_chat":
                //私信
                EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "dynamic_publishing":
                //发布新动态
                TxCommunityPublishActivity.luncher(mActivity);
                break;
            case "bind_phone":
                // Users who already have a phone see the phone they have; the others go to
                // binding.
                if (TxUserControl.getInstance().isHavePhone()) {
                    mActivity.openActivity(TxHavePhoneActivity.class);
                } else {
                    TxBindPhoneActivity.luncher(mActivity, true, null);
                }
                break;
            case "task_once_real_certification":
                //实名认证
                TxImmortalFirstActivity.luncher(mActivity, true);
                break;
            case "authentication":
                mActivity.openActivity(TxRealNameStateActivity.class);
                break;
            case "real_authentication":
                mActivity.openActivity(TxImmortalFirstActivity.class);
                break;
            case "sign":
                //签到
                EventBus.getDefault().post(new TxEventBusBean(3, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "invite":
                //邀请好友
                mActivity.openActivity(TxInviteFriendActivity.class);
                break;
            case "recharge":
                //充值
                TxRechargeActivity.luncher(mActivity);
                break;
            case "photo_album":
                //相册
                TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                break;
            case "family_chat":
                // Members fetch their family's details first, because the chat screen needs its
                // id, avatar and name; non-members are sent to the family plaza instead.
                if(TxUserControl.getInstance().haveJoinFamily()){
                    TxFamilyBiz.getFamilyDetail(TxUserControl.getInstance().getMineFamilyId(), new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                            // Each callback returns early while the activity is finishing;
                            // otherwise the progress shown here is closed again by done in both
                            // the success and the failure callbacks.
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.showDoing("", true, null);
                        }

                        @Override
                        public void requestSuccess(String type, String url, Object data) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxFamilyDetailModel result = (TxFamilyDetailModel) data;
                            // If the answer has no details, the progress is closed but no chat
                            // opens.
                            if (result.getD() != null) {
                                TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(result.getD().getFamily_id(), result.getD().getFamily_avatar(), result.getD().getFamily_name(), true));
                            }
                        }

                        @Override
                        public void requestFail(String type, int errorCode, String error) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxToastUtils.showCenterToast(error);
                        }
                    });
                }else{
                    mActivity.openActivity(TxFamilyPlazaActivity.class);
                }
                break;
        }
    }
}
