/*
 * Adds to the standard player view a move into a 400 by 400 pixel box on the activity's decor
 * view, centred vertically at the right edge. Before moving, it records the view's layout params,
 * index and size, calls cloneAJzvd on the old parent and pushes that parent onto CONTAINER_LIST.
 */
package com.hn.library.video.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class JzvdStdTinyWindow extends JzvdStd {

    public JzvdStdTinyWindow(Context context) {
        super(context);
    }

    public JzvdStdTinyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
    }


    public void gotoTinyScreen() {
        Log.i("JZVD", "startWindowTiny  [" + this.hashCode() + "] ");

        // The normal, error and auto-complete states leave the view in place.
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE)
            return;

        ViewGroup vp = (ViewGroup) (getParent());
        jzvdContext = vp.getContext();
        blockLayoutParams = this.getLayoutParams();
        // Read before removeView, because afterwards the view is no longer a child and its index
        // is lost.
        blockIndex = vp.indexOfChild(this);
        blockWidth = this.getWidth();
        blockHeight = this.getHeight();

        vp.removeView(this);
        cloneAJzvd(vp);

        CONTAINER_LIST.add(vp);

        // The new parent is the decor view of the window of the activity found from the view's
        // context.
        vp = (ViewGroup) (JZUtils.scanForActivity(getContext())).getWindow().getDecorView();

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(400, 400);
        lp.gravity= Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        vp.addView(this, lp);

        // Runs only after the view is attached to its new parent.
        setScreenTiny();
    }
}
