// Stand-in for ShapeBlurView (net.center.blurview): a view that blurs what lies behind it; the
// plain stand-in is an empty View that takes its size, place, visibility and clicks.
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
