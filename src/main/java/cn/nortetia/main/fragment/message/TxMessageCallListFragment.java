/*
 * Shows two call-list tabs, keyed "all" and "miss", each backed by a TxCallListFragment, and a
 * missed-call badge. setCheckTitle colours the selected tab title dark and the others grey, both
 * at start and on every page change. Each time the fragment becomes visible, it requests the first
 * page of calls and shows the badge when is_answer is "Y"; selecting the second tab hides the
 * badge. removeCallList and checkHasList pass through to both child pages.
 */
package cn.nortetia.main.fragment.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.call.TxCallListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMessageCallListFragment extends BaseLayFragment {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mIvMissHint)
    ImageView mIvMissHint;
    /**
     * Keys and titles for the tabs; index i here matches index i in mFragments.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();


    public static TxMessageCallListFragment getInstance() {
        Bundle bundle = new Bundle();
        TxMessageCallListFragment fragment = new TxMessageCallListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_call_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTitles.clear();
        mFragments.clear();
        mTitles.add(new TxTabCateBean("all", getString(R.string.all_over_the_phone)));
        mTitles.add(new TxTabCateBean("miss", getString(R.string.missed_call)));

        // Both pages come from the same factory with no arguments.
        mFragments.add(TxCallListFragment.newInstance());
        mFragments.add(TxCallListFragment.newInstance());

        TxTabPagerLazyAdapter mAdapter = new TxTabPagerLazyAdapter(getChildFragmentManager(), mFragments, mTitles);
        // A limit equal to the tab count keeps both pages alive.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(mAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // The initial colouring is done by hand because the listener is added afterwards and does
        // not fire for the starting page.
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the missed-call tab.
                if (position == 1) {
                    setMissCallGone();
                }
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setCheckTitle(int position) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        // Any exception while recolouring is swallowed, so later tabs can keep their old colours.
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception ignored) {

        }
    }

    protected void setTabTextStateTitle(int position, boolean isSelect, SlidingTabLayout tab) {
        if (tab == null) {
            return;
        }
        // A null title view leaves that tab unchanged.
        TextView textView = tab.getTitleView(position);
        if (textView != null) {
            textView.setTextColor(isSelect ? Color.parseColor("#222222") : Color.parseColor("#999999"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This only ever makes the badge visible; hiding it is left to setMissCallGone. The
            // null check covers a response that arrives after the views have been released.
            OkGo.<TxCallListModel>post(TxNetConstant.setHttpUrl("/user/call/callList"))
                    .params("page", 1)
                    .params("pagesize", 20)
                    .isMultipart(true)
                    .execute(new JsonCallback<TxCallListModel>() {
                        @Override
                        public void onRequestSuccess(TxCallListModel model, String msg) {
                            if (model.getD() != null) {
                                if (mIvMissHint != null && "Y".equals(model.getD().getIs_answer())) {
                                    mIvMissHint.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // A failed request leaves the badge as it was.
                        @Override
                        public void onRequestFailure(int code, String error) {
                        }
                    });
        }
    }

    public void setMissCallGone() {
        if (mIvMissHint != null) {
            mIvMissHint.setVisibility(View.GONE);
        }
    }

    public void removeCallList() {
        for (BaseLayFragment fragment : mFragments) {
            // The cast relies on every entry being a TxCallListFragment, which is how initView
            // fills the list.
            TxCallListFragment callListFragment = (TxCallListFragment) fragment;
            callListFragment.removeCallList();
        }
    }

    @Override
    public void fetchData() {

    }

    public boolean checkHasList() {
        boolean isHasList = false;
        for (BaseLayFragment fragment : mFragments) {
            TxCallListFragment callListFragment = (TxCallListFragment) fragment;
            // Stops at the first child that reports a list.
            if (callListFragment.checkCallList()) {
                isHasList = true;
                break;
            }
        }
        return isHasList;
    }


}
