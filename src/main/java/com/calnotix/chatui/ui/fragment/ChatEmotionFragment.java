/*
 * Hosts the full emoji panel: a horizontal strip of tab icons above a ViewPager of pages. initData
 * shows a cached category list from Hawk at once if it has any entries, and always asks the server
 * for categories. The server reply rebuilds the tabs only when no cache was shown; otherwise it
 * just refreshes the cache. initTab rebuilds both lists in step: the first page is always
 * ChatEmotionDefFragment, followed by one ChatEmotionItemFragment for each category. Tab taps and
 * page swipes both update mCurrentPos, which decides the highlighted tab. Child pages call
 * sendEmotion, which passes the emoji on to the listener set by the host.
 */
package com.calnotix.chatui.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.EmojiCateEnity;
import com.seldarel.bean.TxTabCateBean;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionFragment extends BaseFragment {

    /**
     * Hawk key under which the category list (a DBean) is stored.
     */
    public static final String Emotion_Cache_Data = "Emotion_Cache_Data";
    /**
     * Key prefix; ChatEmotionItemFragment appends a category id so that each category's emoji list
     * is cached separately.
     */
    public static final String Emotion_Cache_Data_Item = "Emotion_Cache_Data_Item_";

    private RecyclerView mRecyclerTab;
    private ViewPager mViewPager;
    private TxLoadingLayout mLoadingLayout;

    private CommRecyclerAdapter mAdapter;

    /**
     * mTabData and mFragments are rebuilt together, so tab i always matches page i.
     */
    private List<TxTabCateBean> mTabData = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    /**
     * True when no usable cache was shown, so the server reply must build the tabs; when false,
     * the reply only updates the cache.
     */
    private boolean mGetServerData = false;
    /**
     * Index of the selected tab and page; it survives initTab rebuilds, which restore it.
     */
    private int mCurrentPos = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_all;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = mRootView.findViewById(R.id.mViewPager);
        mRecyclerTab = mRootView.findViewById(R.id.mRecyclerTab);
        mLoadingLayout = mRootView.findViewById(R.id.mLoadingLayout);
        // 4: loading state
        mLoadingLayout.setLoadViewState(4, mLoadingLayout);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int pos) {
                // Guards against a bind for a position past the current tab list.
                if (pos >= mTabData.size()) return;

                // initTab builds the built-in tab with a drawable id and each server category with
                // -1 and its category image, so this branch picks the icon source.
                if (mTabData.get(pos).getPos() != -1) {
                    FrescoConfig.getController((FrescoImageView) baseViewHolder.getView(R.id.mIvTab),
                            mTabData.get(pos).getPos());
                } else {
                    FrescoConfig.getController((FrescoImageView) baseViewHolder.getView(R.id.mIvTab),
                            mTabData.get(pos).getName());
                }

                // Only the current tab's background is marked selected, which draws the highlight.
                baseViewHolder.getView(R.id.mViewBg).setSelected(mCurrentPos == pos);
            }

            @Override
            protected int getLayoutID(int pos) {
                return R.layout.adapter_chat_emotion_tab;
            }

            @Override
            public int getItemCount() {
                return mTabData.size();
            }
        };

        // Tabs scroll horizontally in a single row.
        mRecyclerTab.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerTab.setHasFixedSize(true);
        mRecyclerTab.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Updates the index and switches the page; the page listener below then redraws
                // the highlight.
                if (pos >= mTabData.size()) return;
                mCurrentPos = pos;
                mViewPager.setCurrentItem(pos);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Rebinds every tab so the old highlight clears and the new one shows.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void initData() {
        EmojiCateEnity.DBean cacheEmotion = Hawk.get(Emotion_Cache_Data);
        // A cached list with no entries counts as no cache, so the tabs wait for the server.
        if (cacheEmotion != null && cacheEmotion.getList() != null && cacheEmotion.getList().size() >= 1) {
            mGetServerData = false;
            initTab(cacheEmotion.getList());
            // The request still runs so that the cache is up to date for the next open;
            // mGetServerData being false keeps it from rebuilding the tabs.
            getEmotionData();
        } else {
            mGetServerData = true;
            getEmotionData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void getEmotionData() {
        OkGo.<EmojiCateEnity>post(TxNetConstant.setHttpUrl("/user/profile/getExpressionCategory"))
                .execute(new JsonCallback<EmojiCateEnity>() {

                    @Override
                    public void onRequestSuccess(EmojiCateEnity enity, String msg) {
                        // The cache is written only when the list is present.
                        if (enity.getD().getList() != null) {
                            Hawk.put(Emotion_Cache_Data, enity.getD());
                        }

                        if (mGetServerData) {
                            // Builds tabs from the server only when nothing was shown from the
                            // cache.
                            initTab(enity.getD().getList());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mGetServerData) {
                            // On failure with no cache, the panel is still built with just the
                            // built-in page.
                            initTab(null);
                        }
                    }
                });
    }


    private void initTab(List<EmojiCateEnity.DBean.ListBean> catalogModelArrayList) {

        // The network callback can arrive after the fragment has left its activity; in that case
        // nothing is built.
        if (getActivity() == null) return;

        if (mLoadingLayout != null) {
            // 0: content state
            mLoadingLayout.setLoadViewState(0, mLoadingLayout);
        }

        // Both lists are cleared so that a rebuild never duplicates tabs or pages.
        mTabData.clear();
        mFragments.clear();

        mTabData.add(new TxTabCateBean(R.drawable.tx_icon_expression_logo, ""));
        mFragments.add(ChatEmotionDefFragment.newInstance());

        if (catalogModelArrayList != null && catalogModelArrayList.size() > 0) {
            for (int i = 0; i < catalogModelArrayList.size(); i++) {
                mTabData.add(new TxTabCateBean(-1, catalogModelArrayList.get(i).getExpression_category_image()));
                mFragments.add(ChatEmotionItemFragment.newInstance(catalogModelArrayList.get(i).getExpression_category_id()));
            }
        }

        // Keeping every page alive means each category page fetches its data only once while the
        // panel exists.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The child fragment manager is used because the pages are nested in this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Restores the tab that was selected before the rebuild.
        mViewPager.setCurrentItem(mCurrentPos);
    }


    private OnSendEmotionListener mOnSendEmotionListener;

    public void setOnSendEmotionListener(OnSendEmotionListener mOnSendEmotionListener) {
        this.mOnSendEmotionListener = mOnSendEmotionListener;
    }

    /**
     * Called by ChatEmotionItemFragment when an emoji is tapped; with no listener set, the tap is
     * dropped.
     */
    public void sendEmotion(String url, String uri) {
        if (mOnSendEmotionListener != null) {
            mOnSendEmotionListener.onSendEmotionMsg(url, uri);
        }
    }

    /**
     * Implemented by the host to send the chosen emoji; ChatEmotionItemFragment passes the gif
     * image as url and an empty uri.
     */
    public interface OnSendEmotionListener {
        void onSendEmotionMsg(String url, String uri);
    }

}
