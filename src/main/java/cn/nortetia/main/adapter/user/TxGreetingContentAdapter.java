/*
 * Binds a user's custom greeting entries, where each row shows its text plus a review-status tag.
 * Rows without a voice URL show a numbered text line, while voice rows show a play button beside
 * the raw content. The edit icon and the play icon are registered as child click views for the
 * host's listener.
 */
package cn.nortetia.main.adapter.user;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.nortetia.main.model.TxGreetingContentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

import java.util.List;

public class TxGreetingContentAdapter extends BaseQuickAdapter<TxGreetingContentModel.Dbean.ListBean, BaseViewHolder> {
    public TxGreetingContentAdapter(List<TxGreetingContentModel.Dbean.ListBean> datas) {
        super(R.layout.tx_adapter_greeting_content, datas);
        // Each call adds its id to the registered set, so these two calls together equal one call
        // that passes both ids.
        addChildClickViewIds(R.id.mIvGreetingEdit);
        addChildClickViewIds(R.id.mIvVoicePlay);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxGreetingContentModel.Dbean.ListBean bean) {
        // With no voice URL the play icon is hidden and the title is built from
        // greeting_item_content with the serial number and the content. With a URL the title is
        // the content alone.
        if(TextUtils.isEmpty(bean.getUser_custom_say_voice_url())){
            holder.setGone(R.id.mIvVoicePlay, true);
            holder.setText(R.id.mTvGreetingTitle, String.format(TxUiUtils.getString(R.string.greeting_item_content),
                    bean.getUser_custom_serial_number(), bean.getUser_custom_say_content()));
        }else{
            holder.setGone(R.id.mIvVoicePlay, false);
            holder.setText(R.id.mTvGreetingTitle, bean.getUser_custom_say_content());
        }

        SuperTextView mGreetingState = holder.getView(R.id.mGreetingState);
        // Status codes are "N" for in review, "Y" for passed and "R" for rejected. Any other value
        // sets nothing, so a recycled tag keeps the text and colours from its previous binding.
        switch (bean.getUser_custom_say_status()) {
            // 审核中
            case "N":
                mGreetingState.setText(R.string.greeting_state_review);
                mGreetingState.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_color_followed));
                // The leading 1a in each ARGB string is an alpha of 26/255, about 10 percent,
                // which gives the tag a faint fill of its colour.
                mGreetingState.setSolid(Color.parseColor("#1a999999"));
                break;
            // 通过
            case "Y":
                mGreetingState.setText(R.string.greeting_state_pass);
                mGreetingState.setTextColor(ContextCompat.getColor(getContext(), R.color.greeting_state_pass));
                mGreetingState.setSolid(Color.parseColor("#1a4EE580"));
                break;
            // 不通过
            case "R":
                mGreetingState.setText(R.string.greeting_state_fail);
                mGreetingState.setTextColor(ContextCompat.getColor(getContext(), R.color.redpacket_comm_color));
                mGreetingState.setSolid(Color.parseColor("#1aFF6B6B"));
                break;
        }
    }
}
