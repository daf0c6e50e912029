/*
 * Runs a family group chat screen by placing a ChatGroupFragment into mFrame and handling its
 * ChatController callbacks. A send callback builds an outgoing IMMessageImpl and shows it at once
 * with status "sending". It then posts the message to "/live/family/send", and for non-tourists it
 * may relay the server's push payload to the IM group. The status becomes sendSuccess or sendFail
 * when a reply arrives. Calls made through mFamilyBiz report back to
 * requesting/requestSuccess/requestFail here, told apart by a url tag. Pushed messages arrive
 * through EventBus in newMessageReceive. mChatBean holds the viewer's role and drives the header
 * widgets, the tourist heartbeat, the coffers countdown and the air-drop queue.
 */
package cn.nortetia.main.fragment.message;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.familly.TxFamilyAirDropActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxPrivateSettingActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeGiftActivity;
import cn.nortetia.main.dialog.family.TxFamilyActiveValueDialog;
import cn.nortetia.main.dialog.family.TxFamilyAirDropDialog;
import cn.nortetia.main.dialog.family.TxFamilyGreetingDialog;
import cn.nortetia.main.dialog.family.TxFamilyNoticeDialog;
import cn.nortetia.main.dialog.family.TxFamilyRobAirDropDialog;
import cn.nortetia.main.dialog.family.TxHomingBroadcastDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.model.TxFamilyEntranceBean;
import cn.nortetia.main.model.TxPublicMessageSendModel;
import cn.nortetia.main.turnTable.dialog.TxTurnTableDialog;
import cn.nortetia.main.utils.manager.TxFamilyEntranceManager;
import cn.nortetia.main.utils.message.ChatSendMessageUtil;

import com.coorchice.library.SuperTextView;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyApplyActivity;
import com.eldevan.library.activity.TxFamilyChatAlterActivity;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyNoticeActivity;
import com.eldevan.library.activity.TxFamilyRankActivity;
import com.eldevan.library.activity.TxFamilyUserActivity;
import com.eldevan.library.activity.TxHasRedPacketActivity;
import com.eldevan.library.dialog.TxFamilyChatFunDialog;
import com.eldevan.library.dialog.TxFamilyCoffersAwardDialog;
import com.eldevan.library.dialog.TxFamilyCoffersDialog;
import com.eldevan.library.dialog.TxFamilyLevelUploadDialog;
import com.eldevan.library.entity.bean.TxFamilyImOtherBean;
import com.eldevan.library.entity.model.TxFamilyActiveModel;
import com.eldevan.library.entity.model.TxFamilyChatHistoryModel;
import com.eldevan.library.entity.model.TxFamilyChatMessageModel;
import com.eldevan.library.entity.model.TxFamilyNoticeModel;
import com.eldevan.library.entity.model.TxFamilyRobAirDropModel;
import com.eldevan.library.entity.model.TxFamilySayHelloModel;
import com.eldevan.library.entity.model.TxFamilySingleModel;
import com.google.gson.Gson;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.imtencent.TxImRoomJoinGroupUtil;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.userguide.highlight.HighLight;
import com.hn.library.userguide.highlight.position.OnBottomPosCallback;
import com.hn.library.userguide.highlight.shape.RectLightShape;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.notify.TxNotifyUtil;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.TxSlideView;
import com.hn.library.view.text.alter.method.MethodUser;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnDateModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatController;
import com.calnotix.chatui.ChatUpLoadControl;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.bean.enity.MessageBuilder;
import com.calnotix.chatui.bean.enity.MessageIMEvent;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatGroupFragment;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.TxVideoTimeUtils;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.dialog.TxRechargeFirstDialog;
import com.lanbefen.model.TxRechargeFirstModel;
import com.ralvero.ChatRedpacketControl;
import com.ralvero.ChatRedpacketDetailDialog;
import com.ralvero.ChatRedpacketOpenDialog;
import com.ralvero.ChatRedpacketSendDialog;
import com.ralvero.model.ChatRedpacketConfigModel;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.event.TxSendMsgSuccessEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxActivityOpenModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.seldarel.model.message.TxUnreadLastModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.util.TxErrorDialogUtil;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestStateListener so that it can be the listener of mFamilyBiz. Calls made without
 * a listener of their own come back here, and requestSuccess and requestFail branch on the url
 * string to tell which request finished.
 */
public class TxMessageChatGroupFragment extends TxMessageChatBaseFragment implements RequestStateListener {

    /**
     * Child fragment that owns the visible message list (chatLog) and its adapter. It is created
     * in initChatFragment during onViewCreated, so it is null before then, and several callbacks
     * test for null before touching it.
     */
    private ChatGroupFragment mChatFragment;

    /**
     * Parcelable read from the "bean" argument. Its friend uid is used as the family/group id and
     * its friend name as the title, and its head, name and uid also fill the send-success event.
     */
    private TxChatFriendMsgBean mGroupInfo;
    @BindView(R.id.mIvBack)
    AppCompatImageButton mIvBack;
    @BindView(R.id.mTvTitleName)
    AppCompatTextView mTvTitleName;

    @BindView(R.id.mFlFamilyEntrance)
    FrameLayout mFlFamilyEntrance;

    @BindView(R.id.mIvNoticeImg)
    FrescoImageView mIvNoticeImg;
    @BindView(R.id.mRlFamilyNotice)
    RelativeLayout mRlFamilyNotice;
    @BindView(R.id.mIvMore)
    ImageView mIvMore;
    @BindView(R.id.mTvNoticeContent)
    TextView mTvNoticeContent;
    @BindView(R.id.mTvNoticeTime)
    TextView mTvNoticeTime;
    @BindView(R.id.mTvNoticeUser)
    TextView mTvNoticeUser;
    @BindView(R.id.mVfFamilyRank)
    ViewFlipper mVfFamilyRank;
    @BindView(R.id.mRlHaveRedPacket)
    RelativeLayout mRlHaveRedPacket;
    @BindView(R.id.mRlApplyFamily)
    RelativeLayout mRlApplyFamily;
    @BindView(R.id.mTxAddFamily)
    TextView mTxAddFamily;
    @BindView(R.id.mTvApplyGroup)
    TextView mTvApplyGroup;

    /**
     * Family id used in every family request and compared against the room id of pushed messages.
     * It is copied from mGroupInfo in onCreate.
     */
    private String mGroupId;

    /**
     * Paging cursor for history requests. It starts at "0", and after each page it holds the
     * family_chat_id of the last list entry whose id is not "-1". Both refresh and load-more pass
     * it to getFamilyChatHistory.
     */
    private String mLastMsgId = "0";
    /**
     * family_chat_id of the first entry of a refresh (non-load-more) page. newMessageReceive drops
     * a push carrying this same id, so the message already rendered from history is not added
     * twice.
     */
    private String mFirstSHowMsgId = "0";
    /**
     * Set by loadChatLog and read when the history reply arrives. It decides whether the list is
     * cleared before the page is prepended, and how the list scrolls afterwards.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.mTvUnReadNum)
    TextView mTvUnReadNum;
    @BindView(R.id.mIvRankImg)
    ImageView mIvRankImg;
    @BindView(R.id.mIvRankEmpty)
    ImageView mIvRankEmpty;
    @BindView(R.id.mRlLoveRank)
    RelativeLayout mRlLoveRank;
    @BindView(R.id.mRlLoveEmpty)
    RelativeLayout mRlLoveEmpty;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.ivHeader2)
    ImageView ivHeader2;
    @BindView(R.id.mIvSign)
    ImageView mIvSign;

    @BindView(R.id.mViewTop)
    View mViewTop;
    /**
     * Notification helper on the IM channel. It is used once to clear the system notification
     * whose id is the numeric form of the group id.
     */
    private TxNotifyUtil mNotifyUtil;

    /**
     * Guard that stops a second red-packet open dialog while one is shown. It is set before
     * showing and cleared by the dialog's openNext or dismiss, or when showing throws.
     */
    private boolean mRedpacketDialogShow = false;

    /**
     * Set true by a FAMILY_SHUTUP error code or a "family_forbidden" event, and set false by
     * "family_cancel_forbidden". The text, image, voice, emoji, dice, mora, resend and
     * notice-reply paths each check it and show a toast instead of sending.
     */
    private boolean mHaveShutUp = false;

    /**
     * Makes onResume skip its refresh on the first resume, when the initial loads are still driven
     * by the history reply. Later resumes refetch member info and the notice.
     */
    private boolean mFirstResume = true;

    /**
     * The viewer's membership data from the "FamilyChatMessage" reply: role, vault state, air
     * drops, sign-in and other flags. While it is null, sendMessage returns without sending. The
     * deputy events in familyOperation can also create an empty instance.
     */
    private TxFamilyChatMessageModel.DBean mChatBean;

    @BindView(R.id.mRlActiveValue)
    RelativeLayout mRlActiveValue;
    @BindView(R.id.mtvActiveValue)
    TextView mtvActiveValue;

    @BindView(R.id.mRlCoffers)
    RelativeLayout mRlCoffers;
    @BindView(R.id.mTvCoffersNum)
    SuperTextView mTvCoffersNum;

    @BindView(R.id.mFrame)
    FrameLayout mFrame;

    @BindView(R.id.mTvAlterShow)
    TextView mTvAlterShow;

    /**
     * Family request helper created in onCreate with this fragment as its listener.
     */
    private TxFamilyBiz mFamilyBiz;

    @BindView(R.id.mTvHomingBroadcast)
    TxSlideView mTvHomingBroadcast;

    @BindView(R.id.mTvJoinGroup)
    SuperTextView mTvJoinGroup;

    /**
     * The single gift dialog. showGiftDialog tears down the previous one before creating another.
     */
    private TxGiftDialog mGiftDialog;

    /**
     * Subscription of the coffers countdown started by startHeartBeat. It is disposed by
     * closeHeartBeatObservable.
     */
    private Disposable mObservableCoffers;

    /**
     * Most recent onboarding highlight built by one of the broadcast guide methods.
     */
    private HighLight mHightLight;

    @BindView(R.id.mSpace)
    Space mSpace;

    /**
     * Created lazily in setData and reused to parse each history entry's extra JSON.
     */
    private Gson mGson;

    /**
     * True while the tourist heartbeat runs. It also serves as the viewer-is-tourist flag: it
     * hides the notice banner, it is passed to the red-packet list screen, and it makes
     * family-only red packets unclaimable.
     */
    private Boolean isTouristHeartStart = false;
    /**
     * Subscription of the 20-second tourist heartbeat.
     */
    private Disposable mObservableTourist;

    /**
     * Plays entrance effects for "family_join_special" pushes. It is created on the first such
     * push and cleared in onDestroy.
     */
    private TxFamilyEntranceManager mEntranceManager;

    /**
     * Queue of air drops the viewer has not received. Index 0 is the entry shown in the floating
     * air-drop widget, and it is the target when robAirDrop is called with isOpen false.
     */
    private List<TxFamilyChatMessageModel.DBean.AirDrop> mAirDropList = new ArrayList<>();

    /**
     * Scratch list for one history page. setData prepends into it, and it is emptied before and
     * after the page is merged into chatLog.
     */
    private ArrayList<IMessage> mLogs = new ArrayList<>();

