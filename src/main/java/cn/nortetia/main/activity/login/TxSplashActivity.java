/*
 * Runs the launch screen: it gates startup on privacy consent and then chains asynchronous steps
 * that end on the main or login screen. After consent, the device token fetch leads to the config
 * fetch, then to the ad lookup. The ad lookup either plays an ad under a countdown or routes at
 * once. Every path ends in goToMainOrLoginActivity or a direct screen switch, and each one
 * finishes this activity. The field mDeviceToken carries the token outcome into routing, and
 * mAdBean carries the network ad into the click handler. Callbacks check isFinishing() so work
 * arriving after the screen closes is dropped.
 */
package cn.nortetia.main.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.dialog.TxPrivateRuleDialog;
import cn.nortetia.main.downservice.TxAdverIntentService;
import cn.nortetia.main.inittasks.InitBuglyTask;
import cn.nortetia.main.inittasks.InitMiitTask;
import cn.nortetia.main.inittasks.InitOkHttpTask;
import cn.nortetia.main.inittasks.InitPushTask;
import cn.nortetia.main.inittasks.InitUmengTask;

import com.bumptech.glide.Glide;
import com.bytedance.ads.convert.BDConvert;
import com.coorchice.library.SuperTextView;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.control.upload.TxUploadAmaS3Control;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.image.TxImageView;
import com.kwai.monitor.payload.TurboHelper;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.seldarel.model.TxAdvertisingModel;
import com.seldarel.model.TxLoginModel;
import com.umeng.analytics.MobclickAgent;
import com.xg.shuimi.R;

public class TxSplashActivity extends AppCompatActivity {

