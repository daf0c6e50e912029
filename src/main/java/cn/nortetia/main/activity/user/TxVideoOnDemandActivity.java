/*
 * Shows a full-screen profile card for the user passed in the launching Intent and plays that
 * user's cover video on a loop, or shows the avatar when there is no video. From here the viewer
 * can start a video call with or without their own camera. A call goes through a one-second click
 * throttle, local checks (not calling oneself, not already in a call), a runtime permission
 * request, and then a server request; the returned call data is handed to the call screen and this
 * screen finishes. Playback is configured once in initPalyer, started by initView, and stopped
 * whenever the screen pauses, stops or is destroyed. onResume restarts it only after a pause,
 * using the mPausedPlay flag the two share.
 */
package cn.nortetia.main.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.event.TxVideoOnDemandEvent;

import com.coorchice.library.SuperTextView;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.lzy.okgo.OkGo;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.call.TxCallUserModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

public class TxVideoOnDemandActivity extends AppCompatActivity {
    /**
     * Profile of the user on screen, read from the "bean" extra in onCreate; both initView and the
     * call path read it.
     */
    private TxVideoOnDemandEvent.DataBean mBean;
    private LinearLayout mLlFree;
    private FrescoImageView mIvImg;
    private TextView mTxNickName;
    private SuperTextView mTvAge;
    private TextView mTxCoin;
    private ImageView mIvLoading;
    private AnimationDrawable mLoadingAnimation;
    private PLVideoTextureView mVideoView;
    /**
     * Time of the last accepted click in milliseconds, used by showCanClickTouch to drop taps less
     * than a second apart; it starts at 0, so the first tap passes.
     */
    protected long mClickTime = 0L;
    /**
     * Set in onPause and cleared in onResume, so playback is rebuilt only when returning from a
     * pause and not on the first resume after onCreate, which has already started it.
     */
    private boolean mPausedPlay = false;

