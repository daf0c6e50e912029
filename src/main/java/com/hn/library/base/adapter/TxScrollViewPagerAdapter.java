/*
 * A pager adapter over a fixed list of scroll-aware fragments, titled by tab category beans at the
 * same indices. Before returning a fragment, getItem gives it arguments: id, type and pos from the
 * matching bean.
 */
package com.hn.library.base.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn.library.base.BaseScollLayFragment;
import com.seldarel.bean.TxTabCateBean;

import java.util.List;

public class TxScrollViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseScollLayFragment> mFragment;
    private List<TxTabCateBean> mTitle;

    public TxScrollViewPagerAdapter(FragmentManager fm, List<BaseScollLayFragment> fragment, List<TxTabCateBean> title) {
        super(fm);
        this.mFragment = fragment;
        this.mTitle = title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list falls back to the default title; otherwise it needs an entry
        // for every page.
        if (mTitle == null || mTitle.size() <= 0) {
            return super.getPageTitle(position);
        }
        return mTitle.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        BaseScollLayFragment baseScollLayFragment = mFragment.get(position);
        Bundle b = new Bundle();
        // No null check on mTitle here, so a title list is required whenever a page is created.
        b.putString("id", mTitle.get(position).getId());
        b.putString("type", mTitle.get(position).getType());
        b.putInt("pos", position);
        baseScollLayFragment.setArguments(b);
        return baseScollLayFragment;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return mFragment != null ? mFragment.size() : 0;
    }
}
