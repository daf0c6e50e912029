package com.hn.library.banner.convenientbanner.holder;

import android.view.View;

/**
 * Makes the pages of a ConvenientBanner from the layout it names.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
