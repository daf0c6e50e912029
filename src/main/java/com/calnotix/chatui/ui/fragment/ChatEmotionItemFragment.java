/*
 * Shows one emoji category inside ChatEmotionFragment: a four-column grid of images with names,
 * for the category id passed to newInstance. fetchData first shows the list cached in Hawk under
 * the item key prefix plus the id, and always requests /user/profile/getExpression. The reply
 * replaces the visible list only when no cache was shown, but it refreshes the cache either way. A
 * tap sends the emoji's gif image to the parent ChatEmotionFragment. A long press opens a preview
 * tip above the item, with its alignment chosen by the item's column. setEmpty switches the
 * loading layout to content or empty.
 */
package com.calnotix.chatui.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.base.adapter.OnItemLongClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.EmojiCateEnity;

import java.util.ArrayList;

/**
 * chat表情输入Fragment
 */
public class ChatEmotionItemFragment extends BaseLayFragment {

    private RecyclerView mRecycler;
    private TxLoadingLayout mLoadingLayout;
    private CommRecyclerAdapter mAdapter;
    private String mCateId;
    /**
     * Backs the adapter; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<EmojiCateEnity.DBean.ListBean> mData = new ArrayList<>();
    /**
     * True when no usable cache was shown, so the server reply must fill the grid.
     */
    private boolean mGetServerData = false;

