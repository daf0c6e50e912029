/*
 * Drives the home screen: a collapsible header over a ViewPager of listing tabs inside a
 * pull-to-refresh frame, with a broadcast strip, a pinned chat avatar and per-gender task prompts.
 * initView sets up the request objects and asks for the tab classification list. requestSuccess
 * turns that list into near or recommend fragments, and initTab binds them; from then on a pull
 * refreshes the current tab. Broadcasts from the fetchData response or from live EventBus posts
 * are expanded by addTvData into the mTvData queue, which updateTvData shows head first while a
 * timed slide-out removes each item.
 */
package cn.nortetia.main.fragment.home;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.message.TxMessagePublicChatActivity;
import cn.nortetia.main.activity.user.TxMineMemberActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxHomeBiz;
import cn.nortetia.main.biz.TxPublicChatBiz;
import cn.nortetia.main.callUser.activity.TxMatchClickActivity;
import cn.nortetia.main.callUser.activity.TxMatchRabActivity;
import cn.nortetia.main.dialog.edit.TxMaleNewTaskDialog;
import cn.nortetia.main.dialog.home.TxHomeSelectDialog;
import cn.nortetia.main.dialog.userhome.TxFemaleTaskDialog;
import cn.nortetia.main.event.TxHomeUpTvImNewEvent;
import cn.nortetia.main.model.TxFemaleTaskModel;
import cn.nortetia.main.model.TxHomeUpTvNewModel;
import cn.nortetia.main.model.TxMaleTaskModel;
import cn.nortetia.main.userrank.TxRankActivity;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.base.adapter.TxScrollViewPagerAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.userguide.newbieguide.util.ScreenUtils;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.scollorlayout.ScrollableLayout;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.fenronor.entity.TxTurnNoticeModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.event.TxChangeHomeViewEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.home.TxHomeTvNewBean;
import com.seldarel.model.home.TxHomeUserLabelClassifyListModel;
import com.seldarel.model.message.TxPublicChatHallModel;
import com.seldarel.model.message.TxPublicChatTopMessageModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the request listener of mHomeBiz, so every home request result arrives in requestSuccess
 * or requestFail tagged with a string. Public chat requests use their own anonymous listener
 * instead.
 */
public class TxHomeFragment extends BaseLayFragment implements BaseRequestStateListener {
    /**
     * The views below are injected by ButterKnife from tx_fragment_home. Several callbacks
     * null-check them before use, because delayed runnables and async results can run late in the
     * fragment's life.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mRlTv)
    RelativeLayout mRlTv;
    @BindView(R.id.mTvTitle)
    QMUISpanTouchFixTextView mTvTitle;
    @BindView(R.id.mSVGATvImage)
    SVGAImageView mSVGATvImage;
    @BindView(R.id.mTvLockTime)
    TextView mTvLockTime;
    @BindView(R.id.mIvTvRule)
    ConstraintLayout mIvTvRule;
    @BindView(R.id.mTvMaleTaskRed)
    SuperTextView mTvMaleTaskRed;
    @BindView(R.id.mRlMaleTaskRed)
    RelativeLayout mRlMaleTaskRed;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.ivChange)
    ImageView ivChange;
    @BindView(R.id.layoutMarket)
    View layoutMarket;
    @BindView(R.id.mTvSearch)
    TextView mTvSearch;
    @BindView(R.id.mIvSearch)
    ImageView mIvSearch;
    @BindView(R.id.mLlTv)
    LinearLayout mLlTv;
    @BindView(R.id.mIvFreeVideo)
    ImageView mIvFreeVideo;
    @BindView(R.id.mIvRank)
    ImageView mIvRank;
    @BindView(R.id.mRlFamilySquare)
    RelativeLayout mRlFamilySquare;
    @BindView(R.id.mIvTvHead)
    FrescoImageView mIvTvHead;
    @BindView(R.id.mRlFreeMatchHint)
    RelativeLayout mRlFreeMatchHint;
    @BindView(R.id.mIvFreeVideoClose)
    ImageView mIvFreeVideoClose;
    @BindView(R.id.mTvFreeMatchHint)
    TextView mTvFreeMatchHint;
    @BindView(R.id.mIvMeetFree)
    ImageView mIvMeetFree;
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mIvTopChatImg)
    ImageView mIvTopChatImg;
    @BindView(R.id.mIvGirlTask)
    ImageView mIvGirlTask;
    @BindView(R.id.mIvTaskCenter)
    ImageView mIvTaskCenter;
    @BindView(R.id.mIvPersonCenter)
    ImageView mIvPersonCenter;
    @BindView(R.id.mIvPersonVideoLeft)
    ImageView mIvPersonVideoLeft;
    @BindView(R.id.mIvPersonVideoRight)
    ImageView mIvPersonVideoRight;
    @BindView(R.id.mLlHead)
    RelativeLayout mLlHead;
    @BindView(R.id.mIvKnow)
    TextView mIvKnow;
    @BindView(R.id.mRlTvEmpty)
    LinearLayout mRlTvEmpty;

    private CountDownTimer countDownTimer;
    /**
     * Created on the first turntable broadcast in addTvData and reused for later ones.
     */
    private Gson mGson;
    /**
     * Holds the detail list parsed from the most recent turntable broadcast. addTvData overwrites
     * it on each such broadcast and scans it for the entry with the highest coin.
     */
    private List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean> mNoticeDetailBeanList;
    /**
     * The three static filter values are shared by every instance and survive the fragment being
     * recreated. They seed TxHomeSelectDialog and are overwritten when its selection is confirmed.
     * initView resets only mSelectSex, setting it to the gender opposite the user's.
     */
    public static String mSelectCer = "M";
    public static int mSelectAge = 1;
    public static String mSelectSex = "female";

    /**
     * Ratio of the header's scroll to its maximum, written by the ScrollableLayout listener. Below
     * 1 the header is not fully collapsed, and onPageSelected then scrolls the newly shown tab
     * back to its top.
     */
    private float mScrollFactor;
    /**
     * Becomes true once the girl task icon is tapped. From then on, HomeFemaleTask results are
     * handled as user requests (task dialog or finished toast) instead of going through the
     * first-run guide check.
     */
    private boolean mTaskClick = false;
    /**
     * True only while the male task request from fetchData is pending. requestSuccess clears it on
     * that response, so only that response updates the coin badge. Later responses, which come
     * from badge taps, open the task dialog or a finished toast.
     */
    private boolean mMaleTaskSet = false;
    /**
     * Parallel lists: mTitles[i] labels mFragments[i]. They are filled once, when the first
     * non-empty classification list arrives, and are not rebuilt after that.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseScollLayFragment> mFragments = new ArrayList<>();
    /**
     * Queue of broadcast items. Index 0 is the item on screen, and it is removed when its
     * slide-out animation ends.
     */
    private List<TxHomeTvNewBean> mTvData = new ArrayList<>();
    private TxHomeBiz mHomeBiz;
    private TxPublicChatBiz mPublicChatBiz;
    /**
     * Rule page address taken from the last NewHomeUserUpTv response. The rule buttons do nothing
     * while it is empty or null.
     */
    private String mTvUrl;
    /**
     * Measured header height, 0 until the first layout pass after getHeadHeight. onResume and
     * setUserVisibleHint reapply it only when it is above 50, which skips the unmeasured value.
     */
    private int mMaxScrollHeight = 0;
    /**
     * Latest blur state from a Show_home_blur event. It is applied only on tab 1, where true turns
     * pull-to-refresh off.
     */
    private Boolean mIsScroller = false;
    /**
     * Set while a pull retries the classification list with no tabs loaded, so repeated pulls do
     * not send duplicate requests. Both the success path and the failure path clear it.
     */
    private boolean mIsInitTabsRefreshing = false;//是否正在刷新

