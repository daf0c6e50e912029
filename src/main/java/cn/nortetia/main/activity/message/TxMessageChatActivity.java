/*
 * Hosts a one-to-one or group chat screen. The launch intent carries a friend bean, and that bean
 * picks a group or user chat fragment for the frame. The screen also plays gift animations and
 * shows gift-wall and guardian-angel popups. Gift messages pass through showGiftAnim into a
 * big-gift queue, which is created on first use and bound to the big-gift channel view. EventBus
 * events that arrive while a popup is open go into a list, and each popup's click or dismiss
 * callback takes the next item first-in-first-out, so only one popup of each kind is up at a time.
 * The current friend id is kept in preferences while the screen is in front and blanked when it
 * pauses or is destroyed.
 */
package cn.nortetia.main.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.nortetia.main.callUser.view.TxMatchRabLayout;
import cn.nortetia.main.dialog.message.TxMessageIllumeGiftDialog;
import cn.nortetia.main.dialog.userhome.TxGuardAngelBecomeDialog;
import cn.nortetia.main.fragment.message.TxMessageChatBaseFragment;
import cn.nortetia.main.fragment.message.TxMessageChatGroupFragment;
import cn.nortetia.main.fragment.message.TxMessageChatUserFragment;
import cn.nortetia.main.gift.anim.GiftAnimationControl;
import cn.nortetia.main.gift.anim.GiftAnimationEndListener;
import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.bean.GiftModel;
import cn.nortetia.main.gift.bean.TxBigGiftBean;
import cn.nortetia.main.gift.biganim.BigGiftActionManager;
import cn.nortetia.main.gift.biganim.BigGiftChannel;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.notify.TxNotifyUtil;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxGiftIllumeEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.model.message.TxUnreadLastModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此页面是作为私聊页面使用
 */
public class TxMessageChatActivity extends BaseActivity {

    @BindView(R.id.mBigGift)
    BigGiftChannel mBigGiftLayout;
    @BindView(R.id.mGiftFrame1)
    GiftFrameLayout mGiftFrame1;
    @BindView(R.id.mGiftFrame2)
    GiftFrameLayout mGiftFrame2;
    @BindView(R.id.mMatchRabLayout)
    TxMatchRabLayout mMatchRabLayout;


    /**
     * Friend or group descriptor read from the "bean" extra and reassigned on every new intent;
     * its isGroup flag picks the fragment type.
     */
    private TxChatFriendMsgBean mFromUser;
    /**
     * Either the group or the user chat fragment; activity results, gift-wall notices and gift
     * dialogs go through it, and it stays null until getInitData runs.
     */
    private TxMessageChatBaseFragment mChatFragment;

    /**
     * Created by addRoomBigAnim on the first svga gift and released in onDestroy.
     */
    private BigGiftActionManager mBigGiftActionManager;

    private GiftAnimationControl mGiftAnimationControl;//礼物动画控制

    private TxNotifyUtil mNotifyUtil;


    /**
     * Gift-wall events waiting while an illume dialog is showing, consumed from index 0; set to
     * null in onDestroy, so giftPresentsWall recreates it before adding.
     */
    private List<TxGiftIllumeEvent.DataBean> mGiftWallData = new ArrayList<>();

    /**
     * Guardian-angel events waiting while that dialog is showing, consumed from index 0 by
     * showNextGuardAngel.
     */
    private List<TxOverImAllEvent.DataBean> mGuardAngelData = new ArrayList<>();

