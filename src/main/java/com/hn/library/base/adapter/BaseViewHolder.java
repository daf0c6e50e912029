/*
 * A RecyclerView holder that looks up child views by id once and caches them. Its helpers set
 * text, images, drawables and visibility by id through that cache.
 */
package com.hn.library.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.view.text.TxSkinTextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * A missing id caches null, so every later call for that id searches again.
     */
    protected final SparseArray<View> mViews;  // 按 viewId 缓存已查找的 View
    protected View mConvertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        this.mConvertView = itemView;
    }

    /**
     * 获取View（带缓存）
     *
     * @param viewId 控件 id
     * @param <T>    返回的 View 类型
     */
    public <T extends View> T getView(int viewId) {
        // Example: the first getView for an id calls findViewById and caches the result; later
        // calls for that id return the cached view.
        View v = mViews.get(viewId);
        if (null == v) {
            v = mConvertView.findViewById(viewId);
            mViews.put(viewId, v);
        }
        // Unchecked cast; requesting the wrong type throws ClassCastException at the caller's
        // assignment, before any instanceof check runs.
        return (T) v;
    }

    /**
     * [给TextView设置文字]
     */
    public void setTextViewText(int viewId, CharSequence text) {
        TextView txV = getView(viewId);
        // Here instanceof only filters null, so an id missing from the layout is skipped silently.
        if (txV instanceof TextView) {
            txV.setText(text);
        }
    }

    /**
     * [给TextView设置文字]
     */
    public void setTextViewText(int viewId, int resId) {
        TextView txV = getView(viewId);
        if (txV instanceof TextView) {
            txV.setText(resId);
        }
    }

    /**
     * [设置左边图片]
     */
    public void setSkinTextViewLeftDrawable(int viewId, @DrawableRes int resId) {
        TxSkinTextView skinTextView = getView(viewId);
        if (skinTextView instanceof TxSkinTextView) {
            skinTextView.setLeftDrawable(resId);
        }
    }

    /**
     * [设置] 图片
     */
    public void setImageResource(int viewId, @DrawableRes int resId) {
        ImageView iv = getView(viewId);
        if (iv instanceof ImageView) {
            iv.setImageResource(resId);
        }
    }

    /**
     * [设置] 显示隐藏
     */
    public void setGone(int viewId, boolean isClick) {
        // No null check, so a missing id throws NullPointerException. true gives VISIBLE and false
        // gives GONE.
        View v = getView(viewId);
        v.setVisibility(isClick ? View.VISIBLE : View.GONE);
    }

    public View getmConvertView() {
        return mConvertView;
    }
}
