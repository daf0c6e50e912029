/*
 * Runs the in-call video chat screen: it reads the call's TxCallUserEnterBean from the arguments,
 * shows the other party's avatar, name and hint, and wires the mic, camera, speaker, hide-frame
 * and minimize buttons. Each toggle flips a local flag, redraws its icon and forwards the new
 * state to the TxCallUserController set by the host. Chat messages and hangups go out through
 * TxCallBiz, which reports back to this fragment as its BaseRequestStateListener. A heartbeat
 * timer in the shared TxCallZegoController singleton updates the call-time label, pings the server
 * every ten ticks and samples face tracking on ticks one to six. Incoming gifts play first as a
 * small animation and then, if flagged, as a big animation plus a chat row.
 */
package cn.nortetia.main.callUser.fragment.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.adapter.TxCallPublicChatAdapter;
import cn.nortetia.main.callUser.beauty.TxBeautyFuDialog;
import cn.nortetia.main.callUser.control.TxCallUserController;
import cn.nortetia.main.callUser.control.TxCallZegoController;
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

import com.coorchice.library.SuperTextView;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.nama.utils.FuDataManager;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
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
 * Bound views can be null when no view exists, so the methods that the host may call at any time
 * check them before use.
 */
public class TxCallVideoChatFragment extends BaseFragment implements BaseRequestStateListener {
    @BindView(R.id.mLLBottom)
    LinearLayout mLLBottom;
    @BindView(R.id.mLlCallHint)
    LinearLayout mLlCallHint;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvConnectHintAndTime)
    TextView mTvConnectHintAndTime;
    @BindView(R.id.mIvUserHead)
    ImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mLlChat)
    LinearLayout mLlChat;
    @BindView(R.id.mRecyclerPublic)
    RecyclerView mRecyclerPublic;
    @BindView(R.id.mGiftFrame1)
    GiftFrameLayout mGiftFrame1;
    @BindView(R.id.mGiftFrame2)
    GiftFrameLayout mGiftFrame2;
    @BindView(R.id.mBigGift)
    BigGiftChannel mBigGiftLayout;
    @BindView(R.id.mTvHideOtherFrame)
    SuperTextView mTvHideOtherFrame;
    @BindView(R.id.mTvNotifyHint)
    TextView mTvNotifyHint;
    @BindView(R.id.mTvConnectSuccess)
    TextView mTvConnectSuccess;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mTvBeauty)
    SuperTextView mTvBeauty;
    @BindView(R.id.mTvCloseMic)
    TxSkinTextView mTvCloseMic;
    @BindView(R.id.mTvCloseCamera)
    TxSkinTextView mTvCloseCamera;
    @BindView(R.id.mTvHandsFree)
    TxSkinTextView mTvHandsFree;

    /**
     * Time of the last accepted click; rejected clicks leave it unchanged.
     */
    protected long mClickTime = 0;

    private TxCallBiz mCallBiz;

    private TxCallUserEnterBean mRoomBean;
    /**
     * True means the next press hides the other party's video; it is flipped after every press.
     */
    private boolean mHideOtherFrame = true;
    private boolean mOpenMic = true;  //麦克风默认开启
    private boolean mOpenSpeak = true;  //扬声器默认开启
    private boolean mOpenCamera = true; //摄像头
    private boolean mFrontCamera = true; //前置摄像头
    private boolean mHintView = false; //是否点击一下,全部组件显示或隐藏

    /**
     * Supplied by the host through setCallUserController; every forward checks it for null, so
     * without it the buttons only change the local icons.
     */
    protected TxCallUserController mCallController;

    private TxCallPublicChatAdapter mPublicChatAdapter;
    /**
     * Set when startHeartBeat runs before the room bean or the views exist; initView reads it to
     * decide whether to start the heartbeat.
     */
    private boolean mConnectSuccessButNotInit = false;
    /**
     * Set through updateFaceCheck; it gates face sampling in the heartbeat callback.
     */
    private boolean mNeedFaceCheck = false;
    private boolean mHasFace = false;

    private BigGiftActionManager mBigGiftActionManager;
    private TxGiftDialog mGiftDialog;
    /**
     * The adapter is built on this same list, and rows are added and removed through the adapter.
     */
    private List<TxCallPublicChatBean> mPublicData=new ArrayList<>();
    private GiftAnimationControl mGiftAnimationControl;
    /**
     * Collects one "Y," or "N," per sampled tick; it is created lazily in CheckFaceTime.
     */
    private StringBuilder mHasFaceBuilder;
    private TxCommunityInputTextDialog mInputDialog;
    //通话对象id
    private String mOtherId;
    /**
     * Stores the bean under the "bean" key, which initView reads back with the same key, so it
     * survives fragment recreation.
     */
    public static TxCallVideoChatFragment getInstance(TxCallUserEnterBean callUser) {
        TxCallVideoChatFragment fragment = new TxCallVideoChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", callUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_call_video_chat;
    }

    @Override
    protected boolean showCanClickTouch() {
        // Accepts at most one click per 1000 ms. For example, with the last accepted click at
        // 5000, a click at 5600 is rejected and one at 6000 is accepted and becomes the new
        // reference.
        if (System.currentTimeMillis() - mClickTime >= 1000) {
            mClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public void setCallUserController(TxCallUserController controller) {
        mCallController = controller;
    }

    public void removeCallUserController() {
        // Stops the shared heartbeat timer before dropping the controller, so no heartTime
        // callback runs without one.
        TxCallZegoController.getInstance().closeHeartBeatObservable();
        mCallController = null;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment as the listener, so hangup and chat requests report to
        // requesting, requestSuccess and requestFail below.
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);

        mRoomBean = getArguments().getParcelable("bean");

        // The hint text depends on the role. The sender prefers the sender's give message, and any
        // other user prefers the recipient's. Both fall back to getRemind(), and nothing is set
        // when the remind text is empty.
        if (!TextUtils.isEmpty(mRoomBean.getRemind())) {
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                if (!TextUtils.isEmpty(mRoomBean.getSender_match_user().getSender_give_message())) {
                    mTvNotifyHint.setText(mRoomBean.getSender_match_user().getSender_give_message());
                } else {
                    mTvNotifyHint.setText(mRoomBean.getRemind());
                }
            } else {
                if (!TextUtils.isEmpty(mRoomBean.getRecipient_match_user().getRecipient_give_message())) {
                    mTvNotifyHint.setText(mRoomBean.getRecipient_match_user().getRecipient_give_message());
                } else {
                    mTvNotifyHint.setText(mRoomBean.getRemind());
                }
            }
        }
        mTvNotifyHint.setSelected(true);

        // The hide-other-frame button is shown only when the current user's gender is "female".
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mTvHideOtherFrame.setVisibility(View.VISIBLE);
        } else {
            mTvHideOtherFrame.setVisibility(View.GONE);
        }


        if (mRoomBean != null) {
            //显示通话对象的头像和名称
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                // mOtherId is the other party's id and is later passed to the gift dialog; a
                // remark from RemarkManager, when one exists, replaces the plain user name.
                mOtherId=mRoomBean.getRecipient_match_user().getUser_id();
                FrescoConfig.getGlideCircleController(mActivity, mIvUserHead, mRoomBean.getRecipient_match_user().getUser_avatar());
                if (!TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id()))) {
                    mTvUserName.setText(RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id()));
                } else {
                    mTvUserName.setText(mRoomBean.getRecipient_match_user().getUser_name());
                }
            } else {
                mOtherId=mRoomBean.getSender_match_user().getUser_id();
                FrescoConfig.getGlideCircleController(mActivity, mIvUserHead, mRoomBean.getSender_match_user().getUser_avatar());
                if (!TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id()))) {
                    mTvUserName.setText(RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id()));
                } else {
                    mTvUserName.setText(mRoomBean.getSender_match_user().getUser_name());
                }
            }
        }

        // The list is vertical with 4 dp between rows.
        mRecyclerPublic.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerPublic.addItemDecoration(new TxSpacesLinearDecoration(TxDimenUtil.dp2px(mActivity, 4)));
        mPublicChatAdapter = new TxCallPublicChatAdapter(mPublicData);
        mRecyclerPublic.setAdapter(mPublicChatAdapter);

        // The sender starts the timer here from zero, as does any user whose startHeartBeat call
        // came before the views existed and was deferred.
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id()) ||
                mConnectSuccessButNotInit) {
            startHeartBeat(0);
        }

        // It is also called from addGiftAnim, so a gift that arrives first still finds a control.
        initGiftAnimationControl();
    }

    private void initGiftAnimationControl() {
        // Created once and reused; it alternates animations over the two gift frames.
        if (mGiftAnimationControl == null) {
            mGiftAnimationControl = new GiftAnimationControl(mGiftFrame1, mGiftFrame2);
            mGiftAnimationControl.setGiftAnimationEndListener(new GiftAnimationEndListener() {
                @Override
                public void endAnimation(GiftModel giftModel) {
                    // When a small-gift animation ends, only models flagged as having an animation
                    // go on to the big animation and a gift row in the public chat, which uses the
                    // model's count.
                    if (giftModel == null || giftModel.getEntity() == null) return;
                    if (giftModel.isHaveAnim()) {
                        TxCallUserEnterBean bean = (TxCallUserEnterBean) giftModel.getEntity();
                        showGiftAnim(bean);
                        addPublicChatData(new TxCallPublicChatBean(3, bean.getUser_id(), bean.getUser_nickname(),
                                bean.getUser_get_id(), bean.getUser_get_nickname(),
                                bean.getGift_name(), giftModel.getGiftCount() + "", bean.getGift_logo(), bean.getGift_total_price()), null);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Redraws the three icons from flags the host may have set through the public setters
        // before the views were bound.
        setCameraOpenState();
        setMicOpenState();
        setSpeakOpenState();
    }

    /**
     * Toggles the bottom bar, chat and beauty button together; since mHintView starts false, the
     * first call hides them.
     */
    public void setHintView() {
        if (mHintView) {
            mHintView = false;
            if (mLLBottom != null) {
                mLLBottom.setVisibility(View.VISIBLE);
            }
            if (mLlChat != null) {
                mLlChat.setVisibility(View.VISIBLE);
            }
            if (mTvBeauty != null) {
                mTvBeauty.setVisibility(View.VISIBLE);
            }
        } else {
            mHintView = true;
            //隐藏全部组件
            if (mLLBottom != null) {
                mLLBottom.setVisibility(View.GONE);
            }
            if (mLlChat != null) {
                mLlChat.setVisibility(View.GONE);
            }
            if (mTvBeauty != null) {
                mTvBeauty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the flag only; the icon follows the next time setCameraOpenState runs, from initData
     * or a camera click.
     */
    public void setOpenCameraState(boolean isOpen) {
        mOpenCamera = isOpen;
    }

    public void updateFaceCheck(boolean check) {
        mNeedFaceCheck = check;
    }

    @OnClick({R.id.mTvBeauty, R.id.mIvGift, R.id.mTvHangup, R.id.mTvCloseMic, R.id.mTvCloseCamera,
            R.id.mTvSwitchCamera, R.id.mTvChatPublic, R.id.mTvHandsFree, R.id.mTvHideOtherFrame, R.id.mIvMinimality})
    public void onViewClicked(View view) {
        // A single debounce covers all the buttons, so a quick press on a second button is ignored
        // too.
        if (!showCanClickTouch()) return;
        switch (view.getId()) {
            case R.id.mIvGift:
                showGiftDialog();
                break;

            case R.id.mTvBeauty:
                TxBeautyFuDialog.newInstance().show(getChildFragmentManager(), "");
                break;
            case R.id.mTvCloseMic:
                mOpenMic = !mOpenMic;
                setMicOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenMic(mOpenMic);
                }
                break;
            case R.id.mTvCloseCamera:
                // The confirmation dialog appears only when the camera is on, the bean's
                // getCloseCamera() is true and the current user is the recipient. The camera then
                // toggles only on the right button, and the left one leaves it on. In every other
                // case it toggles immediately.
                if (mOpenCamera && mRoomBean != null && mRoomBean.getCloseCamera() && TxUserControl.getInstance().isMe(mRoomBean.getRecipient_match_user().getUser_id())) {
                    CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            mOpenCamera = !mOpenCamera;
                            setCameraOpenState();
                            if (mCallController != null) {
                                mCallController.onCallOpenCamera(mOpenCamera);
                            }
                        }
                    }).setContent(R.string.can_not_close_camera_hint).showDialog();
                } else {
                    mOpenCamera = !mOpenCamera;
                    setCameraOpenState();
                    if (mCallController != null) {
                        mCallController.onCallOpenCamera(mOpenCamera);
                    }
                }
                break;
            case R.id.mTvSwitchCamera:
                mFrontCamera = !mFrontCamera;
                if (mCallController != null) {
                    mCallController.onSwitchOpenCamera(mFrontCamera);
                }
                break;
            case R.id.mTvHangup:
                // This only sends the request; the controller's hangup runs in requestSuccess when
                // the "CallVideoHangup" result arrives.
                if (mRoomBean == null) return;
                mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                break;
            case R.id.mTvChatPublic:
                showInputMsgDialog();
                break;
            case R.id.mTvHandsFree:
                mOpenSpeak = !mOpenSpeak;
                setSpeakOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenSpeak(mOpenSpeak);
                }
                break;
            case R.id.mTvHideOtherFrame:
                // When the flag is true, the controller hides the other frame, the label switches
                // to the display text and the button is selected. The flag is then flipped so the
                // next press reverses this.
                if (mHideOtherFrame) {
                    if (mCallController != null) {
                        mCallController.onCallHideOtherFrame(true);
                    }
                    mTvHideOtherFrame.setText(TxUiUtils.getString(R.string.display_other_frame));
                    mTvHideOtherFrame.setSelected(true);
                } else {
                    if (mCallController != null) {
                        mCallController.onCallHideOtherFrame(false);
                    }
                    mTvHideOtherFrame.setText(TxUiUtils.getString(R.string.hide_other_frame));
                    mTvHideOtherFrame.setSelected(false);
                }
                mHideOtherFrame = !mHideOtherFrame;
                break;
            case R.id.mIvMinimality:
                // Minimizing needs overlay permission. Without it, a dialog that cannot be closed
                // by touching outside offers to open the permission screen, and the call stays
                // full screen.
                if (OverlayPermissionCheck.getInstance().checkRequestResult(getActivity())) {
                    if (mCallController != null) {
                        mCallController.onCallMinActivity();
                    }
                } else {
                    CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            OverlayPermissionCheck.getInstance().toOpenOverly(getActivity());
                        }
                    }).setCanceledOnOutside(false).setContent(R.string.open_overlay_can_min_window).showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The public overloads only store the flag; the private ones below redraw the icon.
     */
    public void setMicOpenState(boolean isOpen) {
        mOpenMic = isOpen;
    }

    public void setSpeakerOpenState(boolean isOpen) {
        mOpenSpeak = isOpen;
    }


    /**
     * Returns early when the view is not bound; initData redraws it later.
     */
    private void setMicOpenState() {
        if (mTvCloseMic == null) return;
        if (mOpenMic) {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_open);
        } else {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_close);
        }
    }

    private void setSpeakOpenState() {
        if (mTvHandsFree == null) return;
        if (mOpenSpeak) {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_open);
        } else {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_close);
        }
    }

    private void initInputDialog() {
        // The dialog is built once and reused. Empty text, or a fragment no longer attached, sends
        // nothing; otherwise the text goes out with the call id and match flag.
        mInputDialog = TxCommunityInputTextDialog.newInstance().setmOnTextSendListener(new OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean hasPic) {
                if (getActivity()==null||TextUtils.isEmpty(msg))return;
                if (mRoomBean != null) {
                    mCallBiz.sendPublicChat(mRoomBean.getMatch_call_id(), msg, mRoomBean.isMatchUser());
                }
            }

            @Override
            public void onTextMsg(String msg) {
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
     * 设置摄像头开启状态
     */
    private void setCameraOpenState() {
        if (mTvCloseCamera == null) return;
        // The camera button shows the action a press will perform: while the camera is open it
        // shows the close icon and label.
        if (mOpenCamera) {
            mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_close);
            mTvCloseCamera.setText(R.string.close_camera);
        } else {
            mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_open);
            mTvCloseCamera.setText(R.string.open_camera);
        }
    }

    public void showGiftDialog() {
        if (mRoomBean == null) return;
        // Any earlier dialog loses its listener and is dismissed before a new one is built, so
        // only the newest dialog can report a successful send.
        if (mGiftDialog != null) {
            mGiftDialog.setOnSendGiftListener(null);
            if (mGiftDialog.isShow()) {
                mGiftDialog.dismissAllowingStateLoss();
            }
            mGiftDialog=null;
        }
        mGiftDialog = TxGiftDialog.newInstance(mRoomBean.getMatch_call_id(), mOtherId,"","SendCallUser");
        mGiftDialog.setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean bean) {
                if (mCallController != null) {
                    mCallController.onCallChangeCoin();
                }
            }
        });
        mGiftDialog.show(getChildFragmentManager(),"");
    }

    /**
     * gift_number must be a decimal integer string, or Integer.parseInt throws
     * NumberFormatException. The lazy init makes this callable before initView.
     */
    public synchronized void addGiftAnim(TxCallUserEnterBean bean) {
        initGiftAnimationControl();
        mGiftAnimationControl.loadGift(GiftModel.create(bean.getGift_id(), bean.getGift_name(), Integer.parseInt(bean.getGift_number()), bean.getGift_logo(), bean.getUser_id(), bean.getUser_nickname(), bean.getUser_avatar(), bean.getUser_get_nickname(), bean.getUser_get_id(), true, bean));
    }

    private synchronized void showGiftAnim(TxCallUserEnterBean bean) {
        try {
            // Sources ending in ".svga" play straight from the source string with an empty local
            // path. Any other source plays only when TxGiftDownControl reports that no download is
            // needed; the local path then comes from the Hawk entry "gift_id_new_" plus the gift
            // id. An empty source plays nothing.
            if (TextUtils.isEmpty(bean.getGift_source())) return;
            if (bean.getGift_source().endsWith(".svga")) {
                if (getActivity() != null) {
                    addRoomBigAnim(new TxBigGiftBean(bean.getUser_id(),bean.getGift_id(), "", bean.getGift_source(), bean.getGift_name(),
                            bean.getUser_get_nickname(), "", 80));
                }
            } else {
                //不需要下载,直接播放
                boolean needDown = TxGiftDownControl.getInstance().isNeedDownloadBigGift(
                        new TxGiftEvent(bean.getGift_id(), bean.getGift_name(),"0", bean.getGift_logo(),
                                bean.getGift_source(), false, "", 0,""));

                if (!needDown) {
                    TxGiftDownBean downBean = Hawk.get("gift_id_new_" + bean.getGift_id());
                    if (getActivity() != null) {
                        addRoomBigAnim(new TxBigGiftBean(bean.getUser_id(),bean.getGift_id(), downBean.getGiftSourcePath(),
                                bean.getGift_source(), bean.getGift_name(), bean.getUser_get_nickname(), "", 80));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    private void addRoomBigAnim(TxBigGiftBean bean) {
        // The manager and its single channel are created on the first big gift; addDanmu queues
        // each later gift behind the current one.
        if (mBigGiftActionManager == null) {
            mBigGiftActionManager = new BigGiftActionManager();
            mBigGiftLayout.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(mBigGiftLayout);
        }
        mBigGiftActionManager.addDanmu(bean);
    }

    /**
     * A single message takes priority over a list. Before adding one message, the oldest row is
     * removed if there are more than 180: 181 rows become 180, then 181 again. A list removes one
     * row when there are more than 140 and then appends everything. The view then scrolls to the
     * last row.
     */
    public synchronized void addPublicChatData(TxCallPublicChatBean newMsg, List<TxCallPublicChatBean> data) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mPublicChatAdapter != null) {
            if (newMsg != null) {
                if (mPublicChatAdapter.getItemCount() > 180) {
                    mPublicChatAdapter.removeAt(0);
                }
                if (mPublicChatAdapter != null) {
                    mPublicChatAdapter.addData(newMsg);
                }
            } else if (data != null && data.size() > 0) {
                if (mPublicChatAdapter.getItemCount() > 140) {
                    mPublicChatAdapter.removeAt(0);
                }
                mPublicChatAdapter.addData(data);
            }
            if (mRecyclerPublic != null && mPublicChatAdapter != null) {
                mRecyclerPublic.scrollToPosition(mPublicChatAdapter.getData().size() - 1);
            }
        }
    }

    /**
     * Sends the same request as the hangup button but skips the click debounce; its result reaches
     * requestSuccess in the same way.
     */
    public void coinNotEnoughHangup() {
        if (mCallBiz != null && mRoomBean != null) {
            mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer lives in the controller singleton, not in this fragment, so it is stopped in
        // both onDestroyView and onDestroy to end callbacks into this fragment.
        TxCallZegoController.getInstance().closeHeartBeatObservable();
        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }
        if (mBigGiftActionManager != null) {
            mBigGiftActionManager.clearAll();
            mBigGiftActionManager = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TxCallZegoController.getInstance().closeHeartBeatObservable();
    }

    @Override
    public void requesting() {
        // A progress indicator is shown while a request runs, and both result methods dismiss it.
        if (mActivity == null) return;
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String baseUrl, String tag, Object data) {
        if (mActivity == null || mCallBiz == null) return;
        mActivity.done();
        // Only hangup results are acted on: success tells the controller to end the call, and
        // failure shows the server's hint. Other requests, such as chat sends and face uploads,
        // only dismiss the progress.
        if ("CallVideoHangup".equals(baseUrl)) {
            if (mCallController != null) {
                mCallController.onCallChatHangup();
            }
        }
    }

    @Override
    public void requestFail(String baseUrl, int statusCode, String hint) {
        if (mActivity == null || mCallBiz == null) return;
        mActivity.done();
        if ("CallVideoHangup".equals(baseUrl)) {
            TxToastUtils.showCenterToast(hint);
        }
    }


    /**
     * initTime is added to each tick count for the displayed time; initView passes 0.
     */
    public void startHeartBeat(int initTime) {
        // Without a bean the call cannot be identified yet, so the start is deferred to initView
        // through the flag.
        if (mRoomBean == null) {
            mConnectSuccessButNotInit = true;
            return;
        }
        // No timer starts for an empty call id.
        if (!TextUtils.isEmpty(mRoomBean.getMatch_call_id())) {
            if (mTvConnectSuccess != null) {
                mTvConnectSuccess.setVisibility(View.VISIBLE);
                // The success banner hides after 3000 ms, unless the view or activity is gone by
                // then.
                mTvConnectSuccess.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvConnectSuccess != null && mActivity != null) {
                            mTvConnectSuccess.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
            //视图未初始化时记下,待initView中再开启心跳
            if (mTvConnectHintAndTime != null) {
                // When the view is bound, the connecting hint is hidden and the deferral is
                // cleared; otherwise the flag is set, but the timer below starts anyway.
                mTvConnectHintAndTime.setVisibility(View.GONE);
                mConnectSuccessButNotInit = false;
            } else {
                mConnectSuccessButNotInit = true;
            }
            TxCallZegoController.getInstance().startHeartBeatObservable(new TxCallZegoController.OnHeartBeatObservableListener() {
                @Override
                public void heartTime(long time) {
                    if (mActivity == null) {
                        return;
                    }
                    // The server heartbeat fires on ticks 10, 20, 30 and so on, because tick 0
                    // fails the greater-than-5 test. A reply tagged "N" ends the call through the
                    // controller.
                    if (time > 5 && time % 10 == 0) {
                        TxCallBiz.callVideoHeart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                            @Override
                            public void requesting() {

                            }

                            @Override
                            public void requestSuccess(String baseUrl, String tag, Object data) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if ("N".equals(tag) && mCallController != null) {
                                    mCallController.onCallChatHangup();
                                }
                            }

                            @Override
                            public void requestFail(String baseUrl, int statusCode, String hint) {

                            }
                        });
                    }
                    if (mTvContent != null) {
                        // The label shows the tick plus one plus initTime; with initTime 0, tick 0
                        // shows 1. The same text is copied to the floating call window.
                        mTvContent.setText(TxVideoTimeUtils.getChatTime(time + 1 + initTime));
                        TxCallFloatWindow.getInstance(mActivity).updateCallWindowTime(mTvContent.getText());
                    }
                    // Faces are sampled only on ticks 1 to 6, and only after
                    // updateFaceCheck(true).
                    if (time >= 1 && time <= 6 && mNeedFaceCheck) {
                        CheckFaceTime(time);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the beauty renderer to the activity on every resume.
        FuDataManager.getInstance().bindCurrentRenderer(mActivity);
    }

    /**
     * 检测人脸
     */
    public void CheckFaceTime(long time) {
        // When the app config disables appearance checks, nothing is recorded or uploaded.
        if (!TxAppConfigUtil.getInstance().enableAppearance()) return;
        if (mHasFaceBuilder == null) {
            mHasFaceBuilder = new StringBuilder();
        }
        // A tracking count of at least one counts as a face.
        if (FUAIKit.getInstance().isTracking() >= 1) {
            mHasFaceBuilder.append("Y,");
        } else {
            mHasFaceBuilder.append("N,");
        }
        // On tick 6 the whole string is uploaded. For example, a face missed only on tick 3 gives
        // "Y,Y,N,Y,Y,Y,", sent with the call id and "match_call" for fast-match calls, otherwise
        // "call".
        if (time == 6 && !TextUtils.isEmpty(mHasFaceBuilder.toString())) {
            if (mCallBiz != null) {
                mCallBiz.uploadFaceCheckData(mHasFaceBuilder.toString(), mRoomBean.getMatch_call_id(), mRoomBean.isFastMatchRab() ? "match_call" : "call");
            }
        }
    }

    /**
     * Replaces the name set in initView; before the views are bound the call does nothing.
     */
    public void setName(String name) {
        if (mTvUserName != null) {
            mTvUserName.setText(name);
        }
    }

}
