/*
 * Runs a one-to-one chat screen. It reads the friend's TxChatFriendMsgBean from its arguments and
 * embeds a ChatUserFragment, answering that fragment's ChatController callbacks. Outgoing messages
 * are built with MessageBuilder, added to the list at once, uploaded through ChatUpLoadControl
 * when they carry media, posted to the server send endpoint and then relayed over Tencent IM.
 * Replies from the TxMessageBiz, TxHomeBiz and TxUserBiz instances come back into requestSuccess
 * and requestFail, which branch on the request tag. EventBus subscribers feed incoming IM
 * messages, typing, read, withdraw and intimacy events into the same chatLog list. initView must
 * run before onViewCreated, because onViewCreated's requests use the biz objects created there.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.community.TxCommunityDetailActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxIntimacyDeatailActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.message.TxMessageChatSettingActivity;
import cn.nortetia.main.activity.setting.TxEditWxActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxPrivateSettingActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxReportUserActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeGiftActivity;
import cn.nortetia.main.biz.TxHomeBiz;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.biz.TxMessageBiz;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.TxOpenNotificationDialog;
import cn.nortetia.main.dialog.message.TxMessageReplayRedpacketDialog;
import cn.nortetia.main.dialog.message.TxMessageSayHiListDialog;
import cn.nortetia.main.dialog.message.TxMessageSendGetMoreCoinDialog;
import cn.nortetia.main.dialog.message.TxWxIntimacyDialog;
import cn.nortetia.main.dialog.message.TxWxNoEditDialog;
import cn.nortetia.main.dialog.message.TxWxOpenVipDialog;
import cn.nortetia.main.dialog.message.TxWxShowDialog;
import cn.nortetia.main.dialog.userhome.TxCallIntimacyNotEnoughDialog;
import cn.nortetia.main.dialog.userhome.TxUserHomeCallDialog;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.model.TxAllPeopleTaskModel;
import cn.nortetia.main.model.TxMessageCommunityModel;
import cn.nortetia.main.turnTable.dialog.TxTurnTableDialog;
import cn.nortetia.main.utils.TxVipDialogUtil;
import cn.nortetia.main.utils.message.ChatSendMessageUtil;
import cn.nortetia.main.widget.accostanim.TxAccostAnimBean;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;
import cn.nortetia.main.widget.accostanim.TxAccostAnimManager;

import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.google.gson.Gson;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommHintIconDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.imtencent.TxImInit;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.picker.photo_picker.TxPhotoUtils;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.encryption.EncryptUtils;
import com.hn.library.utils.notify.TxNotificationUtil;
import com.hn.library.utils.notify.TxNotifyUtil;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.group.TxRelativeLayout;
import com.hn.library.view.group.TxShadowRelativeLayout;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.hn.library.view.text.TxSkinTextView;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnDateModel;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatController;
import com.calnotix.chatui.ChatUpLoadControl;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.bean.enity.MessageBuilder;
import com.calnotix.chatui.bean.enity.MessageIMEvent;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.bean.enity.MessageInputEnity;
import com.calnotix.chatui.ui.fragment.ChatUserFragment;
import com.calnotix.chatui.util.ChatUiUtils;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeFirstDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.lanbefen.model.TxRechargeFirstModel;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxIntimacyUpgradleEvent;
import com.seldarel.event.TxMessagePayChangeEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.event.TxSendMsgSuccessEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxActivityOpenModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.call.TxCallUserMessageModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.message.TxMessageChatHistoryModel;
import com.seldarel.model.message.TxMessageChatSettingModel;
import com.seldarel.model.message.TxMessageQuickModel;
import com.seldarel.model.message.TxMessageSendModel;
import com.seldarel.model.message.TxMessageUserCardModel;
import com.seldarel.model.message.TxUnreadLastModel;
import com.seldarel.model.user.TxLookWeChatModel;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.util.TxErrorDialogUtil;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseRequestStateListener so that all three biz objects created in initView report to
 * requesting, requestSuccess and requestFail below. Each reply is told apart by its tag string.
 */
