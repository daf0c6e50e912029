package com.calnotix.chatui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情面板：每页一个表情 GridView
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private final List<GridView> mGrids;

    public EmotionPagerAdapter(List<GridView> grids) {
        mGrids = grids;
    }

    @Override
    public int getCount() {
        return mGrids.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mGrids.get(position));
        return mGrids.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
