package com.hn.library.video.jzvd;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.LinkedList;

/**
 * Video player view: plays its data source through a JZMediaInterface on a TextureView and keeps
 * the play state. Only one Jzvd plays at a time (CURRENT_JZVD); it can leave its place for the
 * fullscreen or a tiny window (the place keeps a copy) and come back with backPress().
 */
public class Jzvd extends FrameLayout {
    private static final String TAG = "JZVD";

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    public static Jzvd CURRENT_JZVD;
    public static LinkedList<ViewGroup> CONTAINER_LIST = new LinkedList<>();
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    private static int ON_PLAY_PAUSE_TMP_STATE = 0;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public Class mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    public TextureView textureView;
    public FrameLayout textureViewContainer;
    public int videoWidth;
    public int videoHeight;
    public int bufferProgress;

    protected Context jzvdContext;
    protected ViewGroup.LayoutParams blockLayoutParams;
    protected int blockIndex;
    protected int blockWidth;
    protected int blockHeight;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        jzvdContext = context;
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public void setUp(String url, String title, int screen, Class mediaInterfaceClass) {
        setUp(new JZDataSource(url, title), screen, mediaInterfaceClass);
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        if (this == CURRENT_JZVD && this.jzDataSource != null
                && this.jzDataSource.containsTheUrl(jzDataSource.getCurrentUrl())) {
            return;
        }
        if (this == CURRENT_JZVD) {
            releaseAllVideos();
        }
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
    }

    /**
     * Start, pause or resume, depending on the state.
     */
    public void clickStart() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
            startVideo();
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        } else if (state == STATE_AUTO_COMPLETE && mediaInterface != null) {
            mediaInterface.release();
        }
        CURRENT_JZVD = this;
        try {
            Constructor<?> constructor = mediaInterfaceClass.getConstructor(Jzvd.class);
            mediaInterface = (JZMediaInterface) constructor.newInstance(this);
        } catch (Exception e) {
            Log.e(TAG, "media interface", e);
            onError(0, 0);
            return;
        }
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(mediaInterface);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        onStatePreparing();
    }

    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        textureViewContainer.removeAllViews();
        onStateNormal();
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onPrepared() {
        state = STATE_PREPARED;
        mediaInterface.start();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
    }

    public void onStatePause() {
        state = STATE_PAUSE;
    }

    public void onCompletion() {
        onStateAutoComplete();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        state = STATE_ERROR;
    }

    public void onInfo(int what, int extra) {
        Log.d(TAG, "onInfo " + what + " - " + extra);
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    public void setScreenTiny() {
        screen = SCREEN_TINY;
    }

    /**
     * Leaves a copy of this player in its place (showing the same source) while it is elsewhere.
     */
    public void cloneAJzvd(ViewGroup vp) {
        try {
            Constructor<? extends Jzvd> constructor = getClass().getConstructor(Context.class);
            Jzvd jzvd = constructor.newInstance(getContext());
            jzvd.setId(getId());
            jzvd.setMinimumWidth(blockWidth);
            jzvd.setMinimumHeight(blockHeight);
            vp.addView(jzvd, blockIndex, blockLayoutParams);
            jzvd.setUp(jzDataSource, SCREEN_NORMAL, mediaInterfaceClass);
        } catch (Exception e) {
            Log.e(TAG, "cloneAJzvd", e);
        }
    }

    public void gotoFullscreen() {
        ViewGroup vp = (ViewGroup) getParent();
        Activity activity = JZUtils.scanForActivity(getContext());
        if (vp == null || activity == null) {
            return;
        }
        jzvdContext = vp.getContext();
        blockLayoutParams = getLayoutParams();
        blockIndex = vp.indexOfChild(this);
        blockWidth = getWidth();
        blockHeight = getHeight();
        vp.removeView(this);
        cloneAJzvd(vp);
        CONTAINER_LIST.add(vp);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setScreenFullscreen();
    }

    /**
     * Puts the player back where it was before fullscreen or the tiny window.
     */
    public void gotoNormalScreen() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        ViewGroup vp = CONTAINER_LIST.removeLast();
        vp.removeViewAt(blockIndex);
        vp.addView(this, blockIndex, blockLayoutParams);
        setScreenNormal();
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static boolean backPress() {
        if (CONTAINER_LIST.size() != 0 && CURRENT_JZVD != null) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD == null) {
            return;
        }
        int s = CURRENT_JZVD.state;
        if (s == STATE_AUTO_COMPLETE || s == STATE_NORMAL || s == STATE_ERROR) {
            releaseAllVideos();
        } else {
            ON_PLAY_PAUSE_TMP_STATE = s;
            if (CURRENT_JZVD.mediaInterface != null) {
                CURRENT_JZVD.mediaInterface.pause();
            }
            CURRENT_JZVD.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            if (ON_PLAY_PAUSE_TMP_STATE == STATE_PAUSE) {
                CURRENT_JZVD.onStatePause();
            } else {
                if (CURRENT_JZVD.mediaInterface != null) {
                    CURRENT_JZVD.mediaInterface.start();
                }
                CURRENT_JZVD.onStatePlaying();
            }
            ON_PLAY_PAUSE_TMP_STATE = 0;
        }
    }
}
