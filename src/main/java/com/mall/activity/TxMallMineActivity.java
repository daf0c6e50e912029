/*
 * Lists the user's owned decorations as tabs and lets the subtitle button cancel the item in the
 * current tab. The "MallCate" response builds one tab and fragment pair for each of five
 * recognised category keywords, and showSubtitleWord keeps the subtitle label in line with the
 * selected tab. A subtitle click calls cancelMall with the current tab's type and index. The
 * "MallCancel" response then reads the index from mess and the type from bean, and forwards the
 * cancel to the fragment at that index. Five boolean flags, set through the public set*Pos
 * methods, decide whether a tip dialog is shown before each flag is cleared on cancel.
 */
package com.mall.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.mall.TxMallBiz;
import com.mall.fragment.TxMallEntranceFragment;
import com.mall.fragment.TxMallMineBubbleFragment;
import com.mall.fragment.TxMallMineFrameFragment;
import com.mall.fragment.TxMallMineHonorFragment;
import com.mall.fragment.TxMallMineUHEffectsFragment;
import com.mall.model.TxMallCateModel;
import com.seldarel.bean.TxTabCateBean;

import java.util.ArrayList;
import java.util.List;

public class TxMallMineActivity extends BaseActivity implements BaseRequestStateListener {

    private ViewPager mViewPager;
    private TxLoadingLayout mLoadingLayout;
    private SlidingTabLayout mSlidTab;
    /**
     * Tab descriptors, index-aligned with mFragments. The subtitle click, showSubtitleWord and the
     * cancel handler all index both lists by the same pager position.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private TxMallBiz mMallBiz;
    /**
     * These five flags hold whether an item is worn in each category. Each is read and then reset
     * to false when a cancel for its category succeeds.
     */
    private boolean mHaveSetFrame;
    private boolean mHaveSetBubble;
    private boolean mHaveSetUH;
    private boolean mHaveSetEntrance;
    private boolean mHaveSetHonor;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_mall_mine;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.my_decorate);
        setShowSubTitle(true);
        setToolLineVisibility(false);
        mViewPager = findViewById(R.id.mViewPager);
        mSlidTab = findViewById(R.id.mSlidTab);
        mLoadingLayout = findViewById(R.id.mLoadingLayout);
        mMallBiz = new TxMallBiz(this);
        mMallBiz.setListener(this);
        // Cancels the item in the currently shown category. The type and index sent here are what
        // the "MallCancel" branch of requestSuccess reads back.
        mSubtitle.setOnClickListener((v) -> {
            if (mViewPager == null) {
                return;
            }
            // Before categories load, mTitles is empty, so current item 0 fails this check and no
            // request is sent.
            if (mViewPager.getCurrentItem() >= mTitles.size()) {
                return;
            }
            mMallBiz.cancelMall(mTitles.get(mViewPager.getCurrentItem()).getType(), mViewPager.getCurrentItem());
        });
        // The loading layout starts in state 4 with the shared empty image and text, as in the
        // mall screen.
        mLoadingLayout.setLoadViewState(4, mLoadingLayout);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(R.string.now_no_mall);
    }


    /**
     * Maps the tab type to its cancel label. "profile_effects" and "apply_effects" share one
     * string. An unknown type leaves the text unchanged, and an index past the list returns early.
     */
    private void showSubtitleWord(int position) {
        if (position >= mTitles.size()) {
            return;
        }
        switch (mTitles.get(position).getType()) {
            case "avatar_frame":
                mSubtitle.setText(R.string.cancel_avatar_frame);
                break;
            case "bubble":
                mSubtitle.setText(R.string.cancel_bubble);
                break;
            case "profile_effects":
                mSubtitle.setText(R.string.cancel_uh_effects);
                break;
            case "apply_effects":
                mSubtitle.setText(R.string.cancel_uh_effects);
                break;
            case "honor":
                mSubtitle.setText(R.string.cancel_uh_honor);
                break;
        }
    }

    @Override
    public void getInitData() {
        // A page change updates both the tab styling and the subtitle label.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
                showSubtitleWord(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setCheckTitle(0);
        mMallBiz.getMallCate();
    }

    /**
     * Highlights tab pos and clears all others, for example pos 2 of five tabs marks tab 2 only.
     * Exceptions from the tab lookup are caught and ignored.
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
            // A null data block, a null list or an empty list all set load state 1 and build no
            // tabs.
            if (model.getD() == null ||
                    model.getD().getList() == null ||
                    model.getD().getList().size() == 0) {
                TxUiUtils.setLoadViewState(1, mLoadingLayout);
                return;
            }
            TxUiUtils.setLoadViewState(0, mLoadingLayout);
            for (TxMallCateModel.DBean.ListBean listBean : model.getD().getList()) {
                // Only the five listed keywords create a tab, and any other keyword is skipped. So
                // a list of six with one unknown keyword yields five tabs, and indices follow the
                // tabs that were added, not the server list.
                switch (listBean.getOrnament_category_keyword()) {
                    case "avatar_frame":
                        mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                                listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                        mFragments.add(TxMallMineFrameFragment.getInstance());
                        break;
                    case "bubble":
                        mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                                listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                        mFragments.add(TxMallMineBubbleFragment.getInstance());
                        break;
                    case "profile_effects":
                        mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                                listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                        mFragments.add(TxMallMineUHEffectsFragment.getInstance());
                        break;
                    case "apply_effects":
                        mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                                listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                        mFragments.add(TxMallEntranceFragment.getInstance());
                        break;
                    case "honor":
                        mTitles.add(new TxTabCateBean(listBean.getOrnament_category_keyword(),
                                listBean.getOrnament_category_name(), listBean.getOrnament_category_id()));
                        mFragments.add(TxMallMineHonorFragment.getInstance());
                        break;
                }
            }
            //预加载全部页面
            mViewPager.setOffscreenPageLimit(mFragments.size());
            // The adapter gets both lists, so tab i shows fragment i.
            mViewPager.setAdapter(new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitles));
            mSlidTab.setViewPager(mViewPager);
            //设置默认选中哪个
            mViewPager.setCurrentItem(0);
            mSlidTab.setCurrentTab(0);
            // Sets the label for the first tab directly, so the subtitle matches tab 0 before any
            // swipe.
            showSubtitleWord(0);
        } else if ("MallCancel".equals(tag)) {
            // mess carries the tab index as decimal text, which parseInt converts. Text that is
            // not a number throws NumberFormatException here.
            int position = Integer.parseInt(mess);
            // An index outside the fragment list is ignored.
            if (position >= 0 && position < mFragments.size()) {
                // bean.toString() gives the category type. For example, "bubble" at position 1: if
                // mHaveSetBubble is true a tip dialog is shown, then the flag is cleared and the
                // fragment at 1 gets cancelMall if it is a TxMallMineBubbleFragment.
                switch (bean.toString()) {
                    case "avatar_frame":
                        if (mHaveSetFrame) {
                            // The tip appears only when the flag recorded a worn item, and the
                            // flag is cleared just after.
                            setTipDialog(TxUiUtils.getString(R.string.have_cancel), 2);
                        }
                        mHaveSetFrame = false;
                        // The instanceof check ensures the fragment at this position is the type
                        // expected for the category before casting.
                        if (mFragments.get(position) instanceof TxMallMineFrameFragment) {
                            ((TxMallMineFrameFragment) mFragments.get(position)).cancelMall();
                        }
                        break;
                    case "bubble":
                        if (mHaveSetBubble) {
                            setTipDialog(TxUiUtils.getString(R.string.have_cancel), 2);
                        }
                        mHaveSetBubble = false;
                        if (mFragments.get(position) instanceof TxMallMineBubbleFragment) {
                            ((TxMallMineBubbleFragment) mFragments.get(position)).cancelMall();
                        }
                        break;
                    case "profile_effects":
                        if (mHaveSetUH) {
                            setTipDialog(TxUiUtils.getString(R.string.have_cancel), 2);
                        }
                        mHaveSetUH = false;
                        if (mFragments.get(position) instanceof TxMallMineUHEffectsFragment) {
                            ((TxMallMineUHEffectsFragment) mFragments.get(position)).cancelMall();
                        }
                        break;
                    case "apply_effects":
                        if (mHaveSetEntrance) {
                            setTipDialog(TxUiUtils.getString(R.string.have_cancel), 2);
                        }
                        mHaveSetEntrance = false;
                        if (mFragments.get(position) instanceof TxMallEntranceFragment) {
                            ((TxMallEntranceFragment) mFragments.get(position)).cancelMall();
                        }
                        break;
                    case "honor":
                        if (mHaveSetHonor) {
                            setTipDialog(TxUiUtils.getString(R.string.have_cancel), 2);
                        }
                        mHaveSetHonor = false;
                        if (mFragments.get(position) instanceof TxMallMineHonorFragment) {
                            ((TxMallMineHonorFragment) mFragments.get(position)).cancelMall();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int errorCode, String mess) {
        if (isFinishing() || mMallBiz == null) {
            return;
        }
        // A category failure sets load state 1 and shows a toast. Any other tag, such as
        // "MallCancel", only shows the toast.
        if ("MallCate".equals(tag)) {
            TxUiUtils.setLoadViewState(1, mLoadingLayout);
            TxToastUtils.showCenterToast(mess);
            return;
        }
        TxToastUtils.showCenterToast(mess);
    }

    /**
     * 设置佩戴位置
     */
    public void setFramePos(boolean haveWear) {
        // Records whether a frame is worn. The "avatar_frame" cancel branch reads this to decide
        // on the tip dialog.
        mHaveSetFrame = haveWear;
    }

    /**
     * 设置佩戴位置
     */
    public void setBubblePos(boolean haveWear) {
        // Records whether a bubble is worn, read by the "bubble" cancel branch.
        mHaveSetBubble = haveWear;
    }

    /**
     * 设置佩戴位置
     */
    public void setUHPos(boolean haveWear) {
        // Records whether a "profile_effects" item is worn, read by its cancel branch.
        mHaveSetUH = haveWear;
    }

    /**
     * 设置佩戴位置
     */
    public void setEntrancePos(boolean haveWear) {
        // Records whether an "apply_effects" item is worn, read by its cancel branch.
        mHaveSetEntrance = haveWear;
    }

    /**
     * 设置佩戴位置
     */
    public void setHonorPos(boolean haveWear) {
        // Records whether an honor is worn, read by the "honor" cancel branch.
        mHaveSetHonor = haveWear;
    }

}
