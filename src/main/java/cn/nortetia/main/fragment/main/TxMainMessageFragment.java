/*
 * Hosts a three-tab message screen (chat list, call list, address book) on a ViewPager with a
 * sliding tab strip, and drives an online-time red-packet banner for male users. TxHomeBiz sends
 * the requests and reports back through requestSuccess and requestFail, which branch on a tag
 * string and set the activity id and the remaining seconds. A one-second RxJava interval counts
 * those seconds down and then asks the server for the award state. EventBus events and a
 * LiveEventBus channel restart or stop that countdown, and fetchData decides whether the
 * notification-permission prompt, followed by a free-video lottery dialog, may be shown. mHomeBiz
 * is created in initView and is used by fetchData and the click handlers.
 */
package cn.nortetia.main.fragment.main;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.message.TxMessagePermissionSettingActivity;
import cn.nortetia.main.biz.TxHomeBiz;
import cn.nortetia.main.dialog.TxOpenNotificationDialog;
import cn.nortetia.main.dialog.account.TxVideoFreeDialog;
import cn.nortetia.main.dialog.message.TxCallListRemoveDialog;
import cn.nortetia.main.dialog.message.TxMessageClearAndDeleteDialog;
import cn.nortetia.main.dialog.message.TxMessageOnlineRedpacketRuleDialog;
import cn.nortetia.main.fragment.message.TxMessageAddressBookFragment;
import cn.nortetia.main.fragment.message.TxMessageCallListFragment;
import cn.nortetia.main.fragment.message.TxMessageListFragment;
import cn.nortetia.main.model.TxUserFreeVideoModel;

