/*
 * Adapts a Qiniu PLMediaPlayer to the JZMediaInterface contract used by the jzvd player view. The
 * first available SurfaceTexture is kept in the shared static SAVED_SURFACE and triggers prepare.
 * Prepare tears down any old player, then posts the build of a new one, which registers this
 * object for all eight callbacks it implements and calls prepareAsync. Player callbacks update the
 * local isPlaying flag and are re-posted through handler to the matching jzvd methods. Control
 * methods act only while mediaPlayer is non-null.
 */
package com.hn.library.video.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class JZMediaQiniu extends JZMediaInterface implements PLOnPreparedListener,
        PLOnVideoSizeChangedListener,
        PLOnCompletionListener,
        PLOnErrorListener,
        PLOnInfoListener,
        PLOnSeekCompleteListener ,
        PLOnVideoFrameListener,
        PLOnBufferingUpdateListener {

    private static final String TAG = JZMediaQiniu.class.getSimpleName();
    /**
     * Sent to jzvd.onInfo as the what argument for each info event, in place of the player's own
     * code.
     */
    private static final int FROM_ALIYUN_PLAYER_INFO = 5768;
    public static String AliyunVideoCachePath = "";
    @Override
    public void start() {
        if (mediaPlayer != null) {
            isPlaying = true;
            mediaPlayer.start();
            handler.post(() -> jzvd.onStatePlaying());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (JZMediaInterface.SAVED_SURFACE == null) {
            JZMediaInterface.SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(JZMediaInterface.SAVED_SURFACE);
        }
    }

    @Override
    public void prepare() {
        // Any earlier player is torn down before the new handlers and player are created.
        release();
        mMediaHandler = new Handler();
        handler = new Handler();
        // The build is posted rather than run inline, so mediaPlayer stays null until this task
        // runs. Both handlers use the looper of the thread that called prepare.
        mMediaHandler.post(() -> {
            mediaPlayer = new PLMediaPlayer(jzvd.getContext());
            AVOptions options = new AVOptions();
            // the unit of timeout is ms
            options.setInteger("live-streaming", 0);
            options.setInteger("timeout", 10000);
            options.setInteger("mediacodec", 0);
            options.setInteger("max-cache-buffer-duration", 4000);
            options.setInteger("cache-buffer-duration", 1500);
            options.setInteger("fast-open", 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.setAVOptions(options);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoFrameListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);

            // When the data source carries extra objects, the first must be an Integer and picks
            // the display type; otherwise type 2 is used.
            if (jzvd.jzDataSource.objects != null) {
                Jzvd.setVideoImageDisplayType((Integer) jzvd.jzDataSource.objects[0]);
            } else {
                Jzvd.setVideoImageDisplayType(2);
            }
            // Failures are logged and reported through onError. prepareAsync is then never
            // reached, so onPrepared never fires.
            try {

                mediaPlayer.setWakeMode(jzvd.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                // The player draws into a new Surface wrapping the shared saved texture.
                mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                // Returns at once; readiness arrives later through onPrepared.
                mediaPlayer.prepareAsync();

            } catch (Exception e) {
                Log.e(TAG, "prepare failed", e);
                onError(PLOnErrorListener.MEDIA_ERROR_UNKNOWN);

            }
        });
    }


    @Override
    public void pause() {
        // Unlike start, nothing is posted to jzvd.
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        // Returns the cached flag, not a query to the player. Start and the rendering-start info
        // codes set it; pause, error, completion and release clear it.
        return isPlaying;
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mMediaHandler != null && mediaPlayer != null) {
            // The instance is copied to a local because the field is nulled below before the
            // posted task runs; the task must still stop and free the old player.
            PLMediaPlayer player = mediaPlayer;
            // Clearing the saved texture makes the next onSurfaceTextureAvailable store a fresh
            // one and prepare again.
            JZMediaInterface.SAVED_SURFACE = null;
            isPlaying = false;
            mCurrentPosition=0;
            mMediaHandler.post(()->{
                player.setSurface(null);
                player.stop();
                player.release();
            });

            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null)
            return mediaPlayer.getDuration();
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaySpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null)
            mediaPlayer.setSurface(surface);
    }

    /**
     * Null before the posted build task in prepare runs and again after release; every control
     * method checks for null first.
     */
    PLMediaPlayer mediaPlayer;
    private boolean isPlaying;
    private long mCurrentPosition;
    private int initialRotation = -1;

    public JZMediaQiniu(Jzvd jzVeidoPlayer) {
        super(jzVeidoPlayer);
    }

    @Override
    public void onPrepared(int arg1) {
        // Every player callback is forwarded through handler, so jzvd methods run on that
        // handler's looper.
        handler.post(() -> jzvd.onPrepared());
    }

    //interface onErrorListener
    @Override
    public boolean onError(int errorCode) {
        // Also called directly from the catch in prepare. The single code is passed as both
        // arguments to jzvd.onError.
        isPlaying = false;
        mCurrentPosition = 0;
        handler.post(() -> jzvd.onError(errorCode,errorCode));
        return false;
    }

    @Override
    public void onCompletion() {
        isPlaying = false;
        mCurrentPosition = 0;
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public void onSeekComplete() {
        handler.post(() -> jzvd.onSeekComplete());
    }

    //interface onInfoListener
    @Override
    public void onInfo(int what, int extra) {
        // These two codes only set the flag and are not forwarded. Any other what reaches jzvd as
        // FROM_ALIYUN_PLAYER_INFO, with extra unchanged.
        if (what == MEDIA_INFO_VIDEO_RENDERING_START || what == 10002) {// 3：第一帧视频图像被渲染，10002：开始播放
            isPlaying = true;

        } else { // 卡顿等
            handler.post(() -> jzvd.onInfo(FROM_ALIYUN_PLAYER_INFO, extra));
        }
    }


    @Override
    public void onVideoSizeChanged(int width, int height) {
        try {
            if (mediaPlayer == null) {
                return;
            }
            // The callback's width and height are not used; the task reads both from the player
            // when it runs. If release has nulled mediaPlayer by then, the exception is swallowed
            // by the inner catch.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        jzvd.onVideoSizeChanged(mediaPlayer.getVideoWidth(),mediaPlayer.getVideoHeight());
                    }catch (Exception e){}
                }
            });
        }catch (Exception e){}
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the texture, so SAVED_SURFACE stays
        // usable when the view is attached again.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    // 七牛云回调
    @Override
    public void onBufferingUpdate(int i) {
        // The value from the player is passed unchanged as the buffer progress.
        handler.post(() -> jzvd.setBufferProgress(i));
    }

    @Override
    public void onVideoFrameAvailable(byte[] bytes, int i, int i1, int i2, int i3, long l) {

    }
}
