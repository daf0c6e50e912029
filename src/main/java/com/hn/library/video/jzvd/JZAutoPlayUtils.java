package com.hn.library.video.jzvd;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Auto play in lists: plays the first fully visible video of the visible rows, and releases the
 * playing video when too little of it is left on screen.
 */
public class JZAutoPlayUtils {

    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            View item = lm.findViewByPosition(i);
            if (item == null) {
                continue;
            }
            View view = item.findViewById(jzvdId);
            if (!(view instanceof Jzvd)) {
                continue;
            }
            Jzvd player = (Jzvd) view;
            if (visibleFraction(player) >= 1f) {
                if (player.state != Jzvd.STATE_PLAYING && player.state != Jzvd.STATE_PREPARING) {
                    player.startVideo();
                }
                return;
            }
        }
    }

    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percents) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        if (visibleFraction(current) < percents) {
            Jzvd.releaseAllVideos();
        }
    }

    private static float visibleFraction(View view) {
        Rect rect = new Rect();
        if (view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        return rect.height() / (float) view.getHeight();
    }
}