import com.hn.library.TxBaseApplication;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommHintIconContentDialog;
import com.hn.library.network.TxNetworkUtils;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.notify.TxNotificationUtil;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.LinkUtils;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxMatchUserEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.home.TxHomeOnlineActivityStartModel;
import com.seldarel.model.user.TxActivityModel;
import com.seldarel.model.user.TxPopupModel;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxMainMessageFragment extends BaseLayFragment implements BaseRequestStateListener {

    /**
     * Tab titles, matched by index to mFragments: 0 is the chat list, 1 the call list, 2 the
     * address book. Other methods cast mFragments.get(0) and get(1) on the strength of these
     * positions.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRlNotify)
    LinearLayout mRlNotify;
    @BindView(R.id.mLlNetHint)
    LinearLayout mLlNetHint;
    @BindView(R.id.mIvOnlineOver)
    LinearLayout mIvOnlineOver;
    @BindView(R.id.mLlOnlineOpen)
    LinearLayout mLlOnlineOpen;
    @BindView(R.id.mTvCountTime)
    TextView mTvCountTime;
    @BindView(R.id.mTvOnlineOpen)
    TextView mTvOnlineOpen;
    @BindView(R.id.mTvNeglect)
    ImageView mTvNeglect;
    @BindView(R.id.ivQixi)
    ImageView ivQixi;

    /**
     * Sends the home and activity requests; because initView registers this fragment as its
     * listener, every reply arrives in requestSuccess, requestFail or requesting.
     */
    private TxHomeBiz mHomeBiz;
    /**
     * The clear/delete pop tip currently on screen, or null when none is shown; dismissFunPopTip
     * dismisses it and resets it.
     */
    private TransformersTip mFunPop;

    /**
     * Seconds left before the red packet can be claimed. It starts at 300 (5 * 60), but the
     * server's countdown_time overwrites it; zero or less means claimable, both for the click
     * handler and for the heartbeat.
     */
    private long mOnlineRedpacketTime = 5 * 60;
    /**
     * Subscription of the one-second countdown interval; it is non-null only while a countdown is
     * ticking.
     */
    private Disposable mObservable;
    /**
     * Activity id taken from the latest join or award reply; it is sent when claiming the award
     * and when querying the countdown.
     */
    private String mOnlineActivityId;
    /**
     * Static, so it is shared by all instances; it is created lazily in startOnlineActivity and
     * picks the rejoin delay.
     */
    private static Random mRandoma;
    /**
     * Rule lines for the rule dialog. The list stays empty until setOnlineRuleData runs after a
     * join reply or failure, so rule clicks do nothing before then.
     */
    private ArrayList<String> mOnlineRuleData = new ArrayList<>();
    private ObjectAnimator mRedpacketAnimation;

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_main_message;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // greenrobot EventBus throws if the same subscriber is registered twice, so registration
        // happens only when it is not registered yet; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHomeBiz = new TxHomeBiz(mActivity);
        mHomeBiz.setLoginListener(this);
        if (mRlNotify != null) {
            mRlNotify.setVisibility(View.VISIBLE);
        }
        // observeForever is not bound to any lifecycle, so onDestroyView removes this observer by
        // hand.
        LiveEventBus.get("Message_Online_Redpacket", TxMatchUserEvent.DataBean.class).observeForever(mObserverOnline);
        // Only male users join the online-time activity when the view is created; the reply is
        // handled in requestSuccess or requestFail.
        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
            mHomeBiz.getOnlineActivityJoin();
        }
    }


    @Override
    public void fetchData() {
        // Builds the tabs first; the permission check below may open dialogs on top of them.
        initListener();
        // Female users who have the guide flag stored never get the prompt from this path; the
        // check still runs, but with isNeedShow false, so nothing is shown.
        if (Hawk.contains("guide_female_msg_flag") && "female".equals(TxUserControl.getInstance().getUserGender())) {
            setCheckNotification(false, false);
        } else {
            // Otherwise the prompt is shown when no hint date is stored, or when the stored date
            // is more than one day from now (a difference of 2 shows it, a difference of 1 does
            // not). This method only deletes the key and never writes it.
            if (!Hawk.contains("Have_Set_Day_Msg_Notice_Hint") || TxDateUtils.getDiffDay(TxDateUtils.dateFormat((System.currentTimeMillis() / 1000) + "", "yyyy-MM-dd HH:mm:ss"), Hawk.get("Have_Set_Day_Msg_Notice_Hint", "")) > 1) {
                if (Hawk.contains("Have_Set_Day_Msg_Notice_Hint")) {
                    Hawk.delete("Have_Set_Day_Msg_Notice_Hint");
                }
                setCheckNotification(false, true);
            } else {
                setCheckNotification(false, false);
            }
        }
        // Asks for the promotional activity status; ivQixi is shown or hidden only in the
        // UserActivityStatus branch of requestSuccess.
        mHomeBiz.getQixiStatus();
    }

    /**
     * Forwards to the chat-list fragment at index 0; if the tabs are not built yet the list is
     * empty and nothing happens.
     */
    public void setOnFamilyMessageNotifyOpen() {
        if (mFragments.size() > 0 && mFragments.get(0) instanceof TxMessageListFragment) {
            ((TxMessageListFragment) mFragments.get(0)).changeFamilyNotifyOpen();
        }
    }

    /**
     * Posts a multipart request for the lottery data. The dialog opens only when the list is
     * non-empty and a selected user id is present; failures are ignored without any message.
     */
    private void showFreeVideoDialog() {
        ((PostRequest) OkGo.<TxUserFreeVideoModel>post(TxNetConstant.setHttpUrl("/user/profile/videoLuckyDraw")).isMultipart(true))
                .execute(new JsonCallback<TxUserFreeVideoModel>() {
                    @Override
                    public void onRequestSuccess(TxUserFreeVideoModel model, String msg) {
                        // The reply can arrive after the fragment has detached, and then it is
                        // dropped.
                        if (mActivity == null) {
                            return;
                        }
                        if (model.getD().getList() != null && !model.getD().getList().isEmpty()
                                && !TextUtils.isEmpty(model.getD().getSelect_library_user_id())) {
                            TxVideoFreeDialog.newInstance(model.getD())
                                    .show(getChildFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                    }
                });
    }


    /**
     * isSetting is passed straight to checkNotificationPermissions. isNeedShow gates every piece
     * of UI, so with false the callbacks do nothing and the call is a bare check. With true, a
     * granted permission sends male video-chat users straight to the lottery; a denial or
     * rationale first shows the open-notification dialog, and the lottery follows when that dialog
     * is dismissed.
     */
    private void setCheckNotification(boolean isSetting, boolean isNeedShow) {
        // The listener is set on a shared singleton before the check, so each call replaces the
        // listener of the previous one.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {

            @Override
            public void onGranted() {
                if (isNeedShow && mActivity != null) {
                    if ("male".equals(TxUserControl.getInstance().getUserGender())
                            && TxUserControl.getInstance().getVideoChat()) {
                        showFreeVideoDialog();
                    }
                }
            }

            @Override
            public void onDenied(String permission) {
                // The denied and rationale branches behave the same: confirm opens the system
                // notification settings, and dismissal runs the male video-chat lottery.
                if (isNeedShow && mActivity != null) {
                    TxOpenNotificationDialog.getInstance().setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
                        @Override
                        public void sureClick() {
                            TxNotificationUtil.toSetting(mActivity);
                        }

                        @Override
                        public void onDismiss() {
                            if ("male".equals(TxUserControl.getInstance().getUserGender())
                                    && TxUserControl.getInstance().getVideoChat()) {
                                showFreeVideoDialog();
                            }
                        }
                    }).show(mActivity.getFragmentManager(), "notify");
                }
            }

            @Override
            public void rationale(boolean isOne) {
                if (isNeedShow && mActivity != null) {
                    TxOpenNotificationDialog.getInstance().setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
                        @Override
                        public void sureClick() {
                            TxNotificationUtil.toSetting(mActivity);
                        }

                        @Override
                        public void onDismiss() {
                            if ("male".equals(TxUserControl.getInstance().getUserGender())
                                    && TxUserControl.getInstance().getVideoChat()) {
                                showFreeVideoDialog();
                            }
                        }
                    }).show(mActivity.getFragmentManager(), "notify");
                }
            }
        }).checkNotificationPermissions(mActivity, isSetting);
    }

    /**
     * Creates the three title/fragment pairs in matching order, binds them to the pager and tab
     * strip, and styles the titles.
     */
    private void initListener() {
        mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.main_msg)));
        mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.msg_call_list)));
        mTitles.add(new TxTabCateBean("2", TxUiUtils.getString(R.string.address_book)));
        mFragments.add(TxMessageListFragment.getInstance());
        mFragments.add(TxMessageCallListFragment.getInstance());
        mFragments.add(TxMessageAddressBookFragment.getInstance());
        final TxTabPagerLazyAdapter mAdapter = new TxTabPagerLazyAdapter(getChildFragmentManager(), mFragments, mTitles);
        // The limit equals the page count, so all three pages stay alive. Clicks and replies can
        // then reach the call-list fragment at index 1 while another tab is showing.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);

        // The page listener is added only below, so the first tab's bold style is applied here
        // directly.
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
                // On the last tab (address book) the neglect button is hidden. On the others it
                // either removes the call history or opens the clear/delete menu.
                if (position == mFragments.size() - 1) {
                    mTvNeglect.setVisibility(View.GONE);
                } else {
                    mTvNeglect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Makes the selected tab 22 sp bold and every other tab 16 sp normal; any exception thrown
     * while styling is swallowed.
     */
    private void setCheckTitle(int position) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * TextView.setTextSize(float) takes sp units; if no title view exists at that position,
     * nothing is styled.
     */
    protected void setTabTextStateTitle(int position, boolean isSelect, SlidingTabLayout mTab) {
        if (mTab == null) {
            return;
        }
        TextView textView = mTab.getTitleView(position);
        if (textView != null) {
            textView.setTextSize(isSelect ? 22 : 16);
            textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-runs the notification check with isNeedShow false, so it never opens a
        // dialog.
        setCheckNotification(false, false);
        if (mActivity != null && mLlNetHint != null) {
            // Passes true when any network is present, and the activity sets the hint row from
            // that flag.
            mActivity.setNetHintsetVisibility(TxNetworkUtils.NetworkType.NETWORK_NO != TxNetworkUtils.getNetworkType(), mLlNetHint);
        }
    }

    /**
     * A single ButterKnife handler for every clickable id; it dispatches on the view id.
     */
    @OnClick({R.id.mTvNeglect, R.id.mIvClose, R.id.mTvLogin, R.id.mIvOnlineOver, R.id.mTvOnlineOpen, R.id.mIvRedCanGet, R.id.mTvNotifyOpen, R.id.ivQixi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvNeglect:
                // On the call-list tab the button removes the call history after confirmation:
                // mHomeBiz.removeCallList is called, and the local list is cleared in the
                // HomeCallListRemove branch of requestSuccess. On the other tabs it opens the
                // clear/delete pop tip.
                if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
                    if (((TxMessageCallListFragment) mFragments.get(1)).checkHasList()) {
                        TxCallListRemoveDialog.newInstance()
                                .setRemoveListener(() -> {
                                    if (mHomeBiz != null) {
                                        mHomeBiz.removeCallList();
                                    }
                                })
                                .show(getChildFragmentManager(), "");
                    } else {
                        TxToastUtils.showCenterToast(getString(R.string.no_record_yet));
                    }
                } else {
                    showFunPop(view);
                }
                break;
            case R.id.mIvClose:
                mRlNotify.setVisibility(View.GONE);
                break;
            case R.id.mIvRedCanGet:
            case R.id.mTvOnlineOpen:
                if (!showCanClickTouch()) {
                    return;
                }
                // Once the countdown has reached zero, a click claims the award with the stored
                // activity id; before that, the click shows the rule dialog.
                if (mOnlineRedpacketTime <= 0) {
                    //领取
                    mHomeBiz.getOnlineActivityGetAward(mOnlineActivityId);
                    return;
                }
                // The rules are empty until setOnlineRuleData has run, and then the click does
                // nothing.
                if (mOnlineRuleData.isEmpty()) {
                    return;
                }
                TxMessageOnlineRedpacketRuleDialog.newInstance(mOnlineRuleData).show(getChildFragmentManager(), "");
                break;
            case R.id.mIvOnlineOver:
                if (mOnlineRuleData.isEmpty() || !showCanClickTouch()) {
                    return;
                }
                TxMessageOnlineRedpacketRuleDialog.newInstance(mOnlineRuleData).show(getChildFragmentManager(), "");
                break;
            case R.id.mTvLogin:
                // When offline, a dialog opens whose right button goes to the system Settings
                // screen. When online, the profile is refreshed: success only checks for
                // detachment, and errors are shown as a toast.
                if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
                    CommDialog.newInstance(mActivity)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }

                                @Override
                                public void leftClick() {

                                }
                            }).setContent(R.string.no_network_hint).showDialog();
                    return;
                }
                TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                    @Override
                    public void onSuccess(String token, TxLoginModel model, String path) {
                        if (getActivity() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
            case R.id.ivQixi:
                // activityModel is set only by the UserActivityStatus reply, so before that reply
                // this click does nothing.
                if (activityModel != null) {
                    LinkUtils.link(activityModel.getClick_type(), activityModel.getClick_url());
                }
                break;
            case R.id.mTvNotifyOpen:
                openActivity(TxMessagePermissionSettingActivity.class);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void netWorkChangeEvent(TxEventBusBean event) {
        if (TxConstants.EventBus.Network_Change_Hint.equals(event.getType())) {
            if (mActivity == null || mLlNetHint == null) {
                return;
            }
            mActivity.setNetHintsetVisibility(TxNetworkUtils.NetworkType.NETWORK_NO != TxNetworkUtils.getNetworkType(), mLlNetHint);
        } else if ("online_time_zero".equals(event.getType())) {
            //重新开启
            TxOverImAllEvent.DataBean allEvent = (TxOverImAllEvent.DataBean) event.getObj();
            // The payload is cast to TxOverImAllEvent.DataBean; a null payload skips the rejoin.
            if (allEvent != null && "Y".equals(allEvent.getOnline_time_activity_flg()) && "male".equals(TxUserControl.getInstance().getUserGender())) {
                startOnlineActivity();
            }
        } else if ("online_time_open".equals(event.getType())) {
            TxOverImAllEvent.DataBean allEvent = (TxOverImAllEvent.DataBean) event.getObj();
            if (allEvent != null && "Y".equals(allEvent.getOnline_time_activity_open()) && "male".equals(TxUserControl.getInstance().getUserGender())) {
                startOnlineActivity();
            } else {
                closeOnlineHeartBeatObservable();
                mIvOnlineOver.setVisibility(View.GONE);
                mLlOnlineOpen.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Rejoins after a random delay of 0 to 29 whole seconds: nextInt(30) returning 12, for
     * example, posts after 12000 ms. The post is skipped if the pager is not bound, and the
     * runnable returns if the activity is gone or finishing.
     */
    private void startOnlineActivity() {
        if (mRandoma == null) {
            mRandoma = new Random();
        }
        if (mViewPager != null) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mHomeBiz.getOnlineActivityJoin();
                }
            }, 1000 * (mRandoma.nextInt(30)));
        }
    }

    /**
     * Types at or beyond the page count are ignored; ViewPager clamps negative positions to 0.
     */
    public void setViewPagerCurrent(int type) {
        if (type >= mFragments.size()) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(type);
        }
    }


    /**
     * Dismisses any earlier tip first, so at most one is on screen. Clear calls
     * showFunClickDialog(false), which clears unread counts; delete calls
     * showFunClickDialog(true), which removes all chats. Each item also closes the tip. The tip
     * sits right-aligned below the anchor, with its arrow at the top right, and closes on an
     * outside touch.
     */
    private synchronized void showFunPop(View view) {
        dismissFunPopTip();
        mFunPop = new com.hn.library.view.poptransformerstip.TransformersTip(view, R.layout.tx_pop_message_fun) {
            @Override
            protected void initView(View container) {
                container.findViewById(R.id.mTvClear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mActivity == null) {
                            return;
                        }
                        //清空 和删除
                        showFunClickDialog(false);
                        dismissFunPopTip();
                    }
                });
                container.findViewById(R.id.mTvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mActivity == null) {
                            return;
                        }
                        //清空 和删除
                        showFunClickDialog(true);
                        dismissFunPopTip();
                    }
                });
            }
        }
                .setBgColor(ContextCompat.getColor(mActivity, R.color.white))
                .setShadowColor(Color.parseColor("#2f000000"))
                .setShadowSizeDp(6)
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity(TransformersTip.ALIGN_RIGHT | TransformersTip.TO_BOTTOM)
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-6)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowGravity(TransformersTip.ALIGN_RIGHT | TransformersTip.TO_TOP)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    /***
     * 关闭弹窗提示
     */
    private void dismissFunPopTip() {
        // Errors thrown while dismissing are swallowed, so this can be called at any time, even
        // when no tip is shown.
        try {
            if (mFunPop != null) {
                mFunPop.dismissTip();
                mFunPop = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows a confirmation dialog. Its callback's own isDelete decides the action on the chat-list
     * fragment at index 0: true removes every chat, false clears the unread counts.
     */
    private void showFunClickDialog(boolean isDelete) {
        TxMessageClearAndDeleteDialog.newInstance(isDelete)
                .setOnClickListener(new TxMessageClearAndDeleteDialog.OnClickListener() {
                    @Override
                    public void OnClickListener(boolean isDelete) {
                        if (mActivity == null) {
                            return;
                        }
                        if (isDelete) {
                            if (mFragments.size() > 0 && mFragments.get(0) instanceof TxMessageListFragment) {
                                ((TxMessageListFragment) mFragments.get(0)).removeAllChat();
                            }
                        } else {
                            if (mFragments.size() > 0 && mFragments.get(0) instanceof TxMessageListFragment) {
                                ((TxMessageListFragment) mFragments.get(0)).clearUnread();
                            }
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(), "");
    }

    /***
     * 开启在线活动
     */
    private void startOnlineHeartBeat() {
        // Any running interval is cancelled first, so at most one ticks at a time. The new one
        // starts only if the open banner is visible; in information-market mode requestSuccess
        // never makes it visible, so no countdown runs there.
        closeOnlineHeartBeatObservable();
        TxWriteLogSDCard.writeLog("在线活动状态---定时器", "----------------------");
        if (mLlOnlineOpen == null || mLlOnlineOpen.getVisibility() != View.VISIBLE) {
            return;
        }
        // The first tick comes after 1 second and then one comes each second; the ticks are
        // produced on the io scheduler and handled on the main thread.
        mObservable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // With 2 seconds left, tick 1 shows 1 and tick 2 shows 0. Tick 3 then sees 0,
                    // stops the timer, switches the text to the claimable label, hides the
                    // countdown and queries the server, so the claim state appears one tick after
                    // zero is shown.
                    if (mOnlineRedpacketTime <= 0) {
                        //可领取
                        closeOnlineHeartBeatObservable();
                        if (mTvOnlineOpen != null) {
                            mTvOnlineOpen.setText(R.string.can_get_redpacket);
                        }
                        if (mTvCountTime != null) {
                            mTvCountTime.setVisibility(View.GONE);
                        }
                        mHomeBiz.getOnlineActivityCountDown(mOnlineActivityId);
                    } else {
                        mOnlineRedpacketTime--;
                        if (mTvCountTime != null) {
                            mTvCountTime.setText(TxDateUtils.getMinute(mOnlineRedpacketTime));
                        }
                    }
                    TxWriteLogSDCard.writeLog("在线活动状态---计时", aLong + "----" + mOnlineRedpacketTime);
                });
    }

    /**
     * Safe to call repeatedly; the null check and reset make extra calls do nothing.
     */
    private void closeOnlineHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer with the view. The forever observer is removed and nulled, so a second
        // call skips the removal.
        closeOnlineHeartBeatObservable();
        if (mObserverOnline != null) {
            LiveEventBus.get("Message_Online_Redpacket", TxMatchUserEvent.DataBean.class)
                    .removeObserver(mObserverOnline);
            mObserverOnline = null;
        }
    }


    /**
     * A status of "Y" starts the heartbeat, which itself still needs the open banner to be
     * visible; any other value stops it. Each status is logged.
     */
    private Observer mObserverOnline = new Observer<String>() {
        @Override
        public void onChanged(String status) {
            if (mActivity == null) {
                return;
            }
            if ("Y".equals(status)) {
                startOnlineHeartBeat();
            } else {
                closeOnlineHeartBeatObservable();
            }
            TxWriteLogSDCard.writeLog("在线活动状态", status);
        }
    };

    @Override
    public void requesting() {
        if (mActivity != null) {
            mActivity.showDoing("", true, null);
        }
    }

    /**
     * Replies are ignored once the fragment has detached or mHomeBiz is missing; the rest branch
     * on the request tag.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        if (mActivity == null) {
            return;
        }
        if (mHomeBiz == null) {
            return;
        }
        if ("HomeOnlineActivityStart".equals(tag)) {
            TxHomeOnlineActivityStartModel model = (TxHomeOnlineActivityStartModel) object;
            // Join reply: no data hides both banners and stops the timer. With data, the open
            // banner is shown (except in information-market mode) and the id and seconds are
            // stored.
            if (model.getD() == null) {
                mLlOnlineOpen.setVisibility(View.GONE);
                mIvOnlineOver.setVisibility(View.GONE);
                closeOnlineHeartBeatObservable();
            } else {
                mIvOnlineOver.setVisibility(View.GONE);
                if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
                    mLlOnlineOpen.setVisibility(View.VISIBLE);
                }
                mOnlineActivityId = model.getD().getUser_online_time_activity_id();
                mOnlineRedpacketTime = model.getD().getCountdown_time();
                // Status "Y" means the award is ready now. The time is forced to 0 so the next
                // click claims at once, and no countdown runs.
                if ("Y".equals(model.getD().getActivity_status())) {
                    mTvOnlineOpen.setText(R.string.can_get_redpacket);
                    mOnlineRedpacketTime = 0;
                    closeOnlineHeartBeatObservable();
                } else {
                    mTvCountTime.setVisibility(View.VISIBLE);
                    if (mTvOnlineOpen != null) {
                        // Otherwise the banner shows the coin amount followed by the coin name,
                        // along with the formatted countdown, and ticking starts.
                        mTvOnlineOpen.setText(model.getD().getActivity_coin() + TxAppConfigUtil.getInstance().getCoinName());
                    }
                    if (mTvCountTime != null) {
                        mTvCountTime.setText(TxDateUtils.getMinute(mOnlineRedpacketTime));
                    }
                    startOnlineHeartBeat();
                }
            }
            // Every join reply loads the default rule lines, so rule clicks work from here on.
            setOnlineRuleData(null);
        } else if ("HomeOnlineActivityGetAward".equals(tag)) {
            // Award reply: the stored id and countdown are replaced by the server values. When
            // next_flg is "Y", a new round starts with the next coin amount and the first hint
            // dialog. Otherwise the open banner is hidden, the finished banner is shown, and the
            // second hint dialog offers to go chat.
            TxHomeOnlineActivityStartModel model = (TxHomeOnlineActivityStartModel) object;
            if (model.getD() == null) {
                mLlOnlineOpen.setVisibility(View.GONE);
                mIvOnlineOver.setVisibility(View.GONE);
                closeOnlineHeartBeatObservable();
            } else {
                mOnlineActivityId = model.getD().getUser_online_time_activity_id();
                mOnlineRedpacketTime = model.getD().getCountdown_time();
                if ("Y".equals(model.getD().getNext_flg())) {
                    mTvCountTime.setVisibility(View.VISIBLE);
                    if (mTvOnlineOpen != null) {
                        mTvOnlineOpen.setText(model.getD().getNext_coin() + TxAppConfigUtil.getInstance().getCoinName());
                    }
                    if (mTvCountTime != null) {
                        mTvCountTime.setText(TxDateUtils.getMinute(mOnlineRedpacketTime));
                    }
                    startOnlineHeartBeat();
                    TxCommHintIconContentDialog.newInstance(String.format(TxUiUtils.getString(R.string.online_time_redpacket_getaward_hint1), model.getD().getActivity_coin(), TxAppConfigUtil.getInstance().getCoinName()), TxUiUtils.getString(R.string.i_know), false, R.drawable.tx_icon_online_redpacket_get)
                            .setOnExitListener(new TxCommHintIconContentDialog.OnExitListener() {
                                @Override
                                public void exit() {

                                }
                            })
                            .show(getChildFragmentManager(), "");
                } else {
                    mLlOnlineOpen.setVisibility(View.GONE);
                    if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
                        mIvOnlineOver.setVisibility(View.VISIBLE);
                    }
                    TxCommHintIconContentDialog.newInstance(String.format(TxUiUtils.getString(R.string.online_time_redpacket_getaward_hint2), model.getD().getActivity_coin(), TxAppConfigUtil.getInstance().getCoinName()), TxUiUtils.getString(R.string.to_accost), false, R.drawable.tx_icon_online_redpacket_get)
                            .setOnExitListener(new TxCommHintIconContentDialog.OnExitListener() {
                                @Override
                                public void exit() {

                                }
                            })
                            .show(getChildFragmentManager(), "");
                }
            }
        } else if ("HomeCallListRemove".equals(tag)) {
            // Clears the local call list only if the user is still on the call-list tab when the
            // reply arrives.
            if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
                //删除通话记录
                ((TxMessageCallListFragment) mFragments.get(1)).removeCallList();
            }
        } else if ("UserActivityStatus".equals(tag)) {
            TxActivityModel model = (TxActivityModel) object;
            if (model.getD() != null) {
                activityModel = model.getD();
                // A status of 1 shows the promotional image and any other value hides it; a reply
                // without data leaves both the image and activityModel unchanged.
                ivQixi.setVisibility(model.getD().getStatus() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Click target for ivQixi; it is stored only by the UserActivityStatus reply.
     */
    private TxPopupModel.DBean.DataBean activityModel;

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null) {
            return;
        }
        if (mHomeBiz == null) {
            return;
        }
        // A failed join shows the finished banner only for the activity-over code (and not in
        // information-market mode) and hides it for other codes. It always hides the open banner,
        // stops the timer and loads the default rules, so a click on the finished banner can still
        // show them.
        if ("HomeOnlineActivityStart".equals(tag)) {
            if (TxServiceErrorUtil.ONLINE_ACTIVITY_OVER == code) {
                //活动结束
                if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
                    mIvOnlineOver.setVisibility(View.VISIBLE);
                }
            } else {
                mIvOnlineOver.setVisibility(View.GONE);
            }
            mLlOnlineOpen.setVisibility(View.GONE);
            closeOnlineHeartBeatObservable();
            setOnlineRuleData(null);
        } else if (TxServiceErrorUtil.ONLINE_ACTIVITY_OVER == code) {
            //活动结束
            if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
                mIvOnlineOver.setVisibility(View.VISIBLE);
            }
            mLlOnlineOpen.setVisibility(View.GONE);
            closeOnlineHeartBeatObservable();
            TxToastUtils.showCenterToast(msg);
        } else if (TxServiceErrorUtil.ONLINE_ACTIVITY_CLOSE == code) {
            mIvOnlineOver.setVisibility(View.GONE);
            mLlOnlineOpen.setVisibility(View.GONE);
            closeOnlineHeartBeatObservable();
            TxToastUtils.showCenterToast(msg);
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }


    /**
     * A null or empty list loads the four default rule strings; otherwise the given lines are
     * copied. Every call in this class passes null.
     */
    private void setOnlineRuleData(List<String> data) {
        // Cleared first, so repeated calls replace the rules instead of piling them up.
        mOnlineRuleData.clear();
        if (data == null || data.isEmpty()) {
            mOnlineRuleData.add(TxUiUtils.getString(R.string.online_time_redpacket_content1));
            mOnlineRuleData.add(TxUiUtils.getString(R.string.online_time_redpacket_content2));
            mOnlineRuleData.add(TxUiUtils.getString(R.string.online_time_redpacket_content3));
            mOnlineRuleData.add(TxUiUtils.getString(R.string.online_time_redpacket_content4));
            return;
        }
        mOnlineRuleData.addAll(data);
    }
}
