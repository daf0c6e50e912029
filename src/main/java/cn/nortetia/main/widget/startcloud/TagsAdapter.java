package cn.nortetia.main.widget.startcloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * TagCloudView 的数据：每个标签一个视图；popularity 越大越靠近球心前方显示得越亮
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    /**
     * 标签转到前面/后面时调用；alpha 0-1，越靠后越小
     */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);
}
