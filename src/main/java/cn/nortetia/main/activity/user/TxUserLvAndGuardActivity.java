/*
 * Hosts a two-tab ViewPager with a sliding tab strip. When "isLv" is true the tabs are rich and
 * charm levels; otherwise they are the two guard lists. initListener builds the titles and
 * fragments at matching indexes, picks the starting tab, and keeps the tab text style in step with
 * page changes. The question button opens the level explanation for the current tab in level mode.
 * In guard mode it opens the rule dialog with the rules stored through showQuesionView.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.dialog.userhome.TxGuardRuleDialog;
import cn.nortetia.main.fragment.user.TxMineGuardFragment;
import cn.nortetia.main.fragment.user.TxMineGuardMeFragment;
import cn.nortetia.main.fragment.user.TxMineLevelFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心内的等级以及守护页面
 */
public class TxUserLvAndGuardActivity extends BaseActivity {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mTvQuesion)
    AppCompatImageButton mTvQuesion;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * mIsLv picks level tabs (true) or guard tabs (false). mIsRich only matters in level mode,
     * where false starts on the charm tab.
     */
    private boolean mIsLv = true, mIsRich = true;
    /**
     * Stays empty until showQuesionView fills it. While it is empty, the guard rule dialog is not
     * opened.
     */
    private ArrayList<TxUserGuardModel.DBean.GuardianStateBean> mRuleData = new ArrayList<>();
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    /**
     * This overload sets no "isRich" extra, so onCreateNew falls back to true and level mode opens
     * on the rich tab.
     */
    public static void luncher(Activity activity, boolean isLv) {
        activity.startActivity(new Intent(activity, TxUserLvAndGuardActivity.class).putExtra("isLv", isLv));
    }

    public static void luncher(Context activity, boolean isLv, boolean isRich) {
        activity.startActivity(new Intent(activity, TxUserLvAndGuardActivity.class).putExtra("isLv", isLv)
                .putExtra("isRich", isRich));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mIsLv = getIntent().getBooleanExtra("isLv", true);
        mIsRich = getIntent().getBooleanExtra("isRich", true);
        initListener();
    }

    private void initListener() {
        mTitles.clear();
        mFragments.clear();
        // Index of the tab shown first. It stays 0 except in level mode with mIsRich false.
        int setCurrent = 0;
        if (!mIsLv) {
            //守护
            mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.guard_me)));
            mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.me_guard)));
            mFragments.add(TxMineGuardMeFragment.getInstance());
            mFragments.add(TxMineGuardFragment.getInstance());
            // In guard mode the rule button stays hidden until showQuesionView makes it visible.
            mTvQuesion.setVisibility(View.GONE);
        } else {
            mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.level_rich)));
            mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.level_charm)));
            mFragments.add(TxMineLevelFragment.getInstance());
            // Two separate instances of the level fragment, at indexes 0 (rich) and 1 (charm).
            // These must stay aligned with mTitles, because the adapter pairs the two lists by
            // index.
            mFragments.add(TxMineLevelFragment.getInstance());
            mTvQuesion.setVisibility(View.VISIBLE);
            if (!mIsRich)
                setCurrent = 1;
        }
        TxTabPagerLazyAdapter tabAdapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The limit equals the page count (2), so neither page is destroyed when the other is
        // shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());  //viewPager缓存全部页面
        mViewPager.setAdapter(tabAdapter);
        mSlidTab.setViewPager(mViewPager);
        // The pager and the strip are both set to the same index, then the tab styling is applied
        // once, because no page-change event fires before the listener below is added.
        mViewPager.setCurrentItem(setCurrent);
        mSlidTab.setCurrentTab(setCurrent);
        setCheckTitle(setCurrent);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
            }
        });
    }

    private void setCheckTitle(int currentTab) {
        // Skipped once the screen is closing or the strip is unbound. Any error from the styling
        // call is swallowed.
        if (isFinishing() || mSlidTab == null)
            return;
        try {
            // Exactly one tab, the selected index, is styled as checked. Every other index is
            // styled as unchecked.
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == currentTab)
                    setTabTextStateTitle(currentTab, true, mSlidTab);
                else
                    setTabTextStateTitle(i, false, mSlidTab);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @OnClick({R.id.mTvBackFinish, R.id.mTvQuesion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBackFinish:
                finish();
                break;
            case R.id.mTvQuesion:
                // In level mode, tab 0 opens the rich explanation and tab 1 opens the charm
                // explanation.
                if (mIsLv) {
                    TxUserLevelExplainActivity.luncher(this, mViewPager.getCurrentItem() == 0);
                    return;
                }
                // In guard mode nothing happens until rules have been supplied.
                if (mRuleData.isEmpty()) return;
                TxGuardRuleDialog.newInstance(mRuleData).show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * 保存守护规则并显示规则按钮
     */
    public void showQuesionView(List<TxUserGuardModel.DBean.GuardianStateBean> data) {
        // Replaces any earlier rules rather than appending to them. The null check covers a call
        // arriving after the views were unbound.
        mRuleData.clear();
        mRuleData.addAll(data);
        if (mTvQuesion != null)
            mTvQuesion.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_lv_and_guard;
    }

    /**
     * The activity loads no data itself here; the pages are supplied by the fragments built in
     * initListener.
     */
    @Override
    public void getInitData() {
    }
}
