/*
 * Shows the ranking screen as three swipeable tabs: love, wealth and charm. onCreateNew builds tab
 * titles and fragments in matching order, hands them to a lazy pager adapter, links the sliding
 * tab strip and swaps the header background as pages change. Fragments can call setHeight to
 * resize that background. Toolbar clicks either open the private settings screen or close the
 * activity.
 */
package cn.nortetia.main.userrank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.setting.TxPrivateSettingActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行首页
 */

public class TxRankActivity extends BaseActivity {
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    /**
     * Starts at 50 as a fallback, but onCreateNew replaces it with the height returned by
     * addRelateStatusBar; setHeight relies on the replaced value.
     */
    private int statusBarHeight = 50;


    /**
     * Starts this screen with the room id put into the intent under the "roomId" key.
     */
    public static void luncher(Activity activity, String roomId) {
        activity.startActivity(new Intent(activity, TxRankActivity.class).putExtra("roomId", roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        statusBarHeight=addRelateStatusBar(mViewTop);
        setImmersionStatue();
        mTvToolbarTitle.setVisibility(View.INVISIBLE);
        mTvToolbarTitle.setText(R.string.loving_rank);

        // Titles and fragments are added in pairs, so index n of each list describes the same tab;
        // the ids "0" to "2" match the page positions used in onPageSelected.
        mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.loving_rank)));
        mFragments.add(TxRankLoveFragment.newInstance());
        mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.rich_rank)));
        mFragments.add(TxRankRichAndGoddessFragment.newInstance());
        mTitles.add(new TxTabCateBean("2", TxUiUtils.getString(R.string.goddess_rank)));
        mFragments.add(TxRankRichAndGoddessFragment.newInstance());

        // A limit equal to the page count (3) keeps every tab alive once created, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page change arriving after the views have been unbound.
                if(mIvBg==null){
                    return ;
                }
                // Positions map to the love, wealth and charm backgrounds; any other position
                // leaves the image unchanged.
                switch (position) {
                    case 0:
                        mIvBg.setImageResource(R.drawable.tx_icon_rank_love_bg);
                        break;
                    case 1:
                        mIvBg.setImageResource(R.drawable.tx_icon_rank_rich_bg);
                        break;
                    case 2:
                        mIvBg.setImageResource(R.drawable.tx_icon_rank_goddess_bg);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getInitData() {

    }

    /**
     * Only the private-settings icon is checked by id; any other bound click, that is the back
     * arrow, finishes the activity.
     */
    @OnClick({R.id.mIvToolbarBack, R.id.mIvToPrivate})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.mIvToPrivate){
            TxPrivateSettingActivity.luncher(this,false);
        }else{
            finish();
        }
    }

    /**
     * An argument of -1 stretches the background to MATCH_PARENT; any other value adds to a base
     * of status bar height plus 140dp. Example: status bar 60px, 140dp at density 2 is 280px,
     * extra 100 gives 440px.
     */
    public void setHeight(int extraHeight) {
        if (extraHeight == -1) {
            mIvBg.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            mIvBg.getLayoutParams().height = statusBarHeight+TxDimenUtil.dp2px(this,140f)+extraHeight;
        }
    }
}
