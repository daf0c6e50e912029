// Stand-in for PLDroidPlayer's player: no decoder runs on the JVM. It keeps the player state and
// gives the callbacks the calls imply, on the main thread: prepareAsync -> onPrepared; start ->
// onInfo(MEDIA_INFO_VIDEO_RENDERING_START), then it plays until paused or stopped, as a stream of
// unknown length (no onCompletion). A start without a data source gives onError(-1).
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class PLMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AVOptions options;
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private boolean playing;
    private boolean prepared;
    private float speed = 1f;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private long position;
    private PLOnPreparedListener onPrepared;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private PLOnInfoListener onInfo;
    private PLOnSeekCompleteListener onSeekComplete;
    private PLOnVideoSizeChangedListener onVideoSizeChanged;
    private PLOnVideoFrameListener onVideoFrame;
    private PLOnBufferingUpdateListener onBufferingUpdate;

    public PLMediaPlayer(Context context) {
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDataSource(String path) {
        dataSource = path;
        prepared = false;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void prepareAsync() {
        main.post(() -> {
            if (dataSource == null) {
                fail();
                return;
            }
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(0);
            }
            if (onBufferingUpdate != null) {
                onBufferingUpdate.onBufferingUpdate(100);
            }
        });
    }

    public void start() {
        if (dataSource == null) {
            main.post(this::fail);
            return;
        }
        playing = true;
        main.post(() -> {
            if (!playing) {
                return;
            }
            if (onInfo != null) {
                onInfo.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    private void fail() {
        playing = false;
        if (onError != null) {
            onError.onError(PLOnErrorListener.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void release() {
        stop();
        dataSource = null;
        prepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        position = 0;
        main.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete();
            }
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener l) {
        onVideoFrame = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }
}
