package cn.nortetia.main.callUser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.control.TxCallUserController;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.fragment.voice.TxCallVoiceChatFragment;
import cn.nortetia.main.callUser.fragment.voice.TxCallVoiceDialFragment;
import cn.nortetia.main.callUser.fragment.voice.TxCallVoiceReceiveFragment;
import cn.nortetia.main.callUser.util.TxCallWindowType;

import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.imtencent.TxImChatMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.permission.OverlayPermissionCheck;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.group.TxKeyboardLayout;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallImMatchBean;
import com.seldarel.bean.TxCallPublicChatBean;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.model.call.TxCallStartVideoModel;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.xg.shuimi.R;

import cn.nortetia.main.biz.TxUserBiz;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 语音通话页：拨打（TxCallVoiceDialFragment）、来电（TxCallVoiceReceiveFragment）、通话中（TxCallVoiceChatFragment）。
 * 与视频通话页流程相同，只推拉音频流。
 */
public class TxCallVoiceActivity extends BaseActivity implements TxCallUserController, TxImChatMonitor.TCChatRoomListener, BaseRequestStateListener {

    FrameLayout mFrame;
    View mViewTop;
    TextView mTvCoinNum;
    TextView mTvRecharge;
    FrescoImageView mIvImgBg;
    TxKeyboardLayout mKeyboardLayout;

    private TxCallUserEnterBean mRoomBean;
    private boolean mHavePermission;
    private TxCallBiz mCallBiz;
    private TxUserBiz mUserBiz;
    private TxCallVoiceDialFragment mFragmentDial;
    private TxCallVoiceReceiveFragment mFragmentReceive;
    private TxCallVoiceChatFragment mFragmentChat;
    private TxImChatMonitor mTxChatListener;
    private MediaPlayer mMediaPlayer;
    private String mOtherUserId;
    private String mRoomId;
    /**
     * not: 未接通；answer: 已接听等待计时；success: 计时中
     */
    private String mConnectUserSuccessType = "not";
    private boolean mIsCompleteExitRoom;
    private Gson mGson;

    public static void luncher(Context mContext, TxCallUserEnterBean bean, boolean havePermission) {
        TxCallZegoController.getInstance().captureCallReturnActivity(mContext);
        TxCallZegoController.getInstance().finishMatchAndBeautyActivity();
        Intent intent = new Intent(mContext, TxCallVoiceActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("havePermission", havePermission);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_call_voice;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("bean", mRoomBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        TxCallFloatWindow.getInstance(getApplicationContext()).setCallType(TxCallWindowType.VOICEWAIT);
        TxCallZegoController.getInstance().ensureCallReturnActivity();
        TxCallZegoController.getInstance().bindCallActivity(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TxAppManager.getInstance().finishActivity(TxCallVideoActivity.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setShowTitleBar(false);
        setImmersionStatue();
        setSwipeBackEnable(false);
        addRelateStatusBar(mViewTop);
        mCallBiz = new TxCallBiz(this);
        mCallBiz.setListener(this);
        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);
        mRoomBean = getIntent().getParcelableExtra("bean");
        mHavePermission = getIntent().getBooleanExtra("havePermission", false);
        if (mRoomBean == null && savedInstanceState != null) {
            mRoomBean = savedInstanceState.getParcelable("bean");
        }
        if (mRoomBean != null && mRoomBean.getSender_match_user() != null && mRoomBean.getRecipient_match_user() != null) {
            createEngine();
        }
        mTxChatListener = TxImChatMonitor.getInstance();
        mTxChatListener.setMessageListener(this);

        mFragmentDial = TxCallVoiceDialFragment.getInstance(mRoomBean);
        mFragmentReceive = TxCallVoiceReceiveFragment.getInstance(mRoomBean);
        mFragmentChat = TxCallVoiceChatFragment.getInstance(mRoomBean);
        mFragmentDial.setCallUserController(this);
        mFragmentReceive.setCallUserController(this);
        mFragmentChat.setCallUserController(this);
        mTvRecharge.setOnClickListener(v -> showRechargeDialog());
    }

    @Override
    public void getInitData() {
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getMatch_call_id()) || mRoomBean.getSender_match_user() == null
                || mRoomBean.getRecipient_match_user() == null) {
            finish();
            return;
        }
        boolean isSender = TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id());
        mIvImgBg.setImageURI(isSender ? mRoomBean.getRecipient_match_user().getUser_avatar() : mRoomBean.getSender_match_user().getUser_avatar());
        mCallBiz.callCheckOver(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        if (mRoomBean.isFastMatchRab()) {
            if (isSender) {
                mCallBiz.callVoiceStart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
            } else {
                onCallReceiveUserAnswer(mRoomBean.getSender_match_user().getUser_id(), true);
            }
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, isSender ? mFragmentDial : mFragmentReceive).commitAllowingStateLoss();
            startMusic();
        }
        setUserCoinNum();
    }

