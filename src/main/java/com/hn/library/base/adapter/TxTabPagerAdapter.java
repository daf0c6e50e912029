/*
 * A pager adapter over a fixed list of fragments, titled by tab category beans at the same
 * indices. Before returning a fragment, getItem gives it arguments: position and type.
 */
package com.hn.library.base.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn.library.base.BaseFragment;
import com.seldarel.bean.TxTabCateBean;

import java.util.List;

public class TxTabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private List<TxTabCateBean> mTitles;

    public TxTabPagerAdapter(FragmentManager fm, List<BaseFragment> mFragments, List<TxTabCateBean> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        // mFragments must be non-null, or this throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty or null titles fall back to the default; otherwise one bean per page is needed.
        if (mTitles == null || mTitles.size() <= 0) {
            return super.getPageTitle(position);
        }
        return mTitles.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = mFragments.get(position);
        Bundle bundle = new Bundle();
        //[传值]
        bundle.putInt("position", position);
        // The "type" key carries the bean's id, not its getType value.
        bundle.putString("type", mTitles.get(position).getId());
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

}
