/*
 * Shows the avatars of chosen gift recipients as a row of circular heads, capped at nine even when
 * more users are in the list. getItemCount limits how many positions are bound, and onBindView
 * loads each avatar and zeroes the container margins of the first cell.
 */
package cn.nortetia.main.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.nortetia.main.gift.bean.TxGiftSelectUserBean;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.xg.shuimi.R;

import java.util.List;

public class TxGiftUserAdapter extends CommRecyclerAdapter {
    private List<TxGiftSelectUserBean> mData;
    private Context mContext;

    public TxGiftUserAdapter(List<TxGiftSelectUserBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    protected int getLayoutID(int viewType) {
        return R.layout.tx_adapter_gift_user;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // Guards against positions beyond the list, which leaves such a cell unbound.
        if (position >= mData.size()) {
            return;
        }

        FrescoConfig.getGlideCircleHeadController(mContext, (ImageView) holder.getView(R.id.mIvHead), mData.get(position).getUserAvatar());
        // Only the first cell gets zero margins, so the row starts flush while later cells keep
        // the margins from the layout.
        if (position == 0) {
            setMargins(holder.getView(R.id.mLlImg), 0, 0, 0, 0);
        }

    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Margins can only be set through MarginLayoutParams; other layout params are left
        // unchanged. requestLayout applies the new margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Binds at most nine cells, e.g. 12 users give 9 and 4 users give 4.
        return Math.min(mData.size(), 9);
    }
}
