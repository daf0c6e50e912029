/*
 * Plays one recorded video from the URL passed in the intent, showing an optional cover image and
 * a loading bar until rendering starts, and lets the user pause or resume, close, or download the
 * video. onCreateNew reads the extras, configures the player and starts it, then loads the cover.
 * Lifecycle callbacks share two flags with the play button: onPause pauses, onResume either
 * continues or restarts through startPlay, and onStop and onDestroy tear down through stopPlay.
 * Player callbacks feed statusChange, which toggles the cover and loading bar, and completion
 * closes the screen. Downloading first asks for storage permission, then queues a download task
 * whose progress drives the progress circle.
 */
package cn.nortetia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

public class TxPlayBackQnActivity extends BaseActivity {

    @BindView(R.id.mVideoViewQn)
    PLVideoTextureView mVideoView;
    @BindView(R.id.mIvPlay)
    ImageView mIvPlay;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;//默认图片试图

    private String mPlayUrl;
    /**
     * True after a pause from onPause, stopPlay or the play button, and false after startPlay,
     * onResume or a button resume; the play button uses it to pick between start and pause.
     */
    private boolean mVideoPause = false;//是否暂停
    /**
     * Set true only by startPlay and false only by stopPlay; while true the player still holds its
     * path, so the play button and onResume can call start() directly instead of going through
     * startPlay.
     */
    private boolean mPlaying = false;
    @BindView(R.id.loadingPb)
    ProgressBar loadingPb;
    /**
     * The two status values statusChange reacts to; any other value leaves the cover and loading
     * bar unchanged.
     */
    private int STATUS_ERROR = -1;//失败
    private int STATUS_PLAYING = 2;//播放状态
    @BindView(R.id.mProgressCircle)
    MagicProgressCircle mProgressCircle;

    /**
     * The URL goes into the "url" extra and the cover into "avator", the keys onCreateNew reads
     * back; the cover may be an http(s) URL or a local file path.
     */
    public static void luncher(Activity activity, String url, String img) {
        activity.startActivity(new Intent(activity, TxPlayBackQnActivity.class)
                .putExtra("url", url).putExtra("avator", img));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_play_back_qn;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowTitleBar(false);//设置是否显示标题栏 true(显示)-false(隐藏)
        mPlayUrl = getIntent().getStringExtra("url");
        String img = getIntent().getStringExtra("avator");
        initPalyer();
        startPlay();
        // An empty or missing cover hides the image view; the loading bar is left as the layout
        // sets it.
        if (TextUtils.isEmpty(img)) {
            mIvImg.setVisibility(View.GONE);
        } else {
            mIvImg.setVisibility(View.VISIBLE);
            if (img.toLowerCase().startsWith("http")) {
                FrescoConfig.getControllerBig(mIvImg, img);
            } else {
                FrescoConfig.getControllerFile(mIvImg, img);
            }
        }
    }

