/*
 * Hosts five address-book tabs in a ViewPager driven by mTitles, where each TxTabCateBean pairs a
 * number for the child page with a title string. The pager adapter maps position 0 to the intimate
 * page, position 1 to the have-chat page and every other position to a friend page, passing the
 * bean's number to the last two. The sliding tab is attached after the adapter so it can read the
 * page titles. fetchData does nothing here.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址本
 */
public class TxMessageAddressBookFragment extends BaseLayFragment {

    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<TxTabCateBean> mTitles = new ArrayList<>();

    public static TxMessageAddressBookFragment getInstance() {
        return new TxMessageAddressBookFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_address_book;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first keeps a repeated initView from doubling the tabs.
        mTitles.clear();
        mTitles.add(new TxTabCateBean(3, getString(R.string.msg_consanguinity)));
        // The number is what getItem passes on through getPos(); positions 1 and 3 both carry 0
        // but go to different fragment classes, and the 3 at position 0 is never read.
        mTitles.add(new TxTabCateBean(0, getString(R.string.have_chat_people)));
        mTitles.add(new TxTabCateBean(2, getString(R.string.my_fans)));
        mTitles.add(new TxTabCateBean(0, getString(R.string.my_follow)));
        mTitles.add(new TxTabCateBean(1, getString(R.string.my_friend)));

        // A limit equal to the tab count keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // For example, position 2 yields a friend page given 2, and position 4 yields a
                // friend page given 1.
                if (1 == position) {
                    return TxMessageHaveChatFragment.getInstance(mTitles.get(position).getPos());
                } else if (position == 0) {
                    return TxMessageIntimateFragment.getInstance();
                } else {
                    return TxMessageFriendFragment.getInstance(mTitles.get(position).getPos());
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (mTitles == null && mTitles.size() <= 0) {
                    return super.getPageTitle(position);
                }
                return mTitles.get(position).getName();
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }

        });
        // Must come after setAdapter, because the tab strip builds its titles from the pager's
        // adapter.
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
    }

    @Override
    public void fetchData() {

    }
}
