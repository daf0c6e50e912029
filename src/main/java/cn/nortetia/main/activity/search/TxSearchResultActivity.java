/*
 * Shows search results for a keyword in two tabs, users and families, each a fragment inside a
 * ViewPager driven by a sliding tab bar. The keyword arrives as the "keyWord" extra set by luncher
 * and is placed in the search box. Submitting a new keyword from the box stores it in the shared
 * "SearchHistory" list. It then passes the keyword to both fragments through refreshData, without
 * rebuilding the pager.
 */
package cn.nortetia.main.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.fragment.search.TxSearchUserResultFragment;

import com.eldevan.library.fragment.TxSearchFamilyResultFragment;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.control.TxHawkUtil;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.text.TxEditText;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索结果页面
 */
public class TxSearchResultActivity extends BaseActivity {

    @BindView(R.id.mEtSearch)
    TxEditText mEtSearch;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private String mKeyWord;

    /**
     * Starts this screen with the keyword in the "keyWord" extra that onCreateNew reads.
     */
    public static void luncher(Activity activity, String keyWord) {
        activity.startActivity(new Intent(activity, TxSearchResultActivity.class).putExtra("keyWord", keyWord));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Read before initListener, because both tab entries are built with this keyword.
        mKeyWord = getIntent().getStringExtra("keyWord");
        initListener();
        mEtSearch.setText(mKeyWord);
    }

    private void initListener() {
        mTitles.add(new TxTabCateBean(mKeyWord,TxUiUtils.getString(R.string.search_user)));
        mTitles.add(new TxTabCateBean(mKeyWord,TxUiUtils.getString(R.string.search_family)));

        mFragments.add(TxSearchUserResultFragment.getInstance());
        mFragments.add(TxSearchFamilyResultFragment.getInstance());

        // The limit equals the number of fragments, here 2, so the pager keeps the other tab's
        // fragment around while one is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        // Opens on the user tab.
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        mEtSearch.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TxSystemUtils.hideSoftInput(mEtSearch);
                mKeyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(mKeyWord)) {
                    TxToastUtils.showCenterToast(R.string.search_hint_toast);
                } else {
                    /**存入本地最新的搜索关键字*/
                    TxHawkUtil.insertStrList("SearchHistory", mKeyWord);
                    // The size and type checks tie each call to the fragment built for that tab:
                    // user results at index 0 and family results at index 1.
                    if (mFragments.size() > 0 && mFragments.get(0) instanceof TxSearchUserResultFragment) {
                        ((TxSearchUserResultFragment) mFragments.get(0)).refreshData(mKeyWord);
                    }
                    if (mFragments.size() > 1 && mFragments.get(1) instanceof TxSearchFamilyResultFragment) {
                        ((TxSearchFamilyResultFragment) mFragments.get(1)).refreshData(mKeyWord);
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_search_result;
    }

    @OnClick(R.id.mTvCancel)
    public void onViewClicked() {
        finish();
    }
}