    /**
     * Starts this screen with the profile stored under the "bean" extra, the same key onCreate
     * reads back with getParcelableExtra.
     */
    public static void launch(Activity context, TxVideoOnDemandEvent.DataBean dataBean) {
        context.startActivity(new Intent(context, TxVideoOnDemandActivity.class).putExtra("bean", dataBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_video_on_demand);
        mBean = getIntent().getParcelableExtra("bean");
        mLlFree = findViewById(R.id.mLlFree);
        // A free value of exactly 1 shows the free banner; any other value hides it.
        if (1 == mBean.getFree()) {
            mLlFree.setVisibility(View.VISIBLE);
        } else {
            mLlFree.setVisibility(View.GONE);
        }
        mVideoView = findViewById(R.id.mVideoView);
        mIvImg = findViewById(R.id.mIvImg);
        mTxNickName = findViewById(R.id.mTxNickName);
        mTvAge = findViewById(R.id.mTvAge);
        mTxCoin = findViewById(R.id.mTxCoin);
        mIvLoading = findViewById(R.id.mIvLoading);
        // The loading image's drawable is cast to a frame animation; it runs while the video loads
        // and mOnInfoListener stops it once the first frame renders.
        mLoadingAnimation = (AnimationDrawable) mIvLoading.getDrawable();
        // Both call buttons take the same path and differ only in whether the caller's camera
        // stays on.
        findViewById(R.id.mIvVideoNoCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                if (showCanClickTouch()) {
                    callVideo(false);
                }
            }
        });
        findViewById(R.id.mIvVideoWithCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                if (showCanClickTouch()) {
                    callVideo(true);
                }
            }
        });
        // Closing tells the server the popup was dismissed and finishes at once without waiting;
        // the request's result is ignored either way.
        findViewById(R.id.mIvClose).setOnClickListener(v -> {
            OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/call/closeVideoPopup"))
                    .isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {

                        @Override
                        public void onRequestSuccess(BaseResponseModel baseModel, String msg) {
                        }

                        @Override
                        public void onRequestFailure(int code, String msg) {
                        }
                    });
            finish();
        });
        // Player options are applied before initView gives the view a path and starts it.
        initPalyer();
        initView();
    }

    /**
     * Fills in the name, age and price, then picks the media. With no cover video the player is
     * stopped and hidden and the avatar is shown instead; otherwise the loading animation runs and
     * the cover video plays. Called from onCreate and again from onResume after a pause.
     */
    private void initView() {
        if (mBean == null) {
            return;
        }
        mTxNickName.setText(mBean.getUser_nickname());
        // The age is computed by DateUtils from the birth value and shown as plain text.
        mTvAge.setText(DateUtils.getAge(mBean.getUser_birth()) + "");
        mTxCoin.setText(String.format(TxUiUtils.getString(R.string.video_demand_price), mBean.getUser_appointment_price()));
        if (mBean.getUser_cover() == null || TextUtils.isEmpty(mBean.getUser_cover().getCover_video_content())) {
            stopPlay();
            mVideoView.setVisibility(View.GONE);
            mIvImg.setVisibility(View.VISIBLE);
            FrescoConfig.getController(mIvImg, mBean.getUser_avatar());
        } else {
            if (mLoadingAnimation != null) {
                mLoadingAnimation.start();
            }
            mVideoView.setVisibility(View.VISIBLE);
            mIvImg.setVisibility(View.GONE);
            mVideoView.setOnInfoListener(mOnInfoListener);
            mVideoView.setVideoPath(mBean.getUser_cover().getCover_video_content());
            mVideoView.start();
        }
    }

    /**
     * Returns true and records the time only when at least 1000 ms have passed since the last
     * accepted click. For example, with mClickTime at 5000, a tap at 5600 returns false and leaves
     * mClickTime unchanged, while a tap at 6000 returns true and sets it to 6000.
     */
    protected boolean showCanClickTouch() {
        if ((System.currentTimeMillis() - mClickTime) < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Refuses to call oneself or to start while a call is already active, then requests camera,
     * microphone and storage permissions together. The single result either continues the call or
     * opens a dialog pointing to settings that lists the four permissions. Neither branch does
     * anything if the screen is already finishing.
     */
    private void callVideo(boolean camera) {
        if (mBean == null) {
            return;
        }
        if (TxUserControl.getInstance().isMe(mBean.getUser_id())) {
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (isFinishing()) {
                                return;
                            }
                            callCheckPermissionSuccess(camera);
                        } else {
                            if (isFinishing()) {
                                return;
                            }
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(TxVideoOnDemandActivity.this, String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                    TextUtils.join("\n", Permission.transformText(TxVideoOnDemandActivity.this,
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE))));
                        }
                    }
                });
    }


    /**
     * The in-call check is repeated because time passes while the permission prompt is open; a
     * non-empty user id is needed to build the request.
     */
    private void callCheckPermissionSuccess(boolean camera) {
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        if (TextUtils.isEmpty(mBean.getUser_id())) {
            return;
        }
        // Requests a video call from the popup page to the shown user. On success, the returned
        // call data is marked as not a match call and gets its camera closed when the no-camera
        // button was used. It is then passed to the call screen and this screen finishes. A null
        // model or missing data leaves the screen open with no message.
        OkGo.<TxCallUserModel>post(TxNetConstant.setHttpUrl("/user/call/videoCall"))
                .params("page", "video_popup")
                .params("category", "video")
                .params("to_user_id", mBean.getUser_id())
                .isMultipart(true).execute(new JsonCallback<TxCallUserModel>() {
                    @Override
                    public void onRequestSuccess(TxCallUserModel model, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if (model != null) {
                            if (model.getD() != null) {
                                model.getD().setMatchUser(false);
                                TxCallUserEnterBean bean = model.getD();
                                if (!camera) {
                                    bean.setClose_camera("Y");
                                }
                                TxCallVideoActivity.luncher(TxVideoOnDemandActivity.this, model.getD(), true);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Failures are reported through showErrorDialog unless the screen is
                        // already closing.
                        showErrorDialog(code, msg, 0);
                    }
                });
    }


    /**
     * Code 10009 opens a recharge hint whose button opens the recharge dialog; any other code
     * shows the server message as a centered toast.
     */
    private void showErrorDialog(int code, String msg, int type) {
        if (10009 == code) {
            TxRechargeHintDialog.newInstance(this).setOnRechargeListener(() -> TxRechargeDialog.newInstance().show(getSupportFragmentManager(), "")).showDialog();
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Only the rendering-start event is handled; it stops and hides the loading animation once the
     * first video frame is drawn, and all other events are ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (mLoadingAnimation != null && mIvLoading != null) {
                        mLoadingAnimation.stop();
                        mIvLoading.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    };

    /**
     * Sets up non-live playback with a timeout of 10 * 1000, software decoding, a cache buffer
     * duration capped at 4000 and fast open. The video is scaled to fill the parent and loops so
     * the cover repeats.
     */
    private void initPalyer() {
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_TIMEOUT, 10 * 1000);
        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4000);
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);
        options.setInteger(AVOptions.KEY_PREFER_FORMAT, 2);
        mVideoView.setAVOptions(options);
        mVideoView.setLooping(true);
    }

    /**
     * Pauses and then releases playback, swallowing any exception or error from the player, so the
     * repeated calls from onPause, onStop and onDestroy do not throw.
     */
    protected void stopPlay() {
        try {
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.stopPlayback();
            }
        } catch (Exception | Error e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, initView sets the video path again because stopPlay released the previous
        // playback.
        if (mPausedPlay) {
            mPausedPlay = false;
            initView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground; onResume restarts it on return.
        stopPlay();
        mPausedPlay = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and drops the player reference; later stopPlay calls then skip the player
        // through their null check.
        super.onDestroy();
        stopPlay();
        if (mVideoView != null) {
            mVideoView = null;
        }
    }
}