    private PLVideoTextureView mVideoView;
    /**
     * Countdown for the ad on screen; it is cancelled and nulled by skip, by ad click and in
     * onDestroy, so its onFinish cannot navigate a second time.
     */
    private CountDownTimer mCountDownTimer;
    private LinearLayout mLlSkip;
    private SuperTextView mTvCountDown;
    private View mViewClick;
    private TxImageView mIvImg;
    /**
     * Set only from a successful network ad response; a cached offline ad leaves it null, so taps
     * on the ad view do nothing in that case.
     */
    private TxAdvertisingModel.DBean mAdBean;
    /**
     * True only when the device token request succeeded; routing then decides whether a logged-in
     * user online gets a profile check or is sent to login.
     */
    private boolean mDeviceToken = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.tx_activity_splash);
        StatusBarCompat.translucentStatusBar(this, true);
        TurboHelper.getChannel(TxApplication.getContext());
        // Each view lookup happens before the brought-to-front check below, because initPalyer
        // needs mVideoView.
        mIvImg = findViewById(R.id.mIvImg);
        mLlSkip = findViewById(R.id.mLlSkip);
        mVideoView = findViewById(R.id.mVideoView);
        mTvCountDown = findViewById(R.id.mTvCountDown);
        mViewClick = findViewById(R.id.mViewClick);
        TxStatusBarCompat.translucentStatusBar(this,true);
        initPalyer();
        // A launch intent carrying this flag closes the screen immediately, before any consent
        // dialog, SDK setup or network work.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The stored consent flag is false on a first launch, so the dialog runs first; its
        // confirm button stores the flag, so later launches go straight to initSDK.
        if (TxPrefUtils.getBoolean("first_agree_rule",false)){
            initSDK();
        } else {
            showPrivateRuleDialog();
        }
    }

    private void initSDK() {
        BDConvert.INSTANCE.init(this, this);
        // Clears any ad click recorded on an earlier launch, so the stored entry can only come
        // from a click on this screen.
        if (Hawk.contains("advertisingClickInfo")){
            Hawk.delete("advertisingClickInfo");
        }
        mLlSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views are disabled and the timer is cancelled before routing, so repeated
                // taps, an ad click or the timer finishing cannot start navigation again.
                mLlSkip.setEnabled(false);
                mViewClick.setEnabled(false);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                goToMainOrLoginActivity();
            }
        });
        mViewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ad tap is ignored while the screen is closing, when no network ad is loaded,
                // or when the ad has no share URL; the countdown then keeps running.
                if (isFinishing()) {
                    return;
                }
                if (mAdBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(mAdBean.getShare_url())){
                    return;
                }
                mLlSkip.setEnabled(false);
                mViewClick.setEnabled(false);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // 记录被点击的广告
                Hawk.put("advertisingClickInfo", mAdBean);
                goToMainOrLoginActivity();
            }
        });
        checkPermission();
    }

    private void showPrivateRuleDialog() {
        // Confirming first initializes the SDK and routing setup and then calls initSDK;
        // cancelling closes the app screen without any of it.
        TxPrivateRuleDialog.newInstance(true).setOnClickDialogListener(new TxPrivateRuleDialog.OnClickDialogListener() {
            @Override
            public void sureClick() {
                TxPrefUtils.setBoolean("first_agree_rule",true);
                //重新初始化并为路由添加模块信息
                TxApplication.initAliARouter();
                ((TxApplication)getApplication()).innitImAndOpenInstall();
                InitOkHttpTask.initOkGoAndFURenderer();
                InitUmengTask.initUM();
                InitPushTask.initPush();
                InitMiitTask.initSmSdk();
                InitBuglyTask.initBugly();
                initSDK();
            }

            @Override
            public void cancelClick() {
                finish();
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are set again each time the window regains focus, keeping the status and
        // navigation bars hidden.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void checkPermission() {
        // Both outcomes move on to getConfig, so a failed token request never blocks startup; only
        // mDeviceToken records which outcome occurred.
        TxAppConfigUtil.getInstance().getDeviceToken(new TxAppConfigUtil.OnConfigListener() {
            @Override
            public void onSuccess(Object arg) {
                if (isFinishing()) {
                    return;
                }
                TxUploadAmaS3Control.getInstance().getUploadConfig(null);
                // 获取设备token
                mDeviceToken = true;
                getConfig();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                mDeviceToken = false;
                getConfig();
            }
        });
    }

    private void getConfig() {
        // The channel code falls back to a second source only when the first returns null; an
        // empty string is passed on as is.
        String channelCode = TxUiUtils.getChannelData(TxApplication.getContext());
        if (channelCode == null) {
            channelCode = TxUiUtils.getCodeData();
        }
        String finalChannelCode = channelCode;
        // The config result is not inspected: success and error both proceed to getAd.
        TxAppConfigUtil.getInstance().getConfig(new TxAppConfigUtil.OnConfigListener() {
            @Override
            public void onSuccess(Object arg) {
                if (isFinishing()) {
                    return;
                }
                getAd();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                getAd();
            }
        }, finalChannelCode);
    }

    private void getAd() {
        String uid = TxPrefUtils.getString("UID", "");//获取用户的id
        String userToken = TxPrefUtils.getString("TOKEN", "");//获取用户Token

        // A user without a stored token or uid goes straight to login, and no ad is shown.
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid)) {//用户未登陆
            //到登陆界面
            toLoginActivity();
        } else {
            //判断网络
            if (!TxUtils.checkConnectionOk(this)) {
                // Offline, a cached ad path means the cached ad is replayed with its cached
                // duration (default 5) and type; with no cache, routing happens at once.
                if (TextUtils.isEmpty(TxPrefUtils.getString("advertisingPath", ""))) {
                    //网络不可连接，判断有无缓存广告
                    //无广告直接登陆
                    goToMainOrLoginActivity();
                } else {
                    //有广告播放广告
                    playAdvertising(TxPrefUtils.getInt("advertisingTime", 5), TxPrefUtils.getString("advertisingPath", ""), TxPrefUtils.getString("advertisingType", ""));
                }
            } else {
                //进行接口获取广告
                getAdvertisingMsg();
            }
        }
    }

    private void goToMainOrLoginActivity() {
        String userToken = TxPrefUtils.getString("TOKEN", "");//获取用户Token
        String uid = TxPrefUtils.getString("UID", "");//获取用户的id
        // Routing uses the stored credentials again, because it can be reached from the timer,
        // skip, ad click or a failed ad request.
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid)) {//用户未登陆
            //到登陆界面
            toLoginActivity();
        } else {
            //判断网络
            if (TxUtils.checkConnectionOk(this)) {//有网络
                //获取用户信息
                if (mDeviceToken) {
                    getUserMessage();
                } else {
                    toLoginActivity();
                }
            } else {
                // Offline, a stored chat signature is enough to open the main screen without a
                // server check.
                String sign = TxPrefUtils.getString("userSig", "");//获取聊天签名
                if (!TextUtils.isEmpty(sign)) {//用户已登陆
                    //获取用户信息
                    TxUserControl.getInstance().getProfile(null);
                    toMainActivity(sign, uid);
                } else {
                    toLoginActivity();
                }
            }
        }
    }

    /**
     * 接口获取广告信息
     */
    public void getAdvertisingMsg() {
        // The request is sent once with no retries, and the response decides whether an ad plays
        // or routing happens at once.
        OkGo.<TxAdvertisingModel>post(TxNetConstant.setHttpUrl("/app/basic/startAd"))
                .retryCount(0)
                .execute(new JsonCallback<TxAdvertisingModel>() {
                    @Override
                    public void onRequestSuccess(TxAdvertisingModel advertisingModel, String msg) {
                        // Only the first list entry is used; an empty or null list, a null first
                        // entry or a blank source clears the cached ad data and routes without an
                        // ad.
                        if (advertisingModel.getD() == null || advertisingModel.getD().isEmpty() || advertisingModel.getD().get(0) == null || TextUtils.isEmpty(advertisingModel.getD().get(0).getSource())) {
                            //数据源错误
                            TxConstants.clearAdvertisiData();
                            //没有广告播放直接登陆
                            goToMainOrLoginActivity();
                        } else {
                            mAdBean = advertisingModel.getD().get(0);
                            // Playback starts before the cache check, so a new ad is shown from
                            // its remote source on this launch.
                            playAdvertising(mAdBean.getShow_duration(), mAdBean.getSource(), mAdBean.getSource_category());
                            // When the source differs from the cached path, its type, duration and
                            // path are stored and a download service is started with the source
                            // URL, so later offline launches have this ad cached.
                            if (!mAdBean.getSource().equals(TxPrefUtils.getString("advertisingPath", ""))) {
                                //广告发生了改变
                                TxPrefUtils.setString("advertisingType", mAdBean.getSource_category());
                                TxPrefUtils.setInt("advertisingTime", mAdBean.getShow_duration());
                                TxPrefUtils.setString("advertisingPath", mAdBean.getSource());
                                TxSplashActivity.this.startService(new Intent(TxSplashActivity.this, TxAdverIntentService.class).putExtra("url", mAdBean.getSource()));
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On a failed ad request, the cached ad data is cleared as well, so the
                        // next offline launch shows no ad.
                        TxConstants.clearAdvertisiData();
                        goToMainOrLoginActivity();
                    }
                });
    }

    /**
     * 开始播放广告
     */
    private void playAdvertising(int time, String path, String type) {
        if (isFinishing()) {
            return;
        }
        // Durations of 1 second or less become 5; for example 0 or 1 gives 5 seconds, while 3
        // stays 3.
        if (time <= 1) {
            time = 5;
        }
        // Any exception while showing the video or image is swallowed, so the countdown below
        // still starts and the screen still moves on.
        try {
        if ("video".equals(type)) {
            mVideoView.setVisibility(View.VISIBLE);
            startPlay(path);
        } else {
            mIvImg.setVisibility(View.VISIBLE);
            // Any type other than the string video is treated as an image and loaded into the
            // image view.
            Glide.with(this).load(path).into(mIvImg);
        }
        } catch (Exception e) {
        }
        //开启计时
        startCountDown(time);
    }

    private void startPlay(String path) {
        // An empty path or a cleared video view leaves playback unstarted, but the countdown still
        // runs.
        if (!TextUtils.isEmpty(path)) {
            if (mVideoView != null) {
                mVideoView.setVideoPath(path);
                mVideoView.start();
            }
        }
    }

    protected void stopPlay() {
        // Both Exception and Error are swallowed, since this runs on pause, stop and destroy,
        // possibly after playback already ended.
        try {
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.stopPlayback();
            }
        } catch (Exception | Error e) {
        }
    }

    private void startCountDown(int time) {
        // Any earlier timer is cancelled first, so only one countdown can call onFinish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mLlSkip.setVisibility(View.VISIBLE);
        // The timer runs for time seconds and ticks every second; for time 5 it runs 5000 ms.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvCountDown != null) {
                    // Integer division plus one shows whole seconds rounded up; a tick just under
                    // 5000 ms shows 4 + 1 = 5, and one near 900 ms shows 0 + 1 = 1.
                    mTvCountDown.setText(millisUntilFinished / 1000 + 1 + getString(R.string.close));
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, routing runs unless the timer was cancelled first.
                goToMainOrLoginActivity();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 初始化播放器
     */
    private void initPalyer() {
        // The player is configured once in onCreate, before any path is set; playAdvertising later
        // only supplies the path and starts playback.
        mVideoView.setDisplayAspectRatio(2);
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("live-streaming", 0);
        // The timeout is given in milliseconds, 10 * 1000 = 10 seconds, and the maximum cache
        // buffer is 4000 ms.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 0);
        //unit: ms
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("fast-open", 1);
        options.setInteger("prefer-format", 2);
        mVideoView.setAVOptions(options);
        // The video plays once without looping, while the countdown, not the video end, decides
        // when the screen moves on.
        mVideoView.setLooping(false);
    }

    /**
     * 获取用户信息
     */
    private void getUserMessage() {
        if (isFinishing()) {
            return;
        }
        // The token and uid are read again here, and a missing one still leads to login.
        String userToken = TxPrefUtils.getString("TOKEN", "");//获取用户Token
        String uid = TxPrefUtils.getString("UID", "");//获取用户的id
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(uid)) {//用户未登陆
            //到登陆界面
            toLoginActivity();
        } else {
            //获取用户信息
            TxUserControl.getInstance().getProfileOpen(new TxUserControl.OnUserInfoListener() {
                @Override
                public void onSuccess(String userId, TxLoginModel model, String sign) {
                    if (isFinishing()) {
                        return;
                    }
                    // A profile response without a signature counts as not logged in.
                    if (TextUtils.isEmpty(sign)) {
                        toLoginActivity();
                    } else {
                        TxUserControl.getInstance().getProfile(null);
                        toMainActivity(sign, userId);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    // On error, a working connection means the server rejected the user, so login
                    // follows; with no connection, the stored signature is used as in offline
                    // routing.
                    if (TxUtils.checkConnectionOk(TxSplashActivity.this)) {
                        toLoginActivity();
                    } else {
                        //获取用户信息
                        String sign = TxPrefUtils.getString("userSig", "");//获取聊天签名
                        if (TextUtils.isEmpty(sign)) {
                            toLoginActivity();
                        } else {
                            TxUserControl.getInstance().getProfile(null);
                            // This path uses the uid from preferences, while the success path uses
                            // the userId returned by the callback.
                            toMainActivity(sign, uid);
                        }
                    }
                }
            });
        }
    }

    private void toMainActivity(String sign, String uid) {
        // The signature is stored so a later offline launch can open the main screen, and the uid
        // is reported as the analytics sign-in.
        TxPrefUtils.setString("userSig", sign);
        MobclickAgent.onProfileSignIn(uid);
        openActivity(TxMainActivity.class);
        overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        // Finishing removes the splash from the back stack, and the transition resources passed
        // just above replace the default animation.
        finish();
    }

    private void toLoginActivity() {
        openActivity(TxLoginActivity.class);
        overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is returned unhandled without passing it to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped on pause and on stop, so leaving the screen silences the ad even
        // before destroy.
        stopPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps its onFinish from routing after the activity is
        // destroyed.
        stopPlay();
        if (mVideoView != null) {
            mVideoView = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mAdBean != null) {
            mAdBean = null;
        }

    }
}
