/*
 * Runs a public chat room screen: it joins an IM group, loads paged history through
 * TxPublicChatBiz, and posts text, image and voice messages as server requests whose results come
 * back to requestSuccess or requestFail by tag. Pushed JSON messages arrive in onReceiveMsg, are
 * filtered by room and appended to the chat fragment's log, and gift pushes also drive the combo
 * and big-gift animations. The activity and the ChatPublicFragment share one state: the fragment's
 * chatLog list, which this class edits directly before notifying the adapter, plus the mLastMsgId
 * paging cursor and the pinned top message. EventBus events feed the top message and two dialog
 * queues (gift wall and guardian angel), and finish() undoes the group join, listeners and
 * registration set up in onCreateNew.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxPublicChatBiz;
import cn.nortetia.main.callUser.view.TxMatchRabLayout;
import cn.nortetia.main.dialog.message.TxMessageIllumeGiftDialog;
import cn.nortetia.main.dialog.message.TxMessagePublicChatFunDialog;
import cn.nortetia.main.dialog.userhome.TxGuardAngelBecomeDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.anim.GiftAnimationControl;
import cn.nortetia.main.gift.anim.GiftAnimationEndListener;
import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.bean.GiftModel;
import cn.nortetia.main.gift.bean.TxBigGiftBean;
import cn.nortetia.main.gift.biganim.BigGiftActionManager;
import cn.nortetia.main.gift.biganim.BigGiftChannel;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.model.TxPublicMessageSendModel;
import cn.nortetia.main.turnTable.dialog.TxTurnTableDialog;

import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxGiftDownControl;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.imtencent.TxImChatMonitor;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.imtencent.TxImRoomJoinGroupUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.hn.library.view.text.alter.method.MethodUser;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnDateModel;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatController;
import com.calnotix.chatui.ChatUpLoadControl;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.bean.enity.MessageBuilder;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.ui.fragment.ChatPublicFragment;
import com.calnotix.chatui.util.ChatUiUtils;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeFirstDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.lanbefen.model.TxRechargeFirstModel;
import com.ralvero.ChatRedpacketControl;
import com.ralvero.ChatRedpacketDetailDialog;
import com.ralvero.ChatRedpacketOpenDialog;
import com.ralvero.ChatRedpacketSendDialog;
import com.ralvero.model.ChatRedpacketConfigModel;
import com.ralvero.model.ChatRedpacketHistoryModel;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxChatMessageUserBean;
import com.seldarel.bean.TxGiftDownBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxGiftEvent;
import com.seldarel.event.TxGiftIllumeEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.model.TxActivityOpenModel;
import com.seldarel.model.message.TxPublicChatHistoryModel;
import com.seldarel.model.message.TxPublicChatTopMessageModel;
import com.seldarel.model.message.TxUnreadLastModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the IM chat room listener, so pushed group messages reach onReceiveMsg, and as the
 * RequestStateListener of TxPublicChatBiz, so every server reply is routed through requestSuccess
 * or requestFail and told apart by its tag string.
 */
public class TxMessagePublicChatActivity extends BaseActivity implements TxImChatMonitor.TCChatRoomListener, RequestStateListener {


