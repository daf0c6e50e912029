/*
 * Drives the voice-call screen that sits between the two matched users: it shows both avatars and
 * names, mic and speaker toggles, a message board, gift effects and a running call timer. The call
 * data arrives as a parcel in the arguments and decides which user sits on which side and who the
 * gift target is. Actions leave through two paths: server requests through the call helper, whose
 * results come back to this fragment as the request listener, and call-level actions forwarded to
 * the attached controller. A shared heartbeat timer from the call controller singleton drives both
 * the displayed duration and a periodic server check that can end the call.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.adapter.TxCallPublicChatAdapter;
import cn.nortetia.main.callUser.control.TxCallUserController;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxSpeakHaloAnimatorUtil;
import cn.nortetia.main.dialog.community.TxCommunityInputTextDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.anim.GiftAnimationControl;
import cn.nortetia.main.gift.anim.GiftAnimationEndListener;
import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.bean.GiftModel;
import cn.nortetia.main.gift.bean.TxBigGiftBean;
import cn.nortetia.main.gift.biganim.BigGiftActionManager;
import cn.nortetia.main.gift.biganim.BigGiftChannel;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.utils.OnTextSendListener;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxGiftDownControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.OverlayPermissionCheck;
import com.hn.library.recycler.TxSpacesLinearDecoration;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.TxVideoTimeUtils;
import com.seldarel.bean.TxCallPublicChatBean;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxGiftDownBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.event.TxGiftEvent;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音界面
 */
public class TxCallVoiceChatFragment extends BaseFragment implements BaseRequestStateListener {

