/*
 * Shows a family's contribution ranking and love ranking as two swipeable pages under a sliding
 * tab strip, and swaps a header background image to match the page on screen. Callers open it
 * through the static launcher with a family id and a starting position. Rule lists arrive later
 * through the two public setters, which reveal the toolbar subtitle. Tapping that subtitle opens a
 * rule dialog for the rules of the current page. setHeight sizes the background from the status
 * bar height measured in onCreateNew, so it relies on onCreateNew having run first.
 */
package com.eldevan.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.eldevan.library.R;
import com.eldevan.library.dialog.TxFamilyRankRuleDialog;
import com.eldevan.library.entity.model.TxFamilyContributeModel;
import com.eldevan.library.entity.model.TxFamilyLoveRankModel;
import com.eldevan.library.fragment.TxFamilyContributeRankFragment;
import com.eldevan.library.fragment.TxFamilyLoveRankFragment;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyRankActivity extends BaseActivity {
    private SlidingTabLayout mSlidTab ;
    private View mViewTop;
    private ViewPager mViewPager;
    private AppCompatTextView mTvToolbarSubtitle ,mTvToolbarTitle;
    private ImageView mIvBg ;
    /**
     * Starts at 50 only as a fallback; onCreateNew overwrites it with the height returned by
     * addRelateStatusBar, and setHeight adds it to the background height.
     */
    private int statusBarHeight = 50 ;
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private String mFamilyId ;

    /**
     * The activity owns these copies. The setters clear and refill them, so the rule dialog always
     * receives the most recent list rather than an accumulated one.
     */
    private ArrayList<TxFamilyContributeModel.DBean.RuleBean> mRuleData = new ArrayList<>();
    private ArrayList<TxFamilyLoveRankModel.DBean.RuleBean> mFamilyLoveRuleData = new ArrayList<>();



    /**
     * The position is passed as a string. In onCreateNew only the exact value "0" opens the
     * contribution page; any other value, including null, opens the love page.
     */
    public static void luncher(Activity mContext, String mFamilyId, String mPosition) {
        mContext.startActivity(new Intent(mContext,TxFamilyRankActivity.class)
        .putExtra("familyId",mFamilyId)
        .putExtra("position",mPosition));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_family_contribute_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        mFamilyId = getIntent().getStringExtra("familyId");
        mSlidTab = (SlidingTabLayout)findViewById(R.id.mSlidTab);
        mViewTop = (View)findViewById(R.id.mViewTop);
        mViewPager = (ViewPager)findViewById(R.id.mViewPager);
        mTvToolbarTitle = findViewById(R.id.mTvToolbarTitle);
        mTvToolbarTitle.setVisibility(View.GONE);
        mIvBg = findViewById(R.id.mIvBg);
        // The returned height is kept so that later setHeight calls can place the background below
        // the status bar.
        statusBarHeight = addRelateStatusBar(mViewTop);
        mTvToolbarSubtitle = findViewById(R.id.mTvToolbarSubtitle);
        findViewById(R.id.mIvToolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvToolbarSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 maps to the contribution rules and page 1 to the love rules. If the
                // matching list is empty, the tap is ignored and no dialog opens.
                if(mViewPager.getCurrentItem() == 0) {
                    if(mRuleData==null||mRuleData.size()==0)
                        return;
                    TxFamilyRankRuleDialog.newInstance(mRuleData)
                            .show(getSupportFragmentManager(), "");
                }else if(mViewPager.getCurrentItem() == 1) {
                    if(mFamilyLoveRuleData==null||mFamilyLoveRuleData.size()==0)
                        return;
                    TxFamilyRankRuleDialog.newInstanceLove(mFamilyLoveRuleData,true)
                            .show(getSupportFragmentManager(), "");
                }
            }
        });
        setSubLeftDrawable(mTvToolbarSubtitle, R.drawable.tx_icon_qustion_white);
        mTitles.add(new TxTabCateBean(mFamilyId , TxUiUtils.getString(R.string.contribute_rank)));
        mTitles.add(new TxTabCateBean(mFamilyId , TxUiUtils.getString(R.string.family_love_rank)));
        mFragments.add(TxFamilyContributeRankFragment.newInstance());
        mFragments.add(TxFamilyLoveRankFragment.newInstance());
        // A limit equal to the fragment count (2) keeps both pages alive, so neither is torn down
        // while the user swipes back and forth.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        // The listener below is attached only after this initial selection, so the starting
        // background image has to be set here directly.
        if("0".equals(getIntent().getStringExtra("position"))) {
            mSlidTab.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
            if(mIvBg != null) {
                mIvBg.setImageResource(R.drawable.tx_icon_rank_love_bg);
            }
        }else {
            mSlidTab.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
            if(mIvBg != null) {
                mIvBg.setImageResource(R.drawable.tx_icon_family_love_head);
            }
        }
        // Keeps the header image in step with the page after each later swipe or tab tap;
        // positions other than 0 and 1 leave the image unchanged.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(mIvBg == null)
                    return ;
                switch (position) {
                    case 0:
                        mIvBg.setImageResource(R.drawable.tx_icon_rank_love_bg);
                        break;
                    case 1:
                        mIvBg.setImageResource(R.drawable.tx_icon_family_love_head);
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
     * The incoming list replaces the old one. An empty list does not hide a subtitle that is
     * already visible; it only leaves the subtitle as it was.
     */
    public void setRuleData(List<TxFamilyContributeModel.DBean.RuleBean> mRuleList) {
        mRuleData.clear();
        mRuleData.addAll(mRuleList);
        if(mRuleData.size()>0) {
            mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public void setFamilyLoveRuleData(List<TxFamilyLoveRankModel.DBean.RuleBean> mRuleList) {
        mFamilyLoveRuleData.clear();
        mFamilyLoveRuleData.addAll(mRuleList);
        if(mFamilyLoveRuleData.size()>0) {
            mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public void setSubLeftDrawable(AppCompatTextView tv, int iconId) {
        if(tv != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }

    /**
     * MATCH_PARENT is passed through unchanged. Any other value is added to the status bar height
     * plus 130dp. For example, a 50 px status bar, 130dp at density 2 (260 px) and a height of 40
     * give 350 px.
     */
    public void setHeight(int height) {
        if(height==ViewGroup.LayoutParams.MATCH_PARENT){
            this.mIvBg.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            this.mIvBg.getLayoutParams().height = (statusBarHeight+ TxDimenUtil.dp2px(this, 130)) + height;
        }
    }
}
