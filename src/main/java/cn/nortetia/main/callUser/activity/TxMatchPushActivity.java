/*
 * Runs a waiting screen where the user can answer a voice or video match: it previews the local
 * camera through the TRTC engine wrapped by TxCallZegoController, and loads the coin price and a
 * blurred background. It plays a looping ringtone while in the foreground. Server replies come
 * back through requestSuccess and requestFail, keyed by URL: a successful "CallMatchRabStart"
 * reply stores mMatchId and starts a one-second heartbeat loop that ends the match at
 * mMatchMaxTime. Three pieces of state are shared across methods: mMatchId, the pending Handler
 * message 10022 and the mObservable subscription. leaveMatch tears all three down, together with
 * the SDK preview, publishing and room.
 */
package cn.nortetia.main.callUser.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxBeautySettingActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxCallWindowType;

import com.faceunity.nama.utils.FuDataManager;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanbefen.dialog.TxRechargeDialog;
import com.seldarel.model.call.TxMatchRabWaitModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TxMatchPushActivity extends BaseActivity implements BaseRequestStateListener {
    /**
     * Created in onCreateNew with this activity as its request listener, so every request it sends
     * reports back to requesting, requestSuccess and requestFail.
     */
    private TxCallBiz mCallBiz;
    /**
     * Heartbeat subscription. It is non-null only while the loop runs and is disposed and nulled
     * by closeHeartBeatObservable.
     */
    private Disposable mObservable;
    /**
     * Static, so every instance of this screen shares one generator; it is created lazily wherever
     * it is first needed.
     */
    private static Random mRandom;
    private boolean mIsVoice = false;
    /**
     * Set only from a non-empty enter_id in a successful start reply. While it is non-empty,
     * leaveMatch sends an exit request; it is cleared on start failure and on every leave.
     */
    private String mMatchId;
    /**
     * Counted in seconds and compared with the heartbeat tick count. The "answerShowTime" extra
     * overwrites it, defaulting to 60.
     */
    private long mMatchMaxTime = 60;//最大匹配时间
    private String mDeliveryId;

    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(R.id.mIvMyHead)
    FrescoImageView mIvMyHead;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvCoin)
    TxSkinTextView mTvCoin;
    @BindView(R.id.mLLBottom)
    LinearLayout mLLBottom;
    @BindView(R.id.mRlMatching)
    RelativeLayout mRlMatching;
    @BindView(R.id.mRlReceive)
    RelativeLayout mRlReceive;
    @BindView(R.id.mTxCloudVideoView)
    TXCloudVideoView mTxCloudVideoView;
    @BindView(R.id.mTvCloseCamera)
    TxSkinTextView mTvCloseCamera;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.mTvHangup)
    TextView mTvHangup;
    @BindView(R.id.mTvRefuse)
    TextView mTvRefuse;
    @BindView(R.id.mTvSwitchCamera)
    TextView mTvSwitchCamera;

    private String mVideoEveryMinuteCoin;

    private boolean mUserFrontCamera = true;
    private boolean mOpenCamera = true;
    public MediaPlayer mMediaPlayer;//音乐播放器

    //视频主播超时时间
    private long mDeliveryVideoShowTime = 60;
    private String imageUrl = "https://cdn.example/image/h5/female/";
    /**
     * Bound to the thread that constructs the activity. Its only handled message, 10022, is posted
     * in getInitData and removed by leaveMatch or when matching starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            // 主播展示超时
            if (10022 == msg.what) {
                // Once the matching layout is visible the timeout no longer closes the screen, so
                // a running match is ended only by the heartbeat limit or by the user.
                if (mRlMatching != null && mRlMatching.getVisibility() == View.VISIBLE) {
                    return;
                }
                finish();
            }
        }
    };
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {
        @Override
        public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
            super.onFirstVideoFrame(userId, width, height, streamType);
            // In TRTC an empty userId means the first frame of the local camera, so the blurred
            // own avatar is hidden once the preview actually shows video.
            if (TextUtils.isEmpty(userId)) {
                if (mIvMyHead != null) {
                    mIvMyHead.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Does nothing but toast if the controller reports an active call, and closes any open
     * beauty-setting screen. Voice asks only for audio permission; video also asks for camera and
     * storage. The screen starts only when all requested permissions are granted, with the values
     * passed as extras.
     */
    public static void luncher(AppCompatActivity activity, boolean isVoice, long deliveryVideoShowTime, long answerShowTime, String mDeliveryId, String videoEveryMinuteCoin) {
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        TxAppManager.getInstance().finishActivity(TxBeautySettingActivity.class);
        if (isVoice) {
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Permission.RECORD_AUDIO).subscribe(granted -> {
                // The permission result can arrive after the launching activity has gone, so the
                // launch is skipped then.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (granted) {
                    activity.startActivity(new Intent(activity, TxMatchPushActivity.class).putExtra("voice", true)
                            .putExtra("deliveryId", mDeliveryId)
                            .putExtra("deliveryVideoShowTime", deliveryVideoShowTime)
                            .putExtra("answerShowTime", answerShowTime)
                            .putExtra("videoEveryMinuteCoin", videoEveryMinuteCoin));
                } else {
                    // The denied permission names are joined one per line and formatted into the
                    // settings-dialog message.
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(activity, String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(activity, Permission.RECORD_AUDIO))));
                }
            });
        } else {
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (granted) {
                    activity.startActivity(new Intent(activity, TxMatchPushActivity.class).putExtra("voice", false)
                            .putExtra("deliveryId", mDeliveryId)
                            .putExtra("deliveryVideoShowTime", deliveryVideoShowTime)
                            .putExtra("answerShowTime", answerShowTime)
                            .putExtra("videoEveryMinuteCoin", videoEveryMinuteCoin));
                } else {
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(activity, String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(activity, Permission.CAMERA, Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE))));
                }
            });
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Missing time extras fall back to 60 seconds; a missing voice flag means video.
        mIsVoice = getIntent().getBooleanExtra("voice", false);
        mDeliveryId = getIntent().getStringExtra("deliveryId");
        mVideoEveryMinuteCoin = getIntent().getStringExtra("videoEveryMinuteCoin");
        mDeliveryVideoShowTime = getIntent().getLongExtra("deliveryVideoShowTime", 60L);
        mMatchMaxTime = getIntent().getLongExtra("answerShowTime", 60L);
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        mCallBiz = new TxCallBiz(this);
        mCallBiz.setListener(this);
        if (!mIsVoice) {
            mTvContent.setText(R.string.invite_call_video_dian);
        } else {
            mTvContent.setText(R.string.invite_call_voice_dian);
        }
        // The user's own avatar is shown blurred behind the preview until onFirstVideoFrame hides
        // it.
        FrescoConfig.getBlurImageController(mIvMyHead, TxUserControl.getInstance().getUserAvatar(), 8, 20);
        //展示svga动画
        SVGAParser.Companion.shareParser().decodeFromAssets("tx_svga_match_push.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (mSVGASpeak != null) {
                    mSVGASpeak.setVideoItem(videoItem);
                    mSVGASpeak.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A failed asset parse clears the animation view rather than leaving it half set
                // up.
                if (isFinishing()) {
                    return;
                }
                clearSvgaAmin();
            }
        });
        if (mRandom == null) {
            mRandom = new Random();
        }
        //随机获取一个图片
        int intRandom = (mRandom.nextInt(10) + 1);
        FrescoConfig.getBlurImageStaticController(mIvImg, imageUrl + intRandom + ".jpeg", 8, 4);
    }

    /**
     * Stops the animation, clears its state and drops its video item. It does nothing when the
     * view is not bound.
     */
    private void clearSvgaAmin() {
        if (mSVGASpeak != null) {
            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
            mSVGASpeak.clear();
        }
    }

    @Override
    public void getInitData() {
        // Sends the wait request. Its reply, under "CallMatchRabWait", fills in the coin text and
        // background through setInitDataAndStartMatch.
        mCallBiz.matchRabWait(mIsVoice);
        //等待期间先把视频打开，预览好，提升速度
        TxCallZegoController.getInstance().initZegoApi();
        TxCallZegoController.getInstance().setCallSDKListener(null);
        TxCallZegoController.getInstance().setCallSDKListener(mTRTCCloudListener);
        //等待接通
        TxCallZegoController.getInstance().setMicMute(false);
        TxCallZegoController.getInstance().setMuteAllAudio(false);
        TxCallZegoController.getInstance().startPushAudio();
        TxCallZegoController.getInstance().openCamera(true, mTxCloudVideoView);
        //设置美颜
        TxCallZegoController.getInstance().getZegoSDKEngine().setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
            @Override
            public void onGLContextCreated() {
                // No renderer is prepared once the screen is finishing.
                if (isFinishing()) {
                    return;
                }
                FuDataManager.getInstance().getFURenderer().prepareRenderer(null);
            }

            @Override
            public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame videoFrameSrc, TRTCCloudDef.TRTCVideoFrame videoFrameDst) {
                videoFrameDst.texture.textureId = FuDataManager.getInstance().getFURenderer().onDrawFrameSingleInput(videoFrameSrc.texture.textureId, videoFrameSrc.width, videoFrameSrc.height);
                return 0;
            }

            @Override
            public void onGLContextDestory() {
                FuDataManager.getInstance().getFURenderer().release();
            }
        });
        // Arms the display timeout; an example is given on mDeliveryVideoShowTime.
        mHandler.sendEmptyMessageDelayed(10022, mDeliveryVideoShowTime * 1000);
    }

    @OnClick({R.id.mTvCloseCamera, R.id.mTvRefuse, R.id.mTvHangup, R.id.mTvSwitchCamera, R.id.mTvAnswer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAnswer:
                // Sends the answer request with the delivery id; the outcome arrives in the
                // "CallMatchRabStart" branches.
                mCallBiz.matchRabing(mIsVoice, mDeliveryId);
                break;
            case R.id.mTvCloseCamera:
                // Toggles the camera. Reopening uses the current front/back choice, so a switch
                // made while the camera was closed is kept.
                if (mOpenCamera) {
                    TxCallZegoController.getInstance().closeCamera();
                } else {
                    TxCallZegoController.getInstance().openCamera(mUserFrontCamera, mTxCloudVideoView);
                }
                mOpenCamera = !mOpenCamera;
                break;
            case R.id.mTvHangup:
            // Hang-up and refuse share one path: tear down and close the screen without the
            // hung-up toast.
            case R.id.mTvRefuse:
                leaveMatch(true, false);
                break;
            case R.id.mTvSwitchCamera:
                // The flag is flipped first so switchCamera receives the new facing.
                mUserFrontCamera = !mUserFrontCamera;
                TxCallZegoController.getInstance().switchCamera(mUserFrontCamera);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_call_match_push;
    }

    @Override
    public void requesting() {
        // Shows a progress indicator for each request; both result callbacks call done() to hide
        // it.
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String url, String requestData, Object objData) {
        // Replies that arrive after the screen starts finishing are dropped.
        if (isFinishing()||mCallBiz==null) {
            return;
        }
        done();
        if ("CallMatchRabStart".equals(url)) {
            TxSingleStringModel data = (TxSingleStringModel) objData;
            // An empty enter_id is treated as a failed match: leave, close and toast.
            if (TextUtils.isEmpty(data.getD().getEnter_id())) {
                leaveMatch(true, true);
            } else {
                // Cancels the display timeout and swaps the receive layout for the matching
                // layout. It then titles the screen by call kind, keeps the id for heartbeats and
                // exit, and starts the heartbeat.
                mHandler.removeMessages(10022);
                mRlReceive.setVisibility(View.GONE);
                mRlMatching.setVisibility(View.VISIBLE);
                if (!mIsVoice) {
                    mTvTitle.setText(R.string.match_video_ing);
                } else {
                    mTvTitle.setText(R.string.match_voice_ing);
                }
                mMatchId = data.getD().getEnter_id();
                startHeartBeat();
            }
        }
        if ("CallMatchRabWait".equals(url)) {
            TxMatchRabWaitModel data = (TxMatchRabWaitModel) objData;
            setInitDataAndStartMatch(data.getD());
        }
    }

    @Override
    public void requestFail(String url, int retCode, String showInfo) {
        if (isFinishing()||mCallBiz==null) {
            return;
        }
        done();
        // Any start failure clears the match id and silences the ringtone. Each dialog's left
        // button does nothing; only its right button navigates, and leaves where the branch shows
        // it.
        if ("CallMatchRabStart".equals(url)) {
            mMatchId = null;
            stopMusic();
            if (10013 == retCode) {
                //去实名认证弹窗
                CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        openActivity(TxImmortalFirstActivity.class);
                        leaveMatch(true, false);
                    }
                }).setContent(R.string.match_immortal_authentication_hint).setLeftText(R.string.cancel_match).setRightText(R.string.immortal_authentication).showDialog();
            } else if (10014 == retCode) {
                //去设置音介绍弹窗
                CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        openActivity(TxUserMessageActivity.class);
                        leaveMatch(true, false);
                    }
                }).setContent(R.string.match_need_record_sound).setLeftText(R.string.cancel_match).setRightText(R.string.to_record_sound).showDialog();

            } else if (10009 == retCode) {
                //余额不足
                TxToastUtils.showCenterToast(showInfo);
                // Shows the server message and then the recharge dialog; the screen stays open.
                TxRechargeDialog.newInstance().setOnRechargeDismissListener(new TxRechargeDialog.OnRechargeDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (isFinishing()) {
                        }
                    }
                }).show(getSupportFragmentManager(), "");
            } else if (10007 == retCode) {
                //无手机号去做绑定手机号操作
                CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // Opens phone binding without leaving the match screen.
                        TxBindPhoneActivity.luncher(TxMatchPushActivity.this, true, null);
                    }
                }).setContent(R.string.bind_phone_please).showDialog();
            } else {
                // All other codes show the server message in a one-button dialog that cannot be
                // dismissed by tapping outside.
                CommDialog.newInstance(this).setClickListen(new CommDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                    }
                }).setContent(showInfo).setCanceledOnOutside(false).setRightText(R.string.i_know).showDialog();
            }
        } else if ("CallMatchRabWait".equals(url)) {
            // A failed wait request still fills the coin text and background using the defaults in
            // setInitDataAndStartMatch.
            setInitDataAndStartMatch(null);
        }
    }

    /**
     * Only updates the views. Video shows the per-minute coin from the launch extra. Voice uses
     * the server coin, or "30" when data is null. The background is a random carousel entry when
     * one exists; otherwise a file numbered 0..9 is used.
     */
    private void setInitDataAndStartMatch(TxMatchRabWaitModel.DBean data) {
        if (!mIsVoice) {
            showMatchCoin(mVideoEveryMinuteCoin);
        } else {
            if (data == null) {
                showMatchCoin("30");
            } else {
                showMatchCoin(data.getCoin());
            }
        }
        if (mRandom == null) {
            mRandom = new Random();
        }
        // Expects getCarousel() to be non-null whenever data is non-null. With 3 entries,
        // nextInt(3) picks index 0, 1 or 2.
        if (data != null && !data.getCarousel().isEmpty()) {
            TxMatchRabWaitModel.DBean.CarouselBean carouselBean = data.getCarousel().get(mRandom.nextInt(data.getCarousel().size()));
            FrescoConfig.getBlurImageStaticController(mIvImg, carouselBean.getCarousel_url(), 8, 20);
        } else {
            FrescoConfig.getBlurImageStaticController(mIvImg, String.format("https://media.example/image/h5/female/%1s.jpeg", mRandom.nextInt(10)), 8, 20);
        }
    }

    /**
     * Synchronized with stopMusic so that creating and releasing the player do not interleave. It
     * creates the player on first use, and any exception is only printed.
     */
    private synchronized void startMusic() {
        try {
            if (mMediaPlayer == null) {
                initMediaPlayer();
            }
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, resets and releases the player, then nulls the reference so the next startMusic
     * builds a fresh one.
     */
    public synchronized void stopMusic() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMediaPlayer() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.music_call_video_or_voice);
        // Restarts the same player on completion, so the ringtone loops until stopMusic releases
        // it.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startMusic();
            }
        });
    }

    //显示匹配币
    private void showMatchCoin(String coin) {
        // Formats the coin amount and the configured coin name into the video or voice template;
        // it does nothing when the view is not bound.
        if (mTvCoin != null) {
            if (!mIsVoice) {
                mTvCoin.setText(String.format(getString(R.string.match_rab_video_coin_hint), coin, TxAppConfigUtil.getInstance().getCoinName()));
            } else {
                mTvCoin.setText(String.format(getString(R.string.match_rab_voice_coin_hint), coin, TxAppConfigUtil.getInstance().getCoinName()));
            }
        }
    }

    /**
     * 开始定时心跳包
     */
    public void startHeartBeat() {
        // Disposes any previous loop first so two heartbeat timers never run at once.
        closeHeartBeatObservable();
        // Ticks start at 0 and come every second on the io scheduler and are handled on the main
        // thread. A heartbeat goes out on ticks 0, 5, 10 and so on. With mMatchMaxTime of 60 that
        // gives 12 heartbeats (ticks 0 to 55), and tick 60 leaves the match with a toast.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // If the screen is already finishing, the tick triggers leaveMatch instead of
                    // another heartbeat.
                    if (isFinishing()) {
                        leaveMatch(true, true);
                        return;
                    }
                    if (aLong >= mMatchMaxTime) {
                        leaveMatch(true, true);
                    } else {
                        if (!isFinishing() && mCallBiz != null && aLong % 5 == 0) {
                            TxCallBiz.callStartMatchHeart(mMatchId, mIsVoice ? "voice_rob_chat" : "video_rob_chat");
                        }
                    }
                });
    }

    /**
     * 关闭定时心跳包
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    /**
     * 离开匹配页面
     *
     * @param isCallMatchExit 是否关闭页面
     * @param isToast         是否提示对方已挂断
     */
    private void leaveMatch(boolean isCallMatchExit, boolean isToast) {
        // Teardown order: cancel the timeout, stop remote playback, local preview and audio, then
        // stop publishing and exit the room. The heartbeat stops before the exit request goes out.
        mHandler.removeMessages(10022);
        //停止拉流
        TxCallZegoController.getInstance().stopPlayAllVideo();
        TxCallZegoController.getInstance().getZegoSDKEngine().stopLocalPreview();
        TxCallZegoController.getInstance().getZegoSDKEngine().stopLocalAudio();
        //停止推流
        TxCallZegoController.getInstance().stopPublishing();
        //退出房间
        TxCallZegoController.getInstance().getZegoSDKEngine().exitRoom();
        //关闭心跳包的请求
        closeHeartBeatObservable();
        // An exit request goes out only when a start reply supplied an id.
        if (!TextUtils.isEmpty(mMatchId)) {
            mCallBiz.matchRabExit(mIsVoice, mMatchId, mDeliveryId);
        }
        clearSvgaAmin();
        // Nulling the id makes a repeated leaveMatch skip the exit request.
        mMatchId = null;
        // When already finishing, for example when called from onPause, the remaining steps are
        // skipped; onPause stops the ringtone itself.
        if (isFinishing()) {
            return;
        }
        stopMusic();
        //清空匹配页面的页面状态
        TxCallZegoController.getInstance().setCallType(null);
        if (isToast) {
            TxToastUtils.showCenterToast(getString(R.string.other_have_hangup));
        }
        if (isCallMatchExit) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // A finishing pause tears the match down without closing or toasting. Every pause silences
        // the ringtone, and onResume starts it again.
        super.onPause();
        if (isFinishing()) {
            leaveMatch(false, false);
            stopMusic();
        } else {
            stopMusic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ringtone and marks the controller as being in a voice or video match for as
        // long as this screen is in front.
        startMusic();
        TxCallZegoController.getInstance().setCallType(mIsVoice ? TxCallWindowType.VOICEMATCH : TxCallWindowType.VIDEOMATCH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call type is cleared only while it is still a match type, so a type set by another
        // screen afterwards is kept.
        if (TxCallWindowType.VOICEMATCH.equals(TxCallZegoController.getInstance().getCallType()) || TxCallWindowType.VIDEOMATCH.equals(TxCallZegoController.getInstance().getCallType())) {
            TxCallZegoController.getInstance().setCallType(null);
        }
    }
}
