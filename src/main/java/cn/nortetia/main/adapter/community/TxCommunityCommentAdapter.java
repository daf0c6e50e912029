/*
 * Binds each community comment to a row, showing the avatar, nickname, emoji-rendered content and
 * a relative time. Swiping to reveal the delete action is turned on only for rows whose author is
 * the signed-in user. When the item holds a nested comment with a nonzero count, a reply block
 * shows that count, then the nested comment's author and text with the author name colored. Taps
 * on the reply block, avatar, row and delete button go to the adapter's child-click listener.
 */
package cn.nortetia.main.adapter.community;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.emoji.TxEmojiUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.view.group.TxSwipeMenuLayout;
import com.seldarel.model.community.TxCommunityCommentBean;
import com.xg.shuimi.R;

import java.util.List;

public class TxCommunityCommentAdapter extends BaseQuickAdapter<TxCommunityCommentBean, BaseViewHolder> implements LoadMoreModule {
    public TxCommunityCommentAdapter(@Nullable List<TxCommunityCommentBean> data) {
        super(R.layout.tx_adapter_community_comment, data);
        // Registering these ids makes the base adapter forward taps on them to the child-click
        // listener set on this adapter.
        addChildClickViewIds(R.id.mRlReply, R.id.mIvHead, R.id.mRlItem, R.id.mTvDelete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxCommunityCommentBean item) {
        // Swipe state is set in both branches because view holders are recycled; setting it only
        // for the user's own rows would leave a reused row swipeable on someone else's comment.
        if (!TxUserControl.getInstance().isMe(item.getUser_id())) {
            ((TxSwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        } else {
            ((TxSwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(true);
        }
        FrescoConfig.getHeadController(helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // If emoji rendering throws, the raw content is set as plain text, so the row never keeps
        // text from a previous item.
        try {
            TxEmojiUtil.handlerEmojiText(helper.getView(R.id.mTvContent), item.getComment_content(), getContext(), false);
        } catch (Exception e) {
            helper.setText(R.id.mTvContent, item.getComment_content());
        }
        helper.setText(R.id.mTvAddressAndTime, DataTimeUtils.timeCommunity(item.getComment_update_time()));

        // A null nested comment or a count of zero hides the reply block; setGone runs in both
        // branches so recycled rows are reset.
        if (item.getComment() == null || item.getComment().getCommentCont() == 0) {
            helper.setGone(R.id.mRlReply, true);
        } else {
            helper.setGone(R.id.mRlReply, false);
            helper.setText(R.id.mTvReplyNum, String.format(TxUiUtils.getString(R.string.bbs_comment_reply_num), item.getComment().getCommentCont()));
            try {
                // Nickname and content are joined with a full-width colon, e.g. nickname "Ann" and
                // text "hi" give "Ann：hi".
                SpannableStringBuilder stringBuilder = TxEmojiUtil.handlerEmojiContent(helper.getView(R.id.mTvReply), item.getComment().getUser_nickname() + "：" + item.getComment().getComment_content(), getContext());
                // The span covers indices 0 to the nickname length, so in "Ann：hi" only "Ann"
                // (0..3) turns black, while the colon and text keep the view's default color.
                stringBuilder.setSpan(new ForegroundColorSpan(TxUiUtils.getResources().getColor(R.color.comm_text_color_black)), 0, item.getComment().getUser_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvReply, stringBuilder);
            } catch (Exception e) {
                helper.setText(R.id.mTvReply, item.getComment().getUser_nickname() + "：" + item.getComment().getComment_content());
            }
        }
    }
}