    public static ChatEmotionItemFragment newInstance(String cateId) {

        Bundle args = new Bundle();

        ChatEmotionItemFragment fragment = new ChatEmotionItemFragment();
        // The id travels in the arguments and is read back in initView.
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_item;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; a fragment created any other way has none.
        mCateId = getArguments().getString("cateId");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.mRecycler);
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout);
        // 4: loading state
        mLoadingLayout.setLoadViewState(4, mLoadingLayout);
        // initWidget creates mAdapter, which fetchData uses, so this must happen before fetchData.
        initWidget();
    }

    @Override
    public void fetchData() {
        // For example, id "12" gives the key "Emotion_Cache_Data_Item_12".
        EmojiCateEnity.DBean cacheEmotionItem = Hawk.get(ChatEmotionFragment.Emotion_Cache_Data_Item + mCateId);
        if (cacheEmotionItem != null && cacheEmotionItem.getList() != null && cacheEmotionItem.getList().size() >= 1) {
            mGetServerData = false;
            mData.clear();
            mData.addAll(cacheEmotionItem.getList());
            mAdapter.notifyDataSetChanged();
            // The cached list is shown now; the request only refreshes the cache, because
            // mGetServerData is false.
            getEmotionData();
            // A non-empty cache always leads to the content state.
            setEmpty();
        } else {
            mGetServerData = true;
            getEmotionData();
        }
    }

    private void initWidget() {

        mAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int pos) {
                if (pos >= mData.size()) return;

                FrescoConfig.getController((FrescoImageView) baseViewHolder.getView(R.id.mIvEmotion), mData.get(pos).getExpression_image());
                baseViewHolder.setTextViewText(R.id.mTvName, mData.get(pos).getExpression_name());
            }

            @Override
            protected int getLayoutID(int pos) {
                return R.layout.adapter_chat_emotion_item;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };

        // Four spans; getPosLocation assumes the same count when it picks the tip alignment.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= mData.size()) return;
                // Sends only when the parent is a ChatEmotionFragment; the gif image goes as url
                // with an empty uri.
                if (getParentFragment() instanceof ChatEmotionFragment) {
                    ((ChatEmotionFragment) getParentFragment()).sendEmotion(mData.get(pos).getExpression_gif_image(), "");
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int pos, View itemView) {
                if (pos >= mData.size()) return;
                // The column position decides how the preview tip lines up with the pressed item.
                showLookDetailPop(itemView, getPosLocation(pos), mData.get(pos));
            }
        });
    }

    /**
     * Maps a grid position to its column: the first column gives -1, the last gives 1, and the
     * middle two give 0. For example, pos 7 gives 7 % 4 = 3, so 1; pos 8 gives 0, so -1; pos 5
     * gives 1, so 0.
     */
    protected int getPosLocation(int pos) {
        int posLocation;
        int rankLocation = pos % 4;
        if (rankLocation == 0) {
            posLocation = -1;
        } else {
            if (rankLocation == 3) {
                posLocation = 1;
            } else {
                posLocation = 0;
            }
        }
        return posLocation;
    }

    private TransformersTip mLookDetailPop;

    /**
     * Any open tip is dismissed first, so at most one preview tip is open at a time.
     */
    private synchronized void showLookDetailPop(View view, int location, EmojiCateEnity.DBean.ListBean item) {
        dismissLookDetailTip();

        // The tip sits above the item with its arrow at the bottom. In the left column it is
        // left-aligned with the arrow offset 16 dp; in the right column it is right-aligned with
        // the arrow offset -16 dp; otherwise both are centred.
        mLookDetailPop = new TransformersTip(view, R.layout.pop_look_emotion_detail) {
            @Override
            protected void initView(View popView) {
                FrescoConfig.getController((FrescoImageView) popView.findViewById(R.id.mIvEmotion), item.getExpression_gif_image());
                ((TextView) popView.findViewById(R.id.mTvEmotionName)).setText(item.getExpression_name());
            }
        }

                .setBgColor(Color.parseColor("#ffffffff"))
                .setShadowColor(Color.parseColor("#22000000"))
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity(-1 == location ? TransformersTip.ALIGN_LEFT | TransformersTip.TO_TOP : (1 == location ? TransformersTip.ALIGN_RIGHT | TransformersTip.TO_TOP : TransformersTip.CENTER | TransformersTip.TO_TOP))
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp(-1 == location ? 16 : (1 == location ? -16 : 0))
                .setArrowOffsetYDp(0)
                .setArrowGravity(-1 == location ? TransformersTip.ALIGN_LEFT | TransformersTip.TO_BOTTOM : (1 == location ? TransformersTip.ALIGN_RIGHT | TransformersTip.TO_BOTTOM : TransformersTip.CENTER | TransformersTip.TO_BOTTOM))
                .setShadowSizeDp(4).setBackgroundDimEnabled(false).setDismissOnTouchOutside(true).show();
    }

    private void dismissLookDetailTip() {
        // Exceptions from dismissing are swallowed so that a new tip can still be shown.
        try {
            if (mLookDetailPop != null) {
                mLookDetailPop.dismissTip();
            }
            mLookDetailPop = null;
        } catch (Exception e) {
        }
    }

    public void getEmotionData() {
        // Multipart POST carrying the category id.
        OkGo.<EmojiCateEnity>post(TxNetConstant.setHttpUrl("/user/profile/getExpression"))
                .params("category_id", mCateId)
                .isMultipart(true)
                .execute(new JsonCallback<EmojiCateEnity>() {

                    @Override
                    public void onRequestSuccess(EmojiCateEnity enity, String msg) {

                        if (enity.getD() != null && enity.getD().getList() != null) {
                            // The cache is written even when this reply will not change the
                            // visible list.
                            Hawk.put(ChatEmotionFragment.Emotion_Cache_Data_Item + mCateId, enity.getD());
                        }

                        // Stops here when the page has gone or the cache is already shown, so the
                        // visible list is not replaced.
                        if (getActivity() == null || mLoadingLayout == null || !mGetServerData)
                            return;

                        mData.clear();
                        // A reply without a list leaves mData empty, which shows the empty state.
                        if (enity.getD() != null && enity.getD().getList() != null) {
                            mData.addAll(enity.getD().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        setEmpty();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure, setEmpty shows the content state when cached items are
                        // present, and the empty state otherwise.
                        if (getActivity() == null || mLoadingLayout == null) return;
                        setEmpty();
                    }
                });
    }

    private void setEmpty() {
        // Skips the update once the fragment has left its activity or before its views exist.
        if (getActivity() == null || mLoadingLayout == null) return;

        // 1: empty state, 0: content state
        if (mData.size() == 0) {
            mLoadingLayout.setLoadViewState(1, mLoadingLayout);
        } else {
            mLoadingLayout.setLoadViewState(0, mLoadingLayout);
        }
    }

}
