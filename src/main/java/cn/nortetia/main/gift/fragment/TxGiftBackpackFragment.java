/*
 * Shows the user's backpack gifts as pages of eight items, each page a four-column grid. fetchData
 * puts the loading layout into state 4 and asks TxGiftBiz for the backpack list. The reply comes
 * back through requestSuccess or requestFail under the tag "GiftBackpackData". A non-empty list is
 * split by setPaging into mGiftListData and given to a new GiftViewPagerAdapter. Selection and
 * send-count updates from the parent pass through that adapter to each grid currently attached to
 * the pager.
 */
package cn.nortetia.main.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.gift.TxGiftBiz;
import cn.nortetia.main.gift.adapter.TxGiftBackpackAdapter;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.seldarel.model.TxGiftListModel;
import com.xg.shuimi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TxGiftBackpackFragment extends TxGiftBaseFragment implements BaseRequestStateListener {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mIndicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.mHnLoadingLayout)
    TxLoadingLayout mLoadingLayout;

    /**
     * Created and given this fragment as listener in initView. fetchData uses it without a null
     * check, so initView must run first. Both callbacks return early while it is null.
     */
    private TxGiftBiz mGiftBiz;

    /**
     * One inner list per pager page, each holding up to eight items. It stays null until the first
     * non-empty reply, and until then getCount returns 0.
     */
    private List<List<TxGiftListModel.DBean.ItemsBean>> mGiftListData;


    /**
     * Replaced on every initTab. The TxGiftBaseFragment update methods do nothing while it is
     * null.
     */
    private GiftViewPagerAdapter mPagerAdapter;

    public static TxGiftBackpackFragment  getInstance(){
        return new TxGiftBackpackFragment();
    }
    @Override
    public void initView(LayoutInflater inflater, ViewGroup content, Bundle savedInstanceState) {
        mGiftBiz = new TxGiftBiz(mActivity);
        mGiftBiz.setListener(this);
    }

    @Override
    public void fetchData() {
        TxLoadingLayout hnLoadingLayout = mLoadingLayout;

        // The layout is passed to itself as the second argument. State 4 is set before the request
        // and stays until a callback switches it to 0 or 1.
        mLoadingLayout.setLoadViewState(4, hnLoadingLayout);
        mLoadingLayout.setEmptyText(getString(R.string.you_have_no_backpack_gift));
        mGiftBiz.getBackpackGiftIndex(false);
    }
    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_gift_item;
    }
    @Override
    public void requesting() {
    }
    /**
     * Returns at once when the pager binding is null, for example after unbind. items must not be
     * null, since size() is called on it. An empty list leaves mGiftListData as it was.
     */
    private void initTab(List<TxGiftListModel.DBean.ItemsBean> items) {
        if (mViewPager == null) {
            return;
        }
        if(items.size()>0){
            mGiftListData = setPaging(items);
        }
        // A fresh adapter makes the pager rebuild every page from mGiftListData. The indicator is
        // then pointed at the pager again and refreshed so its dot count matches.
        mPagerAdapter = new GiftViewPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.notifyDataSetChanged();
    }
    /**
     * 分页，Page=8
     */
    public List<List<TxGiftListModel.DBean.ItemsBean>> setPaging(List<TxGiftListModel.DBean.ItemsBean> items) {
        // Returns null for null or empty input. Worked example: 19 items gives 19 / 8 = 2 with
        // remainder 3, so pageCount becomes 3 and the pages hold items 0–7, 8–15 and 16–18.
        if (items == null || items.size() <= 0)
            return null;
        List<List<TxGiftListModel.DBean.ItemsBean>> page = null;

        int pageSize = 8;
        int pageCount = items.size() / pageSize;

        if((items.size() % pageSize) != 0)
            pageCount++;
        page = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {

            page.add(i, new ArrayList<>());

            // addAll copies the subList view into the page's own list. Math.min shortens the last
            // page to what remains.
            page.get(i).addAll(items.subList(i * pageSize, Math.min(i * pageSize + pageSize, items.size())));

        }

        if (page.size() == 0) {
            page.add(new ArrayList<>());
        }
        return page;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
    @Override
    public void requestSuccess(String methodTag, String tag, Object o) {
        // Ignores replies that arrive once the fragment has no activity, has no parent fragment,
        // is detached, or has not run initView.
        if (getActivity() == null || getParentFragment() == null || isDetached() || mGiftBiz == null)
            return;

        if ("GiftBackpackData".equals(methodTag)) {
            TxGiftListModel giftListModel = (TxGiftListModel) o;
            // A missing or empty item list sets state 1 and builds no pages, so any earlier pages
            // stay in the pager. Otherwise the layout goes to state 0 before the pages are built.
            if (giftListModel.getD().getItems() == null || giftListModel.getD().getItems().size() <= 0) {
                TxLoadingLayout hnLoadingLayout = mLoadingLayout;

                if (hnLoadingLayout != null)
                    mLoadingLayout.setLoadViewState(1, hnLoadingLayout);
            } else {
                TxLoadingLayout hnLoadingLayout = mLoadingLayout;

                if (hnLoadingLayout != null)
                    mLoadingLayout.setLoadViewState(0, hnLoadingLayout);
                initTab(giftListModel.getD().getItems());
            }
        }
    }

    @Override
    public void requestFail(String methodTag, int code, String msg) {
        if (getActivity() == null || getParentFragment() == null || isDetached() || mGiftBiz == null)
            return;

        // A failure shows the server message as a bottom toast and sets state 1, the same state
        // used for an empty list.
        if ("GiftBackpackData".equals(methodTag)) {
            TxToastUtils.showBottomToast(msg);

            TxLoadingLayout hnLoadingLayout = mLoadingLayout;

            if (hnLoadingLayout != null)
                mLoadingLayout.setLoadViewState(1, hnLoadingLayout);
        }
    }

    /**
     * Each page is a TxMeaRecyclerView grid with its own TxGiftBackpackAdapter over one slice of
     * mGiftListData.
     */
    class GiftViewPagerAdapter extends PagerAdapter {
        /**
         * Holds the last container given to instantiateItem weakly. The update methods walk only
         * the children it holds now, so pages the pager has not attached get no update.
         */
        private WeakReference<ViewGroup> pagerContainer;
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //每个页面的网格列表
            pagerContainer = new WeakReference<>(container);
            // Inflated with no parent and then added by hand with addView. Returning the view
            // itself makes isViewFromObject a plain identity check.
            TxMeaRecyclerView recyclerView = (TxMeaRecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.tx_fragment_gift_list, null);
            //每个页面要显示的数据
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            recyclerView.setHasFixedSize(true);
            // position indexes mGiftListData directly, so getCount must report that list's size.
            recyclerView.setAdapter(new TxGiftBackpackAdapter(container.getContext(), mGiftListData.get(position)));
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return (mGiftListData != null) ? mGiftListData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void resetAll(String giftGoodsId) {
            // Each child is cast to RecyclerView and its adapter to TxGiftBackpackAdapter. The
            // container must hold only pages made by instantiateItem.
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftBackpackAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).clearSelected(giftGoodsId);
                }
        }

        public void updateSelected(String giftGoodsId) {
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftBackpackAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).updateSelected(giftGoodsId);
                }
        }
        public void updateSendSuccessData(String giftGoodsId,long num) {
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftBackpackAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).updateSelectedSendSuccess(giftGoodsId,num);
                }
        }

        public void updateSendReduceData(String giftGoodsId,long num) {
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftBackpackAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).updateSelectedSend(giftGoodsId,num);
                }
        }
    }

    /**
     * The category string is passed on as the gift goods id.
     */
    @Override
    public void resetAll(String category) {
        //遍历每一页把状态全部改为不选中
        if(mPagerAdapter!=null){
            mPagerAdapter.resetAll(category);
        }
    }

    @Override
    public void updateSelected(String category) {
        if(mPagerAdapter!=null){
            mPagerAdapter.updateSelected(category);
        }
    }

    @Override
    public void updateGiftOrBox(String category, String blindBoxId) {

    }

    /**
     * Goes to updateSendReduceData and then to each adapter's updateSelectedSend.
     * updateSelectedSendSuccess below goes to updateSelectedSendSuccess instead.
     */
    @Override
    public void updateSelectedSend(String category,long num) {
        if(mPagerAdapter!=null){
            mPagerAdapter.updateSendReduceData(category,num);
        }
    }

    @Override
    public void updateSelectedSendSuccess(String category,long num) {
        if(mPagerAdapter!=null){
            mPagerAdapter.updateSendSuccessData(category,num);
        }
    }

    @Override
    public void resetGiftOrBox(String category, String blindBoxId) {

    }
}
