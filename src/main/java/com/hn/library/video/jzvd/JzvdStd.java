package com.hn.library.video.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hn.library.fresco.FrescoImageView;

/**
 * Jzvd with a poster image and a start button over the video, and an optional fullscreen
 * button: tapping the poster or the button starts, pauses or resumes.
 */
public class JzvdStd extends Jzvd {
    public FrescoImageView posterImageView;
    public ImageView startButton;
    public ImageView fullscreenButton;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = new FrescoImageView(context);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setVisibility(GONE);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(v -> clickStart());
        posterImageView.setOnClickListener(v -> clickStart());
        fullscreenButton.setOnClickListener(v -> {
            if (screen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                gotoFullscreen();
            }
        });
    }

    public void setFullscreenButtonShow() {
        fullscreenButton.setVisibility(VISIBLE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        showControls(true, true);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        showControls(true, false);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        showControls(false, false);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        showControls(false, true);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showControls(true, true);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        showControls(true, true);
    }

    private void showControls(boolean poster, boolean start) {
        posterImageView.setVisibility(poster ? View.VISIBLE : View.INVISIBLE);
        startButton.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
    }
}