    /**
     * Call data read from the arguments in initView; stays null until then, which startHeartBeat
     * relies on to detect an early call.
     */
    private TxCallUserEnterBean mRoomBean;
    /**
     * Set and cleared from outside; every use is null-checked, so mic, speaker, minimise, coin and
     * hang-up events are silently dropped while it is null.
     */
    protected TxCallUserController mCallController;
    /**
     * Time of the last accepted click, in milliseconds; rejected clicks leave it unchanged.
     */
    protected long mClickTime = 0L;
    //封装的接口
    private TxCallBiz mCallBiz;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mTvNotifyHint)
    TextView mTvNotifyHint;
    @BindView(R.id.mTvConnectHintAndTime)
    TextView mTvConnectHintAndTime;
    @BindView(R.id.mLLBottom)
    LinearLayout mLLBottom;
    @BindView(R.id.mTvLeftName)
    TextView mTvLeftName;
    @BindView(R.id.mIvLeftHead)
    ImageView mIvLeftHead;
    @BindView(R.id.mTvCloseMic)
    TxSkinTextView mTvCloseMic;
    @BindView(R.id.mTvHandsFree)
    TxSkinTextView mTvHandsFree;
    @BindView(R.id.mRecyclerPublic)
    RecyclerView mRecyclerPublic;
    @BindView(R.id.mTvRightName)
    TextView mTvRightName;
    @BindView(R.id.mIvRightHead)
    ImageView mIvRightHead;
    /*连接成功提示*/
    @BindView(R.id.mTvConnectSuccess)
    TextView mTvConnectSuccess;
    @BindView(R.id.mSVGASpeakLeft)
    SVGAImageView mSVGASpeakLeft;
    @BindView(R.id.mSVGASpeakRight)
    SVGAImageView mSVGASpeakRight;
    /*是否开启麦克风，默认开启*/
    private boolean mOpenMic = true;
    /**
     * Speaker state, on by default like the mic; changed by the hands-free button or
     * setSpeakerOpenState.
     */
    private boolean mOpenSpeak = true;
    /**
     * Halo animator for the left avatar; both animators are built in initView and force-stopped in
     * onStop.
     */
    private TxSpeakHaloAnimatorUtil mPortraitLeftAnimator;
    private TxSpeakHaloAnimatorUtil mPortraitRightAnimator;

    /*已连接成功，此时页面还没有初始化完成*/
    private boolean mConnectSuccessButNotInit = false;
    /*礼物弹窗*/
    private TxGiftDialog mGiftDialog;
    /**
     * User id of the other party: the recipient when the current user is the sender, otherwise the
     * sender. Used as the gift target.
     */
    private String mOtherId;//根据条件去获取

    /*礼物特效*/
    @BindView(R.id.mGiftFrame1)
    GiftFrameLayout mGiftFrame1;
    @BindView(R.id.mGiftFrame2)
    GiftFrameLayout mGiftFrame2;
    /**
     * Created lazily by initGiftAnimationControl and released in onDestroy; a later addGiftAnim
     * creates it again.
     */
    private GiftAnimationControl mGiftAnimationControl;
    /*大礼物特效*/
    @BindView(R.id.mBigGift)
    BigGiftChannel mBigGiftLayout;
    private BigGiftActionManager mBigGiftActionManager;
    /*留言聊天*/
    private TxCallPublicChatAdapter mPublicChatAdapter;
    /**
     * Backing list handed to the adapter; initView puts the notice entry in it first.
     */
    private List<TxCallPublicChatBean> mPublicData = new ArrayList<>();
    private TxCommunityInputTextDialog mInputDialog;


    /**
     * The bean is stored under the "bean" key, which initView reads back, so the two keys must
     * match.
     */
    public static TxCallVoiceChatFragment getInstance(TxCallUserEnterBean bean) {
        TxCallVoiceChatFragment fragment = new TxCallVoiceChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Debounce shared by every button in onViewClicked. Example: a click at 0 ms is accepted, one
     * at 600 ms is rejected without moving mClickTime, and one at 1100 ms is accepted because 1100
     * - 0 is not below 1000.
     */
    @Override
    protected boolean showCanClickTouch() {
        //防止重复点击
        if (System.currentTimeMillis() - mClickTime < 1000L) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    public void setCallUserController(TxCallUserController controller) {
        mCallController = controller;
    }

    /**
     * Stops the shared heartbeat before dropping the controller, so no more timer ticks update
     * this screen or send heartbeat requests.
     */
    public void removeCallUserController() {
        TxCallZegoController.getInstance().closeHeartBeatObservable();
        mCallController = null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_call_voice_chat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper reports request progress back to this fragment, which is why requesting,
        // requestSuccess and requestFail handle hang-up results.
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);
        mRoomBean = getArguments().getParcelable("bean");
        mTvNotifyHint.setSelected(true);
        if (!TextUtils.isEmpty(mRoomBean.getRemind())) {
            mTvNotifyHint.setText(mRoomBean.getRemind());
        }
        // The board always starts with one type 1 entry: the room notice, or a default string when
        // the notice is empty.
        if (TextUtils.isEmpty(mRoomBean.getNotice())) {
            mPublicData.add(new TxCallPublicChatBean(1, TxUiUtils.getString(R.string.call_notice_content)));
        } else {
            mPublicData.add(new TxCallPublicChatBean(1, mRoomBean.getNotice()));
        }
        if (mRoomBean != null) {
            // Finds the other party by checking whether the current user is the sender of the
            // match.
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                mOtherId = mRoomBean.getRecipient_match_user().getUser_id();
            } else {
                mOtherId = mRoomBean.getSender_match_user().getUser_id();
            }
        }
        mRecyclerPublic.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerPublic.addItemDecoration(new TxSpacesLinearDecoration(TxDimenUtil.dp2px(mActivity, 4)));
        mPublicChatAdapter = new TxCallPublicChatAdapter(mPublicData);
        mRecyclerPublic.setAdapter(mPublicChatAdapter);

        // The current user is always on the left and the other party on the right. For the
        // right-hand name, a saved remark for that user wins over their user name.
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
            FrescoConfig.getGlideCircleController(mActivity, mIvLeftHead, mRoomBean.getSender_match_user().getUser_avatar());
            FrescoConfig.getGlideCircleController(mActivity, mIvRightHead, mRoomBean.getRecipient_match_user().getUser_avatar());
            mTvLeftName.setText(mRoomBean.getSender_match_user().getUser_name());
            String string = "";
            if (!TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id()))) {
                string = RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id());
            } else {
                string = mRoomBean.getRecipient_match_user().getUser_name();
            }
            mTvRightName.setText(string);
        } else {
            FrescoConfig.getGlideCircleController(mActivity, mIvLeftHead, mRoomBean.getRecipient_match_user().getUser_avatar());
            FrescoConfig.getGlideCircleController(mActivity, mIvRightHead, mRoomBean.getSender_match_user().getUser_avatar());
            mTvLeftName.setText(mRoomBean.getRecipient_match_user().getUser_name());
            String string = "";
            if (!TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id()))) {
                string = RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id());
            } else {
                string = mRoomBean.getSender_match_user().getUser_name();
            }
            mTvRightName.setText(string);
        }
        mPortraitLeftAnimator = new TxSpeakHaloAnimatorUtil(getActivity(), mSVGASpeakLeft);
        mPortraitRightAnimator = new TxSpeakHaloAnimatorUtil(getActivity(), mSVGASpeakRight);
        // Loads the halo animation into both SVGA views; playback is left to the halo animators.
        setSvgaSpeakHalo();
        // The sender starts the timer at once. Otherwise it starts only if startHeartBeat was
        // called before the views or bean were ready and left the pending flag set.
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id()) || mConnectSuccessButNotInit) {
            startHeartBeat(0);
        }
        initGiftAnimationControl();
    }

    //礼物特效控制器
    private void initGiftAnimationControl() {
        // Guard so repeated calls, including the one from addGiftAnim, keep one controller over
        // the two frames.
        if (mGiftAnimationControl == null) {
            mGiftAnimationControl = new GiftAnimationControl(mGiftFrame1, mGiftFrame2);
            mGiftAnimationControl.setGiftAnimationEndListener(new GiftAnimationEndListener() {
                @Override
                public void endAnimation(GiftModel model) {
                    // Only models flagged to have an animation and carrying a call bean go on to
                    // the big effect and a chat line. addGiftAnim always sets the flag and passes
                    // the bean.
                    if (model == null || model.getEntity() == null || !model.isHaveAnim()) {
                        return;
                    }
                    TxCallUserEnterBean bean = (TxCallUserEnterBean) model.getEntity();
                    showGiftAnim(bean);//礼物特效
                    // Adds a type 3 board entry that records sender, receiver, gift, the count
                    // from the model, logo and total price.
                    addPublicChatData(new TxCallPublicChatBean(3, bean.getUser_id(), bean.getUser_nickname(), bean.getUser_get_id(), bean.getUser_get_nickname(), bean.getGift_name(), "" + model.getGiftCount(), bean.getGift_logo(), bean.getGift_total_price()), null);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Applies the stored mic and speaker states to the icons; states set earlier through the
        // public setters show up here.
        setMicOpenState();
        setSpeakOpenState();
    }

    @OnClick({R.id.mTvCloseMic, R.id.mTvHangup, R.id.mTvHandsFree, R.id.mIvMinimality, R.id.mIvGift, R.id.mTvChatPublic})
    public void onViewClicked(View view) {
        if (!showCanClickTouch()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mTvChatPublic://公共聊天
                showInputMsgDialog();
                break;
            // Flips the local state, refreshes the icon, then tells the controller so the call
            // audio matches.
            case R.id.mTvCloseMic:
                mOpenMic = !mOpenMic;
                setMicOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenMic(mOpenMic);
                }
                break;
            case R.id.mTvHangup:
                if (mRoomBean == null) {
                    return;
                }
                // The outcome comes back through requestSuccess or requestFail with type
                // CallVideoHangup.
                mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                break;
            case R.id.mTvHandsFree:
                mOpenSpeak = !mOpenSpeak;
                setSpeakOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenSpeak(mOpenSpeak);
                }
                break;
            case R.id.mIvMinimality://显示悬浮窗，有权限的话
                // Minimising needs the overlay permission; without it a dialog offers to open the
                // system permission page, and cancelling does nothing.
                if (OverlayPermissionCheck.getInstance().checkRequestResult(getActivity())) {
                    if (mCallController != null) {
                        mCallController.onCallMinActivity();
                    }
                } else {
                    CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {//跳转系统权限页面，系统权限处理
                            OverlayPermissionCheck.getInstance().toOpenOverly(getActivity());
                        }

                        @Override
                        public void leftClick() {//取消
                        }
                    }).setCanceledOnOutside(false).setContent(R.string.open_overlay_can_min_window).showDialog();
                }
                break;
            case R.id.mIvGift://送礼物
                showGiftDialog();
                break;
        }
    }

    //留言板聊天
    private void initInputDialog() {
        // Built once, on first use. Each non-empty message is sent to the server as a public chat
        // for this call; nothing is added to the board here.
        mInputDialog = TxCommunityInputTextDialog.newInstance()
                .setmOnTextSendListener(new OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg, boolean isVoice) {
                        // Ignores sends after the fragment has left its activity, empty text, or
                        // when no call bean is loaded.
                        if (getActivity() == null || TextUtils.isEmpty(msg) || mRoomBean == null) {
                            return;
                        }
                        mCallBiz.sendPublicChat(mRoomBean.getMatch_call_id(), msg, mRoomBean.isMatchUser());
                    }

                    @Override
                    public void onTextMsg(String text) {
                    }
                });
        mInputDialog.setHintWord(TxUiUtils.getString(R.string.please_input_chat_content));
    }

    private void showInputMsgDialog() {
        if (mInputDialog == null) {
            initInputDialog();
        }
        mInputDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Only stores the value; the icon is not refreshed until the private setMicOpenState runs,
     * from initData or a click.
     */
    public void setMicOpenState(boolean isOpen) {
        mOpenMic = isOpen;
    }

    /**
     * Stores the speaker state without touching the icon, like setMicOpenState(boolean).
     */
    public void setSpeakerOpenState(boolean isOpen) {
        mOpenSpeak = isOpen;
    }

    /**
     * Returns early while the view is not bound, so a call before binding changes nothing on
     * screen.
     */
    private void setMicOpenState() {
        if (mTvCloseMic == null) {
            return;
        }
        if (mOpenMic) {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_open);
        } else {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_close);
        }
    }

    private void setSpeakOpenState() {
        if (mTvHandsFree == null) {
            return;
        }
        if (mOpenSpeak) {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_open);
        } else {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_close);
        }
    }

    //打开礼物弹窗
    public void showGiftDialog() {
        // A dialog cannot be built without the call id.
        if (mRoomBean == null) {
            return;
        }
        // Detaches the old listener before dismissing, so the replaced dialog cannot report a late
        // success. A fresh dialog is then made with the current call id and target.
        if (mGiftDialog != null) {
            mGiftDialog.setOnSendGiftListener(null);
            if (mGiftDialog.isShow()) {
                mGiftDialog.dismissAllowingStateLoss();
            }
            mGiftDialog = null;
        }
        mGiftDialog = TxGiftDialog.newInstance(mRoomBean.getMatch_call_id(), mOtherId, "", "SendCallUser");
        mGiftDialog.setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean bean) {
                if (mCallController != null) {
                    // After a gift is sent the controller is asked to refresh coins.
                    mCallController.onCallChangeCoin();
                }
            }
        });
        mGiftDialog.show(getChildFragmentManager(), "");
    }

    //加载一次礼物动画
    public synchronized void addGiftAnim(TxCallUserEnterBean bean) {
        initGiftAnimationControl();
        // Queues a combo animation on the two gift frames. The gift number must parse as an int,
        // and the bean rides along as the model entity so endAnimation can reuse it.
        mGiftAnimationControl.loadGift(GiftModel.create(bean.getGift_id(), bean.getGift_name(), Integer.parseInt(bean.getGift_number()), bean.getGift_logo(), bean.getUser_id(), bean.getUser_nickname(), bean.getUser_avatar(), bean.getUser_get_nickname(), bean.getUser_get_id(), true, bean));
    }

    //显示礼物特效
    private synchronized void showGiftAnim(TxCallUserEnterBean bean) {
        try {
            // Without a gift source there is no big effect to show.
            if (TextUtils.isEmpty(bean.getGift_source())) {
                return;
            }
            // A source ending in .svga is handed over with an empty local path. Any other source
            // plays only when the download control reports it needs no download, and then uses the
            // cached local path.
            if (bean.getGift_source().endsWith(".svga")) {
                if (getActivity() != null)
                    addRoomBigAnim(new TxBigGiftBean(bean.getUser_get_id(), bean.getGift_id(), "", bean.getGift_source(), bean.getGift_name(), bean.getUser_get_nickname(), "", 80));
            } else {
                boolean needDownload = TxGiftDownControl.getInstance().isNeedDownloadBigGift(new TxGiftEvent(bean.getGift_id(), bean.getGift_name(), "0", bean.getGift_logo(), bean.getGift_source(), false, "", 0, ""));
                if (!needDownload) {
                    // Reads the cached download record saved under the gift id. Any exception in
                    // this method is caught and dropped, so no big effect is shown.
                    TxGiftDownBean txGiftDownBean = Hawk.get("gift_id_new_" + bean.getGift_id());
                    if (getActivity() != null)
                        addRoomBigAnim(new TxBigGiftBean(bean.getUser_get_id(), bean.getGift_id(), txGiftDownBean.getGiftSourcePath(), bean.getGift_source(), bean.getGift_name(), bean.getUser_get_nickname(), "", 80));
                }
            }
        } catch (Exception ea) {
        }
    }

    //大礼物特效
    public void addRoomBigAnim(TxBigGiftBean bean) {
        // The first call creates the manager and binds it to the big-gift channel both ways; every
        // call then hands the bean to addDanmu.
        if (mBigGiftActionManager == null) {
            mBigGiftActionManager = new BigGiftActionManager();
            mBigGiftLayout.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(mBigGiftLayout);
        }
        mBigGiftActionManager.addDanmu(bean);
    }

    //添加留言
    public synchronized void addPublicChatData(TxCallPublicChatBean bean, List<TxCallPublicChatBean> datas) {
        // Drops data when the fragment is detached, its activity is finishing, or initView has not
        // built the adapter.
        if (getActivity() == null || getActivity().isFinishing() || mPublicChatAdapter == null) {
            return;
        }
        if (bean != null) {
            // Keeps the board near a cap by removing the oldest item first. Example: with 181
            // items one is removed and the new one added, leaving 181 again. A list batch uses 140
            // as the limit and also removes just one item.
            if (mPublicChatAdapter.getItemCount() > 180) {
                mPublicChatAdapter.removeAt(0);
            }
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.addData(bean);
        } else if (datas != null && datas.size() > 0) {
            if (mPublicChatAdapter.getItemCount() > 140) {
                mPublicChatAdapter.removeAt(0);
            }
            if (mPublicChatAdapter != null)
                mPublicChatAdapter.addData(datas);
        }
        if (mRecyclerPublic != null && mPublicChatAdapter != null) {
            // Scrolls to the newest entry after either path.
            mRecyclerPublic.scrollToPosition(mPublicChatAdapter.getData().size() - 1);
        }
    }

    //余额不足挂断
    public void coinNotEnoughHangup() {
        // Sends the same hang-up request as the button, so its result also goes through
        // requestSuccess.
        if (mCallBiz != null && mRoomBean != null) {
            mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }
        if (mBigGiftActionManager != null) {
            mBigGiftActionManager.clearAll();
            mBigGiftActionManager = null;
        }
        // The heartbeat is shared through a singleton, so both teardown steps stop it, in case
        // onDestroyView is skipped.
        TxCallZegoController.getInstance().closeHeartBeatObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TxCallZegoController.getInstance().closeHeartBeatObservable();
    }

    /*请求生命周期*/
    @Override
    public void requesting() {
        // Shows a progress indicator for any request made through the helper, hang-up and public
        // chat alike.
        if (mActivity == null) {
            return;
        }
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String type, String result, Object object) {
        // Every request result first clears the progress indicator. Only a hang-up success passes
        // on to the controller.
        if (mActivity == null || mCallBiz == null) {
            return;
        }
        mActivity.done();
        if ("CallVideoHangup".equals(type)) {//挂断成功
            if (mCallController != null) {
                mCallController.onCallChatHangup();
            }
        }
    }


    @Override
    public void requestFail(String type, int code, String msg) {
        if (mActivity == null || mCallBiz == null) {
            return;
        }
        mActivity.done();
        // Only a failed hang-up is shown to the user, as a centred toast with the server message.
        if ("CallVideoHangup".equals(type)) {//挂断失败
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Called once the call connects, with time as seconds already elapsed. If the bean or views
     * are not ready yet, it sets the pending flag so initView starts it again.
     */
    public void startHeartBeat(int time) {
        if (mRoomBean == null) {
            mConnectSuccessButNotInit = true;
            return;
        }
        if (TextUtils.isEmpty(mRoomBean.getMatch_call_id())) {
            return;
        }
        // Shows the connected hint for 3000 ms; the delayed hide checks the view and activity are
        // still there.
        if (mTvConnectSuccess != null) {
            mConnectSuccessButNotInit = false;
            mTvConnectSuccess.setVisibility(View.VISIBLE);
            mTvConnectSuccess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTvConnectSuccess != null && mActivity != null) {
                        mTvConnectSuccess.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        } else {
            mConnectSuccessButNotInit = true;
        }
        // Starts the shared timer; each tick passes seconds counted by the timer.
        TxCallZegoController.getInstance().startHeartBeatObservable(new TxCallZegoController.OnHeartBeatObservableListener() {
            @Override
            public void heartTime(long second) {
                if (mActivity == null) {
                    return;
                }
                // Checks with the server every tenth second after the fifth. Example: ticks 10,
                // 20, 30 send a request, while 5 and 15 do not.
                if (second > 5 && second % 10 == 0) {
                    TxCallBiz.callVoiceHeart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                        }

                        @Override
                        public void requestSuccess(String type, String result, Object object) {
                            if (getActivity() == null) {
                                return;
                            }
                            // A result of N means the server considers the call over, so the
                            // controller hangs up locally.
                            if ("N".equals(result)) {//心跳返回N时挂断
                                if (mCallController != null) {
                                    mCallController.onCallChatHangup();
                                }
                            }
                        }

                        @Override
                        public void requestFail(String type, int code, String msg) {
                        }
                    });
                }
                if (mTvConnectHintAndTime != null) {
                    // Shows elapsed time as the tick plus one plus the starting offset. Example:
                    // with time 30 and tick 0 it shows 31 seconds, and the same text goes to the
                    // floating window.
                    mTvConnectHintAndTime.setText(TxVideoTimeUtils.getChatTime(second + 1 + time));
                    TxCallFloatWindow.getInstance(mActivity).updateCallWindowTime(mTvConnectHintAndTime.getText());
                }

            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mPortraitLeftAnimator != null) {
            // Stops both halo animations when the screen is no longer visible.
            mPortraitLeftAnimator.forceStop();
        }
        if (mPortraitRightAnimator != null) {
            mPortraitRightAnimator.forceStop();
        }
    }

    //设置说话光圈动画
    public void setLeftSoundAnimator() {
        // Triggered from outside when the left-hand user is heard; does nothing before initView
        // creates the animator.
        if (mPortraitLeftAnimator != null) {
            mPortraitLeftAnimator.startAnimation();
        }
    }

    public void setRightSoundAnimator() {
        if (mPortraitRightAnimator != null) {
            mPortraitRightAnimator.startAnimation();
        }
    }

    //加载左右两侧的说话光圈
    private synchronized void setSvgaSpeakHalo() {
        try {
            //设置动画效果
            if (mSVGASpeakLeft != null) {
                // Stops and clears any earlier animation before the new one is decoded.
                mSVGASpeakLeft.stopAnimation(true);
                mSVGASpeakLeft.clearAnimation();
            }
            if (mSVGASpeakRight != null) {
                mSVGASpeakRight.stopAnimation(true);
                mSVGASpeakRight.clearAnimation();
            }
            final SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            // The same asset is decoded once for each side. Each result is only set as the view's
            // item after a null check, so a view cleared meanwhile is skipped, and parse errors
            // are ignored.
            svgaParser.decodeFromAssets("tx_svga_call_voice_speaker.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGASpeakLeft != null) {
                        mSVGASpeakLeft.setVideoItem(svgaVideoEntity);
                    }
                }

                @Override
                public void onError() {
                }
            });
            svgaParser.decodeFromAssets("tx_svga_call_voice_speaker.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGASpeakRight != null) {
                        mSVGASpeakRight.setVideoItem(svgaVideoEntity);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the caller replace the other party's displayed name; ignored while the view is not
     * bound.
     */
    public void setName(String name) {
        if (mTvRightName != null) {
            mTvRightName.setText(name);
        }
    }
}
