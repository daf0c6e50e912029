package cn.nortetia.main.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.nortetia.main.activity.community.TxCommunityMessageActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.fragment.community.TxCommunityFragment;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.base.adapter.TxScrollViewPagerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.scollorlayout.ScrollableLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区tab：推荐、最新、关注三个动态列表。下拉刷新由这里做，列表页本身不可下拉。
 */
public class TxMainCommunityFragment extends BaseLayFragment {

    private PtrClassicFrameLayout mRefresh;
    private ScrollableLayout mScrollableLayout;
    private SlidingTabLayout mSlidTab;
    private ViewPager mViewPager;
    private TextView mTvNum;
    private TxAccostAnimLayout mRlAccostAnim;

    private final List<TxTabCateBean> mTitles = new ArrayList<>();
    private final List<BaseScollLayFragment> mFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_main_community;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mScrollableLayout = view.findViewById(R.id.mScrollableLayout);
        mSlidTab = view.findViewById(R.id.mSlidTab);
        mViewPager = view.findViewById(R.id.mViewPager);
        mTvNum = view.findViewById(R.id.mTvNum);
        mRlAccostAnim = view.findViewById(R.id.mRlAccostAnim);
        view.findViewById(R.id.mIvMsg).setOnClickListener(v -> openActivity(TxCommunityMessageActivity.class));
        view.findViewById(R.id.mTvSend).setOnClickListener(v -> TxCommunityPublishActivity.luncher(mActivity));

        mTitles.add(new TxTabCateBean(TxCommunityBiz.Type_CommendHot, TxUiUtils.getString(R.string.community_recommend)));
        mTitles.add(new TxTabCateBean(TxCommunityBiz.Type_New, TxUiUtils.getString(R.string.community_new)));
        mTitles.add(new TxTabCateBean(TxCommunityBiz.Type_Pal, TxUiUtils.getString(R.string.community_follow)));
        for (int i = 0; i < mTitles.size(); i++) {
            mFragments.add(TxCommunityFragment.getInstance());
        }
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new TxScrollViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragments.get(position));
            }
        });

        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mScrollableLayout.isCanPullToRefresh() && checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
            }
        });

        // 打招呼动画期间列表暂停打招呼按钮动画
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationStart() {
                for (BaseScollLayFragment f : mFragments) {
                    ((TxCommunityFragment) f).setAccostAnimState(true);
                }
            }

            @Override
            public void onAnimationEnd() {
                for (BaseScollLayFragment f : mFragments) {
                    ((TxCommunityFragment) f).setAccostAnimState(false);
                }
            }
        });
    }

    @Override
    public void fetchData() {
        getNoReadNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataInitiated) {
            getNoReadNum();
        }
    }

    /**
     * 子列表刷新完成
     */
    public void refreshComplete() {
        TxUiUtils.closeRefresh(mRefresh);
    }

    public void showAccostAnim(String content) {

    }

    /**
     * 动态消息未读数
     */
    private void getNoReadNum() {
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/Shortposts/newMessageRemind"))
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        if (getActivity() == null || mTvNum == null) {
                            return;
                        }
                        if (model.getD() != null) {
                            setNoReadNum(model.getD().getNumeral());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (getActivity() == null || mTvNum == null) {
                            return;
                        }
                        setNoReadNum(0);
                    }
                });
    }

    private void setNoReadNum(int num) {
        if (num == 0) {
            mTvNum.setVisibility(View.GONE);
        } else if (num > 99) {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText("\u2022\u2022\u2022");
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(String.valueOf(num));
        }
    }
}
