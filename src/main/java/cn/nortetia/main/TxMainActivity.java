package cn.nortetia.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.user.TxChatEvaluateActivity;
import cn.nortetia.main.activity.user.TxTaskRewardActivity;
import cn.nortetia.main.activity.user.TxVideoOnDemandActivity;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.view.TxMatchRabLayout;
import cn.nortetia.main.dialog.home.TxHangingOrderDialog;
import cn.nortetia.main.event.TxTaskRewardEvent;
import cn.nortetia.main.event.TxVideoOnDemandEvent;
import cn.nortetia.main.fragment.home.TxHomeFragment;
import cn.nortetia.main.fragment.home.TxHomeVideoFragment;
import cn.nortetia.main.fragment.main.TxMainCommunityFragment;
import cn.nortetia.main.fragment.main.TxMainFirstFragment;
import cn.nortetia.main.fragment.main.TxMainMessageFragment;
import cn.nortetia.main.fragment.main.TxMainMineFragment;

import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.MessageIMEvent;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.TxHomeTabLayout;
import com.hn.library.view.group.TxMoveLinerLayout;
import com.hn.library.view.viewpager.TxNoScrollViewPager;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.dialog.TxRechargeFirstDialog;
import com.lanbefen.model.TxRechargeFirstModel;
import com.seldarel.bean.TxCallImMatchBean;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxEventBusStartActivityBean;
import com.seldarel.model.user.TxUserHangingDetailModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、社区、视频、消息、我的 五个tab
 */