    public static TxHomeFragment getInstance() {
        return new TxHomeFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_home;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check keeps a repeated initView from registering again, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The search filter defaults to the gender opposite the user's, and only female users get
        // the layout toggle button. getUserGender must return non-null here, because equals is
        // called on its result.
        if (TxUserControl.getInstance().getUserGender().equals("female")) {
            mSelectSex = "male";
            ivChange.setVisibility(View.VISIBLE);
        } else {
            mSelectSex = "female";
            ivChange.setVisibility(View.GONE);
        }
        // Information-market mode hides search, the header block and the task center. It also
        // turns layoutMarket into a spacer exactly as tall as the status bar.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mIvSearch.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);
            mLlHead.setVisibility(View.GONE);
            mIvTaskCenter.setVisibility(View.GONE);
            layoutMarket.setVisibility(View.VISIBLE);
            layoutMarket.getLayoutParams().height =
                    ScreenUtils.getStatusBarHeight(mActivity);
        } else {
            mIvSearch.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.VISIBLE);
            mLlHead.setVisibility(View.VISIBLE);
            mIvTaskCenter.setVisibility(View.VISIBLE);
            layoutMarket.setVisibility(View.GONE);
        }
        // The free video icon animation repeats without end. Whether the icon is visible is
        // decided later by startSendCallHintShow.
        Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tx_free_video);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        mIvFreeVideo.setAnimation(operatingAnim);
        updateMeetFree();
        // mHomeBiz reports to this fragment itself through setLoginListener(this), so its results
        // reach requestSuccess and requestFail below.
        mHomeBiz = new TxHomeBiz(mActivity);
        mHomeBiz.setLoginListener(this);
        mPublicChatBiz = new TxPublicChatBiz(mActivity);
        // Public chat hall requests report to this separate listener. It handles only the
        // PublicChatHallList tag and shows a toast with any failure message.
        mPublicChatBiz.setListener(new RequestStateListener() {
            @Override
            public void requesting() {
                if (mActivity == null || mHomeBiz == null) {
                    return;
                }
                mActivity.showDoing("", true, null);
            }

            @Override
            public void requestSuccess(String mTag, String stringExtra, Object info) {
                // Results may arrive after the host activity is gone. The early return then skips
                // both dismissing the progress dialog and the navigation.
                if (mActivity == null || mHomeBiz == null) {
                    return;
                }
                mActivity.done();
                if ("PublicChatHallList".equals(mTag)) {
                    TxPublicChatHallModel model = (TxPublicChatHallModel) info;
                    // A missing or empty hall list shows the not-open toast. Otherwise only the
                    // first hall's group and room ids are used to open the chat.
                    if (model.getD() == null || model.getD().getList() == null || model.getD().getList().size() <= 0) {
                        TxToastUtils.showCenterToast(R.string.public_chat_hall_not_open);
                    } else {
                        TxMessagePublicChatActivity.luncher(mActivity,
                                model.getD().getList().get(0).getPublic_room_group(),
                                model.getD().getList().get(0).getPublic_room_id());
                    }
                }
            }

            @Override
            public void requestFail(String mTag, int errorCode, String info, MessageInfo messageInfo) {
                if (mActivity == null || mHomeBiz == null) {
                    return;
                }
                mActivity.done();
                TxToastUtils.showCenterToast(info);
            }
        });
        // First request for the tab list; its result builds the tabs in requestSuccess. If it
        // fails or comes back empty, a pull-to-refresh retries it through onRefreshBegin.
        mHomeBiz.getUserLabelClassifyList();
        initListener();
        // Tab 0 is updated only when it is a recommend tab and tab 1 only when it is the nearby
        // tab; other types are skipped. The size checks skip the calls until enough tabs exist:
        // 1 in information-market mode, 2 otherwise.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (TxAppConfigUtil.getInstance().isInformationMarket()) {
                    if (mFragments.size() < 1) return;
                    if (mFragments.get(0) instanceof TxHomeRecommendFragment)
                        ((TxHomeRecommendFragment) mFragments.get(0)).setAccostAnimState(false);
                } else {
                    if (mFragments.size() < 2) return;
                    if (mFragments.get(0) instanceof TxHomeRecommendFragment)
                        ((TxHomeRecommendFragment) mFragments.get(0)).setAccostAnimState(false);
                    if (mFragments.get(1) instanceof TxHomeNearFragment)
                        ((TxHomeNearFragment) mFragments.get(1)).setAccostAnimState(false);
                }
            }

            @Override
            public void onAnimationStart() {
                if (TxAppConfigUtil.getInstance().isInformationMarket()) {
                    if (mFragments.size() < 1) return;
                    if (mFragments.get(0) instanceof TxHomeRecommendFragment)
                        ((TxHomeRecommendFragment) mFragments.get(0)).setAccostAnimState(true);
                } else {
                    if (mFragments.size() < 2) return;
                    if (mFragments.get(0) instanceof TxHomeRecommendFragment)
                        ((TxHomeRecommendFragment) mFragments.get(0)).setAccostAnimState(true);
                    if (mFragments.get(1) instanceof TxHomeNearFragment)
                        ((TxHomeNearFragment) mFragments.get(1)).setAccostAnimState(true);
                }
            }
        });
        // Starts the endless ten-degree shake of the task center icon.
        startShakeByPropertyAnim(mIvTaskCenter, 10);
        // Starts the three-image rotation at state 0.
        setPersonImg(0);
    }

    /**
     * Rotates the three real-person images one position every 3 seconds, and each run posts the
     * next state. State 0 shows video, video1, video2 from left to right; state 1 shows video1,
     * video2, video; state 2 shows video2, video, video1. A run that finds the fragment detached
     * or below STARTED posts nothing, so the rotation stops there and only another call can
     * restart it.
     */
    private void setPersonImg(int type) {
        mIvPersonCenter.postDelayed(() -> {
            if (isAdded() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && mIvPersonCenter != null) {
                switch (type) {
                    case 0:
                        mIvPersonVideoLeft.setImageResource(R.drawable.ic_home_real_person_video);
                        mIvPersonCenter.setImageResource(R.drawable.ic_home_real_person_video1);
                        mIvPersonVideoRight.setImageResource(R.drawable.ic_home_real_person_video2);
                        setPersonImg(1);
                        break;
                    case 1:
                        mIvPersonVideoLeft.setImageResource(R.drawable.ic_home_real_person_video1);
                        mIvPersonCenter.setImageResource(R.drawable.ic_home_real_person_video2);
                        mIvPersonVideoRight.setImageResource(R.drawable.ic_home_real_person_video);
                        setPersonImg(2);
                        break;
                    case 2:
                        mIvPersonVideoLeft.setImageResource(R.drawable.ic_home_real_person_video2);
                        mIvPersonCenter.setImageResource(R.drawable.ic_home_real_person_video);
                        mIvPersonVideoRight.setImageResource(R.drawable.ic_home_real_person_video1);
                        setPersonImg(0);
                        break;
                }
            }
        }, 3000);
    }

    public void updateMeetFree() {
    }

    /**
     * Shakes the view through its rotation property, 3 seconds per cycle, repeating forever.
     * Keyframes every tenth of the cycle alternate between -bigDegree and +bigDegree, and both
     * ends sit at 0. With bigDegree 10 the angle runs 0, -10, 10, -10 and so on, reaching -10 at
     * 0.9 and 0 at the end, so each repeat starts without a jump.
     */
    private void startShakeByPropertyAnim(View v, float bigDegree) {
        if (v == null) return;
        int time = 3000;
        Property<View, Float> rotation = View.ROTATION;
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -bigDegree);
        Keyframe kf2 = Keyframe.ofFloat(.2f, bigDegree);
        Keyframe kf3 = Keyframe.ofFloat(.3f, -bigDegree);
        Keyframe kf4 = Keyframe.ofFloat(.4f, bigDegree);
        Keyframe kf5 = Keyframe.ofFloat(.5f, -bigDegree);
        Keyframe kf6 = Keyframe.ofFloat(.6f, bigDegree);
        Keyframe kf7 = Keyframe.ofFloat(.7f, -bigDegree);
        Keyframe kf8 = Keyframe.ofFloat(.8f, bigDegree);
        Keyframe kf9 = Keyframe.ofFloat(.9f, -bigDegree);
        Keyframe kf10 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(rotation, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(v, pvhRotation);
        oa.setDuration(time);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        oa.start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds the built tab lists to the pager and tab strip. It needs at least one fragment,
     * because fragment 0 becomes the first scroll container. The offscreen limit equals the tab
     * count, so every tab fragment stays alive while paging.
     */
    private void initTab() {
        TxScrollViewPagerAdapter adapter = new TxScrollViewPagerAdapter((getChildFragmentManager()), mFragments, mTitles);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // setOnPageChangeListener holds a single listener, separate from the one added with
        // addOnPageChangeListener in initListener; both run on each page change. This one applies
        // the blur state on tab 1 and turns pull-to-refresh back on for any other tab.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    mScrollableLayout.setIsScroller(mIsScroller);
                    setRefreshMode();
                } else {
                    mScrollableLayout.setIsScroller(false);
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles tab 0 as the selected title, matching the item set above.
        setCheckTitle(0);
    }

    /**
     * Used for tab 1. While mIsScroller is true, Mode.NONE disables the pull; otherwise REFRESH is
     * restored.
     */
    private void setRefreshMode() {
        if (mIsScroller) {
            mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        } else {
            mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    /**
     * Wires pull-to-refresh, header scroll tracking and the lasting page listener. It is called
     * once from initView, before any tab exists.
     */
    private void initListener() {
        mRefresh.disableWhenHorizontalMove(true); //横滑动的时候禁止向下刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mScrollableLayout.setOnScrollListener((currentY, maxY) -> {
            // 10 * currentY * 0.1f / maxY equals currentY / maxY in float math. For example,
            // currentY 150 with maxY 300 gives 0.5, and a fully collapsed header gives 1.
            mScrollFactor = 10 * currentY * 0.1f / maxY;
        });
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With no tabs the pull is always allowed, so the user can retry loading the tab
                // list.
                if (mFragments.isEmpty()) {
                    return true;
                }
                // Once tabs exist, a pull starts only when the ScrollableLayout allows it and the
                // default content check passes.
                if (mScrollableLayout.isCanPullToRefresh()) {
                    return (checkContentCanBePulledDown(frame, content, header));
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no tabs, the pull re-requests the classification list, at most once while a
                // request is pending; requestSuccess or requestFail ends the refresh animation.
                // Once tabs exist, the pull is handed to the current tab's pullToRefresh, guarded
                // against an index beyond the list.
                if (mFragments.isEmpty()) {
                    if (!mIsInitTabsRefreshing) {
                        mIsInitTabsRefreshing = true;
                        mHomeBiz.getUserLabelClassifyList();
                    }
                } else {
                    if (mFragments.size() > mViewPager.getCurrentItem()) {
                        mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new tab becomes the container the header scrolls against.
                mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(position));
                // While the header is not fully collapsed, the newly shown tab is scrolled to its
                // top so it lines up under the header. A factor of 0.4 scrolls it; a factor of 1
                // leaves it where it was.
                if (mScrollFactor < 1 && position < mFragments.size()) {
                    mFragments.get(position).gotoTop();
                }
                // When a video fragment sits at index 2, its video is released on every page
                // change, including when that fragment is the one being selected.
                if (mFragments.size() > 2 && mFragments.get(2) instanceof TxHomeVideoFragment) {
                    ((TxHomeVideoFragment) mFragments.get(2)).onReleaseVideo();
                }
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Waits for the next layout pass, measures the header into mMaxScrollHeight and applies it
     * once, then removes itself. Each call adds a new one-shot listener. The null check covers a
     * layout pass that arrives after the view bindings are gone.
     */
    private void getHeadHeight() {
        mLlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mLlHead == null) return;
                mMaxScrollHeight = mLlHead.getMeasuredHeight();
                mScrollableLayout.setScrollMaxY(mMaxScrollHeight);
                mLlHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Marks the tab at position as selected and every other tab in mTitles as unselected. Any
     * exception from the tab strip is swallowed, so a styling failure does not propagate into
     * paging.
     */
    private void setCheckTitle(int position) {
        if (mActivity == null || mSlidTab == null) return;
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Selected titles get size 18 and bold, the others size 16 and normal; setTextSize uses sp by
     * default. A position for which the strip has no title view is skipped.
     */
    protected void setTabTextStateTitle(int position, boolean state, SlidingTabLayout slidingTabLayout) {
        if (slidingTabLayout == null) {
            return;
        }
        TextView titleView = slidingTabLayout.getTitleView(position);
        if (titleView != null) {
            titleView.setTextSize(state ? 18 : 16);
        }
        if (titleView != null) {
            titleView.setTypeface(Typeface.DEFAULT, state ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void fetchData() {
        // Registers a one-shot measurement of the header before its content loads. setTvEmpty
        // measures again whenever the broadcast area switches between empty and filled.
        getHeadHeight();
        mHomeBiz.getNewHomeUptv();
        // The task guide of the user's gender: a man's badge, a woman's icon (and her first dialog).
        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
            // Marks this request as the initial one, so its response only updates the coin badge.
            mMaleTaskSet = true;
            mHomeBiz.getMaleTask();
        } else if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mHomeBiz.getFemaleTask();
        }
        // The free-match hint is decided one second later, on the ScrollableLayout's message
        // queue.
        mScrollableLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSendCallHintShow();//视频在线提示语控制
            }
        }, 1000);
    }

    @Override
    public void requesting() {
        // Shows a progress dialog for each mHomeBiz request. requestSuccess and requestFail
        // dismiss it with done().
        mActivity.showDoing("", true, null);
    }

    /**
     * Dispatches mHomeBiz results by mTag. UserLabelClassifyList builds the tabs, NewHomeUserUpTv
     * fills the broadcast queue and the pinned avatar, and HomeFemaleTask and HomeMaleTask drive
     * the task prompts. Any other tag only dismisses the progress dialog.
     */
    @Override
    public void requestSuccess(String mTag, String stringExtra, Object info) {
        if (mActivity == null || mHomeBiz == null) {
            return;
        }
        mActivity.done();
        if ("UserLabelClassifyList".equals(mTag)) {
            TxHomeUserLabelClassifyListModel mHomeUserLabelClassifyListModel = (TxHomeUserLabelClassifyListModel) info;
            // Tabs are built only once. A later classification response, such as one from a pull
            // retry, just ends the refresh it started and leaves the existing tabs untouched.
            if (!mFragments.isEmpty()) {
                if (mIsInitTabsRefreshing) {
                    mIsInitTabsRefreshing = false;
                    refreshComplete();
                }
                return;
            }
            // An empty list ends the refresh and leaves mFragments empty, so checkCanDoRefresh
            // still lets the user pull to retry.
            if (mHomeUserLabelClassifyListModel.getD() == null || mHomeUserLabelClassifyListModel.getD().size() <= 0) {
                if (mFragments.isEmpty()) {
                    mIsInitTabsRefreshing = false;
                    refreshComplete();
                }
            } else {
                for (int i = 0; i < mHomeUserLabelClassifyListModel.getD().size(); i++) {
                    TxHomeUserLabelClassifyListModel.DBean data = mHomeUserLabelClassifyListModel.getD().get(i);
                    // An entry titled with the nearby literal becomes a TxHomeNearFragment with
                    // tab id 1 and the localized nearby title; every other entry becomes a
                    // recommend tab built from its own data. Tab order follows the server: entries
                    // [A, nearby, B] give tabs [Recommend A, Near, Recommend B]. setCurrentNear
                    // and the accost listener treat index 1 as the near tab.
                    if (data.getUser_label_classify_title().equals("附近")) {
                        mTitles.add(new TxTabCateBean("1", getString(R.string.nearby)));
                        mFragments.add(TxHomeNearFragment.getInstance());
                    } else {
                        mTitles.add(new TxTabCateBean(data.getUser_label_classify_id(), data.getUser_label_classify_title()));
                        mFragments.add(TxHomeRecommendFragment.getInstance(data));
                    }
                }
                // initTab runs here once, now that the lists are non-empty.
                mIsInitTabsRefreshing = false;
                initTab();
            }
        } else if ("NewHomeUserUpTv".equals(mTag)) {
            // The response replaces the whole queue with its list. The setTvEmpty call that
            // follows syncs the empty view even when d or the list is missing.
            TxHomeUpTvNewModel model = (TxHomeUpTvNewModel) info;
            if (model.getD() != null) {
                mTvUrl = model.getD().getTv_url();
                // The pinned chat avatar is set only when the top message names a user.
                if (model.getD().getTop_msg() != null && model.getD().getTop_msg().haveUser()) {
                    setTopMessage(model.getD().getTop_msg().getUser_avatar(), model.getD().getTop_msg().getDuration());
                }
                if (model.getD().getList() != null) {
                    mTvData.clear();
                    for (TxHomeUpTvImNewEvent.DataBean tvItem : model.getD().getList()) {
                        addTvData(tvItem);
                    }
                    updateTvData();
                }
            }
            setTvEmpty();
        } else if ("HomeFemaleTask".equals(mTag)) {
            // No next task, or one without a jump flag, counts as all tasks done, and the girl
            // task icon is hidden. A request that came from a tap also gets the finished toast.
            TxFemaleTaskModel femaleTaskModel= (TxFemaleTaskModel) info;
            if (femaleTaskModel.getD() == null
                    || femaleTaskModel.getD().getNext_task() == null
                    || TextUtils.isEmpty(femaleTaskModel.getD().getNext_task().getJump_flg())) {
                if (mTaskClick) {
                    TxToastUtils.showCenterToast(getString(R.string.female_finish_task));
                }
                mIvGirlTask.setVisibility(View.GONE);
            } else {
                // With a task left, a tapped request opens the task dialog. An automatic request
                // opens it only when the user's first-dialog flag is Y and the Hawk guide flag is
                // not set (it defaults to false).
                if (mTaskClick) {
                    TxFemaleTaskDialog.newInstance(femaleTaskModel.getD()).show(getChildFragmentManager(), "TxFemaleTaskDialog");
                } else {
                    if ("Y".equals(TxUserControl.getInstance().getFirstFemaleTaskDialog())
                            && !Hawk.get("guide_female_msg_flag", false)) {
                        TxFemaleTaskDialog.newInstance(femaleTaskModel.getD()).show(getChildFragmentManager(), "TxFemaleTaskDialog");
                    }
                }
            }
        } else if ("HomeMaleTask".equals(mTag)) {
            TxMaleTaskModel maleTaskModel = (TxMaleTaskModel) info;
            // Without a male task list the badge is hidden. Only a request that did not come from
            // fetchData also shows the finished toast.
            if (maleTaskModel.getD() == null || maleTaskModel.getD().getList().isEmpty()) {
                if (mMaleTaskSet) {
                    mMaleTaskSet = false;
                    if (mRlMaleTaskRed != null) {
                        mRlMaleTaskRed.setVisibility(View.GONE);
                    }
                } else {
                    TxToastUtils.showCenterToast(getString(R.string.female_finish_task));
                    if (mRlMaleTaskRed != null) {
                        mRlMaleTaskRed.setVisibility(View.GONE);
                    }
                }
            } else {
                // For the initial request, the badge shows when any task still has status N, with
                // the total coin count plus a fixed suffix as its text. Statuses [Y, N, Y] show
                // it, and [Y, Y] hide it. Later requests open the task dialog instead.
                if (mMaleTaskSet) {
                    mMaleTaskSet = false;
                    boolean isFinish = true;
                    for (TxMaleTaskModel.DBean.ListBean data : maleTaskModel.getD().getList()) {
                        if ("N".equals(data.getTask_status())) {
                            isFinish = false;
                            break;
                        }
                    }
                    if (isFinish) {
                        if (mRlMaleTaskRed != null) {
                            mRlMaleTaskRed.setVisibility(View.GONE);
                        }
                    } else {
                        mTvMaleTaskRed.setText(maleTaskModel.getD().getTotal_coin() + "金币");
                        if (mRlMaleTaskRed != null) {
                            mRlMaleTaskRed.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    TxMaleNewTaskDialog.newInstance(maleTaskModel.getD()).show(getChildFragmentManager(), "");
                }
            }
        }
    }

    /**
     * Switches between the empty placeholder and the broadcast strip, acting only when the wanted
     * view is not already visible. Each switch changes the header height, so getHeadHeight
     * measures it again. For example, when the queue empties while the strip is showing, the strip
     * is hidden, the placeholder is shown and the header is remeasured.
     */
    private void setTvEmpty() {
        if (getActivity() == null || getActivity().isFinishing() || mLlTv == null) {
            return;
        }
        if (mTvData.size() == 0) {
            if(mRlTvEmpty.getVisibility()!=View.VISIBLE) {
                mRlTvEmpty.setVisibility(View.VISIBLE);
                mRlTv.setVisibility(View.GONE);
                getHeadHeight();
            }
        } else {
            if(mRlTv.getVisibility()!=View.VISIBLE) {
                mRlTvEmpty.setVisibility(View.GONE);
                mRlTv.setVisibility(View.VISIBLE);
                getHeadHeight();
            }
        }
    }

    /**
     * Failures dismiss the progress dialog first. A failed classification list clears the retry
     * flag and, with no tabs yet, ends the refresh so another pull can retry. A failed broadcast
     * request only syncs the empty view, with no toast; every other tag shows the error message.
     */
    @Override
    public void requestFail(String mTag, int errorCode, String info) {
        if (mActivity == null || mHomeBiz == null) {
            return;
        }
        mActivity.done();
        if ("UserLabelClassifyList".equals(mTag)) {
            if (mIsInitTabsRefreshing) {
                mIsInitTabsRefreshing = false;
            }
            if (mFragments.isEmpty()) {
                refreshComplete();
            }
            TxToastUtils.showCenterToast(info);
        } else if ("HomeUserUpTv".equals(mTag) || "NewHomeUserUpTv".equals(mTag)) {
            setTvEmpty();
        } else {
            TxToastUtils.showCenterToast(info);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests paused in onPause resume here.
        Glide.with(this).resumeRequests();
        updateMeetFree();
        // Reapplies the measured header height only when it is past the 50 threshold, which skips
        // the initial 0.
        if (mMaxScrollHeight > 50 && mScrollableLayout != null) {
            mScrollableLayout.setScrollMaxY(mMaxScrollHeight);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mMaxScrollHeight > 50 && mScrollableLayout != null) {
                mScrollableLayout.setScrollMaxY(mMaxScrollHeight);
            }
        } else {
            if (mFragments.size() >= 1) {
                mFragments.get(0).onPause();
            }
            if (mFragments.size() >= 2) {
                mFragments.get(1).onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the SVGA also hides it, so the next broadcast item with animation can start it
        // again in initSvgaTv.
        Glide.with(this).pauseRequests();
        clearSvgaAmin();
    }

    /**
     * Ends the pull-to-refresh animation. The null check covers calls made after the views are
     * unbound.
     */
    public void refreshComplete() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if (mScrollableLayout == null) {
            return;
        }
        // Posted to the ScrollableLayout's queue. The run re-checks the views because they may be
        // gone by then, then resets the header scroll and scrolls the current tab to its own top.
        mScrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mScrollableLayout == null || mViewPager == null) {
                    return;
                }
                mScrollableLayout.scrollTo(0, 0);
                if (mViewPager.getCurrentItem() < mFragments.size()) {
                    mFragments.get(mViewPager.getCurrentItem()).gotoTop();
                }
            }
        });
    }

    @OnClick({R.id.ivChange, R.id.mIvTaskCenter,
            R.id.mIvKnow, R.id.mRlFastVideo, R.id.mIvSearch, R.id.mTvSearch,
            R.id.mIvRank, R.id.mIvGirlTask, R.id.mIvAppearanceVideoBg, R.id.mIvFreeVideoClose,
            R.id.mIvTvHead, R.id.mRlFamilySquare, R.id.mIvTvRule, R.id.mIvTvRule2, R.id.mRlHotChat,
            R.id.mRlMaleTaskRed, R.id.mRlFastVoice})
    public void onViewClicked(View view) {
        // Handles every id listed in @OnClick by switching on the view id.
        switch (view.getId()) {
            case R.id.mIvTvRule:
            case R.id.mIvTvRule2:
                // The rule page needs mTvUrl from the broadcast response; until that arrives, the
                // tap is ignored.
                if (TextUtils.isEmpty(mTvUrl)) {
                    return;
                }
                TxWebActivity.luncher(mActivity, TxUiUtils.getString(R.string.how_to_up_tv),
                        mTvUrl, "Rule");
                break;
            case R.id.mRlHotChat:
                // Asks for the hall list. The public chat listener set up in initView then opens
                // the first hall or shows the not-open toast.
                mPublicChatBiz.getPublicChatHallList();
                break;
            case R.id.mIvTvHead:
                Object object = mIvTvHead.getTag(R.id.home_tv_head_user_id);
                if (object == null || TextUtils.isEmpty(object.toString())) {
                    return;
                }
                break;
            case R.id.mIvAppearanceVideoBg:
                try {
                    // Only male users on TxMainActivity are sent to the video tab. Exceptions from
                    // the tab switch are swallowed.
                    if (mActivity instanceof TxMainActivity) {
                        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                            ((TxMainActivity) mActivity).changeTab(TxMainActivity.TAB_VIDEO);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.mIvTaskCenter:
                openActivity(TxUserTaskActivity.class);
                break;
            case R.id.mIvGirlTask:
                // Marks the request as user-initiated, so the HomeFemaleTask result opens the
                // dialog or shows the finished toast.
                mTaskClick = true;
                if (mHomeBiz != null) {
                    mHomeBiz.getFemaleTask();
                }
                break;
            case R.id.mIvKnow:
            case R.id.mRlFastVideo:
                // Women must be real-person certified (flag Y) to enter TxMatchRabActivity;
                // otherwise they get the certification dialog. Everyone else goes to
                // TxMatchClickActivity with false here. In both cases the free-match hint is
                // hidden afterwards.
                if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                    if ("Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
                        TxMatchRabActivity.launcher(mActivity);
                    } else {
                        TxRealPeopleCertifyDialog.newInstance().show(getChildFragmentManager(), "");
                    }
                } else {
                    TxMatchClickActivity.luncher(mActivity, false);
                }
                setSendCallHinGone();
                break;
            case R.id.mRlFastVoice:
                // Same rules as the video entry above, except TxMatchClickActivity receives true.
                if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                    if ("Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
                        TxMatchRabActivity.launcher(mActivity);
                    } else {
                        TxRealPeopleCertifyDialog.newInstance().show(getChildFragmentManager(), "");
                    }
                } else {
                    TxMatchClickActivity.luncher(mActivity, true);
                }
                setSendCallHinGone();
                break;
            case R.id.mIvFreeVideoClose:
                setSendCallHinGone();
                break;
            case R.id.mIvRank:
                openActivity(TxRankActivity.class);
                break;
            case R.id.mIvSearch:
            case R.id.mTvSearch:
                // The dialog starts from the shared static filters. On confirm the new values are
                // stored statically and the current tab reloads through selectChange. The tab's
                // class is told from its title, because near tabs were created with the localized
                // nearby string.
                TxHomeSelectDialog.newInstance(mSelectCer, mSelectSex, mSelectAge).setOnClickDialogListener(new TxHomeSelectDialog.OnClickDialogListener() {
                    @Override
                    public void sureClick(String mSelectCer, String mSelectSex, int mSelectAge) {
                        TxHomeFragment.mSelectCer = mSelectCer;
                        TxHomeFragment.mSelectSex = mSelectSex;
                        TxHomeFragment.mSelectAge = mSelectAge;
                        int currentItem = mViewPager.getCurrentItem();
                        if (currentItem > mTitles.size()) {
                            return;
                        }
                        if (!mTitles.get(currentItem).getName().equals(getString(R.string.nearby))) {
                            ((TxHomeRecommendFragment) mFragments.get(currentItem)).selectChange();
                        } else {
                            ((TxHomeNearFragment) mFragments.get(currentItem)).selectChange();
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.mRlFamilySquare:
                openActivity(TxFamilyPlazaActivity.class);
                break;
            case R.id.mRlMaleTaskRed:
                // mMaleTaskSet is false after the initial response, so this result opens
                // TxMaleNewTaskDialog or shows the finished toast.
                if (mHomeBiz != null) {
                    mHomeBiz.getMaleTask();
                }
                break;
            case R.id.ivChange:
                // Flips the shared grid flag and posts TxChangeHomeViewEvent to its subscribers.
                // The stored preference is written as false on every tap.
                TxPrefUtils.setBoolean("home_view_is_grid", false);
                TxChangeHomeViewEvent.setIsGrid(!TxChangeHomeViewEvent.isGrid());
                EventBus.getDefault().post(new TxChangeHomeViewEvent());
                break;
        }
    }

    /**
     * Shows the queue head and schedules its exit. The strip slides in, the SVGA plays when the
     * animation flag is Y, and the lock label shows when the lock flag is Y. After showTime
     * seconds the SVGA is cleared and the strip slides out; translateAnimOut then removes the head
     * and calls this method again. With items of 5 and 8 seconds, the first shows for 5 s plus its
     * exit, then the second for 8 s, then the empty placeholder appears.
     */
    private void updateTvData() {
        if (getActivity() == null || getActivity().isFinishing() || mLlTv == null) {
            return;
        }
        if (mTvData.size() == 0) {
            setTvEmpty();
            return;
        }
        setTvEmpty();
        TxHomeTvNewBean item = mTvData.get(0);
        if ("Y".equals(item.getAnimationFlag())) {
            initSvgaTv();
        }
        if ("Y".equals(item.getLockFlag())) {
            mTvLockTime.setVisibility(View.VISIBLE);
            initLockCountTime(item.getShowTime());
        } else {
            mTvLockTime.setVisibility(View.GONE);
        }
        // Sets up touch handling for the clickable spans from generateSpanText, without forcing
        // touch events to the parent view.
        mTvTitle.setMovementMethodDefault();
        mTvTitle.setNeedForceEventToParent(false);
        mTvTitle.setText(generateSpanText(item));
        translateAnimIn(mLlTv);
        // The delayed exit is posted on mLlTv. It re-checks the activity and the view because it
        // can fire after they are gone. showTime is in seconds, and the 1000L factor gives
        // milliseconds in long arithmetic, so 5 becomes 5000.
        mLlTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || mLlTv == null) {
                    return;
                }
                clearSvgaAmin();
                if (mTvData.size() == 0) {
                    setTvEmpty();
                } else {
                    translateAnimOut(mLlTv);
                }

            }
        }, item.getShowTime() * 1000L);
    }

    /**
     * A visible SVGA view means an animation is already running, so a second start is skipped
     * until clearSvgaAmin hides the view. The asset is decoded asynchronously and played from
     * frame 0 on success. A decode error or a thrown exception clears and hides the view.
     */
    private void initSvgaTv() {
        if (mSVGATvImage.getVisibility() == View.VISIBLE) {
            return;
        }
        mSVGATvImage.setVisibility(View.VISIBLE);
        try {
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            svgaParser.decodeFromAssets("tx_svga_tv_up.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGATvImage != null) {
                        mSVGATvImage.setVideoItem(svgaVideoEntity);
                        mSVGATvImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    if (getActivity() == null) {
                        return;
                    }
                    clearSvgaAmin();
                }
            });
        } catch (Exception e) {
            clearSvgaAmin();
        }
    }

    /**
     * Stops, clears and hides the SVGA view. Hiding it is what lets initSvgaTv start again.
     */
    private void clearSvgaAmin() {
        if (mSVGATvImage != null) {
            mSVGATvImage.stopAnimation(true);
            mSVGATvImage.clearAnimation();
            mSVGATvImage.clear();
            mSVGATvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the strip text, with a colored, clickable segment for each special show. Each segment
     * marks only the first occurrence of its text: if the sender's nickname appears twice in the
     * content, only the first one gets the span. Empty content returns null, which leaves the text
     * view empty.
     */
    private SpannableString generateSpanText(TxHomeTvNewBean item) {
        if (TextUtils.isEmpty(item.getContent())) {
            return null;
        }
        final String Content = item.getContent();
        SpannableString spannableString = new SpannableString(item.getContent());
        for (TxHomeTvNewBean.SpecialShow child : item.getSpecialShows()) {
            if (child == null) {
                continue;
            }
            if (TextUtils.isEmpty(child.getClickContent())) {
                continue;
            }
            String worldName = child.getClickContent();
            // Normal and pressed text colors are the same, and both background colors are 0. A
            // click goes to setTvClick, which acts only when the flag is Y.
            QMUITouchableSpan span = new QMUITouchableSpan(Color.parseColor(child.getContentColor()),
                    Color.parseColor(child.getContentColor()), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    if (mActivity == null)
                        return;
                    setTvClick(child);
                }
            };
            // Click text that does not occur in the content is skipped. Colours come from the
            // fixed hex strings set in addTvData, because Color.parseColor throws on anything it
            // cannot parse.
            if (!Content.contains(worldName)) {
                continue;
            }
            spannableString.setSpan(span, Content.indexOf(worldName),
                    Content.indexOf(worldName) + worldName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Opens the target of a clicked segment according to its click type. Segments with any flag
     * other than Y do nothing, which covers the gift and level segments set to N in addTvData. An
     * unknown type falls through the switch without action.
     */
    private void setTvClick(TxHomeTvNewBean.SpecialShow model) {
        if (model.getClickFlag() == null || !model.getClickFlag().equals("Y")) {
            return;
        }
        switch (model.getClickType()) {
            case "family_square":
                openActivity(TxFamilyPlazaActivity.class);
                break;
            case "vip_entrance":
                openActivity(TxMineMemberActivity.class);
                break;
            case "hot_chat":
                TxMessagePublicChatActivity.luncher(mActivity, model.getRoom_group(), model.getRoom_id());
                break;
            case "user_home":
                TxUserHomeActivity.luncher(mActivity, model.getUserId());
                break;
        }
    }

    private void initLockCountTime(long showTime) {
        stopCountDown();
    }

    /**
     * clearAnimation first drops any slide still attached to the view, so the new slide-in starts
     * fresh.
     */
    private void translateAnimIn(View view) {
        view.clearAnimation();
        TranslateAnimation translateAnimIn = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.tx_anim_bottom_in);
        view.setAnimation(translateAnimIn);
    }

    /**
     * Slides the strip out and advances the queue when the slide ends. It stops the countdown,
     * hides the lock label and shows the rule button. It then removes the head item and calls
     * updateTvData for the next one, or only syncs the empty view if the queue is already empty.
     */
    private void translateAnimOut(View view) {
        view.clearAnimation();
        TranslateAnimation translateAnimOut = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.tx_anim_top_out);
        translateAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TxLogUtils.e("");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getActivity() == null) {
                    return;
                }
                // runOnUiThread keeps this queue update on the main thread, where the other
                // mTvData changes happen.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopCountDown();
                        if (mTvLockTime != null) {
                            mTvLockTime.setVisibility(View.GONE);
                            if (mIvTvRule != null) {
                                mIvTvRule.setVisibility(View.VISIBLE);
                            }
                        }
                        if (mTvData.size() == 0) {
                            setTvEmpty();
                        } else {
                            // Removing index 0 drops the item that just slid out.
                            mTvData.remove(0);
                            updateTvData();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(translateAnimOut);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgChange(TxPublicChatTopMessageModel.DBean.TopMsgBean model) {
        if (getActivity() == null || mIvTopChatImg == null) {
            return;
        }
        if (model == null || !model.haveUser()) {
            FrescoConfig.getGlideCircleController(getActivity(), mIvTopChatImg, R.drawable.tx_icon_top_msg_nouser);
        } else {
            setTopMessage(model.getUser_avatar(), model.getDuration());
        }
    }

    /**
     * Expands one broadcast into display beans, one per recipient in toUser. Each bean gets its
     * formatted content, show time, lock and animation flags, and a list of special segments for
     * generateSpanText. A bean starts with the sender's nickname segment when there is one; that
     * segment opens the sender's home only if their show_tv_up is Y. Broadcasts whose expiration
     * time is not positive are dropped.
     */
    private void addTvData(TxHomeUpTvImNewEvent.DataBean model) {
        if (model.getExpirationTime() <= 0) {
            return;
        }
        for (TxHomeUpTvImNewEvent.DataBean.ToUser user : model.getToUser()) {
            TxHomeTvNewBean item = new TxHomeTvNewBean();
            List<TxHomeTvNewBean.SpecialShow> specialShows = new ArrayList<>();
            if (!TextUtils.isEmpty(model.getFromUser().getUser_nickname())) {
                TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                specialShow.setClickFlag(model.getFromUser().getShow_tv_up());
                specialShow.setClickType("user_home");
                specialShow.setContentColor("#AB4FE4");
                specialShow.setClickContent(model.getFromUser().getUser_nickname());
                specialShow.setUserId(model.getFromUser().getUser_id());
                specialShows.add(specialShow);
            }
            // The type chooses the content string and the extra segments: recipient nicknames that
            // open a user home, gift and level texts that are not clickable, hall names that open
            // the chat room, family names that open the family plaza, and a VIP segment for member
            // broadcasts. A type with no case still adds a bean without content.
            switch (model.getType()) {
                case "private_gift":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_private_chat_gift),
                            model.getFromUser().getUser_nickname(),
                            user.getUser_nickname(),
                            model.getGift().getGiftShow()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(user.getUser_nickname())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag(user.getShow_tv_up());
                        specialShow.setClickType("user_home");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(user.getUser_nickname());
                        specialShow.setUserId(user.getUser_id());
                        specialShows.add(specialShow);
                    }
                    if (!TextUtils.isEmpty(model.getGift().getGiftShow())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FF61B0");
                        specialShow.setClickContent(model.getGift().getGiftShow());
                        specialShows.add(specialShow);
                    }
                    break;
                case "recharge":
                    // Recharge broadcasts are not shown to male users. The return also skips any
                    // remaining recipients of this broadcast.
                    if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                        return;
                    }
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_recharge_value),
                            model.getFromUser().getUser_nickname(),
                            model.getRecharge().getCoin() + TxAppConfigUtil.getInstance().getCoinName()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    if (!TextUtils.isEmpty(model.getFromUser().getUser_nickname())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("user_home");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(model.getFromUser().getUser_nickname());
                        specialShow.setUserId(model.getFromUser().getUser_id());
                        specialShows.add(specialShow);
                    }
                    break;
                case "video_voice_call":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_video_voice_call),
                            model.getFromUser().getUser_nickname(), user.getUser_nickname()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(user.getUser_nickname())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag(user.getShow_tv_up());
                        specialShow.setClickType("user_home");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(user.getUser_nickname());
                        specialShow.setUserId(user.getUser_id());
                        specialShows.add(specialShow);
                    }
                    break;
                case "public_gift":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_hot_chat_gift),
                            model.getFromUser().getUser_nickname(), getString(R.string.hot_chat_hall1), user.getUser_nickname(), model.getGift().getGiftShow()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(user.getUser_nickname())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag(user.getShow_tv_up());
                        specialShow.setClickType("user_home");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(user.getUser_nickname());
                        specialShow.setUserId(user.getUser_id());
                        specialShows.add(specialShow);
                    }
                    if (!TextUtils.isEmpty("[热聊大厅]")) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("hot_chat");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(getString(R.string.hot_chat_hall1));
                        specialShow.setRoom_id(model.getPublics().getPublic_room_id());
                        specialShow.setRoom_group(model.getPublics().getPublic_room_group());
                        specialShows.add(specialShow);
                    }
                    if (!TextUtils.isEmpty(model.getGift().getGiftShow())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FF61B0");
                        specialShow.setClickContent(model.getGift().getGiftShow());
                        specialShows.add(specialShow);
                    }
                    break;
                case "public_send_red_envelopes":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_hot_chat_packet),
                            model.getFromUser().getUser_nickname(), getString(R.string.hot_chat_hall1), model.getEnvelopes().getRed_envelopes_coin()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(getString(R.string.hot_chat_hall1))) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("hot_chat");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(getString(R.string.hot_chat_hall1));
                        specialShow.setRoom_id(model.getPublics().getPublic_room_id());
                        specialShow.setRoom_group(model.getPublics().getPublic_room_group());
                        specialShows.add(specialShow);
                    }
                    break;
                case "charm_upgrade":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_rich_charm_level_up),
                            model.getFromUser().getUser_nickname(), String.format(TxUiUtils.getString(R.string.charm_level_value), model.getLevel())));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(String.format(TxUiUtils.getString(R.string.charm_level_value), model.getLevel()))) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FF61B0");
                        specialShow.setClickContent(String.format(TxUiUtils.getString(R.string.charm_level_value), model.getLevel()));
                        specialShows.add(specialShow);
                    }
                    break;
                case "rich_upgrade":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_rich_charm_level_up),
                            model.getFromUser().getUser_nickname(),
                            String.format(TxUiUtils.getString(R.string.rich_level_value), model.getLevel())));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(String.format(TxUiUtils.getString(R.string.rich_level_value), model.getLevel()))) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FFCB60");
                        specialShow.setClickContent(String.format(TxUiUtils.getString(R.string.rich_level_value), model.getLevel()));
                        specialShows.add(specialShow);
                    }
                    break;
                case "group_gift":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_family_gift),
                            model.getFromUser().getUser_nickname(), model.getFamily().getFamily_name(),
                            user.getUser_nickname(), model.getGift().getGiftShow()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(user.getUser_nickname())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag(user.getShow_tv_up());
                        specialShow.setClickType("user_home");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(user.getUser_nickname());
                        specialShow.setUserId(user.getUser_id());
                        specialShows.add(specialShow);
                    }
                    if (!TextUtils.isEmpty(model.getFamily().getFamily_name())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("family_square");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(model.getFamily().getFamily_name());
                        specialShows.add(specialShow);
                    }
                    if (!TextUtils.isEmpty(model.getGift().getGiftShow())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FF61B0");
                        specialShow.setClickContent(model.getGift().getGiftShow());
                        specialShows.add(specialShow);
                    }
                    break;
                case "group_send_gift_air_drop":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_family_air_drop),
                            model.getFromUser().getUser_nickname(), model.getFamily().getFamily_name(), model.getAir_drop().getGift_air_drop_name()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(model.getFamily().getFamily_name())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("family_square");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(model.getFamily().getFamily_name());
                        specialShows.add(specialShow);
                    }
                    break;
                case "member":
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_vip),
                            model.getFromUser().getUser_nickname(), "VIP"));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    if (!TextUtils.isEmpty("VIP")) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("vip_entrance");
                        specialShow.setContentColor("#FF61B0");
                        specialShow.setClickContent("VIP");
                        specialShows.add(specialShow);
                    }
                    break;
                case "turntable"://转盘
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    // The turntable detail arrives as a JSON string and is parsed into a list. The
                    // entry with the highest integer coin wins, and >= lets a later tie replace an
                    // earlier one. Coins 5.0, 20.5 and 20 truncate to 5, 20 and 20, so the last
                    // entry wins with maxCoin 20.
                    mNoticeDetailBeanList = mGson.fromJson(model.getNotify().getUser_turntable_broadcast_detail(),
                            new TypeToken<List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean>>() {}.getType());
                    int maxCoin = 0;
                    TxTurnNoticeModel.UserTurntableBroadcastDetailBean maxCoinListData = new TxTurnNoticeModel.UserTurntableBroadcastDetailBean();
                    for (TxTurnNoticeModel.UserTurntableBroadcastDetailBean noticeListItem : mNoticeDetailBeanList) {
                        if (Double.valueOf(noticeListItem.getGift_coin()).intValue() >= maxCoin) {
                            maxCoin = Double.valueOf(noticeListItem.getGift_coin()).intValue();
                            maxCoinListData = noticeListItem;
                        }
                    }
                    // Without any coin above 0 the broadcast is dropped, along with any remaining
                    // recipients.
                    if (maxCoin == 0) {
                        return;
                    }
                    // Draw counts 1, 10 and 100 are replaced by localized labels; any other count
                    // keeps its raw value in the text.
                    switch (model.getNotify().getUser_turntable_broadcast_number()) {
                        case "1":
                            model.getNotify().setUser_turntable_broadcast_number(getString(R.string.a_single_time));
                            break;
                        case "10":
                            model.getNotify().setUser_turntable_broadcast_number(getString(R.string.draw_10_times));
                            break;
                        case "100":
                            model.getNotify().setUser_turntable_broadcast_number(getString(R.string.draw_100_times));
                            break;
                        default:
                            break;
                    }
                    // The prize name is rewritten through tv_turn_max_gift to include maxCoin. The
                    // rewritten text is also used as the highlighted segment below.
                    if (!TextUtils.isEmpty(maxCoinListData.getUser_turntable_extra_name())) {
                        maxCoinListData.setUser_turntable_extra_name(String.format(TxUiUtils.getString(R.string.tv_turn_max_gift), maxCoinListData.getUser_turntable_extra_name(), maxCoin));
                    }
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_turn_table),
                            model.getFromUser().getUser_nickname(),
                            model.getNotify().getUser_turntable_broadcast_number(),
                            maxCoinListData.getUser_turntable_extra_name()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(maxCoinListData.getUser_turntable_extra_name())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("N");
                        specialShow.setContentColor("#FFCB60");
                        specialShow.setClickContent(maxCoinListData.getUser_turntable_extra_name());
                        specialShows.add(specialShow);
                    }
                    break;
                case "group_send_red_envelopes"://发红包
                    item.setContent(String.format(TxUiUtils.getString(R.string.tv_up_family_packet),
                            model.getFromUser().getUser_nickname(),
                            model.getFamily().getFamily_name(),
                            model.getEnvelopes().getRed_envelopes_coin()));
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    item.setAnimationFlag(model.getAnimation_flg());
                    if (!TextUtils.isEmpty(model.getFamily().getFamily_name())) {
                        TxHomeTvNewBean.SpecialShow specialShow = new TxHomeTvNewBean.SpecialShow();
                        specialShow.setClickFlag("Y");
                        specialShow.setClickType("family_square");
                        specialShow.setContentColor("#AB4FE4");
                        specialShow.setClickContent(model.getFamily().getFamily_name());
                        specialShows.add(specialShow);
                    }
                    break;
                case "system":
                    // System broadcasts show the server's text as it is.
                    item.setContent(model.getSystem().getContent());
                    item.setShowTme(model.getExpiration_time());
                    item.setLockFlag(model.getLock_screen());
                    item.setAvatar(model.getFromUser().getUser_avatar());
                    item.setUserId(model.getFromUser().getUser_id());
                    item.setSendUpTvFlag(model.getFromUser().getShow_tv_up());
                    break;
                default:
            }
            // Beans are appended to the queue, behind any item already on screen.
            item.setSpecialShows(specialShows);
            mTvData.add(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tvDataUpdateNew(TxHomeUpTvImNewEvent.DataBean homeUpNewTv) {
        if (getActivity() == null || homeUpNewTv.getToUser() == null || homeUpNewTv.getToUser().size() == 0) {
            return;
        }
        if (mTvData == null) {
            mTvData = new ArrayList<>();
        }
        addTvData(homeUpNewTv);
        if (mLlTv.getVisibility() != View.VISIBLE || mTvData.size() == homeUpNewTv.getToUser().size()) {
            updateTvData();
        }
    }

    /**
     * Shows the top message avatar for time seconds, then restores the placeholder; a time of 30
     * keeps the avatar for 30000 ms. A time of 0 or less shows the placeholder at once.
     */
    private void setTopMessage(String avatar, long time) {
        if (getActivity() == null || mIvTopChatImg == null) {
            return;
        }
        if (time <= 0) {
            FrescoConfig.getGlideCircleController(getActivity(), mIvTopChatImg, R.drawable.tx_icon_top_msg_nouser);
            return;
        }
        FrescoConfig.getGlideCircleHeadController(getActivity(), mIvTopChatImg, avatar);
        mIvTopChatImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIvTopChatImg == null || mActivity == null) {
                    return;
                }
                FrescoConfig.getGlideCircleController(getActivity(), mIvTopChatImg, R.drawable.tx_icon_top_msg_nouser);
            }
        }, time * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView, so no more events reach this fragment.
        EventBus.getDefault().unregister(this);
        stopCountDown();
    }

    private void stopCountDown() {
    }

    /**
     * Shows the free-match hint and the animated free video icon only when user info carries a
     * non-empty video_speed_success_message, and hides both otherwise. Exceptions while reading
     * user info are swallowed.
     */
    private void startSendCallHintShow() {
        if (mRlFreeMatchHint == null || getActivity() == null) {
            return;
        }
        try {
            if (TxUserControl.getInstance().getUserInfo() != null && TxUserControl.getInstance().getUserInfo().getUser_success_message() != null
                    && !TextUtils.isEmpty(TxUserControl.getInstance().getUserInfo().getUser_success_message().getVideo_speed_success_message())) {
                mTvFreeMatchHint.setText(TxUserControl.getInstance().getUserInfo().getUser_success_message().getVideo_speed_success_message());
                mRlFreeMatchHint.setVisibility(View.VISIBLE);
                mIvFreeVideo.setVisibility(View.VISIBLE);
            } else {
                mRlFreeMatchHint.setVisibility(View.GONE);
                mIvFreeVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides only the hint bar; the free video icon stays as startSendCallHintShow left it.
     */
    public void setSendCallHinGone() {
        if (mRlFreeMatchHint == null || getActivity() == null) {
            return;
        }
        mRlFreeMatchHint.setVisibility(View.GONE);
    }

    public static void scaleAnim(View view) {

    }

    public void showAccostAnim(String content) {

    }

    /**
     * Index 1 is where requestSuccess places the near tab when the server lists it second.
     */
    public void setCurrentNear() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsScroller(TxEventBusBean event) {
        if (getActivity() == null && event == null) {
            return;
        }
        if (event.getType().equals(TxConstants.EventBus.Show_home_blur)) {
            if (mViewPager.getCurrentItem() == 1) {
                mIsScroller = (Boolean) event.getObj();
                setRefreshMode();
                mScrollableLayout.setIsScroller(mIsScroller);
            }
        }
    }
}
