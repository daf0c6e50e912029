package com.hn.library.view.imagewatchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.view.image.PinchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: pages through the given image urls (zoomable), shows the index
 * through its IndexProvider, and hides on a tap, reporting STATE_EXIT_HIDING.
 */
public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, String uri, ImageView target, int errorRes);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<String> urlList);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, String uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, String uri, int actionTag);
    }

    public interface OnPageChangedListener {
        void onStateChanged(int position);
    }

    private final ViewPager mPager;
    private final List<String> mUrls = new ArrayList<>();
    private Loader mLoader;
    private IndexProvider mIndexProvider;
    private View mIndexView;
    private OnStateChangedListener mOnStateChangedListener;
    private OnPageChangedListener mOnPageChangedListener;
    private int mErrorImageRes;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndexProvider != null) {
                    mIndexProvider.onPageChanged(ImageWatcher.this, position, mUrls);
                }
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onStateChanged(position);
                }
            }
        });
    }

    public void setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setIndexProvider(IndexProvider indexProvider) {
        mIndexProvider = indexProvider;
        if (mIndexView != null) {
            removeView(mIndexView);
        }
        mIndexView = indexProvider.initialView(getContext());
        addView(mIndexView);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    public void show(List<String> urlList, int initPos) {
        mUrls.clear();
        mUrls.addAll(urlList);
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(initPos, false);
        setVisibility(VISIBLE);
        if (mIndexProvider != null) {
            mIndexProvider.onPageChanged(this, initPos, mUrls);
        }
        if (mOnStateChangedListener != null && initPos < mUrls.size()) {
            mOnStateChangedListener.onStateChanged(this, initPos, mUrls.get(initPos), STATE_ENTER_DISPLAYING);
        }
    }

    private void hide(ImageView clicked) {
        int position = mPager.getCurrentItem();
        String uri = position < mUrls.size() ? mUrls.get(position) : null;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChangeUpdate(this, clicked, position, uri, 1f, STATE_EXIT_HIDING);
        }
        setVisibility(GONE);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(this, position, uri, STATE_EXIT_HIDING);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PinchImageView iv = new PinchImageView(container.getContext());
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrls.get(position), iv, mErrorImageRes);
            }
            iv.setOnClickListener(v -> hide(iv));
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
