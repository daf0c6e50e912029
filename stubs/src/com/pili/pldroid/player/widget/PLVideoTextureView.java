// Stand-in for PLDroidPlayer's video view: a plain FrameLayout around the PLMediaPlayer stand-in
// (nothing is drawn). setVideoPath + start give onInfo(rendering start) on the main thread, then
// it plays until paused or stopped (no onCompletion).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_PAVED_PARENT = 3;

    private final PLMediaPlayer player;
    private int displayAspectRatio;

    public PLVideoTextureView(Context context) {
        super(context);
        player = new PLMediaPlayer(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLMediaPlayer(context);
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setAVOptions(AVOptions options) {
        player.setAVOptions(options);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setVideoPath(String path) {
        player.setDataSource(path);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.stop();
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l);
    }
}
