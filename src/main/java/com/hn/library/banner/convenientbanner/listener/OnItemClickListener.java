package com.hn.library.banner.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
