/*
 * Binds public chat rows to one of three layouts by the view type each bean reports to
 * BaseMultiItemQuickAdapter. A notice gets a colored "公告：" prefix, a normal message shows
 * "name：content" with emoji rendering, and a gift shows a formatted send line plus the gift icon.
 * convert switches on the view type and binds nothing for types other than 1 to 3.
 */
package cn.nortetia.main.callUser.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.emoji.TxEmojiUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxCallPublicChatBean;
import com.xg.shuimi.R;

import java.util.List;

public class TxCallPublicChatAdapter extends BaseMultiItemQuickAdapter<TxCallPublicChatBean, BaseViewHolder> {
    /**
     * Its length sets where the notice color span ends, so the span always matches the prefix
     * text.
     */
    private String noticeTitle = "公告：";

    public TxCallPublicChatAdapter(List<TxCallPublicChatBean> data) {
        super(data);
        // 1: notice, 2: normal message, 3: gift
        addItemType(1, R.layout.tx_adapter_call_public_chat_notice);
        addItemType(2, R.layout.tx_adapter_call_public_chat_normal);
        addItemType(3, R.layout.tx_adapter_call_public_chat_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxCallPublicChatBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                SpannableString spannableString = new SpannableString(noticeTitle + item.getContent());
                // The span covers only the prefix characters, so the notice content keeps the
                // view's own color.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_hint_room)), 0, noticeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvNotice, spannableString);
                break;
            case 2:
                // If emoji handling throws, the row falls back to the bare content, without the
                // user name.
                try {
                    TxEmojiUtil.handlerEmojiText(helper.getView(R.id.mTvContent), item.getUserName() + "：" + item.getContent(), getContext(), false);
                } catch (Exception e) {
                    helper.setText(R.id.mTvContent, item.getContent());
                }
                break;
            case 3:
                // With name "Ann", gift "Rose", coin 10 and number 2, this gives "Ann <send_out>
                // Rose(10<coin name>) x2".
                SpannableString gift = new SpannableString(String.format("%s %s %s(%s%s) x%s", item.getUserName(), TxUiUtils.getString(R.string.send_out), item.getGiftName()
                        , item.getGiftCoin(), TxAppConfigUtil.getInstance().getCoinName(), item.getGiftNumber()));
                // Colors three characters starting right after the user name, that is the space
                // and the first two characters of the send_out text; for "Ann" that is index 3 to
                // 6.
                gift.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_white)), item.getUserName().length(), item.getUserName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvSendName, gift);
                FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvGiftImg), item.getGiftLogo());
                break;
        }


    }
}