    //初始化player
    private void initPalyer() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView.setDisplayAspectRatio(1);
        AVOptions options = new AVOptions();
        options.setInteger("live-streaming", 0);
        // the unit of timeout is ms
        options.setInteger("timeout", 10*1000);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger("mediacodec", 0);
        options.setInteger("max-cache-buffer-duration", 4 * 1000);
        options.setInteger("fast-open", 1);//快速打开
        mVideoView.setAVOptions(options);
        // Without looping, reaching the end fires mOnCompletionListener, which closes the
        // activity.
        mVideoView.setLooping(false);
    }

    private void startPlay() {
        // An empty URL, or a view already cleared in onDestroy, makes this a no-op and leaves both
        // flags unchanged.
        if (!TextUtils.isEmpty(mPlayUrl) && null != mVideoView) {
            mVideoView.setVideoPath(mPlayUrl);
            // Listeners are attached again on every start because stopPlay detaches all four.
            mVideoView.setOnInfoListener(mOnInfoListener);//插播监听
            mVideoView.setOnErrorListener(mOnErrorListener);//错误监听

            mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            mVideoView.setOnCompletionListener(mOnCompletionListener);
            mVideoView.start();
            // The flags change as soon as start() is requested, not when rendering begins;
            // rendering start is reported later through mOnInfoListener.
            mPlaying = true;
            mVideoPause = false;
        }
    }

    /**
     * Listeners are detached before stopPlayback so no error or completion callback runs during
     * teardown, for example a restart through startPlay from onError. Anything thrown is caught,
     * so onStop and onDestroy still complete.
     */
    protected void stopPlay() {
        try {
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.setOnErrorListener(null);
                mVideoView.setOnInfoListener(null);
                mVideoView.setOnVideoSizeChangedListener(null);
                mVideoView.setOnCompletionListener(null);
                mVideoView.stopPlayback();
                mPlaying = false;
                mVideoPause = true;
            }
        } catch (Exception e) {
        } catch (Error error) {
        }
    }


    @OnClick({R.id.mIvClose, R.id.mIvDown,R.id.mIvPlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvPlay:
                // When the player is started the button toggles: with mVideoPause true it calls
                // start(), otherwise pause(), and the flag flips afterwards. For example, after
                // onPause sets mVideoPause true, one click resumes playback.
                if (mPlaying) {
                    if (mVideoPause) {
                        mVideoView.start();
                        if (null != mIvPlay) {
                            mIvPlay.setBackgroundResource(R.drawable.playback_begin_nor);
                        }
                    } else {
                        mVideoView.pause();
                        if (null != mIvPlay) {
                            mIvPlay.setBackgroundResource(R.drawable.playback_stop_nor);
                        }
                    }
                    mVideoPause = !mVideoPause;
                } else {
                    // After stopPlay, mPlaying is false, so a click restarts from the beginning
                    // through startPlay, which sets the path again.
                    if (null != mIvPlay) {
                        mIvPlay.setBackgroundResource(R.drawable.playback_begin_nor);
                    }
                    startPlay();
                }
                break;
            case R.id.mIvClose:
                finish();
                break;
            case R.id.mIvDown:
                // The listener is set on the shared permission helper before checking; once the
                // storage group is granted the current play URL is downloaded, and on denial a
                // dialog pointing to settings is shown.
                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void rationale(boolean stringArrayListExtra) {

                    }

                    @Override
                    public void onGranted() {
                        TxPlayBackQnActivity.this.downImage(mPlayUrl);
                    }

                    @Override
                    public void onDenied(String permissions) {
                        TxCheckPermissionUtil.getInstance().showToSettingDialog(TxPlayBackQnActivity.this, permissions);
                    }
                }).checkPermission(TxPlayBackQnActivity.this, Permission.Group.STORAGE);
                break;
        }
    }

    //播放监听
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Rendering start and the two other listed info codes are all treated as "playing",
            // which hides the cover and the loading bar.
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                case 8088:
                case 10002:
                    statusChange(STATUS_PLAYING);
                    break;
            }
        }
    };

    //播放错误监听
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(final int errorCode) {
            // One listed code triggers a restart through startPlay and the others stop the player;
            // codes not listed do neither. In every case the cover and loading bar are shown
            // again, and returning true reports the error as handled.
            switch (errorCode) {
                case -2008:
                    startPlay();
                    break;
                case -9527:
                case -2003:
                case -3:
                case -2:
                case -1:
                    stopPlay();
                    break;
            }
            statusChange(STATUS_ERROR);
            return true;
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
    };

    private void statusChange(final int status) { // 可以用来更新 UI
        // Locks on the activity and returns early once it is finishing, so no views are changed
        // while the screen is closing.
        synchronized (TxPlayBackQnActivity.this) {
            if (isFinishing()) {
                return;
            }
            if (status == STATUS_ERROR) {
                if (null != mIvImg) {
                    mIvImg.setVisibility(View.VISIBLE);
                }
                if (null != loadingPb) {
                    loadingPb.setVisibility(View.VISIBLE);
                }
            } else if (status == STATUS_PLAYING) {
                //  标记播放成功了
                if (null != mIvImg) {
                    mIvImg.setVisibility(View.GONE);
                }
                if (null != loadingPb) {
                    loadingPb.setVisibility(View.GONE);
                }
            }
        }
    }

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // The isFinishing check avoids calling finish a second time when the activity is
            // already closing.
            if (isFinishing()) {
                return;
            }
            finish();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // While the player has not been stopped, resuming continues from the current position.
        // After stopPlay, resuming goes through startPlay, which sets the path again.
        if (mPlaying) {
            mVideoView.start();
            mVideoPause = false;
        } else {
            startPlay();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mVideoView) {
            // Only pauses; mPlaying stays true, so onResume continues from the current position
            // unless onStop has run stopPlay in between.
            mVideoView.pause();
            mVideoPause = true;
        }
    }

    @Override
    public void getInitData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // After returning from the background mPlaying is false, so onResume restarts through
        // startPlay.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view afterwards makes any later startPlay call a no-op.
        stopPlay();
        if (null != mVideoView) {
            mVideoView = null;
        }
    }


    /***
     * 下载
     */
    private void downImage(final String url) {
        // An empty URL returns silently; a non-http URL shows the "unable to download" toast
        // instead.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.toLowerCase().startsWith("http")) {
            TxToastUtils.showToastShort(getString(R.string.unable_to_download));
            return;
        }
        // Files go to a folder named after the package under the external storage root, in its
        // "images" subfolder; mkdirs also creates any missing parent folders.
        String mSavePath = Environment.getExternalStorageDirectory().getPath() + "/" + TxUtils.getPackageName() + "/images/";
        File file = new File(mSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        GetRequest request = OkGo.get(url);
        long time = System.currentTimeMillis();
        // The current time in milliseconds is both the task tag and part of the file name. For
        // example, time 123456 and ".../a.mp4" give "tt123456.mp4". With no dot in the last path
        // segment, the file name has no extension.
        String lastSegment = Uri.parse(url).getLastPathSegment();
        String ext = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0)
                ? "." + lastSegment.substring(lastSegment.lastIndexOf(".") + 1) : "";
        // The same time string is both the task tag and the listener tag, which ties this listener
        // to this task; save() records the task before start() begins it.
        OkDownload.request("" + time, request)
                .priority(1)
                .folder(mSavePath)
                .fileName("tt" + time + ext)
                .save()
                .register(new DownloadListener("" + time) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(final Progress progress) {
                        // Progress arrives off the UI thread, so the fraction, from 0 to 1, is
                        // posted to the circle through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mProgressCircle) {
                                    mProgressCircle.setPercent(progress.fraction);
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Progress progress) {
                        TxLogUtils.e("");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // Resets the circle, then broadcasts a media-scanner request for the saved
                        // file so it appears in the device's media listings, and shows the success
                        // toast.
                        try {
                            if (null != mProgressCircle) {
                                mProgressCircle.setPercent(0);
                            }
                            if (file.exists()) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                TxPlayBackQnActivity.this.sendBroadcast(intent);
                                TxToastUtils.showToastShort(getString(R.string.save_success));
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }
}
