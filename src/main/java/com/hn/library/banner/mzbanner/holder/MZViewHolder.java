package com.hn.library.banner.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Banner的ViewHolder
 */
public interface MZViewHolder<T> {
    /**
     * 返回ItemView，用于在自定义的ViewHolder中创建ItemView
     *
     * @param context
     * @return
     */
    View createView(Context context);

    /**
     * 绑定view的resource
     *
     * @param context
     * @param position
     * @param data
     */
    void onBind(Context context, int position, T data);
}
