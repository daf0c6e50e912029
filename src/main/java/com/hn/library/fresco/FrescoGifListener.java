package com.hn.library.fresco;

/**
 * Told when a GIF shown once has finished playing (or could not start).
 */
public interface FrescoGifListener {
    void onStop();
}