    //跳转
    public static void luncher(Context context, TxChatFriendMsgBean mFromUser) {
        // Starts nothing for a null bean, an empty friend uid or the uid "-1".
        if (mFromUser == null
                || TextUtils.isEmpty(mFromUser.getFriendUid())
                || "-1".equals(mFromUser.getFriendUid())) {
            return;
        }

        Intent intent = new Intent(context, TxMessageChatActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top receives the new bean through
        // onNewIntent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("bean", mFromUser);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_chat;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setShowTitleBar(false);
        setImmersionStatue();

        // Passes false, so no fragment is built in this method; only onNewIntent passes true to
        // rebuild the fragment for the new bean.
        initIntentData(false);
        initGiftAnim();
        ChatUiUtils.saveKeyboardHeight(this);

        // Posts a bus event of type start_websocket_service asking for that service to start.
        EventBus.getDefault().post(new TxEventBusBean(0, "start_websocket_service", null));

        // The match layout is initialised only for female users, though finish calls
        // removeObserver whenever the view is bound.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mMatchRabLayout.init(this);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because initIntentData reads getIntent(); without it the old
        // bean would be read again.
        setIntent(intent);
        initIntentData(true);
    }

    @Override
    public void finish() {
        super.finish();
        if (mMatchRabLayout != null) {
            mMatchRabLayout.removeObserver();
        }
    }

    private void initIntentData(boolean isNew) {

        // When the IM SDK reports no logged-in user, a login check is triggered before the bean is
        // read.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }

        mFromUser = getIntent().getParcelableExtra("bean");

        // A missing bean closes the screen and skips the notification and fragment steps.
        if (mFromUser == null) {
            finish();
            return;
        }

        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", mFromUser.getFriendUid());//保存当前正在聊天的ID
        // Any failure while clearing IM notifications is swallowed so it cannot stop the chat from
        // opening.
        try {
            mNotifyUtil = new TxNotifyUtil(this, TxConstants.IntegerNum.IM_Notify_Channel_Id);
            mNotifyUtil.clear(TxConstants.IntegerNum.IM_Notify_Channel_Id);
        } catch (Exception e) {
        }

        if (isNew) {
            getInitData();
        }
    }

    @Override
    public void getInitData() {
        // Example: a bean with isGroup true gets TxMessageChatGroupFragment and a light status
        // bar; otherwise it gets the user fragment. replace swaps out any earlier fragment in
        // mFrame, so a new intent replaces the previous conversation.
        if (mFromUser != null && !TextUtils.isEmpty(mFromUser.getFriendUid())) {
            //如果是群聊天
            if (mFromUser.isGroup()) {
                mChatFragment = TxMessageChatGroupFragment.getInstance(mFromUser);
                TxStatusBarCompat.changeToLightStatusBar(this);
            } else {
                mChatFragment = TxMessageChatUserFragment.getInstance(mFromUser);
            }

            // commitAllowingStateLoss lets the swap go through even after state has been saved, as
            // when onNewIntent arrives while the screen is stopped.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mFrame, mChatFragment)
                    .commitAllowingStateLoss();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The id is held only while the screen is in front: it is cleared here and restored in
        // onResume.
        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", "");//清空当前正在聊天的ID
    }

    @Override
    protected void onResume() {
        super.onResume();
        TxImLoginMonitor.getInstance().checkCacheAndLogin();
        if (mFromUser != null) {
            TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", mFromUser.getFriendUid());//保存当前正在聊天的ID
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxPrefUtils.setString("NOW_PRIVITE_CHAT_ID", "");//清空当前正在聊天的ID

        // Releases the animation control, the big-gift queue and the pending gift-wall list; the
        // null list is what giftPresentsWall checks for.
        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }

        if (mBigGiftActionManager != null) {
            mBigGiftActionManager.clearAll();
            mBigGiftActionManager = null;
        }

        if (mGiftWallData != null) {
            mGiftWallData.clear();
            mGiftWallData = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化礼物动画
     */
    private void initGiftAnim() {
        // Built once; the end listener passes a finished model's entity to showGiftAnim only when
        // an entity is present and isHaveAnim is true.
        if (mGiftAnimationControl == null) {
            mGiftAnimationControl = new GiftAnimationControl(mGiftFrame1, mGiftFrame2);
            mGiftAnimationControl.setGiftAnimationEndListener(new GiftAnimationEndListener() {
                @Override
                public void endAnimation(GiftModel data) {
                    if (data != null && data.getEntity() != null && data.isHaveAnim()) {
                        showGiftAnim((IMMessageImpl) data.getEntity());
                    }
                }
            });
        }
    }

    /**
     * 添加礼物动画
     */
    public synchronized void addGiftAnim(IMMessageImpl send, boolean step20) {
        // Messages without a gift or a sender are dropped.
        if (send.getGift() == null || send.getFromUser() == null) return;
        showGiftAnim(send);
    }


    /**
     * 显示礼物动画
     *
     * @param send
     */
    private synchronized void showGiftAnim(final IMMessageImpl send) {
        try {
            // Nothing plays once the screen is finishing or when the gift has an empty source.
            if (isFinishing())
                return;
            if (TextUtils.isEmpty(send.getGift().getGift_source())) {
                return;
            }
            // Only sources ending in ".svga" are queued as big animations, and other sources play
            // nothing here; any exception, such as from a missing gift field, is swallowed.
            if (send.getGift().getGift_source().endsWith(".svga")) {
                addRoomBigAnim(new TxBigGiftBean(send.getFromUser().getUser_id(), send.getGift().getGift_id(),
                        "", send.getGift().getGift_source(), send.getGift().getGift_name(),
                        send.getFromUser().getUser_nickname(), "", 80));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 添加到svag礼物动画池子里
     *
     * @param data
     */
    public void addRoomBigAnim(TxBigGiftBean data) {
        // The first call creates the manager, sets it as the channel's action handler and
        // registers the channel; later calls only enqueue.
        if (mBigGiftActionManager == null) {
            mBigGiftActionManager = new BigGiftActionManager();
            mBigGiftLayout.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(mBigGiftLayout);
        }
        mBigGiftActionManager.addDanmu(data);
    }

    /**
     * 将结果转发给聊天fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only when the fragment manager holds at least one fragment and the chat
        // fragment exists.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0
                && mChatFragment != null) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 礼物墙点亮与守护天使事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftPresentsWall(TxEventBusBean isHaveNewPrivate) {
        if ("gift_presents_wall".equals(isHaveNewPrivate.getType())) {
            //刷新弹窗
            final TxGiftIllumeEvent.DataBean data = (TxGiftIllumeEvent.DataBean) isHaveNewPrivate.getObj();
            // Events that neither target a group ("Y") nor come from the current user are kept
            // only when the sender is this chat's friend; for example, sender 42 in a chat with
            // friend 7 is ignored.
            if (!"Y".equals(data.getTarget()) && !TxUserControl.getInstance().isMe(data.getUser_id())) {
                if (!mFromUser.getFriendUid().equals(data.getUser_id())) return;
            }
            // While an illume dialog is visible the event is queued; otherwise it is shown at
            // once.
            if (mIllumeGiftDialog != null && mIllumeGiftDialog.isShow()) {
                if (mGiftWallData == null) mGiftWallData = new ArrayList<>();
                mGiftWallData.add(data);
            } else {
                showGiftWallDialog(data);
            }

            // For group-targeted events with recipients, only the sender's own client goes on,
            // building one group notice per recipient.
            if ("Y".equals(data.getTarget()) && !data.getTo_user().isEmpty()) {
                if (!TxUserControl.getInstance().isMe(data.getUser_id()))
                    return;
                //只有自己送出时才插入群通知消息
                List<MessageInfo> list = new ArrayList<>();
                // All notices from this event share one timestamp in seconds.
                long time = System.currentTimeMillis() / 1000;
                for (TxGiftIllumeEvent.DataBean.ToUserBean bean : data.getTo_user()) {
                    IMMessageImpl info = new IMMessageImpl();
                    info.setFromUser(new IMMessageImpl.UserBean(data.getUser_id(), data.getUser_nickname()));
                    info.setToUser(new IMMessageImpl.UserBean(bean.getUser_id(), bean.getUser_nickname()));
                    info.setSessionType("group");

                    info.setRoom_id(data.getRoom_id());
                    info.setRoom_avatar(data.getRoom_avatar());

                    // The text combines the recipient's nickname and the gift name, and the extra
                    // entry points at that recipient's gift wall.
                    String content = String.format(TxUiUtils.getString(R.string.send_gift_illume_gift_chat_content),
                            bean.getUser_nickname(), data.getGift_name());
                    info.setContent(content);
                    info.setSessionId(data.getRoom_id());
                    info.setMsgType("group_notice");
                    info.setNoticeType("gift_wall");
                    info.setTime(time);
                    List<IMMessageImpl.ExtraBean> extraList = new ArrayList<>();
                    extraList.add(new IMMessageImpl.ExtraBean("gift_wall",
                            TxUiUtils.getString(R.string.look_this_gift_wall), bean.getUser_id()));
                    info.setExtra(extraList);
                    MessageInfo messageInfo = new MessageInfo(info);
                    messageInfo.setType("family_chat");
                    list.add(messageInfo);
                }
                // Notices are passed on only when a chat fragment exists.
                if (mChatFragment != null)
                    mChatFragment.addGiftWallIllumeData(list);
            }
        } else if ("guardian_angel".equals(isHaveNewPrivate.getType())) {
            TxOverImAllEvent.DataBean bean = (TxOverImAllEvent.DataBean) isHaveNewPrivate.getObj();
            //刷新弹窗
            if (mGuardAngelDialog != null && mGuardAngelDialog.isShow()) {
                if (mGuardAngelData == null) mGuardAngelData = new ArrayList<>();
                mGuardAngelData.add(bean);
            } else {
                showGuardAngelDialog(bean);
            }
        }
    }

    /**
     * 有最后一个未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lastUnreadMsg(TxUnreadLastModel data) {
        // Opens a chat with the dialog's to_user marked as one unread message; through luncher's
        // flags, an instance on top receives it in onNewIntent.
        if (data != null && data.getD() != null && data.getD().getDialog() != null) {
            TxUnreadLastModel.DialogBean bean = data.getD().getDialog();
            TxChatFriendMsgBean sendBean = new TxChatFriendMsgBean(bean.getTo_user_id(), bean.getUser_avatar(),
                    bean.getUser_nickname());
            sendBean.setMsgUnRead(1);
            luncher(this, sendBean);
        }
    }

    /*
     *纪念礼物展示
     */
    private TxMessageIllumeGiftDialog mIllumeGiftDialog;

    private TxGuardAngelBecomeDialog mGuardAngelDialog;

    private void showGiftWallDialog(TxGiftIllumeEvent.DataBean data) {
        // Clears the previous dialog's listener, closes it if it is showing and drops the
        // reference before a new one is built.
        if (mIllumeGiftDialog != null) {
            mIllumeGiftDialog.setOnClickListener(null);
            if (mIllumeGiftDialog.isShow()) {
                mIllumeGiftDialog.dismissAllowingStateLoss();
            }
            mIllumeGiftDialog = null;
        }
        // Example: a "Y" event arriving while the user fragment is shown is skipped and the next
        // queued item is tried; a non-"Y" event is skipped the same way in a group chat.
        if ("Y".equals(data.getTarget())) {
            if (mChatFragment != null && mChatFragment instanceof TxMessageChatUserFragment) {
                showNextGiftWall();
                return;
            }
        } else {
            if (mChatFragment != null && mChatFragment instanceof TxMessageChatGroupFragment) {
                showNextGiftWall();
                return;
            }
        }
        // The first argument tells the dialog whether the current user is the sender.
        mIllumeGiftDialog = TxMessageIllumeGiftDialog.newInstance(TxUserControl.getInstance()
                .isMe(data.getUser_id()), data, data.getGift_name());
        // Both click and dismiss advance the queue; a click also opens the fragment's gift dialog.
        mIllumeGiftDialog.setOnClickListener(new TxMessageIllumeGiftDialog.OnClickListener() {
            @Override
            public void OnClickListener() {
                if (mChatFragment != null) {
                    mChatFragment.showGiftDialog();
                }
                showNextGiftWall();
            }

            @Override
            public void OnDismissListener() {
                showNextGiftWall();
            }
        });
        mIllumeGiftDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 展示下一个礼物墙
     */
    private void showNextGiftWall() {
        if (mGiftWallData != null && !mGiftWallData.isEmpty()) {
            // remove(0) keeps the queue first-in-first-out, and the call back into
            // showGiftWallDialog moves past skipped items until one is shown or the list empties.
            TxGiftIllumeEvent.DataBean data = mGiftWallData.remove(0);
            showGiftWallDialog(data);
        }
    }

    /**
     * 显示守护天使弹窗
     *
     * @param data
     */
    private void showGuardAngelDialog(TxOverImAllEvent.DataBean data) {
        if (mGuardAngelDialog != null) {
            mGuardAngelDialog.setOnItemClickListener(null);
            if (mGuardAngelDialog.isShow()) {
                mGuardAngelDialog.dismissAllowingStateLoss();
            }
            mGuardAngelDialog = null;
        }
        // An event missing either user is skipped in favour of the next queued one.
        if (data.getFromUser() == null || data.getToUser() == null) {
            showNextGuardAngel();
            return;
        }
        mGuardAngelDialog = TxGuardAngelBecomeDialog.newInstance(data.getToUser().getUser_id(),
                data.getFromUser().getUser_id(), data.getFromUser().getUser_avatar(),
                data.getFromUser().getContent(), data.getToUser().getContent());
        mGuardAngelDialog.setOnItemClickListener(new TxGuardAngelBecomeDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                if (mChatFragment != null) {
                    mChatFragment.showGiftDialog();
                }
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
     * 显示下一个守护天使
     */
    private void showNextGuardAngel() {
        // Same first-in-first-out handoff as the gift-wall queue.
        if (mGuardAngelData != null && !mGuardAngelData.isEmpty()) {
            TxOverImAllEvent.DataBean data = mGuardAngelData.remove(0);
            showGuardAngelDialog(data);
        }
    }
}
