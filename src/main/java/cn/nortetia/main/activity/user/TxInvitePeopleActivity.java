/*
 * Builds a two-tab invite screen in which each tab's title is paired by position with a
 * TxInvitePeopleAndAwardFragment page in a ViewPager, and the pager is tied to a SlidingTabLayout.
 * initTab fills both lists, attaches the lazy adapter and opens the first page. A page-change
 * listener calls setCheckTitle, which marks the selected tab's text as selected and the other
 * tabs' text as not selected.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.fragment.user.TxInvitePeopleAndAwardFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxInvitePeopleActivity extends BaseActivity {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Titles are matched to mFragments by index, and setCheckTitle walks this list, so both lists
     * must keep the same length and order.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.my_invite);
        setShowBack(true);
        initTab();

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_invite_people;
    }

    @Override
    public void getInitData() {

    }

    private void initTab() {
        // Tab ids are "0" and "1", given in page order.
        mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.only_register)));
        mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.have_recharge_and_earning)));

        mFragments.add(TxInvitePeopleAndAwardFragment.getInstance());
        mFragments.add(TxInvitePeopleAndAwardFragment.getInstance());
        TxTabPagerLazyAdapter adapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The limit equals the fragment count (2), so once both pages are created neither is
        // destroyed when the user swipes between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        // The listener is added only after this point, so the first tab is selected and its title
        // marked by hand here; no onPageSelected call covers page 0.
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setCheckTitle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Sets the selected state for every title index. With tabPosition 1, index 0 gets false and
     * index 1 gets true. It does nothing if the activity is finishing or the tab strip is null,
     * and any exception from setTabTextState is swallowed.
     */
    private void setCheckTitle(int tabPosition) {
        if (isFinishing() || null == mSlidTab) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == tabPosition) {
                    setTabTextState(tabPosition, true, mSlidTab);
                } else {
                    setTabTextState(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }
}