    /**
     * The fragment must be built through this factory. onCreate reads the bean back from the
     * "bean" argument and dereferences it, so a fragment without these arguments fails in
     * onCreate.
     */
    public static TxMessageChatGroupFragment getInstance(TxChatFriendMsgBean bean) {
        TxMessageChatGroupFragment fragment = new TxMessageChatGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers with EventBus only if not already registered, because EventBus throws on a second
     * registration of the same subscriber. onDestroy unregisters it.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity.addRelateStatusBar(mViewTop);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the chat bean and sets up mFamilyBiz before any view exists, so the heartbeat
        // check below can use the group id.
        mGroupInfo = getArguments().getParcelable("bean");
        mFamilyBiz = new TxFamilyBiz(mActivity);
        mFamilyBiz.setListener(this);
        mGroupId = mGroupInfo.getFriendUid();
        // Starts the tourist heartbeat early only when the viewer's own family id is known and
        // differs from this group. If the own id is null, the heartbeat waits until the
        // "FamilyChatMessage" reply reports the role "tourists".
        if (mGroupId != null && TxUserControl.getInstance().getMineFamilyId() != null && !TxUserControl.getInstance().getMineFamilyId().equals(mGroupId)) {
            if (!isTouristHeartStart) {
                startTouristHeartBeat();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty login user from the IM SDK means the IM session is down. checkCacheAndLogin is
        // started, and the screen continues without waiting for it.
        String user = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }
        // Without the chat bean there is no group id or title to show, so the host activity is
        // closed and setup stops here.
        if (mGroupInfo == null) {
            getActivity().finish();
            return;
        }
        initChatFragment();
        initListener();
        ChatUiUtils.saveKeyboardHeight(mActivity);
        mTvTitleName.setText(mGroupInfo.getFriendName());
        // Stores this group's id in preferences under "NOW_PRIVITE_CHAT_ID" as the currently open
        // conversation.
        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", mGroupInfo.getFriendUid());

        // Integer.parseInt throws NumberFormatException for a non-numeric uid. The empty catch
        // makes clearing the notification best-effort, so a bad id does not stop setup.
        try {
            if (!TextUtils.isEmpty(mGroupInfo.getFriendUid())) {
                mNotifyUtil = new TxNotifyUtil(mActivity, TxConstants.IntegerNum.IM_Notify_Channel_Id);
                mNotifyUtil.clear(Integer.parseInt(mGroupInfo.getFriendUid()));
            }
        } catch (Exception e) {

        }
        setUnReadNum();
        // The ranking flipper is hidden when the app config reports isInformationMarket, and shown
        // otherwise.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mVfFamilyRank.setVisibility(View.GONE);
        } else {
            mVfFamilyRank.setVisibility(View.VISIBLE);
        }
        // The slide animations go in from the left and out to the right. Flipping starts here,
        // stops in onPause and starts again in onResume.
        mVfFamilyRank.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_from_left));
        mVfFamilyRank.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_to_right));
        if (mVfFamilyRank != null) {
            mVfFamilyRank.startFlipping();
        }

        // The broadcast slider has three callbacks. click opens the broadcast editor; narrowGuide
        // shows the open guide and slides the view out; openGuide slides it back.
        mTvHomingBroadcast.setSlideClick(new TxSlideView.SlideViewClick() {
            @Override
            public void click() {
                if (TextUtils.isEmpty(mGroupId)) {
                    return;
                }
                if (mFamilyBiz == null) {
                    return;
                }
                // The dialog's publish callback sends the typed text with publishHomingBroadcast.
                // The result comes back as "FamilyHomingBroadcast": a success toast, or the server
                // message on failure.
                TxHomingBroadcastDialog.newInstance().setHomingBroadcastListener(new TxHomingBroadcastDialog.HomingBroadcastListener() {
                    @Override
                    public void publishBroadcast(String content) {
                        mFamilyBiz.publishHomingBroadcast(mGroupId, content);
                    }
                }).show(getChildFragmentManager(), "homingBroadcast");
            }

            @Override
            public void narrowGuide() {
                showBroadcastAOpenGuide();
                // Moves the slider right by 76dp, converted to pixels, over 200 ms. On a density
                // of 3 that is 228 px. openGuide returns it to translationX 0.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(TxMessageChatGroupFragment.this.mTvHomingBroadcast, "translationX", 0f, TxUtils.dip2px(mActivity, 76));
                objectAnimator.setDuration(200);
                objectAnimator.start();
            }

            @Override
            public void openGuide() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(TxMessageChatGroupFragment.this.mTvHomingBroadcast, "translationX", 0f);
                objectAnimator.setDuration(200);
                objectAnimator.start();
            }
        });
    }

    @Override
    protected void initData() {
        // Waits 300 ms through mFrame before loading banners, and skips the load if the activity
        // is gone or finishing by then.
        mFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivityBannerData();
            }
        }, 300);
    }

    public void getActivityBannerData() {
        // The banner cache in Hawk is valid only when both the time key and the data key exist.
        // The time is stored before the data on each successful fetch.
        boolean has = Hawk.contains("CHAT_ACTIVITY_TIME") && Hawk.contains("CHAT_ACTIVITY_DATA");
        if (has) {
            // The current epoch seconds are formatted as "yyyy-MM-dd HH:mm:ss", the same format
            // stored with the cache, so getDiff compares two strings in one format.
            String nowTime = TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss");
            String oldTime = Hawk.get("CHAT_ACTIVITY_TIME", "");
            long diffSeconds = TxDateUtils.getDiff(nowTime, oldTime);
            // The cached banner is reused for up to 300 seconds. For example, cached at 12:00:00
            // and read at 12:04:59 gives a difference of 299, so the cache is used; read at
            // 12:05:01, a fresh request is made.
            if (diffSeconds <= 300) {
                if (Hawk.get("CHAT_ACTIVITY_DATA") != null) {
                    TxActivityOpenModel.DBean bean = Hawk.get("CHAT_ACTIVITY_DATA");
                    if (mChatFragment != null) {
                        mChatFragment.setBannerData(bean.getList(), true);
                    }
                } else {//应该不存在这种情况
                    // With the time key present but the data null, the data key is deleted and
                    // initData runs again. After the 300 ms delay the cache check fails and the
                    // request branch runs.
                    Hawk.delete("CHAT_ACTIVITY_DATA");
                    initData();
                }
            } else {//重新请求赋值缓存
                TxTurnBiz.getActivityOpenStatus(new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                    }

                    @Override
                    public void requestSuccess(String url, String jsonArray, Object model) {
                        if (getActivity() == null) {
                            return;
                        }
                        TxActivityOpenModel.DBean bean = (TxActivityOpenModel.DBean) model;
                        // An empty or missing banner list hides the banner and caches nothing, so
                        // the next call asks the server again.
                        if (bean.getList() == null || bean.getList().size() < 1) {
                            if (mChatFragment != null) {
                                mChatFragment.setBannerData(null, false);
                            }
                            return;
                        }
                        // A non-empty reply is cached with the current time and shown. Later calls
                        // within five minutes read it from Hawk instead of requesting it.
                        Hawk.put("CHAT_ACTIVITY_TIME", TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss"));
                        Hawk.put("CHAT_ACTIVITY_DATA", bean);
                        if (mChatFragment != null) {
                            mChatFragment.setBannerData(bean.getList(), true);
                        }
                    }

                    @Override
                    public void requestFail(String url, int code, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (mChatFragment != null) {
                            mChatFragment.setBannerData(null, false);
                        }
                    }
                });
            }
        } else {
            // Without a cache this branch makes the same request and applies the same rules as the
            // stale-cache branch above.
            TxTurnBiz.getActivityOpenStatus(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                }

                @Override
                public void requestSuccess(String url, String jsonArray, Object model) {
                    if (getActivity() == null) {
                        return;
                    }
                    TxActivityOpenModel.DBean bean = (TxActivityOpenModel.DBean) model;
                    if (bean.getList() == null || bean.getList().size() < 1) {
                        if (mChatFragment != null) {
                            mChatFragment.setBannerData(null, false);
                        }
                        return;
                    }
                    Hawk.put("CHAT_ACTIVITY_TIME", TxDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:mm:ss"));
                    Hawk.put("CHAT_ACTIVITY_DATA", bean);
                    if (mChatFragment != null) {
                        mChatFragment.setBannerData(bean.getList(), true);
                    }
                }

                @Override
                public void requestFail(String url, int code, String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (mChatFragment != null) {
                        mChatFragment.setBannerData(null, false);
                    }
                }
            });
        }
    }

    /**
     * Defers setUnReadNum by one second through mFrame, so the badge reads the unread total one
     * second after the event that called it. It does nothing if the frame or activity is missing.
     */
    private void setNewUnReadNum() {
        if (mFrame != null && mActivity != null)
            mFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUnReadNum();
                }
            }, 1000);
    }

    /**
     * Fills the unread badge from TxUserControl's total. Below 1 the badge is hidden, above 99 it
     * shows "99+", and otherwise it shows the number: 0 is hidden, 42 shows "42", 150 shows "99+".
     */
    private void setUnReadNum() {
        if (mActivity == null) {
            return;
        }
        if (null == mTvUnReadNum) {
            return;
        }
        if (TxUserControl.getInstance().getUnReadTotalNum() < 1) {
            mTvUnReadNum.setVisibility(View.GONE);
        } else if (TxUserControl.getInstance().getUnReadTotalNum() > 99) {
            mTvUnReadNum.setVisibility(View.VISIBLE);
            mTvUnReadNum.setText("99+");
        } else {
            mTvUnReadNum.setText(TxUserControl.getInstance().getUnReadTotalNum() + "");
            mTvUnReadNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化聊天窗口
     */
    private void initChatFragment() {
        // Each send callback shows its message at once through addItemMsgUI and returns null, so
        // the chat UI does not add a message itself. Status updates reach the same MessageInfo
        // later through sendMessageStatue.
        mChatFragment = new ChatGroupFragment();
        mChatFragment.setChatController(new ChatController() {
            @Override
            public IMessage onSendTextMsg(Editable text, boolean topic) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                mChatFragment.setSendEnabled(false);
                sendTextMessage(text, false);
                return null;
            }

            // The String-based text callback is not handled: it returns null and sends nothing.
            @Override
            public IMessage onSendTextMsg(String text, boolean topic) {
                return null;
            }

            // An image is shown with its local path as content, then uploaded. upStutaListener
            // replaces the file URL and content with the uploaded URL and only then calls
            // sendMessage.
            @Override
            public IMessage onSendImgMsg(String imgPath, boolean video) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                IMMessageImpl item = new IMMessageImpl();
                item.setSessionId(mGroupId);
                item.setDirect("out");
                item.setStatus("sending");
                item.setSessionType("group");
                item.setTime(System.currentTimeMillis() / 1000);
                item.setFile(new IMMessageImpl.FileBean(imgPath));
                item.setContent(imgPath);
                setUser(item);
                item.setMsgType("group_img");
                MessageInfo m = new MessageInfo(item);
                // The item is built before this check, so a detached fragment just returns null
                // and nothing is shown or uploaded.
                if (mActivity == null || mChatFragment == null) return null;
                mChatFragment.addItemMsgUI(m);
                // Stores the local path on the message in the list. A resend with no uploaded URL
                // yet can then upload again from getFilepath.
                if (m.getImMessage() != null && m.getImMessage().getFile() != null) {
                    m.getImMessage().getFile().setFilePath(imgPath);
                }
                // The upload listener receives this same MessageInfo, so the row already shown is
                // the one that is updated on success or marked failed on error.
                ChatUpLoadControl.getTenSign(imgPath, ChatUpLoadControl.UploadImage, upStutaListener(m));
                return null;
            }

            @Override
            public IMessage onSendVoiceMsg(long duration, final String filePath) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                // Caps the recorded duration at 60 before it is stored on the file bean: 75
                // becomes 60, 42 stays 42. sendMessageClient later sends this value as "duration".
                long total = duration;
                if (duration > 60) {
                    total = 60L;
                }
                IMMessageImpl item = new IMMessageImpl();
                item.setSessionId(mGroupId);
                item.setDirect("out");
                item.setStatus("sending");
                item.setSessionType("group");
                item.setTime(System.currentTimeMillis() / 1000);
                item.setFile(new IMMessageImpl.FileBean(total, filePath));
                item.setContent(TxUiUtils.getString(R.string.send_one_voice));
                setUser(item);
                item.setMsgType("group_voice");
                final MessageInfo m = new MessageInfo(item);
                mChatFragment.addItemMsgUI(m);
                ChatUpLoadControl.getTenSign(filePath, ChatUpLoadControl.UploadVoice, upStutaListener(m));
                return null;
            }

            @Override
            public IMessage onSendVideoMsg(String path, String duration, boolean video) {
                return null;
            }

            // An emoji needs no upload. The given path is set as the file URL and the message is
            // sent at once; sendMessageClient sends it as "file_url".
            @Override
            public IMessage onSendEmotionMsg(String path, String name, boolean video) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                IMMessageImpl item = new IMMessageImpl();
                item.setSessionId(mGroupId);
                item.setDirect("out");
                item.setStatus("sending");
                item.setSessionType("group");
                item.setTime(System.currentTimeMillis() / 1000);
                item.setContent(TxUiUtils.getString(R.string.chat_receive_expression));
                setUser(item);
                item.setMsgType("group_expression");
                MessageInfo m = new MessageInfo(item);
                m.getImMessage().getFile().setFileUrl(path);
                mChatFragment.addItemMsgUI(m);
                sendMessage(m, false);
                return null;
            }

            // setFirstSend("Y") marks a freshly sent dice message, while setData marks history
            // dice "N". The actual dice result is copied from the send reply through
            // setDiceResult.
            @Override
            public IMessage onSendDiceMsg(boolean video) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                IMMessageImpl item = new IMMessageImpl();
                item.setSessionId(mGroupId);
                item.setDirect("out");
                item.setStatus("sending");
                item.setSessionType("group");
                item.setTime(System.currentTimeMillis() / 1000);
                item.getFile().setFirstSend("Y");
                item.setContent(TxUiUtils.getString(R.string.chat_receive_dice));
                setUser(item);
                item.setMsgType("group_dice");
                MessageInfo m = new MessageInfo(item);
                mChatFragment.addItemMsgUI(m);
                sendMessage(m, false);
                return null;
            }

            // Same flow as the dice callback, with type "group_mora". The result comes back from
            // the send reply through setMorResult.
            @Override
            public IMessage onSendMoraMsg(boolean video) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return null;
                }
                IMMessageImpl item = new IMMessageImpl();
                item.setSessionId(mGroupId);
                item.setDirect("out");
                item.setStatus("sending");
                item.setSessionType("group");
                item.setTime(System.currentTimeMillis() / 1000);
                item.getFile().setFirstSend("Y");
                item.setContent(TxUiUtils.getString(R.string.chat_receive_mora));
                setUser(item);
                item.setMsgType("group_mora");
                MessageInfo m = new MessageInfo(item);
                mChatFragment.addItemMsgUI(m);
                sendMessage(m, false);
                return null;
            }

            // Removes the entry from the local chatLog only and refreshes the whole adapter. No
            // request is made to the server.
            @Override
            public void onDeleteMsg(int pos) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mChatFragment == null) return;
                MessageInfo message = (MessageInfo) mChatFragment.chatLog().get(pos);
                mChatFragment.chatLog().remove(message);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();
            }

            // Handled exactly like onDeleteMsg: the row at pos is removed locally and the adapter
            // is refreshed.
            @Override
            public void onRevokeMsg(int pos, String msgId) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mChatFragment == null) return;
                MessageInfo message = (MessageInfo) mChatFragment.chatLog().get(pos);
                mChatFragment.chatLog().remove(message);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();
            }

            // Resends the message at pos by moving it to the end of the list as "sending". Text,
            // mora, dice and emoji are posted again directly; image and voice are uploaded again
            // first if they have no uploaded URL.
            @Override
            public void resendMsg(int pos) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                if (mHaveShutUp) {
                    TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                    return;
                }
                // pos is checked against the list size because the list may have changed since the
                // tap.
                if (pos >= mChatFragment.chatLog().size()) return;
                MessageInfo message = (MessageInfo) mChatFragment.chatLog().get(pos);
                if (message == null) return;
                if (message.getImMessage() == null) return;
                if ("sending".equals(message.getImMessage().getMsgType())) {
                    return;
                }
                // Removing first and then calling addItemMsgUI moves the failed message to the end
                // of the list rather than resending it in place.
                mChatFragment.chatLog().remove(pos);
                mChatFragment.chatLogAdapter().notifyItemRemoved(pos);
                // Rows after pos shift up by one and are rebound. With 10 items and pos 3, 9
                // remain after removal, so the range covers 6 rows starting at 3.
                mChatFragment.chatLogAdapter().notifyItemRangeChanged(pos, mChatFragment.chatLog().size() - pos);
                mChatFragment.addItemMsgUI(message);
                message.getImMessage().setStatus("sending");
                if (mChatFragment != null)
                    mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(message));
                // The route depends on the message type: text, mora, dice and emoji only need the
                // POST again, while image and voice also need an uploaded URL.
                if ("group_word".equals(message.getImMessage().getMsgType())) {
                    sendMessage(message, true);
                } else if ("group_img".equals(message.getImMessage().getMsgType())) {
                    // A non-empty file URL means the earlier upload worked and only the POST
                    // failed, so only the POST is repeated. Otherwise the upload starts again from
                    // the local path.
                    if (!TextUtils.isEmpty(message.getFileUrl())) {
                        sendMessage(message, true);
                    } else {
                        ChatUpLoadControl.getTenSign(message.getFilepath(), ChatUpLoadControl.UploadImage, upStutaListener(message));
                    }
                } else if ("group_mora".equals(message.getImMessage().getMsgType())) {
                    sendMessage(message, true);
                } else if ("group_dice".equals(message.getImMessage().getMsgType())) {
                    sendMessage(message, true);
                } else if ("group_expression".equals(message.getImMessage().getMsgType())) {
                    sendMessage(message, true);
                } else if ("group_voice".equals(message.getImMessage().getMsgType())) {
                    if (!TextUtils.isEmpty(message.getFileUrl())) {
                        sendMessage(message, true);
                    } else {
                        ChatUpLoadControl.getTenSign(message.getFilepath(), ChatUpLoadControl.UploadVoice, upStutaListener(message));
                    }
                }
            }

            @Override
            public void onCallUser(boolean video, boolean call) {

            }

            @Override
            public void onSayHi() {

            }

            @Override
            public void onFollowUser() {

            }

            @Override
            public void onFamilyJoinOrDetail(String familyState, boolean self, int pos) {

            }

            // A refresh always requests 30 entries from mLastMsgId. A load-more requests only when
            // at least 25 messages are already listed; with 18 listed, for example, no request is
            // made and the refresh indicator is just stopped.
            @Override
            public void loadChatLog(boolean more) {
                isLoadMore = more;
                if (!isLoadMore) {
                    mFamilyBiz.getFamilyChatHistory(mGroupId, mLastMsgId, 30);
                } else {
                    if (mChatFragment.chatLog().size() >= 25) {
                        mFamilyBiz.getFamilyChatHistory(mGroupId, mLastMsgId, 30);
                    } else {
                        if (mChatFragment != null) mChatFragment.setRefreshComplete();
                        return;
                    }

                }

            }

            @Override
            public void cp() {

            }

            @Override
            public void lastUnreadMsg(TxUnreadLastModel unreadLastModel) {

            }

            @Override
            public void onAddSayHiMsg(String content) {

            }

            @Override
            public void showCommunityDetail(String communityId) {

            }

            // Tapping your own avatar opens your home page directly. For anyone else the forbidden
            // state is fetched, and the "FamilyChatHaveForbidden" reply either opens their home
            // page or shows the action dialog.
            @Override
            public void onAvatarClick(int pos) {
                if (!showCanClickTouch()) {
                    return;
                }
                // Rejects positions outside chatLog before the three chatLog.get calls below.
                if (pos >= mChatFragment.chatLog().size() || pos < 0) {
                    return;
                }
                mChatFragment.hintSoftAndMoreFun();
                if (TxUserControl.getInstance().isMe(mChatFragment.chatLog().get(pos).getFromUserId())) {
                    TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                    return;
                }
                mFamilyBiz.getFamilyChatHaveForbidden(mChatFragment.chatLog().get(pos).getFromUserId(), mChatFragment.chatLog().get(pos).getFromUserName(), mChatFragment.chatLog().get(pos).getHeader(), mGroupId);
            }

            @Override
            public void showWx() {

            }

            // Opens the gift dialog with "-1" and an empty avatar as the recipient, the same
            // values the no-argument showGiftDialog uses.
            @Override
            public void onShowGiftDialog() {
                showGiftDialog("-1", "");
            }

            @Override
            public void onGiftReward(IMMessageImpl.UserBean user) {
                showGiftDialog(user.getUser_id(), user.getUser_avatar());
            }

            @Override
            public void onAlter() {
                TxFamilyUserActivity.Companion.luncher(mActivity, "alter", mGroupId, "N");
            }

            @Override
            public void sendFamilyInvite() {

            }

            // Handles taps on links inside system notice messages, dispatching on the type string.
            // A missing family id in extra is filled with this group's id first, so the card and
            // detail branches always have one.
            @Override
            public void onNoticeClick(String type, int index, IMMessageImpl.ExtraBean extra) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (extra != null) {
                    if (TextUtils.isEmpty(extra.getFamily_id())) {
                        extra.setFamily_id(mGroupId);
                    }
                }
                // "to_red_envelope" and "welcome" each post a reply message. If the chat entry at
                // index exists, it @-mentions that entry's author; if the lookup throws, the text
                // falls back to the version without a name.
                if ("to_red_envelope".equals(type)) {
                    if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                        TxToastUtils.showCenterToast(R.string.no_network_hint);
                        return;
                    }
                    if (mHaveShutUp) {
                        TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                        return;
                    }
                    IMMessageImpl item = MessageBuilder.initSendMessage(mGroupId, "group");
                    item.setMsgType("group_word");
                    // Only an upper bound is checked here. Any exception from the lookup or from
                    // String.format is caught and produces the message without a mention.
                    if (mChatFragment != null && index < mChatFragment.chatLog().size()) {
                        try {
                            item.setAlterUserId(mChatFragment.chatLog().get(index).getFromUserId());
                            item.setContent(String.format(TxUiUtils.getString(R.string.family_user_send_redpacket), mChatFragment.chatLog().get(index).getFromUserName()));
                            item.setAlterUser(true);
                        } catch (Exception e) {
                            item.setContent(TxUiUtils.getString(R.string.family_user_send_redpacket2));
                            item.setAlterUser(false);
                        }
                    } else {
                        item.setContent(TxUiUtils.getString(R.string.family_user_send_redpacket2));
                        item.setAlterUser(false);
                    }
                    item.setTopMessage(false);
                    setUser(item);
                    MessageInfo m = new MessageInfo(item);
                    m.setType("family_chat");
                    mChatFragment.addItemMsgUI(m);
                    sendMessage(m, false);
                } else if ("send_gift".equals(type)) {
                    showGiftDialog();
                } else if ("private_set".equals(type)) {
                    TxPrivateSettingActivity.luncher(mActivity, false);
                } else if ("gift_wall".equals(type)) {
                    TxUserHomeGiftActivity.lancher(mActivity, extra.getUser_id(), "", "");
                } else if ("family_card".equals(type)) {
                    if (extra == null) {
                        return;
                    }
                    TxFamilyDetailActivity.Companion.luncher(getActivity(), extra.getFamily_id());
                } else if ("personal_home".equals(type)) {
                    if (extra == null) {
                        return;
                    }
                    TxUserHomeActivity.luncher(getActivity(), extra.getUser_id());
                } else if ("welcome".equals(type)) {
                    if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                        TxToastUtils.showCenterToast(R.string.no_network_hint);
                        return;
                    }
                    if (mHaveShutUp) {
                        TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                        return;
                    }
                    // Like the text path, disables sending until a reply re-enables it.
                    mChatFragment.setSendEnabled(false);
                    IMMessageImpl item = MessageBuilder.initSendMessage(mGroupId, "group");
                    item.setMsgType("group_word");
                    if (mChatFragment != null && index < mChatFragment.chatLog().size()) {
                        try {
                            item.setAlterUserId(mChatFragment.chatLog().get(index).getFromUserId());
                            item.setContent(String.format(TxUiUtils.getString(R.string.welcome_join_family_at), mChatFragment.chatLog().get(index).getFromUserName()));
                            item.setAlterUser(true);
                        } catch (Exception e) {
                            item.setContent(TxUiUtils.getString(R.string.welcome_join_family));
                            item.setAlterUser(false);
                        }
                    } else {
                        item.setContent(TxUiUtils.getString(R.string.welcome_join_family));
                        item.setAlterUser(false);
                    }
                    item.setTopMessage(false);
                    setUser(item);
                    MessageInfo m = new MessageInfo(item);
                    m.setType("family_chat");
                    mChatFragment.addItemMsgUI(m);
                    sendMessage(m, false);
                }
            }

            @Override
            public void onInputChange() {

            }

            @Override
            public void sendAnchorInvite(int pos, boolean video, boolean ready) {

            }

            @Override
            public void sendTopicAnswer(IMMessageImpl item, int from, int to) {

            }

            @Override
            public void onBannerClick(String mType, String data) {
                bannerClick(mType, data);
            }

            @Override
            public void setFriendTop() {

            }

            @Override
            public void sendRedpacket() {
                showSendRedpacketDialog();
            }

            // The branch depends on the receive status that setEnvelopeStatue or
            // showRedpacketOpenDialog stored. "A" and "D" open the detail dialog, "C" shows the
            // expired toast, "Y" opens the open dialog, and "B" opens the detail for the sender
            // but shows the status text to others.
            @Override
            public void openRedPacket(IMMessageImpl item, int pos) {
                switch (item.getRedPacket().getRed_envelope_receive_status()) {
                    case "A":
                    case "D"://已领过，显示红包详情
                        ChatRedpacketDetailDialog.Companion.newInstance(item.getRedPacket().getRed_envelopes_id(), item.getToUser().getUser_avatar(),
                                item.getToUser().getUser_nickname(), "group")
                                .show(getActivity().getSupportFragmentManager(), "");
                        break;
                    case "C"://过期
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.red_envelope_over_time));
                        break;
                    case "Y":
                        showRedpacketOpenDialog(item, pos);
                        break;
                    case "B":
                        if (TxUserControl.getInstance().getUserId().equals(item.getFromUser().getUser_id())) {
                            ChatRedpacketDetailDialog.Companion.newInstance(item.getRedPacket().getRed_envelopes_id(), item.getToUser().getUser_avatar(),
                                    item.getToUser().getUser_nickname(), "group")
                                    .show(getActivity().getSupportFragmentManager(), "");
                        } else {
                            TxToastUtils.showCenterToast(item.getRedPacket().getRed_envelope_status());
                        }
                        break;
                    // Any other status, including null from a message never passed through
                    // setEnvelopeStatue, only shows the can-get toast.
                    default:
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.red_envelope_can_get));
                        break;
                }
            }

            @Override
            public void showRedpacketDetail(IMMessageImpl item, int pos) {
                ChatRedpacketDetailDialog.Companion.newInstance(item.getRedPacket().getRed_envelopes_id(), item.getToUser().getUser_avatar(),
                        item.getToUser().getUser_nickname(), "group")
                        .show(getActivity().getSupportFragmentManager(), "");
            }

            @Override
            public void JoinFamilyGroup(IMMessageImpl message) {

            }

            @Override
            public void EditWx() {

            }

            @Override
            public void onSendTopic() {

            }

            // Leaders publish a notice through this dialog. The reply arrives as
            // "SendFamilyNotice", which shows a success toast or the server message.
            @Override
            public void sendFamilyNotice() {
                TxFamilyNoticeDialog.newInstance().setNoticeListener(new TxFamilyNoticeDialog.FamilyNoticeListener() {
                    @Override
                    public void publish(String content) {
                        if (mFamilyBiz == null) {
                            return;
                        }
                        if (mGroupId == null) {
                            return;
                        }
                        mFamilyBiz.publishFamilyNotice(content, mGroupId);
                    }
                }).show(getChildFragmentManager(), "familyNotice");
            }

            // Opens the air-drop sending dialog for this family. It does nothing without a group
            // id.
            @Override
            public void sendAirDrop() {
                if (mGroupId == null) {
                    return;
                }
                TxFamilyAirDropDialog.newInstance(mGroupId).show(getChildFragmentManager(), "");
            }

            // isOpen is true when a specific air-drop bubble was tapped, using that message's
            // data. When false, the head of mAirDropList is used. The result of each grab is
            // written back into the bubble's air-drop status so the list redraws it.
            @Override
            public void robAirDrop(IMMessageImpl message, int pos, boolean isOpen) {
                if (mGroupId == null) {
                    return;
                }
                if (mFamilyBiz == null) {
                    return;
                }
                if (null == mChatBean) {
                    return;
                }
                //tourists
                if ("tourists".equals(mChatBean.getFamily_user_role())) {
                    // For tourists no grab request is sent. They may only view the drop's detail
                    // screen once the server time is past its start time; before that a
                    // join-the-family toast is shown.
                    long beginTime;
                    String dropId;
                    if (isOpen) {
                        beginTime = message.getAir_drop().getUser_gift_air_drop_start_time();
                        dropId = message.getAir_drop().getUser_gift_air_drop_drop_id();
                    } else {
                        if (mAirDropList.isEmpty()) {
                            return;
                        }
                        beginTime = mAirDropList.get(0).getUser_gift_air_drop_start_time();
                        dropId = mAirDropList.get(0).getUser_gift_air_drop_drop_id();
                    }
                    // The server's clock is used, not the device clock. For example, with a start
                    // of 1000 and a server time of 1001 the detail opens; at 999 the toast shows.
                    if (TxUserControl.getInstance().getServerCurrentTime() > beginTime) {
                        TxFamilyAirDropActivity.actionStart(mActivity, dropId);
                    } else {
                        TxToastUtils.showCenterToast(getString(R.string.join_the_family));
                    }
                } else {
                    if (isOpen) {
                        // A bubble still marked "N" can be grabbed only if setAirDropStatus
                        // flagged it can_receive_now "Y", which it does only for instant drops.
                        // Timed drops in "N" get the countdown toast.
                        if ("N".equals(message.getAir_drop().getUser_gift_air_drop_status()) && (!"Y".equals(message.getAir_drop().getCan_receive_now()))) {
                            TxToastUtils.showCenterToast(getString(R.string.grab_after_the_countdown));
                            return;
                        }
                        // Any status other than "N" means this drop is already resolved for the
                        // viewer, so its detail screen opens instead of a new grab.
                        if (!"N".equals(message.getAir_drop().getUser_gift_air_drop_status())) {
                            TxFamilyAirDropActivity.actionStart(mActivity, message.getAir_drop().getUser_gift_air_drop_drop_id());
                            return;
                        }
                        // This request has its own listener, so its reply does not pass through
                        // this fragment's requestSuccess or requestFail.
                        mFamilyBiz.RobFamilyAirDrop(mGroupId, message.getAir_drop().getUser_gift_air_drop_drop_id(), new RequestStateListener() {
                            @Override
                            public void requesting() {
                                mActivity.showDoing("", true, null);
                            }

                            @Override
                            public void requestSuccess(String url, String jsonArray, Object model) {
                                mActivity.done();
                                TxFamilyRobAirDropModel bean = (TxFamilyRobAirDropModel) model;
                                // An empty receive status is a successful grab. The bubble is set
                                // to "M" (the same mark history uses for received drops), the
                                // result dialog offers a thank-you gift to the dropper, and the
                                // drop leaves the queue.
                                if (TextUtils.isEmpty(bean.getD().getUser_gift_air_drop_receive_status())) {
                                    message.getAir_drop().setUser_gift_air_drop_status("M");
                                    TxFamilyRobAirDropDialog.newInstance(bean.getD(), false).setFamilyRobAirDropListener(
                                            () -> {
                                                if (bean.getD().getFrom_user_id() != null && bean.getD().getFrom_user_avatar() != null) {
                                                    showGiftDialog(bean.getD().getFrom_user_id(), bean.getD().getFrom_user_avatar());
                                                }
                                            }
                                    ).show(getChildFragmentManager(), "");
                                    removeAirDropList(message.getAir_drop().getUser_gift_air_drop_drop_id());
                                } else {
                                    // Every non-empty status except "F" also removes the drop from
                                    // the queue. The switch sets the bubble to "M", "Y" or "R" and
                                    // opens either the detail screen or the result dialog; "F"
                                    // only shows the countdown toast.
                                    if (!"F".equals(bean.getD().getUser_gift_air_drop_receive_status())) {
                                        removeAirDropList(message.getAir_drop().getUser_gift_air_drop_drop_id());
                                    }
                                    switch (bean.getD().getUser_gift_air_drop_receive_status()) {
                                        case "L":
                                            message.getAir_drop().setUser_gift_air_drop_status("M");
                                            TxFamilyAirDropActivity.actionStart(TxMessageChatGroupFragment.this.mActivity, message.getAir_drop().getUser_gift_air_drop_drop_id());
                                            break;
                                        case "Y":
                                            message.getAir_drop().setUser_gift_air_drop_status("Y");
                                            TxFamilyRobAirDropDialog.newInstance(bean.getD(), true).show(getChildFragmentManager(), "");
                                            break;
                                        case "R":
                                            message.getAir_drop().setUser_gift_air_drop_status("R");
                                            TxFamilyAirDropActivity.actionStart(TxMessageChatGroupFragment.this.mActivity, message.getAir_drop().getUser_gift_air_drop_drop_id());
                                            break;
                                        case "F":
                                            TxToastUtils.showCenterToast(getString(R.string.grab_after_the_countdown));
                                        default:
                                            break;
                                    }
                                }
                                // Writes the changed message back into the row at pos and redraws
                                // it. This relies on pos still pointing to the same row when the
                                // reply arrives.
                                MessageInfo last = (MessageInfo) mChatFragment.chatLog().get(pos);
                                last.setImMessage(message);
                                mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(last));
                            }

                            @Override
                            public void requestFail(String url, int code, String msg, MessageInfo obj) {
                                mActivity.done();
                                TxToastUtils.showCenterToast(msg);
                            }
                        });
                    } else {
                        // With an empty queue the floating widget is hidden along with the toast,
                        // so it stops offering a drop that no longer exists.
                        if (mAirDropList.isEmpty()) {
                            TxToastUtils.showCenterToast(getString(R.string.there_is_no_air_drop));
                            if (mChatFragment != null) {
                                mChatFragment.setShowAirDrop(0, false);
                            }
                            return;
                        }
                        String dropId = mAirDropList.get(0).getUser_gift_air_drop_drop_id();
                        // Instant drops can be grabbed at once. Timed drops must wait for their
                        // start on the server clock: with a start of 1000 and a server time of 990
                        // the countdown toast shows.
                        if ((!"instant".equals(mAirDropList.get(0).getUser_gift_air_drop_category())) && mAirDropList.get(0).getUser_gift_air_drop_start_time() > TxUserControl.getInstance().getServerCurrentTime()) {
                            TxToastUtils.showCenterToast(getString(R.string.grab_after_the_countdown));
                            return;
                        }
                        // The head is the grab target. On success, or on any status except "F",
                        // removeAirDropList("") takes the head off and the widget shows the next
                        // drop.
                        mFamilyBiz.RobFamilyAirDrop(mGroupId, mAirDropList.get(0).getUser_gift_air_drop_drop_id(), new RequestStateListener() {
                            @Override
                            public void requesting() {
                                mActivity.showDoing("", true, null);
                            }

                            @Override
                            public void requestSuccess(String url, String jsonArray, Object model) {
                                mActivity.done();
                                TxFamilyRobAirDropModel bean = (TxFamilyRobAirDropModel) model;
                                if (TextUtils.isEmpty(bean.getD().getUser_gift_air_drop_receive_status())) {
                                    TxFamilyRobAirDropDialog.newInstance(bean.getD(), false).setFamilyRobAirDropListener(
                                            () -> {
                                                if (bean.getD().getFrom_user_id() != null && bean.getD().getFrom_user_avatar() != null) {
                                                    showGiftDialog(bean.getD().getFrom_user_id(), bean.getD().getFrom_user_avatar());
                                                }
                                            }
                                    ).show(getChildFragmentManager(), "");

                                    // Finds the first "group_air_drop" bubble in the list with the
                                    // same drop id and marks it "M", so the bubble matches the
                                    // widget's result.
                                    if (!mChatFragment.chatLog().isEmpty() && (!TextUtils.isEmpty(dropId))) {
                                        for (IMessage message : mChatFragment.chatLog()) {
                                            if ("group_air_drop".equals(message.getMessageType())) {
                                                if (message.getImMessage().getAir_drop().getUser_gift_air_drop_drop_id().equals(dropId)) {
                                                    message.getImMessage().getAir_drop().setUser_gift_air_drop_status("M");
                                                    mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(message));
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    removeAirDropList("");
                                } else {
                                    // "F" keeps the head in the queue, so the user can try the
                                    // same drop again later.
                                    if (!"F".equals(bean.getD().getUser_gift_air_drop_receive_status())) {
                                        removeAirDropList("");
                                    }
                                    switch (bean.getD().getUser_gift_air_drop_receive_status()) {
                                        case "Y":
                                            if (!mChatFragment.chatLog().isEmpty() && (!TextUtils.isEmpty(dropId))) {
                                                for (IMessage message : mChatFragment.chatLog()) {
                                                    if ("group_air_drop".equals(message.getMessageType())) {
                                                        if (message.getImMessage().getAir_drop().getUser_gift_air_drop_drop_id().equals(dropId)) {
                                                            message.getImMessage().getAir_drop().setUser_gift_air_drop_status("Y");
                                                            mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(message));
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            TxFamilyRobAirDropDialog.newInstance(bean.getD(), true).show(getChildFragmentManager(), "");
                                            break;
                                        case "L":
                                            TxFamilyAirDropActivity.actionStart(TxMessageChatGroupFragment.this.mActivity, dropId);
                                            break;
                                        case "R":
                                            if (!mChatFragment.chatLog().isEmpty() && (!TextUtils.isEmpty(dropId))) {
                                                for (IMessage message : mChatFragment.chatLog()) {
                                                    if ("group_air_drop".equals(message.getMessageType())) {
                                                        if (message.getImMessage().getAir_drop().getUser_gift_air_drop_drop_id().equals(dropId)) {
                                                            message.getImMessage().getAir_drop().setUser_gift_air_drop_status("R");
                                                            mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(message));
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            TxFamilyAirDropActivity.actionStart(TxMessageChatGroupFragment.this.mActivity, dropId);
                                            break;
                                        case "F":
                                            TxToastUtils.showCenterToast(getString(R.string.grab_after_the_countdown));
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void requestFail(String url, int code, String msg, MessageInfo obj) {
                                mActivity.done();
                                // On a failed request the head is also removed, so the widget
                                // moves on to the next queued drop.
                                removeAirDropList("");
                                TxToastUtils.showCenterToast(msg);
                            }
                        });
                    }
                }
            }
        });
        // Puts the chat fragment into mFrame with commitAllowingStateLoss, so the transaction goes
        // ahead even after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.mFrame, mChatFragment).commitAllowingStateLoss();
        mChatFragment.setShowTop(false);
    }

    /**
     * 显示红包发送弹窗
     */
    private void showSendRedpacketDialog() {
        // Shows a progress indicator while the red-packet config loads. On success the send dialog
        // opens with that config for this group, and on error the message is shown as a toast.
        if (mActivity == null || getActivity() == null) return;
        mActivity.showDoing("", true, null);
        ChatRedpacketControl.getInstance().getSendRedpacketConfig(new ChatRedpacketControl.OnRedpacketListener() {
            @Override
            public void onSuccess(String code, Object model) {
                if (mActivity == null) return;
                mActivity.done();
                ChatRedpacketSendDialog.Companion.newInstance(((ChatRedpacketConfigModel) model).getD(), mGroupId,
                        "group")
                        .show(getChildFragmentManager(), "");
            }

            @Override
            public void onError(int code, String errMsg) {
                if (mActivity == null) return;
                mActivity.done();
                TxToastUtils.showCenterToast(errMsg);
            }
        });
    }

    /**
     * Appends the given gift-wall messages to the chat list through the chat fragment.
     */
    @Override
    public void addGiftWallIllumeData(List<MessageInfo> message) {
        mChatFragment.addItemMsgUI(message);
    }

    @Override
    public synchronized void showGiftDialog() {
        showGiftDialog("-1", "");
    }

    /**
     * 给消息实例塞入当前用户
     */
    private void setUser(IMMessageImpl item) {

        // The recipient is a placeholder user with id "" and name "0". The sender is filled from
        // TxUserControl: id, name, avatar, number, birth, certification flag and gender.
        item.setToUser(new IMMessageImpl.UserBean("", "0", ""));
        item.setFromUser(new IMMessageImpl.UserBean(TxUserControl.getInstance().getUserId(),
                TxUserControl.getInstance().getUserName(), TxUserControl.getInstance().getUserAvatar(), TxUserControl.getInstance().getUserNumber(), TxUserControl.getInstance().getUserBirth(), TxUserControl.getInstance().getUserRealNameCertificationFlg(), TxUserControl.getInstance().getUserGender()));
        // The family role and the charm and rich levels are added only when known, so a message
        // sent before the member info loads carries no role.
        if (mChatBean != null) {
            item.getFromUser().setFamily_user_role(mChatBean.getFamily_user_role());
        }
        if (TxUserControl.getInstance().getUserInfo() != null) {
            item.getFromUser().setUser_charm_level(TxUserControl.getInstance().getUserInfo().getUser_charm_level());
            item.getFromUser().setUser_rich_level(TxUserControl.getInstance().getUserInfo().getUser_rich_level());
        }
    }

    /**
     * 发送文字消息
     *
     * @param editable 内容实例
     * @param isTopic  是否是话题
     */
    private void sendTextMessage(Editable editable, boolean isTopic) {
        // The message is shown before it is sent, so it appears at once as "sending". sendMessage
        // then updates the same object.
        MessageInfo messageInfo = setSendTextMsgBean(editable, isTopic);
        mChatFragment.addItemMsgUI(messageInfo);
        sendMessage(messageInfo, false);
    }


    /**
     * 解析输入框文字，并加入用户ID
     *
     * @param editable 输入框内容实例
     * @param isTopic  是否是话题
     * @return 转换好的MessageInfo
     */
    private MessageInfo setSendTextMsgBean(Editable editable, boolean isTopic) {
        // Collects the MethodUser spans in the input as @ mentions and joins their ids with commas
        // after whatever initSendMessage put in the alter-user field. Ids 7, 12 and 30 add
        // "7,12,30"; a single span adds just its id; no spans sets alterUser false.
        MethodUser[] users = editable.getSpans(0, editable.length(), MethodUser.class);
        IMMessageImpl item = MessageBuilder.initSendMessage(mGroupId, "group");
        item.setMsgType("group_word");
        item.setContent(editable.toString());
        item.setTopMessage(isTopic);
        if (users.length > 0) {
            item.setAlterUser(true);
            if (users.length == 1) {
                item.setAlterUserId(item.getAlterUserId() + users[0].getId());
            } else {
                for (int i = 0; i < users.length; i++) {
                    if (i == users.length - 1) {
                        item.setAlterUserId(item.getAlterUserId() + users[i].getId());
                    } else {
                        item.setAlterUserId(item.getAlterUserId() + users[i].getId() + ",");
                    }
                }
            }
        } else {
            item.setAlterUser(false);
        }
        setUser(item);
        MessageInfo m = new MessageInfo(item);
        m.setType("family_chat");
        return m;
    }

    /**
     * 实际发消息接口
     */
    private void sendMessage(MessageInfo item, final boolean isResend) {
        // Stops silently when the activity or mChatBean is missing; the message stays in the list
        // as "sending". If the IM login is empty, loginAndJoinRoom is started without waiting for
        // it.
        if (mActivity == null) {
            return;
        }
        if (mChatBean == null) {
            return;
        }
        //判断是否登录imid
        String user = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            TxImRoomJoinGroupUtil.getInstence().loginAndJoinRoom(mGroupId, true, null);
        }
        // The second argument is true unless the viewer is a tourist, and becomes the
        // "client_send" field. The message type is sent as "content_flg".
        sendMessageClient(mGroupId, !("tourists".equals(mChatBean.getFamily_user_role())), item.getContent(), item.getImMessage().isAlterUser(),
                item.getImMessage().getAlterUserId(), item.getMessageType(), item);
    }

    //点击头像弹窗
    private void showClickAvatarDialog(String mUserId, String mNickName, String mAvatar, String mSvip, String mRole, String shutUp, String shutUpTime) {
        // Builds the action dialog for another member. The "Y" shut-up flag is turned into a
        // boolean, and the dialog's sureClick reports the chosen action, of which the first true
        // flag is acted on.
        TxFamilyChatFunDialog.newInstance(mSvip, mRole, "Y".equals(shutUp), mUserId)
                .setOnItemClickListener(new TxFamilyChatFunDialog.OnItemClickListener() {
                    @Override
                    public void sureClick(boolean alter, boolean personalHome, boolean privateChat, boolean sendGift, boolean kickOut, boolean forbidden) {
                        if (alter) {
                            if (mChatFragment != null)
                                mChatFragment.alterUser(new MethodUser(mUserId, mNickName), false);
                        } else if (personalHome) {
                            TxUserHomeActivity.luncher(mActivity, mUserId);
                        } else if (privateChat) {
                            TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mUserId, mAvatar, mNickName));
                        } else if (sendGift) {
                            showGiftDialog(mUserId, mAvatar);
                        } else if (kickOut) {
                            // Kicking out asks for confirmation first. The reply "FamilyKickOut"
                            // shows a tip formatted with the returned model.
                            CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    mFamilyBiz.kickOutFamily(mUserId, mNickName, -1);
                                }

                                @Override
                                public void leftClick() {
                                }
                            }).setContent(String.format(TxUiUtils.getString(R.string.family_kick_hint), mNickName)).showDialog();
                        } else if (forbidden) {
                            // A member who is not shut up gets a confirmation that includes the
                            // shut-up time before forbiddenFamilyUser. A member who is shut up is
                            // released at once with forbiddenCancelFamilyUser.
                            if (!"Y".equals(shutUp)) {
                                CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void rightClick() {
                                        mFamilyBiz.forbiddenFamilyUser(mUserId, mNickName);
                                    }

                                    @Override
                                    public void leftClick() {
                                    }
                                }).setContent(String.format(TxUiUtils.getString(R.string.family_shutup_hint), mNickName, shutUpTime)).showDialog();
                            } else {
                                mFamilyBiz.forbiddenCancelFamilyUser(mUserId, mNickName);
                            }
                        }
                    }
                }).show(getChildFragmentManager(), "");
    }

    /**
     * Tears down any earlier gift dialog before making a new one: its listener is cleared and it
     * is dismissed if it is showing. Only one gift dialog exists at a time. The "SendFamilyUser"
     * source is passed with this group's id and the recipient.
     */
    private synchronized void showGiftDialog(String userId, String userAvatar) {
        if (mGiftDialog != null) {
            mGiftDialog.setOnSendGiftListener(null);
            if (mGiftDialog.isShow()) {
                mGiftDialog.dismissAllowingStateLoss();
            }
            mGiftDialog = null;
        }
        mGiftDialog = TxGiftDialog.newInstance(mGroupId, userId, userAvatar, "SendFamilyUser");
        mGiftDialog.setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean bean) {

            }
        });
        mGiftDialog.show(getChildFragmentManager(), "");
    }

    private synchronized void showRedpacketOpenDialog(IMMessageImpl item, int pos) {
        // Returns when an open dialog is already showing, so repeated taps open it only once.
        if (mRedpacketDialogShow) return;
        mRedpacketDialogShow = true;
        try {
            ChatRedpacketOpenDialog.Companion.newInstance(item, "group")
                    .setOnNewRedpacketListener(new ChatRedpacketOpenDialog.OnNewRedpacketListener() {
                        @Override
                        public void openNext(String status) {
                            mRedpacketDialogShow = false;
                            // The open dialog's result is mapped onto the message: "C" expired,
                            // "D" snapped up, anything else "A" done. openRedPacket then opens the
                            // detail view for "A" and "D" and shows a toast for "C".
                            if ("C".equals(status)) {
                                item.getRedPacket().setRed_envelope_receive_status("C");
                                item.getRedPacket().setRed_envelope_status(getString(R.string.expire));
                            } else if ("D".equals(status)) {
                                item.getRedPacket().setRed_envelope_receive_status("D");
                                item.getRedPacket().setRed_envelope_status(getString(R.string.it_been_snapped_up));
                            } else {
                                item.getRedPacket().setRed_envelope_receive_status("A");
                                item.getRedPacket().setRed_envelope_status(getString(R.string.task_finish));
                            }
                            // Writes the updated item back into the row at pos, relying on pos
                            // still indexing that message.
                            MessageInfo messageInfo = (MessageInfo) mChatFragment.chatLog().get(pos);
                            messageInfo.setImMessage(item);
                            mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(messageInfo));
                        }

                        @Override
                        public void dismiss() {
                            mRedpacketDialogShow = false;
                        }

                        @Override
                        public void openDetail() {
                        }
                    })
                    .show(getChildFragmentManager(), "");
        } catch (Exception e) {
            // If creating or showing the dialog throws, the guard is released so that later taps
            // can try again.
            mRedpacketDialogShow = false;
        }
    }

    /**
     * Header click handler. ButterKnife binds the listed ids, and the switch routes each tap to
     * navigation or a family request.
     */
    @OnClick({R.id.mIvBack, R.id.mIvMore, R.id.mIvSign,
            R.id.mRlHaveRedPacket, R.id.mRlContributeRank, R.id.mRlFamilyNotice,
            R.id.mRlLoveList, R.id.mTvApplyGroup, R.id.mTvJoinGroup, R.id.mTvAlterShow, R.id.mRlActiveValue, R.id.mRlCoffers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                getActivity().finish();
                break;
            case R.id.mIvMore:
                // Asks TxAppManager to finish any open TxFamilyDetailActivity before launching a
                // new one with "OPEN_TYPE_TOURIST".
                TxAppManager.getInstance().finishActivity(TxFamilyDetailActivity.class);
                TxFamilyDetailActivity.Companion.luncher(mActivity, mGroupId, "OPEN_TYPE_TOURIST");
                break;
            case R.id.mRlActiveValue:
                if (mFamilyBiz == null) {
                    return;
                }
                mFamilyBiz.getFamilyActive(mGroupId);
                break;
            case R.id.mIvSign:
                mFamilyBiz.signInFamily(mGroupId);
                break;
            case R.id.mRlHaveRedPacket:
                if (mGroupId != null) {
                    // Passes isTouristHeartStart so the red-packet list knows whether the viewer
                    // is in tourist mode.
                    TxHasRedPacketActivity.launch(mActivity, mGroupId, isTouristHeartStart);
                }
                break;
            case R.id.mRlContributeRank:
                TxFamilyRankActivity.luncher(mActivity, mGroupId, "0");
                break;
            case R.id.mRlLoveList:
                TxFamilyRankActivity.luncher(mActivity, mGroupId, "1");
                break;
            case R.id.mTvAlterShow:
                mTvAlterShow.setVisibility(View.GONE);
                TxFamilyChatAlterActivity.luncher(mActivity, mGroupId);
                break;
            case R.id.mTvApplyGroup:
                TxFamilyApplyActivity.Companion.luncher(mActivity, mGroupId);
                break;
            case R.id.mTvJoinGroup:
                if (mGroupInfo == null) {
                    break;
                }
                // Requests to join the family. "Y" means joined at once: it shows a toast, opens
                // the family detail and stops the tourist heartbeat. "N" means the application is
                // pending and only shows a toast.
                TxUserControl.getInstance().applyJoinFamily(mGroupId, mGroupInfo.getFriendName(), -1, true, new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.showDoing("", true, null);
                    }

                    @Override
                    public void requestSuccess(String url, String jsonArray, Object model) {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.done();
                        TxFamilyJoinModel bean = (TxFamilyJoinModel) model;
                        if ("Y".equals(bean.getD().getFamily_status())) {
                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), bean.getD().getFamily_name()));
                            TxFamilyDetailActivity.Companion.luncher(mActivity, mGroupId);
                            closeTouristHeartBeat();
                        } else if ("N".equals(bean.getD().getFamily_status())) {
                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), bean.getD().getFamily_name()));
                        }
                    }

                    @Override
                    public void requestFail(String url, int code, String msg) {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.done();
                        TxErrorDialogUtil.getInstance().showErrorDialog(mActivity, code, msg);
                    }
                });
                break;
            case R.id.mRlFamilyNotice:
                if (mChatFragment != null) {
                    mChatFragment.hintSoftAndMoreFun();
                }
                TxFamilyNoticeActivity.launch(mActivity, mGroupId);
                // The notice banner hides after it is tapped. updateFamilyNotice shows it again
                // when a newer notice arrives.
                mRlFamilyNotice.setVisibility(View.GONE);
                break;
            case R.id.mRlCoffers:
                // The coffers dialog opens only after member info has loaded, while the
                // click-through check passes, and when the vault is open ("Y").
                if (mChatBean == null || !showCanClickTouch()) {
                    return;
                }
                if (!"Y".equals(mChatBean.getFamily_user_vault_open())) {
                    return;
                }
                TxFamilyCoffersDialog.newInstance(mGroupId, mChatBean.getFamily_user_vault_status()).setOnGiveUpListener(new TxFamilyCoffersDialog.OnGiveUpListener() {
                    @Override
                    public void sureClick(String money, boolean give) {
                        // After the coffers are opened, "Family_Coffers_Open" is posted on
                        // LiveEventBus with the family id, and the countdown stops. The status
                        // becomes "Y" if give is true, otherwise "R", with the time set to 0 and
                        // the total shown.
                        LiveEventBus.get("Family_Coffers_Open").post(mGroupId);
                        closeHeartBeatObservable();
                        if (mChatBean != null) {
                            mChatBean.setFamily_user_vault_time(0);
                            mChatBean.setFamily_user_vault_status(give ? "Y" : "R");
                            mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_coffers_can_get_num_coin), mChatBean.getFamily_user_vault_total(), TxAppConfigUtil.getInstance().getCoinName()));
                        }
                        if (give) {
                            TxFamilyCoffersAwardDialog.newInstance(money).show(mActivity.getSupportFragmentManager(), "");
                        }
                    }

                    @Override
                    public void taskClick(String data) {
                        // Task shortcuts open the gift dialog, the red-packet send dialog or
                        // sign-in. "family_send_message" opens the keyboard after one second
                        // through mHandler and runnable.
                        if ("family_gift".equals(data)) {
                            showGiftDialog();
                        } else if ("family_envelopes".equals(data)) {
                            showSendRedpacketDialog();
                        } else if ("family_signin".equals(data)) {
                            mFamilyBiz.signInFamily(mGroupId);
                        } else if ("family_send_message".equals(data)) {
                            if (mHandler != null) {
                                mHandler.postDelayed(runnable, 1000);
                            }
                        }
                    }

                    @Override
                    public void receiveFinish() {
                        // Once the coffers are received, the status is set to "Y" and the total is
                        // shown. After 800 ms the coffers view is clicked again, reopening the
                        // dialog, unless the view or activity is gone.
                        if (mChatBean != null) {
                            mChatBean.setFamily_user_vault_time(0);
                            mChatBean.setFamily_user_vault_status("Y");
                            mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_coffers_can_get_num_coin), mChatBean.getFamily_user_vault_total(), TxAppConfigUtil.getInstance().getCoinName()));
                        }
                        if (mRlCoffers != null) {
                            mRlCoffers.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRlCoffers == null) {
                                        return;
                                    }
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    mRlCoffers.performClick();
                                }
                            }, 800);

                        }
                    }
                }).show(getChildFragmentManager(), "");
                break;
            default:
                break;
        }

    }

    /**
     * Handler on the looper of the thread that creates the fragment. It runs the delayed keyboard
     * runnable, which onDestroy removes.
     */
    Handler mHandler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mChatFragment != null) {
                mChatFragment.showSoft();
            }
        }
    };

    /**
     * Every mFamilyBiz request without its own listener shows the blocking progress indicator
     * here. requestSuccess and requestFail call done to hide it.
     */
    @Override
    public void requesting() {
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String url, String data, Object model) {
        // After the guard, each reply hides the progress indicator and enables the send button
        // again, whatever the url.
        if (mActivity == null || mFamilyBiz == null) {
            return;
        }
        mActivity.done();
        if (null != mChatFragment) {
            mChatFragment.setSendEnabled(true);
        }
        // A history page is merged into the list. setData prepends each entry into mLogs, so the
        // list order is reversed: entries p, q, r become r, q, p. The block is then placed at the
        // top of chatLog.
        if ("FamilyChatHistoryList".equals(url)) {
            TxFamilyChatHistoryModel bean = (TxFamilyChatHistoryModel) model;
            if (null != mChatFragment) {
                mChatFragment.setRefreshComplete();
            }
            if (bean.getD() == null || bean.getD().getList() == null || bean.getD().getList().size() <= 0) {
                //没有首页历史数据
            } else {
                // Without the chat fragment or its adapter the page is dropped, and mLogs is not
                // cleared on this path.
                if (mChatFragment == null || mChatFragment.chatLogAdapter() == null) return;
                // mLastMsgId is overwritten on each entry, so it ends as the last id in list order
                // that is not "-1". The first entry of a refresh page also sets the id used to
                // drop duplicate pushes.
                mLogs.clear();
                for (TxFamilyChatHistoryModel.DBean.ListBean msg : bean.getD().getList()) {
                    if (!"-1".equals(msg.getFamily_chat_id())) {
                        mLastMsgId = msg.getFamily_chat_id();
                        //首次刷新拿到最开始的一条数据id，用来作为推送去重
                        if (!isLoadMore && bean.getD().getList().indexOf(msg) == 0) {
                            mFirstSHowMsgId = msg.getFamily_chat_id();
                        }
                    }
                    setData(msg);
                }
                //下滑加载不清除列表数据
                if (!isLoadMore) {
                    // A refresh replaces the whole list, while load-more keeps the shown messages
                    // and puts the older page above them.
                    mChatFragment.chatLog().clear();
                }
                mChatFragment.chatLog().addAll(0, mLogs);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();
                // Passes the number of added entries. For load-more, setScrollToPosition scrolls
                // to that index, the first message that was already shown.
                setScrollToPosition(isLoadMore, mLogs.size());
                mLogs.clear();
            }
            // The first history reply, or failure, with no member info yet triggers the
            // member-info and latest-notice requests. This is how the header widgets get their
            // first data.
            if (mChatBean == null) {
                mFamilyBiz.getFamilyChatMessage(mGroupId);
                mFamilyBiz.getFamilyNoticeOne(mGroupId);
            }
        } else if ("FamilySign".equals(url)) {
            // Signing in succeeded: the sign button hides and the server's hint text is shown.
            TxFamilySingleModel bean = (TxFamilySingleModel) model;
            mIvSign.setVisibility(View.GONE);
            TxToastUtils.showCenterToast(bean.getD().getSign_success_hint());
        } else if ("FamilyChatClearSingleUnread".equals(url)) {
            setUnReadNum();
        } else if ("FamilyKickOut".equals(url)) {
            // For these three urls the model is used as the format argument of the tip text.
            mActivity.setTipDialog(String.format(TxUiUtils.getString(R.string.kick_out_family_success), model), 2);
        } else if ("FamilyForbiddenUser".equals(url)) {
            mActivity.setTipDialog(String.format(TxUiUtils.getString(R.string.forbidden_family_success), model), 2);
        } else if ("FamilyForbiddenCancelUser".equals(url)) {
            mActivity.setTipDialog(String.format(TxUiUtils.getString(R.string.forbidden_cancel_family_success), model), 2);
        } else if ("SendFamilyNotice".equals(url)) {
            TxToastUtils.showCenterToast(getString(R.string.success_send_notice));
        } else if ("FamilyNotice".equals(url)) {
            TxFamilyNoticeModel bean = (TxFamilyNoticeModel) model;
            if (bean.getD() == null || bean.getD().getList() == null || bean.getD().getList().size() <= 0) {
                return;
            }
            updateFamilyNotice(bean.getD().getList().get(0));
        } else if ("FamilyChatMessage".equals(url)) {
            TxFamilyChatMessageModel bean = (TxFamilyChatMessageModel) model;
            // Without member data every family widget is hidden, and the read marker is still
            // sent, so the unread count clears.
            if (bean == null || bean.getD() == null) {
                mVfFamilyRank.setVisibility(View.GONE);
                mRlCoffers.setVisibility(View.GONE);
                mIvSign.setVisibility(View.GONE);
                mTvAlterShow.setVisibility(View.GONE);
                mRlHaveRedPacket.setVisibility(View.GONE);
                mTvApplyGroup.setVisibility(View.GONE);
                mRlActiveValue.setVisibility(View.INVISIBLE);
                mTvHomingBroadcast.setVisibility(View.GONE);
                mRlApplyFamily.setVisibility(View.GONE);
                mFamilyBiz.readMessageNum(mGroupInfo.getFriendUid(), true);
                return;
            }
            mChatBean = bean.getD();
            // An "unknown" role first joins the group chat. Its reply "joinFamilyGroupChat"
            // requests the member info again, so the widgets update on that second reply.
            if ("unknown".equals(mChatBean.getFamily_user_role())) {
                if (mGroupId != null && mFamilyBiz != null) {
                    mFamilyBiz.joinFamilyGroupChat(mGroupId);
                }
                return;
            }
            //游客不显示数值
            if ("tourists".equals(mChatBean.getFamily_user_role())) {
                // Tourists see no active value. When both speaking-level fields parse, a required
                // level above the viewer's rich level, such as "10" against "7", turns chat off
                // and passes the required level to the input. A parse failure leaves speaking as
                // it is.
                mRlActiveValue.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mChatBean.getFamily_tourists_speak_level()) && !TextUtils.isEmpty(mChatBean.getUser_rich_level())) {
                    try {
                        if (Integer.parseInt(mChatBean.getFamily_tourists_speak_level()) > Integer.parseInt(mChatBean.getUser_rich_level())) {
                            mChatBean.setSuccess_family_chat("N");
                            mChatFragment.setSendMsg(mChatBean.getFamily_tourists_speak_level());
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                mRlActiveValue.setVisibility(View.VISIBLE);
            }
            // The queue is rebuilt only when the server returns drops. An empty or missing list
            // keeps the current queue.
            if (bean.getD().getUser_gift_air_drop() != null && !bean.getD().getUser_gift_air_drop().isEmpty()) {
                mAirDropList.clear();
                addAirDropList(bean.getD().getUser_gift_air_drop(), null);
            }
            if (mChatBean.getActive() != null) {
                mtvActiveValue.setText(mChatBean.getActive());
            }
            // "Y" resets the input hint through setTextHintContent(false).
            if ("Y".equals(mChatBean.getSuccess_family_chat())) {
                if (null != mChatFragment) {
                    mChatFragment.setTextHintContent(false);
                }
            }
            //控制家族红包入口
            if ("Y".equals(mChatBean.getFamily_to_receive_red_envelopes())) {
                mRlHaveRedPacket.setVisibility(View.VISIBLE);
            } else {
                mRlHaveRedPacket.setVisibility(View.GONE);
            }
            // Patriarch, deputy and elder see the send-notice entry, while any other role has the
            // broadcast slider hidden.
            if ("elder".equals(mChatBean.getFamily_user_role()) || "patriarch".equals(mChatBean.getFamily_user_role()) || "deputy".equals(mChatBean.getFamily_user_role())) {
                if (null != mChatFragment) {
                    mChatFragment.setShowFamilyNotice(true);
                }
            } else {
                mTvHomingBroadcast.setVisibility(View.GONE);
            }
            // The greeting dialog shows at most once per fragment, because dialog stays non-null
            // after the first show until onDestroy. Its callback sends FamilySayHi, whose reply
            // adds the greeting message.
            if ("Y".equals(mChatBean.getFamily_user_say_hi_flg()) && mChatBean.getFamily_remark() != null && dialog == null) {
                dialog = TxFamilyGreetingDialog.newInstance(mChatBean.getFamily_remark()).setFamilyHelloListener(
                        () -> {
                            if (mFamilyBiz == null) {
                                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.family_hello_fail));
                            } else {
                                mFamilyBiz.FamilySayHi(mGroupId);
                            }
                        }
                );
                dialog.show(getFragmentManager(), "familyGreeting");
            }
            updateViewFlip(mChatBean);

            //判断是否是游客，触发游客心跳
            if ("tourists".equals(mChatBean.getFamily_user_role())) {
                // The heartbeat follows the role: it starts for a tourist who has no heartbeat
                // running and stops once the role is anything else. Tourists also get the join
                // banner.
                if (!isTouristHeartStart) {
                    startTouristHeartBeat();
                }
                updatejoinFamily(mChatBean);
            } else {
                if (isTouristHeartStart) {
                    closeTouristHeartBeat();
                }
            }
            updateViewFlip(mChatBean);
            // The sign button shows only when sign-in is "N" and the viewer is not a tourist.
            mIvSign.setVisibility(("N".equals(mChatBean.getFamily_user_signin()) && (!"tourists".equals(mChatBean.getFamily_user_role()))) ? View.VISIBLE : View.GONE);
            // The @ hint is only ever turned on here. It is hidden when tapped, and
            // newMessageReceive-style events through atUserEvent can show it again.
            if (mChatBean.getAlter() != null) {
                if ("Y".equals(mChatBean.getAlter().getAlter_flg())) {
                    if (null != mTvAlterShow) {
                        mTvAlterShow.setVisibility(View.VISIBLE);
                    }
                }
            }
            setApplyState();

            // Coffers display: status "N" shows the open-coffers text. Otherwise a remaining time
            // above 0 shows and starts a countdown, and a time of 0 shows the collectable total
            // with the coin name.
            if ("Y".equals(bean.getD().getFamily_user_vault_open())) {
                mRlCoffers.setVisibility(View.VISIBLE);
                if ("N".equals(mChatBean.getFamily_user_vault_status())) {
                    mTvCoffersNum.setText(R.string.family_open_coffers);
                } else {
                    if (mChatBean.getFamily_user_vault_time() > 0) {
                        mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_open_coffers_time), TxVideoTimeUtils.getChatTime(mChatBean.getFamily_user_vault_time())));
                        startHeartBeat(mChatBean.getFamily_user_vault_time());
                    } else {
                        mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_coffers_can_get_num_coin), mChatBean.getFamily_user_vault_total(), TxAppConfigUtil.getInstance().getCoinName()));
                    }
                }
            } else {
                mRlCoffers.setVisibility(View.GONE);
            }
            // Marks the group's messages read after member info is applied. The reply
            // "FamilyChatClearSingleUnread" refreshes the badge.
            mFamilyBiz.readMessageNum(mGroupInfo.getFriendUid(), true);
        } else if ("FamilyChatHaveForbidden".equals(url)) {
            TxFamilySingleModel bean = (TxFamilySingleModel) model;
            // The server decides the avatar tap. "Y" opens the user's home page directly;
            // otherwise the action dialog gets the target's role, family role, forbidden flag and
            // forbidden time.
            if ("Y".equals(bean.getD().getJoin_user_home())) {
                TxUserHomeActivity.luncher(mActivity, bean.getD().getUser_id());
            } else {
                showClickAvatarDialog(bean.getD().getUser_id(), bean.getD().getUser_nickname(), bean.getD().getUser_avatar(), bean.getD().getUser_role(), bean.getD().getFamily_user_role(), bean.getD().getFamily_user_forbidden_flg(), bean.getD().getForbidden_time());
            }
        } else if ("FamilyActiveDetail".equals(url)) {
            // Shows the active-value detail dialog and updates the header with day_score from the
            // same reply.
            TxFamilyActiveModel bean = (TxFamilyActiveModel) model;
            if (bean.getD() == null) {
                return;
            }
            TxFamilyActiveValueDialog.newInstance(bean.getD()).show(getFragmentManager(), "familyActive");
            if (mtvActiveValue != null) {
                mtvActiveValue.setText(bean.getD().getDay_score());
            }
        } else if ("FamilySayHi".equals(url)) {
            TxFamilySayHelloModel bean = (TxFamilySayHelloModel) model;
            if (bean.getD() == null || TextUtils.isEmpty(bean.getD().getContent())) {
                return;
            }
            // The greeting text comes from the server and is added to the list already marked
            // "sendSuccess"; it does not go through sendMessage.
            IMMessageImpl item = MessageBuilder.initSendMessage(mGroupId, "group");
            item.setMsgType("group_word");
            item.setContent(bean.getD().getContent());
            item.setStatus("sendSuccess");
            setUser(item);
            MessageInfo m = new MessageInfo(item);
            mChatFragment.addItemMsgUI(m);
        } else if ("FamilyHomingBroadcast".equals(url)) {
            TxToastUtils.showCenterToast(R.string.homing_broadcast_publish_success);
        } else if ("joinFamilyGroupChat".equals(url)) {
            // The second step of the "unknown" role path: after joining, the member info is
            // fetched again.
            if (mGroupId != null && mFamilyBiz != null) {
                mFamilyBiz.getFamilyChatMessage(mGroupId);
            }
        }
    }

    @Override
    public void requestFail(String url, int code, String msg, MessageInfo obj) {
        // Any failure hides the progress indicator. Then per-url follow-ups run, a
        // dissolved-family code closes the screen, and other codes show the message and may set
        // the shut-up state.
        if (getActivity() == null || mActivity == null || mFamilyBiz == null) {
            return;
        }
        mActivity.done();
        // A failed history load still triggers the member-info request, so the header widgets fill
        // in even without history.
        if ("FamilyChatHistoryList".equals(url)) {
            if (null != mChatFragment) {
                mChatFragment.setRefreshComplete();
            }
            if (mChatBean == null) {
                mFamilyBiz.getFamilyChatMessage(mGroupId);
            }
        } else if ("FamilyChatMessage".equals(url)) {
            // A failed member-info request still sends the read marker, as the success path does.
            mFamilyBiz.readMessageNum(mGroupInfo.getFriendUid(), true);
        } else if ("FamilyHomingBroadcast".equals(url)) {
            TxToastUtils.showCenterToast(msg);
        } else if ("SendFamilyNotice".equals(url)) {
            TxToastUtils.showCenterToast(msg);
        } else if ("FamilyActiveDetail".equals(url)) {
            TxToastUtils.showCenterToast(msg);
        }
        // A dissolved family shows a tip dialog whose action finishes the activity. The early
        // return skips the toast and the send-button re-enable below.
        if (TxServiceErrorUtil.FAMILY_DISSOLVE == code) {
            synchronized (this) {
                mActivity.setTipDialog(getString(R.string.family_have_dissolve), 0, () -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().finish();
                });
                return;
            }
        }
        TxToastUtils.showCenterToast(msg);
        // The shut-up code blocks later sends locally until a "family_cancel_forbidden" event
        // clears it.
        if (TxServiceErrorUtil.FAMILY_SHUTUP == code) {
            mHaveShutUp = true;
        }
        if (null != mChatFragment) {
            mChatFragment.setSendEnabled(true);
        }
    }


    /**
     * 添加未领取的空投，即时空投排在最前
     */
    private synchronized void addAirDropList(List<TxFamilyChatMessageModel.DBean.AirDrop> message, TxFamilyChatMessageModel.DBean.AirDrop item) {
        // isShow starts true only when the queue was empty. A drop is skipped when the viewer's id
        // is in its comma-separated receive list: "5,9,12" with viewer "9" is skipped. Adding to
        // an empty queue [timed T1, instant I1] gives [I1, T1] and shows I1.
        boolean isShow = mAirDropList.isEmpty();
        if (message != null && !message.isEmpty()) {
            for (TxFamilyChatMessageModel.DBean.AirDrop obj : message) {
                boolean isReceive = false;
                if (!TextUtils.isEmpty(obj.getUser_gift_air_drop_receive_list())) {
                    String[] statuses = obj.getUser_gift_air_drop_receive_list().split(",");
                    for (int n = 0; n < statuses.length; n++) {
                        if (TxUserControl.getInstance().getUserId().equals(statuses[n])) {
                            isReceive = true;
                            break;
                        }
                    }
                }
                if (!isReceive) {
                    // An instant drop goes to the front and forces a display update. A timed drop
                    // is appended and updates the widget only if the queue was empty: [T0] plus T2
                    // gives [T0, T2] with no update.
                    if ("instant".equals(obj.getUser_gift_air_drop_category())) {
                        mAirDropList.add(0, obj);
                        isShow = true;
                    } else {
                        mAirDropList.add(obj);
                    }
                }
            }
        }
        if (item != null) {
            if ("instant".equals(item.getUser_gift_air_drop_category())) {
                mAirDropList.add(0, item);
                isShow = true;
            } else {
                mAirDropList.add(item);
            }
        }
        // Only the head is ever shown, and the widget is refreshed only when the head may have
        // changed.
        if (isShow && (!mAirDropList.isEmpty())) {
            showAirDrop(mAirDropList.get(0));
        }
    }

    private void showAirDrop(TxFamilyChatMessageModel.DBean.AirDrop item) {
        // An instant drop shows with no countdown. A timed drop counts down from start time minus
        // server time: a start of 1700 at 1640 gives 60, and a start already passed gives 0.
        if ("instant".equals(item.getUser_gift_air_drop_category())) {
            if (mChatFragment != null) {
                mChatFragment.setShowAirDrop(0, true);
            }
        } else {
            long leaveTime = item.getUser_gift_air_drop_start_time() - (TxUserControl.getInstance().getServerCurrentTime());
            if (leaveTime > 0) {
                if (mChatFragment != null) {
                    mChatFragment.setShowAirDrop(leaveTime, true);
                }
            } else {
                if (mChatFragment != null) {
                    mChatFragment.setShowAirDrop(0, true);
                }
            }
        }
    }

    /**
     * 移除空投，按id移除，id为空时移除第一条
     */
    private synchronized void removeAirDropList(String dropId) {
        // After the removal the widget is refreshed, showing the new head or hiding when the queue
        // is empty.
        if (!TextUtils.isEmpty(dropId)) {
            for (TxFamilyChatMessageModel.DBean.AirDrop obj : mAirDropList) {
                if (dropId.equals(obj.getUser_gift_air_drop_drop_id())) {
                    // The loop breaks right after removing, so the for-each iterator is not
                    // advanced over a changed list, which would throw
                    // ConcurrentModificationException.
                    mAirDropList.remove(mAirDropList.indexOf(obj));
                    break;
                }
            }
        } else if (mAirDropList != null && !mAirDropList.isEmpty()) {
            mAirDropList.remove(0);
        }
        if (mAirDropList != null && !mAirDropList.isEmpty()) {
            showAirDrop(mAirDropList.get(0));
        } else {
            if (mChatFragment != null) {
                mChatFragment.setShowAirDrop(0, false);
            }
        }
    }

    /**
     * 更新最新公告
     */
    private void updateFamilyNotice(TxFamilyNoticeModel.DBean.ListBean msg) {
        // Returns if any notice view is unbound. Tourists never see the notice banner, which is
        // also why tourist affiche pushes are dropped.
        if (mRlFamilyNotice == null || mTvNoticeUser == null || mIvNoticeImg == null || mTvNoticeTime == null || mTvNoticeContent == null) {
            return;
        }
        if (isTouristHeartStart) {
            return;
        }
        if (mRlFamilyNotice.getVisibility() != View.VISIBLE) {
            mRlFamilyNotice.setVisibility(View.VISIBLE);
        }
        // Fills the banner from the notice: author name in the template, avatar through Fresco,
        // time through timeCommunity, and the content text.
        mTvNoticeUser.setText(String.format(getString(R.string.user_send_notice), msg.getUser_nickname()));
        FrescoConfig.getController(mIvNoticeImg, msg.getUser_avatar());
        mTvNoticeTime.setText(DataTimeUtils.timeCommunity(msg.getFamily_chat_create_time()));
        mTvNoticeContent.setText(msg.getFamily_chat_content());
    }

    private void updatejoinFamily(TxFamilyChatMessageModel.DBean bean) {
        // The apply-to-join banner shows when apply_join_family is "Y". Its text is the red-packet
        // variant when join_family_task is "Y", and the fun variant otherwise.
        if (mChatBean == null) {
            return;
        }
        if (mRlApplyFamily == null || mTvJoinGroup == null) {
            return;
        }
        if ("Y".equals(mChatBean.getApply_join_family())) {
            mRlApplyFamily.setVisibility(View.VISIBLE);
            if ("Y".equals(mChatBean.getJoin_family_task())) {
                mTxAddFamily.setText(TxUiUtils.getString(R.string.add_family_red));
            } else {
                mTxAddFamily.setText(TxUiUtils.getString(R.string.add_family_fun));
            }
        } else {
            mRlApplyFamily.setVisibility(View.GONE);
        }
    }

    private void updateViewFlip(TxFamilyChatMessageModel.DBean bean) {
        // A missing contributor, an empty user id or the id "0" counts as no top contributor, and
        // the empty-rank icon is shown. Otherwise the avatar is loaded as a circle and the ranked
        // icon is shown.
        if (mChatBean.getContribute() == null || TextUtils.isEmpty(mChatBean.getContribute().getUser_id()) || "0".equals(mChatBean.getContribute().getUser_id())) {
            mIvRankEmpty.setImageResource(R.drawable.tx_icon_chat_group_rank_no);
            mIvRankImg.setVisibility(View.GONE);
        } else {
            FrescoConfig.getGlideCircleHeadController(mActivity, mIvRankImg, mChatBean.getContribute().getUser_avatar());
            mIvRankEmpty.setImageResource(R.drawable.tx_icon_chat_group_rank);
            mIvRankImg.setVisibility(View.VISIBLE);
        }
        // The affection pair shows both avatars when present, and the empty placeholder otherwise.
        if (mChatBean.getAffection() != null) {
            mRlLoveRank.setVisibility(View.VISIBLE);
            mRlLoveEmpty.setVisibility(View.GONE);
            FrescoConfig.getGlideCircleHeadController(mActivity, ivHeader, mChatBean.getAffection().getBig_user_avatar());
            FrescoConfig.getGlideCircleHeadController(mActivity, ivHeader2, mChatBean.getAffection().getSmall_user_avatar());
        } else {
            mRlLoveRank.setVisibility(View.GONE);
            mRlLoveEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到正确位置
     */
    private void setScrollToPosition(boolean isLoadMore, int size) {
        // After a refresh, a non-empty list scrolls to the bottom. After load-more, it scrolls to
        // index size only when the list holds more than size+1 items: size 30 with 55 items
        // scrolls to 30, while 31 items does not scroll.
        if (mActivity == null || mChatFragment.chatLog() == null) {
            return;
        }
        if (null == mChatFragment) {
            return;
        }
        if (!isLoadMore) {
            if (!mChatFragment.chatLog().isEmpty()) {
                mChatFragment.scrollChatLogBottom();
            }
        } else {
            if (mChatFragment.chatLog().size() > 1 && mChatFragment.chatLog().size() - 1 > size) {
                mChatFragment.scrollToPosition(size);
            }
        }
    }

    /**
     * 设置消息实例
     */
    private synchronized void setData(TxFamilyChatHistoryModel.DBean.ListBean bean) {
        // Turns one history row into a MessageInfo and prepends it to mLogs. A null or malformed
        // extra JSON, or a time that does not parse, throws inside the try, so only that row is
        // skipped.
        if (bean == null) {
            return;
        }
        try {
            MessageInfo info = new MessageInfo();
            if (mGson == null) {
                mGson = new Gson();
            }
            IMMessageImpl item = mGson.fromJson(bean.getFamily_chat_extra(), IMMessageImpl.class);
            item.setSessionId(mGroupId);
            item.setSessionType("group");
            // History rows get a local message id from the row bean's hash code, not from a server
            // id.
            item.setMessageId(bean.hashCode() + "");
            item.setStatus("sendSuccess");
            // Sender data in the extra JSON is kept when it has a user id. Otherwise the sender is
            // built from the row's own user fields, and the row's certification flag always wins.
            if (item.getFromUser() == null || TextUtils.isEmpty(item.getFromUser().getUser_id())) {
                item.setFromUser(new IMMessageImpl.UserBean(bean.getUser_id(), bean.getUser_nickname(), bean.getUser_avatar(), bean.getUser_number(), bean.getUser_birth(), bean.getUser_realname_certification_flg(), bean.getUser_gender()));
            }
            item.getFromUser().setUser_realname_certification_flg(bean.getUser_realname_certification_flg());
            // The create time must be a numeric string; any other value throws and drops the row.
            item.setTime(Long.parseLong(bean.getFamily_chat_create_time()));
            if (!TextUtils.isEmpty(bean.getFamily_chat_type())) {
                item.setMsgType(bean.getFamily_chat_type());
            }
            if (!TextUtils.isEmpty(bean.getFamily_chat_content())) {
                item.setContent(bean.getFamily_chat_content());
            }
            // Red packets get their claim state from the row: the viewer counts as received when
            // their id is in the comma-separated receive list, and the row's receive status
            // selects the rest in setEnvelopeStatue.
            if ("group_send_packet".equals(bean.getFamily_chat_type())) {//红包消息状态
                boolean isReceive = false;
                if (!TextUtils.isEmpty(bean.getRed_receive_list())) {
                    String[] receive = bean.getRed_receive_list().split(",");
                    for (int z = 0; z < receive.length; z++) {
                        if (TxUserControl.getInstance().getUserId().equals(receive[z])) {
                            isReceive = true;
                            break;
                        }
                    }
                }
                setEnvelopeStatue(item, isReceive, bean.getRed_receive_status());
            }
            // Air drops take the row's status, and then "M" if the viewer's id is in the receive
            // list. An instant drop still in "N" is flagged as grabbable at once.
            if ("group_air_drop".equals(bean.getFamily_chat_type())) {//空投消息状态
                item.getAir_drop().setUser_gift_air_drop_status(bean.getUser_gift_air_drop_status());
                boolean isReceive = false;
                if (!TextUtils.isEmpty(bean.getUser_gift_air_drop_receive_list())) {
                    String[] receive = bean.getUser_gift_air_drop_receive_list().split(",");
                    for (int z = 0; z < receive.length; z++) {
                        if (TxUserControl.getInstance().getUserId().equals(receive[z])) {
                            isReceive = true;
                            break;
                        }
                    }
                }
                setAirDropStatus(item, isReceive);
            }
            // History dice and mora are marked "N", so their results show as they are rather than
            // as a new throw.
            if ("group_mora".equals(bean.getFamily_chat_type()) && item.getFile() != null) {
                item.getFile().setFirstSend("N");
            }
            if ("group_dice".equals(bean.getFamily_chat_type()) && item.getFile() != null) {
                item.getFile().setFirstSend("N");
            }
            // Image rows whose extra has no file URL use the row content as both the local path
            // and the URL.
            if ("group_img".equals(bean.getFamily_chat_type())) {
                if (item.getFile() == null || TextUtils.isEmpty(item.getFile().getFileUrl())) {
                    item.setFile(new IMMessageImpl.FileBean(bean.getFamily_chat_content(), bean.getFamily_chat_content()));
                }
            }
            if (bean.getGift() != null) {
                if ("group_gift".equals(bean.getFamily_chat_type())) {
                    item.setGift(new IMMessageImpl.GiftBean(bean.getGift().getGift_id(), bean.getGift().getGift_logo(), bean.getGift().getGift_name(), bean.getGift().getGift_number(), bean.getGift().getGift_source()));
                    item.getGift().setTo_user_list(bean.getGift().getTo_user_list());
                }
            }
            // The message shows on the right ("out") when the row's user is the viewer, and on the
            // left ("in") otherwise.
            if (!TxUserControl.getInstance().isMe(bean.getUser_id())) {
                item.setDirect("in");
            } else {
                item.setDirect("out");
            }
            info.setImMessage(item);
            mLogs.add(0, info);
        } catch (Exception e) {
            // The failure is logged with an empty message and the row is left out of the page.
            TxLogUtils.e("");
        }

    }

    /**
     * Sets the final status on the message the chat list already holds and redraws its row, found
     * by indexOf. A null chat fragment or message does nothing.
     */
    private void sendMessageStatue(final MessageInfo info, boolean isSuccess) {
        if (null == mChatFragment || null == info) {
            return;
        }
        if (isSuccess) {
            info.getImMessage().setStatus("sendSuccess");
        } else {
            info.getImMessage().setStatus("sendFail");
        }
        mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(info));
    }

    //家族信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyOperation(TxFamilyImOtherBean event) {
        // Applies family push events. Vault events update mChatBean and the coffers text. Role,
        // applicant, shut-up and removal events adjust local state, and removal events close the
        // screen.
        if ("family_vault_open".equals(event.getType())) {
            if (mChatBean == null) {
                return;
            }
            closeHeartBeatObservable();
            mChatBean.setFamily_user_vault_status("N");
            mTvCoffersNum.setText(R.string.family_open_coffers);
        } else if ("family_vault_zero".equals(event.getType())) {
            if (mChatBean == null) {
                return;
            }
            // A vault reset gives status "R" and a new wait time from the event, and restarts the
            // countdown from it.
            mChatBean.setFamily_user_vault_status("R");
            mChatBean.setFamily_user_vault_time(event.getData().getFamily_user_vault_time());
            mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_open_coffers_time), TxVideoTimeUtils.getChatTime(mChatBean.getFamily_user_vault_time())));
            startHeartBeat(mChatBean.getFamily_user_vault_time());
        } else if ("family_vault".equals(event.getType())) {
            if (mChatBean == null) {
                return;
            }
            // A new vault total is shown only when neither the open prompt nor a running countdown
            // takes the place of the text.
            mChatBean.setFamily_user_vault_total(event.getData().getTotal_amount());
            if ("N".equals(mChatBean.getFamily_user_vault_status())) {
                mTvCoffersNum.setText(R.string.family_open_coffers);
            } else {
                if (mChatBean.getFamily_user_vault_time() > 0) {
                    mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_open_coffers_time), TxVideoTimeUtils.getChatTime(mChatBean.getFamily_user_vault_time())));
                    startHeartBeat(mChatBean.getFamily_user_vault_time());
                } else {
                    mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_coffers_can_get_num_coin), mChatBean.getFamily_user_vault_total(), TxAppConfigUtil.getInstance().getCoinName()));
                }
            }
        } else if ("family_grade_upgrade".equals(event.getType())) {
            TxFamilyLevelUploadDialog.newInstance(event.getData().getGrade()).show(getChildFragmentManager(), "");
        } else if ("family".equals(event.getType())) {
            // Role changes apply only when the event's user is the viewer. An empty member bean is
            // created if none has loaded yet, and only its role is set.
            if ("set_deputy".equals(event.getData().getType())) {
                if (TxUserControl.getInstance().isMe(event.getData().getUser_id())) {
                    if (mChatBean == null) {
                        mChatBean = new TxFamilyChatMessageModel.DBean();
                    }
                    mChatBean.setFamily_user_role("deputy");
                }
            } else if ("out_deputy".equals(event.getData().getType())) {
                if (TxUserControl.getInstance().isMe(event.getData().getUser_id())) {
                    if (mChatBean == null) {
                        mChatBean = new TxFamilyChatMessageModel.DBean();
                    }
                    mChatBean.setFamily_user_role("member");
                }
            } else if ("add_family".equals(event.getData().getType())) {
                // A new applicant's name and count are stored with display "Y", and setApplyState
                // shows them to leaders.
                if (mChatBean != null) {
                    if (mChatBean.getExamine() == null) {
                        mChatBean.setExamine(new TxFamilyChatMessageModel.DBean.ExamineBean());
                    }
                    mChatBean.getExamine().setUser_nickname(event.getData().getUser_nickname());
                    mChatBean.getExamine().setNumber(event.getData().getNumber());
                    mChatBean.getExamine().setDisplay("Y");
                    setApplyState();
                }
            } else if ("family_forbidden".equals(event.getData().getType())) {
                TxToastUtils.showCenterToast(R.string.family_shutup_sure_hint);
                mHaveShutUp = true;
            } else if ("family_cancel_forbidden".equals(event.getData().getType())) {
                TxToastUtils.showCenterToast(R.string.family_shutup_cancel_hint);
                mHaveShutUp = false;
            } else if ("family_kick_out".equals(event.getData().getType())) {
                // Being kicked out or leaving clears the viewer's own family id and closes the
                // screen. A dissolution only closes the screen.
                TxUserControl.getInstance().setMineFamilyId("");
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            } else if ("family_sign_out".equals(event.getData().getType())) {
                TxUserControl.getInstance().setMineFamilyId("");
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            } else if ("family_dissolution".equals(event.getData().getType())) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            }
        }
    }

    //家族聊天中被@
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void atUserEvent(TxEventBusBean eventBean) {
        // An @ mention event shows the hint only if its family id matches this group.
        if ("family_chat_alter".equals(eventBean.getType())) {
            TxOverImAllEvent.DataBean bean = (TxOverImAllEvent.DataBean) eventBean.getObj();
            if (TextUtils.isEmpty(mGroupId) || bean == null) {
                return;
            }
            if (!mGroupId.equals(bean.getFamily_id())) {
                return;
            }
            if (mTvAlterShow != null) {
                mTvAlterShow.setVisibility(View.VISIBLE);
            }

        }
    }

    //新消息推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageReceive(MessageIMEvent event) {
        // Handles pushed IM messages. A push with the id of the first history entry is dropped as
        // a duplicate, a non-group push only refreshes the unread badge after a delay, and family
        // chat, air-drop and red-packet pushes are added to the list.
        if (event == null || event.getData() == null) {
            return;
        }
        if (mFirstSHowMsgId.equals(event.getData().getFamily_chat_id())) {
            TxWriteLogSDCard.writeLog("家族消息去重", "family_chat_id = " + event.getData().getFamily_chat_id());
            return;
        }
        try {
            if (mActivity == null) {
                return;
            }
            if (!"group".equals(event.getData().getSessionType())) {
                setNewUnReadNum();
                return;
            }
            if ("family_chat".equals(event.getType()) || "family_chat_air_drop".equals(event.getType()) || "family_chat_red_packet".equals(event.getType())) {
                final IMMessageImpl item = event.getData();
                // A push with a list holds several messages. A message for another room ends
                // handling of the rest of the batch, and the viewer's own messages are skipped
                // except gift, blind-box, notice and affiche.
                if (item.getList() != null && (!item.getList().isEmpty())) {
                    for (int i = 0; i < item.getList().size(); i++) {
                        IMMessageImpl msg = (IMMessageImpl) item.getList().get(i);
                        if (!TextUtils.isEmpty(mGroupId)) {
                            if (!mGroupId.equals(msg.getRoom_id())) {
                                return;
                            }
                        }
                        if (msg == null) {
                            return;
                        }
                        if (TxUserControl.getInstance().isMe(msg.getFromUser().getUser_id())) {
                            if (!"group_gift".equals(msg.getMsgType()) && !"group_blind_box".equals(msg.getMsgType()) && !"group_notice".equals(msg.getMsgType()) && !"group_affiche".equals(msg.getMsgType())) {
                                continue;
                            }
                        }
                        // A local id is taken from the message object's hash code, as for history
                        // rows.
                        msg.setMessageId(msg.hashCode() + "");
                        MessageInfo messageInfo = new MessageInfo(msg);
                        messageInfo.setType("family_chat");
                        // canScrollVertically() is read before the insert. When it reports false
                        // the list scrolls to the bottom; otherwise the new-message counter is
                        // shown.
                        boolean isCanScrollDown = !mChatFragment.canScrollVertically();
                        mChatFragment.chatLog().add(messageInfo);
                        mChatFragment.chatLogAdapter().notifyItemInserted(mChatFragment.chatLog().size() - 1);
                        if (isCanScrollDown) {
                            setScrollToPosition(false, 0);
                        } else {
                            mChatFragment.showNewMsgNum();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(mGroupId)) {
                        if (!mGroupId.equals(item.getRoom_id())) {
                            return;
                        }
                    }
                    if (item == null) {
                        return;
                    }
                    // A special join effect is played through the entrance manager and is not
                    // added to the chat list.
                    if ("family_join_special".equals(item.getMsgType())) {
                        TxFamilyEntranceBean bean = new TxFamilyEntranceBean(item.getUser_family_apply_effects(), item.getFromUser().getUser_nickname(), item.getFromUser().getUser_avatar());
                        if (mEntranceManager == null) {
                            mEntranceManager = new TxFamilyEntranceManager(mFlFamilyEntrance, mActivity);
                        }
                        mEntranceManager.addEnterUser(bean);
                        return;
                    }
                    // The viewer's own plain messages are already in the list from the send path
                    // and are dropped. Gifts, blind boxes, air drops, received drops, notices,
                    // affiches and red packets pass through.
                    if (TxUserControl.getInstance().isMe(item.getFromUser().getUser_id())) {
                        if (!"group_gift".equals(item.getMsgType()) && !"group_blind_box".equals(item.getMsgType()) && !"group_air_drop".equals(item.getMsgType()) && !"group_get_air_drop".equals(item.getMsgType()) && !"group_notice".equals(item.getMsgType()) && !"group_affiche".equals(item.getMsgType()) && !"group_send_packet".equals(item.getMsgType())) {
                            return;
                        }
                    }
                    item.setMessageId(item.hashCode() + "");
                    // A pushed red packet is always evaluated as not received with status "N", so
                    // the viewer's gender, certification or tourist state decides "Y" or "B".
                    if ("group_send_packet".equals(item.getMsgType())) {
                        setEnvelopeStatue(item, false, "N");
                    }
                    if ("group_air_drop".equals(item.getMsgType())) {
                        setAirDropStatus(item, false);
                        // A pushed air drop is also queued for the floating widget. An instant
                        // drop goes first and is shown at once.
                        addAirDropList(null, new TxFamilyChatMessageModel.DBean.AirDrop(item.getAir_drop().getUser_gift_air_drop_drop_id(), item.getCategory(), item.getAir_drop().getUser_gift_air_drop_start_time()));
                    }
                    if ("group_affiche".equals(item.getMsgType())) {//最新公告替换掉
                        // Tourists drop affiche pushes entirely: they are neither listed nor shown
                        // as a banner. Members mark the notice read and replace the banner.
                        if (isTouristHeartStart) {
                            return;
                        }
                        if (mFamilyBiz != null && !TextUtils.isEmpty(item.getRoom_chat_id())) {
                            //家族公告阅读
                            mFamilyBiz.FamilyNoticeRead(mGroupId, item.getRoom_chat_id());
                        }
                        updateFamilyNotice(new TxFamilyNoticeModel.DBean.ListBean(item.getContent(), String.valueOf(item.getTime()), item.getFromUser().getUser_nickname(), item.getFromUser().getUser_avatar()));
                    }
                    // Pushed dice and mora are marked "Y" and take their result from the event's
                    // file data.
                    if ("group_mora".equals(item.getMsgType())) {//设置剪刀包布动画状态
                        item.getFile().setFirstSend("Y");
                        item.getFile().setMora(event.getData().getFile().getMora());
                    }
                    if ("group_dice".equals(item.getMsgType())) {//设置骰子动画状态
                        item.getFile().setFirstSend("Y");
                        item.getFile().setDice(event.getData().getFile().getDice());
                    }
                    //文本消息 图片消息 礼物消息
                    MessageInfo m = new MessageInfo(item);
                    m.setType("family_chat");
                    boolean isCanScrollDown = !mChatFragment.canScrollVertically();
                    mChatFragment.chatLog().add(m);
                    mChatFragment.chatLogAdapter().notifyItemInserted(mChatFragment.chatLog().size() - 1);
                    if (isCanScrollDown) {
                        setScrollToPosition(false, 0);
                    } else {
                        mChatFragment.showNewMsgNum();
                    }
                    if ("group_air_drop".equals(item.getMsgType())) {
                        // For the viewer's own air drop the gift's animation source is set to the
                        // drop's svga, before the gift animation below uses it.
                        if (TxUserControl.getInstance().getUserId().equals(item.getFromUser().getUser_id())) {
                            item.getGift().setGift_source(item.getAir_drop().getUser_gift_air_drop_drop_svga());
                        }
                    }
                    //送礼物或者盲盒都回掉
                    if ("group_blind_box".equals(item.getMsgType()) || ("group_air_drop".equals(item.getMsgType()) && TxUserControl.getInstance().getUserId().equals(item.getFromUser().getUser_id())) || "group_gift".equals(item.getMsgType())) {
                        // Gift animations play only while Hawk reports the app is not in the
                        // background. The host activity must be a TxMessageChatActivity; any other
                        // host throws, which the outer catch absorbs.
                        if (!Hawk.get("app_in_background", false)) {
                            ((TxMessageChatActivity) getActivity()).addGiftAnim(item, true);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception while handling a push is printed and ignored, so that push shows
            // nothing.
            e.printStackTrace();
        }
    }

    //设置空投状态
    private void setAirDropStatus(IMMessageImpl item, boolean isReceive) {
        // A received drop is marked "M". A drop not received is flagged can_receive_now "Y" only
        // when its status is "N" and it is instant; robAirDrop uses this flag to decide between
        // grabbing and the countdown toast.
        if (isReceive) {
            item.getAir_drop().setUser_gift_air_drop_status("M");
        } else {
            if (!"N".equals(item.getAir_drop().getUser_gift_air_drop_status())) {
                return;
            }

            if (!"instant".equals(item.getCategory())) {
                return;
            }
            item.getAir_drop().setCan_receive_now("Y");
        }
    }

    //设置红包状态
    private void setEnvelopeStatue(IMMessageImpl item, Boolean isReceive, String receiveStatue) {
        // Sets the receive status that openRedPacket reads. Received gives "A". A missing receive
        // type gives "B". Status "N" decides by type. Status "Y" gives "D" with the all-received
        // label, and any other status gives "C" with the timed-out label.
        if (isReceive) {
            item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_has));
            item.getRedPacket().setRed_envelope_receive_status("A");
        } else {
            // No receive type marks the packet unclaimable ("B"), labelled can-receive-all.
            if (TextUtils.isEmpty(item.getRead_receive_Type())) {
                item.getRedPacket().setRed_envelope_receive_status("B");
                item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
                return;
            }
            // For an open packet the type decides: "all" is always "Y"; "family" is "B" for
            // tourists; "male" and "female" need the viewer's gender; "real_certification" needs
            // the real-person flag "Y"; unknown types are "B".
            if ("N".equals(receiveStatue)) {
                switch (item.getRead_receive_Type()) {
                    case "all":
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
                        item.getRedPacket().setRed_envelope_receive_status("Y");
                        break;
                    case "family":
                        if (isTouristHeartStart) {
                            item.getRedPacket().setRed_envelope_receive_status("B");
                        } else {
                            item.getRedPacket().setRed_envelope_receive_status("Y");
                        }
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_family));
                        break;
                    case "male":
                        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                            item.getRedPacket().setRed_envelope_receive_status("Y");
                        } else {
                            item.getRedPacket().setRed_envelope_receive_status("B");
                        }
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_men));
                        break;
                    case "female":
                        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                            item.getRedPacket().setRed_envelope_receive_status("Y");
                        } else {
                            item.getRedPacket().setRed_envelope_receive_status("B");
                        }
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_women));
                        break;
                    case "real_certification":
                        if ("Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
                            item.getRedPacket().setRed_envelope_receive_status("Y");
                        } else {
                            item.getRedPacket().setRed_envelope_receive_status("B");
                        }
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_real_people));
                        break;
                    default:
                        item.getRedPacket().setRed_envelope_receive_status("B");
                        item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.can_receive_all));
                        break;
                }
            } else if ("Y".equals(receiveStatue)) {
                item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_all));
                item.getRedPacket().setRed_envelope_receive_status("D");
            } else {
                item.getRedPacket().setRed_envelope_status(TxUiUtils.getString(R.string.receive_time_out));
                item.getRedPacket().setRed_envelope_receive_status("C");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the initial loads follow the history reply. Later
        // resumes refetch member info and the notice and start the rank flipper again.
        if (mFirstResume) {
            mFirstResume = false;
            return;
        }
        if (null != mGroupInfo) {
            mFamilyBiz.getFamilyChatMessage(mGroupId);
            mFamilyBiz.getFamilyNoticeOne(mGroupId);
        }
        if (mVfFamilyRank != null) {
            mVfFamilyRank.startFlipping();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks the group's messages read and stops the rank flipper.
        if (null != mGroupInfo) {
            mFamilyBiz.readMessageNum(mGroupInfo.getFriendUid(), true);
        }
        if (mVfFamilyRank != null) {
            mVfFamilyRank.stopFlipping();
        }
    }

    /**
     * The greeting dialog shown from the member-info reply. While it is non-null, that reply does
     * not show another.
     */
    private TxFamilyGreetingDialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tourist exit request is sent before unsubscribing. It is sent only when the member
        // info says the viewer is a tourist.
        familyTouristExit();
        if (null != dialog) {
            dialog = null;
        }
        // Stops EventBus delivery, ends the coffers countdown and removes the pending keyboard
        // runnable, so none reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        closeHeartBeatObservable();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        if (mEntranceManager != null) {
            mEntranceManager.clearAllData();
            mEntranceManager = null;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_chat_group;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code GROUP_CHAT_ALTER with a MethodUser in "bean" inserts an @ mention.
        if (resultCode == TxConstants.IntegerNum.GROUP_CHAT_ALTER && data != null) {
            MethodUser bean = data.getParcelableExtra("bean");
            if (bean != null && (!TextUtils.isEmpty(bean.getId()))) {
                if (mChatFragment != null) {
                    // Passes true as the second alterUser argument; the avatar-dialog path passes
                    // false.
                    mChatFragment.alterUser(bean, true);
                }

            }
        }
    }

    private void initListener() {
    }


    /**
     * Posts a message to "/live/family/send" as multipart form data. The reply decides between
     * failure, a relay of the server's push JSON through the IM group, or success straight from
     * the server's sequence number. Each branch ends with the message marked and the send button
     * re-enabled, except the unmarked early returns when the screen is gone.
     */
    public void sendMessageClient(String familyId, final boolean alter, final String content, final boolean alterUser, final String alterUserId, String control,
                                  final MessageInfo messageInfo) {
        TxHashMap map = new TxHashMap();
        // A sequence number above 0, which only an earlier attempt sets, is sent as "chat_seq".
        if (messageInfo.getImMessage().getMsgSeq() > 0) {
            map.put("chat_seq", String.valueOf(messageInfo.getImMessage().getMsgSeq()));
        }
        // "client_send" is "1" for non-tourists and "0" for tourists, as chosen by sendMessage.
        map.put("client_send", alter ? "1" : "0");
        map.put("family_id", familyId);
        map.put("content", content);
        map.put("alter_flg", alterUser ? "Y" : "N");
        map.put("alter_user_id", alterUserId);
        map.put("content_flg", control);
        // The branch depends on the message type. Image, emoji and voice messages add their file
        // URL, and voice also adds the duration capped at send time. Text, dice and mora send only
        // the common fields.
        switch (messageInfo.getMessageType()) {
            case "group_img":
                map.put("file_url", content);
                map.put("file_url", messageInfo.getFileUrl());
                break;
            case "group_expression":
                map.put("file_url", messageInfo.getFileUrl());
                break;
            case "group_voice":
                map.put("file_url", messageInfo.getFileUrl());
                map.put("duration", messageInfo.getImMessage().getFile().getDuration() + "");
                break;
        }
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/family/send")).params(map);
        request.isMultipart(true).execute(new JsonCallback<TxPublicMessageSendModel>() {
            @Override
            public void onRequestSuccess(TxPublicMessageSendModel model, String errMsg) {
                if (mActivity == null || getActivity() == null) {
                    return;
                }

                // A reply without data or without a room group counts as failure. The server's
                // message is shown, or errMsg when there is no data.
                if (model.getD() == null || TextUtils.isEmpty(model.getD().getFamily_room_group())) {
                    sendMessageStatue(messageInfo, false);
                    TxToastUtils.showCenterToast(model.getD() != null ? model.getD().getMessage() : errMsg);
                    return;
                }

                // The message gets a local id from its hash code and the current time in seconds
                // before the outcome is known.
                messageInfo.getImMessage().setMessageId(messageInfo.hashCode() + "");
                messageInfo.getImMessage().setTime(System.currentTimeMillis() / 1000);

                // A chat-forbid flag of "Y" marks the message failed and shows the server's
                // message, even though the request itself succeeded.
                if ("Y".equals(model.getD().getUser_chat_forbid_flg())) {
                    sendMessageStatue(messageInfo, false);
                    TxToastUtils.showCenterToast(model.getD().getMessage());
                    return;
                }

                if ("group_mora".equals(messageInfo.getMessageType())) {
                    messageInfo.setMorResult(model.getD().getFile().getMora());
                }
                if ("group_dice".equals(messageInfo.getMessageType())) {
                    messageInfo.setDiceResult(model.getD().getFile().getDice());
                }
                // A non-empty honor from the server replaces the sender's honor shown on the
                // message.
                if (!TextUtils.isEmpty(model.getD().getFromUser().getUser_honor())) {
                    messageInfo.getImMessage().getFromUser().setUser_honor(model.getD().getFromUser().getUser_honor());
                }

                // When show_flg is "Y" and the viewer is not a tourist, the message is delivered
                // by sending the server's push JSON to the returned room group through the IM SDK.
                // Otherwise the server reply alone completes the send.
                if ("Y".equals(model.getD().getShow_flg()) && !"tourists".equals(mChatBean.getFamily_user_role())) {
                    ChatSendMessageUtil.getInstence().sendGroupMessage(model.getD().getFamily_room_group(), model.getD().getPushJson(), new ChatSendMessageUtil.OnMessageSendListener() {
                        @Override
                        public void onSuccess(String tag, V2TIMMessage message) {
                            if (mActivity == null || getActivity() == null) {
                                return;
                            }
                            if (messageInfo != null) {
                                // The IM message's sequence number is kept, so a resend sends it
                                // as "chat_seq".
                                messageInfo.getImMessage().setMsgSeq(message.getSeq());
                                sendMsgSuccess(messageInfo);
                            }
                            if (null != mChatFragment && mChatBean != null && "Y".equals(mChatBean.getSuccess_family_chat())) {
                                mChatFragment.setTextHintContent(true);
                            }
                            if (null != mChatFragment) {
                                // A positive interval starts the send cooldown on the input: an
                                // interval of 5 calls startCountDown(5), and 0 starts none.
                                if (model.getD().getIntervalSecond() > 0)
                                    mChatFragment.startCountDown(model.getD().getIntervalSecond());
                                mChatFragment.setSendEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(int code, String desc, V2TIMMessage mt) {
                            if (mActivity == null || getActivity() == null) {
                                return;
                            }
                            // An IM delivery failure still keeps the failed message's sequence
                            // number, marks the row failed and shows the delivery-failed toast.
                            if (null != mChatFragment) {
                                mChatFragment.setSendEnabled(true);
                            }
                            if (messageInfo != null) {
                                messageInfo.getImMessage().setMsgSeq(mt.getSeq());
                                //消息发送失败
                                sendMessageStatue(messageInfo, false);
                            }
                            TxToastUtils.showCenterToast(getString(R.string.message_delivery_failed));
                        }
                    });
                } else {
                    // Without the IM relay, the server's sequence number is stored and the message
                    // is marked sent directly.
                    messageInfo.getImMessage().setMsgSeq(model.getD().getMsgSeq());
                    sendMsgSuccess(messageInfo);
                    if (null != mChatFragment && mChatBean != null && "Y".equals(mChatBean.getSuccess_family_chat())) {
                        mChatFragment.setTextHintContent(true);
                    }
                    if (null != mChatFragment) {
                        if (model.getD().getIntervalSecond() > 0)
                            mChatFragment.startCountDown(model.getD().getIntervalSecond());
                        mChatFragment.setSendEnabled(true);
                    }
                }
            }

            @Override
            public void onRequestFailure(int errCode, final String errMsg) {
                // A failed request re-enables sending, marks the message failed and shows the
                // error text.
                if (mActivity == null || getActivity() == null) {
                    return;
                }
                if (null != mChatFragment) {
                    mChatFragment.setSendEnabled(true);
                }
                if (messageInfo != null) {
                    sendMessageStatue(messageInfo, false);
                }
                TxToastUtils.showCenterToast(errMsg);
            }
        });
    }

    /**
     * A variant of sendMessageClient without the "client_send" field and without the IM relay. A
     * reply is marked sent unless the chat-forbid flag is "Y", and it reads the reply data without
     * the null check that sendMessageClient makes.
     */
    public void sendMessage(String familyId, final String content, final boolean alterUser, final String alterUserId, String control,
                            final MessageInfo messageInfo) {
        TxHashMap map = new TxHashMap();
        if (messageInfo.getImMessage().getMsgSeq() > 0) {
            map.put("chat_seq", String.valueOf(messageInfo.getImMessage().getMsgSeq()));
        }
        map.put("family_id", familyId);
        map.put("content", content);
        map.put("alter_flg", alterUser ? "Y" : "N");
        map.put("alter_user_id", alterUserId);
        map.put("content_flg", control);
        switch (messageInfo.getMessageType()) {
            case "group_img":
                map.put("file_url", content);
                map.put("file_url", messageInfo.getFileUrl());
                break;
            case "group_expression":
                map.put("file_url", messageInfo.getFileUrl());
                break;
            case "group_voice":
                map.put("file_url", messageInfo.getFileUrl());
                map.put("duration", messageInfo.getImMessage().getFile().getDuration() + "");
                break;
        }
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/family/send")).params(map);

        request.isMultipart(true).execute(new JsonCallback<TxPublicMessageSendModel>() {
            @Override
            public void onRequestSuccess(TxPublicMessageSendModel model, String errMsg) {
                if (mActivity == null || getActivity() == null) {
                    return;
                }
                // The status is set to "sendSuccess" before the forbid flag is checked.
                // sendMessageStatue then changes it to "sendFail" if the flag is "Y".
                messageInfo.getImMessage().setStatus("sendSuccess");
                messageInfo.getImMessage().setMessageId(messageInfo.hashCode() + "");
                messageInfo.getImMessage().setTime(System.currentTimeMillis() / 1000);
                messageInfo.getImMessage().setMsgSeq(model.getD().getMsgSeq());
                if (!TextUtils.isEmpty(model.getD().getFromUser().getUser_honor())) {
                    messageInfo.getImMessage().getFromUser().setUser_honor(model.getD().getFromUser().getUser_honor());
                }
                if ("Y".equals(model.getD().getUser_chat_forbid_flg())) {
                    sendMessageStatue(messageInfo, false);
                    TxToastUtils.showCenterToast(model.getD().getMessage());
                } else {
                    if ("group_mora".equals(messageInfo.getMessageType())) {
                        messageInfo.setMorResult(model.getD().getFile().getMora());
                    }
                    if ("group_dice".equals(messageInfo.getMessageType())) {
                        messageInfo.setDiceResult(model.getD().getFile().getDice());
                    }
                    sendMsgSuccess(messageInfo);
                    if (null != mChatFragment && mChatBean != null && "Y".equals(mChatBean.getSuccess_family_chat())) {
                        mChatFragment.setTextHintContent(true);
                    }
                }
                // As in sendMessageClient, a positive interval starts the input cooldown, and
                // sending is enabled again in every case.
                if (null != mChatFragment) {
                    if (model.getD().getIntervalSecond() > 0)
                        mChatFragment.startCountDown(model.getD().getIntervalSecond());
                    mChatFragment.setSendEnabled(true);
                }
            }

            @Override
            public void onRequestFailure(int errCode, final String errMsg) {
                if (mActivity == null || getActivity() == null) {
                    return;
                }
                if (null != mChatFragment) {
                    mChatFragment.setSendEnabled(true);
                }
                if (messageInfo != null) {
                    sendMessageStatue(messageInfo, false);
                }
                TxToastUtils.showCenterToast(errMsg);
            }
        });
    }

    /**
     * Marks the message sent and posts TxSendMsgSuccessEvent with the group's head, name and uid,
     * the time and a preview. Images, voice and gifts replace the raw content with a fixed text or
     * a formatted gift line.
     */
    private void sendMsgSuccess(MessageInfo info) {
        info.getImMessage().setStatus("sendSuccess");
        sendMessageStatue(info, true);
        TxSendMsgSuccessEvent event = new TxSendMsgSuccessEvent(mGroupInfo.getFriendHead(), mGroupInfo.getFriendName(), mGroupInfo.getFriendUid(),
                info.getImMessage().getTime(), info.getContent(), "group");
        if ("group_img".equals(info.getImMessage().getMsgType())) {
            event.setContent(TxUiUtils.getString(R.string.chat_send_image));
        } else if ("group_voice".equals(info.getImMessage().getMsgType())) {
            event.setContent(TxUiUtils.getString(R.string.chat_send_voice));
        } else if ("group_gift".equals(info.getImMessage().getMsgType())) {
            event.setContent(String.format(getString(R.string.sent_it_out), info.getImMessage().getFromUser().getUser_nickname(), info.getImMessage().getGift().getGift_name()));
        }
        EventBus.getDefault().post(event);
    }

    /**
     * The applicant entry is for patriarch, deputy and elder only. With no examine data it shows
     * the generic text; with display "Y" it shows the applicant's name and count; otherwise it is
     * hidden.
     */
    private void setApplyState() {
        if (mChatBean == null) {
            mTvApplyGroup.setVisibility(View.GONE);
        } else {
            if ("patriarch".equals(mChatBean.getFamily_user_role()) || "deputy".equals(mChatBean.getFamily_user_role()) || "elder".equals(mChatBean.getFamily_user_role())) {
                if (mChatBean.getExamine() == null) {
                    mTvApplyGroup.setVisibility(View.VISIBLE);
                    mTvApplyGroup.setText(R.string.add_apply_group);
                } else {
                    if ("Y".equals(mChatBean.getExamine().getDisplay())) {
                        mTvApplyGroup.setVisibility(View.VISIBLE);
                        mTvApplyGroup.setText(String.format(TxUiUtils.getString(R.string.add_apply_group_name_and_num), mChatBean.getExamine().getUser_nickname(), mChatBean.getExamine().getNumber()));
                    } else {
                        mTvApplyGroup.setVisibility(View.GONE);
                    }
                }
            } else {
                mTvApplyGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes a banner tap by type. "turntable" loads the lucky turntable data and opens its
     * dialog. "first_charge" loads the first-recharge offers, and on error code 10027 opens the
     * recharge screen. Any other type goes to TxEventBusOrErrorUtil.
     */
    private void bannerClick(String type, String data) {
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
                public void requestSuccess(String url, String msg, Object data) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxTurnDateModel.DBean mBean = (TxTurnDateModel.DBean) data;
                    TxTurnTableDialog.newInstance(mBean).show(mActivity.getSupportFragmentManager(), "");
                }

                @Override
                public void requestFail(String url, int errorCode, String error) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxToastUtils.showCenterToast(error);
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
                public void requestSuccess(String url, String msg, Object data) {
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.done();
                    TxRechargeFirstModel.DBean mBean = (TxRechargeFirstModel.DBean) data;
                    // Choosing to recharge in the first-recharge dialog marks the first recharge
                    // as done in TxUserControl.
                    TxRechargeFirstDialog.newInstance(mBean).setOnRechargeListener(isRecharge -> {
                        TxUserControl.getInstance().setFirstRecharge();
                    }).show(getChildFragmentManager(), "");
                }

                @Override
                public void requestFail(String url, int errorCode, String error) {
                    if (mActivity == null || getActivity() == null) {
                        return;
                    }
                    mActivity.done();
                    if (10027 == errorCode) {
                        TxRechargeActivity.luncher(getActivity());
                    }
                }
            });
        } else {
            TxEventBusOrErrorUtil.getInstance().bannerClickLaunchActivity(mActivity, type, data, "", "N");
        }

    }

    /**
     * 开启倒计时
     */
    public void startHeartBeat(long millisecond) {
        // Starts the coffers countdown after disposing any running one. The interval ticks once a
        // second from 0, so the argument counts down in seconds: with 90, tick 0 shows 90, tick 1
        // shows 89, and tick 90 resets to the open state.
        closeHeartBeatObservable();
        mObservableCoffers = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The countdown stops itself if the activity is gone or finishing, because it
                    // holds references to views.
                    if (mActivity == null || mActivity.isFinishing()) {
                        closeHeartBeatObservable();
                        return;
                    }
                    if (integer >= millisecond) {
                        closeHeartBeatObservable();
                        if (mChatBean != null) {
                            mChatBean.setFamily_user_vault_status("N");
                            mChatBean.setFamily_user_vault_time(0);
                        }
                        if (mTvCoffersNum != null) {
                            mTvCoffersNum.setText(R.string.family_open_coffers);
                        }
                        return;
                    }
                    // The remaining time is written back into mChatBean on every tick, so other
                    // handlers reading the vault time see the current value.
                    if (mChatBean != null) {
                        mChatBean.setFamily_user_vault_time(millisecond - integer);
                    }
                    if (mTvCoffersNum != null) {
                        mTvCoffersNum.setText(String.format(TxUiUtils.getString(R.string.family_open_coffers_time), TxVideoTimeUtils.getChatTime(millisecond - integer)));
                    }
                });
    }

    /**
     * 关闭倒计时
     */
    public void closeHeartBeatObservable() {
        // Disposes the countdown and clears the field. Calling it again, or before any start, does
        // nothing.
        if (null != mObservableCoffers) {
            mObservableCoffers.dispose();
            mObservableCoffers = null;
        }
    }

    /**
     * 游客心跳
     */
    private void startTouristHeartBeat() {
        // Restarts the tourist heartbeat. A request to "pageHeartTouristsBeat" with category
        // "family_tourists" and this family id fires at once and then every 20 seconds on an IO
        // thread.
        closeTouristHeartBeat();
        isTouristHeartStart = true;
        mObservableTourist = Observable.interval(0, 20L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    // When the activity is gone or finishing, or there is no group id, the
                    // heartbeat stops itself instead of sending.
                    if (null != mActivity && (!mActivity.isFinishing()) && mGroupId != null) {
                        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/family/pageHeartTouristsBeat")).
                                params("category", "family_tourists", new boolean[0])
                                .params("family_id", mGroupId, new boolean[0]);
                        request.execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel model, String errMsg) {

                            }

                            @Override
                            public void onRequestFailure(int errCode, final String errMsg) {
                                // The tourist-heartbeat error code makes the viewer leave tourist
                                // mode and closes the activity; other errors are ignored.
                                if (TxServiceErrorUtil.FAMILY_HEART_TOURIST == errCode) {
                                    familyTouristExit();
                                    if (mActivity != null) {
                                        mActivity.finish();
                                    }
                                }

                            }
                        });
                    } else {
                        closeTouristHeartBeat();
                    }
                });
    }

    private void closeTouristHeartBeat() {
        // Clears the flag before disposing, so the viewer stops counting as a tourist even when no
        // subscription exists.
        isTouristHeartStart = false;
        if (null != mObservableTourist) {
            mObservableTourist.dispose();
            mObservableTourist = null;
        }
    }

    public void familyTouristExit() {
        // Sends the tourist exit request only when the member info says the role is "tourists",
        // then stops the heartbeat if it is running. Without member info nothing is sent.
        if (mFamilyBiz == null || mGroupId == null) {
            return;
        }
        if (mChatBean == null) {
            return;
        }
        if (!"tourists".equals(mChatBean.getFamily_user_role())) {
            return;
        }
        //退出游客接口
        mFamilyBiz.FamilyTouristExit(mGroupId);
        //关闭心跳
        if (isTouristHeartStart) {
            closeTouristHeartBeat();
        }
    }

    /**
     * 首次进房间展示窄边引导
     */
    public void showBroadcastNarrowGuide() {
        // Shows the narrow-slider guide the first time only. The Hawk key "Broadcast_Narrow" is
        // stored before showing, so later calls return early.
        if (mTvHomingBroadcast == null || mActivity == null) {
            return;
        }
        boolean isShow = Hawk.contains("Broadcast_Narrow");
        if (!isShow) {
            mHightLight = new HighLight(mActivity).
                    autoRemove(true).
                    intercept(true).
                    addHighLight(R.id.mTvHomingBroadcast, R.layout.guide_family_broadcast_narrow, new OnBottomPosCallback(0.0f, 0.9f), new RectLightShape());
            Hawk.put("Broadcast_Narrow", true);
            mHightLight.show();
        }
    }

    /**
     * 首次进展展开引导
     */
    public void showBroadcastAOpenGuide() {
        // Shows the open guide anchored on mSpace the first time only, using the Hawk key
        // "Broadcast_Open". It is called from the slider's narrowGuide callback.
        boolean isShow = Hawk.contains("Broadcast_Open");
        if (!isShow) {
            mHightLight = new HighLight(mActivity).
                    autoRemove(true).
                    intercept(true).
                    addHighLight(R.id.mSpace, R.layout.guide_family_broadcast_open, new OnBottomPosCallback(0.0f, 1.0f), new RectLightShape());
            Hawk.put("Broadcast_Open", true);
            mHightLight.show();
        }
    }

    /**
     * Connects an upload to the message row it belongs to. On success the uploaded URL becomes the
     * file URL and the message is sent; on error the row is marked failed and the error is shown.
     */
    private TxUpLoadPhotoControl.UpStutaListener upStutaListener(MessageInfo messageInfo) {
        return new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object data, int index) {
                if (messageInfo == null) {
                    sendMessageStatue(messageInfo, false);
                } else {
                    // For images the uploaded URL also replaces the content, which held the local
                    // path until now. For voice only the file URL changes, keeping the send-voice
                    // text.
                    if ("group_img".equals(messageInfo.getImMessage().getMsgType())) {
                        messageInfo.getImMessage().getFile().setFileUrl(url);
                        messageInfo.setContent(url);
                        sendMessage(messageInfo, false);
                    } else if ("group_voice".equals(messageInfo.getImMessage().getMsgType())) {
                        messageInfo.getImMessage().getFile().setFileUrl(url);
                        sendMessage(messageInfo, false);
                    }
                }
            }

            @Override
            public void uploadProgress(int per) {
            }

            @Override
            public void uploadError(int code, String error) {
                if (mActivity == null) {
                    return;
                }
                TxToastUtils.showCenterToast(error);
                sendMessageStatue(messageInfo, false);
            }
        };
    }
}
