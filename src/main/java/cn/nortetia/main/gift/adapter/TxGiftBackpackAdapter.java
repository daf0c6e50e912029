/*
 * Binds backpack gift items to grid cells and turns taps into TxGiftEvent posts on the default
 * EventBus, leaving the actual sending to whichever subscriber handles them. The adapter reads and
 * mutates the caller's list directly: the select methods flip a bean's check flag and the count
 * methods rewrite its gift_number, then each calls notifyItemChanged so onBindViewHolder redraws
 * that one cell from the changed bean. The item whose knapsack item id is "-100" is special-cased
 * in both binding and clicking. Taps on every other item share one 300 ms debounce held in
 * mClickTime.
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
import com.seldarel.event.TxGiftEvent;
import com.seldarel.model.TxGiftListModel;
import com.xg.shuimi.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TxGiftBackpackAdapter extends RecyclerView.Adapter<TxGiftBackpackAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is held, not copied, so changes made here through setCheck and
     * setGift_number are visible to the owner of the list and the other way round.
     */
    private List<TxGiftListModel.DBean.ItemsBean> mData;
    /**
     * Time of the last accepted tap, shared by all cells, so a quick tap on a different cell is
     * also ignored.
     */
    private long mClickTime = 0;
    /**
     * One animation instance, loaded once and started on the image of every checked cell.
     */
    private ScaleAnimation animation;

    public TxGiftBackpackAdapter(Context context, List<TxGiftListModel.DBean.ItemsBean> data) {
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.tx_adapter_item_gift_backpack, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener reads the bean at the bound position each time it fires, so it sees the
        // current gift_number after a count update.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "-100" item posts an event carrying only its knapsack item id and skips both
                // the count check and the debounce.
                if ("-100".equals(mData.get(position).getKnapsack_item_id())) {
                    EventBus.getDefault().post(new TxGiftEvent(mData.get(position).getKnapsack_item_id()));
                    return;
                }

                // Items with no stock left are not clickable and do not touch mClickTime.
                if (mData.get(position).getGift_number() < 1) {
                    return;
                }
                // Debounce: with a tap accepted at 1000 ms, a tap at 1200 ms (200 < 300) is
                // dropped, and one at 1350 ms (350) is accepted and becomes the new reference.
                if (System.currentTimeMillis() - mClickTime < 300) {
                    return;
                }
                mClickTime = System.currentTimeMillis();

                // The continuous flag is true only for the exact string "Y", and the coin value is
                // sent as a string.
                EventBus.getDefault().post(new TxGiftEvent(mData.get(position).getGift_id(),
                        mData.get(position).getKnapsack_item_id(), mData.get(position).getGift_number(), mData.get(position).getGift_name(),
                        mData.get(position).getGift_coin() + "", mData.get(position).getGift_logo(), mData.get(position).getGift_source(),
                        "Y".equals(mData.get(position).getGift_continuous_flg()), mData.get(position).getClose(),
                        mData.get(position).getGift_show_explain(), mData.get(position).getGift_explain()));
            }
        });

        // The "-100" cell hides the coin with INVISIBLE, which keeps its space, and removes the
        // count with GONE.
        if ("-100".equals(mData.get(position).getKnapsack_item_id())) {
            //转盘
            FrescoConfig.getController(holder.mIvGift, R.drawable.tx_icon_zhuanpan);
            holder.mTvGiftName.setText(R.string.turn);
            holder.mTvGiftCoin.setVisibility(View.INVISIBLE);
            holder.mTvNum.setVisibility(View.GONE);
        } else {
            FrescoConfig.getControllerNoPlace(holder.mIvGift, mData.get(position).getGift_logo());
            holder.mTvGiftName.setText(mData.get(position).getGift_name());
            holder.mTvGiftCoin.setText(String.valueOf(mData.get(position).getGift_coin()));
            holder.mTvGiftCoin.setVisibility(View.VISIBLE);
            holder.mTvNum.setVisibility(View.VISIBLE);
            // The count shows as "x" plus the number, e.g. 3 gives "x3". A count of 0 or below
            // hides the label, matching the click guard above.
            if (mData.get(position).getGift_number() >= 1) {
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.mTvNum.setText(String.format("x%1s", mData.get(position).getGift_number()));
            } else {
                holder.mTvNum.setVisibility(View.GONE);
            }
        }

        // The animation is started on the checked cell's image and cleared otherwise, so a
        // recycled holder does not keep the previous item's animation.
        if (mData.get(position).isCheck()) {
            // animation is set in the constructor, so this reload runs only if that load left it
            // null.
            if (animation == null) {
                initAnimation(mContext);
            }
            holder.mIvGift.startAnimation(animation);
            holder.mIvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGift.clearAnimation();
            holder.mIvSelect.setVisibility(View.GONE);
        }


        // The expiry text is shown as received, and the label is hidden when it is null or empty.
        String time = mData.get(position).getKnapsack_item_expired_time();
        holder.mTvExpire.setText(time);
        if (TextUtils.isEmpty(time)) {
            holder.mTvExpire.setVisibility(View.GONE);
        } else {
            holder.mTvExpire.setVisibility(View.VISIBLE);
        }
    }

    private void initAnimation(Context mContext) {
        animation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.tx_gift_anim);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvGiftCoin;
        TextView mTvNum;
        TextView mTvGiftName;
        FrescoImageView mIvGift;
        ImageView mIvSelect;
        TextView mTvExpire;

        ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                mTvGiftCoin = itemView.findViewById(R.id.mTvGiftCoin);
                mTvNum = itemView.findViewById(R.id.mTvNum);
                mTvGiftName = itemView.findViewById(R.id.mTvGiftName);
                mIvGift = itemView.findViewById(R.id.mIvGift);
                mIvSelect = itemView.findViewById(R.id.mIvSelect);
                mTvExpire = itemView.findViewById(R.id.mTvExpire);
            }
        }
    }

    /**
     * Unchecks the first bean whose gift id equals giftId and redraws only that row; an empty id
     * or no match changes nothing.
     */
    public void clearSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if (giftId.equals(bean.getGift_id())) {
                bean.setCheck(false);
                curIndex = mData.indexOf(bean);
                break;
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }

    /**
     * Checks the first bean with the given gift id and redraws that row. Other beans are left as
     * they are, so the caller must clear the previous selection with clearSelected.
     */
    public void updateSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if (giftId.equals(bean.getGift_id())) {
                bean.setCheck(true);
                curIndex = mData.indexOf(bean);
                break;
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }

    /**
     * 送出了礼物之后更新数量
     */
    public void updateSelectedSendSuccess(String bagpackId, long gift_number) {
        // Replaces the stored count with the absolute value gift_number for the first item with
        // that knapsack id, e.g. a count of 5 set to 4 redraws the row with "x4".
        if (TextUtils.isEmpty(bagpackId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if (bagpackId.equals(bean.getKnapsack_item_id())) {
                bean.setGift_number(gift_number);
                curIndex = mData.indexOf(bean);
                break;
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }

    /**
     * 背包礼物送出去之后礼物数量减
     */
    public void updateSelectedSend(String bagpackId, long i) {
        // Unlike the method above, this one adds i to the current count, so a negative i reduces
        // it, e.g. 5 + (-1) = 4. A result below 1 hides the count label and disables clicks on
        // that cell.
        if (TextUtils.isEmpty(bagpackId)) {
            return;
        }
        int curIndex = -1;
        for (TxGiftListModel.DBean.ItemsBean bean : mData) {
            if (bagpackId.equals(bean.getKnapsack_item_id())) {
                bean.setGift_number(bean.getGift_number() + i);
                curIndex = mData.indexOf(bean);
                break;
            }
        }
        if (curIndex >= 0 && curIndex < mData.size()) {
            notifyItemChanged(curIndex);
        }
    }
}
