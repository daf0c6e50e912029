package com.calnotix.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnotix.chatui.util.EmotionUtils;

import java.util.List;

/**
 * 表情格子：每项是一个表情码（如 "[smile]"），显示对应图片
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mEmotionNames;
    private final int mItemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        mContext = context;
        mEmotionNames = emotionNames;
        mItemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return mEmotionNames.size();
    }

    @Override
    public String getItem(int position) {
        return mEmotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
        Integer resId = EmotionUtils.EMOTION_STATIC_MAP.get(getItem(position));
        if (resId != null) {
            imageView.setImageResource(resId);
        }
        return imageView;
    }
}
