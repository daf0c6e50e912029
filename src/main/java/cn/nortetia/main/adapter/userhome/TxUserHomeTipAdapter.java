/*
 * Fills the profile info rows, where each entry gives a title, content, a type and a state.
 * Content longer than five characters scrolls as a marquee, and a title of exactly "ID" adds a
 * copy button. The type decides how content is drawn: verification types show a status icon and
 * fixed text based on the state, while other types show the raw content. Shared views are reset at
 * the start of each bind so recycled rows start plain.
 */
package cn.nortetia.main.adapter.userhome;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.utils.TxUserUtil;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.bean.TxUserHomeTipBean;
import com.xg.shuimi.R;

import java.util.List;

public class TxUserHomeTipAdapter extends BaseQuickAdapter<TxUserHomeTipBean, BaseViewHolder> {
    public TxUserHomeTipAdapter(List<TxUserHomeTipBean> data) {
        super(R.layout.tx_adapter_user_home_tip, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxUserHomeTipBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle());
        TxSkinTextView mTvContent = helper.getView(R.id.mTvContent);
        // Background and left drawable are cleared on every bind because only unverified rows set
        // the underline, and a recycled row would otherwise keep it.
        mTvContent.setBackgroundResource(0);
        mTvContent.setLeftDrawable(0);

        // Null content, or content of up to five characters, stays multi-line with no ellipsis.
        // Six or more characters, such as a ten-character name, become a single scrolling line.
        if (item.getContent() != null && item.getContent().length() > 5) {
            mTvContent.setSingleLine(true);
            mTvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee loop without end, and the view must be
            // selected for a marquee to run at all.
            mTvContent.setMarqueeRepeatLimit(-1);
            mTvContent.setFocusable(true);
            mTvContent.setFocusableInTouchMode(true);
            mTvContent.setSelected(true);
        } else {
            mTvContent.setSingleLine(false);
            mTvContent.setEllipsize(null);
        }
        // The status icon starts hidden, and only the two verification cases show it again.
        helper.setGone(R.id.mIvState, true);
        // The title must equal "ID" exactly. The click copies the item's raw content, not the text
        // the row displays.
        if (item.getTitle().equals("ID")) {
            helper.setGone(R.id.iv_copy,false);
            helper.getView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TxUserUtil.copy(item.getContent(),getContext());
                }
            });
        }else {
            helper.setGone(R.id.iv_copy,true);
        }
        // For real_name and real_person, the shown text comes from string resources chosen by the
        // state, replacing the item's content. Only the exact state "Y" counts as verified.
        switch (item.getType()) {
            case "real_name":
                helper.setGone(R.id.mIvState, false);
                if ("Y".equals(item.getState())) {
                    helper.setImageResource(R.id.mIvState, R.drawable.tx_icon_real_name_certify);
                    mTvContent.setText(getContext().getString(R.string.real_name1));
                    mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));

                } else {
                    mTvContent.setText(getContext().getString(R.string.not_named));
                    helper.setImageResource(R.id.mIvState, R.drawable.tx_icon_real_name_certify_no);
                    // Unverified rows get an underline background and a different text colour on
                    // top of the fixed text set above.
                    mTvContent.setBackgroundResource(R.drawable.tx_shape_underline);
                    mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));

                }
                break;
            case "real_person":
                helper.setGone(R.id.mIvState, false);
                if ("Y".equals(item.getState())) {
                    mTvContent.setText(getContext().getString(R.string.authenticated));
                    helper.setImageResource(R.id.mIvState, R.drawable.tx_icon_real_people_certify);
                    mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));

                } else {
                    mTvContent.setText(getContext().getString(R.string.uncertificated));
                    helper.setImageResource(R.id.mIvState, R.drawable.tx_icon_real_people_certify_no);
                    mTvContent.setBackgroundResource(R.drawable.tx_shape_underline);
                    mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));


                }
                break;
            case "user_id": {
                // user_id rows add a copy icon on the right side of the content text.
                mTvContent.setRightDrawable(R.drawable.tx_icon_userhome_copy);
                mTvContent.setText(item.getContent());
                mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black));

                break;
            }
            // Any other type shows the item's own content in the default black.
            default: {
                mTvContent.setText(item.getContent());
                mTvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black));

                break;
            }


        }

    }


}
