/*
 * Sets up the real-name authentication screen as a tab strip over a pager, with one
 * manual-authentication tab backed by TxRealNameFragment. The tab list and the fragment list are
 * parallel and go to TxTabPagerLazyAdapter together, and the SlidingTabLayout follows the pager.
 * setCheckTitle restyles every tab title on start and on each page selection, so the selected
 * title is dark and bold and the rest are grey.
 */
package cn.nortetia.main.activity.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.fragment.user.TxRealNameFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxRealNameActivity extends BaseActivity {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Parallel to mFragments: index i of each list is one tab.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle bundle) {

        setTitle(R.string.real_name_authentication);
        setShowBack(true);
        setToolLineVisibility(false);
        ChatUiUtils.saveKeyboardHeight(this);
        // Clearing first keeps a repeat of onCreateNew from appending duplicate tabs.
        mTitles.clear();
        mFragments.clear();
        mTitles.add(new TxTabCateBean("person",getString(R.string.manual_authentication)));
        mFragments.add(TxRealNameFragment.newInstance());
        TxTabPagerLazyAdapter lazyAdapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The limit equals the tab count, so with one tab every page stays loaded.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(lazyAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
            }
        });
    }

    /**
     * Skips work once the activity is finishing or the tab layout is unbound; otherwise each index
     * in mTitles is styled as selected or not. Any exception stops the loop quietly and leaves
     * later titles as they were.
     */
    private void setCheckTitle(int position) {
        if (isFinishing() || null == mSlidTab) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);

                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * Selected titles get #222222 bold, others #999999 normal; a position without a title view is
     * skipped.
     */
    @Override
    protected void setTabTextStateTitle(int position, boolean isCheck, SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        TextView titleView = tabLayout.getTitleView(position);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor(isCheck ? "#222222" : "#999999"));
            titleView.setTypeface(Typeface.defaultFromStyle(isCheck ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_real_name;
    }
}