    @BindView(R.id.mIvToolbarBack)
    AppCompatImageButton mIvToolbarBack;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.mTvToolbarSubtitle)
    AppCompatTextView mTvToolbarSubtitle;
    @BindView(R.id.mToolbarTitle)
    Toolbar mToolbarTitle;
    /**
     * Initialised only for female users in onCreateNew; finish() removes its observer whenever the
     * view is bound.
     */
    @BindView(R.id.mMatchRabLayout)
    TxMatchRabLayout mMatchRabLayout;
    /**
     * Room id sent with every chat, top-message and red-packet request, and compared with each
     * pushed message's room id to drop traffic for other rooms.
     */
    private String mRoomId;
    /**
     * IM group id, used only to join the group on create, to log in and join again before a send,
     * and to quit on finish.
     */
    private String mGroupId;

    /**
     * Both extras written here are read back in onCreateNew under the same keys, "groupId" and
     * "roomId".
     */
    public static void luncher(Activity mActivity, String groupId, String roomId) {
        mActivity.startActivity(new Intent(mActivity, TxMessagePublicChatActivity.class)
                .putExtra("groupId", groupId)
                .putExtra("roomId", roomId));
    }


    /**
     * Owns the chatLog list and its adapter; this activity inserts, removes and re-orders entries
     * in that list itself and then sends the matching adapter notifications.
     */
    private ChatPublicFragment mChatFragment;
    /**
     * Paging cursor passed to getPublicChatHistory. It starts at "0", is moved to the id of the
     * oldest row after each history page, and after a successful send it is set to the first log
     * entry's id.
     */
    private String mLastMsgId = "0";
    /**
     * Set in loadChatLog and read later in the PublicChatHistory reply, where it decides whether
     * the log is replaced or the page is prepended to it.
     */
    private boolean isLoadMore = false;
    private GiftAnimationControl mGiftAnimationControl;
    private TxPublicChatBiz mPublicChatBiz;
    /**
     * The two frames are handed to GiftAnimationControl, which plays the combo animations for
     * small gifts in them.
     */
    @BindView(R.id.mGiftFrame1)
    GiftFrameLayout mGiftFrame1;
    @BindView(R.id.mGiftFrame2)
    GiftFrameLayout mGiftFrame2;
    @BindView(R.id.mIvTopHead)
    FrescoImageView mIvTopHead;
    @BindView(R.id.mIvTopCertify)
    ImageView mIvTopCertify;
    @BindView(R.id.mTvTopName)
    TextView mTvTopName;
    @BindView(R.id.mTvTopSex)
    TxSkinTextView mTvTopSex;
    @BindView(R.id.mRlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.mTvTopContent)
    TextView mTvTopContent;
    /**
     * Shared monitor instance; onCreateNew sets this activity as its message listener, and
     * finish() quits the group and removes that listener.
     */
    private TxImChatMonitor mChatRoomListener;

    /**
     * Shows the remaining time of the pinned top message; TextCountDownTimer and startCountDown
     * write to it.
     */
    @BindView(R.id.mTvCountDown)
    TextView mTvCountDown;
    /**
     * Only one timer exists at a time, because startCountDown always cancels the previous one
     * through stopCountDown before creating a new one.
     */
    private TextCountDownTimer mCTimer;
    /**
     * Mention badge. It is made visible by a history reply with alter flag "Y" or by a
     * "public_chat_alter" push, and hidden again when tapped.
     */
    @BindView(R.id.mTvAlterShow)
    TextView mTvAlterShow;
    @BindView(R.id.mBigGift)
    BigGiftChannel mBigGiftLayout;
    /**
     * Created lazily by addRoomBigAnim on the first big gift; finish() clears it and sets it to
     * null.
     */
    private BigGiftActionManager mBigGiftActionManager;
    /**
     * True while a red-packet open dialog is showing, so a push or a history fetch arriving in
     * that window does not stack a second dialog.
     */
    private boolean mRedpacketDialogShow = false;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_public_chat;
    }

    /**
     * Setup order matters. The room and group ids are read before the biz and fragment need them,
     * and the fragment and message listener exist before the group is joined, so pushes that
     * arrive at once find mChatFragment assigned.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The isRegistered check stops a second register call from throwing if this runs again for
        // the same instance; finish() unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mMatchRabLayout.init(TxMessagePublicChatActivity.this);
        }
        mIvToolbarBack.setImageResource(R.drawable.ic_back_black);
        mToolbarTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.comm_text_color_white));
        mTvToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black));
        mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        setShowTitleBar(false);


        // Read before any request is built, because loadChatLog, getInitData and the send paths
        // all pass mRoomId to the server.
        mRoomId = getIntent().getStringExtra("roomId");
        mGroupId = getIntent().getStringExtra("groupId");

        mTvToolbarTitle.setText(R.string.hot_chat_hall);
        if (mTvToolbarSubtitle != null) {
            mTvToolbarSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_public_chat_people, 0, 0, 0);
        }
        mPublicChatBiz = new TxPublicChatBiz(this);
        mPublicChatBiz.setListener(this);
        mChatRoomListener = TxImChatMonitor.getInstance();
        // Routes pushed group messages to onReceiveMsg and the other TCChatRoomListener callbacks
        // on this activity.
        mChatRoomListener.setMessageListener(this);
        initGiftAnim();
        initChatFragment();

        initListener();

        initKeyboard();
        mChatRoomListener.joinGroup(mGroupId);

    }


    /**
     * The controller is attached before the transaction is committed, so the fragment already has
     * it when it starts calling loadChatLog and the send callbacks. commitAllowingStateLoss lets
     * the commit go through even after state has been saved.
     */
    private void initChatFragment() {
        mChatFragment = new ChatPublicFragment();
        initChatFragmentListener();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mFrame, mChatFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Bridges fragment UI actions back to this activity. Every send callback returns null because
     * the activity adds the outgoing row itself; callbacks for features this screen does not offer
     * are left empty.
     */
    private void initChatFragmentListener() {
        mChatFragment.setChatController(new ChatController() {

            @Override
            public void loadChatLog(boolean isLoadMore) {
                // Stored on the activity, not passed along, because the PublicChatHistory reply
                // needs it later to choose between replacing and prepending.
                TxMessagePublicChatActivity.this.isLoadMore = isLoadMore;
                if (!isLoadMore) {
                    mPublicChatBiz.getPublicChatHistory(mRoomId, mLastMsgId);
                } else {
                    // A load-more request is made only once the log holds at least 25 entries. For
                    // example, with 10 entries nothing is requested and the pull-to-refresh
                    // indicator is simply stopped.
                    if (mChatFragment.chatLog().size() >= 25) {
                        mPublicChatBiz.getPublicChatHistory(mRoomId, mLastMsgId);
                    } else if (mChatFragment != null) {
                        mChatFragment.setRefreshComplete();
                    }
                }
            }

            @Override
            public IMessage onSendTextMsg(Editable mEditText, boolean mbTopMessage) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                mChatFragment.setSendEnabled(false);
                if (mbTopMessage) {
                    // The reply, tagged PublicChatTopMessageRank, carries the Editable back so
                    // that the confirm button can call sendTextMessage with it as a top message.
                    mPublicChatBiz.getSendTopMessageRank(mRoomId, mEditText);
                    return null;
                }
                sendTextMessage(mEditText, false);
                return null;
            }

            @Override
            public IMessage onSendTextMsg(String mText, boolean mbTopMessage) {
                return null;
            }

            @Override
            public void onBannerClick(String type, final String mValue) {
                bannerClick(type, mValue);
            }

            @Override
            public IMessage onSendDiceMsg(boolean mbTopMessage) {
                return null;
            }

            @Override
            public IMessage onSendEmotionMsg(String mEmotionId, String mUrl, boolean mbTopMessage) {
                return null;
            }

            @Override
            public IMessage onSendMoraMsg(boolean mbTopMessage) {
                return null;
            }

            @Override
            public IMessage onSendImgMsg(String mPath, boolean mbTopMessage) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                IMMessageImpl mIMMessageImpl = new IMMessageImpl();
                mIMMessageImpl.setSessionId(mRoomId);
                mIMMessageImpl.setDirect("out");
                mIMMessageImpl.setStatus("sending");
                mIMMessageImpl.setSessionType("group");
                // Message times in this class are Unix seconds, not milliseconds.
                mIMMessageImpl.setTime(System.currentTimeMillis() / 1000);
                mIMMessageImpl.setFile(new IMMessageImpl.FileBean(mPath));
                mIMMessageImpl.setContent(mPath);
                setUser(mIMMessageImpl);
                mIMMessageImpl.setMsgType("public_img");
                MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
                if (!isFinishing()) {
                    if (mChatFragment != null) {
                        mChatFragment.addItemMsgUI(mMessageInfo);
                        if (mMessageInfo != null && mMessageInfo.getImMessage() != null) {
                            if (mMessageInfo.getImMessage().getFile() != null) {
                                // The local file path is set again on the object shown in the
                                // list, so resendMsg can re-upload from it if the first upload
                                // fails.
                                mMessageInfo.getImMessage().getFile().setFilePath(mPath);
                            }
                        }
                        ChatUpLoadControl.getTenSign(mPath, 1, upStutaListener(mMessageInfo));
                    }
                }
                return null;
            }

            @Override
            public IMessage onSendVoiceMsg(long mDuration, String mPath) {
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return null;
                }
                long seconds = mDuration;
                if (mDuration > 60) {
                    seconds = 60;
                }
                IMMessageImpl mIMMessageImpl = new IMMessageImpl();
                mIMMessageImpl.setSessionId(mRoomId);
                mIMMessageImpl.setDirect("out");
                mIMMessageImpl.setStatus("sending");
                mIMMessageImpl.setSessionType("group");
                mIMMessageImpl.setTime(System.currentTimeMillis() / 1000);
                mIMMessageImpl.setFile(new IMMessageImpl.FileBean(seconds, mPath));
                mIMMessageImpl.setContent(TxUiUtils.getString(R.string.send_one_voice));
                setUser(mIMMessageImpl);
                mIMMessageImpl.setMsgType("public_voice");
                MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
                mChatFragment.addItemMsgUI(mMessageInfo);
                ChatUpLoadControl.getTenSign(mPath, 3, upStutaListener(mMessageInfo));
                return null;
            }

            @Override
            public IMessage onSendVideoMsg(String mPath, String mCoverPic, boolean mbTopMessage) {
                return null;
            }

            @Override
            public void onSayHi() {

            }

            @Override
            public void onFamilyJoinOrDetail(String mFamilyId, boolean mbJoin, int mPosition) {

            }

            @Override
            public void onGiftReward(IMMessageImpl.UserBean mToUser) {

            }

            @Override
            public void onAddSayHiMsg(String mRecommendId) {

            }

            @Override
            public void EditWx() {

            }

            @Override
            public void cp() {

            }

            @Override
            public void onFollowUser() {

            }


            @Override
            public void onDeleteMsg(int position) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mChatFragment == null) {
                    return;
                }
                MessageInfo mMessageInfo = (MessageInfo) mChatFragment.chatLog().get(position);
                mChatFragment.chatLog().remove(mMessageInfo);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRevokeMsg(int position, String msgID) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mChatFragment == null) {
                    return;
                }
                MessageInfo mMessageInfo = (MessageInfo) mChatFragment.chatLog().get(position);
                mChatFragment.chatLog().remove(mMessageInfo);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();

            }

            @Override
            public void resendMsg(int mPosition) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (!TxUtils.checkConnectionOk(TxUiUtils.getContext())) {
                    TxToastUtils.showCenterToast(R.string.no_network_hint);
                    return;
                }
                // Positions past the end of the log are ignored, so a stale index from the adapter
                // cannot reach chatLog().get.
                if (mPosition >= mChatFragment.chatLog().size()) {
                    return;
                }
                MessageInfo mMessageInfo = (MessageInfo) mChatFragment.chatLog().get(mPosition);
                if (mMessageInfo == null || mMessageInfo.getImMessage() == null) {
                    return;
                }
                if ("sending".equals(mMessageInfo.getImMessage().getMsgType())) {
                    return;
                }
                // notifyItemRangeChanged is sent after the removal so that rows which shifted up
                // rebind with their new positions before the same object is appended again by
                // addItemMsgUI.
                mChatFragment.chatLog().remove(mPosition);
                mChatFragment.chatLogAdapter().notifyItemRemoved(mPosition);
                mChatFragment.chatLogAdapter().notifyItemRangeChanged(mPosition, mChatFragment.chatLog().size() - mPosition);
                mChatFragment.addItemMsgUI(mMessageInfo);
                mMessageInfo.getImMessage().setStatus("sending");
                if (mChatFragment != null) {
                    // The row's position is looked up again with indexOf, because re-adding moved
                    // it away from mPosition.
                    mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(mMessageInfo));
                }
                if ("public_word".equals(mMessageInfo.getImMessage().getMsgType())
                ) {
                    sendMessage(mMessageInfo, true);
                } else if ("public_img".equals(mMessageInfo.getImMessage().getMsgType()
                )) {
                    if (!TextUtils.isEmpty(mMessageInfo.getFileUrl())) {
                        sendMessage(mMessageInfo, true);
                    } else {
                        ChatUpLoadControl.getTenSign(mMessageInfo.getFilepath(), 1, upStutaListener(mMessageInfo));
                    }
                } else if ("public_voice".equals(mMessageInfo.getImMessage().getMsgType())) {
                    // A voice message whose upload already succeeded is resent as is. Otherwise
                    // the upload runs again from the local file path.
                    if (!TextUtils.isEmpty(mMessageInfo.getFileUrl())) {
                        sendMessage(mMessageInfo, true);
                    } else {
                        ChatUpLoadControl.getTenSign(mMessageInfo.getFilepath(), 3, upStutaListener(mMessageInfo));
                    }
                }


            }

            @Override
            public void onAvatarClick(int mPosition) {
                if (!showCanClickTouch()) {
                    return;
                }
                if (mPosition >= mChatFragment.chatLog().size() || mPosition < 0) {
                    return;
                }
                mChatFragment.hintSoftAndMoreFun();
                if (TxUserControl.getInstance().isMe(mChatFragment.chatLog().get(mPosition).getFromUserId())) {
                    TxUserHomeActivity.luncher(TxMessagePublicChatActivity.this, TxUserControl.getInstance().getUserId());
                } else {
                    TxMessagePublicChatFunDialog.newInstance(true).setOnItemClickListener(new TxMessagePublicChatFunDialog.OnItemClickListener() {
                        @Override
                        public void sureClick(boolean mbAtUser, boolean mbHome, boolean mbChat, boolean mbGift) {
                            // The index is checked again when a menu item is picked, because the
                            // log may have shrunk while the menu was open.
                            if (mPosition >= mChatFragment.chatLog().size()) {
                                return;
                            }
                            if (mbAtUser) {
                                if (mChatFragment != null) {
                                    mChatFragment.alterUser(new MethodUser(mChatFragment.chatLog().get(mPosition).getFromUserId(), mChatFragment.chatLog().get(mPosition).getFromUserName()), false);
                                }
                            } else if (mbHome) {

                                TxUserHomeActivity.luncher(TxMessagePublicChatActivity.this, mChatFragment.chatLog().get(mPosition).getFromUserId());
                            } else if (mbChat) {
                                TxMessageChatActivity.luncher(TxMessagePublicChatActivity.this, new TxChatFriendMsgBean(mChatFragment.chatLog().get(mPosition).getFromUserId(), mChatFragment.chatLog().get(mPosition).getHeader(), mChatFragment.chatLog().get(mPosition).getFromUserName()));
                            } else if (mbGift) {
                                // The gift dialog targets the sender of the tapped message and
                                // uses the avatar from that message's from-user.
                                showGiftDialog(mChatFragment.chatLog().get(mPosition).getFromUserId(), mChatFragment.chatLog().get(mPosition).getImMessage().getFromUser().getUser_avatar());
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void lastUnreadMsg(TxUnreadLastModel mBean) {

            }

            @Override
            public void openRedPacket(IMMessageImpl mImmessageImpl, int mPosition) {

            }

            @Override
            public void robAirDrop(IMMessageImpl mImmessageImpl, int mPosition, boolean mbRobbed) {

            }

            @Override
            public void onInputChange() {

            }

            @Override
            public void onSendTopic() {

            }

            @Override
            public void onNoticeClick(String noticeType, int position, IMMessageImpl.ExtraBean extraBean) {

            }

            @Override
            public void onCallUser(boolean isChat, boolean isVideo) {

            }

            @Override
            public void sendTopicAnswer(IMMessageImpl message, int position, int resultStatus) {

            }

            @Override
            public void sendFamilyNotice() {

            }

            @Override
            public void sendFamilyInvite() {

            }

            @Override
            public void JoinFamilyGroup(IMMessageImpl message) {

            }

            @Override
            public void setFriendTop() {

            }

            @Override
            public void sendAirDrop() {

            }

            @Override
            public void showWx() {

            }

            @Override
            public void onShowGiftDialog() {
                // Passes receiver "-1" with an empty avatar, the same arguments the gift-wall and
                // guardian-angel dialogs use for their gift buttons.
                showGiftDialog("-1", "");


            }

            @Override
            public void onAlter() {

                // Opens the people list in "alter" mode; the "user" mode is used by the toolbar
                // subtitle instead.
                TxMessagePublicChatPeopleActivity.luncer(TxMessagePublicChatActivity.this, "alter", mRoomId);
            }

            @Override
            public void sendAnchorInvite(int inputType, boolean mbVideo, boolean mbInvite) {

            }


            @Override
            public void sendRedpacket() {
                showDoing("", true, null);
                ChatRedpacketControl.getInstance().getSendRedpacketConfig(new ChatRedpacketControl.OnRedpacketListener() {
                    @Override
                    public void onSuccess(String tag, Object mBean) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // The config model's getD() value is passed to the send dialog together
                        // with this room id and the "public" scope.
                        ChatRedpacketSendDialog.Companion.newInstance(((ChatRedpacketConfigModel) mBean).getD(), mRoomId, "public").show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });

            }

            @Override
            public void showRedpacketDetail(IMMessageImpl mImmessageImpl, int mPosition) {
                // The detail dialog receives the packet's envelope id and the avatar and nickname
                // of the message's to-user, in "public" scope.
                ChatRedpacketDetailDialog.Companion.newInstance(mImmessageImpl.getRedPacket().getRed_envelopes_id(), mImmessageImpl.getToUser().getUser_avatar(), mImmessageImpl.getToUser().getUser_nickname(), "public").show(getSupportFragmentManager(), "");
            }

            @Override
            public void showCommunityDetail(String mCommunityId) {

            }
        });
    }

    /**
     * Fills in the sender of a locally built message from the logged-in user, so the row renders
     * before the server answers. The to-user is built from ("", "0", ""). Charm and rich levels
     * are copied only when full user info is loaded.
     */
    private void setUser(IMMessageImpl mIMMessageImpl) {
        mIMMessageImpl.setToUser(new IMMessageImpl.UserBean("", "0", ""));
        mIMMessageImpl.setFromUser(
                new IMMessageImpl.UserBean(TxUserControl.getInstance().getUserId(),
                        TxUserControl.getInstance().getUserName(), TxUserControl.getInstance().getUserAvatar(),
                        TxUserControl.getInstance().getUserNumber(), TxUserControl.getInstance().getUserBirth(),
                        TxUserControl.getInstance().getUserRealNameCertificationFlg(), TxUserControl.getInstance().getUserGender()
                )
        );
        if (TxUserControl.getInstance().getUserInfo() != null) {
            mIMMessageImpl.getFromUser().setUser_charm_level(TxUserControl.getInstance().getUserInfo().getUser_charm_level());
            mIMMessageImpl.getFromUser().setUser_rich_level(TxUserControl.getInstance().getUserInfo().getUser_rich_level());
        }
    }


    /**
     * Shared by plain sends and confirmed top-message sends: the row is shown first and then
     * posted, so a failure can only change its status, not remove it.
     */
    private void sendTextMessage(Editable mEditText, boolean mbTopMessage) {
        MessageInfo mMessageInfo = setSendTextMsgBean(mEditText, mbTopMessage);
        mChatFragment.addItemMsgUI(mMessageInfo);
        sendMessage(mMessageInfo, false);
    }

    private MessageInfo setSendTextMsgBean(Editable mEditText, boolean mbTopMessage) {
        // Each MethodUser span in the text is a mention. Their ids are appended to the message's
        // alter-user id, separated by commas; for example, spans with ids 12 and 34 append "12,"
        // and then "34". With no spans the alter flag is set to false.
        MethodUser[] mUrlSpan = mEditText.getSpans(0, mEditText.length(), MethodUser.class);
        IMMessageImpl mIMMessageImpl = MessageBuilder.initSendMessage(mRoomId, "group");
        mIMMessageImpl.setMsgType("public_word");
        mIMMessageImpl.setContent(mEditText.toString());
        mIMMessageImpl.setTopMessage(mbTopMessage);
        if (mUrlSpan.length > 0) {
            mIMMessageImpl.setAlterUser(true);
            if (mUrlSpan.length == 1) {
                mIMMessageImpl.setAlterUserId(mIMMessageImpl.getAlterUserId() + mUrlSpan[0].getId());
            } else {
                for (int i = 0; i < mUrlSpan.length; i++) {
                    if (i == mUrlSpan.length - 1) {
                        mIMMessageImpl.setAlterUserId(mIMMessageImpl.getAlterUserId() + mUrlSpan[i].getId());

                    } else {
                        mIMMessageImpl.setAlterUserId(mIMMessageImpl.getAlterUserId() + mUrlSpan[i].getId() + ",");
                    }
                }
            }
        } else {
            mIMMessageImpl.setAlterUser(false);
        }
        setUser(mIMMessageImpl);
        MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
        // Tagged "public_chat", the same type given to pushed and notice rows.
        mMessageInfo.setType("public_chat");
        return mMessageInfo;
    }

    /**
     * If the IM SDK reports no logged-in user, a login-and-join is started for the group, but the
     * server request is sent either way. The MessageInfo goes along with the request so that the
     * reply can update exactly this row.
     */
    private void sendMessage(MessageInfo mMessageInfo, boolean mbResend) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxImRoomJoinGroupUtil.getInstence().loginAndJoinRoom(mGroupId, true, null);
        }
        mPublicChatBiz.sendMessage(mRoomId, mMessageInfo.getContent(), mMessageInfo.getImMessage().isTopMessage(), mMessageInfo.getImMessage().isAlterUser(), mMessageInfo.getImMessage().getAlterUserId(), mMessageInfo.getMessageType(), mMessageInfo);

    }


    private void initKeyboard() {
        // Stores the keyboard height for the chat UI so the input panel can be sized.
        ChatUiUtils.saveKeyboardHeight(this);
    }


    /**
     * Builds the combo controller only once. When a combo ends, the big animation is played only
     * for models created with the have-anim flag; addGiftAnim sets that flag only for
     * single-recipient gifts.
     */
    private void initGiftAnim() {
        if (mGiftAnimationControl == null) {
            mGiftAnimationControl = new GiftAnimationControl(mGiftFrame1, mGiftFrame2);
            mGiftAnimationControl.setGiftAnimationEndListener(new GiftAnimationEndListener() {
                @Override
                public void endAnimation(GiftModel mLastEntity) {
                    if (mLastEntity == null || mLastEntity.getEntity() == null) {
                        return;
                    }
                    if (mLastEntity.isHaveAnim()) {
                        showGiftAnim((IMMessageImpl) mLastEntity.getEntity());
                    }

                }

            });
        }
    }

    /**
     * At most one gift dialog is kept; showGiftDialog detaches and dismisses the old one before
     * creating the next.
     */
    private TxGiftDialog mGiftDialog;

    /**
     * 显示礼物对话框
     */
    private void showGiftDialog(String mReceiver, String mUserAvatar) {

        if (mGiftDialog != null) {
            mGiftDialog.setOnSendGiftListener(null);
            if (mGiftDialog.isShow()) {
                mGiftDialog.dismissAllowingStateLoss();
            }
            mGiftDialog = null;
        }

        mGiftDialog = TxGiftDialog.newInstance(mRoomId, mReceiver, mUserAvatar, "SendPublicUser");
        mGiftDialog.setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean mTxGiftSendSucceccBean) {

            }

        });
        mGiftDialog.show(getSupportFragmentManager(), "");

    }


    @Override
    public void getInitData() {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }
        mPublicChatBiz.getTopMessage(mRoomId);

        getHistoryRedpacket();

        TxTurnBiz.turnOpenState(new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String tag, String msg, Object object) {
                if (isFinishing()) {
                    return;
                }
                TxActivityOpenModel.DBean mDatas = (TxActivityOpenModel.DBean) object;
                // One or more activity entries show the banner. An empty or null list, or a failed
                // request, hides it through setBannerData(null, false).
                if (mDatas.getList() != null && mDatas.getList().size() >= 1) {
                    if (mChatFragment != null) {
                        mChatFragment.setBannerData(mDatas.getList(), true);
                    }
                } else {
                    if (mChatFragment != null) {
                        mChatFragment.setBannerData(null, false);
                    }
                }
            }

            @Override
            public void requestFail(String tag, int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (mChatFragment != null) {
                    mChatFragment.setBannerData(null, false);
                }
            }
        });
    }


    /**
     * Fetches the room's pending red packet. A dialog is shown only when both getD() and its red
     * packet are non-null; errors are ignored. After opening one packet, openNext calls this again
     * to chain through further packets.
     */
    private synchronized void getHistoryRedpacket() {
        ChatRedpacketControl.getInstance().getHistoryRedpacket(mRoomId, false, new ChatRedpacketControl.OnRedpacketListener() {
            @Override
            public void onSuccess(String tag, Object object) {
                if (isFinishing()) {
                    return;
                }
                ChatRedpacketHistoryModel mBean = (ChatRedpacketHistoryModel) object;
                if (mBean.getD() == null) {
                    return;
                }
                if (mBean.getD().getRedPacket() == null) {
                    return;
                }
                showRedpacketOpenDialog(mBean.getD());

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The flag makes the open dialog one at a time. openNext clears it and fetches the next
     * packet, and dismiss clears it, so a later push or fetch can show a dialog again.
     */
    private synchronized void showRedpacketOpenDialog(IMMessageImpl immessageImpl) {
        if (mRedpacketDialogShow) {
            return;
        }
        mRedpacketDialogShow = true;
        ChatRedpacketOpenDialog.Companion.newInstance(immessageImpl, "public").setOnNewRedpacketListener(new ChatRedpacketOpenDialog.OnNewRedpacketListener() {
            @Override
            public void openNext(String mRedpacketId) {
                mRedpacketDialogShow = false;
                getHistoryRedpacket();
            }

            @Override
            public void dismiss() {
                mRedpacketDialogShow = false;
            }

            @Override
            public void openDetail() {
            }
        }).show(getSupportFragmentManager(), "");
    }


    private void initListener() {
    }

    /**
     * The top-avatar tap is ignored until a top message with a user has loaded; the mention badge
     * hides itself before opening the mention list.
     */
    @OnClick({R.id.mIvToolbarBack, R.id.mIvTopHead, R.id.mTvToolbarSubtitle, R.id.mTvAlterShow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAlterShow:
                mTvAlterShow.setVisibility(View.GONE);
                TxMessagePublicChatAlterActivity.luncher(this, mRoomId);
                break;
            case R.id.mIvToolbarBack:
                finish();
                break;
            case R.id.mIvTopHead:
                if (mTopMsgBean == null || !mTopMsgBean.haveUser()) {
                    return;
                }
                TxUserHomeActivity.luncher(this, mTopMsgBean.getUser_id());
                break;
            case R.id.mTvToolbarSubtitle:
                // Opens the people list in "user" mode for this room.
                TxMessagePublicChatPeopleActivity.luncer(this, "user", mRoomId);
                break;
            default:
                break;
        }

    }

    @Override
    public void onGroupDelete(String groupId) {

    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {

    }

    @Override
    public void onReceivePrivateMsg(int code, String userId, String msg) {

    }

    @Override
    public void onSendMsgCallback(boolean success, String groupId, int code, String msg) {

    }

    /**
     * Gifts with no recipients are ignored. A single-recipient gift plays the combo with the
     * have-anim flag true, so the big animation follows when the combo ends. A multi-recipient
     * gift plays the big animation once, at the start, then one combo per recipient with the flag
     * false, so endAnimation does not replay it.
     */
    private synchronized void addGiftAnim(IMMessageImpl mImmessageImpl) {
        if (mImmessageImpl.getGift() == null || mImmessageImpl.getGift().getTo_user_list() == null || mImmessageImpl.getGift().getTo_user_list().size() == 0) {
            return;
        }
        if (mImmessageImpl.getGift().getTo_user_list().size() == 1) {
            mGiftAnimationControl.loadGift(GiftModel.create(
                    mImmessageImpl.getGift().getGift_id(),
                    mImmessageImpl.getGift().getGift_name(),
                    Integer.parseInt(mImmessageImpl.getGift().getGift_number()),
                    mImmessageImpl.getGift().getGift_logo(),
                    mImmessageImpl.getFromUser().getUser_id(),
                    mImmessageImpl.getFromUser().getUser_nickname(),
                    mImmessageImpl.getFromUser().getUser_avatar(),
                    mImmessageImpl.getGift().getTo_user_list().get(0).getUser_nickname(),
                    mImmessageImpl.getGift().getTo_user_list().get(0).getUser_id(),
                    true,
                    mImmessageImpl
            ));
        } else {
            showGiftAnim(mImmessageImpl);
            for (TxChatMessageUserBean mTxGiftUser : mImmessageImpl.getGift().getTo_user_list()) {
                mGiftAnimationControl.loadGift(GiftModel.create(
                        mImmessageImpl.getGift().getGift_id(),
                        mImmessageImpl.getGift().getGift_name(),
                        Integer.parseInt(mImmessageImpl.getGift().getGift_number()),
                        mImmessageImpl.getGift().getGift_logo(),
                        mImmessageImpl.getFromUser().getUser_id(),
                        mImmessageImpl.getFromUser().getUser_nickname(),
                        mImmessageImpl.getFromUser().getUser_avatar(),
                        mTxGiftUser.getUser_nickname(),
                        mTxGiftUser.getUser_id(),
                        false,
                        mImmessageImpl
                ));

            }

        }


    }

    /**
     * Picks the big-animation file. A source ending in ".svga" is queued with an empty local path
     * and the remote source. Any other source is queued only when TxGiftDownControl reports no
     * download is needed, and then the local path comes from the Hawk entry "gift_id_new_" plus
     * the gift id. Any exception skips the animation.
     */
    private synchronized void showGiftAnim(IMMessageImpl mImmessageImpl) {

        try {
            if (isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(mImmessageImpl.getGift().getGift_source())) {
                return;
            }
            if (mImmessageImpl.getGift().getGift_source().endsWith(".svga")) {
                TxBigGiftBean mTxBigGiftBean = new TxBigGiftBean(
                        mImmessageImpl.getFromUser().getUser_id(),
                        mImmessageImpl.getGift().getGift_id(),
                        "",
                        mImmessageImpl.getGift().getGift_source(),
                        mImmessageImpl.getGift().getGift_name(),
                        mImmessageImpl.getFromUser().getUser_nickname(),
                        "",
                        80
                );
                addRoomBigAnim(mTxBigGiftBean);

            } else {
                if (!TxGiftDownControl.getInstance().isNeedDownloadBigGift(new TxGiftEvent(
                        mImmessageImpl.getGift().getGift_id(),
                        mImmessageImpl.getGift().getGift_name(),
                        "0",
                        mImmessageImpl.getGift().getGift_logo(),
                        mImmessageImpl.getGift().getGift_source(),
                        false,
                        "",
                        0,
                        ""
                ))) {

                    TxGiftDownBean mTxGiftDownBean = Hawk.get("gift_id_new_" + mImmessageImpl.getGift().getGift_id());
                    TxBigGiftBean mTxBigGiftBean = new TxBigGiftBean(
                            mImmessageImpl.getFromUser().getUser_id(),
                            mImmessageImpl.getGift().getGift_id(),
                            mTxGiftDownBean.getGiftSourcePath(),
                            mImmessageImpl.getGift().getGift_source(),
                            mImmessageImpl.getGift().getGift_name(),
                            mImmessageImpl.getFromUser().getUser_nickname(),
                            "",
                            80
                    );
                    addRoomBigAnim(mTxBigGiftBean);
                }
            }
        } catch (Exception mE) {
        }

    }

    /**
     * The manager and its single channel are created and linked on first use; later calls only add
     * the bean to the queue.
     */
    public void addRoomBigAnim(TxBigGiftBean mTxBigGiftBean) {
        if (mBigGiftActionManager == null) {
            mBigGiftActionManager = new BigGiftActionManager();
            mBigGiftLayout.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(mBigGiftLayout);
        }
        mBigGiftActionManager.addDanmu(mTxBigGiftBean);
    }

    /**
     * Pinned message now shown. It is replaced by the PublicChatTopMessage reply and by
     * topMsgChange events, and read by setTopMessage and the avatar click.
     */
    private TxPublicChatTopMessageModel.DBean.TopMsgBean mTopMsgBean;

    @Override
    public void requesting() {

    }

    /**
     * Replies are handled only while the activity is alive. Each tag re-enables sending, because
     * the send button was disabled before the request that produced it.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        if (isFinishing()) {
            return;
        }
        if (mPublicChatBiz == null) {
            return;
        }
        done();
        if (mChatFragment != null) {
            mChatFragment.setSendEnabled(true);
        }
        if ("PublicChatTopMessage".equals(tag)) {
            TxPublicChatTopMessageModel mModel = (TxPublicChatTopMessageModel) object;
            // If the reply has no top message, mTopMsgBean keeps its previous value and the bar is
            // not redrawn.
            if (mModel.getD() == null || mModel.getD().getTop_msg() == null) {
                return;
            }
            mTopMsgBean = mModel.getD().getTop_msg();
            setTopMessage();

            if (mChatFragment != null) {
                // The coin cost of pinning a message is passed to the fragment for its input UI.
                mChatFragment.setTopCoin(mModel.getD().getTop_msg_coin());
            }

        } else if ("PublicChatTopMessageRank".equals(tag)) {
            TxSingleStringModel model = (TxSingleStringModel) object;
            // The user's coin balance is updated only when the reply includes one.
            if (!TextUtils.isEmpty(model.getD().getUser_coin())) {
                TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
            }
            // The confirm dialog shows the cost, the coin name and the expected rank. Confirming
            // sends the text as a top message only when ample_flg is "Y"; otherwise the recharge
            // hint opens instead.
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    if ("Y".equals(model.getD().getAmple_flg())) {
                        sendTextMessage(model.getD().getmEditable(), true);
                    } else {
                        setUserCoinEnoughDialig();
                    }
                }
            }).setContent(String.format(TxUiUtils.getString(R.string.public_chat_top_rank_hint), model.getD().getTop_msg_coin(), TxAppConfigUtil.getInstance().getCoinName(), model.getD().getExpected_rank())).showDialog();
        } else if ("PublicChatSendMessage".equals(tag)) {
            if (isFinishing()) {
                return;
            }
            TxPublicMessageSendModel mModel = (TxPublicMessageSendModel) object;
            // The reply holds the same MessageInfo that was sent, so the visible row is updated in
            // place with a hash-based id, the current time in seconds and the server sequence
            // number.
            mModel.getD().getInfo().getImMessage().setStatus("sendSuccess");
            mModel.getD().getInfo().getImMessage().setMessageId(mModel.getD().getInfo().hashCode() + "");
            mModel.getD().getInfo().getImMessage().setTime(System.currentTimeMillis() / 1000);
            mModel.getD().getInfo().getImMessage().setMsgSeq(mModel.getD().getMsgSeq());
            //send disable
            if ("Y".equals(mModel.getD().getUser_chat_forbid_flg())) {
                sendMessageStatue(mModel.getD().getInfo(), false);
                TxToastUtils.showCenterToast(mModel.getD().getMessage());
            } else {
                sendMessageStatue(mModel.getD().getInfo(), true);
            }
            // A positive interval starts the fragment's send cooldown for that many seconds.
            if (mModel.getD().getIntervalSecond() > 0) {
                if (mChatFragment != null) {
                    mChatFragment.startCountDown(mModel.getD().getIntervalSecond());
                }
            }
            if (mChatFragment.chatLog().size() > 0) {
                mLastMsgId = mChatFragment.chatLog().get(0).getMsgId();
            }
        } else if ("PublicChatHistory".equals(tag)) {
            // Each row is added at index 0 of mLogs, so a server list [A, B, C] becomes [C, B, A].
            // That block then goes to the front of the log, after the log is cleared if this was
            // not a load-more. The cursor ends on the last row in the list whose id is not "-1".
            TxPublicChatHistoryModel mModel = (TxPublicChatHistoryModel) object;

            if (mChatFragment != null) {
                mChatFragment.setRefreshComplete();
            }
            if (mModel.getD() != null && mModel.getD().getList() != null && mModel.getD().getList().size() > 0) {
                if (mChatFragment == null || mChatFragment.chatLogAdapter() == null) {
                    return;
                }
                // mLogs is shared scratch space, so it is cleared before it is filled and again
                // after it has been copied into the log.
                mLogs.clear();
                for (TxPublicChatHistoryModel.DBean.ListBean mBean : mModel.getD().getList()) {
                    if (!"-1".equals(mBean.getPublic_chat_id())) {
                        mLastMsgId = mBean.getPublic_chat_id();
                    }
                    setData(mBean);
                }
                if (!isLoadMore) {
                    mChatFragment.chatLog().clear();
                }
                mChatFragment.chatLog().addAll(0, mLogs);

                mChatFragment.chatLogAdapter().notifyDataSetChanged();

                // Passes the page size so that a load-more can keep the first row that was already
                // on screen in view.
                setScrollToPosition(isLoadMore, mLogs.size());
                mLogs.clear();
            }
            if (mModel.getD() != null && mModel.getD().getAlter() != null) {
                if ("Y".equals(mModel.getD().getAlter().getAlter_flg())) {
                    if (mTvAlterShow != null) {
                        mTvAlterShow.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }

    @Override
    public void requestFail(String tag, int code, String msg, MessageInfo mMessageInfo) {
        if (isFinishing()) {
            return;
        }
        if (mPublicChatBiz == null) {
            return;
        }
        done();
        if ("PublicChatTopMessage".equals(tag)) {
            setTopMessage();
        } else if ("PublicChatHistory".equals(tag)) {
            if (mChatFragment != null) {
                mChatFragment.setRefreshComplete();
            }
        } else if ("PublicChatSendMessage".equals(tag)) {

            if (isFinishing()) {
                return;
            }
            if (mMessageInfo != null) {
                sendMessageStatue(mMessageInfo, false);
            }
            TxToastUtils.showCenterToast(msg);
        }
        if (mChatFragment != null) {
            mChatFragment.setSendEnabled(true);
        }

    }


    /**
     * FIFO queue of gift-wall events that arrive while a gift-wall dialog is showing; finish()
     * clears it and sets it to null.
     */
    private List<TxGiftIllumeEvent.DataBean> mGiftWallData = new ArrayList<>();
    private TxMessageIllumeGiftDialog mIllumeGiftDialog;
    private TxGuardAngelBecomeDialog mGuardAngelDialog;

    /**
     * FIFO queue of guardian-angel events that arrive while a guardian dialog is showing.
     */
    private List<TxOverImAllEvent.DataBean> mGuardAngelData = new ArrayList<>();
    /**
     * Created lazily by whichever of setData or onReceiveMsg runs first, then reused.
     */
    private Gson mGson;


    /**
     * After a first load or a push, scrolls to the bottom when the log is not empty. After a
     * load-more it scrolls to the first row that was on screen before. For example, 25 older rows
     * prepended to 30 give 55 entries, and since 54 > 25 it scrolls to position 25.
     */
    private void setScrollToPosition(boolean mLoadMore, int mAddSize) {
        if (isFinishing()) {
            return;
        }
        if (mChatFragment.chatLog() == null) {
            return;
        }
        if (mChatFragment != null) {
            if (!mLoadMore) {
                if (!mChatFragment.chatLog().isEmpty()) {
                    mChatFragment.scrollChatLogBottom();
                }
            } else {
                if (mChatFragment.chatLog().size() > 1) {
                    if (mChatFragment.chatLog().size() - 1 > mAddSize) {
                        mChatFragment.scrollToPosition(mAddSize);
                    }
                }
            }
        }

    }

    /**
     * Scratch buffer that holds one history page in display order before it is merged into the
     * fragment's log.
     */
    private ArrayList<IMessage> mLogs = new ArrayList<>();

    /**
     * Turns one history row into a chat entry. The row's extra JSON is parsed into IMMessageImpl,
     * then the room, status, type, content and Unix-second time are set from the row's own fields.
     * A row with missing or malformed extra JSON, or a non-numeric create time, throws inside the
     * try and is skipped.
     */
    private synchronized void setData(TxPublicChatHistoryModel.DBean.ListBean mBean) {
        if (mBean == null) {
            return;
        }
        try {
            MessageInfo mMessageInfo = new MessageInfo();
            if (mGson == null) {
                mGson = new Gson();
            }
            IMMessageImpl mIMMessageImpl = mGson.fromJson(mBean.getPublic_chat_extra(), IMMessageImpl.class);
            mIMMessageImpl.setSessionId(mRoomId);
            mIMMessageImpl.setSessionType("group");
            // The id is the hash code of the row bean, not a server id, and only serves to tell
            // entries apart locally.
            mIMMessageImpl.setMessageId(mBean.hashCode() + "");
            mIMMessageImpl.setStatus("sendSuccess");

            // The sender from the row's own columns is used only when the JSON has no sender or no
            // sender id; the certification flag is always taken from the row.
            if (mIMMessageImpl.getFromUser() == null || TextUtils.isEmpty(mIMMessageImpl.getFromUser().getUser_id())) {
                mIMMessageImpl.setFromUser(new IMMessageImpl.UserBean(mBean.getUser_id(), mBean.getUser_nickname(), mBean.getUser_avatar(), mBean.getUser_number(), mBean.getUser_birth(), mBean.getUser_realname_certification_flg(), mBean.getUser_gender()));
            }
            mIMMessageImpl.getFromUser().setUser_realname_certification_flg(mBean.getUser_realname_certification_flg());
            mIMMessageImpl.setTime(Long.parseLong(mBean.getPublic_chat_create_time()));
            mIMMessageImpl.setMsgType(mBean.getPublic_chat_type());
            mIMMessageImpl.setContent(mBean.getPublic_chat_content());
            if ("public_img".equals(mBean.getPublic_chat_type())) {
                // Image rows whose JSON has no file URL get one built from the content field,
                // which holds the image URL.
                if (mIMMessageImpl.getFile() == null || TextUtils.isEmpty(mIMMessageImpl.getFile().getFileUrl())) {
                    mIMMessageImpl.setFile(new IMMessageImpl.FileBean(mBean.getPublic_chat_content()));
                }
            }
            // Gift data, including the recipient list, is copied from the row only for
            // "public_gift" messages.
            if (mBean.getGift() != null && "public_gift".equals(mBean.getPublic_chat_type())) {
                mIMMessageImpl.setGift(new IMMessageImpl.GiftBean(mBean.getGift().getGift_id(), mBean.getGift().getGift_logo(), mBean.getGift().getGift_name(), mBean.getGift().getGift_number(), mBean.getGift().getGift_source()));
                mIMMessageImpl.getGift().setTo_user_list(mBean.getGift().getTo_user_list());
            }

            // Direction is chosen by comparing the row's user id with the logged-in user, so your
            // own history shows as outgoing.
            if (!TxUserControl.getInstance().isMe(mBean.getUser_id())) {
                mIMMessageImpl.setDirect("in");
            } else {
                mIMMessageImpl.setDirect("out");
            }
            mMessageInfo.setImMessage(mIMMessageImpl);

            mLogs.add(0, mMessageInfo);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the row's status and refreshes it at its current index in the log; a null MessageInfo
     * does nothing.
     */
    private void sendMessageStatue(MessageInfo mMessageInfo, boolean mbSendSuccess) {

        if (mChatFragment != null) {
            if (mMessageInfo == null) {
                return;
            }
            if (mbSendSuccess) {
                mMessageInfo.getImMessage().setStatus("sendSuccess");
            } else {
                mMessageInfo.getImMessage().setStatus("sendFail");
            }

            mChatFragment.chatLogAdapter().notifyItemChanged(mChatFragment.chatLog().indexOf(mMessageInfo));
        }
    }

    /**
     * Hides the bar and stops the countdown when there is no top message, no user, or a duration
     * of zero or less. Otherwise it fills in the bar, restarts the countdown with the given
     * duration in seconds, and scrolls the chat to the bottom.
     */
    private void setTopMessage() {
        if (mRlTop == null) {
            return;
        }
        if (mTopMsgBean == null || !mTopMsgBean.haveUser() || mTopMsgBean.getDuration() <= 0) {
            stopCountDown();
            mRlTop.setVisibility(View.GONE);
            return;
        }
        mRlTop.setVisibility(View.VISIBLE);

        FrescoConfig.getGlideGifRoundController(this, mIvTopHead, mTopMsgBean.getUser_avatar(), 8);
        mTvTopName.setText(mTopMsgBean.getUser_nickname());
        if ("Y".equals(mTopMsgBean.getUser_realname_certification_flg())) {
            mIvTopCertify.setVisibility(View.VISIBLE);
        } else {
            mIvTopCertify.setVisibility(View.GONE);
        }
        // The age shown is calculated from the birth date, and the selected state marks male
        // users.
        mTvTopSex.setText(DateUtils.getAge(mTopMsgBean.getUser_birth()) + "");
        mTvTopSex.setSelected("male".equals(mTopMsgBean.getUser_gender()));
        mTvTopContent.setText(mTopMsgBean.getMsg_content());
        startCountDown(mTopMsgBean.getDuration());
        if (mChatFragment != null) {
            mChatFragment.scrollChatLogBottom();
        }
    }

    /**
     * Push payloads are JSON objects with a "type" and a "data" object. "public_chat" adds a row,
     * "public_chat_red_packet" either opens a packet or adds a row, and "public_chat_alter" shows
     * the mention badge. Any parse or data error drops the push silently.
     */
    @Override
    public void onReceiveMsg(int code, String msg) {
        try {
            if (isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (mGson == null) {
                mGson = new Gson();
            }
            JSONObject mData = new JSONObject(msg);
            String type = mData.getString("type");
            if ("public_chat".equals(type)) {
                IMMessageImpl mIMMessageImpl = mGson.fromJson(mData.getJSONObject("data").toString(), IMMessageImpl.class);
                //非当前房间不接收消息
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(mIMMessageImpl.getRoom_id())) {
                    return;
                }
                if (mIMMessageImpl == null) {
                    return;
                }
                // own messages are already shown locally, except gifts
                if (!"public_gift".equals(mIMMessageImpl.getMsgType())
                        && TxUserControl.getInstance().isMe(mIMMessageImpl.getFromUser().getUser_id())) {
                    return;
                }

                mIMMessageImpl.setMessageId(mIMMessageImpl.hashCode() + "");
                if ("public_img".equals(mIMMessageImpl.getMsgType())) {
                    mIMMessageImpl.setFile(new IMMessageImpl.FileBean(mIMMessageImpl.getContent()));
                }
                MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
                mMessageInfo.setType("public_chat");

                boolean mbScrollToEnd = true;

                // When canScrollVertically() is true, the view does not jump; the fragment shows a
                // new-message count instead.
                if (mChatFragment.canScrollVertically()) {
                    mbScrollToEnd = false;
                }
                mChatFragment.chatLog().add(mMessageInfo);
                mChatFragment.chatLogAdapter().notifyDataSetChanged();

                if (mbScrollToEnd) {
                    setScrollToPosition(false, 0);
                } else {
                    mChatFragment.showNewMsgNum();
                }

                // The animation is queued after the row is added, so the chat row is in place when
                // the animation runs.
                if ("public_gift".equals(mIMMessageImpl.getMsgType())) {
                    addGiftAnim(mIMMessageImpl);
                }
            } else if ("public_chat_red_packet".equals(type)) {
                IMMessageImpl mIMMessageImpl = mGson.fromJson(mData.getJSONObject("data").toString(), IMMessageImpl.class);
                //非当前房间不接收消息
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(mIMMessageImpl.getRoom_id())) {
                    return;
                }
                if (mIMMessageImpl == null) {
                    return;
                }
                if (mIMMessageImpl.getRedPacket() == null) {
                    return;
                }
                if (TextUtils.isEmpty(mIMMessageImpl.getRedPacket().getRed_envelopes_id())) {
                    return;
                }
                // A "public_send_packet" push only opens the packet dialog, subject to the
                // one-dialog flag. A "public_red_packet" push is added to the log as an ordinary
                // row using the same scroll rules.
                if ("public_send_packet".equals(mIMMessageImpl.getMsgType())) {
                    showRedpacketOpenDialog(mIMMessageImpl);
                } else if ("public_red_packet".equals(mIMMessageImpl.getMsgType())) {
                    mIMMessageImpl.setMessageId(mIMMessageImpl.hashCode() + "");
                    if ("public_img".equals(mIMMessageImpl.getMsgType())) {
                        mIMMessageImpl.setFile(new IMMessageImpl.FileBean(mIMMessageImpl.getContent()));
                    }
                    MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
                    mMessageInfo.setType("public_chat");

                    boolean mbScrollToEnd = true;

                    if (mChatFragment.canScrollVertically()) {
                        mbScrollToEnd = false;
                    }
                    mChatFragment.chatLog().add(mMessageInfo);
                    mChatFragment.chatLogAdapter().notifyDataSetChanged();

                    if (mbScrollToEnd) {
                        setScrollToPosition(false, 0);
                    } else {
                        mChatFragment.showNewMsgNum();
                    }
                }

            } else if ("public_chat_alter".equals(type)) {
                // No row is added for a mention push; it only reveals the badge.
                IMMessageImpl mIMMessageImpl = mGson.fromJson(mData.getJSONObject("data").toString(), IMMessageImpl.class);
                //非当前房间不接收消息
                if (!TextUtils.isEmpty(mRoomId) && !mRoomId.equals(mIMMessageImpl.getRoom_id())) {
                    return;
                }
                if (mTvAlterShow != null) {
                    mTvAlterShow.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception mJSONException) {

        }
    }


    /**
     * Shows "less than a minute" once under 60,000 ms remain, and before that the remaining
     * seconds formatted by TxDateUtils.getMinute. When it finishes it writes "00" and hides the
     * top bar.
     */
    class TextCountDownTimer extends CountDownTimer {

        public TextCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 60 * 1000) {
                if (mTvCountDown != null) {
                    mTvCountDown.setText(getString(R.string.less_than_a_minute));
                }

            } else {
                String mTime = TxDateUtils.getMinute(millisUntilFinished / 1000);
                if (mTvCountDown != null) {
                    mTvCountDown.setText(mTime + "");
                }
            }
        }

        @Override
        public void onFinish() {
            if (mTvCountDown != null) {
                mTvCountDown.setText("00");
            }
            if (mRlTop != null) {
                mRlTop.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The duration is in seconds. Under 60 seconds no timer is created and only the fixed text is
     * set, for example 45 gives static text. Longer values run a timer ticking once per second,
     * for example 90 becomes 90,000 ms.
     */
    private void startCountDown(long mDuration) {
        stopCountDown();
        if (mTvCountDown == null) {
            return;
        }

        if (mDuration < 60) {
            mTvCountDown.setText(getString(R.string.less_than_a_minute));
        } else {
            long milliseconds = (mDuration) * 1000;
            mCTimer = new TextCountDownTimer(milliseconds, 1000);
            mCTimer.start();
        }
    }

    private void stopCountDown() {
        if (mCTimer != null) {
            mCTimer.cancel();
            mCTimer = null;
        }
    }

    /**
     * Teardown lives in finish() and runs after super.finish(): it clears the animation queues,
     * quits the IM group and removes the message listener, drops the gift-wall queue, stops the
     * countdown and unregisters from EventBus.
     */
    @Override
    public void finish() {
        super.finish();
        if (mMatchRabLayout != null) {
            mMatchRabLayout.removeObserver();
        }
        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }
        if (mBigGiftActionManager != null) {
            mBigGiftActionManager.clearAll();
            mBigGiftActionManager = null;
        }

        if (mChatRoomListener != null) {
            mChatRoomListener.quitGroup(mGroupId);
            mChatRoomListener.removeMsgListener();
        }

        if (mGiftWallData != null) {
            mGiftWallData.clear();
            mGiftWallData = null;
        }
        stopCountDown();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TxConstants.IntegerNum.PUBLIC_CHAT_ALTER) {
            if (data == null) {
                return;
            }
            MethodUser mMethodUser = data.getParcelableExtra("bean");
            if (mMethodUser != null && !TextUtils.isEmpty(mMethodUser.getId())) {
                if (mChatFragment != null) {
                    mChatFragment.alterUser(mMethodUser, true);
                }
            }
        }

    }


    /**
     * Shown when a top message is confirmed without enough coins. The hint cannot be cancelled by
     * tapping outside, and its recharge action opens the recharge dialog.
     */
    private void setUserCoinEnoughDialig() {
        TxRechargeHintDialog.newInstance(this).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
            @Override
            public void onRecharge() {
                TxRechargeDialog.newInstance().show(getSupportFragmentManager(), "");
            }
        }).setCanceledOnOutside(false).showDialog();
    }

    /**
     * Runs on the main thread, so it can redraw the top bar directly; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgChange(TxPublicChatTopMessageModel.DBean.TopMsgBean mTopMsgBean) {
        if (mTopMsgBean == null) {
            return;
        }
        this.mTopMsgBean = mTopMsgBean;
        setTopMessage();
    }


    /**
     * Banner taps are ignored while showCanClickTouch() returns false. "turntable" loads and opens
     * the turntable dialog, and "first_charge" loads the first-recharge offers. Error code 10027
     * opens the recharge screen; every other type is passed to the shared banner launcher.
     */
    private void bannerClick(String mType, final String mValue) {
        if (!showCanClickTouch()) {
            return;
        }
        if ("turntable".equals(mType)) {
            TxTurnBiz.getTurnListDataNew(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                    if (isFinishing()) {
                        return;
                    }
                    showDoing("", true, null);
                }

                @Override
                public void requestSuccess(String mTag, String mMsg, Object mObject) {
                    if (isFinishing()) {
                        return;
                    }
                    done();
                    TxTurnTableDialog.newInstance((TxTurnDateModel.DBean) mObject).show(getSupportFragmentManager(), "");
                }

                @Override
                public void requestFail(String mTag, int mCode, String mMessage) {
                    if (isFinishing()) {
                        return;
                    }
                    done();
                    TxToastUtils.showCenterToast(mMessage);
                }
            }, "lucky", "10");

        } else if ("first_charge".equals(mType)) {
            TxRechargeBiz.getFirstRechargeList(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                    if (isFinishing()) {
                        return;
                    }
                    showDoing("", true, null);
                }

                @Override
                public void requestSuccess(String mTag, String mMsg, Object mObject) {
                    if (isFinishing()) {
                        return;
                    }
                    done();
                    TxRechargeFirstDialog.newInstance((TxRechargeFirstModel.DBean) mObject).setOnRechargeListener(dialog -> {
                        // Completing a recharge from this dialog marks the user's first recharge
                        // as done.
                        TxUserControl.getInstance().setFirstRecharge();
                    }).show(getSupportFragmentManager(), "");
                }

                @Override
                public void requestFail(String mTag, int mCode, String mMessage) {
                    if (isFinishing()) {
                        return;
                    }
                    done();
                    if (10027 == mCode) {
                        TxRechargeActivity.luncher(TxMessagePublicChatActivity.this);
                    }
                }
            });
        } else {
            TxEventBusOrErrorUtil.getInstance().bannerClickLaunchActivity(this, mType, mValue, "", "N");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftPresentsWall(TxEventBusBean mTxEventBusBean) {
        // A gift-wall event is queued if its dialog is already showing, otherwise it is shown at
        // once. When target is "Y", one "gift_wall" notice row per recipient is also added to the
        // chat, all with the same timestamp.
        if ("gift_presents_wall".equals(mTxEventBusBean.getType())) {
            final TxGiftIllumeEvent.DataBean mDataBean = (TxGiftIllumeEvent.DataBean) mTxEventBusBean.getObj();
            if (mIllumeGiftDialog != null && mIllumeGiftDialog.isShow()) {
                if (mGiftWallData == null) {
                    mGiftWallData = new ArrayList<>();
                }
                mGiftWallData.add(mDataBean);
            } else {
                showGiftWallDialog(mDataBean);
            }
            if ("Y".equals(mDataBean.getTarget())) {
                if (!mDataBean.getTo_user().isEmpty()) {

                    List<MessageInfo> mMessageInfoList = new ArrayList<>();
                    long time = System.currentTimeMillis() / 1000;
                    for (TxGiftIllumeEvent.DataBean.ToUserBean mToUserBean : mDataBean.getTo_user()
                    ) {
                        IMMessageImpl mIMMessageImpl = new IMMessageImpl();
                        mIMMessageImpl.setFromUser(new IMMessageImpl.UserBean(mDataBean.getUser_id(), mDataBean.getUser_nickname()));
                        mIMMessageImpl.setToUser(new IMMessageImpl.UserBean(mToUserBean.getUser_id(), mToUserBean.getUser_nickname()));
                        mIMMessageImpl.setSessionType("group");
                        mIMMessageImpl.setRoom_id(mDataBean.getRoom_id());
                        mIMMessageImpl.setRoom_avatar(mDataBean.getRoom_avatar());
                        mIMMessageImpl.setContent(String.format(TxUiUtils.getString(R.string.send_gift_illume_gift_chat_content), mToUserBean.getUser_nickname(), mDataBean.getGift_name()));
                        mIMMessageImpl.setSessionId(mDataBean.getRoom_id());
                        mIMMessageImpl.setMsgType("group_notice");
                        mIMMessageImpl.setNoticeType("gift_wall");
                        mIMMessageImpl.setTime(time);
                        List<IMMessageImpl.ExtraBean> extraBeanList = new ArrayList<>();
                        extraBeanList.add(new IMMessageImpl.ExtraBean("gift_wall", TxUiUtils.getString(R.string.look_this_gift_wall), mToUserBean.getUser_id()));
                        mIMMessageImpl.setExtra(extraBeanList);
                        MessageInfo mMessageInfo = new MessageInfo(mIMMessageImpl);
                        mMessageInfo.setType("public_chat");
                        mMessageInfoList.add(mMessageInfo);
                    }
                    if (mChatFragment != null) {
                        mChatFragment.addItemMsgUI(mMessageInfoList);
                    }
                }
            }
        } else if ("guardian_angel".equals(mTxEventBusBean.getType())) {
            TxOverImAllEvent.DataBean mDataBean = (TxOverImAllEvent.DataBean) mTxEventBusBean.getObj();
            // Guardian-angel events follow the same rule: queue while the dialog is showing,
            // otherwise show at once.
            if (mGuardAngelDialog != null && mGuardAngelDialog.isShow()) {
                if (mGuardAngelData == null) {
                    mGuardAngelData = new ArrayList<>();
                }
                mGuardAngelData.add(mDataBean);
            } else {
                showGuardAngelDialog(mDataBean);
            }
        }


    }


    /**
     * Only one gift-wall dialog exists; the previous one has its listener detached and is
     * dismissed before the new one is built. Both the gift button and dismissal pop the oldest
     * queued event and show it, so queued events are shown in arrival order.
     */
    private void showGiftWallDialog(final TxGiftIllumeEvent.DataBean mDataBean) {
        if (mIllumeGiftDialog != null) {
            mIllumeGiftDialog.setOnClickListener(null);
            if (mIllumeGiftDialog.isShow()) {
                mIllumeGiftDialog.dismissAllowingStateLoss();
            }
            mIllumeGiftDialog = null;
        }
        mIllumeGiftDialog = TxMessageIllumeGiftDialog.newInstance(TxUserControl.getInstance().isMe(mDataBean.getUser_id()), mDataBean, mDataBean.getGift_name());
        mIllumeGiftDialog.setOnClickListener(new TxMessageIllumeGiftDialog.OnClickListener() {
            @Override
            public void OnClickListener() {
                //送礼
                showGiftDialog("-1", "");
                if (mGiftWallData != null && !mGiftWallData.isEmpty()) {
                    TxGiftIllumeEvent.DataBean mDataBean = mGiftWallData.get(0);
                    showGiftWallDialog(mDataBean);
                    mGiftWallData.remove(0);
                }

            }

            @Override
            public void OnDismissListener() {
                if (mGiftWallData != null && !mGiftWallData.isEmpty()) {
                    TxGiftIllumeEvent.DataBean mDataBean = mGiftWallData.get(0);
                    showGiftWallDialog(mDataBean);
                    mGiftWallData.remove(0);
                }

            }
        });
        mIllumeGiftDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * An event missing either its from-user or its to-user is skipped, and the next queued event
     * is shown instead. A dialog's gift button and its dismissal both advance the queue.
     */
    private void showGuardAngelDialog(final TxOverImAllEvent.DataBean mDataBean) {
        if (mGuardAngelDialog != null) {
            mGuardAngelDialog.setOnItemClickListener(null);
            if (mGuardAngelDialog.isShow()) {
                mGuardAngelDialog.dismissAllowingStateLoss();
            }
            mGuardAngelDialog = null;
        }
        if (mDataBean.getFromUser() == null || mDataBean.getToUser() == null) {
            showNextGuardAngel();
            return;
        }
        mGuardAngelDialog = TxGuardAngelBecomeDialog.newInstance(mDataBean.getToUser().getUser_id(), mDataBean.getFromUser().getUser_id(), mDataBean.getFromUser().getUser_avatar(), mDataBean.getFromUser().getContent(), mDataBean.getToUser().getContent());
        mGuardAngelDialog.setOnItemClickListener(new TxGuardAngelBecomeDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                //立即赠送
                showGiftDialog("-1", "");
                showNextGuardAngel();
            }

            @Override
            public void onDismiss() {
                showNextGuardAngel();
            }
        });
        mGuardAngelDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Takes the oldest queued event, if any; showGuardAngelDialog may call back here for invalid
     * events, so a run of them is skipped one after another.
     */
    private void showNextGuardAngel() {
        if (mGuardAngelData != null && !mGuardAngelData.isEmpty()) {
            TxOverImAllEvent.DataBean mDataBean = mGuardAngelData.remove(0);
            showGuardAngelDialog(mDataBean);
        }
    }

    /**
     * One listener per upload, tied to the MessageInfo whose row it must update. On success, an
     * image gets the URL as both file URL and content, a voice message gets only the file URL, and
     * the message is then posted. On error a toast is shown and the row is marked failed.
     */
    class UpStutaListener implements TxUpLoadPhotoControl.UpStutaListener {
        private MessageInfo mMessageInfo;

        public UpStutaListener(MessageInfo messageInfo) {
            this.mMessageInfo = messageInfo;
        }

        @Override
        public void uploadSuccess(final String url, Object mTxBucketPathBean, int position) {
            if (mMessageInfo == null) {
                sendMessageStatue(mMessageInfo, false);
            } else {
                if ("public_img".equals(mMessageInfo.getImMessage().getMsgType())) {
                    mMessageInfo.getImMessage().getFile().setFileUrl(url);
                    mMessageInfo.setContent(url);
                    sendMessage(mMessageInfo, false);
                } else if ("public_voice".equals(mMessageInfo.getImMessage().getMsgType())) {
                    mMessageInfo.getImMessage().getFile().setFileUrl(url);
                    sendMessage(mMessageInfo, false);
                }
            }
        }

        @Override
        public void uploadError(int code, String desc) {
            if (isFinishing()) {
                return;
            }
            TxToastUtils.showCenterToast(desc);
            sendMessageStatue(mMessageInfo, false);
        }

        @Override
        public void uploadProgress(int progress) {

        }

    }

    /**
     * Creates a fresh listener for each upload, so concurrent uploads each update their own
     * message.
     */
    private TxUpLoadPhotoControl.UpStutaListener upStutaListener(MessageInfo mMessageInfo) {
        return new UpStutaListener(mMessageInfo);
    }
}
