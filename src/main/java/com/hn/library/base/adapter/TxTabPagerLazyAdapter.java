/*
 * A pager adapter over lazy-loading fragments, titled by tab category beans at matching indices.
 * Before returning a fragment, getItem gives it arguments: position, id and type from the bean.
 */
package com.hn.library.base.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn.library.base.BaseLayFragment;
import com.seldarel.bean.TxTabCateBean;

import java.util.List;

public class TxTabPagerLazyAdapter extends FragmentPagerAdapter {

    private List<BaseLayFragment> mFragments;
    private List<TxTabCateBean> mTitles;

    public TxTabPagerLazyAdapter(FragmentManager fm, List<BaseLayFragment> mFragments, List<TxTabCateBean> mTitles) {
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
        BaseLayFragment baseFragment = mFragments.get(position);
        Bundle bundle = new Bundle();
        //[传值]
        bundle.putInt("position", position);
        // No null check on mTitles here, so the title list must cover every page index.
        bundle.putString("id", mTitles.get(position).getId());
        bundle.putString("type", mTitles.get(position).getType());
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

}
