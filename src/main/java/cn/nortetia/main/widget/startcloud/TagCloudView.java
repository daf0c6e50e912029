package cn.nortetia.main.widget.startcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3D 球形标签云：标签均匀分布在球面上，绕斜轴缓慢自转，按前后深度缩放和变淡
 */
public class TagCloudView extends ViewGroup implements Runnable {

    private static final long FRAME_MS = 30;
    /**
     * 每帧转过的角度（弧度）
     */
    private static final double STEP = Math.toRadians(0.6);

    private TagsAdapter mAdapter;
    private double[][] mPoints = new double[0][];

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        mPoints = new double[count][];
        for (int i = 0; i < count; i++) {
            // 斐波那契球面取点，标签分布均匀
            double y = 1 - (i + 0.5) * 2 / count;
            double r = Math.sqrt(1 - y * y);
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            mPoints[i] = new double[]{Math.cos(phi) * r, y, Math.sin(phi) * r};
            addView(adapter.getView(getContext(), i, this));
        }
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        double cos = Math.cos(STEP);
        double sin = Math.sin(STEP);
        for (double[] p : mPoints) {
            // 绕 y 轴
            double x = p[0] * cos - p[2] * sin;
            double z = p[0] * sin + p[2] * cos;
            // 再绕 x 轴转一半，形成斜向自转
            double y = p[1] * Math.cos(STEP / 2) - z * Math.sin(STEP / 2);
            z = p[1] * Math.sin(STEP / 2) + z * Math.cos(STEP / 2);
            p[0] = x;
            p[1] = y;
            p[2] = z;
        }
        requestLayout();
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int radius = Math.min(cx, cy) * 3 / 4;
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View child = getChildAt(i);
            double[] p = mPoints[i];
            // z 从 -1（后）到 1（前）
            float depth = (float) ((p[2] + 1) / 2);
            float scale = 0.4f + 0.6f * depth;
            int x = cx + (int) (p[0] * radius);
            int y = cy + (int) (p[1] * radius);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(depth);
            if (mAdapter != null) {
                mAdapter.onThemeColorChanged(child, 0, 0.2f + 0.8f * depth);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