public class TxMessageChatUserFragment extends TxMessageChatBaseFragment implements BaseRequestStateListener {
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mFescoIvFrom)
    FrescoImageView mFescoIvFrom;
    @BindView(R.id.mFescoIvMine)
    FrescoImageView mFescoIvMine;
    @BindView(R.id.mTvUnReadNum)
    TextView mTvUnReadNum;
    @BindView(R.id.mTvTitleName)
    TxSkinTextView mTvTitleName;
    @BindView(R.id.mRlntimacyUpGradle)
    TxRelativeLayout mRlntimacyUpGradle;
    @BindView(R.id.gradeDetail)
    LinearLayout gradeDetail;
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mTvIntimacyNumber)
    TextView mTvIntimacyNumber;
    @BindView(R.id.mRlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.mRlAllTask)
    TxShadowRelativeLayout mRlAllTask;
    @BindView(R.id.mTvTaskTitle)
    TextView mTvTaskTitle;
    @BindView(R.id.mTvTaskContent)
    TextView mTvTaskContent;
    @BindView(R.id.mTvGetButton)
    TextView mTvGetButton;
    @BindView(R.id.mTvNowInput)
    TxSkinTextView mTvNowInput;
    /**
     * The embedded chat UI. Its chatLog() list is the one message list that every method here
     * reads and changes in place, and each change is followed by a call on its chatLogAdapter() so
     * the rows redraw.
     */
    private ChatUserFragment mChatUserFragment;
    private TxMessageBiz mMessageBiz;
    private TxHomeBiz mHomeBiz;
    private TxUserBiz mUserBiz;
    private TxChatFriendMsgBean mFromUser;
    /**
     * Set when the settings screen is opened from the more button, so that onResume fetches the
     * chat settings again once and then clears the flag.
     */
    private boolean mSettingChange = false;
    private Gson mGson;
    /**
     * Mode of the latest history request. The "MessageChatHistory" branch reads it to decide
     * whether to clear the list before filling it. newMessageReceive reads it to decide whether to
     * apply the duplicate check on mRepeatId.
     */
    private boolean isLoadMore = false;
    /**
     * Paging cursor passed to getChatMessageHistory. "0" asks for the newest page. It is then set
     * to the id of the last history row that is not "-1", and after a send or a receive it is set
     * to the id of the first item in chatLog.
     */
    private String mLastMsgId = "0";
    private TxGiftDialog mGiftDialog;
    /**
     * Starts true and turns false once loaded history holds a text, media, greeting or call-invite
     * message sent by the current user. After that, the quick-reply list is neither fetched nor
     * read from the cache.
     */
    private boolean showFastQuickMessage = true;
    private TxMessageChatSettingModel.DBean mSettingBean;
    /**
     * Hawk key for the time the task banner was last closed. initView fills it from a format
     * string and the current user id, so each account keeps its own key.
     */
    public static String Have_Set_Day_Task_Hint_Msg = "";

    /**
     * Intimacy value, as a string, from the latest upgrade event about this friend. It is compared
     * with the WeChat threshold and shown in the title.
     */
    private String upDateIntimacyNum = "0.0";
    /**
     * Set once a history page returns fewer than 30 rows. From then on, loadChatLog only ends the
     * pull-to-refresh and sends no more history requests.
     */
    private boolean mIsOverData = false;
    private V2TIMConversationManager mTIMConversation;
    private TxNotifyUtil mNotifyUtil;

    // 亲密度提示
    private TransformersTip mIntimacyPop;
    /**
     * Queues the accost animations played in mRlAccostAnim. It is created once in onViewCreated,
     * and onDestroy clears it and sets it to null.
     */
    private TxAccostAnimManager mGiftRoomManager;

    /**
     * Stores the friend bean under the key "bean", which is the key initIntentData reads back.
     * Callers must create the fragment this way so that the argument exists.
     */
    public static TxMessageChatUserFragment getInstance(TxChatFriendMsgBean fromUserBean) {
        TxMessageChatUserFragment fragment = new TxMessageChatUserFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", fromUserBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_chat_user;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity.addRelateStatusBar(mViewTop);
        mMessageBiz = new TxMessageBiz(mActivity);
        mMessageBiz.setListener(this);
        mHomeBiz = new TxHomeBiz(mActivity);
        mHomeBiz.setLoginListener(this);
        mUserBiz = new TxUserBiz(mActivity);
        mUserBiz.setListener(this);
        // Adding the user id to the key keeps one banner-closed time per account in the shared
        // Hawk store.
        Have_Set_Day_Task_Hint_Msg = String.format(TxUiUtils.getString(R.string.chat_task_guide_close), TxUserControl.getInstance().getUserId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntentData();
        initChatFragment();
        initListener();
        ChatUiUtils.saveKeyboardHeight(mActivity);

        // The blurred background uses the friend's avatar when it is set, and falls back to the
        // current user's avatar otherwise.
        if (mFromUser != null && !TextUtils.isEmpty(mFromUser.getFriendHead())) {
            FrescoConfig.getBlurBigImageController(mIvImg, mFromUser.getFriendHead(), 12);
        } else {
            FrescoConfig.getBlurBigImageController(mIvImg, TxUserControl.getInstance().getUserAvatar(), 12);
        }

        getSettingData();

        // The task is fetched when no close time is stored, or when getDiffDay between now and the
        // stored time is above 1. For example, a diff of 2 deletes the stale key and fetches the
        // task, while a diff of 0 or 1 keeps the banner hidden.
        if (!Hawk.contains(Have_Set_Day_Task_Hint_Msg) || TxDateUtils.getDiffDay(TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"), Hawk.get(Have_Set_Day_Task_Hint_Msg, "")) > 1) {
            if (Hawk.contains(Have_Set_Day_Task_Hint_Msg)) {
                Hawk.delete(Have_Set_Day_Task_Hint_Msg);
            }
            mHomeBiz.getAllPeopleTask();
        }
        if (mGiftRoomManager == null) {
            mGiftRoomManager = new TxAccostAnimManager(mRlAccostAnim, mActivity);
        }
    }

    @Override
    protected void initData() {
        mFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivityBannerData();
                }
            }
        }, 300);
    }

    /**
     * 获取活动banner数据，缓存5分钟
     */
    private void getActivityBannerData() {
        // Uses the cached banner when both keys exist and the age from getDiff is 300 or less (the
        // five-minute window). Any older value, or a missing key, goes to the network.
        if (Hawk.contains("CHAT_ACTIVITY_TIME") && Hawk.contains("CHAT_ACTIVITY_DATA")
                && TxDateUtils.getDiff(TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"), Hawk.get("CHAT_ACTIVITY_TIME", "")) <= 300) {
            // If the time key exists but the cached bean is null, the data key is deleted and
            // initData is run again. That schedules another pass 300 ms later, which then finds
            // the data key missing and fetches from the network.
            if (Hawk.get("CHAT_ACTIVITY_DATA") != null) {
                TxActivityOpenModel.DBean activityBean = Hawk.get("CHAT_ACTIVITY_DATA");
                if (mChatUserFragment != null) {
                    mChatUserFragment.setBannerData(activityBean.getList(), true);
                }
            } else {
                Hawk.delete("CHAT_ACTIVITY_DATA");
                initData();
            }
        } else {
            // A fresh result is cached, with its time, only when its list has at least one entry.
            // An empty list or a failed request hides the banner and caches nothing, so the next
            // screen asks again.
            TxTurnBiz.getActivityOpenStatus(new BaseRequestStateListener() {
                @Override
                public void requestSuccess(String tag, String msg, Object data) {
                    // The callback can arrive after the fragment is detached. getActivity() is
                    // null then, and the reply is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    TxActivityOpenModel.DBean activityBean = (TxActivityOpenModel.DBean) data;
                    if (activityBean.getList() != null && activityBean.getList().size() >= 1) {
                        Hawk.put("CHAT_ACTIVITY_TIME", TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
                        Hawk.put("CHAT_ACTIVITY_DATA", activityBean);
                        if (mChatUserFragment != null) {
                            mChatUserFragment.setBannerData(activityBean.getList(), true);
                        }
                    } else if (mChatUserFragment != null) {
                        mChatUserFragment.setBannerData(null, false);
                    }
                }

                @Override
                public void requestFail(String tag, int code, String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (mChatUserFragment != null) {
                        mChatUserFragment.setBannerData(null, false);
                    }
                }

                @Override
                public void requesting() {

                }
            });
        }
    }

    /**
     * Places the animation in the middle of the layout: x = (HWidth - imageWidth) / 2, and y uses
     * the image width for the height as well. For example, a width of 1080 and an image width of
     * 200 give x = 440, and a height of 600 gives y = 200.
     */
    public void showAccostAnim(String content) {
        mGiftRoomManager.addGiftMsg(new TxAccostAnimBean(content, (mRlAccostAnim.getHWidth() - mRlAccostAnim.getImageWidth()) / 2, (mRlAccostAnim.getHHeight() - mRlAccostAnim.getImageWidth()) / 2, (mRlAccostAnim.getHWidth() - mRlAccostAnim.getImageWidth()) / 2, 80));
    }

    /**
     * 获取聊天设置
     */
    private void getSettingData() {
        if (mFromUser != null) {
            mMessageBiz.getChatSetting(mFromUser.getFriendUid());
        }
    }

    /**
     * The reply comes back under the tag "MessageUnreadLast" and is handed to showNextUnreadLast.
     */
    private void getLastUnreadMsg() {
        mMessageBiz.getLastUnreadMsg();
    }

    private void initIntentData() {
        // An empty IM login user means the Tencent SDK session is gone, so a login from the cached
        // account is started before any IM send is tried.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }
        // The unread badge counts all conversations, so it can be shown before the friend is
        // known.
        setUnReadNum();
        mFromUser = getArguments().getParcelable("bean");
        if (mFromUser == null) {
            getActivity().finish();
            return;
        }
        // Per-friend Hawk key for the once-a-day recent-posts request made for male users in the
        // history branch.
        mChat_community_time = String.format(TxUiUtils.getString(R.string.chat_community), mFromUser.getFriendUid());
        String friendName = RemarkManager.getInstance().getRemark(mFromUser.getFriendUid());
        // A local remark for the friend takes priority over the friend's own nickname. onResume
        // may later replace the title with the server's remark.
        mTvTitleName.setText(TextUtils.isEmpty(friendName) ? mFromUser.getFriendName() : friendName);
        // Marks this friend as the open private chat. onDestroy resets the value to an empty
        // string.
        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", mFromUser.getFriendUid());
        EventBus.getDefault().post(new TxEventBusBean(0, "chat_msg_notify_cancel", mFromUser));
        mTIMConversation = V2TIMManager.getConversationManager();
        mTIMConversation.getConversation(mFromUser.getFriendUid(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {

            }

            @Override
            public void onError(int i, String s) {
            }
        });
        // Integer.parseInt throws for an id that is not a number. The catch turns clearing the
        // notification into a best-effort step that cannot stop the screen from opening.
        try {
            if (!TextUtils.isEmpty(mFromUser.getFriendUid())) {
                //消除通知栏消息
                mNotifyUtil = new TxNotifyUtil(mActivity, TxConstants.IntegerNum.IM_Notify_Channel_Id);
                mNotifyUtil.clear(Integer.parseInt(mFromUser.getFriendUid()));
            }
        } catch (Exception e) {
        }
        // The bean's getIsSendGift value decides what opens at once: "Y" opens the gift dialog,
        // "A" starts the call flow with its selection dialog, and any other value opens nothing.
        if ("Y".equals(mFromUser.getIsSendGift())) {
            showGiftDialog();
        } else if ("A".equals(mFromUser.getIsSendGift())) {
            callUser(true, true);
        }
        if (mFromUser.getMsgUnRead() > 0) {
            // Sequence "-1" is the read-all marker; otherNowInputMsg treats the same value as
            // "mark every message read".
            sendHaveReadAllMessage();
        }
    }

    /**
     * Creates the embedded chat UI and wires every controller callback to this fragment. The uid
     * argument is "0" when no friend bean was given.
     */
    private void initChatFragment() {
        mChatUserFragment = new ChatUserFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog", false);
        bundle.putString("uid", mFromUser == null ? "0" : mFromUser.getFriendUid());
        mChatUserFragment.setArguments(bundle);
        mChatUserFragment.setChatController(new ChatController() {
            @Override
            public void loadChatLog(boolean loadMore) {
                // Once the end of history is reached, a pull only ends the refresh indicator.
                if (mIsOverData) {
                    if (mChatUserFragment != null) {
                        mChatUserFragment.setRefreshComplete();
                    }
                    return;
                }
                isLoadMore = loadMore;
                // A load-more request with fewer than 25 items in the list is ended without a
                // request. For example, a first page of 20 messages cannot have older pages, so
                // pulling up only stops the spinner.
                if (loadMore && mChatUserFragment.chatLog().size() < 25) {
                    if (mChatUserFragment != null) {
                        mChatUserFragment.setRefreshComplete();
                    }
                } else {
                    mMessageBiz.getChatMessageHistory(mFromUser.getFriendUid(), mLastMsgId, loadMore);
                }
            }

            @Override
            public void onFamilyJoinOrDetail(String familyId, boolean needJoin, int position) {
                if (mActivity == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (needJoin) {
                    if (position >= mChatUserFragment.chatLog().size() || position < 0) {
                        return;
                    }
                    mActivity.showDoing("", true, null);
                    // The same family id and room name go to the join request. On success, a toast
                    // names the family and its detail page opens; on failure, the shared error
                    // dialog shows the code.
                    TxUserControl.getInstance().applyJoinFamily(familyId, mChatUserFragment.chatLog().get(position).getImMessage().getRoom_name(), position, false, new BaseRequestStateListener() {
                        @Override
                        public void requestSuccess(String tag, String msg, Object data) {
                            if (mActivity == null || getActivity() == null) {
                                return;
                            }
                            mActivity.done();
                            TxFamilyJoinModel familyJoinModel = (TxFamilyJoinModel) data;
                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), familyJoinModel.getD().getFamily_name()));
                            TxFamilyDetailActivity.Companion.luncher(mActivity, familyId);
                        }

                        @Override
                        public void requestFail(String tag, int code, String msg) {
                            if (mActivity == null || getActivity() == null) {
                                return;
                            }
                            mActivity.done();
                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(mActivity, code, msg);
                        }

                        @Override
                        public void requesting() {

                        }
                    });
                } else {
                    TxFamilyDetailActivity.Companion.luncher(getActivity(), familyId);
                }
            }

            @Override
            public void sendAnchorInvite(int position, boolean isRefuse, boolean isInvite) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (isInvite) {
                    //邀请次数已用完
                    if (mSettingBean != null && mSettingBean.getInvite_called_count() >= mSettingBean.getInvite_call_frequency()) {
                        return;
                    }
                    mActivity.showDoing("", true, null);
                    TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            inviteUserCall(true);
                        }

                        @Override
                        public void onDenied(String deniedMsg) {
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedMsg);
                        }

                        @Override
                        public void rationale(boolean isNotPermission) {
                        }
                    }).checkPermission(mActivity, Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
                } else if (isRefuse) {
                    mMessageBiz.inviteToCallOperation(mChatUserFragment.chatLog().get(position).getMsgSqe(), "R", mFromUser.getFriendUid(), position);
                } else {
                    mMessageBiz.inviteToCallOperation(mChatUserFragment.chatLog().get(position).getMsgSqe(), "Y", mFromUser.getFriendUid(), position);
                }
            }

            @Override
            public void sendAirDrop() {

            }

            @Override
            public void robAirDrop(IMMessageImpl message, int position, boolean needCP) {

            }

            @Override
            public void openRedPacket(IMMessageImpl message, int position) {

            }

            @Override
            public void showRedpacketDetail(IMMessageImpl message, int position) {

            }

            @Override
            public void sendFamilyNotice() {

            }

            @Override
            public void sendRedpacket() {

            }

            @Override
            public void onInputChange() {
                sendOtherMessageIm(new MessageInputEnity(new MessageInputEnity.DataBean(TxUserControl.getInstance().getUserId())));
            }

            @Override
            public void onShowGiftDialog() {
                showGiftDialog();
            }

            @Override
            public IMessage onSendTextMsg(Editable vEditText, boolean showIntimacy) {
                return null;
            }

            @Override
            public IMessage onSendTextMsg(String preSendMessage, boolean showIntimacy) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createTextMessage(mFromUser.getFriendUid(), "private", preSendMessage);
                setSendMessageUser(message);

                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                clientSendMsg(messageInfo, false, true);
                return null;
            }

            @Override
            public IMessage onSendEmotionMsg(String emotion, String messageType, boolean isMs) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createEmotionMessage(mFromUser.getFriendUid(), "private", emotion);
                setSendMessageUser(message);
                MessageInfo messageInfo = new MessageInfo(message);
                messageInfo.getImMessage().getFile().setFileUrl(emotion);
                mChatUserFragment.addItemMsgUI(messageInfo);
                clientSendMsg(messageInfo, false, true);
                return null;
            }

            @Override
            public IMessage onSendImgMsg(String imgPath, boolean showIntimacy) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createImageMessage(mFromUser.getFriendUid(), "private", imgPath);
                setSendMessageUser(message);
                MessageInfo messageInfo = new MessageInfo(message);
                if (mActivity == null || mChatUserFragment == null) {
                    return null;
                }
                mChatUserFragment.addItemMsgUI(messageInfo);
                //上传图片
                if (messageInfo != null && messageInfo.getImMessage() != null && messageInfo.getImMessage().getFile() != null) {
                    messageInfo.getImMessage().getFile().setFilePath(imgPath);
                }
                ChatUpLoadControl.getTenSign(imgPath, ChatUpLoadControl.UploadImage, upStutaListener(messageInfo));
                return messageInfo;
            }

            @Override
            public IMessage onSendVideoMsg(String videoPath, String videoImgPath, boolean showIntimacy) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createVideoMessage(mFromUser.getFriendUid(), "private", videoPath);
                setSendMessageUser(message);
                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                if (TextUtils.isEmpty(videoImgPath)) {
                    messageInfo.getImMessage().getFile().setVideoCoverUrl(TxUserControl.getInstance().getUserAvatar());
                    //上传视频
                    ChatUpLoadControl.getTenSign(videoPath, ChatUpLoadControl.UploadVideo, upStutaListener(messageInfo));
                } else {
                    //上传图片
                    ChatUpLoadControl.getTenSign(videoImgPath, ChatUpLoadControl.UploadImage, upStutaListener(messageInfo));
                }
                return messageInfo;
            }

            @Override
            public IMessage onSendVoiceMsg(long time, String audioPath) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                // Voice length is capped at 60. For example, a 75-second recording is sent with a
                // duration of 60.
                if (time > 60) {
                    time = 60;
                }
                IMMessageImpl message = MessageBuilder.createAudioMessage(mFromUser.getFriendUid(), "private", audioPath, time);
                setSendMessageUser(message);
                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                //上传音频
                ChatUpLoadControl.getTenSign(audioPath, ChatUpLoadControl.UploadVoice, upStutaListener(messageInfo));
                return messageInfo;
            }

            @Override
            public void onDeleteMsg(int position) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                if (mChatUserFragment == null || mMessageBiz == null || mActivity == null || position >= mChatUserFragment.chatLog().size() || position < 0) {
                    return;
                }
                if (0 == mChatUserFragment.chatLog().get(position).getMsgSqe()) {
                    mChatUserFragment.deleteMessageHistory(position);
                } else {
                    mMessageBiz.deleteSingleMessage(mChatUserFragment.chatLog().get(position).getMsgSqe(), position);
                }
            }

            @Override
            public void onRevokeMsg(int position, String chatMsg) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                if (mActivity == null || mChatUserFragment == null || position >= mChatUserFragment.chatLog().size() || position < 0) {
                    return;
                }
                // The MessageInfo object is captured now and later removed by identity, not by
                // position, because new messages may move the rows while the request is pending.
                MessageInfo messageInfo = (MessageInfo) mChatUserFragment.chatLog().get(position);
                mMessageBiz.setRevokeMsg(mFromUser.getFriendUid(), messageInfo.getMsgSqe(), new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.showDoing("", true, null);
                        }
                    }

                    @Override
                    public void requestSuccess(String tag, String msg, Object data) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.done();
                            mChatUserFragment.chatLog().remove(messageInfo);
                            mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void requestFail(String tag, int code, String msg) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.done();
                            TxToastUtils.showCenterToast(msg);
                        }
                    }
                });
            }

            @Override
            public void resendMsg(int position) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                if (position > mChatUserFragment.chatLog().size() - 1 || position < 0) {
                    TxWriteLogSDCard.writeLog("TxMessageChatUserFragment消息重发", "position-->" + position + ",size-->" + mChatUserFragment.chatLog().size());
                    return;
                }
                MessageInfo messageInfo = (MessageInfo) mChatUserFragment.chatLog().get(position);
                if (messageInfo == null || messageInfo.getImMessage() == null) {
                    return;
                }
                if ("sending".equals(messageInfo.getImMessage().getMsgType())) {
                    return;
                }
                if ("R".equals(messageInfo.getImMessage().getUser_chat_forbid_flg())) {
                    TxToastUtils.showCenterToast(getString(R.string.message_violation));
                    return;
                }
                // Removing the row and adding it again through addItemMsgUI places the resent
                // message after newer ones. notifyItemRangeChanged refreshes the rows that moved
                // up by one.
                mChatUserFragment.chatLog().remove(position);
                mChatUserFragment.chatLogAdapter().notifyItemRemoved(position);
                mChatUserFragment.chatLogAdapter().notifyItemRangeChanged(position, mChatUserFragment.chatLog().size() - position);
                mChatUserFragment.addItemMsgUI(messageInfo);
                //发送中
                messageInfo.getImMessage().setStatus("sending");
                if (mChatUserFragment != null) {
                    mChatUserFragment.chatLogAdapter().notifyItemChanged(position);
                }
                if ("video".equals(messageInfo.getImMessage().getMsgType())) {
                    if (!TextUtils.isEmpty(messageInfo.getFileUrl()) && !TextUtils.isEmpty(messageInfo.getImMessage().getFile().getVideoCoverUrl())) {
                        clientSendMsg(messageInfo, true, true);
                    } else {
                        // A video with no uploaded URL or cover gets a new cover. A frame is taken
                        // from the local video and saved as a PNG named with today's date plus the
                        // MD5 of a random value. That image is uploaded, and the listener then
                        // chains the video upload.
                        String imgName = TxDateUtils.getCurrentDate("yyyyMMdd").toUpperCase()
                                + EncryptUtils.encryptMD5ToString(TxUtils.createRandom(false, 5)) + ".png";
                        File file = TxPhotoUtils.bitmapToFile(requireContext(), TxPhotoUtils.getVideoBg(messageInfo.getFilepath()), imgName);
                        String imgPath = "";
                        if (file != null) {
                            imgPath = file.getAbsolutePath();
                        }
                        //上传图片
                        ChatUpLoadControl.getTenSign(imgPath, ChatUpLoadControl.UploadImage, upStutaListener(messageInfo));
                    }
                } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
                    if (!TextUtils.isEmpty(messageInfo.getFileUrl())) {
                        clientSendMsg(messageInfo, true, true);
                    } else {
                        //上传图片
                        ChatUpLoadControl.getTenSign(messageInfo.getFilepath(), ChatUpLoadControl.UploadImage, upStutaListener(messageInfo));
                    }
                } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
                    if (!TextUtils.isEmpty(messageInfo.getFileUrl())) {
                        clientSendMsg(messageInfo, true, true);
                    } else {
                        //上传音频
                        ChatUpLoadControl.getTenSign(messageInfo.getFilepath(), ChatUpLoadControl.UploadVoice, upStutaListener(messageInfo));
                    }
                } else if ("word".equals(messageInfo.getImMessage().getMsgType())) {
                    clientSendMsg(messageInfo, true, true);
                } else if ("expression".equals(messageInfo.getImMessage().getMsgType())) {
                    clientSendMsg(messageInfo, true, true);
                } else if ("chat_family_invite".equals(messageInfo.getImMessage().getMsgType())) {
                    clientSendMsg(messageInfo, true, true);
                } else if ("mora".equals(messageInfo.getImMessage().getMsgType())) {
                    clientSendMsg(messageInfo,true,true);
                } else if ("dice".equals(messageInfo.getImMessage().getMsgType())) {
                    clientSendMsg(messageInfo,true,true);
                }
            }

            @Override
            public void onAvatarClick(int position) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (position >= mChatUserFragment.chatLog().size() || position < 0) {
                    return;
                }
                mChatUserFragment.hintSoftAndMoreFun();
                TxUserHomeActivity.luncher(mActivity, mChatUserFragment.chatLog().get(position).getFromUserId());
            }

            @Override
            public void sendTopicAnswer(IMMessageImpl imMessage, int answerIndex, int pos) {
                OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/sendOptions"))
                        .isMultipart(true)
                        .params("to_user_id", mFromUser.getFriendUid())
                        .params("problem", imMessage.getContent())
                        .params("content", imMessage.getTopic().get(answerIndex))
                        .params("chat_message_seq", imMessage.getMsgSeq())
                        .execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel model, String info) {
                                MessageInfo messageInfo = (MessageInfo) mChatUserFragment.chatLog().get(pos);
                                imMessage.setTopicAnswerChoose(answerIndex);
                                messageInfo.setImMessage(imMessage);
                                mChatUserFragment.chatLogAdapter().notifyItemChanged(mChatUserFragment.chatLog().indexOf(messageInfo));
                            }

                            @Override
                            public void onRequestFailure(int resultCode, String errInfo) {
                                showErrorDialog(resultCode, errInfo, 2);
                            }
                        });
            }

            @Override
            public void sendFamilyInvite() {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                IMMessageImpl message = MessageBuilder.createFamilyInviteMessage(mFromUser.getFriendUid(), "private");
                setSendMessageUser(message);
                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                clientSendMsg(messageInfo, false, true);
            }

            @Override
            public void onSayHi() {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mActivity == null || mMessageBiz == null || mFromUser == null) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                TxMessageSayHiListDialog.getInstance(mFromUser.getFriendUid()).setOnItemClickListener(new TxMessageSayHiListDialog.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String content) {
                        if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                            TxToastUtils.showCenterToast(R.string.no_network_hint);
                            return;
                        }
                        if (mChatUserFragment.getMoreCoinState()) {
                            TxToastUtils.showCenterToast(R.string.private_chat_more_coin_can_send_text_or_voice);
                            return;
                        }
                        IMMessageImpl message = MessageBuilder.createTextMessage(mFromUser.getFriendUid(), "private", content);
                        message.setMsgType("say_hi");
                        setSendMessageUser(message);

                        MessageInfo messageInfo = new MessageInfo(message);
                        mChatUserFragment.addItemMsgUI(messageInfo);
                        sendSayHiMessage(messageInfo);
                    }
                }).show(getChildFragmentManager(), "");
            }

            @Override
            public void onSendTopic() {
                if (mMessageBiz != null) {
                    mMessageBiz.sendTopicMessage(mFromUser.getFriendUid());
                }
            }

            @Override
            public void onAddSayHiMsg(String content) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/addUserSayHi"))
                            .isMultipart(true)
                            .params("say_hi_content", content)
                            .execute(new JsonCallback<BaseResponseModel>() {
                                @Override
                                public void onRequestSuccess(BaseResponseModel model, String info) {
                                    if (mActivity == null) {
                                        return;
                                    }
                                    TxToastUtils.showCenterToast(R.string.add_success);
                                }

                                @Override
                                public void onRequestFailure(int resultCode, String errInfo) {
                                    if (mActivity == null) {
                                        return;
                                    }
                                    TxToastUtils.showCenterToast(errInfo);
                                }
                            });
                }
            }

            @Override
            public IMessage onSendMoraMsg(boolean showIntimacy) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createMoraMessage(mFromUser.getFriendUid(), "private");
                setSendMessageUser(message);
                message.getFile().setFirstSend("Y");
                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                clientSendMsg(messageInfo, false, true);
                return null;
            }

            @Override
            public IMessage onSendDiceMsg(boolean showIntimacy) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl message = MessageBuilder.createDiceMessage(mFromUser.getFriendUid(), "private");
                setSendMessageUser(message);
                message.getFile().setFirstSend("Y");
                MessageInfo messageInfo = new MessageInfo(message);
                mChatUserFragment.addItemMsgUI(messageInfo);
                clientSendMsg(messageInfo, false, true);
                return null;
            }

            @Override
            public void onCallUser(boolean isVideo, boolean needBuy) {
                callUser(isVideo, needBuy);
            }

            @Override
            public void JoinFamilyGroup(IMMessageImpl messageData) {
                JoinFamilyChatGroup(messageData.getRoom_id(), messageData.getRoom_avatar(), messageData.getRoom_name());
            }

            @Override
            public void showCommunityDetail(String id) {
                TxCommunityDetailActivity.luncher(mActivity, id);
            }

            @Override
            public void showWx() {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mFromUser == null || getActivity() == null) {
                    return;
                }
                OkGo.<TxLookWeChatModel>post(TxNetConstant.setHttpUrl("/user/we_chat/check"))
                        .isMultipart(true)
                        .params("to_user_id", mFromUser.getFriendUid())
                        .execute(new JsonCallback<TxLookWeChatModel>() {
                            @Override
                            public void onRequestSuccess(TxLookWeChatModel model, String info) {
                                if (getContext() == null) {
                                    return;
                                }
                                if (model.getD() != null) {
                                    if (1 == model.getD().getCurrent_status()) {//显示拨打电话,送礼看微信
                                        TxWxIntimacyDialog.newInstance(mFromUser.getFriendHead(),
                                                model.getD().getCurrent_level(),
                                                model.getD().getUnlock_intimacy_level_limit())
                                                .setShowWxListener(new TxWxIntimacyDialog.SHowWxListener() {
                                                    @Override
                                                    public void gift() {
                                                        showGiftDialog();
                                                    }

                                                    @Override
                                                    public void call() {
                                                        callUser(true, true);
                                                    }
                                                })
                                                .show(getChildFragmentManager(), "");
                                    } else if (2 == model.getD().getCurrent_status()) {//显示暂不填写微信
                                        TxWxNoEditDialog
                                                .newInstance(mFromUser.getFriendUid(),
                                                        model.getD().getInvite_intimacy_level_limit(),
                                                        model.getD().getUnlock_intimacy_level_limit(),
                                                        model.getD().getCurrent_level() >= model.getD().getInvite_intimacy_level_limit() ? true : false)
                                                .show(getChildFragmentManager(), "");
                                    } else if (3 == model.getD().getCurrent_status()) {//显示复制微信
                                        TxWxShowDialog.newInstance(mFromUser.getFriendName(), model.getD().getNumber()).show(getChildFragmentManager(), "");
                                    } else if (4 == model.getD().getCurrent_status()) {//显示会员
                                        TxWxOpenVipDialog.newInstance(mFromUser.getFriendHead(),
                                                model.getD().getCurrent_level(),
                                                model.getD().getUnlock_intimacy_level_limit())
                                                .setShowWxListener(new TxWxOpenVipDialog.SHowWxListener() {
                                                    @Override
                                                    public void openVip() {
                                                        openVipDialog();
                                                    }

                                                    @Override
                                                    public void call() {

                                                    }
                                                })
                                                .show(getChildFragmentManager(), "");
                                    }
                                }
                            }

                            @Override
                            public void onRequestFailure(int resultCode, String errInfo) {
                                TxToastUtils.showCenterToast(errInfo);
                            }
                        });
            }

            @Override
            public void EditWx() {
                if ("Y".equals(TxUserControl.getInstance().getUserRealNameCertificationFlg())) {
                    openActivity(TxEditWxActivity.class);
                } else {
                    CommCenterDialog.newInstance(mActivity)
                            .setContent(getString(R.string.warm_reminder), R.color.main_color_theme)
                            .setHint(getString(R.string.through_real_name_authentication))
                            .setLeftText(getString(R.string.cancel), R.color.comm_color_followed, R.drawable.tx_shape_stork_999_23)
                            .setRightText(getString(R.string.to_certifi))
                            .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    TxARouterUtil.getInstance().startActivityRealName();
                                }

                                @Override
                                public void leftClick() {
                                }
                            })
                            .showDialog();
                }
            }

            @Override
            public void cp() {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mMessageBiz != null) {
                    mMessageBiz.sendCpMessage(mFromUser.getFriendUid());
                }
            }

            @Override
            public void lastUnreadMsg(TxUnreadLastModel model) {
                if (model != null) {
                    EventBus.getDefault().post(model);
                }
            }

            @Override
            public void onBannerClick(String type, String extra) {
                bannerClick(type, extra);
            }

            @Override
            public void setFriendTop() {
                mMessageBiz.setTopMessage(mFromUser.getFriendUid(), -1, false);
            }

            @Override
            public void onFollowUser() {
            }

            @Override
            public void onGiftReward(IMMessageImpl.UserBean userBean) {
            }

            @Override
            public void onAlter() {

            }

            @Override
            public void onNoticeClick(String type, int pos, IMMessageImpl.ExtraBean extraBean) {
                if (mActivity == null) {
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                if (mMessageBiz == null) {
                    return;
                }
                if (!showCanClickTouch()) {
                    return;
                }
                switch (type) {
                    case "send_gift"://去送礼
                        showGiftDialog();
                        break;
                    case "gift_wall":
                        //送礼墙
                        if (pos >= mChatUserFragment.chatLog().size() || pos < 0) {
                            return;
                        }
                        String userID = mChatUserFragment.chatLog().get(pos).getFromUserId();
                        TxUserHomeGiftActivity.lancher(mActivity, userID, "", "");
                        break;
                    case "private_set"://私聊设置
                        TxPrivateSettingActivity.luncher(mActivity, false);
                        break;
                    case "real_certification"://去认证
                        openActivity(TxImmortalFirstActivity.class);
                        break;
                    case "invite_real_certification"://邀请认证
                        mMessageBiz.inviteToCertifi(mFromUser.getFriendUid());
                        break;
                    case "recharge"://充值
                        TxRechargeActivity.luncher(mActivity);
                        break;
                    case "task":
                        openActivity(TxUserTaskActivity.class);
                        break;
                    case "call_video":
                        callUser(true, false);
                        break;
                    case "call_voice":
                        callUser(false, true);
                        break;
                    case "show_real_certification":
                        break;
                    default:
                        break;
                }
            }
        });
        // commitAllowingStateLoss lets the transaction commit even after the host's state has been
        // saved, at the cost of the change being lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mFrame, mChatUserFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Fetches the friend's call settings first. With showDialog set, the selection dialog decides
     * the rest and the video flag is not read. Otherwise the friend must have opened video or
     * voice ("Y") before permissions are checked. The spinner shown here is closed in both
     * callbacks.
     */
    private void callUser(boolean video, boolean showDialog) {
        if (mActivity == null || mFromUser == null) {
            return;
        }
        mActivity.showDoing("", true, null);
        TxUserControl.getInstance().getCallMessage(mFromUser.getFriendUid(), new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tagId, String msg, Object model) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                TxCallUserMessageModel.DBean bean = (TxCallUserMessageModel.DBean) model;
                if (bean != null) {
                    if (showDialog) {
                        showCallUserDialog(bean);
                    } else {
                        if (video) {
                            if ("Y".equals(bean.getUser_open_video())) {
                                checkCallPermission(true, bean);
                            } else {
                                TxToastUtils.showCenterToast(R.string.ta_close_video_call);
                            }
                        } else {
                            if ("Y".equals(bean.getUser_open_voice())) {
                                checkCallPermission(false, bean);
                            } else {
                                TxToastUtils.showCenterToast(R.string.ta_close_voice_call);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }

    /**
     * Fills the friend as recipient and the current user as sender. Every locally built outgoing
     * or extra message goes through here before it is wrapped in a MessageInfo.
     */
    private void setSendMessageUser(IMMessageImpl message) {
        message.setToUser(new IMMessageImpl.UserBean(mFromUser.getFriendHead(), mFromUser.getFriendUid(), mFromUser.getFriendName()));
        message.setFromUser(new IMMessageImpl.UserBean(TxUserControl.getInstance().getUserAvatar(), TxUserControl.getInstance().getUserId(), TxUserControl.getInstance().getUserName()));
    }

    /**
     * 显示通话选择弹窗
     */
    private void showCallUserDialog(TxCallUserMessageModel.DBean bean) {
        TxUserHomeCallDialog.newInstance(bean).setOnItemClickListener(new TxUserHomeCallDialog.OnItemClickListener() {
            @Override
            public void sureClick(boolean isVideo, boolean isInterest, String type) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!isInterest) {
                    if ("Y".equals(bean.getIntimacy_flg())) {
                        if (isVideo) {
                            TxToastUtils.showCenterToast(R.string.ta_close_video_call);
                        } else {
                            TxToastUtils.showCenterToast(R.string.ta_close_voice_call);
                        }
                    } else {
                        showIntimacyNotEnoughDialog(bean.getMin_intimacy());
                    }
                } else {
                    if ("INVITE_CALL_GIRL".equals(type) || "private".equals(type) || "INVITE_VOICE_GIRL".equals(type)) {
                        CheckTypeCallPermission(isVideo, type);
                    } else {
                        checkCallPermission(isVideo, bean);
                    }
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Shared guards: the user cannot call themself or start a call during another call. On video,
     * "INVITE_CALL_GIRL" stores a Hawk flag and sends a video invite, and "private" starts a free
     * video call. The voice branch sends a voice invite whatever the type.
     */
    private void CheckTypeCallPermission(boolean isVideo, String type) {
        if (TxUserControl.getInstance().isMe(mFromUser.getFriendUid())) {
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        if (isVideo) {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onGranted() {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    if (type.equals("INVITE_CALL_GIRL")) {
                        Hawk.put("Private_Chat_Invite_Click_Hint", true);
                        inviteUserCall(true);
                    } else if (type.equals("private")) {
                        boyFreeVideoCall();
                    }
                }

                @Override
                public void onDenied(String deniedMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedMsg);
                }

                @Override
                public void rationale(boolean isNotPermission) {
                }
            }).checkPermission(mActivity, Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
        } else {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onGranted() {
                    if (mActivity == null) {
                        return;
                    }
                    inviteUserCall(false);
                }

                @Override
                public void onDenied(String deniedMsg) {
                    if (mActivity == null) {
                        return;
                    }
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedMsg);
                }

                @Override
                public void rationale(boolean isNotPermission) {
                }
            }).checkPermission(mActivity, Permission.Group.MICROPHONE, Permission.Group.STORAGE);
        }
    }

    /**
     * 判断是否有权限语音或者视频通话
     *
     * @param isVideo 音视频标志位 false 语音 true 视频
     */
    private void checkCallPermission(boolean isVideo, TxCallUserMessageModel.DBean bean) {
        if (TxUserControl.getInstance().isMe(mFromUser.getFriendUid())) {
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        if (isVideo) {
            TxCheckPermissionUtil.getInstance()
                    .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            if (mActivity == null) {
                                return;
                            }
                            callCheckPermissionSuccess(isVideo, bean.getUser_video_price());
                        }

                        @Override
                        public void onDenied(String deniedMsg) {
                            if (mActivity == null) {
                                return;
                            }
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedMsg);
                        }

                        @Override
                        public void rationale(boolean isNotPermission) {
                        }
                    }).checkPermission(mActivity, Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
        } else {
            TxCheckPermissionUtil.getInstance()
                    .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            if (mActivity == null) {
                                return;
                            }
                            callCheckPermissionSuccess(isVideo, bean.getUser_voice_price());
                        }

                        @Override
                        public void onDenied(String deniedMsg) {
                            if (mActivity == null) {
                                return;
                            }
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedMsg);
                        }

                        @Override
                        public void rationale(boolean isNotPermission) {
                        }
                    }).checkPermission(mActivity, Permission.Group.MICROPHONE, Permission.Group.STORAGE);
        }
    }

    /**
     * The in-call check runs again because a call may have started while the permission dialog was
     * open. Errors go to showErrorDialog with type 0 for video and 1 for voice, which selects the
     * voice-recording prompt text.
     */
    private void callCheckPermissionSuccess(boolean isVideo, String videoPrice) {
        if (mActivity == null) {
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        mActivity.showDoing("", true, null);
        TxUserControl.getInstance().callUserVoiceOrVideo(videoPrice, isVideo,
                mFromUser.getFriendUid(), new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String tagId, String msg, Object model) {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.done();
                        if (isVideo) {
                            TxCallVideoActivity.luncher(mActivity, (TxCallUserEnterBean) model, true);
                        } else {
                            TxCallVoiceActivity.luncher(mActivity, (TxCallUserEnterBean) model, true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.done();
                        showErrorDialog(code, msg, isVideo ? 0 : 1);
                    }
                });
    }

    /**
     * 免费视频通话
     */
    private void boyFreeVideoCall() {
        if (mActivity == null) {
            return;
        }

        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        mActivity.showDoing("", true, null);
        TxUserControl.getInstance().callUserVideoByFree(true, mFromUser.getFriendUid(), "private", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tagId, String msg, Object model) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                TxCallVideoActivity.luncher(mActivity, (TxCallUserEnterBean) model, true);
            }

            @Override
            public void onError(int code, String msg) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }

    /**
     * A successful invite adds one to the local invite count before the call screen opens, so the
     * invite button shows the new remaining number.
     */
    private void inviteUserCall(boolean isVideo) {
        if (mActivity == null) {
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        mActivity.showDoing("", true, null);
        TxUserControl.getInstance().callInviteVoiceOrVideo(isVideo, mFromUser.getFriendUid(), "private", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tagId, String msg, Object model) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                setInviteCallNum(true);
                if (isVideo) {
                    TxCallVideoActivity.luncher(mActivity, (TxCallUserEnterBean) model, true);
                } else {
                    TxCallVoiceActivity.luncher(mActivity, (TxCallUserEnterBean) model, true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                showErrorDialog(code, msg, isVideo ? 0 : 1);
            }
        });
    }

    /**
     * 亲密度不够
     */
    private void showIntimacyNotEnoughDialog(String hint) {
        TxCallIntimacyNotEnoughDialog.newInstance(hint).setOnItemClickDialogListener(new TxCallIntimacyNotEnoughDialog.OnItemClickDialogListener() {
            @Override
            public void itemClick(boolean isQuicklyClose) {
                if (!isQuicklyClose) {
                    showGiftDialog();
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public synchronized void showGiftDialog() {
        if (mFromUser == null) {
            return;
        }
        if (mGiftDialog != null) {
            mGiftDialog.setOnSendGiftListener(null);
            if (mGiftDialog.isShow()) {
                mGiftDialog.dismissAllowingStateLoss();
            }
            mGiftDialog = null;
        }
        mGiftDialog = TxGiftDialog.newInstance("", mFromUser.getFriendUid(), mFromUser.getFriendHead(), "SendUser");
        mGiftDialog.setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean model) {

            }
        });
        mGiftDialog.show(mActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void addGiftWallIllumeData(List<MessageInfo> list) {

    }

    @OnClick({R.id.mIvMore, R.id.mIvBack, R.id.mTvReport, R.id.mIvClose, R.id.mTvGetButton, R.id.gradeDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gradeDetail:
                TxIntimacyDeatailActivity.actionStart(mActivity, mFromUser.getFriendUid());
                break;
            case R.id.mIvBack:
                getActivity().finish();
                break;
            case R.id.mIvMore:
                if (mFromUser == null) {
                    return;
                }
                mSettingChange = true;
                // mSettingChange set just before opening the settings screen makes onResume fetch
                // the changed settings when the user comes back.
                TxMessageChatSettingActivity.luncher(mActivity, mFromUser.getFriendUid(), mSettingBean);
                break;
            case R.id.mTvReport:
                if (mSettingBean == null) {
                    return;
                }
                TxReportUserActivity.luncher(mActivity, mFromUser.getFriendUid(), mSettingBean.getUser_nickname(), true);
                break;
            case R.id.mIvClose:
                mItemTask = null;
                setMsgTask(false, false);
                Hawk.put(Have_Set_Day_Task_Hint_Msg, TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
                break;
            case R.id.mTvGetButton:
                if (mItemTask != null) {
                    taskClick(mItemTask.getTask_flg());
                } else {
                    openNoticeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any earlier tip is dismissed first, so only one exists. The new tip hangs below the title
     * bar with an endlessly repeating animation and is dismissed after 3000 ms, or by a tap that
     * opens the intimacy detail page.
     */
    private synchronized void showIntimacyDetailPop() {
        //隐藏旧的
        dismissIntimacyPopTip();

        if (mRlTitle == null) {
            return;
        }

       mIntimacyPop = new TransformersTip(mRlTitle, R.layout.tx_layout_intimacy_detail_pop) {
            @Override
            protected void initView(View view) {
                TextView mTvintimacyDetail = view.findViewById(R.id.mTvintimacyDetail);
                //添加呼吸动画
                Animation myAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tx_shark_send_call);
                myAnim.setRepeatCount(Animation.INFINITE);
                mTvintimacyDetail.setAnimation(myAnim);
                mTvintimacyDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivity == null) {
                            return;
                        }
                        if (mTvintimacyDetail == null) {
                            return;
                        }
                        mTvintimacyDetail.clearAnimation();
                        TxIntimacyDeatailActivity.actionStart(mActivity, mFromUser.getFriendUid());
                        dismissIntimacyPopTip();
                    }
                });
            }
        }
                .setBgColor(ContextCompat.getColor(mActivity, R.color.transparent))
                .setRadiusDp(6)
                .setTipGravity(TransformersTip.CENTER | TransformersTip.TO_BOTTOM)
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowHeightDp(0)
                .setArrowGravity(TransformersTip.CENTER | TransformersTip.TO_TOP)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();

        mRlTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                dismissIntimacyPopTip();
            }
        }, 3000);

    }

    /**
     * Exceptions from dismissing are swallowed. The field is cleared only when the tip was
     * showing.
     */
    private void dismissIntimacyPopTip() {
        try {
            if (mIntimacyPop != null && mIntimacyPop.isShowing()) {
                mIntimacyPop.dismissTip();
                mIntimacyPop = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * An intimacy of 0 shows the plain title. Any other value shows the intimacy block with both
     * avatars, and the name is set INVISIBLE so it keeps its space. The argument is unboxed for
     * the comparison, so it must not be null.
     */
    private void updateHeadView(Double intimacy) {
        if (0 == intimacy) {
            gradeDetail.setVisibility(View.GONE);
            mTvTitleName.setVisibility(View.VISIBLE);
        } else {
            gradeDetail.setVisibility(View.VISIBLE);
            mTvTitleName.setVisibility(View.INVISIBLE);
            mTvIntimacyNumber.setText(String.format(TxUiUtils.getString(R.string.intimacy_number), intimacy));
            FrescoConfig.getGlideGifRoundController(mActivity, mFescoIvFrom, mFromUser.getFriendHead(), 8);
            FrescoConfig.getGlideGifRoundController(mActivity, mFescoIvMine, TxUserControl.getInstance().getUserAvatar(), 8);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFromUser != null) {
            mMessageBiz.readMessageNum(mFromUser.getFriendUid(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFromUser != null) {
            if (mSettingChange) {
                mSettingChange = false;
                getSettingData();
            }
            mMessageBiz.readMessageNum(mFromUser.getFriendUid(), false);
            mUserBiz.getNicknameRemark(mFromUser.getFriendUid());
        }

        getLastUnreadMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", "");
        if (mHandler != null) {
            mHandler.removeMessages(TxConstants.IntegerNum.PRIVATE_CHAT_INPUT_HINT);
            mHandler = null;
        }
        if (mGiftRoomManager != null) {
            mGiftRoomManager.clearAllData();
            mGiftRoomManager = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * With isAdd set, one is added to the local called count before the counter is shown. For
     * example, frequency 3 and called 1 become 2, and the invite button then shows 2 of 3.
     */
    private void setInviteCallNum(boolean isAdd) {
        if (mSettingBean != null && mChatUserFragment != null) {
            if (isAdd) {
                mSettingBean.setInvite_called_count(mSettingBean.getInvite_called_count() + 1);
            }
            mChatUserFragment.showCallInviteUserNum(mSettingBean.getInvite_call_frequency(), mSettingBean.getInvite_called_count());
        }
    }

    /**
     * Handles only the delayed message that ends the typing indicator, swapping the typing text
     * back to the intimacy number. Other messages are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            super.handleMessage(mes);
            switch (mes.what) {
                case TxConstants.IntegerNum.PRIVATE_CHAT_INPUT_HINT:
                    if (mTvNowInput != null) {
                        mTvNowInput.setVisibility(View.GONE);
                    }
                    if (mTvIntimacyNumber != null) {
                        mTvIntimacyNumber.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void requesting() {
        if (mActivity == null) {
            return;
        }
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        if (mActivity == null || mMessageBiz == null) {
            return;
        }
        mActivity.done();
        if ("MessageChatSetting".equals(tag)) {
            TxMessageChatSettingModel model = (TxMessageChatSettingModel) data;
            if (model.getD() == null) {
                return;
            }
            // The settings bean is kept, because invite counts, the WeChat state and
            // sendAnchorInvite read it later.
            mSettingBean = model.getD();

            updateHeadView(model.getD().getUser_intimacy());

            if (mChatUserFragment == null) {
                return;
            }
            mChatUserFragment.showReplyMsgHaveRedpacketState("Y".equals(mSettingBean.getMale_reply_private_msg_num()));
            mChatUserFragment.showCallUser("Y".equals(mSettingBean.getCall_flg()));
            // An empty start_part_flg or "0" means there is no invite state. A value that is
            // another user's id shows the invite button in place of the call button, with its
            // count. When the value is the current user's id, the invite button stays hidden.
            if (TextUtils.isEmpty(mSettingBean.getStart_part_flg()) || "0".equals(mSettingBean.getStart_part_flg())) {
                mChatUserFragment.showCallInviteUser(false);
            } else {
                if (!TxUserControl.getInstance().isMe(mSettingBean.getStart_part_flg())) {
                    mChatUserFragment.showCallInviteUser(true);
                    mChatUserFragment.showCallUser(false);
                    setInviteCallNum(false);
                } else {
                    mChatUserFragment.showCallInviteUser(false);
                }
            }
            // For an account marked "Y" here, a dialog is shown. Dismissing it asks the message
            // list to remove this friend over LiveEventBus and closes the screen.
            if ("Y".equals(mSettingBean.getUser_login_forbid_flg())) {
                //当前用户注销了,给出提示弹窗
                TxCommHintIconDialog.newInstance(TxUiUtils.getString(R.string.this_user_have_cancel_account), TxUiUtils.getString(R.string.i_know)).setOnExitListener(new TxCommHintIconDialog.OnExitListener() {
                    @Override
                    public void exit() {
                        LiveEventBus.get("Message_ListRemoveUser").post(mFromUser.getFriendUid());
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                    }
                }).show(getChildFragmentManager(), "");
            }
            if (mChatUserFragment != null) {
                // The extra-coin view shows when its end time has not passed. remaining =
                // updateTime + additionalTime - now, for example 1000 + 120 - 1050 = 70 seconds
                // left out of 120.
                long time = System.currentTimeMillis() / 1000;
                if ("Y".equals(mSettingBean.getAdditional_display()) && mSettingBean.getUpdateTime() + mSettingBean.getAdditionalTime() >= time) {
                    mChatUserFragment.showMoreCoinView(true, mSettingBean.getUpdateTime() + mSettingBean.getAdditionalTime() - time, mSettingBean.getAdditionalTime());
                }
            }

            if (mChatUserFragment != null && !TextUtils.isEmpty(model.getD().getUser_free_private_video_reel_number())) {
                // A free-video count that is not a number throws here. The exception is caught and
                // the free-chat state is left as it was.
                try {
                    int freeNumber = Integer.parseInt(model.getD().getUser_free_private_video_reel_number());
                    if (freeNumber > 0) {
                        mChatUserFragment.setShowFreeChat(true, freeNumber);
                    } else {
                        mChatUserFragment.setShowFreeChat(false, 0);
                    }
                } catch (Exception e) {

                }
            }

            // need_mutual_follow "2" without follow_flg "Y" turns on the chat limit. A friend uid
            // of "2" turns it off again, whatever those settings say.
            if ("2".equals(mSettingBean.getNeed_mutual_follow()) && !"Y".equals(mSettingBean.getFollow_flg())) {
                if (mChatUserFragment != null) {
                    mChatUserFragment.setBoyChatBoyLimit(true);
                }
            }
            if ("2".equals(mFromUser.getFriendUid())) {
                if (mChatUserFragment != null) {
                    mChatUserFragment.setBoyChatBoyLimit(false);
                }
            }

            // wechat_status "3" hides the WeChat entry and any other non-empty value shows it. The
            // value is kept in mWeChatStatus so that intimacy events can change it.
            if (!TextUtils.isEmpty(mSettingBean.getWechat_status())) {
                mWeChatStatus = mSettingBean.getWechat_status();
                if ("3".equals(mWeChatStatus)) {
                    mChatUserFragment.setWeChatShow(false);
                } else {
                    mChatUserFragment.setWeChatShow(true);
                }
            }
            // The CP entry is shown when the bean's numeric flag read here equals 1.
            if (mChatUserFragment != null) {
                mChatUserFragment.showCp(1 == mSettingBean.getDuanwu2026());
            }
        } else if ("MessageChatHistory".equals(tag)) {
            TxMessageChatHistoryModel.DBean messageHistory = (TxMessageChatHistoryModel.DBean) data;
            if (messageHistory == null) {
                return;
            }
            if (mChatUserFragment != null) {
                mChatUserFragment.setRefreshComplete();
            }
            if (mChatUserFragment == null || mChatUserFragment.chatLogAdapter() == null) {
                return;
            }
            // A first-page load (not load-more) replaces the whole list, so the list is cleared
            // before rows are added.
            if (!isLoadMore) {
                //非加载更多清除数据
                mChatUserFragment.chatLog().clear();

            }

            if (messageHistory.getList() != null && messageHistory.getList().size() > 0) {
                // The first row of a first page ends up as the newest message, because
                // setMessageHistory inserts each row at index 0. Its sequence becomes mRepeatId,
                // so that the same message arriving again over IM is dropped in newMessageReceive.
                if (!isLoadMore) {
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    MessageIMEvent messageIMEvent = mGson.fromJson(messageHistory.getList().get(0).getUser_chat_extra(), MessageIMEvent.class);
                    mRepeatId = String.valueOf(messageIMEvent.getData().getMsgSeq());
                }

                // Rows arrive newest first, and each is inserted at the top. mLastMsgId ends as
                // the oldest valid id, which is the cursor for the next page. For example, ids 50
                // down to 21 leave the cursor at 21.
                for (TxMessageChatHistoryModel.DBean.ListBean bean : messageHistory.getList()) {
                    if (!"-1".equals(bean.getUser_chat_id())) {
                        mLastMsgId = bean.getUser_chat_id();
                    }
                    setMessageHistory(bean, messageHistory.getSpecial());
                }
            }

            // Quick replies are fetched when either cache key is missing or the cache is older
            // than 300; otherwise the cached list is used when it is not empty. This only happens
            // on a first page and while the user has not yet sent a message.
            if (showFastQuickMessage && !isLoadMore) {
                if (!Hawk.contains("CHAT_QUICK_MSG_TIME") || !Hawk.contains("CHAT_QUICK_MSG_DATA") ||
                        TxDateUtils.getDiff(TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"), Hawk.get("CHAT_QUICK_MSG_TIME", "")) > 300) {
                    mMessageBiz.getQuickMessage(mFromUser.getFriendUid());
                } else {
                    if (Hawk.get("CHAT_QUICK_MSG_DATA") != null) {
                        TxMessageQuickModel.DBean dbean = Hawk.get("CHAT_QUICK_MSG_DATA");
                        if (dbean != null && dbean.getList().isEmpty() == false) {
                            mChatUserFragment.setFastMessageData(dbean.getList(), true);
                        }
                    }
                }
            }

            // A page with fewer than 30 rows is the last one. The user card is then fetched and
            // put at the very top. The list is refreshed and scrolled in both callbacks, so the
            // screen updates even when the card request fails.
            if (messageHistory.getList() != null && messageHistory.getList().size() < 30) {
                mIsOverData = true;
                mMessageBiz.getUserMessageCard(mFromUser.getFriendUid(), new BaseRequestStateListener() {
                    @Override
                    public void requesting() {

                    }

                    @Override
                    public void requestSuccess(String tag, String msg, Object data) {
                        if (mActivity == null || mMessageBiz == null) {
                            return;
                        }
                        TxMessageUserCardModel userCardModel = (TxMessageUserCardModel) data;
                        if (userCardModel.getD() != null && userCardModel.getD().getList() != null && !TextUtils.isEmpty(userCardModel.getD().getList().getUser_chat_extra())) {
                            setMessageHistory(userCardModel.getD().getList(), null);
                        }
                        mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                        setScrollToPosition(isLoadMore, messageHistory.getList().size());
                    }

                    @Override
                    public void requestFail(String tag, int code, String msg) {
                        if (mActivity == null || mMessageBiz == null) {
                            return;
                        }
                        mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                        setScrollToPosition(isLoadMore, messageHistory.getList().size());
                    }
                });

            } else {
                mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                if (messageHistory.getList() != null) {
                    setScrollToPosition(isLoadMore, messageHistory.getList().size());
                }
            }
            if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                // For male users, recent posts from this friend are fetched at most once a day per
                // friend. The time is stored before the request is sent, so a failed request still
                // counts for that day.
                if (!Hawk.contains(mChat_community_time) || TxDateUtils.getDiffDay(TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"), Hawk.get(mChat_community_time, "")) > 1) {
                    Hawk.put(mChat_community_time, TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
                    OkGo.<TxMessageCommunityModel>post(TxNetConstant.setHttpUrl("/user/shortposts/recent"))
                            .isMultipart(true)
                            .params("user_id", mFromUser.getFriendUid())
                            .execute(new JsonCallback<TxMessageCommunityModel>() {
                                @Override
                                public void onRequestSuccess(TxMessageCommunityModel communityModel, String s) {
                                    if (mActivity == null || mActivity.isFinishing()) {
                                        return;
                                    }
                                    if (communityModel.getD() != null && communityModel.getD().getList() != null && !TextUtils.isEmpty(communityModel.getD().getList().getUser_chat_extra())) {
                                        setMessageHistory(communityModel.getD().getList(), null);
                                    }
                                    mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                                    setScrollToPosition(isLoadMore, messageHistory.getList().size());
                                }
                                @Override
                                public void onRequestFailure(int resultCode, String errInfo) {
                                    if (mActivity == null || mActivity.isFinishing()) {
                                        return;
                                    }
                                    mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                                    if (messageHistory.getList() != null) {
                                        setScrollToPosition(isLoadMore, messageHistory.getList().size());
                                    }
                                }
                            });
                }
            }
        } else if ("MessageChatSayHi".equals(tag)) {
            // The server returns the greeting text and its sequence. A local "say_hi" row is built
            // from them, added, and marked sent. A red-packet dialog opens when the reply coin is
            // present and not "0".
            TxMessageSendModel msgSendMsg = (TxMessageSendModel) data;
            if (msgSendMsg != null) {
                IMMessageImpl sayHimessage = MessageBuilder.createTextMessage(mFromUser.getFriendUid(), "private", msgSendMsg.getD().getSay_hi_content());
                sayHimessage.setMsgType("say_hi");
                sayHimessage.setMsgSeq(msgSendMsg.getD().getMsgSeq());

                setSendMessageUser(sayHimessage);
                MessageInfo sayHiMessageInfo = new MessageInfo(sayHimessage);
                if (mChatUserFragment != null) {
                    mChatUserFragment.addItemMsgUI(sayHiMessageInfo);
                }
                sendMsgSuccess(sayHiMessageInfo);

                if (!TextUtils.isEmpty(msgSendMsg.getD().getMale_reply_message_coin()) && !"0".equals(msgSendMsg.getD().getMale_reply_message_coin())) {
                    TxMessageReplayRedpacketDialog.newInstance(msgSendMsg.getD().getMale_reply_message_coin(), msgSendMsg.getD().getMale_reply_message_count()).show(getChildFragmentManager(), "");
                }
                if (mChatUserFragment != null) {
                    mChatUserFragment.showReplyMsgHaveRedpacketState("Y".equals(msgSendMsg.getD().getMale_reply_private_msg_num()));
                }
            }
        } else if ("MessageChatDeleteSingle".equals(tag)) {  //单条删除
            // The biz reply carries the position in msg and the server sequence in data. The row
            // is removed only when the sequence at that position still matches, because the list
            // may have changed while the request ran.
            int position = Integer.parseInt(msg);
            if (position >= mChatUserFragment.chatLog().size() || position < 0) {
                return;
            }
            if (mChatUserFragment.chatLog().get(position).getMsgSqe() == Integer.parseInt(data.toString())) {
                mChatUserFragment.deleteMessageHistory(position);
            }
        } else if ("MessageClearSingleUnread".equals(tag)) {  //单人未读置空
            setUnReadNum();
        } else if ("MessageInviteCall".equals(tag)) {  //邀请语音或者视频通话
            setInviteCallNum(true);
        } else if ("MessageInviteCallOperation".equals(tag)) {  //邀请通话操作
            // Stores the reply status on the invite row. When the status is "Y", the user
            // accepted, and a video call starts at once without the selection dialog.
            int position = Integer.parseInt(msg);
            if (position >= mChatUserFragment.chatLog().size() || position < 0) {
                return;
            }
            mChatUserFragment.chatLog().get(position).getImMessage().setUser_invite_status(data.toString());
            mChatUserFragment.chatLogAdapter().notifyItemChanged(position);
            if ("Y".equals(data.toString())) {
                callUser(true, false);
            }
        } else if ("MessageQuick".equals(tag)) { //获取快速回复列表数据
            if (mChatUserFragment != null) {
                TxMessageQuickModel messageQuickModel = (TxMessageQuickModel) data;
                // A list that is not null is shown and cached with the current time, which the
                // history branch uses for its 300 window. A null list hides the quick-reply bar.
                if (messageQuickModel.getD().getList() != null) {
                    mChatUserFragment.setFastMessageData(messageQuickModel.getD().getList(), true);
                    Hawk.put("CHAT_QUICK_MSG_TIME", TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
                    Hawk.put("CHAT_QUICK_MSG_DATA", messageQuickModel.getD());
                } else {
                    mChatUserFragment.setFastMessageData(null, false);
                }
            }
        } else if ("MessageTop".equals(tag)) { //设置置顶
            //发送广播
            EventBus.getDefault().post(new TxEventBusBean(1, "msg_chatUser_to_top", mFromUser.getFriendUid()));
        } else if ("HomeAllPeopleTask".equals(tag)) {  //获取任务
            TxAllPeopleTaskModel allPeopleTaskModel = (TxAllPeopleTaskModel) data;
            // With no task, the banner may turn into a prompt to enable notifications, depending
            // on the permission check. Otherwise the first task is kept for mTvGetButton.
            if (allPeopleTaskModel.getD() == null || allPeopleTaskModel.getD().getList().isEmpty()) {
                setCheckNotification();
                return;
            }
            mItemTask = allPeopleTaskModel.getD().getList().get(0);
            setMsgTask(true, false);
        } else if ("MessageUnreadLast".equals(tag)) {
            TxUnreadLastModel unreadLastModel = (TxUnreadLastModel) data;
            if (mChatUserFragment != null) {
                mChatUserFragment.showNextUnreadLast(unreadLastModel);
            }
        } else if (mUserBiz != null && "UserNicknameRemark".equals(tag)) {  //备注名字
            TxSettingsRemarkModel settingsRemarkModel = (TxSettingsRemarkModel) data;
            if (settingsRemarkModel != null && settingsRemarkModel.getD() != null && !TextUtils.isEmpty(settingsRemarkModel.getD().getNickname_remark())) {
                mTvTitleName.setText(settingsRemarkModel.getD().getNickname_remark());
            }
        }
    }

    /**
     * isShow false hides the banner. A task, when present and not in notice mode, fills the task
     * texts and returns. Every other case falls through to the notification texts. For example,
     * mItemTask null with isMsgNoticeTip false shows the notification prompt.
     */
    private void setMsgTask(boolean isShow, boolean isMsgNoticeTip) {
        if (!isShow) {
            mRlAllTask.setVisibility(View.GONE);
        } else {
            if (!isMsgNoticeTip) {
                if (mItemTask != null) {
                    mRlAllTask.setVisibility(View.VISIBLE);
                    mTvTaskTitle.setText(getString(R.string.the_platform_advocates_real_friends));
                    mTvGetButton.setText(getString(R.string.task_can_get));
                    mTvTaskContent.setText(String.format(TxUiUtils.getString(R.string.msg_task_name), mItemTask.getTask_name()));
                    return;
                }
            }
            mRlAllTask.setVisibility(View.VISIBLE);
            mTvTaskTitle.setText(String.format(TxUiUtils.getString(R.string.msg_notice_title), mFromUser.getFriendName()));
            mTvGetButton.setText(getString(R.string.turning_on_notifications));
            mTvTaskContent.setText(TxUiUtils.getString(R.string.msg_notice_open));
        }
    }

    /**
     * Permission granted hides the banner. Denial and the rationale case both show it in
     * notification mode.
     */
    private void setCheckNotification() {
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                setMsgTask(false, true);
            }

            @Override
            public void onDenied(String deniedMsg) {
                setMsgTask(true, true);
            }

            @Override
            public void rationale(boolean isNotPermission) {
                setMsgTask(true, true);
            }
        }).checkNotificationPermissions(mActivity, false);
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mMessageBiz == null) {
            return;
        }
        mActivity.done();
        if ("MessageQuick".equals(tag)) {
            if (mChatUserFragment != null) {
                mChatUserFragment.setFastMessageData(null, false);
            }
        } else {
            showErrorDialog(code, msg, 2);
        }
    }

    /**
     * 消息错误
     */
    private void showErrorDialog(int code, String msg, int type) {
        if (mActivity == null) {
            return;
        }
        if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == code) {
            TxRealPeopleCertifyDialog.newInstance()
                    .setPeopleCertifyListener(() -> {
                        openActivity(TxImmortalFirstActivity.class);
                    })
                    .show(getChildFragmentManager(), "");
        } else if (TxServiceErrorUtil.NEED_TO_RECORD_SOUND == code) {
            CommDialog.newInstance(mActivity)
                    .setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            openActivity(TxUserMessageActivity.class);
                        }
                    })
                    .setContent(0 == type ? R.string.video_call_need_record_sound : 1 == type ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound)
                    .setRightText(R.string.to_record_sound)
                    .showDialog();
        } else if (TxServiceErrorUtil.INTIMACY_NOT_ENOUGH == code) {
            showIntimacyNotEnoughDialog(msg);
        } else if (10009 == code) {
            TxRechargeHintDialog.newInstance(mActivity).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                @Override
                public void onRecharge() {
                    if (mActivity == null) {
                        return;
                    }
                    TxRechargeDialog.newInstance().show(mActivity.getSupportFragmentManager(), "");
                }
            }).showDialog();
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Turns one history row into a list item. The user_chat_extra JSON is parsed into a
     * MessageIMEvent, and session, id, read and price columns from the row override it. Any
     * exception, including a JSON parse failure, drops the row with only a log call.
     */
    private void setMessageHistory(TxMessageChatHistoryModel.DBean.ListBean bean, TxMessageChatHistoryModel.DBean.SpecialBean specialBean) {
        if (mGson == null) {
            mGson = new Gson();
        }
        if (bean == null && TextUtils.isEmpty(bean.getUser_chat_extra())) {
            return;
        }
        try {
            MessageInfo message = new MessageInfo();
            MessageIMEvent messageIMEvent = mGson.fromJson(bean.getUser_chat_extra(), MessageIMEvent.class);
            IMMessageImpl imMessage = messageIMEvent.getData();
            if (imMessage == null || imMessage.getFromUser() == null) {
                return;
            }
            imMessage.setSessionId(mFromUser.getFriendUid());
            imMessage.setSessionType("private");
            imMessage.setMessageId(bean.getUser_chat_id());
            imMessage.setStatus("sendSuccess");
            imMessage.setUser_chat_message_read(bean.getUser_chat_message_read());
            imMessage.setUser_chat_price_status(bean.getUser_chat_price_status());
            // Forbid flags "Y" and "R" both show the row as failed. Only "R" is copied onto the
            // message, and resendMsg reads it to refuse a resend.
            if ("Y".equals(bean.getUser_chat_forbid_flg()) || "R".equals(bean.getUser_chat_forbid_flg())) {
                imMessage.setStatus("sendFail");
                if ("R".equals(bean.getUser_chat_forbid_flg())) {
                    imMessage.setUser_chat_forbid_flg("R");
                }
            }
            if (imMessage.getFromUser() == null) {
                imMessage.setFromUser(new IMMessageImpl.UserBean(mFromUser.getFriendHead(), mFromUser.getFriendUid(), mFromUser.getFriendName()));
            }

            if ("send_topic".equals(imMessage.getMsgType()) && !TextUtils.isEmpty(bean.getTopic_content())) {
                // The chosen answer is found by matching the stored answer text in the option
                // list. If the text is not among the options, indexOf gives -1.
                imMessage.setTopicAnswerChoose(messageIMEvent.getData().getTopic().indexOf(bean.getTopic_content()));
            }

            if ("mora".equals(imMessage.getMsgType()) && imMessage.getFile() != null) {
                imMessage.getFile().setFirstSend("N");
            }

            if ("dice".equals(imMessage.getMsgType()) && imMessage.getFile() != null) {
                imMessage.getFile().setFirstSend("N");
            }

            // The row's direction is set from who sent it. Incoming rows take the friend's current
            // avatar and name, plus the decorations from the page's to_user block when present.
            // Outgoing rows take the current user's profile.
            if (!TxUserControl.getInstance().isMe(imMessage.getFromUser().getUser_id())) {
                imMessage.setDirect("in");
                imMessage.getFromUser().setUser_avatar(mFromUser.getFriendHead());
                imMessage.getFromUser().setUser_nickname(mFromUser.getFriendName());
                if (specialBean != null && specialBean.getTo_user() != null) {
                    imMessage.getFromUser().setOrnament_extra(specialBean.getTo_user().getOrnament_extra());
                    imMessage.getFromUser().setUser_avatar_frame(specialBean.getTo_user().getUser_avatar_frame());
                    imMessage.getFromUser().setUser_member_flg(specialBean.getTo_user().getUser_member_flg());
                    imMessage.getFromUser().setUser_bubble(specialBean.getTo_user().getUser_bubble());
                }
            } else {
                imMessage.setDirect("out");
                imMessage.getFromUser().setUser_avatar(TxUserControl.getInstance().getUserAvatar());
                imMessage.getFromUser().setUser_nickname(TxUserControl.getInstance().getUserName());
            }
            message.setImMessage(imMessage);
            // Recent-post cards are appended at the bottom, and those by male posters are skipped.
            // Every other row is inserted at index 0, because rows arrive newest first.
            if ("recent_short_posts".equals(imMessage.getMsgType())) { //发布动态消息
                if ("male".equals(imMessage.getRecent_short_posts().getUser_gender())) {
                    return;
                }
                mChatUserFragment.chatLog().add(message);
            } else {
                mChatUserFragment.chatLog().add(0, message);
            }
            //代表自己已经发送消息 不再显示快速回复列表
            if ("family_invite".equals(imMessage.getMsgType()) || "word".equals(imMessage.getMsgType())
                    || "say_hi".equals(imMessage.getMsgType()) || "say_hi_packet".equals(imMessage.getMsgType())
                    || "hidden_say_hi_packet".equals(imMessage.getMsgType()) || "image".equals(imMessage.getMsgType())
                    || "video".equals(imMessage.getMsgType()) || "voice".equals(imMessage.getMsgType())
                    || "expression".equals(imMessage.getMsgType()) || "call_invite".equals(imMessage.getMsgType())) {
                // A text, media, greeting, invite or call-invite row from the current user shows
                // the conversation is already under way, so quick replies are turned off.
                if (imMessage.getFromUser() != null && TxUserControl.getInstance().isMe(imMessage.getFromUser().getUser_id())) {
                    showFastQuickMessage = false;
                }
            }
        } catch (Exception e) {
            TxLogUtils.e("");
        }
    }

    /**
     * On a first load or a new message, the list scrolls to the bottom. On load-more, size is the
     * number of rows just added at the top, and scrolling to that index keeps the earlier top
     * message in view. For example, 30 rows added to 25 gives 55 rows, and the list scrolls to
     * index 30.
     */
    private void setScrollToPosition(boolean isLoadMore, int size) {
        if (mActivity == null || mChatUserFragment.chatLog() == null) {
            return;
        }
        if (mChatUserFragment == null) {
            return;
        }
        if (!isLoadMore) {
            if (!mChatUserFragment.chatLog().isEmpty()) {
                mChatUserFragment.scrollChatLogBottom();
            }
        } else {
            if (mChatUserFragment.chatLog().size() > 1 && mChatUserFragment.chatLog().size() - 1 > size) {
                mChatUserFragment.scrollToPosition(size);
            }
        }
    }

    /**
     * Posts a message to the server, then relays the server's to_user_message_info over Tencent
     * IM. chat_seq is sent only for messages that already have a sequence. client_send is "1" when
     * forward is set. Each media type adds its uploaded URL fields.
     */
    private void clientSendMsg(MessageInfo messageInfo, boolean again, boolean forward) {
        if (TxUserControl.getInstance().isMe(messageInfo.getToUserId())) {
            return;
        }
        TxHashMap parameter = new TxHashMap();
        if (messageInfo.getImMessage().getMsgSeq() > 0) {
            parameter.put("chat_seq", String.valueOf(messageInfo.getImMessage().getMsgSeq()));
        }
        parameter.put("client_send", forward ? "1" : "0");
        parameter.put("to_user_id", messageInfo.getToUserId());
        parameter.put("content", messageInfo.getContent());
        parameter.put("msgType", messageInfo.getMessageType());
        switch (messageInfo.getMessageType()) {
            case "voice":
                parameter.put("file_url", messageInfo.getFileUrl());
                parameter.put("duration", messageInfo.getImMessage().getFile().getDuration() + "");
                break;
            case "image":
            case "expression":
                parameter.put("file_url", messageInfo.getFileUrl());
                break;
            case "video":
                parameter.put("file_url", messageInfo.getFileUrl());
                parameter.put("video_cover_url", messageInfo.getImMessage().getFile().getVideoCoverUrl());
                break;
            default:
                break;
        }

        OkGo.<TxMessageSendModel>post(TxNetConstant.setHttpUrl("/user/message/send"))
                .isMultipart(true)
                .params(parameter)
                .execute(new JsonCallback<TxMessageSendModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageSendModel model, String info) {
                        // A reply without D or to_user_message_info cannot be relayed, so the row
                        // is marked as failed.
                        if (model.getD() == null || TextUtils.isEmpty(model.getD().getTo_user_message_info())) {
                            sendMessageStatue(messageInfo, false);
                            return;
                        }
                        if ("Y".equals(model.getD().getUser_chat_card_flg())) {
                            messageInfo.setChatCardFlag(model.getD().getUser_chat_card_flg());
                        }
                        if ("R".equals(model.getD().getUser_chat_forbid_flg())) {
                            messageInfo.getImMessage().setUser_chat_forbid_flg("R");
                        }

                        if (0.0 != model.getD().getAcquire_additional_dot()) {
                            messageInfo.getImMessage().setAdditional_show("N");
                        }
                        // For text, the server's word_content replaces what the user typed, so the
                        // list shows the server's version. Mora and dice results and family room
                        // fields also come from the reply.
                        if (!TextUtils.isEmpty(model.getD().getWord_content()) && "word".equals(messageInfo.getMessageType())) {
                            messageInfo.getImMessage().setContent(model.getD().getWord_content());
                        }

                        if ("mora".equals(messageInfo.getMessageType())) {
                            messageInfo.setMorResult(model.getD().getMora());
                        }

                        if ("chat_family_invite".equals(messageInfo.getMessageType())) {
                            messageInfo.getImMessage().setRoom_id(model.getD().getRoom_id());
                            messageInfo.getImMessage().setRoom_avatar(model.getD().getRoom_avatar());
                            messageInfo.getImMessage().setRoom_name(model.getD().getRoom_name());
                        }
                        if ("dice".equals(messageInfo.getMessageType())) {
                            messageInfo.setDiceResult(model.getD().getDice());
                        }
                        // Forbid flag "Y" means the server refused the message: the row is marked
                        // as failed and the server's message is shown. Only otherwise is the IM
                        // relay attempted.
                        if ("Y".equals(model.getD().getUser_chat_forbid_flg())) {
                            sendMessageStatue(messageInfo, false);
                            TxToastUtils.showCenterToast(model.getD().getMessage());
                        } else {
                            messageInfo.getImMessage().setAcquire_additional_dot(model.getD().getAcquire_additional_dot());
                            ChatSendMessageUtil.getInstence().sendP2PMessage(mFromUser.getFriendUid(), model.getD().getTo_user_message_info(), true, messageInfo, new ChatSendMessageUtil.OnMessageSendListener() {
                                @Override
                                public void onSuccess(String messageId, V2TIMMessage v2TIMMessage) {
                                    if(mActivity == null || getActivity() == null){
                                        return;
                                    }
                                    if (messageInfo != null) {
                                        // The IM sequence replaces the local one, so that deletes,
                                        // withdraws and read receipts can later find this row by
                                        // sequence.
                                        messageInfo.getImMessage().setMsgSeq(v2TIMMessage.getSeq());
                                    }
                                    sendMsgSuccess(messageInfo);
                                    addExtraOtherMessage(model.getD().getContent());
                                    // Settings are fetched again while there is no invite state,
                                    // because a sent message may create one.
                                    if (mSettingBean == null || TextUtils.isEmpty(mSettingBean.getStart_part_flg()) || "0".equals(mSettingBean.getStart_part_flg())) {
                                        getSettingData();
                                    }
                                    if (mChatUserFragment != null) {
                                        mChatUserFragment.setFastMessageData(null, false);
                                    }
                                    // A non-zero extra coin reward ends the extra-coin view
                                    // (duration 120) and opens a dialog showing the amount.
                                    if (0.0 != model.getD().getAcquire_additional_dot()) {
                                        if (mChatUserFragment != null) {
                                            mChatUserFragment.showMoreCoinView(false, 0, 120);
                                        }
                                        TxMessageSendGetMoreCoinDialog.newInstance("" + model.getD().getAcquire_additional_dot()).show(getChildFragmentManager(), "");
                                    }

                                    if (!TextUtils.isEmpty(model.getD().getMale_reply_message_coin()) && !"0".equals(model.getD().getMale_reply_message_coin())) {
                                        TxMessageReplayRedpacketDialog.newInstance(model.getD().getMale_reply_message_coin(), model.getD().getMale_reply_message_count()).show(getChildFragmentManager(), "");
                                    }
                                    if (mChatUserFragment != null) {
                                        mChatUserFragment.showReplyMsgHaveRedpacketState("Y".equals(model.getD().getMale_reply_private_msg_num()));
                                    }
                                }

                                @Override
                                public void onFailure(int code, String desc, V2TIMMessage v2TIMMessage) {
                                    sendMessageStatue(messageInfo, false);

                                }
                            });
                        }
                    }

                    @Override
                    public void onRequestFailure(int resultCode, String errInfo) {
                        if (mActivity == null || getActivity() == null) {
                            return;
                        }
                        if (messageInfo != null) {
                            sendMessageStatue(messageInfo, false);
                        }
                        showErrorDialog(resultCode, errInfo, 2);
                    }
                });

    }

    /**
     * Same request as clientSendMsg but without client_send. It marks the row as sent straight
     * from the server reply and takes the server's sequence, with no IM relay step.
     */
    private void sendMessage(MessageInfo messageInfo, boolean forward) {
        if (TxUserControl.getInstance().isMe(messageInfo.getToUserId())) {
            return;
        }
        TxHashMap parameter = new TxHashMap();
        if (messageInfo.getImMessage().getMsgSeq() > 0) {
            parameter.put("chat_seq", String.valueOf(messageInfo.getImMessage().getMsgSeq()));
        }
        parameter.put("to_user_id", messageInfo.getToUserId());
        parameter.put("content", messageInfo.getContent());
        parameter.put("msgType", messageInfo.getMessageType());
        switch (messageInfo.getMessageType()) {
            case "voice":
                parameter.put("file_url", messageInfo.getFileUrl());
                parameter.put("duration", messageInfo.getImMessage().getFile().getDuration() + "");
                break;
            case "image":
            case "expression":
                parameter.put("file_url", messageInfo.getFileUrl());
                break;
            case "video":
                parameter.put("file_url", messageInfo.getFileUrl());
                parameter.put("video_cover_url", messageInfo.getImMessage().getFile().getVideoCoverUrl());
                break;
            default:
                break;
        }

        OkGo.<TxMessageSendModel>post(TxNetConstant.setHttpUrl("/user/message/send"))
                .isMultipart(true)
                .params(parameter)
                .execute(new JsonCallback<TxMessageSendModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageSendModel model, String info) {
                        if (mActivity == null) {
                            return;
                        }
                        if (0.0 != model.getD().getAcquire_additional_dot()) {
                            messageInfo.getImMessage().setAdditional_show("N");
                        }
                        if (messageInfo != null) {
                            if ("Y".equals(model.getD().getUser_chat_card_flg())) {
                                messageInfo.setChatCardFlag(model.getD().getUser_chat_card_flg());
                            }
                            if ("mora".equals(messageInfo.getMessageType())) {
                                messageInfo.setMorResult(model.getD().getMora());
                            }
                            if ("dice".equals(messageInfo.getMessageType())) {
                                messageInfo.setDiceResult(model.getD().getDice());
                            }
                            if (!TextUtils.isEmpty(model.getD().getWord_content()) && "word".equals(messageInfo.getMessageType())) {
                                messageInfo.getImMessage().setContent(model.getD().getWord_content());
                            }
                            messageInfo.getImMessage().setMsgSeq(model.getD().getMsgSeq());
                            if ("Y".equals(model.getD().getUser_chat_forbid_flg())) {
                                sendMessageStatue(messageInfo, false);
                                TxToastUtils.showCenterToast(model.getD().getMessage());
                            } else {
                                messageInfo.getImMessage().setAcquire_additional_dot(model.getD().getAcquire_additional_dot());
                                sendMsgSuccess(messageInfo);
                            }
                        }
                        addExtraOtherMessage(model.getD().getContent());
                        if (mSettingBean == null || TextUtils.isEmpty(mSettingBean.getStart_part_flg()) || "0".equals(mSettingBean.getStart_part_flg())) {
                            getSettingData();
                        }

                        if (mChatUserFragment != null) {
                            mChatUserFragment.setFastMessageData(null, false);
                        }

                        if (0.0 != model.getD().getAcquire_additional_dot()) {
                            if (mChatUserFragment != null) {
                                mChatUserFragment.showMoreCoinView(false, 0, 120);
                            }
                            TxMessageSendGetMoreCoinDialog.newInstance("" + model.getD().getAcquire_additional_dot()).show(getChildFragmentManager(), "");
                        }

                        if (!TextUtils.isEmpty(model.getD().getMale_reply_message_coin()) && !"0".equals(model.getD().getMale_reply_message_coin())) {
                            TxMessageReplayRedpacketDialog.newInstance(model.getD().getMale_reply_message_coin(), model.getD().getMale_reply_message_count()).show(getChildFragmentManager(), "");
                        }
                        if (mChatUserFragment != null) {
                            mChatUserFragment.showReplyMsgHaveRedpacketState("Y".equals(model.getD().getMale_reply_private_msg_num()));
                        }
                    }

                    @Override
                    public void onRequestFailure(int resultCode, String errInfo) {
                        if (mActivity == null) {
                            return;
                        }
                        if (messageInfo != null) {
                            sendMessageStatue(messageInfo, false);
                        }
                        showErrorDialog(resultCode, errInfo, 2);
                    }
                });

    }

    /**
     * Greetings use their own endpoint with only the recipient and text. A "Y" forbid flag marks
     * the row as failed; otherwise the server sequence is stored and the row is marked as sent.
     */
    private void sendSayHiMessage(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        OkGo.<TxMessageSendModel>post(TxNetConstant.setHttpUrl("/user/message/sayHi"))
                .isMultipart(true)
                .params("to_user_id", mFromUser.getFriendUid())
                .params("say_hi_content", messageInfo.getContent())
                .execute(new JsonCallback<TxMessageSendModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageSendModel model, String info) {
                        if (mActivity == null) {
                            return;
                        }
                        if (messageInfo != null) {
                            messageInfo.getImMessage().setMsgSeq(model.getD().getMsgSeq());
                            if ("Y".equals(model.getD().getUser_chat_forbid_flg())) {
                                sendMessageStatue(messageInfo, false);
                            } else {
                                sendMsgSuccess(messageInfo);
                            }
                        }
                        addExtraOtherMessage(model.getD().getContent());

                        if (!TextUtils.isEmpty(model.getD().getMale_reply_message_coin()) && !"0".equals(model.getD().getMale_reply_message_coin())) {
                            TxMessageReplayRedpacketDialog.newInstance(model.getD().getMale_reply_message_coin(), model.getD().getMale_reply_message_count()).show(getChildFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onRequestFailure(int resultCode, String errInfo) {
                        if (mActivity == null) {
                            return;
                        }
                        if (messageInfo != null) {
                            sendMessageStatue(messageInfo, false);
                        }
                        showErrorDialog(resultCode, errInfo, 2);
                    }
                });

    }

    /**
     * Marks the row as sent and moves the cursor to the first list item. It then posts
     * TxSendMsgSuccessEvent for the conversation list, replacing video, image, voice and gift
     * content with fixed summary strings so that no raw URL or JSON appears in the preview.
     */
    private void sendMsgSuccess(MessageInfo messageInfo) {
        //发送成功
        messageInfo.getImMessage().setStatus("sendSuccess");
        sendMessageStatue(messageInfo, true);
        if (mChatUserFragment.chatLog().size() > 0) {
            mLastMsgId = mChatUserFragment.chatLog().get(0).getMsgId();
        }
        //发送广播
        TxSendMsgSuccessEvent txSendMsgSuccessEvent = new TxSendMsgSuccessEvent(mFromUser.getFriendHead(), mFromUser.getFriendName(), mFromUser.getFriendUid(), messageInfo.getImMessage().getTime(), messageInfo.getContent(), "private", messageInfo.getImMessage().getAdditional_show());
        //这里处理聊天记录直接显示文案信息(如果更新消息类型，这里也要处理)
        if ("video".equals(messageInfo.getImMessage().getMsgType())) {
            txSendMsgSuccessEvent.setContent(TxUiUtils.getString(R.string.chat_send_video));
        } else if ("image".equals(messageInfo.getImMessage().getMsgType())) {
            txSendMsgSuccessEvent.setContent(TxUiUtils.getString(R.string.chat_send_image));
        } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) {
            txSendMsgSuccessEvent.setContent(TxUiUtils.getString(R.string.chat_send_voice));
        } else if ("gift".equals(messageInfo.getImMessage().getMsgType())) {
            txSendMsgSuccessEvent.setContent(String.format(getString(R.string.sent_it_out1), messageInfo.getImMessage().getGift().getGift_name()));
        }
        EventBus.getDefault().post(txSendMsgSuccessEvent);
    }

    /**
     * 发送聊天消息状态
     */
    private void sendMessageStatue(MessageInfo messageInfo, boolean isOk) {
        if (mChatUserFragment == null || messageInfo == null) {
            return;
        }
        if (isOk) {
            messageInfo.getImMessage().setStatus("sendSuccess");
        } else {
            messageInfo.getImMessage().setStatus("sendFail");
        }
        mChatUserFragment.chatLogAdapter().notifyItemChanged(mChatUserFragment.chatLog().indexOf(messageInfo));
    }

    /**
     * 添加额外提示消息
     */
    private void addExtraOtherMessage(String text) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return;
        }
        IMMessageImpl messageExtra = MessageBuilder.createTextMessage(mFromUser.getFriendUid(), "private", text);
        messageExtra.setMsgType("extra_other");
        messageExtra.setStatus("sendSuccess");
        setSendMessageUser(messageExtra);
        MessageInfo messageInfoExtra = new MessageInfo(messageExtra);
        mChatUserFragment.addItemMsgUI(messageInfoExtra);
    }

    /**
     * Lets a "message_close_friends" notice through once per screen. The pin-state events in
     * newMessageReceive set it again.
     */
    private boolean mShowCloseFriend = true;
    /**
     * Sequence of the newest history message. It starts at "-1", which matches no real sequence,
     * until the first page loads.
     */
    private String mRepeatId = "-1";
    /**
     * First loaded task. mTvGetButton runs it, and closing the banner clears it.
     */
    private TxAllPeopleTaskModel.DBean.ListBean mItemTask = null;
    private String mChat_community_time = "";
    /**
     * WeChat entry state. It is changed by the settings reply and by intimacy events; "3" means
     * the entry is hidden.
     */
    private String mWeChatStatus = "3";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageReceive(final TxEventBusBean event) {
        if (TxConstants.EventBus.Show_vip_dialog.equals(event.getType())) { //直接显示会员弹窗
            TxUtils.hideSoftInputFrom(getContext(), mChatUserFragment.getEditText());
            TxVipDialogUtil.openVipDialog(getChildFragmentManager());
        } else if ("msg_chat_clear_history".equals(event.getType())) {
            isLoadMore = false;
            mLastMsgId = "0";
            //重新刷新列表
            mMessageBiz.getChatMessageHistory(mFromUser.getFriendUid(), mLastMsgId, isLoadMore);
            //发送广播
            TxSendMsgSuccessEvent txSendMsgSuccessEvent = new TxSendMsgSuccessEvent(mFromUser.getFriendHead(), mFromUser.getFriendName(), mFromUser.getFriendUid(), 0, "", "private");
            EventBus.getDefault().post(txSendMsgSuccessEvent);
        } else if ("invite_call_accept".equals(event.getType())) {
            //邀请通话改变状态
            TxOverImAllEvent.DataBean data = (TxOverImAllEvent.DataBean) event.getObj();
            // Invite updates for another conversation are ignored. The loop stops at the first row
            // whose sequence matches.
            if (mFromUser == null || !mFromUser.getFriendUid().equals(data.getUser_id()) || mChatUserFragment == null) {
                return;
            }
            for (int i = 0; i < mChatUserFragment.chatLog().size(); i++) {
                if (mActivity == null) {
                    return;
                }
                if (mChatUserFragment.chatLog().get(i).getMsgSqe() == data.getUser_chat_message_seq()) {
                    mChatUserFragment.chatLog().get(i).getImMessage().setUser_invite_status(data.getStatus());
                    mChatUserFragment.chatLogAdapter().notifyItemChanged(i);
                    return;
                }
            }
        } else if ("msg_chatUser_to_top".equals(event.getType())) { //设置置顶
            // Pin state from the top event: index 0 lets the close-friend notice show again, and
            // index 1 blocks it.
            if (event.getPos() == 0) {
                mShowCloseFriend = true;
            } else if (1 == event.getPos()) {
                mShowCloseFriend = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inyimacyUpGradleReceive(TxIntimacyUpgradleEvent event) {
        if ("intimacy_upgrade".equals(event.getType())) {
            if (mFromUser == null || TextUtils.isEmpty(mFromUser.getFriendUid())) {
                return;
            }
            if (!mFromUser.getFriendUid().equals(event.getData().getUser_id()) &&
                    !mFromUser.getFriendUid().equals(event.getData().getTo_user_id())) {
                return;
            }
            upDateIntimacyNum = event.getData().getIntimacy();

            // When the WeChat state is "1" and the new intimacy is above the configured threshold,
            // the state becomes "3" and the entry is hidden. A value that is not a number throws
            // in Double.valueOf, and the catch skips the change.
            if ("1".equals(mWeChatStatus)) {
                try {
                    if (Double.valueOf(upDateIntimacyNum).compareTo(Double.valueOf(TxAppConfigUtil.getInstance().getWeChatIntimacy())) > 0) {
                        if (mSettingBean != null) {
                            mWeChatStatus = "3";
                            mSettingBean.setWechat_status("3");
                           if(mChatUserFragment!=null){
                               mChatUserFragment.setWeChatShow(false);
                           }
                        }
                    }
                } catch (Exception e) {

                }
            }

            if ("Y".equals(event.getData().getIntimacy_add())) {
                //更新亲密度
                if (mTvIntimacyNumber != null) {
                    mTvIntimacyNumber.setText(String.format(TxUiUtils.getString(R.string.intimacy_number), upDateIntimacyNum));
                }
            } else {
                //亲密度升级
                showIntimacyUpGradle(event.getData().getLevel());
                updateHeadView(Double.parseDouble(event.getData().getIntimacy()));
            }

        }
    }

    /**
     * 亲密度升级
     */
    private synchronized void showIntimacyUpGradle(String level) {
        if (mRlntimacyUpGradle.getVisibility() == View.VISIBLE) {
            return;
        }
        mRlntimacyUpGradle.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tx_layout_svga, null);
        mRlntimacyUpGradle.addView(view);
        mRlntimacyUpGradle.setVisibility(View.VISIBLE);
        SVGAImageView mSVGAImage = view.findViewById(R.id.mSVGAImage);
        mSVGAImage.setClearsAfterStop(true);
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                clearSvgaAmin(mSVGAImage);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        try {
            SVGAParser parser = SVGAParser.Companion.shareParser();
            parser.decodeFromAssets("tx_svga_intimacy_upgradle.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        dynamicEntity.setDynamicImage(mFromUser.getFriendHead(), "img_589");
                        dynamicEntity.setDynamicImage(TxUserControl.getInstance().getUserAvatar(), "img_591");
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(getResources().getColor(R.color.intimacy_text_color_black));
                        // The text size is in pixels. The StaticLayout is given width 0, and the
                        // layout is left to the SVGA slot.
                        textPaint.setTextSize(24);
                        StringBuilder msg =
                                new StringBuilder(String.format(TxUiUtils.getString(R.string.intimacy_upgrade_level), level));
                        StaticLayout staticLayout =
                                new StaticLayout(msg, 0, msg.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                        dynamicEntity.setDynamicText(staticLayout, "img_1441");
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                        if (mSVGAImage != null) {
                            mSVGAImage.setImageDrawable(drawable);
                            // Jumping to frame 0 with play set to true starts the animation;
                            // onFinished then calls clearSvgaAmin.
                            mSVGAImage.stepToFrame(0, true);
                        }
                    } catch (Exception e) {
                        TxWriteLogSDCard.writeLog("svga设置失败", e.getMessage() + "-----friendHeader-->" + mFromUser.getFriendHead() + ",userAvatar-->" + TxUserControl.getInstance().getUserAvatar());
                    }
                }

                @Override
                public void onError() {
                    if (getActivity() == null) {
                        return;
                    }
                    clearSvgaAmin(mSVGAImage);
                }
            });
        } catch (Exception e) {
            clearSvgaAmin(mSVGAImage);
        }

    }

    /**
     * 清除svga动画
     */
    private void clearSvgaAmin(SVGAImageView mSVGAImage) {
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
        }
        showIntimacyDetailPop();
        if (mRlntimacyUpGradle != null) {
            mRlntimacyUpGradle.removeAllViews();
            mRlntimacyUpGradle.setVisibility(View.GONE);
        }
    }

    /**
     * 接受消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageReceive(MessageIMEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        if ("group".equals(event.getData().getSessionType())) {   //群聊消息
            if (!TxUserControl.getInstance().hintGroupNoReadMsg()) {
                setNewUnReadNum();
            }
            return;
        }
        if (!isLoadMore && mRepeatId.equals(String.valueOf(event.getData().getMsgSeq()))) {
            TxWriteLogSDCard.writeLog(getString(R.string.private_chat_message_deduplication), "MsgSeq = " + event.getData().getMsgSeq());
            return;
        }

        if ("accost_gift".equals(event.getData().getMsgType())) {
        }

        // A close-friend notice is shown once, and not at all when the friend is already pinned.
        // Its pin flag is copied from the friend bean.
        if ("message_close_friends".equals(event.getData().getMsgType()) && mShowCloseFriend) { //置顶好友 只接受一次
            if ("Y".equals(mFromUser.getTop_flg())) {
                return;
            }
            mShowCloseFriend = false;
            event.getData().setTop_flg(mFromUser.getTop_flg());
        }
        String userID = event.getData().getFromUser().getUser_id();
        // Messages from this friend get a read receipt at once, carrying their sequence.
        if (!mActivity.isFinishing() && !TxUserControl.getInstance().isMe(userID) && mFromUser.getFriendUid().equals(userID)) {
            //发送已读标志
            sendHaveReadMessage(event.getData().getMsgSeq());
        }

        //接受相同聊天
        if (!TextUtils.isEmpty(userID) && mFromUser.getFriendUid().equals(userID)) {
            addNewMessageReceive(event.getData());
        } else if ("gift".equals(event.getData().getMsgType())
                || "blind_box".equals(event.getData().getMsgType())
                || "video_chat".equals(event.getData().getMsgType())
                || "voice_chat".equals(event.getData().getMsgType())
                || "official_notice".equals(event.getData().getMsgType())
                || "notice".equals(event.getData().getMsgType())
                || "hidden_say_hi_packet".equals(event.getData().getMsgType())
                || "real_certification".equals(event.getData().getMsgType())
                || "call_invite".equals(event.getData().getMsgType())
                || "invite_real_certification".equals(event.getData().getMsgType())
                || "show_real_certification".equals(event.getData().getMsgType())
                || "send_topic".equals(event.getData().getMsgType())
                || "wechat".equals(event.getData().getMsgType())
                || "reply_topic".equals(event.getData().getMsgType())
                || "notice_card".equals(event.getData().getMsgType())) {//发送给我，通知等消息
            if (mFromUser.getFriendUid().equals(event.getData().getToUser().getUser_id())) {
                addNewMessageReceive(event.getData());
            } else {
                setNewUnReadNum();//添加未读消息数量,不在当前聊天收到消息
            }
        } else {
            setNewUnReadNum();//添加未读消息数量,不在当前聊天收到消息
        }
        // While there is no invite state, each message triggers a settings fetch, since a message
        // may create one.
        if (mSettingBean == null || TextUtils.isEmpty(mSettingBean.getStart_part_flg()) || "0".equals(mSettingBean.getStart_part_flg())) {
            getSettingData(); //重新请求设置数据
        }

        // Gift and blind-box messages in either direction play the activity's gift animation. The
        // cast requires the host activity to be TxMessageChatActivity.
        if ("blind_box".equals(event.getData().getMsgType()) || "gift".equals(event.getData().getMsgType())) {
            if (mFromUser.getFriendUid().equals(event.getData().getFromUser().getUser_id()) || mFromUser.getFriendUid().equals(event.getData().getToUser().getUser_id())) {
                TxMessageChatActivity txMessageChatActivity = (TxMessageChatActivity) getActivity();
                txMessageChatActivity.addGiftAnim(event.getData(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherNowInputMsg(MessageInputEnity event) {
        if (mActivity == null || mTvNowInput == null || event == null || event.getData() == null) {
            return;
        }
        if ("message_chat_input".equals(event.getType())) {
            //接受当前用户正在聊天的状态
            if (mFromUser == null || !mFromUser.getFriendUid().equals(event.getData().getUser_id())) {
                return;
            }
            mTvNowInput.setVisibility(View.VISIBLE);
            mTvIntimacyNumber.setVisibility(View.INVISIBLE);
            if (mHandler != null) {
                mHandler.removeMessages(TxConstants.IntegerNum.PRIVATE_CHAT_INPUT_HINT);
                mHandler.sendEmptyMessageDelayed(TxConstants.IntegerNum.PRIVATE_CHAT_INPUT_HINT, 3000); //3秒后隐藏
            }
        } else if ("message_withdraw".equals(event.getType())) {
            String chatSeq = event.getData().getChat_seq();
            if (TextUtils.isEmpty(chatSeq)) {
                return;
            }
            //刷新消息
            for (IMessage message : mChatUserFragment.chatLog()) {
                if (chatSeq.equals(message.getMsgSqe() + "")) {
                    mChatUserFragment.chatLog().remove(message);
                    break;
                }
            }
            mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
        } else if ("message_chat_have_read".equals(event.getType())) { //已经查阅，设置消息已读属性
            if (event.getData() == null || TextUtils.isEmpty(event.getData().getUser_id())
                    || TextUtils.isEmpty(event.getData().getTo_user_id()) || TextUtils.isEmpty(event.getData().getChat_seq())) {
                return;
            }
            if (!mFromUser.getFriendUid().equals(event.getData().getUser_id()) || !TxUserControl.getInstance().isMe(event.getData().getTo_user_id())) {
                return;
            }
            String chatSeq = event.getData().getChat_seq();
            // Read receipts walk from newest to oldest. Chat sequence "-1" marks rows read until
            // the first already-read incoming message, then refreshes and stops, or refreshes at
            // index 0. Any other sequence marks only the matching row.
            for (int i = mChatUserFragment.chatLog().size() - 1; i >= 0; i--) {
                if ("-1".equals(chatSeq)) { //修改所有消息为已经读
                    if ("Y".equals(mChatUserFragment.chatLog().get(i).getImMessage().getUser_chat_message_read()) && !TxUserControl.getInstance().isMe(mChatUserFragment.chatLog().get(i).getFromUserId())) {
                        mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                        return;
                    }
                    mChatUserFragment.chatLog().get(i).getImMessage().setUser_chat_message_read("Y");
                    if (i == 0) {
                        mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
                    }
                } else {
                    if (chatSeq.equals(String.valueOf(mChatUserFragment.chatLog().get(i).getMsgSqe()))) {
                        mChatUserFragment.chatLog().get(i).getImMessage().setUser_chat_message_read("Y");
                        mChatUserFragment.chatLogAdapter().notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payChangeSection(TxMessagePayChangeEvent.DataBean dataBean) {
        if (mActivity == null || dataBean == null || mChatUserFragment == null) {
            return;
        }
        if ((dataBean.getStart_time() == 0) && (dataBean.getEnd_time() == 0)) {
            return;
        }
        for (IMessage message : mChatUserFragment.chatLog()) {
            if (message.getTime() >= dataBean.getStart_time() && message.getTime() <= dataBean.getEnd_time()) {
                if (!TxUserControl.getInstance().isMe(message.getFromUserId())) {
                    message.getImMessage().setUser_chat_price_status("Y");
                }
            }
        }
        mChatUserFragment.chatLogAdapter().notifyDataSetChanged();
    }

    /**
     * Appends an incoming message at the bottom. It clears the typing indicator, fills a missing
     * sender with the friend, marks mora and dice as first-send, scrolls to the end, and shows the
     * extra-coin view while its time remains (for example, sent 1000 + 120 - now 1050 = 70
     * seconds).
     */
    private void addNewMessageReceive(IMMessageImpl message) {
        if (mHandler != null) {
            mHandler.removeMessages(TxConstants.IntegerNum.PRIVATE_CHAT_INPUT_HINT);
        }
        if (mTvNowInput != null) {
            mTvNowInput.setVisibility(View.GONE);
        }
        if (mTvIntimacyNumber != null) {
            mTvIntimacyNumber.setVisibility(View.VISIBLE);
        }
        if (message.getFromUser() == null) {
            message.setFromUser(new IMMessageImpl.UserBean(mFromUser.getFriendHead(), mFromUser.getFriendUid(), mFromUser.getFriendName()));
        }

        if ("mora".equals(message.getMsgType())) {
            message.getFile().setFirstSend("Y");
        }
        if ("dice".equals(message.getMsgType())) {
            message.getFile().setFirstSend("Y");
        }

        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setImMessage(message);
        mChatUserFragment.chatLog().add(messageInfo);
        mChatUserFragment.chatLogAdapter().notifyItemInserted(mChatUserFragment.chatLog().size() - 1);
        setScrollToPosition(false, 0);
        if (mChatUserFragment.chatLog().size() > 0) {
            mLastMsgId = mChatUserFragment.chatLog().get(0).getMsgId();
        }
        //显示额外金额view
        long time = System.currentTimeMillis() / 1000;
        if ("Y".equals(message.getAdditional_show()) && message.getTime() + message.getAdditionalTime() >= time) {
            mChatUserFragment.showMoreCoinView(true, message.getTime() + message.getAdditionalTime() - time, message.getAdditionalTime());
        }
    }

    /**
     * The unread total is read one second later instead of at once. Without a frame or activity,
     * nothing is scheduled.
     */
    private void setNewUnReadNum() {
        if (mFrame == null || mActivity == null) {
            return;
        }
        //延迟刷新未读数
        mFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                setUnReadNum();
            }
        }, 1000);

    }

    /**
     * Badge rules: a total below 1 hides it, above 99 shows "99+", and anything else shows the
     * number. For example, 150 shows "99+" and 7 shows "7".
     */
    private void setUnReadNum() {
        if (mActivity == null || mTvUnReadNum == null) {
            return;
        }
        if (TxUserControl.getInstance().getUnReadTotalNum() < 1) {
            mTvUnReadNum.setVisibility(View.GONE);
        } else if (TxUserControl.getInstance().getUnReadTotalNum() > 99) {
            mTvUnReadNum.setVisibility(View.VISIBLE);
            mTvUnReadNum.setText("99+");
        } else {
            mTvUnReadNum.setText(String.valueOf(TxUserControl.getInstance().getUnReadTotalNum()));
            mTvUnReadNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送消息已读
     */
    private void sendHaveReadMessage(long mSeq) {
        sendOtherMessageIm(new MessageInputEnity("message_chat_have_read", new MessageInputEnity.DataBean(TxUserControl.getInstance().getUserId(), String.valueOf(mSeq), mFromUser.getFriendUid())));

    }

    private void sendHaveReadAllMessage() {
        sendOtherMessageIm(new MessageInputEnity("message_chat_have_read", new MessageInputEnity.DataBean(TxUserControl.getInstance().getUserId(), "-1", mFromUser.getFriendUid())));
    }

    /**
     * 其他信息分发,正在输入等
     */
    private void sendOtherMessageIm(MessageInputEnity inputEnity) {
        if (mActivity == null) {
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        String resultJson = mGson.toJson(inputEnity);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(resultJson.getBytes());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, inputEnity.getData().getTo_user_id(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {
                if(i == 6013){
                    TxImInit.start(TxApplication.getContext());
                }else {
                    TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                        @Override
                        public void onSuccess(String tagId, TxLoginModel loginModel, String msg) {
                            //im登录
                            TxImLoginMonitor.getInstance().checkCacheAndLogin();

                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Turntable banners fetch the wheel data and open its dialog. First-charge banners fetch the
     * offer and open its dialog; a failure with code 10027 opens the recharge page. Every other
     * type goes to the shared banner launcher.
     */
    private void bannerClick(String type, String extra) {
        if (!showCanClickTouch()) {
            return;
        }
        if ("turntable".equals(type)) {
            TxTurnBiz.getTurnListDataNew(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.showDoing("", true, null);
                }

                @Override
                public void requestSuccess(String tag, String msg, Object data) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxTurnTableDialog.newInstance((TxTurnDateModel.DBean) data).show(mActivity.getSupportFragmentManager(), "");
                }

                @Override
                public void requestFail(String tag, int code, String msg) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxToastUtils.showCenterToast(msg);
                }
            }, "lucky", "10");
        } else if ("first_charge".equals(type)) {
            TxRechargeBiz.getFirstRechargeList(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.showDoing("", true, null);
                }

                @Override
                public void requestSuccess(String tag, String msg, Object data) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxRechargeFirstDialog.newInstance((TxRechargeFirstModel.DBean) data)
                            .setOnRechargeListener(has -> TxUserControl.getInstance().setFirstRecharge())
                            .show(getChildFragmentManager(), "");
                }

                @Override
                public void requestFail(String tag, int code, String msg) {
                    if (mActivity == null || getActivity() == null) {
                        return;
                    }
                    mActivity.done();
                    if (10027 == code) {
                        TxRechargeActivity.luncher(getActivity());
                    }
                }
            });
        } else {
            TxEventBusOrErrorUtil.getInstance().bannerClickLaunchActivity(mActivity, type, extra, "", "N");
        }
    }

    /**
     * 完成任务
     */
    public void taskClick(String taskType) {
        switch (taskType) {
            case "task_once_real_certification":
                //实名校验
                TxImmortalFirstActivity.luncher(mActivity, true);
                break;
            case "upload_voice_sayhi":
            case "upload_image_sayhi":
            case "upload_word_sayhi":
                //自定义招呼
                mActivity.openActivity(TxCustomGreetingActivity.class);
                break;
            case "home_page":
                //返回首页
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "release_news":
                //去发布动态页面
                EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "private_letter":
            case "task_daily_send_voice_chat":
                //私聊页面
                EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "join_family":
            case "task_once_join_family":
                mActivity.openActivity(TxFamilyPlazaActivity.class);
                break;
            case "family_chat":
                //家族群聊
                if (TxUserControl.getInstance().haveJoinFamily()) {
                    TxFamilyBiz.getFamilyDetail(TxUserControl.getInstance().getMineFamilyId(), new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.showDoing("", true, null);
                        }

                        @Override
                        public void requestSuccess(String tag, String msg, Object data) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxFamilyDetailModel familyDetailModel = (TxFamilyDetailModel) data;
                            if (familyDetailModel.getD() != null) {
                                TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(familyDetailModel.getD().getFamily_id(),
                                        familyDetailModel.getD().getFamily_avatar(), familyDetailModel.getD().getFamily_name(), true));
                            }
                        }

                        @Override
                        public void requestFail(String tag, int code, String msg) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxToastUtils.showCenterToast(msg);
                        }
                    });
                } else {
                    //去广场
                    mActivity.openActivity(TxFamilyPlazaActivity.class);
                }

                break;
            case "recording_sound_card":
            case "edit":
            case "task_once_upload_avatar":
            case "task_once_more_data":
            case "task_once_upload_photo_album":
            case "task_once_recording_sound_card":
            case "task_once_perfect_data":
                //个人信息页面
                mActivity.openActivity(TxUserMessageActivity.class);
                break;
            case "dynamic_publishing":
                //跳转发布动态
                TxCommunityPublishActivity.luncher(mActivity);
                break;
            case "bind_phone":
                //去绑定手机页面
                if (TxUserControl.getInstance().isHavePhone()) {
                    mActivity.openActivity(TxHavePhoneActivity.class);
                } else {
                    TxBindPhoneActivity.luncher(mActivity, true, null);
                }
                break;
            case "authentication":
                mActivity.openActivity(TxRealNameStateActivity.class);//实名状态页面
                break;
            case "real_authentication":
                mActivity.openActivity(TxImmortalFirstActivity.class);
                break;
            case "sign":
                //签到
                EventBus.getDefault().post(new TxEventBusBean(3, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "invite":
                mActivity.openActivity(TxInviteFriendActivity.class);
                break;
            case "recharge":
                TxRechargeActivity.luncher(mActivity);
                break;
            case "photo_album":
                TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * Confirming opens the system notification settings and hides the banner at once, without
     * waiting for the result.
     */
    private void openNoticeDialog() {
        TxOpenNotificationDialog.getInstance().setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void sureClick() {
                TxNotificationUtil.toSetting(mActivity);
                if (mRlAllTask != null) {
                    mRlAllTask.setVisibility(View.GONE);
                }
            }
        }).show(mActivity.getFragmentManager(), "");
    }

    /**
     * Joins a family group chat and opens it. Any empty argument cancels. If the join request
     * fails but the family is the user's own, the chat still opens. FAMILY_NO_TOURIST offers an
     * application, where status "Y" opens the family page and "N" confirms the application was
     * sent.
     */
    private void JoinFamilyChatGroup(String familyId, String familyAvatar, String familyName) {
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(familyAvatar) || TextUtils.isEmpty(familyName)) {
            return;
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                .isMultipart(true)
                .params("family_id", familyId)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String info) {
                        TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                    }

                    @Override
                    public void onRequestFailure(int resultCode, String errInfo) {
                        if (TxUserControl.getInstance().getMineFamilyId().equals(familyId)) {
                            TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                            return;
                        }
                        if (TxServiceErrorUtil.FAMILY_NO_TOURIST == resultCode) {
                            CommCenterDialog.newInstance(mActivity)
                                    .setContent(TxUiUtils.getString(R.string.system_notice), R.color.main_color_theme)
                                    .setHint(TxUiUtils.getString(R.string.add_family_must))
                                    .setLeftText(TxUiUtils.getString(R.string.go_go_go), R.color.comm_color_followed, R.drawable.tx_shape_stroke_23_gray)
                                    .setRightText(TxUiUtils.getString(R.string.apply_join_group), R.color.main_color, R.drawable.tx_shape_main_max)
                                    .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                        @Override
                                        public void leftClick() {
                                        }

                                        @Override
                                        public void rightClick() {
                                            TxUserControl.getInstance().applyJoinFamily(familyId, familyName, -1, true, new BaseRequestStateListener() {
                                                @Override
                                                public void requesting() {
                                                    if (mActivity == null) {
                                                        return;
                                                    }
                                                    mActivity.showDoing("", true, null);
                                                }

                                                @Override
                                                public void requestSuccess(String tag, String msg, Object data) {
                                                    if (mActivity == null) {
                                                        return;
                                                    }
                                                    mActivity.done();
                                                    TxFamilyJoinModel familyJoinModel = (TxFamilyJoinModel) data;
                                                    if ("Y".equals(familyJoinModel.getD().getFamily_status())) {
                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), familyJoinModel.getD().getFamily_name()));
                                                        TxFamilyDetailActivity.Companion.luncher(mActivity, familyJoinModel.getD().getFamily_id());
                                                    } else if ("N".equals(familyJoinModel.getD().getFamily_status())) {
                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), familyJoinModel.getD().getFamily_name()));
                                                    }
                                                }

                                                @Override
                                                public void requestFail(String tag, int code, String msg) {
                                                    if (mActivity == null) {
                                                        return;
                                                    }
                                                    mActivity.done();
                                                    TxErrorDialogUtil.getInstance().showErrorDialog(mActivity, code, msg);
                                                }
                                            });
                                        }
                                    })
                                    .show();
                        } else {
                            TxToastUtils.showCenterToast(errInfo);
                        }

                    }
                });
    }

    /**
     * Each upload gets a fresh listener that captures its message. Image and voice uploads store
     * the URL and post the message. Upload errors mark the row as failed and show the description.
     */
    private TxUpLoadPhotoControl.UpStutaListener upStutaListener(MessageInfo messageInfo) {
        return new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object object, int type) {
                if (messageInfo == null) {
                    sendMessageStatue(messageInfo, false);
                } else {
                    if ("image".equals(messageInfo.getImMessage().getMsgType())) { //发送图片信息
                        messageInfo.getImMessage().getFile().setFileUrl(url);
                        clientSendMsg(messageInfo, false, true);
                    } else if ("voice".equals(messageInfo.getImMessage().getMsgType())) { //发送语音信息
                        messageInfo.getImMessage().getFile().setFileUrl(url);
                        clientSendMsg(messageInfo, false, true);
                    } else if ("video".equals(messageInfo.getImMessage().getMsgType())) { //发送视频信息
                        // For video, a callback with type 1 is taken to be the cover image. Its
                        // URL is stored and the video file itself is uploaded next with a fresh
                        // listener, type 2. Any other type is the video upload, which completes
                        // the message and sends it. The order cover-first, video-second is what
                        // onSendVideoMsg and resendMsg start.
                        if (ChatUpLoadControl.UploadImage == type) {
                            messageInfo.getImMessage().getFile().setVideoCoverUrl(url);
                            ChatUpLoadControl.getTenSign(messageInfo.getFilepath(), ChatUpLoadControl.UploadVideo, upStutaListener(messageInfo));
                        } else {
                            messageInfo.getImMessage().getFile().setFileUrl(url);
                            clientSendMsg(messageInfo, false, true);
                        }
                    }
                }
            }

            @Override
            public void uploadError(int code, String desc) {
                if (mActivity == null) {
                    return;
                }
                sendMessageStatue(messageInfo, false);
                TxToastUtils.showCenterToast(desc);
            }

            @Override
            public void uploadProgress(int percent) {
            }
        };
    }

    /**
     * Fetches the membership offers and opens the purchase dialog with them; a failure shows the
     * server message as a toast.
     */
    private void openVipDialog() {
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String tag, String msg, Object data) {
                TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) data, false)
                        .setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean isYearMember) {

                            }
                        }).show(getChildFragmentManager(), "");
            }

            @Override
            public void requestFail(String tag, int code, String msg) {
                TxToastUtils.showCenterToast(msg);
            }
        });
    }

    private void initListener() {

    }
}
