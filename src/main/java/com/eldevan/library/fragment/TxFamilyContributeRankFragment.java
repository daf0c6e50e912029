/*
 * Hosts three ranking pages, daily, weekly and overall, in a ViewPager controlled by a
 * SegmentTabLayout. Each page is a separate TxFamilyContributeRankChildFragment. The pager adapter
 * gives each page the family id, read from the "id" argument, and a type chosen by its position.
 * Tab taps move the pager and page swipes move the tab, so both stay on the same index.
 */
package com.eldevan.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldevan.library.R;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.tab.SegmentTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.TxUiUtils;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyContributeRankFragment extends BaseLayFragment {
    private ViewPager mViewPager;
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    /**
     * Supplies both the tab titles and the page count. Its three items must match the three
     * fragments added in onViewCreated, because getItem indexes mFragments with the same
     * positions.
     */
    private String[] mTitles = {TxUiUtils.getString(R.string.day_rank), TxUiUtils.getString(R.string.week_rank), TxUiUtils.getString(R.string.all_rank)};
    private SegmentTabLayout mSlidTab;
    private String mFamilyId;

    public static TxFamilyContributeRankFragment newInstance() {
        return new TxFamilyContributeRankFragment();
    }


    @Override
    public int getContentViewId() {
        return R.layout.tx_family_contribute_rank_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFamilyId = getArguments().getString("id");
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mViewPager = (ViewPager) v.findViewById(R.id.mViewPager);
        mSlidTab = (SegmentTabLayout) v.findViewById(R.id.mSlidTab);
        mFragments.add(TxFamilyContributeRankChildFragment.newInstance());
        mFragments.add(TxFamilyContributeRankChildFragment.newInstance());
        mFragments.add(TxFamilyContributeRankChildFragment.newInstance());
        // The limit equals the page count, so all three pages are kept instead of being destroyed
        // when swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        mSlidTab.setTabData(mTitles);
        mSlidTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guard for a page event that arrives while the tab layout is null.
                if (mSlidTab == null) {
                    return;
                }
                mSlidTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void fetchData() {


    }

    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the fragment built in onViewCreated and sets its arguments before handing it
            // back. Position 0 maps to daily_list, 1 to weekly_list and any other position to
            // general_list.
            Fragment fragment = mFragments.get(position);
            Bundle args = new Bundle();
            args.putString("familyId", mFamilyId);
            args.putString("type", position == 0 ? "daily_list" : position == 1 ? "weekly_list" : "general_list");
            fragment.setArguments(args);
            return fragment;
        }
    }


}
