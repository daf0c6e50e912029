package com.hn.library.banner.mzbanner.holder;

/**
 * Banner的ViewHolder创建者
 *
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * 返回自定义的viewholder，来定制化item
     * @return
     */
    VH createViewHolder();
}
