/*
 * Shows the coin gift list as pages of eight in four-column grids, from a Hawk cache when one
 * exists, and refreshes that cache from the server. fetchData reads "gift_list_data". With cached
 * items it builds pages at once and still sends the request. Without them it waits for the reply
 * to build pages. initTab marks the first item checked and reports it to a TxGiftDialog parent as
 * the default gift. Blind-box selection updates then pass through GiftViewPagerAdapter to each
 * attached grid's TxGiftCoinAdapter.
 */
package cn.nortetia.main.gift.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.gift.TxGiftBiz;
import cn.nortetia.main.gift.adapter.TxGiftCoinAdapter;
import cn.nortetia.main.gift.dialog.TxGiftDialog;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.TxGiftEvent;
import com.seldarel.model.TxGiftListModel;
import com.xg.shuimi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TxGiftCoinFragment extends TxGiftBaseFragment implements BaseRequestStateListener {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mIndicator)
    CirclePageIndicator mIndicator;

    private List<List<TxGiftListModel.DBean.ItemsBean>> mGiftListData;
    private TxGiftBiz mGiftBiz;

    private GiftViewPagerAdapter mPagerAdapter;

    //是否需要获取服务器的数据
    private boolean mGetServerData = false;

    public static TxGiftCoinFragment getInstance() {
        return new TxGiftCoinFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup content, Bundle savedInstanceState) {
        mGiftBiz = new TxGiftBiz(mActivity);
        mGiftBiz.setListener(this);
    }

    /**
     * Returns "Y" only when the parent dialog allows blind boxes and the user's flag is "Y"; any
     * other case gives "N". It assumes the parent fragment is a TxGiftDialog.
     */
    private String showBlindBox() {
        if (((TxGiftDialog) getParentFragment()).showBlindBoxByType()) {
            if ("Y".equals(TxUserControl.getInstance().getOpenBlindBox())) {
                return "Y";
            }
        }

        return "N";
    }

    @Override
    public void fetchData() {
        TxGiftListModel.DBean giftListData = Hawk.get("gift_list_data");

        // A cached list with zero items counts as no cache.
        if (giftListData != null && giftListData.getItems().size() >= 1) {
            //有本地缓存，不需要从服务器获取
            mGetServerData = false;
            initTab(giftListData.getItems());
            // The request is still sent so the cache, coin balance and blind-box link are
            // refreshed. The false flag keeps the reply from rebuilding the pages.
            mGiftBiz.getGiftIndex(showBlindBox());
        } else {
            //无本地缓存，需从服务器获取
            mGetServerData = true;
            mGiftBiz.getGiftIndex(showBlindBox());
        }
    }

    private void initTab(List<TxGiftListModel.DBean.ItemsBean> items) {
        if (mViewPager == null) {
            return;
        }
        // Item 0 is marked checked before paging, so its grid shows it selected from the start.
        if (items.size() > 0) {
            //默认选中第一个礼物
            items.get(0).setCheck(true);
            TxGiftEvent txGiftEvent = null;
            if (getParentFragment() != null && getParentFragment() instanceof TxGiftDialog) {
                // A "blind_box" item gives an event with id "-999", its blind-box coin and its
                // category. Any other type gives an event built from the gift fields.
                if ("blind_box".equals(items.get(0).getType())) {
                    //盲盒
                    txGiftEvent = new TxGiftEvent("-999",
                            items.get(0).getBlind_box_coin(),
                            "Y".equals(items.get(0).getGift_continuous_flg()),
                            "", items.get(0).getCategory());
                } else {
                    //礼物
                    txGiftEvent = new TxGiftEvent(items.get(0).getGift_id(),
                            items.get(0).getGift_name(),
                            "" + items.get(0).getGift_coin(),
                            items.get(0).getGift_logo(),
                            items.get(0).getGift_source(),
                            "Y".endsWith(items.get(0).getGift_continuous_flg()),
                            items.get(0).getClose(),
                            items.get(0).getGift_show_explain(),
                            items.get(0).getGift_explain());
                }
                ((TxGiftDialog) getParentFragment()).setDefaultSelectGift(txGiftEvent);
                ((TxGiftDialog) getParentFragment()).setSendIntimacyContent(txGiftEvent.getIntimacy());
            }

            // An empty list skips this line, so mGiftListData keeps its earlier value.
            mGiftListData = setPaging(items);
        }
        mPagerAdapter = new GiftViewPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.notifyDataSetChanged();
    }

    /**
     * 分页，Page=8
     */
    public List<List<TxGiftListModel.DBean.ItemsBean>> setPaging(List<TxGiftListModel.DBean.ItemsBean> items) {
        // Same paging as the backpack page. Worked example: 8 items give exactly 1 page, while 9
        // give 2, the second holding only item 8.
        if (items == null || items.size() <= 0)
            return null;
        List<List<TxGiftListModel.DBean.ItemsBean>> page = null;

        int pageSize = 8;
        int pageCount = items.size() / pageSize;

        if ((items.size() % pageSize) != 0)
            pageCount++;
        page = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {

            page.add(i, new ArrayList<>());

            page.get(i).addAll(items.subList(i * pageSize, Math.min(i * pageSize + pageSize, items.size())));
        }

        if (page.size() == 0) {
            page.add(new ArrayList<>());
        }
        return page;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String methodTag, String tag, Object o) {
        // Only "GiftData" replies are handled. They are dropped before initView or once the
        // activity is gone.
        if ("GiftData".equals(methodTag)) {
            if (mGiftBiz == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            TxGiftListModel giftListModel = (TxGiftListModel) o;
            if (getParentFragment() instanceof TxGiftDialog) {
                if (giftListModel.getD().getBlind_box_h5() != null) {
                    ((TxGiftDialog) getParentFragment()).setBlindBox(giftListModel.getD().getBlind_box_h5());
                }
            }
            // A non-null item list, even an empty one, replaces the cache. Pages are built only on
            // the no-cache path.
            if (giftListModel.getD().getItems() != null) {
                Hawk.put("gift_list_data", giftListModel.getD());
                if (mGetServerData) {
                    initTab(giftListModel.getD().getItems());
                }
            }
            // Only a non-empty coin value overwrites the stored balance. The dialog is then always
            // given the stored value, so an empty one leaves the previous balance showing.
            if (!TextUtils.isEmpty(giftListModel.getD().getUser_coin())) {
                //保存金币数值
                TxUserControl.getInstance().setUserCoin(giftListModel.getD().getUser_coin());
            }
            if (getParentFragment() != null && getParentFragment() instanceof TxGiftDialog) {
                ((TxGiftDialog) getParentFragment()).setUserCoin(TxUserControl.getInstance().getUserCoin());
            }
        }
    }

    @Override
    public void requestFail(String methodTag, int code, String msg) {
        // On failure only a toast is shown. Without a cache, the pager stays with zero pages.
        if (getActivity() == null) {
            return;
        }
        if ("GiftData".equals(methodTag)) {
            TxToastUtils.showBottomToast(msg);
        }
    }

    class GiftViewPagerAdapter extends PagerAdapter {
        /**
         * Weak link to the container the pager last passed in. The update methods below reach only
         * the pages attached to it.
         */
        private WeakReference<ViewGroup> pagerContainer;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //每个页面的网格列表
            pagerContainer = new WeakReference<>(container);
            TxMeaRecyclerView recyclerView = (TxMeaRecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.tx_fragment_gift_list, null);
            //每个页面要显示的数据
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new TxGiftCoinAdapter(container.getContext(), mGiftListData.get(position)));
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

        /**
         * Every attached grid gets clearSelected with both the category and the blind-box id.
         */
        public void resetAll(String category, String blindBoxId) {
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftCoinAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).clearSelected(category, blindBoxId);
                }
        }

        public void updateSelected(String category, String blindBoxId) {
            if (pagerContainer != null && pagerContainer.get() != null && pagerContainer.get().getChildCount() > 0)
                for (int i = 0; i < pagerContainer.get().getChildCount(); i++) {
                    ((TxGiftCoinAdapter) ((RecyclerView) pagerContainer.get().getChildAt(i)).getAdapter()).updateSelected(category, blindBoxId);
                }
        }
    }

    /**
     * The coin page acts only on updateGiftOrBox and resetGiftOrBox. The category-only and count
     * methods do nothing here.
     */
    @Override
    public void resetAll(String category) {

    }

    @Override
    public void updateSelected(String category) {

    }

    @Override
    public void updateGiftOrBox(String category, String blindBoxId) {
        //遍历每一页把状态全部修改
        if (mPagerAdapter != null) {
            mPagerAdapter.updateSelected(category, blindBoxId);
        }
    }


    @Override
    public void updateSelectedSend(String category, long num) {

    }

    @Override
    public void updateSelectedSendSuccess(String category, long num) {

    }

    @Override
    public void resetGiftOrBox(String category, String blindBoxId) {
        //遍历每一页把状态全部改为不选中
        if (mPagerAdapter != null) {
            mPagerAdapter.resetAll(category, blindBoxId);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_gift_item;
    }
}
