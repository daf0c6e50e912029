package com.hn.library.video.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

/**
 * Player engine behind a Jzvd: plays the Jzvd's data source on the texture view's surface and
 * reports back to the Jzvd.
 */
public abstract class JZMediaInterface implements TextureView.SurfaceTextureListener {
    /**
     * The surface the current video draws on, kept across texture views.
     */
    public static SurfaceTexture SAVED_SURFACE;
    public Handler mMediaHandler;
    public Handler handler;
    public Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
