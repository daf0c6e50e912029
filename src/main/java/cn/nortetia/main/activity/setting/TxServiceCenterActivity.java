/*
 * Builds the customer service screen from one POST request: a three-column grid of self-service
 * entries and a tabbed pager of question pages. On success the self_service list goes into mData
 * for the grid, and the list of question groups goes to initTab. initTab fills mTitles and gives
 * the ViewPager a FragmentPagerAdapter of TxCommonQuestionFragment pages, which the
 * SlidingTabLayout then follows. Content is shown only when d is present and both lists are
 * non-empty; otherwise, and on failure, the loading layout shows Empty.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.user.TxFeedbackActivity;
import cn.nortetia.main.fragment.TxCommonQuestionFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.TxServiceCenterModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxServiceCenterActivity extends BaseActivity {
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * These are id and name pairs for the tabs. initTab rebuilds them, and the pager adapter reads
     * them for its page count, its fragments and its titles.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    /**
     * This holds the self-service entries behind the grid, and it is also used to resolve clicks.
     */
    private List<TxServiceCenterModel.DBean.SelfServiceBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_service_center;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.service_center);
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);
        mRecycler.setHasFixedSize(true);
        // There are three cells per row, so for example seven entries give three rows, and the
        // last row holds one cell.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        (mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvIcon), mData.get(position).getIcon());
                holder.setTextViewText(R.id.mTvRule, mData.get(position).getName());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_service_item;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mData.size()) return;
                // The action depends on the entry's category string. "customer" and "fraud" open
                // the entry's URL in a web page, and "feedback" opens TxFeedbackActivity. Any
                // other category does nothing.
                switch (mData.get(position).getCategory()) {
                    case "customer"://联系客服
                    case "fraud"://防诈骗
                        // An entry in these two categories that has an empty URL is ignored.
                        if (!TextUtils.isEmpty(mData.get(position).getUrl())) {
                            TxWebActivity.luncher(TxServiceCenterActivity.this, mData.get(position).getName(), mData.get(position).getUrl(), "Rule");
                        }
                        break;
                    case "feedback"://意见反馈
                        openActivity(TxFeedbackActivity.class);
                        break;
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    private void initTab(List<TxServiceCenterModel.DBean.ListBean> list) {
        // getInitData only calls this with a non-empty list, so this return guards other callers.
        if (list.isEmpty()) return;
        // The list is cleared first, so building the tabs again replaces the old ones instead of
        // adding more.
        mTitles.clear();
        for (int i = 0; i < list.size(); i++) {
            mTitles.add(new TxTabCateBean(list.get(i).getAuto_question_id(), list.get(i).getAuto_question_title()));
        }
        // The limit equals the tab count, so every question page is kept alive once it has been
        // created. With four tabs, for example, the limit is four.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Each page is a new fragment built from that tab's id and name.
                return TxCommonQuestionFragment.newInstance(mTitles.get(i).getId(), mTitles.get(i).getName(), false);
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles == null && mTitles.size() <= 0 ? super.getPageTitle(position) : mTitles.get(position).getName();
            }
        });
        // The tab strip is attached only after the pager has its adapter, which supplies the tab
        // titles through getPageTitle.
        mSlidTab.setViewPager(mViewPager);
        // The first page and the first tab are selected together, so the pager and the tab strip
        // start in step.
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
    }

    @Override
    public void getInitData() {
        // The request is sent as a multipart POST with no form fields.
        PostRequest<TxServiceCenterModel> request = OkGo.<TxServiceCenterModel>post(TxNetConstant.setHttpUrl("/user/profile/CustomerServiceCenter")).isMultipart(true);
        request.execute(new JsonCallback<TxServiceCenterModel>() {
            @Override
            public void onRequestSuccess(TxServiceCenterModel data, String msg) {
                // Responses that arrive after the activity has begun finishing are ignored.
                if (isFinishing()) return;
                // Both lists must be non-empty. For example, if question groups arrive but there
                // are no self-service entries, the screen shows Empty and no tabs are built.
                if (data.getD() == null || data.getD().getList().isEmpty() || data.getD().getSelf_service().isEmpty()) {
                    //内容是空
                    mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                } else {
                    mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                    mData.addAll(data.getD().getSelf_service());
                    mAdapter.notifyDataSetChanged();
                    // The tabs are built only in this success branch, after the grid has been
                    // filled.
                    initTab(data.getD().getList());
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (isFinishing()) return;
                // A failure shows the same Empty state as missing content.
                mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
            }
        });
    }
}
