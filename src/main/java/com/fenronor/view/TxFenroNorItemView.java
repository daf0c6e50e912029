/*
 * Renders one slot of a turntable panel by inflating a layout into itself and binding a turntable
 * entry to it. An entry is shown either as a gift, with its icon, name and coin price, or as a
 * thanks-only slot. The panel can tell it through the listener interface whether it is focused,
 * and it then swaps its background between two drawables.
 */
package com.fenronor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.library.R;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.fenronor.entity.TxTurnDateModel;

public class TxFenroNorItemView extends RelativeLayout implements TxFenroNorListener {

    /**
     * Background view that setFocus repaints; findViewById leaves it null if the inflated layout
     * has no view with this id.
     */
    private View mRlBg;

    private TextView mTvGiftName;
    private TextView mTvGiftCoin;
    private FrescoImageView mIvGift;
    private ImageView mIvThanks;

    public TxFenroNorItemView(Context context) {
        this(context, null);
    }

    public TxFenroNorItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxFenroNorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain into this one, so the layout is inflated and the child
        // views are looked up exactly once per instance.
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.tx_layout_turn_panel_item, this);
        mRlBg = findViewById(R.id.mRlBg);
        mTvGiftName = (TextView) findViewById(R.id.mTvGiftName);
        mTvGiftCoin = (TextView) findViewById(R.id.mTvGiftCoin);
        mIvGift = (FrescoImageView) findViewById(R.id.mIvGift);
        mIvThanks = (ImageView) findViewById(R.id.mIvThanks);
    }

    public void setData(TxTurnDateModel.DBean.TurntableBean turntableBean) {
        // An empty or "-1" extra id marks a slot with no prize, so only the thanks image shows.
        // The gift views are hidden but keep any text and image set earlier.
        if (TextUtils.isEmpty(turntableBean.getTurntable_detail_extra_id()) || "-1".equals(turntableBean.getTurntable_detail_extra_id())) {
            //谢谢参与
            mIvGift.setVisibility(GONE);
            mTvGiftName.setVisibility(GONE);
            mTvGiftCoin.setVisibility(GONE);
            mIvThanks.setVisibility(VISIBLE);
        } else {
            // Each branch sets all four visibilities, so a view that was bound to the other kind
            // of slot before still shows the right views.
            mIvGift.setVisibility(VISIBLE);
            mTvGiftName.setVisibility(VISIBLE);
            mTvGiftCoin.setVisibility(VISIBLE);
            mIvThanks.setVisibility(GONE);
            FrescoConfig.getController(mIvGift, turntableBean.getTurntable_detail_extra_icon());
            mTvGiftName.setText(turntableBean.getTurntable_detail_extra_name());
            // The 1 and 2 are minimum widths, not argument positions, so the values are joined as
            // they are. A one-character coin name is padded with a leading space, e.g. coin "50"
            // and name "X" give "50 X".
            mTvGiftCoin.setText(String.format("%1s%2s",
                    turntableBean.getTurntable_detail_coin(),
                    TxAppConfigUtil.getInstance().getCoinName()));
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // The null check keeps focus changes harmless when the layout lacks the background view.
        if (mRlBg != null) {
            mRlBg.setBackgroundResource(focus ? R.drawable.tx_icon_turn_item_focus : R.drawable.tx_icon_turn_item_unfocus);
        }
    }
}
