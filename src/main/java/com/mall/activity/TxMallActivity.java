/*
 * Shows the mall screen, with a banner carousel above a tab strip whose pages are built from a
 * category list fetched through TxMallBiz. onCreateNew binds the views, points the subtitle at
 * TxMallMineActivity, registers this activity as the request listener and sets up the banner.
 * getInitData then links page changes to tab highlighting and starts two requests: the category
 * list and the "shop" banner config. Category results come back through requestSuccess or
 * requestFail, which fill mTitles and mFragments together and attach them to the pager and tab
 * strip. The carousel plays on resume and pauses on pause, and it only starts once banner data
 * exists.
 */
package com.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.eldevan.library.R;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.mall.TxMallBiz;
import com.mall.adapter.TxMallBannerAdapter;
import com.mall.fragment.TxEntranceFragment;
import com.mall.fragment.TxMallFragment;
import com.mall.model.TxMallCateModel;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.TxBannerModel;

import java.util.ArrayList;
import java.util.List;

public class TxMallActivity extends BaseActivity implements BaseRequestStateListener {


    private ViewPager mViewPager;
    private TxLoadingLayout mLoadingLayout;
    private SlidingTabLayout mSlidTab;
    /**
     * Tab descriptors, kept index-aligned with mFragments: tab i always pairs with fragment i in
     * the adapter and in setCheckTitle.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private TxMallBiz mMallBiz;
    private MZBannerView mMzBanner;
    private RelativeLayout mRlBanner;
    /**
     * Carousel items from the "shop" banner config. The list is cleared and refilled on each
     * success, and the click listener and startBanner use its size to bound positions and decide
     * whether to play.
     */
    private List<TxBannerModel.DBean.CarouselBean> mBannerData = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_mall;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.mine_mall);
        setShowSubTitle(true);
        mRlBanner = findViewById(R.id.mRlBanner);
        mMzBanner = findViewById(R.id.mBanner);
        mSlidTab = findViewById(R.id.mSlidTab);
        mViewPager = findViewById(R.id.mViewPager);
        mLoadingLayout = findViewById(R.id.mLoadingLayout);
        mSubtitle.setText(R.string.my_decorate);
        mSubtitle.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_hs));
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(TxMallMineActivity.class);
            }
        });
        // Results come back through requestSuccess and requestFail on this activity, so the
        // listener is set here, before getMallCate is called in getInitData.
        mMallBiz = new TxMallBiz(this);
        mMallBiz.setListener(this);
        mLoadingLayout.setLoadViewState(4, mLoadingLayout);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(R.string.now_no_mall);
        // Only configures indicators and the click listener. Pages are supplied later, once the
        // banner config arrives.
        initBanner();
    }

    @Override
    public void getInitData() {
        // Keeps tab text styling in step with swipes, so the highlighted tab follows the visible
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // mTitles is still empty at this point, so the loop in setCheckTitle runs zero times until
        // the categories have loaded.
        setCheckTitle(0);
        mMallBiz.getMallCate();
        // The callback can arrive after the screen is closing, which is why both branches check
        // isFinishing before touching views.
        TxAppConfigUtil.getInstance().getBanner("shop", new TxAppConfigUtil.OnConfigListener() {
            @Override
            public void onSuccess(Object bean) {
                if (isFinishing()) {
                    return;
                }
                TxBannerModel model = (TxBannerModel) bean;
                // Clearing first means a success that carries no carousel hides the banner instead
                // of keeping stale items.
                mBannerData.clear();
                if (model.getD().getCarousel() != null && model.getD().getCarousel().size() > 0) {
                    mBannerData.addAll(model.getD().getCarousel());
                    if (mMzBanner != null) {
                        // The factory lambda supplies a new TxMallBannerAdapter to the banner for
                        // its pages.
                        mMzBanner.setPages(mBannerData, () -> new TxMallBannerAdapter());
                    }
                    startBanner();
                }
                if (mRlBanner != null) {
                    // Visibility follows the item count: three items give VISIBLE, zero give GONE.
                    mRlBanner.setVisibility(mBannerData.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (mRlBanner != null) {
                    // On error the banner stays visible only if earlier items are still held in
                    // mBannerData.
                    mRlBanner.setVisibility(mBannerData.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    /**
     * Marks tab pos as selected and every other tab as unselected through setTabTextState. For
     * example, pos 1 with three titles gives tab 1 true and tabs 0 and 2 false. Any exception from
     * the tab lookup is caught and ignored.
     */
    private void setCheckTitle(int pos) {
        if (isFinishing() || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == pos) {
                    setTabTextState(pos, true, mSlidTab);
                } else {
                    setTabTextState(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String mess, Object bean) {
        // Responses that arrive while the activity is finishing are dropped.
        if (isFinishing() || mMallBiz == null) {
            return;
        }
        if ("MallCate".equals(tag)) {
            TxMallCateModel model = (TxMallCateModel) bean;
            // A null data block, a null list or an empty list all set load state 1 and create no
            // tabs.
            if (model.getD() == null ||
                    model.getD().getList() == null ||
                    model.getD().getList().size() == 0) {
                TxUiUtils.setLoadViewState(1, mLoadingLayout);
                return;
            }
            TxUiUtils.setLoadViewState(0, mLoadingLayout);
            // Each category becomes one tab in server order. "apply_effects" gets a
            // TxEntranceFragment and every other keyword gets a TxMallFragment.
            for (TxMallCateModel.DBean.ListBean listBean : model.getD().getList()) {
                if ("apply_effects".equals(listBean.getOrnament_category_keyword())) {
                    mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                            listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                    mFragments.add(TxEntranceFragment.getInstance());
                } else {
                    mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                            listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                    mFragments.add(TxMallFragment.getInstance());
                }
            }
            //预加载全部页面
            mViewPager.setOffscreenPageLimit(mFragments.size());
            // Both lists go to the same adapter, so titles and pages line up by index.
            mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
            mSlidTab.setViewPager(mViewPager);
            //设置默认选中哪个
            mViewPager.setCurrentItem(0);
            mSlidTab.setCurrentTab(0);
        }
    }

    @Override
    public void requestFail(String tag, int errorCode, String mess) {
        if (isFinishing() || mMallBiz == null) {
            return;
        }
        if ("MallCate".equals(tag)) {
            // A failed category request sets load state 1 and shows the server message in a
            // centred toast.
            TxUiUtils.setLoadViewState(1, mLoadingLayout);
            TxToastUtils.showCenterToast(mess);
        }
    }


    /**
     * 初始化Banner
     */
    private void initBanner() {
        // The layout may not contain the banner view, so every banner call is guarded against
        // null.
        if (null == mMzBanner) {
            return;
        }
        mMzBanner.setIndicatorVisible(true);// 设置指示器可见
        mMzBanner.setIndicatorRes(R.drawable.tx_icon_vip_banner_unselect, R.drawable.tx_icon_vip_banner_select);
        mMzBanner.setBannerPageClickListener((view, position) -> {
            // Valid positions run from 0 to size minus 1. With three items, -1 and 3 both return
            // early.
            if (position < 0 || position > mBannerData.size() - 1) {
                return;
            }
            if (isFinishing() || mBannerData.get(position) == null) {
                return;
            }
            // Items whose url equals ConvenientBanner.NO_IMAGE are ignored on click.
            if (ConvenientBanner.NO_IMAGE.equals(mBannerData.get(position).getCarousel_url())) {
                return;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the carousel on every resume. Before any banner data has loaded, this does
        // nothing.
        startBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopBanner();
    }

    /**
     * 开始轮播
     */
    public void startBanner() {
        // With no items the carousel is not started, so an empty banner never plays.
        if (mMzBanner != null && mBannerData.size() > 0) {
            mMzBanner.start();
        }
    }

    /**
     * 停止轮播
     */
    public void stopBanner() {
        if (mMzBanner != null) {
            mMzBanner.pause();
        }
    }

}
