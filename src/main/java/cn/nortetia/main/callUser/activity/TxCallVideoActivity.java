package cn.nortetia.main.callUser.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.control.TxCallUserController;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.dialog.TxCallCoinEnoughHintMeDialog;
import cn.nortetia.main.callUser.dialog.TxCallHintOtherDialog;
import cn.nortetia.main.callUser.dialog.TxCallViolationHintDialog;
import cn.nortetia.main.callUser.dialog.TxOtherCallViolationHintDialog;
import cn.nortetia.main.callUser.fragment.video.TxCallVideoChatFragment;
import cn.nortetia.main.callUser.fragment.video.TxCallVideoDialFragment;
import cn.nortetia.main.callUser.fragment.video.TxCallVideoReceiveFragment;
import cn.nortetia.main.callUser.util.TxCallWindowType;
import cn.nortetia.main.dialog.message.TxMessageIllumeGiftDialog;
import cn.nortetia.main.floatingview.FloatingView;
import cn.nortetia.main.receiver.NotificationMessageClickReceiver;
import cn.nortetia.main.whisper.PushWhisperFile;
import cn.nortetia.main.whisper.TrtcWhisperTranscriber;

import com.faceunity.nama.utils.FuDataManager;
import com.google.gson.Gson;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUploadListImageControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.imtencent.TxImChatMonitor;
import com.hn.library.imtencent.TxImInit;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.network.TxNetworkUtils;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.permission.OverlayPermissionCheck;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.notify.TxNotifyUtil;
import com.hn.library.view.group.TxKeyboardLayout;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.calnotix.chatui.bean.enity.MessageInputEnity;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallImMatchBean;
import com.seldarel.bean.TxCallPublicChatBean;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.event.TxCallViolationEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxEventBusStartActivityBean;
import com.seldarel.event.TxGiftIllumeEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.call.TxCallStartVideoModel;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TxCallVideoActivity extends BaseActivity implements TxCallUserController, TxImChatMonitor.TCChatRoomListener, BaseRequestStateListener {
    //拨打或接听流程的时间节点
    private static final String CALL_TRACE_TAG = "CallMinTrace";
    private static final String NETWORK_MSG_TAG = "TxCallVideoNetworkMsg";
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {
        private final String TAG = TRTCCloudListener.class.getSimpleName();

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            TxWriteLogSDCard.writeLog(TAG + "_onError", "errCode" + ":" + errCode + "," + "errMsg" + ":" + errMsg);
            if (isFinishing()) return;
            if (-1301 == errCode || -1314 == errCode || -1302 == errCode || -1317 == errCode) {
                RxPermissions rxPermissions = new RxPermissions(TxCallVideoActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (isFinishing()) return;
                                if (aBoolean) {
                                    setInitZegoMicAndLogin();
                                } else {
                                    //权限被拒绝了
                                    showSdkErrorDialog();
                                }
                            }
                        });
            } else {
                showSdkErrorDialog();
            }
        }

        @Override
        public void onEnterRoom(long result) {
            if (result < 0) {
                if (-100013 == result) {
                    if (mCallHintOtherDialog != null && mCallHintOtherDialog.isShowing()) {
                        mCallHintOtherDialog.dismissAllowingStateLoss();
                        mCallHintOtherDialog = null;
                    }
                    mCallHintOtherDialog = new TxCallHintOtherDialog(TxUiUtils.getString(R.string.trtc_sdk_need_pay));
                    runWhenCallPageVisible(new Runnable() {
                        @Override
                        public void run() {
                            mCallHintOtherDialog.show(getSupportFragmentManager(), "");
                        }
                    });
                } else {
                    //进房失败
                    TxCallZegoController.getInstance().setLoginRoom(mZGRoomId, mOtherUserId, true);
                }
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            TxLogUtils.e("TRTCCloudListener---onRemoteUserEnterRoom", "userId:" + userId);
            trace("video:onRemoteUserEnterRoom", "userId=" + userId + ",otherUserId=" + mOtherUserId + ",otherView=" + describeVideoView(mTextureViewOther));
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            TxLogUtils.e("TRTCCloudListener---onRemoteUserLeaveRoom", "userId:" + userId + ", " + "reason:" + reason);
            trace("video:onRemoteUserLeaveRoom", "userId=" + userId + ",reason=" + reason + ",otherView=" + describeVideoView(mTextureViewOther));
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            TxLogUtils.e("TRTCCloudListener---onFirstVideoFrame", "userId:" + userId);
            trace("video:onFirstVideoFrame", "userId=" + userId + ",streamType=" + streamType + ",width=" + width + ",height=" + height + ",otherView=" + describeVideoView(mTextureViewOther));
            if (TextUtils.isEmpty(userId)) {
                if (mFragmentDial != null) {
                    mFragmentDial.setImgBgGone();
                }
                if (mFragmentReceive != null) {
                    mFragmentReceive.setImgBgGone();
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            super.onUserVideoAvailable(userId, isVideoAvailable);
            TxLogUtils.e("TRTCCloudListener---onUserVideoAvailable", "userId:" + userId + "   isVideoAvailable" + isVideoAvailable);
            trace("video:onUserVideoAvailable"
                    , "userId=" + userId + ",available=" + isVideoAvailable + ",closeFrame=" + (mCloseFrameFlag) + ",otherView=" + describeVideoView(mTextureViewOther));
            if (TxUserControl.getInstance().isMe(userId)) {
                //自己的
                return;
            }
            if (isVideoAvailable) {
                mOpenOtherCamera = true;
                if (!mCloseFrameFlag) {
                    isMineVideoMax = false;
                    TxCallZegoController.getInstance().startPlayUserStream(userId, mTextureViewOther);
                }
            } else {
                mOpenOtherCamera = false;
                isMineVideoMax = true;
                TxCallZegoController.getInstance().stopPlayUserStream(userId);
            }
            switchVideoMaxAndMin();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            super.onUserAudioAvailable(userId, isVideoAvailable);
            TxLogUtils.e("TRTCCloudListener---onUserAudioAvailable", "userId:" + userId + "   isVideoAvailable" + isVideoAvailable);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
            if (isFinishing()) return;
            TxLogUtils.e("TRTCCloudListener---onNetworkQuality", "" + trtcQuality.quality);
            if (4 == trtcQuality.quality || 5 == trtcQuality.quality || 6 == trtcQuality.quality) {
                if (6 == trtcQuality.quality) {
                    TxToastUtils.showCenterToast(R.string.now_you_network_not_use);
                } else {
                    TxToastUtils.showCenterToast(R.string.now_you_network_bad);
                    TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "onNetworkQuality trigger sendNowNetworkMsg, quality=" + trtcQuality.quality);
                    sendNowNetworkMsg();
                }
            }
        }
    };
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int i, int i1) {
            if (i > i1) {
                //横屏显示
                if (mVideoView != null && 1 != mVideoView.getDisplayAspectRatio()) {
                    mVideoView.setDisplayAspectRatio(1);
                }
            } else {
                if (mVideoView != null && 2 != mVideoView.getDisplayAspectRatio()) {
                    mVideoView.setDisplayAspectRatio(2);
                }
            }
        }
    };
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int i, int i1) {
            if (i == 3 || i == 8088 || i == 10002) {
                statusChange(false);
            }
        }
    };
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int i) {
            if (i == -9527) {
                stopPlayVideo();
            } else if (i == -2008) {
                startPlayVideo();
            } else if (i == -2003
                    || i == -3
                    || i == -2
                    || i == -1) {
                stopPlayVideo();
            }
            statusChange(true);
            return true;
        }
    };
    int mScreenWidth;
    int mScreenHeight;
    private TxCallUserEnterBean mRoomBean;
    private boolean mOpenCamera = true;     //自己的摄像头是否开启
    private boolean mUserFrontCamera = true; //自己使用前面还是后面摄像头
    private boolean mOpenOtherCamera = true; //对方的摄像头是否开启
    private boolean mNeedPay = false;    //自己是否是付费方
    private boolean mHavePermission = false;   //是否已经申请过权限了
    private boolean mCloseFrameFlag = false;  //是否选择了隐藏对方视频画面，此时不再播放对方视频流
    private TxCallBiz mCallBiz;
    private boolean mFaceCheckPunish = false;    //是否收到视频检测的处罚消息
    private boolean isMineVideoMax = true;  //自己的画面最大化
    private Gson mGson;//json转实体类
    private String mConnectUserSuccessType = "not";    // answer=接通等待计时  success=开始计时  ,not=未接通
    private String mOtherUserId;   //对方的id
    private Vibrator mVibrator;         //震动
    private TXCloudVideoView mTextureViewMine;     //自己的画面
    private TXCloudVideoView mTextureViewOther;    //对方的画面
    private String mZGRoomId;             //房间id
    public MediaPlayer mMediaPlayer;       //音效播放
    private String mZGStreamId;          //推流id
    private String mZGStreamOtherId;     //对方的流id
    private TxCallVideoDialFragment mFragmentDial;       //视频拨号页面
    private TxCallVideoReceiveFragment mFragmentReceive;   //视频接听页面
    private TxCallVideoChatFragment mFragmentChat;         //视频聊天页面
    private boolean mIsCompleteExitRoom = false; //当前页面的房间是否已经完全退出
    private TxMessageIllumeGiftDialog mIllumeGiftDialog;   //礼物上墙
    private TextView mTvMineCameraHint;    //摄像头已关闭文案提示
    private TextView mTvOtherCameraHint;    //对方摄像头已关闭文案提示
    private List<TxGiftIllumeEvent.DataBean> mGiftWallData = new ArrayList<>();
    private TxUserBiz mUserBiz;
    private CountDownTimer snapshotVideoDownTimer;   //定时截取对方帧
    private TrtcWhisperTranscriber mTrtcWhisperTranscriber;
    private TxImChatMonitor mTxChatListener;
    private Runnable mPendingDialogAfterVisible;    //悬浮窗返回页面后再展示的弹窗

    private volatile boolean isBlackScreen = false;//是否需要黑屏
    private long blackScreenBeginTime = 0;//黑屏开始时间
    private long connectTime = 0;//接通时间
    private byte[] blackI420Buffer; // 黑屏帧缓存（I420）

    @BindView(R.id.mFrame)
    FrameLayout mFrame;

    @BindView(R.id.mVideoView)
    PLVideoTextureView mVideoView;  //播放封面视频的

    @BindView(R.id.mKeyboardLayout)
    TxKeyboardLayout mKeyboardLayout;

    @BindView(R.id.mRlManager)
    RelativeLayout mRlManager;
    @BindView(R.id.mRlMine)
    RelativeLayout mRlMine;    //自己视频容器
    @BindView(R.id.mRlOther)
    RelativeLayout mRlOther;   //对方视频容器

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10011:   //十五秒后检查接通状态
                    if (mRoomBean == null || isFinishing() || mCallBiz == null) {
                        return;
                    }
                    //是否已经连接上了
                    if ("success".equals(mConnectUserSuccessType)) {
                        return;
                    } else {
                        mCallBiz.callCheckStart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), false);
                    }
                    break;
            }
        }
    };
    private boolean mPendingMinimizeAfterOverlayPermission;

    public static void luncher(Context mContext, TxCallUserEnterBean bean, boolean havePermission) {
        TxCallZegoController.getInstance().captureCallReturnActivity(mContext);
        TxCallZegoController.getInstance().finishMatchAndBeautyActivity();
        Intent intent = new Intent(mContext, TxCallVideoActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("havePermission", havePermission);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //点亮屏幕
        PowerManager pm = (PowerManager) TxCallVideoActivity.this.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }
    }

    @Override
    public int getContentViewId() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.tx_activity_call_video;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("bean", mRoomBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            TxCallUserEnterBean bean = savedInstanceState.getParcelable("bean");
            if (bean != null && !TextUtils.isEmpty(bean.getMatch_call_id())) {
                this.mRoomBean = bean;
            }
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        TxCallFloatWindow.getInstance(getApplicationContext()).setCallType(TxCallWindowType.VIDEOWAIT);
        TxCallZegoController.getInstance().ensureCallReturnActivity();
        TxCallZegoController.getInstance().bindCallActivity(this);
        mIsCompleteExitRoom = false;
        Window window = getWindow();
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |  //解除系统锁屏
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |  //点亮屏幕
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |  //锁屏时显示
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TxAppManager.getInstance().finishActivity(TxCallVoiceActivity.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setShowTitleBar(false);
        setImmersionStatue();
        setSwipeBackEnable(false);
        mCallBiz = new TxCallBiz(this);
        mCallBiz.setListener(this);
        mCallBiz.getCallConfig();
        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);
        mRoomBean = getIntent().getParcelableExtra("bean");
        mHavePermission = getIntent().getBooleanExtra("havePermission", false);
        if (mRoomBean == null) {
            if (savedInstanceState != null) {
                TxCallUserEnterBean bean = savedInstanceState.getParcelable("bean");
                if (bean != null && !TextUtils.isEmpty(bean.getMatch_call_id())) {
                    this.mRoomBean = bean;
                }
            }
        }

        initCusView();
        /*************** 连接信令和房间 ******************/
        if (mRoomBean != null && mRoomBean.getSender_match_user() != null && mRoomBean.getRecipient_match_user() != null) {
            createEngine();
        }

        mTxChatListener = TxImChatMonitor.getInstance();
        mTxChatListener.setMessageListener(this);

        mFragmentDial = TxCallVideoDialFragment.getInstance(mRoomBean);
        mFragmentReceive = TxCallVideoReceiveFragment.getInstance(mRoomBean);
        mFragmentChat = TxCallVideoChatFragment.getInstance(mRoomBean);

        mFragmentDial.setCallUserController(this);
        mFragmentReceive.setCallUserController(this);
        mFragmentChat.setCallUserController(this);
        initNotifyId();
        initPalyer();
    }

    private synchronized void blackScreen(boolean isBlackScreen) {
        this.isBlackScreen = isBlackScreen;
        this.blackScreenBeginTime = isBlackScreen ? System.currentTimeMillis() : 0;
    }

    /**
     * 初始化视频容器UI
     */
    private void initCusView() {
        //保持屏幕常亮
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getScreenHeight(TxCallVideoActivity.this) - getStatusHeight(this);//要减去状态栏的高度
        mMinVideoWidth = TxDimenUtil.dp2px(this, 96);
        mMinVideoHeight = TxDimenUtil.dp2px(this, 132);
        mMinVideoMargin = TxDimenUtil.dp2px(this, 16);
        //设置对方视频容器要显示的位置
        RelativeLayout.LayoutParams otherParams = (RelativeLayout.LayoutParams) mRlOther.getLayoutParams();
        otherParams.leftMargin = mScreenWidth - mMinVideoWidth - mMinVideoMargin;
        otherParams.topMargin = TxDimenUtil.dp2px(this, 100);
        //双方要展示的视频画面
        mTextureViewMine = new TXCloudVideoView(this);
        mTextureViewOther = new TXCloudVideoView(this);
        //自己摄像头关闭字样
        mTvMineCameraHint = new TextView(this);
        mTvMineCameraHint.setText(R.string.ni_have_cloase_camera);
        mTvMineCameraHint.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white));
        mTvMineCameraHint.setTextSize(12);
        RelativeLayout.LayoutParams mineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mineParams.addRule(RelativeLayout.CENTER_IN_PARENT);//用RelativeLayout父控件的居中属性放置文字
        mTvMineCameraHint.setLayoutParams(mineParams);
        mTvMineCameraHint.setVisibility(View.GONE);
        //对方摄像头关闭字样
        mTvOtherCameraHint = new TextView(this);
        mTvOtherCameraHint.setText(R.string.ta_have_close_camera);
        mTvOtherCameraHint.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white));
        mTvOtherCameraHint.setTextSize(10);
        RelativeLayout.LayoutParams otherHintParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherHintParams.addRule(RelativeLayout.CENTER_IN_PARENT);//用RelativeLayout父控件的居中属性放置文字
        mTvOtherCameraHint.setLayoutParams(otherHintParams);
        mTvOtherCameraHint.setVisibility(View.GONE);

        //自己的容器添加文字加视频画面
        mRlMine.addView(mTvMineCameraHint);
        mRlMine.addView(mTextureViewMine);
        //对方的容器添加文字加视频画面
        mRlOther.addView(mTvOtherCameraHint);
        mRlOther.addView(mTextureViewOther);
        trace("video:initCusView", "mine=" + describeVideoView(mTextureViewMine)
                + ",other=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
    }

    private void initPalyer() {
        mVideoView.setDisplayAspectRatio(2);
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("live-streaming", 0);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 0);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("fast-open", 1);
        mVideoView.setAVOptions(options);
        mVideoView.setLooping(true);
    }

    /**
     * 开始播放视频
     */
    private void startPlayVideo() {
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getCoverVideoUrl())) {
            return;
        }
        if (mVideoView != null) {
            mVideoView.setVideoPath(mRoomBean.getCoverVideoUrl());
            mVideoView.setOnInfoListener(mOnInfoListener);
            mVideoView.setOnErrorListener(mOnErrorListener);
            mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            mVideoView.start();
            mVideoView.setVolume(0f, 0f);   //设置静音
            mVideoView.setVisibility(View.VISIBLE);
            isMineVideoMax = false;
            switchVideoMaxAndMin();
        }
    }

    /**
     * 结束视频播放
     */
    protected void stopPlayVideo() {
        try {
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.setOnErrorListener(null);
                mVideoView.setOnInfoListener(null);
                mVideoView.setOnVideoSizeChangedListener(null);
                mVideoView.stopPlayback();// 解除视频流占用
            }
        } catch (Exception | Error e) {
        }
    }

    //开始震动
    private void startVibrator() {
        //获取系统震动服务
        try {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            mVibrator.vibrate(300);
        } catch (Exception e) {
        }
    }

    //销毁震动
    private void cancelVibrator() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    private void showRechargeDialog() {
        runWhenCallPageVisible(new Runnable() {
            @Override
            public void run() {
                TxRechargeDialog.newInstance()
                        .setOnRechargeListener(new TxRechargeDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean from_match) {
                                //设置金币数量显示
                                setUserCoinNum();
                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }
        });
    }


    @Override
    public void getInitData() {
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getMatch_call_id()) || mRoomBean.getSender_match_user() == null) {
            finish();
            return;
        }
        if (TxAppConfigUtil.getInstance().enableAppearance() && "female".equals(TxUserControl.getInstance().getUserGender())) {
            if (TxUserControl.getInstance().getUserId().equals(mRoomBean.getSender_match_user().getUser_id())) {
                mCallBiz.getCallHasFaceCheck(mRoomBean.getRecipient_match_user().getUser_id());
            } else {
                if (TxUserControl.getInstance().getUserId().equals(mRoomBean.getRecipient_match_user().getUser_id())) {
                    mCallBiz.getCallHasFaceCheck(mRoomBean.getSender_match_user().getUser_id());
                }
            }
        }
        //获取对方状态
        mCallBiz.callCheckOver(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        if (mRoomBean.isFastMatchRab()) {
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                mCallBiz.callVideoStart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser()); //开始计时
            } else {
                onCallReceiveUserAnswer(mRoomBean.getSender_match_user().getUser_id(), true);  //接通
            }
        } else {
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mFragmentDial).commitAllowingStateLoss();
                startMusic();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mFragmentReceive).commitAllowingStateLoss();
                //在非匹配中可以震动展示
                if (!mRoomBean.isMatchUser()) {
                    startVibrator();
                }
                startMusic();
            }
        }
        setUserCoinNum();
        setTouchListener();
    }

    //视频的移动点击事件
    private float xDownInScreen, yDownInScreen, xInScreen, yInScreen, xInView, yInView;
    private int mMinVideoWidth, mMinVideoHeight, mMinVideoMargin;
    private long lastTime;

    private void setTouchListener() {
        mRlOther.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //对方处于小视频状态才能拖动视频框
                if (!isMineVideoMax) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop() && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop()) {
                            return true;
                        }
                        RelativeLayout.LayoutParams otherParams = (RelativeLayout.LayoutParams) mRlOther.getLayoutParams();
                        if ((int) (xInScreen - xInView) < mMinVideoMargin) {
                            otherParams.leftMargin = mMinVideoMargin;
                        } else if ((int) (xInScreen - xInView) < (mScreenWidth - mMinVideoWidth)) { //有阈值限制，因为视频窗口比屏幕小
                            otherParams.leftMargin = (int) (xInScreen - xInView);
                        } else {
                            otherParams.leftMargin = mScreenWidth - mMinVideoWidth - mMinVideoMargin;
                        }
                        if ((int) (yInScreen - yInView) < mMinVideoMargin) {
                            otherParams.topMargin = mMinVideoMargin;
                        } else if ((int) (yInScreen - yInView) < (mScreenHeight - mMinVideoHeight)) {
                            otherParams.topMargin = (int) (yInScreen - yInView);
                        } else {
                            otherParams.topMargin = mScreenHeight - mMinVideoHeight - mMinVideoMargin;
                        }
                        mRlOther.setLayoutParams(otherParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop() && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop()) {
                            //防止重复点击
                            if (System.currentTimeMillis() - lastTime < 1200) {
                                return true;
                            }
                            lastTime = System.currentTimeMillis();
                            if (mCloseFrameFlag) {
                                return true;
                            }
                            if (mOpenCamera == false) {
                                return true;
                            } else if (mOpenOtherCamera == false) {
                                return true;
                            }
                            if ("not".equals(mConnectUserSuccessType)) {
                                return true;
                            }
                            if (isMineVideoMax) {
                                isMineVideoMax = false;
                            } else {
                                isMineVideoMax = true;
                            }
                            switchVideoMaxAndMin();
                        }
                        break;
                }
                return true;
            }
        });

        //自己处于小视频状态时可拖动和点击切换
        mRlMine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isMineVideoMax) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY();
                        if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop() && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop()) {
                            return true;
                        }
                        RelativeLayout.LayoutParams mineParams = (RelativeLayout.LayoutParams) mRlMine.getLayoutParams();
                        if ((int) (xInScreen - xInView) < mMinVideoMargin) {
                            mineParams.leftMargin = mMinVideoMargin;
                        } else if ((int) (xInScreen - xInView) < (mScreenWidth - mMinVideoWidth)) { //有阈值限制，因为视频窗口比屏幕小
                            mineParams.leftMargin = (int) (xInScreen - xInView);
                        } else {
                            mineParams.leftMargin = mScreenWidth - mMinVideoWidth - mMinVideoMargin;
                        }
                        if ((int) (yInScreen - yInView) < mMinVideoMargin) {
                            mineParams.topMargin = mMinVideoMargin;
                        } else if ((int) (yInScreen - yInView) < (mScreenHeight - mMinVideoHeight)) {
                            mineParams.topMargin = (int) (yInScreen - yInView);
                        } else {
                            mineParams.topMargin = mScreenHeight - mMinVideoHeight - mMinVideoMargin;
                        }
                        mRlMine.setLayoutParams(mineParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop() && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(TxCallVideoActivity.this).getScaledTouchSlop()) {
                            //防止重复点击
                            if (System.currentTimeMillis() - lastTime < 1200) {
                                return true;
                            }
                            lastTime = System.currentTimeMillis();
                            if (mCloseFrameFlag) {
                                return true;
                            }
                            if (mOpenCamera == false) {
                                return true;
                            } else if (mOpenOtherCamera == false) {
                                return true;
                            }
                            if ("not".equals(mConnectUserSuccessType)) {
                                return true;
                            }
                            if (isMineVideoMax) {
                                isMineVideoMax = false;
                            } else {
                                isMineVideoMax = true;
                            }
                            switchVideoMaxAndMin();
                        }
                        break;
                }
                return true;
            }
        });

        mKeyboardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mFragmentChat != null) {
                    mFragmentChat.setHintView();
                }
                return false;
            }
        });
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();   //获取类
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());     //获取给的字段
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 等待接通时挂断
     */
    @Override
    public void onCallDialUserCancel() {
        hangupAndStartMatchActivity(false);
    }

    @Override
    public void onCallOpenCamera(boolean open) {
        mOpenCamera = open;
        if (mFragmentChat != null) {
            mFragmentChat.setOpenCameraState(open);
        }
        if (mOpenCamera) {
            TxCallZegoController.getInstance().openCamera(mUserFrontCamera, mTextureViewMine);
            FuDataManager.getInstance().bindCurrentRenderer(this);
            if (mCloseFrameFlag) {
                isMineVideoMax = true;
            }
        } else {
            isMineVideoMax = false;
            TxCallZegoController.getInstance().closeCamera();
        }
        switchVideoMaxAndMin();
    }

    @Override
    public void onSwitchOpenCamera(boolean front) {
        mUserFrontCamera = front;
        TxCallZegoController.getInstance().switchCamera(front);
    }

    @Override
    public void onCallChatHangup() {
        hangupAndStartMatchActivity(true);
    }

    @Override
    public void onCallReceiveUserAnswer(String uid, boolean showRecharge) {
        if (TxUserControl.getInstance().isMe(uid)) {
            mNeedPay = true;
        }
        if (mVideoView != null) {
            mVideoView.setVisibility(View.GONE);
        }
        stopPlayVideo();
        stopMusic();
        if (showRecharge) {
            mConnectUserSuccessType = "answer";
            mHandler.sendEmptyMessageDelayed(10011, 15000);
        } else {
            mConnectUserSuccessType = "success";
        }
        this.connectTime = System.currentTimeMillis();
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mFragmentChat).commitAllowingStateLoss();
        //开始推流音频,相当是中途打开对方可以听到声音
        TxCallZegoController.getInstance().startPushAudio();
        TxCallZegoController.getInstance().setLoginRoom(mZGRoomId, mOtherUserId, true);//开始对话
        TxCallZegoController.getInstance().setMicMute(false);  //开启麦克风
        TxCallZegoController.getInstance().setMuteAllAudio(false);      //播放音频
        TxCallZegoController.getInstance().setHandsFree(true);  //都以免提开始

        //男用户或开启了截图配置时，定时截取对方画面
        if ("male".equals(TxUserControl.getInstance().getUserGender()) || mCallBiz.enableVideoManSnapshot()) {
            startSnapshotVideoDownTimer(5 * 1000);
        }

        if (mTrtcWhisperTranscriber != null) {
            mTrtcWhisperTranscriber.start(uid);
        }
    }

    private void startSnapshotVideoDownTimer(long millisInFuture) {
        if (snapshotVideoDownTimer == null) {
            snapshotVideoDownTimer = new CountDownTimer(millisInFuture, millisInFuture) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // 视频截图
                    snapshotVideo();
                    if (null != snapshotVideoDownTimer) {
                        snapshotVideoDownTimer.cancel();
                        snapshotVideoDownTimer = null;
                    }

                    // 计算下次截图时间
                    long connectedPeriod = System.currentTimeMillis() - connectTime;
                    long nextDuration = mCallBiz != null ? mCallBiz.getSnapshotDuration(connectedPeriod) : 5000;
                    startSnapshotVideoDownTimer(nextDuration);
                }
            }.start();
        }
    }

    private void snapshotVideo() {
        TxCallZegoController.getInstance().getZegoSDKEngine().snapshotVideo(mOtherUserId, 0, 2, new TRTCCloudListener.TRTCSnapshotListener() {
            @Override
            public void onSnapshotComplete(Bitmap bitmap) {
                //使用IO流将bitmap对象存到本地指定文件夹内
                if (bitmap != null) {
                    String fileName = new Date().getTime() + ".png";
                    try {
                        File file = new File(getExternalFilesDir(""), fileName);
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadImage(fileName);
                }
            }
        });
    }

    private void uploadImage(String fileName) {
        List<String> imageList = new ArrayList<>();
        final String imagePath = getExternalFilesDir("") + "/" + fileName;
        imageList.add(imagePath);
        TxUploadListImageControl.putImgs(imageList, "callimage", new TxUploadListImageControl.UploadCallback() {
            @Override
            public void onSuccess(final List<String> picUrls) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (picUrls == null || picUrls.size() < 1) {
                            return;
                        }
                        // 上传截图到后台
                        callImageUpload(picUrls.get(0));

                        // 删除本地图片
                        try {
                            File file = new File(imagePath);
                            if (file.exists() && !file.isDirectory()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
            }
        });
    }

    private void callImageUpload(String url) {
        TxHashMap map = new TxHashMap();
        if (mRoomBean != null) {
            if (mRoomBean.isMatchUser()) {
                map.put("call_type", "match_call");
            } else {
                map.put("call_type", "call");
            }
            map.put("call_id", mRoomBean.getMatch_call_id());
        }
        map.put("urls", url);
        map.put("upload_user_id", mOtherUserId);

        ((PostRequest) ((PostRequest) OkGo.post(TxNetConstant.setHttpUrl("/user/call_image/upload")).params(map)).isMultipart(true)).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String hintMsg) {

            }

            @Override
            public void onRequestFailure(int errorCode, String errorInfo) {
            }
        });
    }

    /**
     * 对方取消或拒绝
     */
    @Override
    public void onCallReceiveUserRefuse() {
        hangupAndStartMatchActivity(false);
    }

    //是否打开自己的麦
    @Override
    public void onCallOpenMic(boolean open) {
        if (mFragmentChat != null) {
            mFragmentChat.setMicOpenState(open);
        }
        TxCallZegoController.getInstance().setMicMute(!open);
    }

    //开关扬声器
    @Override
    public void onCallOpenSpeak(boolean open) {
        if (mFragmentChat != null) {
            mFragmentChat.setSpeakerOpenState(open);
        }
        TxCallZegoController.getInstance().setHandsFree(open);
    }

    /**
     * 接通之前去充值
     */
    @Override
    public void onCallToRecharge() {
        showRechargeHintDialog(TxUiUtils.getString(R.string.call_coin_notenough_to_recharge));
    }

    private void showRechargeHintDialog(String message) {
        runWhenCallPageVisible(new Runnable() {
            @Override
            public void run() {
                TxRechargeHintDialog.newInstance(TxCallVideoActivity.this)
                        .setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                            @Override
                            public void onRecharge() {
                                showRechargeDialog();
                            }
                        })
                        .showDialog();
            }
        });
    }

    @Override
    public void onCallChangeCoin() {
        setUserCoinNum();
    }

    //设置金币数量显示，当前为空实现
    private void setUserCoinNum() {
    }


    /**
     * 最小化视频
     */
    @Override
    public void onCallMinActivity() {
        trace("video:onCallMinActivity:start",
                "taskId=" + getTaskId() + ",connectType=" + mConnectUserSuccessType
                        + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing());
        if (!OverlayPermissionCheck.getInstance().checkPermission(this)) {
            // 没有悬浮权限时保存意图，授权回来后再真正切后台。
            mPendingMinimizeAfterOverlayPermission = true;
            trace("video:onCallMinActivity:noPermission", "taskId=" + getTaskId());
            OverlayPermissionCheck.getInstance().toOpenOverly(this);
            return;
        }
        mPendingMinimizeAfterOverlayPermission = false;
        startCallFloatWindow();
        boolean moved = TxCallZegoController.getInstance().restoreCallReturnActivity(this);
        overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        trace("video:onCallMinActivity:end", "restore=" + moved
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing());
    }

    /**
     * 是否关闭对方视频帧
     */
    @Override
    public void onCallHideOtherFrame(boolean open) {
        if (open) {
            mCloseFrameFlag = true;
            isMineVideoMax = true;
            if (mRoomBean != null) {
                if (TxUserControl.getInstance().isMe(mRoomBean.getRecipient_match_user().getUser_id())) {
                    TxCallZegoController.getInstance().stopPlayUserStream(mRoomBean.getSender_match_user().getUser_id());
                } else {
                    TxCallZegoController.getInstance().stopPlayUserStream(mRoomBean.getRecipient_match_user().getUser_id());
                }
            }
            switchVideoMaxAndMin();
        } else {
            mCloseFrameFlag = false;
            if (mOpenOtherCamera) {
                if (mRoomBean != null) {
                    if (TxUserControl.getInstance().isMe(mRoomBean.getRecipient_match_user().getUser_id())) {
                        TxCallZegoController.getInstance().startPlayUserStream(mRoomBean.getSender_match_user().getUser_id(), mTextureViewOther);
                    } else {
                        TxCallZegoController.getInstance().startPlayUserStream(mRoomBean.getRecipient_match_user().getUser_id(), mTextureViewOther);
                    }
                }
                isMineVideoMax = false;
            } else {
                isMineVideoMax = true;
            }
            switchVideoMaxAndMin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoCallMsg(TxCallImMatchBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        if (mRoomBean != null && !mRoomBean.getMatch_call_id().equals(bean.getData().getMatch_call_id())) {
            return;
        }
        if ("matching_answer".equals(bean.getType())) {  //对方取消
            if (mRoomBean.isMatchUser()) {
                TxToastUtils.showCenterToast(R.string.other_have_cancel_match);
            } else {
                TxToastUtils.showCenterToast(R.string.other_have_cancel_video_call);
            }
            onCallReceiveUserRefuse();
        } else if ("matching_decline".equals(bean.getType())) {    //拒绝
            if (mRoomBean.isMatchUser()) {
                TxToastUtils.showCenterToast(R.string.other_have_refuse_match);
            } else {
                TxToastUtils.showCenterToast(R.string.other_have_refuse_video_call);
            }
            onCallReceiveUserRefuse();
        }
    }

    private CommDialog mPermissionDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoCallMsg(TxCallViolationEvent event) {
        if (event == null || TextUtils.isEmpty(event.getType()) || event.getData() == null || TextUtils.isEmpty(event.getData().getCall_id())) {
            return;
        }
        if (!mRoomBean.getMatch_call_id().equals(event.getData().getCall_id())) {
            return;
        }
        if ("user_violation".equals(event.getType())) {
            //视频违规，弹框提示
            if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                TxCallFloatWindow.getInstance(getApplicationContext()).answerPerformClick();
            }
            if (TxUserControl.getInstance().isMe(event.getData().getUser_id())) {
                if (mCallBiz.getBlackMaxTime() > 0) {
                    blackScreen(true);
                }
                if (mCallViolationHintDialog != null && mCallViolationHintDialog.isShowing()) {
                    mCallViolationHintDialog.dismissAllowingStateLoss();
                    mCallViolationHintDialog = null;
                }
                mCallViolationHintDialog = new TxCallViolationHintDialog(event.getData().getContent1(), true);
                mCallViolationHintDialog.show(getSupportFragmentManager(), "");
            }
        } else if ("user_violation_peer_notify".equals(event.getType())) {
            //没有黑屏时长时不提示
            if (mCallBiz.getBlackMaxTime() <= 0) {
                return;
            }
            //对方违规，弹框提示
            if (mOtherCallViolationHintDialog != null && mOtherCallViolationHintDialog.isShowing()) {
                mOtherCallViolationHintDialog.dismissAllowingStateLoss();
                mOtherCallViolationHintDialog = null;
            }
            mOtherCallViolationHintDialog = new TxOtherCallViolationHintDialog(event.getData().getContent1(), mCallBiz.getBlackMaxTime());
            runWhenCallPageVisible(new Runnable() {
                @Override
                public void run() {
                    mOtherCallViolationHintDialog.show(getSupportFragmentManager(), "");
                }
            });
        } else if ("user_violation_close".equals(event.getType())) {
            //违规关闭通话
            if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                TxCallFloatWindow.getInstance(getApplicationContext()).answerPerformClick();
            }
            if (mCallViolationHintDialog != null && mCallViolationHintDialog.isShowing()) {
                mCallViolationHintDialog.dismissAllowingStateLoss();
                mCallViolationHintDialog = null;
            }
            mCallViolationHintDialog = new TxCallViolationHintDialog(
                    TxUserControl.getInstance().isMe(event.getData().getUser_id()) ? event.getData().getContent1() : event.getData().getContent2(), false);
            mCallViolationHintDialog.setOnClickDialogListener(new TxCallViolationHintDialog.OnClickDialogListener() {
                @Override
                public void sureClick() {
                    if (isFinishing()) return;
                    onCallChatHangup();
                }
            });
            mCallViolationHintDialog.show(getSupportFragmentManager(), "");
        } else if ("user_violation_frozen".equals(event.getType())) {
            //违规冻结，违规者退出登录
            if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                TxCallFloatWindow.getInstance(getApplicationContext()).answerPerformClick();
            }
            if (mCallViolationHintDialog != null && mCallViolationHintDialog.isShowing()) {
                mCallViolationHintDialog.dismissAllowingStateLoss();
                mCallViolationHintDialog = null;
            }
            mCallViolationHintDialog = new TxCallViolationHintDialog(
                    TxUserControl.getInstance().isMe(event.getData().getUser_id()) ? event.getData().getContent1() : event.getData().getContent2(), false);
            mCallViolationHintDialog.setOnClickDialogListener(new TxCallViolationHintDialog.OnClickDialogListener() {
                @Override
                public void sureClick() {
                    if (isFinishing()) return;
                    mIsCompleteExitRoom = true;
                    stopMusic();
                    TxCallZegoController.getInstance().setCallType(null);
                    TxCallFloatWindow.getInstance(getApplicationContext()).dismiss();
                    if (TxUserControl.getInstance().isMe(event.getData().getUser_id())) {
                        TxImLoginMonitor.getInstance().imLogout();
                        TxConstants.clearCacheData();
                        TxARouterUtil.getInstance().startActivityLogout(event.getData().getContent1());
                        TxAppManager.getInstance().finishActivity(TxMainActivity.class);
                        finish();
                    }
                }
            });
            mCallViolationHintDialog.show(getSupportFragmentManager(), "");
        }
    }

    //检测到作弊行为
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceCheckPunish(TxEventBusStartActivityBean startActivityBean) {
        if ("user_video_check".equals(startActivityBean.getType())) {
            if (isFinishing()) return;
            mFaceCheckPunish = true;
            TxWriteLogSDCard.writeLog(getString(R.string.face_punishment), " uid= " + TxUserControl.getInstance().getUserId(), null);
            onCallChatHangup();
        }
    }

    private TxCallHintOtherDialog mCallHintOtherDialog;         //弹窗提示
    private TxCallViolationHintDialog mCallViolationHintDialog;
    private TxOtherCallViolationHintDialog mOtherCallViolationHintDialog;
    private TxCallCoinEnoughHintMeDialog mCoinEnoughHintMeDialog;
    private TxNotifyUtil mNotifyUtil;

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
    public void onReceiveMsg(int code, String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            JSONObject objData = new JSONObject(msg);
            String type = objData.getString("type");
            if (mGson == null) {
                mGson = new Gson();
            }
            TxCallImMatchBean bean = mGson.fromJson(msg, TxCallImMatchBean.class);
            matchImOrSocketMsg(type, bean.getMsg(), bean.getData());
        } catch (Exception e) {
            TxLogUtils.e("");
        }
    }

    private void matchImOrSocketMsg(String type, String msg, TxCallUserEnterBean bean) throws Exception {
        if (bean == null || TextUtils.isEmpty(bean.getMatch_call_id())) {
            return;
        }
        if (!mRoomBean.getMatch_call_id().equals(bean.getMatch_call_id())) {
            return;
        }
        if ("call_answer".equals(type)) {            //对方接受邀请，正式开始计时
            if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
                TxCallFloatWindow.getInstance(getApplicationContext()).answerPerformClick();
            }
            mCallBiz.callVideoStart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        } else if ("call_push_message".equals(type)) {    //服务消息推送
            TxToastUtils.showCenterToast(msg);
            onCallChatHangup();
        } else if ("balance_Lack".equals(type)) {        //金币不足
            TxToastUtils.showCenterToast(R.string.you_coin_not_enough_have_hangup);
            if (mFragmentChat != null) {
                mFragmentChat.coinNotEnoughHangup();
            }
        } else if ("balance_Lack_one_min".equals(type)) {          //金币只够一分钟
            if (TxUserControl.getInstance().isMe(bean.getCall_pay_user_id())) {
                if (mCoinEnoughHintMeDialog != null && mCoinEnoughHintMeDialog.isShowing()) {
                    mCoinEnoughHintMeDialog.dismissAllowingStateLoss();
                    mCoinEnoughHintMeDialog = null;
                }
                mCoinEnoughHintMeDialog = new TxCallCoinEnoughHintMeDialog();
                mCoinEnoughHintMeDialog.setOnClickDialogListener(new TxCallCoinEnoughHintMeDialog.OnClickDialogListener() {
                    @Override
                    public void sureClick() {
                        if (isFinishing()) return;

                    }

                    @Override
                    public void rechargeClick() {
                        if (isFinishing()) return;
                        showRechargeDialog();
                    }
                });
                runWhenCallPageVisible(new Runnable() {
                    @Override
                    public void run() {
                        mCoinEnoughHintMeDialog.show(getSupportFragmentManager(), "");
                    }
                });
            } else {
                if (mCallHintOtherDialog != null && mCallHintOtherDialog.isShowing()) {
                    mCallHintOtherDialog.dismissAllowingStateLoss();
                    mCallHintOtherDialog = null;
                }
                mCallHintOtherDialog = new TxCallHintOtherDialog(TxUiUtils.getString(R.string.hint_other_coin_enough));
                runWhenCallPageVisible(new Runnable() {
                    @Override
                    public void run() {
                        mCallHintOtherDialog.show(getSupportFragmentManager(), "");
                    }
                });
            }
        } else if ("video_abnormal_kill".equals(type) || "status_abnormal_kill".equals(type)) {
            TxToastUtils.showCenterToast(R.string.call_exception_have_hangup);
            onCallChatHangup();
        } else if ("video_words_chat".equals(type)) {         //收到视频聊天文字消息
            if (mFragmentChat != null) {
                mFragmentChat.addPublicChatData(new TxCallPublicChatBean(2, bean.getContent(), bean.getUser_id(), bean.getUser_nickname(), bean.getUser_avatar(), "female"), null);
            }
        } else if ("send_gift".equals(type)) {
            if (mFragmentChat != null) {
                mFragmentChat.addGiftAnim(bean);
            }
        } else if ("video_kill".equals(type)) {    //对方挂断
            TxToastUtils.showCenterToast(R.string.other_have_hangup);
            onCallChatHangup();
        } else if ("start_timing".equals(type)) {    //双方开始计时
            mConnectUserSuccessType = "success";
            mHandler.removeMessages(10011);
            if (mFragmentChat != null && !TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                mFragmentChat.startHeartBeat(0);
            }

            if (mRoomBean.isMatchUser()) {
                mKeyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || mRoomBean == null) return;
                        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                            return;
                        }
                        if (mNeedPay) {
                            //带有金币扣取
                            TxToastUtils.showCenterToast(R.string.call_pay_coin_hint1);
                        } else {
                            if (!TextUtils.isEmpty(mRoomBean.getHint_pay_time())) {
                                TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.call_pay_coin_hint2), mRoomBean.getHint_pay_time()));
                            }
                        }
                    }
                }, 5000);
            }
            if (mRoomBean!=null){
                mRoomBean.setAnswer_user_score(bean.getAnswer_user_score());
                mRoomBean.setCall_user_score(bean.getCall_user_score());
            }
            //如果是用的快速约 的免费卡，记录一下视频次数
            if ("appointment".equals(bean.getCall_in_type()) && TxUserControl.getInstance().getUserId().equals(mRoomBean.getSender_match_user().getUser_id())) {
                setMeetFreeData();
            }
        } else if ("deduction_success".equals(type)) {
            //扣费成功，更新金币
            if (!TextUtils.isEmpty(bean.getUser_coin())) {
                TxUserControl.getInstance().setUserCoin(bean.getUser_coin());
                setUserCoinNum();
            }
        }
    }

    //在视频接通的时候 清除快速约会的免费卡个数
    private void setMeetFreeData() {
        if (TxUserControl.getInstance().getMeetFreeCount() && !TxUserControl.getInstance().setMeetFreeCount()) {
            //已使用的免费卡次数+1
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Meet_Free_Use, ""));
        }
    }

    private synchronized void startMusic() {
        try {
            if (null == mMediaPlayer) {
                initMediaPlayer();
            }
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stopMusic() {
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
            //停止震动
            cancelVibrator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMediaPlayer() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.music_call_video_or_voice);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                startMusic();
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestMethodName, String apiCode, Object object) {
        if (isFinishing()) return;
        if (mCallBiz == null) return;
        if ("CallVideoStart".equals(requestMethodName)) {
            TxCallStartVideoModel bean = (TxCallStartVideoModel) object;
            if (bean.getD().getInfo() != null) {
                if ("Y".equals(bean.getD().getInfo().getDeduction())) {
                    if ("Y".equals(bean.getD().getInfo().getAdequate())) {
                        //接通
                        onCallReceiveUserAnswer(bean.getD().getInfo().getPay_user_id(), false);
                        if (mRoomBean.getSender_match_user() != null && !TextUtils.isEmpty(mRoomBean.getSender_match_user().getSender_give_message()) && !TxUserControl.getInstance().userCoinEnough(mRoomBean.getUnit_price())) {
                            showRechargeHintDialog(mRoomBean.getSender_match_user().getSender_give_message());
                        }
                    } else {
                        //余额不足
                        onCallToRecharge();
                    }
                } else {
                    //不需要扣费
                    onCallReceiveUserAnswer(bean.getD().getInfo().getPay_user_id(), false);
                    if (mRoomBean.getSender_match_user() != null && !TextUtils.isEmpty(mRoomBean.getSender_match_user().getSender_give_message()) && !TxUserControl.getInstance().userCoinEnough(mRoomBean.getUnit_price())) {
                        showRechargeHintDialog(mRoomBean.getSender_match_user().getSender_give_message());
                    }
                }
            } else {
                onCallReceiveUserAnswer(mRoomBean.getSender_match_user().getUser_id(), true);
                if (mRoomBean.getSender_match_user() != null && !TextUtils.isEmpty(mRoomBean.getSender_match_user().getSender_give_message()) && !TxUserControl.getInstance().userCoinEnough(mRoomBean.getUnit_price())) {
                    showRechargeHintDialog(mRoomBean.getSender_match_user().getSender_give_message());
                }
            }
        } else if ("CallCheckStart".equals(requestMethodName)) {
            //获取到对方接通状态
            if ("success".equals(mConnectUserSuccessType)) {
                return;
            }
            TxCallStartVideoModel bean = (TxCallStartVideoModel) object;
            if (bean.getD() != null) {
                if ("Y".equals(bean.getD().getCall())) {
                    //接通，开始计时
                    if (mFragmentChat != null && !TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                        mFragmentChat.startHeartBeat(Integer.parseInt(bean.getD().getDuration()));
                    }
                } else {
                    //未接通则挂断
                    mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                }
            } else {
                //未接通则挂断
                mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
            }
        } else if ("CallVideoHangup".equals(requestMethodName)) {
            onCallChatHangup();  //不管是匹配还是非匹配都直接返回
        } else if ("CallCheckOver".equals(requestMethodName)) {
            if ("N".equals(apiCode)) {
                //通话已结束，关闭页面
                mIsCompleteExitRoom = true;
                finish();
            } else {
                if (!mRoomBean.isMatchUser()) {
                    //需要震动
                    startVibrator();
                }
            }
        } else if ("CallHasFaceCheck".equals(requestMethodName)) {
            //是否有过人脸检测
            if (mFragmentChat != null) {
                try {
                    if (!TextUtils.isEmpty(apiCode)) {
                        if (TxUserControl.getInstance().getCheckFaceIntimacy() > Double.parseDouble(apiCode)) {
                            mFragmentChat.updateFaceCheck(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mUserBiz != null && "UserNicknameRemark".equals(requestMethodName) && object != null) {
            //设置对方备注
            TxSettingsRemarkModel bean = (TxSettingsRemarkModel) object;
            if (bean != null && bean.getD() != null) {
                if (!TextUtils.isEmpty(bean.getD().getNickname_remark())) {
                    if (mFragmentDial != null) {
                        mFragmentDial.setName(bean.getD().getNickname_remark());
                    }
                    if (mFragmentReceive != null) {
                        mFragmentReceive.setName(bean.getD().getNickname_remark());
                    }
                    if (mFragmentChat != null) {
                        mFragmentChat.setName(bean.getD().getNickname_remark());
                    }
                }
            }
        }
    }

    @Override
    public void requestFail(String requestMethodName, int apiCode, String errorInfo) {
        if (isFinishing()) return;
        if (mCallBiz == null) return;
        if (10009 == apiCode) {
            //余额不足
            onCallToRecharge();
        } else if ("CallCheckOver".equals(requestMethodName)) {
            if (!mRoomBean.isMatchUser()) {
                //需要震动
                startVibrator();
            }
        } else if ("CallVoiceStart".equals(requestMethodName)) {
            TxToastUtils.showCenterToast(R.string.call_start_fail_have_hangup);
            mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
        } else {
            TxToastUtils.showCenterToast(errorInfo);
        }
    }

    /**
     * 音视频引擎连接
     */
    private void createEngine() {
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {  //我是发起者
            mOtherUserId = mRoomBean.getRecipient_match_user().getUser_id();
            mZGStreamOtherId = "video" + "_" + mRoomBean.getMatch_call_id() + "_" + mOtherUserId;
        } else {//我是接听者
            mOtherUserId = mRoomBean.getSender_match_user().getUser_id();
            mZGStreamOtherId = "video" + "_" + mRoomBean.getMatch_call_id() + "_" + mOtherUserId;
        }
        mUserBiz.getNicknameRemark(mOtherUserId);
        mZGStreamId = "video" + "_" + mRoomBean.getMatch_call_id() + "_" + TxUserControl.getInstance().getUserId();
        mZGRoomId = "video" + "_" + mRoomBean.getMatch_call_id();
        TxCallFloatWindow.getInstance(this).setmZegoRoomId(mZGRoomId);
        TxCallZegoController.getInstance().initZegoApi();
        TxCallZegoController.getInstance().setCallSDKListener(null);
        TxCallZegoController.getInstance().setCallSDKListener(mTRTCCloudListener);
        if (mHavePermission) {
            setInitZegoMicAndLogin();
        } else {
            RxPermissions rxPermissions = new RxPermissions(TxCallVideoActivity.this);
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                setInitZegoMicAndLogin();
                            } else {
                                //权限被拒绝了
                                if (isFinishing()) return;
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCallVideoActivity.this, String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(TxCallVideoActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))));
                            }
                        }
                    });
        }
    }

    public void setInitZegoMicAndLogin() {
        if (isFinishing()) return;
        if (mFragmentReceive != null) {
            mFragmentReceive.setHavePermission(true);
        }
        TxCallZegoController.getInstance().setMicMute(false);  //开启麦克风
        TxCallZegoController.getInstance().setMuteAllAudio(false);      //播放音频
        TxCallZegoController.getInstance().startPushAudio();
        TxCallZegoController.getInstance().openCamera(mUserFrontCamera, mTextureViewMine);
        TxCallZegoController.getInstance().getZegoSDKEngine().setLocalVideoProcessListener(2,
                3, new TRTCCloudListener.TRTCVideoFrameListener() {
                    @Override
                    public void onGLContextCreated() {
                        if (isFinishing()) return;
                        FuDataManager.getInstance().getFURenderer().prepareRenderer(null);
                        TxWriteLogSDCard.writeLog("美颜", "setLocalVideoProcessListener---onGLContextCreated");
                    }

                    @Override
                    public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                        if (isBlackScreen) {
                            long durationMillis = System.currentTimeMillis() - blackScreenBeginTime;
                            if (durationMillis >= mCallBiz.getBlackMaxTime()) {
                                blackScreen(false);
                            }
                            return processBlackFrame(srcFrame, dstFrame);
                        }

                        int fu_output = FuDataManager.getInstance().getFURenderer().onDrawFrameSingleInput(srcFrame.texture.textureId, srcFrame.width, srcFrame.height);
                        dstFrame.texture.textureId = fu_output;
                        return 0;
                    }

                    @Override
                    public void onGLContextDestory() {
                        FuDataManager.getInstance().getFURenderer().release();
                        TxWriteLogSDCard.writeLog(getString(R.string.beautify), "setLocalVideoProcessListener---onGLContextDestory");
                    }
                });
        initVoskSubtitle();
    }

    private int processBlackFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
        int width = srcFrame.width;
        int height = srcFrame.height;
        int stride = width * height;
        int size = stride * 3 / 2;
        if (this.blackI420Buffer == null || this.blackI420Buffer.length != size) {
            this.blackI420Buffer = new byte[size];
            Arrays.fill(this.blackI420Buffer, 0, stride, (byte) 0x10);
            Arrays.fill(this.blackI420Buffer, stride, size, (byte) 0x80);
        }

        // 填充输出帧信息（I420，字节数组）
        dstFrame.data = this.blackI420Buffer;
        dstFrame.width = width;
        dstFrame.height = height;
        dstFrame.rotation = srcFrame.rotation;
        dstFrame.timestamp = srcFrame.timestamp;
        dstFrame.pixelFormat = 1;
        dstFrame.bufferType = 2;
        return 0;
    }

    /**
     * 语音转文字
     */
    private void initVoskSubtitle() {
        if (TxAppConfigUtil.getInstance().enableWhisper()) {
            mTrtcWhisperTranscriber = new TrtcWhisperTranscriber(this,
                    TxCallZegoController.getInstance().getZegoSDKEngine(),
                    new TrtcWhisperTranscriber.Listener() {
                        @Override
                        public void onRealtimeText(String text) {
                        }

                        @Override
                        public void onSaved(File recordFile) {
                            TxWriteLogSDCard.writeLog("音频转文字", "文件是否存在：" + recordFile.exists());

                            PushWhisperFile.push(recordFile, /* video= */true, mRoomBean);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    },
                    new TrtcWhisperTranscriber.Config());
        }
    }

    public void logoutLiveRoom() {
        TxCallZegoController.getInstance().destroyZGEngine(mZGRoomId);
        //清空自己的流
        mRlOther.removeAllViews();
        mRlMine.removeAllViews();
        if (mTextureViewOther != null) {
            mTextureViewOther = null;
        }
        if (mTextureViewMine != null) {
            mTextureViewMine = null;
        }
    }

    private void showSdkErrorDialog() {
        if (mCallHintOtherDialog != null && mCallHintOtherDialog.isShowing()) {
            mCallHintOtherDialog.dismissAllowingStateLoss();
            mCallHintOtherDialog = null;
        }
        mCallHintOtherDialog = new TxCallHintOtherDialog(TxUiUtils.getString(R.string.trtc_sdk_error));
        mCallHintOtherDialog.setOnClickDialogListener(new TxCallHintOtherDialog.OnClickDialogListener() {
            @Override
            public void sureClick() {
                mCallBiz.callVideoHangup(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
            }

        });
        runWhenCallPageVisible(new Runnable() {
            @Override
            public void run() {
                mCallHintOtherDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 切换大小视频框展示
     * mOpenCamera=true;     //自己的摄像头是否开启
     * mUserFrontCamera=true; //自己使用前面还是后面摄像头
     * mOpenOtherCamera=true; //对方的摄像头是否开启
     */
    private void switchVideoMaxAndMin() {
        try {
            RelativeLayout.LayoutParams otherParams = (RelativeLayout.LayoutParams) mRlOther.getLayoutParams();
            RelativeLayout.LayoutParams mineParams = (RelativeLayout.LayoutParams) mRlMine.getLayoutParams();
            int flag = 0;  //标记自己的容器当前是大的宽度还是小的宽度
            if (mineParams.width > mMinVideoWidth || mineParams.width == -1) {
                flag = 1;
            }
            if (isMineVideoMax) {
                if (!mOpenCamera) {
                    mTvMineCameraHint.setTextSize(14);
                    mTvMineCameraHint.setVisibility(View.VISIBLE);
                    mTextureViewMine.setVisibility(View.GONE);
                    mRlMine.setBackgroundColor(0xFF787878);
                } else {
                    mTvMineCameraHint.setVisibility(View.GONE);
                    mTextureViewMine.setVisibility(View.VISIBLE);
                }
                if (mCloseFrameFlag) {      //不显示对方视频流
                    mTvOtherCameraHint.setTextSize(10);
                    mTvOtherCameraHint.setVisibility(View.VISIBLE);
                    mTvOtherCameraHint.setText(R.string.ni_have_close_frame);
                    mRlOther.setBackgroundColor(0xFF787878);
                    mTextureViewOther.setVisibility(View.GONE);
                } else {
                    if (!mOpenOtherCamera) {
                        mTvOtherCameraHint.setTextSize(10);
                        mTvOtherCameraHint.setVisibility(View.VISIBLE);
                        mTvOtherCameraHint.setText(R.string.ta_have_close_camera);
                        mRlOther.setBackgroundColor(0xFF787878);
                        mTextureViewOther.setVisibility(View.GONE);
                    } else {
                        mTvOtherCameraHint.setVisibility(View.GONE);
                        mTextureViewOther.setVisibility(View.VISIBLE);
                        TxCallZegoController.getInstance().setTextureView(mTextureViewOther);
                    }
                }
                //参数更改
                if (flag != 0) {
                    mRlOther.setLayoutParams(otherParams);
                    mRlMine.setLayoutParams(mineParams);
                } else {
                    //自己当前是小画面，交换双方的布局参数
                    mRlOther.setLayoutParams(mineParams);
                    mRlMine.setLayoutParams(otherParams);
                }
                mRlManager.bringChildToFront(mRlOther);
            } else {
                if (!mOpenCamera) {
                    mTvMineCameraHint.setTextSize(10);
                    mTvMineCameraHint.setVisibility(View.VISIBLE);
                    mTextureViewMine.setVisibility(View.GONE);
                    mRlMine.setBackgroundColor(0xFF787878);
                } else {
                    mTvMineCameraHint.setVisibility(View.GONE);
                    mTextureViewMine.setVisibility(View.VISIBLE);
                }
                if (mCloseFrameFlag) {           //不更新对方的流
                    mTvOtherCameraHint.setTextSize(14);
                    mTvOtherCameraHint.setVisibility(View.VISIBLE);
                    mTvOtherCameraHint.setText(R.string.ni_have_close_frame);
                    mRlOther.setBackgroundColor(0xFF787878);
                    mTextureViewOther.setVisibility(View.GONE);
                } else {
                    if (!mOpenOtherCamera) {
                        mTvOtherCameraHint.setTextSize(14);
                        mTvOtherCameraHint.setVisibility(View.VISIBLE);
                        mTvOtherCameraHint.setText(R.string.ta_have_close_camera);
                        mRlOther.setBackgroundColor(0xFF787878);
                        mTextureViewOther.setVisibility(View.GONE);
                    } else {
                        mTvOtherCameraHint.setVisibility(View.GONE);
                        mTextureViewOther.setVisibility(View.VISIBLE);
                        TxCallZegoController.getInstance().setTextureView(mTextureViewOther);
                    }
                }
                if (flag != 0) {
                    //自己当前是大画面，交换双方的布局参数
                    mRlOther.setLayoutParams(mineParams);
                    mRlMine.setLayoutParams(otherParams);
                } else {
                    mRlOther.setLayoutParams(otherParams);
                    mRlMine.setLayoutParams(mineParams);
                }
                mRlManager.bringChildToFront(mRlMine);
            }
            TxCallFloatWindow.getInstance(this)
                    .showHaveVideo(mOpenOtherCamera, mCloseFrameFlag);
        } catch (Exception e) {
            return;
        }
    }

    private void startCallFloatWindow() {
        trace("video:startCallFloatWindow:start", "connectType=" + mConnectUserSuccessType
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()
                + ",otherCamera=" + mOpenOtherCamera
                + ",closeFrame=" + mCloseFrameFlag
                + ",otherView=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
        if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            return;
        }
        try {
            if ("not".equals(mConnectUserSuccessType)) {
                TxCallFloatWindow.getInstance(getApplicationContext()).show();
                TxCallFloatWindow.getInstance(getApplicationContext()).setCallType(TxCallWindowType.VIDEOWAIT);
                TxCallFloatWindow.getInstance(getApplicationContext()).updateCallWindow("");
            } else {
                TxCallZegoController.getInstance().setTextureView(mTextureViewOther);
                TxCallFloatWindow.getInstance(getApplicationContext()).setCallType(TxCallWindowType.VIDEOCALL);
                TxCallFloatWindow.getInstance(getApplicationContext()).show();
                TxCallFloatWindow.getInstance(getApplicationContext()).updateCallWindow(mZGStreamOtherId);
                if (!mOpenOtherCamera || mCloseFrameFlag) {
                    TxCallFloatWindow.getInstance(getApplicationContext()).showHaveVideo(mOpenOtherCamera, mCloseFrameFlag);
                }
            }
        } catch (Exception e) {
            trace("video:startCallFloatWindow:error", "msg=" + e.getMessage());
        }
        trace("video:startCallFloatWindow:end", "floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()
                + ",floatType=" + TxCallFloatWindow.getInstance(getApplicationContext()).getCallType()
                + ",otherView=" + describeVideoView(mTextureViewOther));
    }

    private void stopCallFloatWindow() {
        trace("video:stopCallFloatWindow:start", "floatType=" + TxCallFloatWindow.getInstance(getApplicationContext()).getCallType()
                + ",connectType=" + mConnectUserSuccessType
                + ",otherView=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
        TxCallFloatWindow.getInstance(getApplicationContext()).dismiss();
        closeFloatView();
        if ("not".equals(mConnectUserSuccessType)) {
            return;
        }
        if (!TxCallWindowType.VIDEOCALL.equals(TxCallFloatWindow.getInstance(getApplicationContext()).getCallType())) {
            return;
        }
        if (TxCallZegoController.getInstance().getTextureView() == null) {
            mTextureViewOther = new TXCloudVideoView(this);
            if (mOpenOtherCamera) {
                TxCallZegoController.getInstance().startPlayUserStream(mOtherUserId, mTextureViewOther);
            }
        } else {
            mTextureViewOther = TxCallZegoController.getInstance().getTextureView();
        }
        mRlOther.addView(mTextureViewOther);
        trace("video:stopCallFloatWindow:addView", "otherView=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
        switchVideoMaxAndMin();
        trace("video:stopCallFloatWindow:end", "floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()
                + ",otherView=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
    }

    private void restoreRemoteVideoAfterFloatResume() {
        if ("not".equals(mConnectUserSuccessType)) {
            trace("video:restoreRemoteVideoAfterFloatResume:skip", "reason=notConnected");
            return;
        }
        if (TextUtils.isEmpty(mOtherUserId) || mTextureViewOther == null) {
            trace("video:restoreRemoteVideoAfterFloatResume:skip"
                    , "otherUserId=" + mOtherUserId + ",textureNull=" + (mTextureViewOther == null));
            return;
        }
        try {
            TxCallZegoController.getInstance().setTextureView(mTextureViewOther);
            if (mOpenOtherCamera && !mCloseFrameFlag) {
                mTextureViewOther.setVisibility(View.VISIBLE);
                TxCallZegoController.getInstance().startPlayUserStream(mOtherUserId, mTextureViewOther);
            }
            trace("video:restoreRemoteVideoAfterFloatResume:beforeSwitch"
                    , "otherView=" + describeVideoView(mTextureViewOther)
                    + ",otherContainer=" + describeContainer(mRlOther));
            switchVideoMaxAndMin();
            trace("video:restoreRemoteVideoAfterFloatResume:end", "otherUserId=" + mOtherUserId
                    + ",openOtherCamera=" + mOpenOtherCamera
                    + ",closeFrame=" + mCloseFrameFlag
                    + ",otherView=" + describeVideoView(mTextureViewOther)
                    + ",otherContainer=" + describeContainer(mRlOther));
        } catch (Exception e) {
            trace("video:restoreRemoteVideoAfterFloatResume:error", "msg=" + e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TxCallZegoController.getInstance().bindCallActivity(this);
        boolean floatShowing = TxCallFloatWindow.getInstance(getApplicationContext()).isShowing();
        //是否是从悬浮窗回到视频页
        boolean callPageFromFloat = TxCallZegoController.getInstance().consumeResumeCallPageFromFloatWindow();
        trace("video:onResume", "taskId=" + getTaskId()
                + ",floatShowing=" + floatShowing
                + ",resumeFromFloat=" + callPageFromFloat
                + ",connectType=" + mConnectUserSuccessType
                + ",isFinishing=" + isFinishing()
                + ",otherView=" + describeVideoView(mTextureViewOther)
                + ",otherContainer=" + describeContainer(mRlOther));
        FuDataManager.getInstance().bindCurrentRenderer(this); //切换当前美颜渲染器
        if (callPageFromFloat) {
            stopCallFloatWindow();
            // 小窗返回时再次绑定远端画面
            restoreRemoteVideoAfterFloatResume();
        } else {
            // 非小窗返回时仅清理悬浮视图
            closeFloatView();
        }
        TxCallZegoController.getInstance().setCallType("not".equals(mConnectUserSuccessType) ? TxCallWindowType.VIDEOWAIT : TxCallWindowType.VIDEOCALL);   //设置悬浮窗展示类型
        if ("not".equals(mConnectUserSuccessType)) {
            //未接通时播放封面视频
            startPlayVideo();
        }
        flushPendingDialogAfterVisible();
        triggerPendingMinimizeAfterOverlayPermission("onResume");
    }

    private void closeFloatView() {
        FloatingView.clearFloatData();
        FloatingView.get().remove();
    }

    @Override
    protected void onPause() {
        super.onPause();

        trace("video:onPause", "taskId=" + getTaskId()
                + ",isFinishing=" + isFinishing()
                + ",completeExitRoom=" + mIsCompleteExitRoom
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()
                + ",connectType=" + mConnectUserSuccessType);
        if (isFinishing()) {
            destroyHangup();
            openActivity(TxCallFinishActivity.class);
        } else {
            if (mIsCompleteExitRoom) {
                return;
            }
            stopPlayVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        trace("video:onStop", "taskId=" + getTaskId()
                + ",isFinishing=" + isFinishing()
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()
                + ",connectType=" + mConnectUserSuccessType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPendingDialogAfterVisible = null;
        TxCallZegoController.getInstance().unbindCallActivity(this);
        trace("video:onDestroy", "taskId=" + getTaskId()
                + ",connectType=" + mConnectUserSuccessType
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing());
        //销毁视频截取定时器
        if (null != snapshotVideoDownTimer) {
            snapshotVideoDownTimer.cancel();
            snapshotVideoDownTimer = null;
        }
    }

    /**
     * 销毁和挂断后的数据处理
     */
    private void destroyHangup() {
        trace("video:destroyHangup:start", "taskId=" + getTaskId()
                + ",connectType=" + mConnectUserSuccessType
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing());
        if (mTrtcWhisperTranscriber != null) {
            mTrtcWhisperTranscriber.stopAndSave();
        }
        stopMusic();
        clearNotify();
        stopPlayVideo();
        if (mHandler != null) {
            mHandler.removeMessages(10011);
        }
        mConnectUserSuccessType = "not";
        //挂断电话关闭悬浮窗
        TxCallFloatWindow.getInstance(getApplicationContext()).dismiss();
        //清空悬浮窗数据
        TxCallZegoController.getInstance().clearFloatWindow();
        TxCallZegoController.getInstance().setCallType(null);   //设置悬浮窗展示类型
        if (mTxChatListener != null) {
            mTxChatListener.removeMsgListener();
        }
        if (mFragmentDial != null) {
            mFragmentDial.removeCallUserController();
        }
        if (mFragmentChat != null) {
            mFragmentChat.removeCallUserController();
        }
        if (mFragmentReceive != null) {
            mFragmentReceive.removeCallUserController();
        }
        logoutLiveRoom();
        EventBus.getDefault().unregister(this);
        trace("video:destroyHangup:end", "callType=" + TxCallZegoController.getInstance().getCallType()
                + ",floatShowing=" + TxCallFloatWindow.getInstance(getApplicationContext()).isShowing());
    }

    /**
     * 视频结束后的页面跳转
     */
    private void hangupAndStartMatchActivity(boolean isMatch) {
        mIsCompleteExitRoom = true;
        showVideoEvaluate();
        destroyHangup();
        if (mRoomBean != null && mRoomBean.isMatchUser() && !mRoomBean.isFastMatchRab()) {
            if (isMatch || "success".equals(mConnectUserSuccessType)) {
                if (!TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                    TxCallMatchOldActivity.luncher(this, false, null, false);
                }
            } else {
                TxCallMatchOldActivity.luncher(this, false, null, false);
            }
        }
        TxCallFloatWindow.getInstance(getApplicationContext()).dismiss();
        finish();
    }

    /**
     * 展示拨号结束后的评分弹窗
     */
    private void showVideoEvaluate() {
        if (mRoomBean != null && !mFaceCheckPunish) {
            if (TextUtils.isEmpty(mRoomBean.getCategory())) {
                mRoomBean.setCategory("video");
            }
            //根据数据判断自己是否需要评分
            if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
                //呼叫者，没有评价过，展示评价弹窗
                if ("N".equals(mRoomBean.getCall_user_score())) {
                    EventBus.getDefault().post(new TxEventBusBean(0, "user_chat_evaluate", mRoomBean));
                }
            } else if (TxUserControl.getInstance().isMe(mRoomBean.getRecipient_match_user().getUser_id())) {
                //被呼叫者
                if ("N".equals(mRoomBean.getAnswer_user_score())) {
                    EventBus.getDefault().post(new TxEventBusBean(0, "user_chat_evaluate", mRoomBean));
                }
            }
        }
    }

    private String describeVideoView(TXCloudVideoView view) {
        if (view == null) {
            return "view=null";
        }
        ViewParent parent = view.getParent();
        return "view@" + Integer.toHexString(System.identityHashCode(view))
                + ",parent=" + (parent == null ? "null" : parent.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(parent)))
                + ",visibility=" + view.getVisibility()
                + ",width=" + view.getWidth()
                + ",height=" + view.getHeight();
    }

    private String describeContainer(ViewGroup container) {
        if (container == null) {
            return "container=null";
        }
        return container.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(container))
                + ",childCount=" + container.getChildCount();
    }

    private void trace(String event, String message) {
    }

    private void ensureCallPageVisibleForDialog() {
        if (!TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            return;
        }
        TxCallZegoController.getInstance().markResumeCallPageFromFloatWindow();
        TxCallZegoController.getInstance().resumeCallActivityFromFloat(this
                , "not".equals(mConnectUserSuccessType) ? TxCallWindowType.VIDEOWAIT : TxCallWindowType.VIDEOCALL);
        overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        trace("video:ensureCallPageVisibleForDialog", "connectType=" + mConnectUserSuccessType);
    }

    private void runWhenCallPageVisible(Runnable action) {
        if (action == null) {
            return;
        }
        if (TxCallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            ensureCallPageVisibleForDialog();
            mPendingDialogAfterVisible = action;
        } else {
            action.run();
        }
    }

    private void flushPendingDialogAfterVisible() {
        Runnable action = mPendingDialogAfterVisible;
        if (action == null) {
            return;
        }
        mPendingDialogAfterVisible = null;
        if (isFinishing()) {
            return;
        }
        action.run();
    }

    private void initNotifyId() {
        try {
            mNotifyUtil = new TxNotifyUtil(TxCallVideoActivity.this, -1002);
            mNotifyUtil.clear(-1002);
        } catch (Exception e) {

        }
    }

    private synchronized void showCallingNotify() {
        if (isFinishing()) return;
        Intent intent = new Intent(this, NotificationMessageClickReceiver.class);
        intent.setAction("chatMessageAction");
        intent.putExtra("chatMessageActionType", "callingVideo");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知栏展示信息
        String title = TxUiUtils.getString(R.string.voice_call_click_continue);
        String context;
        if (TxUserControl.getInstance().isMe(mRoomBean.getSender_match_user().getUser_id())) {
            context = mRoomBean.getRecipient_match_user().getUser_name();
        } else {
            context = mRoomBean.getSender_match_user().getUser_name();
        }
        String text = TxUiUtils.getString(R.string.voice_call_click_continue);
        if (mNotifyUtil == null) {
            initNotifyId();
        }
        mNotifyUtil.notify_normail_moreline(pendingIntent, R.drawable.logo, title, context, text, false, false, false);
    }

    private void clearNotify() {
        if (mNotifyUtil == null) {
            initNotifyId();
        }
        mNotifyUtil.clear(-1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkRequestResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkRequestResult(requestCode);
    }

    private void checkRequestResult(int requestCode) {
        if (10016 == requestCode || 10015 == requestCode) {
            trace("video:checkRequestResult", "requestCode=" + requestCode
                    + ",pendingMinimize=" + mPendingMinimizeAfterOverlayPermission);
            if (OverlayPermissionCheck.getInstance().checkRequestResult(this)) {
                if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
                    mPermissionDialog.dismiss();
                }
                triggerPendingMinimizeAfterOverlayPermission("checkRequestResult");
            } else {
                if (mPermissionDialog == null) {
                    mPermissionDialog = CommDialog.newInstance(TxCallVideoActivity.this)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    OverlayPermissionCheck.getInstance().toOpenOverly(TxCallVideoActivity.this);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .setCanceledOnOutside(false)
                            .setContent(R.string.open_overlay_can_min_window);
                }
                if (mPermissionDialog.isShowing()) {
                    mPermissionDialog.dismiss();
                }
                mPermissionDialog.showDialog();
            }
        }
    }

    // 授权悬浮窗回来后，补执行“最小化”动作
    private void triggerPendingMinimizeAfterOverlayPermission(String reason) {
        if (!mPendingMinimizeAfterOverlayPermission) {
            trace("video:triggerPendingMinimize:skip", "source=" + reason + ",reason=noPending");
            return;
        }
        if (!OverlayPermissionCheck.getInstance().checkPermission(this)) {
            trace("video:triggerPendingMinimize:skip", "source=" + reason + ",reason=noPermission");
            return;
        }
        mPendingMinimizeAfterOverlayPermission = false;
        trace("video:triggerPendingMinimize:run", "source=" + reason
                + ",taskId=" + getTaskId());
        mFrame.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                onCallMinActivity();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void netWorkChangeEvent(TxEventBusBean eventBusBean) {
        if (TxConstants.EventBus.Network_Change_Hint.equals(eventBusBean.getType())) {
            if (isFinishing()) return;
            if (TxNetworkUtils.NetworkType.NETWORK_NO == TxNetworkUtils.getNetworkType()) {
                TxToastUtils.showCenterToast(R.string.now_not_network_connect_please_check_notwork);
            }
        }
    }

    private void sendNowNetworkMsg() {
        if (isFinishing()) {
            TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg skipped: activity finishing");
            return;
        }
        if (mRoomBean == null || mRoomBean.getSender_match_user() == null || mRoomBean.getRecipient_match_user() == null) {
            TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg skipped: room data invalid");
            return;
        }
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg skipped: im not logged in");
            return;
        }
        final String userId = mRoomBean.getSender_match_user().getUser_id();
        if (TextUtils.isEmpty(userId)) {
            TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg skipped: target userId empty");
            return;
        }
        TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg start, targetUserId=" + userId);
        if (mGson == null) {
            mGson = new Gson();
        }
        String customMssage = mGson.toJson(new MessageInputEnity("network_not_good", new MessageInputEnity.DataBean(TxUserControl.getInstance().getUserId())));
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(customMssage.getBytes());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg success, targetUserId=" + userId);
            }

            @Override
            public void onError(int code, String desc) {
                TxWriteLogSDCard.writeLog(NETWORK_MSG_TAG, "sendNowNetworkMsg failed, code=" + code + ", desc=" + desc);
                if (code != 6013) {
                    TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                        @Override
                        public void onSuccess(String classType, TxLoginModel profileInfo, String imCacheSig) {
                            TxImLoginMonitor.getInstance().checkCacheAndLogin();
                        }

                        @Override
                        public void onError(int errorCode, String errorInfo) {
                        }
                    });
                } else {
                    TxImInit.start(TxApplication.getContext());
                }
            }
        });
    }

    /**
     * 视频状态变化
     */
    private synchronized void statusChange(boolean change) {
        if (isFinishing()) {
            return;
        }
        if (change) {
            if (mFragmentDial != null) {
                mFragmentDial.setImgBgVisible();
            }
        } else {
            if (mFragmentDial != null) {
                mFragmentDial.setImgBgGone();
            }
        }
    }

    /**
     * 礼物墙切换进行礼物全屏展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftPresentsWall(TxEventBusBean bean) {
        if ("gift_presents_wall".equals(bean.getType())) {
            TxGiftIllumeEvent.DataBean data = (TxGiftIllumeEvent.DataBean) bean.getObj();
            if (mIllumeGiftDialog != null && mIllumeGiftDialog.isShow()) {
                if (mGiftWallData == null) {
                    mGiftWallData = new ArrayList<>();
                }
                mGiftWallData.add(data);
            } else {
                showGiftWallDialog(data);
            }
        }
    }

    /**
     * 开启礼物墙
     */
    private void showGiftWallDialog(TxGiftIllumeEvent.DataBean data) {
        if (mIllumeGiftDialog != null) {
            mIllumeGiftDialog.setOnClickListener(null);
            if (mIllumeGiftDialog.isShow()) {
                mIllumeGiftDialog.dismissAllowingStateLoss();
            }
            mIllumeGiftDialog = null;
        }
        mIllumeGiftDialog = TxMessageIllumeGiftDialog
                .newInstance(TxUserControl.getInstance().isMe(data.getUser_id()), data, data.getGift_name());
        mIllumeGiftDialog.setOnClickListener(new TxMessageIllumeGiftDialog.OnClickListener() {
                    @Override
                    public void OnClickListener() {
                        //礼物墙打开送礼物的弹窗
                        if (mFragmentChat != null) {
                            mFragmentChat.showGiftDialog();
                        }
                        showNextGiftWall();
                    }

                    @Override
                    public void OnDismissListener() {
                        showNextGiftWall();
                    }
                });
        runWhenCallPageVisible(new Runnable() {
            @Override
            public void run() {
                mIllumeGiftDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void showNextGiftWall() {
        if (mGiftWallData != null && !mGiftWallData.isEmpty()) {
            showGiftWallDialog(mGiftWallData.get(0));
            mGiftWallData.remove(0);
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
    public void onSendMsgCallback(boolean success, String msg, int code, String info) {
    }
}
