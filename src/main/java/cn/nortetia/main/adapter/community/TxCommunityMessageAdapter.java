/*
 * Binds each community notification to a row showing the sender's avatar and nickname, a thumbnail
 * of the related post and the notification time. A play marker appears only when the post type is
 * "video". The content line depends on the message type: a like shows only an icon, a comment
 * shows the reply label plus the message text, and the two deletion types show fixed strings. Taps
 * on the row, delete button and avatar go to the child-click listener.
 */
package cn.nortetia.main.adapter.community;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.model.community.TxCommunityMessageModel;
import com.xg.shuimi.R;

import java.util.List;

public class TxCommunityMessageAdapter extends BaseQuickAdapter<TxCommunityMessageModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public TxCommunityMessageAdapter(@Nullable List<TxCommunityMessageModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_community_message, data);
        addChildClickViewIds(R.id.mRlItem, R.id.mTvDelete, R.id.mIvHead);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxCommunityMessageModel.DBean.ListBean item) {
        FrescoConfig.getHeadController(helper.getView(R.id.mIvHead), item.getUser_avatar());

        // The post image is loaded with the same head-image controller used for the avatar.
        FrescoConfig.getHeadController(helper.getView(R.id.mIvImage), item.getShort_posts_images());
        helper.setGone(R.id.mIvPlay, !"video".equals(item.getShort_posts_type()));

        helper.setText(R.id.mTvName, item.getUser_nickname());
        helper.setText(R.id.mTvTime, DataTimeUtils.timeCommunity(item.getMessage_time()));

        TxSkinTextView txSkinTextView = helper.getView(R.id.mTvContent);
        // The left icon is cleared first so a recycled row that last showed a like does not keep
        // the icon for other types.
        txSkinTextView.setLeftDrawable(0);
        // A type that matches no case leaves whatever text the recycled view held, and a null type
        // makes the string switch throw a NullPointerException.
        switch (item.getMessage_type()) {
            case "like":
                txSkinTextView.setLeftDrawable(R.drawable.tx_icon_community_zan_select);
                // The text is cleared so a like row shows only the icon.
                txSkinTextView.setText("");
                break;
            case "comment":
                // Two spaces separate the label from the message, and only indices 0 to 2 receive
                // the black color.
                SpannableString stringBuilder = new SpannableString(TxUiUtils.getString(R.string.reply) + "  " + item.getMessage_content());
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_black)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txSkinTextView.setText(stringBuilder);
                break;
            case "comment_delete":
                txSkinTextView.setText(R.string.this_community_is_detele);
                break;
            case "posts_delete":
                txSkinTextView.setText(R.string.this_community_comment_is_delete);
                break;
        }
    }
}
