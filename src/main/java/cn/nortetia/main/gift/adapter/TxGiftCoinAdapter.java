/*
 * Binds purchasable gift items and blind-box items to grid cells and posts a TxGiftEvent on the
 * default EventBus when a cell is tapped. The bean's type decides the branch: "blind_box" items
 * read the blind-box name, logo and coin fields and post under the gift id "-999" with their
 * category, while all other items use the gift fields and an optional corner badge. Selection is
 * kept on the beans; updateSelected and clearSelected find the matching bean by gift id, or by
 * category when the id is "-999", flip its check flag and redraw that row. Taps on all items share
 * one 300 ms debounce.
 */
package cn.nortetia.main.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUtils;
import com.seldarel.event.TxGiftEvent;
import com.seldarel.model.TxGiftListModel;
import com.xg.shuimi.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TxGiftCoinAdapter extends RecyclerView.Adapter<TxGiftCoinAdapter.ViewHolder> {
    private Context mContext;
    private List<TxGiftListModel.DBean.ItemsBean> mData;
    /**
     * One scale animation instance, started on the image of every checked non-blind-box cell.
     */
    private ScaleAnimation animation;
    /**
     * Time of the last accepted tap across all cells; a tap within 300 ms of it is dropped without
     * updating it.
     */
    private long mClickTime = 0;

    public TxGiftCoinAdapter(Context context, List<TxGiftListModel.DBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
        initAnimation(mContext);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tx_adapter_item_gift_coin, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Blind-box cells hide the corner badge with GONE and show the selection only through
        // mIvSelect, with no scale animation.
        if ("blind_box".equals(mData.get(position).getType())) {//盲盒逻辑
            holder.mIvGiftCorner.setVisibility(View.GONE);
            FrescoConfig.getControllerNoPlace(holder.mIvGift, mData.get(position).getBlind_box_logo());
            holder.mTvGiftName.setText(mData.get(position).getBlind_box_name());
            holder.mTvGiftCoin.setText(mData.get(position).getBlind_box_coin() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - mClickTime < 300) {
                        return;
                    }
                    mClickTime = System.currentTimeMillis();

                    // The event carries the gift id "-999", the blind-box coin, the continuous
                    // flag ("Y" gives true), an empty string and the category, which clearSelected
                    // and updateSelected later match on.
                    EventBus.getDefault().post(new TxGiftEvent("-999",
                            mData.get(position).getBlind_box_coin(), "Y".equals(mData.get(position).getGift_continuous_flg()), "", mData.get(position).getCategory()));
                }
            });

            if (mData.get(position).isCheck()) {
                holder.mIvSelect.setVisibility(View.VISIBLE);
            } else {
                holder.mIvSelect.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - mClickTime < 300) {
                        return;
                    }
                    mClickTime = System.currentTimeMillis();

                    EventBus.getDefault().post(new TxGiftEvent(mData.get(position).getGift_id(), mData.get(position).getGift_name(),
                            mData.get(position).getGift_coin() + "", mData.get(position).getGift_logo(), mData.get(position).getGift_source(),
                            "Y".equals(mData.get(position).getGift_continuous_flg()), mData.get(position).getClose(), mData.get(position).getGift_show_explain(), mData.get(position).getGift_explain()));
                }
            });

            FrescoConfig.getControllerNoPlace(holder.mIvGift, mData.get(position).getGift_logo());
            holder.mTvGiftName.setText(mData.get(position).getGift_name());
            holder.mTvGiftCoin.setText(mData.get(position).getGift_coin() + "");
            // A corner badge appears only when a corner source is set. Without one the badge is
            // made INVISIBLE, so it keeps its space in the cell.
            if (!TextUtils.isEmpty(mData.get(position).getGift_corner_source())) {//角标来源
                holder.mIvGiftCorner.setVisibility(View.VISIBLE);
                // When both sizes are present they must be integer strings, because
                // Integer.parseInt throws otherwise; each value, e.g. "24", goes through
                // TxUtils.dip2px before it becomes the layout width or height. If either size is
                // null, the existing layout size is kept.
                if (mData.get(position).getGift_corner_width() != null && mData.get(position).getGift_corner_height() != null) {
                    ViewGroup.LayoutParams layoutParams = holder.mIvGiftCorner.getLayoutParams();
                    layoutParams.width = TxUtils.dip2px(mContext, Integer.parseInt(mData.get(position).getGift_corner_width()));
                    layoutParams.height = TxUtils.dip2px(mContext, Integer.parseInt(mData.get(position).getGift_corner_height()));
                    holder.mIvGiftCorner.setLayoutParams(layoutParams);
                }

                FrescoConfig.getSourceImageController(holder.mIvGiftCorner, mData.get(position).getGift_corner_source());
            } else {
                holder.mIvGiftCorner.setVisibility(View.INVISIBLE);
            }

            // The animation is started when the bean is checked and cleared otherwise, so a
            // recycled holder drops the previous item's animation.
            if (mData.get(position).isCheck()) {
                if (animation == null) {
                    initAnimation(mContext);
                }
                holder.mIvGift.startAnimation(animation);
                holder.mIvSelect.setVisibility(View.VISIBLE);
            } else {
                holder.mIvGift.clearAnimation();
                holder.mIvSelect.setVisibility(View.GONE);
            }
        }
    }

    private void initAnimation(Context mContext) {
        animation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.tx_gift_anim);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvGiftCoin;
        TextView mTvGiftName;
        FrescoImageView mIvGift;
        ImageView mIvSelect;
        FrescoImageView mIvGiftCorner;

        ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                mTvGiftCoin = itemView.findViewById(R.id.mTvGiftCoin);
                mTvGiftName = itemView.findViewById(R.id.mTvGiftName);
                mIvGift = itemView.findViewById(R.id.mIvGift);
                mIvSelect = itemView.findViewById(R.id.mIvSelect);
                mIvGiftCorner = itemView.findViewById(R.id.mIvGiftCorner);
            }
        }
    }

    /**
     * For "-999" the first bean whose category equals category is unchecked; for any other id the
     * first bean with that gift id is. Only that row is redrawn, and an empty giftId does nothing.
     */
    public void clearSelected(String giftId, String category) {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if ("-999".equals(giftId)) {//盲盒
                if (category.equals(bean.getCategory())) {
                    bean.setCheck(false);
                    curIndex = mData.indexOf(bean);
                    break;
                }
            } else {
                if (giftId.equals(bean.getGift_id())) {
                    bean.setCheck(false);
                    curIndex = mData.indexOf(bean);
                    break;
                }
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }

    /**
     * Uses the same matching as clearSelected but sets the check flag, and it does not uncheck any
     * other bean, so the caller clears the old selection.
     */
    public void updateSelected(String giftId, String category) {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if ("-999".equals(giftId)) {//盲盒
                if (category.equals(bean.getCategory())) {
                    bean.setCheck(true);
                    curIndex = mData.indexOf(bean);
                    break;
                }
            } else {
                if (giftId.equals(bean.getGift_id())) {
                    bean.setCheck(true);
                    curIndex = mData.indexOf(bean);
                    break;
                }
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }
}
