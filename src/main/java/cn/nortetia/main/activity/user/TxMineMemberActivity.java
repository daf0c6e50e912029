/*
 * Shows the membership screen as two swipeable tabs, normal VIP and super VIP, each backed by a
 * TxMemberFragment created with "0" or "1". onCreateNew reads the "index" extra and hides the
 * standard title bar. getInitData builds the tabs, opens the page at that index, and wires the
 * custom close button. The request-state callbacks required by BaseRequestStateListener are empty.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.fragment.user.TxMemberFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMineMemberActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    /**
     * Starting tab index taken from the "index" extra; it defaults to 0, the normal VIP tab.
     */
    private int mIndex = 0;


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // getInitData uses mIndex to choose the first page, so this must be read before
        // getInitData runs, or the default 0 applies.
        mIndex = getIntent().getIntExtra("index", 0);
        setImmersionStatue();
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
        // Both tabs share the id "follow"; only the labels differ.
        mTitles.add(new TxTabCateBean("follow", TxUiUtils.getString(R.string.text_normal_vip)));
        mTitles.add(new TxTabCateBean("follow", TxUiUtils.getString(R.string.text_super_vip)));

        // Fragment arguments "0" and "1" match the title order above by position.
        mFragments.add(TxMemberFragment.newInstance("0"));
        mFragments.add(TxMemberFragment.newInstance("1"));
        TxTabPagerLazyAdapter adapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The limit equals the page count, so neither member page is destroyed when the user
        // swipes.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);

        // ViewPager and tab strip are both moved to mIndex so the highlight matches the page
        // shown.
        mViewPager.setCurrentItem(mIndex);
        mSlidTab.setCurrentTab(mIndex);
        ivFinish.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_mine_member;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {

    }

    @Override
    public void requestFail(String tag, int code, String msg) {

    }

}