public class TxMainActivity extends BaseActivity implements BaseRequestStateListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_COMMUNITY = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MINE = 4;

    TxHomeTabLayout mTabHome;
    TxHomeTabLayout mTabCommunity;
    TxHomeTabLayout mTabVideo;
    TxHomeTabLayout mTabMsg;
    TxHomeTabLayout mTabMine;
    TxNoScrollViewPager mViewPager;
    TxMatchRabLayout mMatchRabLayout;
    TextView mTvFreeChatGift;
    RelativeLayout mRlMsgNotice;
    TextView mTvNickName;
    FrescoImageView mIvImg;
    TextView mTvHangingOrder;
    TxMoveLinerLayout mRlHanging;
    TextView mTvHangingDetail;
    LinearLayout llRecharge;
    ImageView ivFirstRecharge;

    private final List<BaseLayFragment> mFragments = new ArrayList<>();
    private final List<TxTabCateBean> mTitles = new ArrayList<>();
    private TxHomeTabLayout[] mTabs;
    private TxUserBiz mUserBiz;
    /**
     * 顶部新消息提示条对应的用户
     */
    private TxChatFriendMsgBean mNoticeUser;
    private long mExitTime;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_main;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The IM listener service logs in to IM and keeps receiving for the logged-in user.
        TxImListenerService.startService(this);
        mTabs = new TxHomeTabLayout[]{mTabHome, mTabCommunity, mTabVideo, mTabMsg, mTabMine};
        mFragments.add(new TxMainFirstFragment());
        mFragments.add(new TxMainCommunityFragment());
        mFragments.add(TxHomeVideoFragment.getInstance());
        mFragments.add(new TxMainMessageFragment());
        mFragments.add(new TxMainMineFragment());
        int[] names = {R.string.main_home, R.string.main_community, R.string.main_video, R.string.main_msg, R.string.main_mine};
        for (int i = 0; i < mFragments.size(); i++) {
            mTitles.add(new TxTabCateBean(String.valueOf(i), getString(names[i])));
        }
        mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // 所有tab常驻，切换时不重建
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        changeTab(TAB_HOME);

        mMatchRabLayout.init(this);
        mRlMsgNotice.setVisibility(View.GONE);
        mTvFreeChatGift.setVisibility(View.GONE);
        llRecharge.setVisibility(TxUserControl.getInstance().canHaveFirstRecharge() ? View.VISIBLE : View.GONE);

        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);
        // 挂单只对女用户开放
        mRlHanging.setVisibility("female".equals(TxUserControl.getInstance().getUserGender()) ? View.VISIBLE : View.GONE);
        mRlHanging.setOnClickListener(v -> {
            if (showCanClickTouch()) {
                mUserBiz.getHangingDetail();
            }
        });
    }

    @Override
    public void getInitData() {
        TxUserControl.getInstance().getNoReadMessage(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setMsgUnread();
        // 回到主页时我的页重新取数据（如改过昵称）：当前就是我的页则立即取，否则切过去时取
        BaseLayFragment mine = mFragments.get(TAB_MINE);
        mine.isDataInitiated = false;
        if (mViewPager.getCurrentItem() == TAB_MINE) {
            mine.setUserVisibleHint(true);
        }
    }

    /**
     * 切换到指定tab
     */
    public void changeTab(int index) {
        if (mViewPager == null || index < 0 || index >= mFragments.size()) {
            return;
        }
        mViewPager.setCurrentItem(index, false);
        setTabSelected(index);
    }

    private void setTabSelected(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
    }

    private void setMsgUnread() {
        if (mTabMsg != null) {
            mTabMsg.setUnreadNum(TxUserControl.getInstance().getUnReadTotalNum());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTabHome:
                changeTab(TAB_HOME);
                break;
            case R.id.mTabCommunity:
                changeTab(TAB_COMMUNITY);
                break;
            case R.id.mTabVideo:
                changeTab(TAB_VIDEO);
                break;
            case R.id.mTabMsg:
                changeTab(TAB_MSG);
                break;
            case R.id.mTabMine:
                changeTab(TAB_MINE);
                break;
            case R.id.mRlMsgNotice:
                mRlMsgNotice.setVisibility(View.GONE);
                if (mNoticeUser != null) {
                    TxMessageChatActivity.luncher(this, mNoticeUser);
                    mNoticeUser = null;
                }
                break;
            case R.id.llRecharge:
                TxRechargeBiz.getFirstRechargeList(new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        showDoing("", true, null);
                    }

                    @Override
                    public void requestSuccess(String tag, String msg, Object data) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxRechargeFirstDialog.newInstance((TxRechargeFirstModel.DBean) data)
                                .setOnRechargeListener(has -> {
                                    TxUserControl.getInstance().setFirstRecharge();
                                    llRecharge.setVisibility(View.GONE);
                                })
                                .show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void requestFail(String tag, int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
        }
    }

    /**
     * 其它页面要求切换主页tab：0首页 1社区 2消息 3我的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(TxEventBusBean event) {
        if (event == null || event.getType() == null || isFinishing()) {
            return;
        }
        String type = event.getType();
        if (TxConstants.EventBus.MainActivity_SwitchPage.equals(type)) {
            switch (event.getPos()) {
                case 0:
                    changeTab(TAB_HOME);
                    if ("HomeNearFragment".equals(event.getObj()) && mFragments.get(TAB_HOME).isAdded()) {
                        for (Fragment f : mFragments.get(TAB_HOME).getChildFragmentManager().getFragments()) {
                            if (f instanceof TxHomeFragment) {
                                ((TxHomeFragment) f).setCurrentNear();
                            }
                        }
                    }
                    break;
                case 1:
                    changeTab(TAB_COMMUNITY);
                    break;
                case 2:
                    changeTab(TAB_MSG);
                    break;
                case 3:
                    changeTab(TAB_MINE);
                    break;
            }
        } else if (TxConstants.EventBus.LoginFailure.equals(type)) {
            TxAppManager.getInstance().finishOthersActivity(TxMainActivity.class);
            openActivity(TxLoginActivity.class);
            finish();
        } else if ("user_chat_evaluate".equals(type) && event.getObj() instanceof TxCallUserEnterBean) {
            TxChatEvaluateActivity.launch(this, (TxCallUserEnterBean) event.getObj());
        } else if ("auto_get_award_task_popup".equals(type) && event.getObj() instanceof TxTaskRewardEvent) {
            TxTaskRewardActivity.launch(this, ((TxTaskRewardEvent) event.getObj()).getData());
        } else if ("chat_msg_notify_cancel".equals(type)) {
            mRlMsgNotice.setVisibility(View.GONE);
            mNoticeUser = null;
        }
        setMsgUnread();
    }

    /**
     * IM 推来的需要打开页面的信号：来电、视频上播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartActivityEvent(TxEventBusStartActivityBean event) {
        if (event == null || event.getType() == null || isFinishing()) {
            return;
        }
        switch (event.getType()) {
            case "video_sender":
            case "user_video_matching":
            case "voice_sender":
            case "user_voice_matching":
            case "rob_chat_matching":
                if (!(event.getObj() instanceof TxCallImMatchBean)) {
                    return;
                }
                TxCallUserEnterBean bean = ((TxCallImMatchBean) event.getObj()).getData();
                if (bean == null) {
                    return;
                }
                if (event.getType().startsWith("voice") || event.getType().startsWith("user_voice") || "voice".equals(bean.getCategory())) {
                    TxCallVoiceActivity.luncher(this, bean, true);
                } else {
                    TxCallVideoActivity.luncher(this, bean, true);
                }
                break;
            case "video_popup":
                if (event.getObj() instanceof TxVideoOnDemandEvent) {
                    TxVideoOnDemandActivity.launch(this, ((TxVideoOnDemandEvent) event.getObj()).getData());
                }
                break;
        }
    }

    /**
     * 收到私信：主页在前台且不在消息页时顶部提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPrivateMsg(MessageIMEvent event) {
        if (event == null || event.getData() == null || isFinishing()) {
            return;
        }
        IMMessageImpl.UserBean from = event.getData().getFromUser();
        if (!"private".equals(event.getData().getSessionType()) || from == null
                || TxUserControl.getInstance().isMe(from.getUser_id())) {
            return;
        }
        TxUserControl.getInstance().setUnReadTotalNumChange(1);
        setMsgUnread();
        if (!mActivityOnResume || mViewPager.getCurrentItem() == TAB_MSG) {
            return;
        }
        mNoticeUser = new TxChatFriendMsgBean(from.getUser_id(), from.getUser_avatar(), from.getUser_nickname(), false);
        mTvNickName.setText(from.getUser_nickname());
        mIvImg.setImageURI(from.getUser_avatar());
        mRlMsgNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String api, String msg, Object data) {
        if (isFinishing() || mUserBiz == null) {
            return;
        }
        done();
        if (mUserBiz.UserHangingDetail.equals(api)) {
            TxUserHangingDetailModel model = (TxUserHangingDetailModel) data;
            if (model.getD() == null) {
                return;
            }
            TxHangingOrderDialog.newInstance(model.getD()).setHangingListener(new TxHangingOrderDialog.HangingListener() {
                @Override
                public void startHanging() {
                    mUserBiz.startHangingOrder();
                }

                @Override
                public void stopHanging() {
                    mUserBiz.stopHangingOrder();
                }
            }).show(getSupportFragmentManager(), "");
        } else if (mUserBiz.UserStartHanging.equals(api)) {
            setHanging(true);
        } else if (mUserBiz.UserStopHanging.equals(api)) {
            setHanging(false);
        }
    }

    private void setHanging(boolean hanging) {
        mTvHangingOrder.setText(hanging ? R.string.hanging_order_ing : R.string.hanging_order);
        mTvHangingDetail.setVisibility(hanging ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFail(String api, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        done();
        TxEventBusOrErrorUtil.getInstance().showErrorDialog(this, code, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次返回键退到桌面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                TxToastUtils.showCenterToast(R.string.press_again_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mMatchRabLayout != null) {
            mMatchRabLayout.removeObserver();
        }
        super.onDestroy();
    }
}