    /**
     * 音频引擎：房间号 voice_通话id
     */
    private void createEngine() {
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
            mOtherUserId = mRoomBean.getRecipient_match_user().getUser_id();
        } else {
            mOtherUserId = mRoomBean.getSender_match_user().getUser_id();
        }
        mUserBiz.getNicknameRemark(mOtherUserId);
        mRoomId = "voice_" + mRoomBean.getMatch_call_id();
        TxCallFloatWindow.getInstance(this).setmZegoRoomId(mRoomId);
        TxCallZegoController.getInstance().initZegoApi();
        TxCallZegoController.getInstance().setCallSDKListener(null);
        if (mHavePermission) {
            setInitZegoMicAndLogin();
        }
    }

    /**
     * 有录音权限后打开麦克风并推音频
     */
    public void setInitZegoMicAndLogin() {
        if (isFinishing()) return;
        if (mFragmentReceive != null) {
            mFragmentReceive.setHavePermission(true);
        }
        TxCallZegoController.getInstance().setMicMute(false);
        TxCallZegoController.getInstance().setMuteAllAudio(false);
        TxCallZegoController.getInstance().startPushAudio();
    }

    private synchronized void startMusic() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.music_call_video_or_voice);
                mMediaPlayer.setOnCompletionListener(mp -> startMusic());
            }
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void stopMusic() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUserCoinNum() {
        mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
    }

    private void showRechargeDialog() {
        TxRechargeDialog.newInstance()
                .setOnRechargeListener(fromMatch -> setUserCoinNum())
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCallOpenCamera(boolean flag) {
    }

    @Override
    public void onCallOpenMic(boolean open) {
        if (mFragmentChat != null) {
            mFragmentChat.setMicOpenState(open);
        }
        TxCallZegoController.getInstance().setMicMute(!open);
    }

    @Override
    public void onCallOpenSpeak(boolean open) {
        if (mFragmentChat != null) {
            mFragmentChat.setSpeakerOpenState(open);
        }
        TxCallZegoController.getInstance().setHandsFree(open);
    }

    @Override
    public void onSwitchOpenCamera(boolean isFront) {
    }

    @Override
    public void onCallHideOtherFrame(boolean flag) {
    }

    @Override
    public void onCallDialUserCancel() {
        hangupAndFinish(false);
    }

    @Override
    public void onCallReceiveUserAnswer(String uid, boolean showRecharge) {
        stopMusic();
        mConnectUserSuccessType = showRecharge ? "answer" : "success";
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mFragmentChat).commitAllowingStateLoss();
        TxCallZegoController.getInstance().startPushAudio();
        TxCallZegoController.getInstance().setLoginRoom(mRoomId, mOtherUserId, false);
        TxCallZegoController.getInstance().setMicMute(false);
        TxCallZegoController.getInstance().setMuteAllAudio(false);
        TxCallZegoController.getInstance().setHandsFree(true);
        TxCallFloatWindow.getInstance(getApplicationContext()).setCallType(TxCallWindowType.VOICECALL);
    }

    @Override
    public void onCallReceiveUserRefuse() {
        hangupAndFinish(false);
    }

    @Override
    public void onCallMinActivity() {
        if (!OverlayPermissionCheck.getInstance().checkPermission(this)) {
            OverlayPermissionCheck.getInstance().toOpenOverly(this);
            return;
        }
        TxCallFloatWindow floatWindow = TxCallFloatWindow.getInstance(getApplicationContext());
        if (!floatWindow.isShowing()) {
            floatWindow.setCallType("not".equals(mConnectUserSuccessType) ? TxCallWindowType.VOICEWAIT : TxCallWindowType.VOICECALL);
            floatWindow.show();
            floatWindow.updateCallWindow("");
        }
        TxCallZegoController.getInstance().restoreCallReturnActivity(this);
        overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
    }

    @Override
    public void onCallChatHangup() {
        hangupAndFinish(true);
    }

    @Override
    public void onCallToRecharge() {
        TxRechargeHintDialog.newInstance(this)
                .setOnRechargeListener(this::showRechargeDialog)
                .showDialog();
    }

    @Override
    public void onCallChangeCoin() {
        setUserCoinNum();
    }

    /**
     * 对方取消或拒绝
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceCallMsg(TxCallImMatchBean bean) {
        if (bean == null || bean.getData() == null || mRoomBean == null
                || !mRoomBean.getMatch_call_id().equals(bean.getData().getMatch_call_id())) {
            return;
        }
        if ("matching_answer".equals(bean.getType())) {
            TxToastUtils.showCenterToast(mRoomBean.isMatchUser() ? R.string.other_have_cancel_match : R.string.other_have_cancel_voice_call);
            onCallReceiveUserRefuse();
        } else if ("matching_decline".equals(bean.getType())) {
            TxToastUtils.showCenterToast(mRoomBean.isMatchUser() ? R.string.other_have_refuse_match : R.string.other_have_refuse_voice_call);
            onCallReceiveUserRefuse();
        }
    }

    @Override
    public void onReceiveMsg(int code, String msg) {
        if (TextUtils.isEmpty(msg) || isFinishing() || mRoomBean == null) {
            return;
        }
        try {
            String type = new JSONObject(msg).getString("type");
            if (mGson == null) {
                mGson = new Gson();
            }
            TxCallImMatchBean bean = mGson.fromJson(msg, TxCallImMatchBean.class);
            TxCallUserEnterBean data = bean.getData();
            if (data == null || !mRoomBean.getMatch_call_id().equals(data.getMatch_call_id())) {
                return;
            }
            switch (type) {
                case "call_answer":     //对方接听，开始计时
                    if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                        TxCallFloatWindow.getInstance(getApplicationContext()).answerPerformClick();
                    }
                    mCallBiz.callVoiceStart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                    break;
                case "call_push_message":
                    TxToastUtils.showCenterToast(bean.getMsg());
                    onCallChatHangup();
                    break;
                case "balance_Lack":
                    TxToastUtils.showCenterToast(R.string.you_coin_not_enough_have_hangup);
                    if (mFragmentChat != null) {
                        mFragmentChat.coinNotEnoughHangup();
                    }
                    break;
                case "video_abnormal_kill":
                case "status_abnormal_kill":
                    TxToastUtils.showCenterToast(R.string.call_exception_have_hangup);
                    onCallChatHangup();
                    break;
                case "video_words_chat":    //收到通话中的文字消息
                    if (mFragmentChat != null) {
                        mFragmentChat.addPublicChatData(new TxCallPublicChatBean(2, data.getContent(), data.getUser_id(), data.getUser_nickname(), data.getUser_avatar(), "female"), null);
                    }
                    break;
                case "video_kill":      //对方挂断
                    TxToastUtils.showCenterToast(R.string.other_have_hangup);
                    onCallChatHangup();
                    break;
                case "start_timing":    //双方开始计时
                    mConnectUserSuccessType = "success";
                    if (mFragmentChat != null && !TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                        mFragmentChat.startHeartBeat(0);
                    }
                    break;
                case "deduction_success":
                    if (!TextUtils.isEmpty(data.getUser_coin())) {
                        TxUserControl.getInstance().setUserCoin(data.getUser_coin());
                        setUserCoinNum();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMsgCallback(boolean success, String msg, int code, String info) {
    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {
    }

    @Override
    public void onReceivePrivateMsg(int code, String userId, String msg) {
    }

    @Override
    public void onGroupDelete(String groupId) {
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String api, String code, Object object) {
        if (isFinishing() || mCallBiz == null) return;
        if (mCallBiz.CallVoiceStart.equals(api)) {
            TxCallStartVideoModel bean = (TxCallStartVideoModel) object;
            if (bean.getD() != null && bean.getD().getInfo() != null) {
                if ("Y".equals(bean.getD().getInfo().getDeduction()) && !"Y".equals(bean.getD().getInfo().getAdequate())) {
                    onCallToRecharge();
                } else {
                    onCallReceiveUserAnswer(bean.getD().getInfo().getPay_user_id(), false);
                }
            } else {
                onCallReceiveUserAnswer(mRoomBean.getSender_match_user().getUser_id(), true);
            }
        } else if (mCallBiz.CallVideoHangup.equals(api)) {
            onCallChatHangup();
        } else if (mCallBiz.CallCheckOver.equals(api)) {
            if ("N".equals(code)) {
                // 通话已结束
                mIsCompleteExitRoom = true;
                destroyHangup();
                finish();
            }
        } else if (mUserBiz != null && mUserBiz.UserNicknameRemark.equals(api) && object != null) {
            TxSettingsRemarkModel bean = (TxSettingsRemarkModel) object;
            if (bean.getD() != null && !TextUtils.isEmpty(bean.getD().getNickname_remark())) {
                mFragmentDial.setName(bean.getD().getNickname_remark());
                mFragmentReceive.setName(bean.getD().getNickname_remark());
                mFragmentChat.setName(bean.getD().getNickname_remark());
            }
        }
    }

    @Override
    public void requestFail(String api, int code, String msg) {
        if (isFinishing() || mCallBiz == null) return;
        if (10009 == code) {
            onCallToRecharge();
        } else if (mCallBiz.CallVoiceStart.equals(api)) {
            TxToastUtils.showCenterToast(R.string.call_start_fail_have_hangup);
            mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        } else if (!mCallBiz.CallCheckOver.equals(api)) {
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * 挂断：退出房间、关悬浮窗；匹配来的通话回到匹配页
     */
    private void hangupAndFinish(boolean isMatch) {
        mIsCompleteExitRoom = true;
        destroyHangup();
        if (mRoomBean != null && mRoomBean.isMatchUser() && !mRoomBean.isFastMatchRab()) {
            if (!(isMatch || "success".equals(mConnectUserSuccessType))
                    || !TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                TxCallMatchOldActivity.luncher(this, true, null, false);
            }
        }
        finish();
    }

    private void destroyHangup() {
        stopMusic();
        mConnectUserSuccessType = "not";
        TxCallFloatWindow.getInstance(getApplicationContext()).dismiss();
        TxCallZegoController.getInstance().clearFloatWindow();
        TxCallZegoController.getInstance().setCallType(null);
        if (mTxChatListener != null) {
            mTxChatListener.removeMsgListener();
        }
        mFragmentDial.removeCallUserController();
        mFragmentChat.removeCallUserController();
        mFragmentReceive.removeCallUserController();
        TxCallZegoController.getInstance().destroyZGEngine(mRoomId);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (!mIsCompleteExitRoom && mRoomBean != null && mCallBiz != null) {
            // 页面被系统关闭时也要通知服务端挂断
            mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
            destroyHangup();
        }
        TxCallZegoController.getInstance().unbindCallActivity(this);
        super.onDestroy();
    }
}
