/*
 * Binds each reply in a comment thread to a row, showing the avatar, nickname, relative time and
 * emoji-rendered content. Swiping to the delete action is turned on only for the signed-in user's
 * own replies. When the reply names a target user, the text starts with the reply label and that
 * user's nickname, each colored separately. If emoji handling throws, the same text is shown
 * without colors. Taps on the avatar, delete button and row go to the adapter's child-click
 * listener.
 */
package cn.nortetia.main.adapter.community;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

public class TxCommunityCommentReplyAdapter extends BaseQuickAdapter<TxCommunityCommentBean, BaseViewHolder> implements LoadMoreModule {
    public TxCommunityCommentReplyAdapter(@Nullable List<TxCommunityCommentBean> data) {
        super(R.layout.tx_adapter_community_comment_reply, data);
        addChildClickViewIds(R.id.mIvHead, R.id.mTvDelete, R.id.mRlItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxCommunityCommentBean item) {
        // Both branches set the swipe flag so a recycled holder never keeps the previous item's
        // setting.
        if (!TxUserControl.getInstance().isMe(item.getUser_id())) {
            ((TxSwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        } else {
            ((TxSwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(true);
        }
        FrescoConfig.getHeadController(helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        helper.setText(R.id.mTvAddressAndTime, DataTimeUtils.timeCommunity(item.getComment_update_time()));

        try {
            // An empty at-user id or the string "0" counts as no target, so only the content is
            // rendered.
            if (TextUtils.isEmpty(item.getComment_at_user_id()) || "0".equals(item.getComment_at_user_id())) {
                TxEmojiUtil.handlerEmojiText(helper.getView(R.id.mTvContent), item.getComment_content(), getContext(), false);
            } else {
                // The label is concatenated directly with the nickname, then a single space
                // separates the nickname from the content.
                SpannableStringBuilder stringBuilder = TxEmojiUtil.handlerEmojiContent(helper.getView(R.id.mTvContent), TxUiUtils.getString(R.string.reply) + item.getComment_at_user_nickname() + " " + item.getComment_content(), getContext());
                // The spans use fixed offsets: the first two characters turn black, and the main
                // color covers nickname-length characters from index 3. Index 3 is where the
                // nickname starts when the label has three characters, e.g. nickname "Bo" is
                // colored over 3..5.
                stringBuilder.setSpan(new ForegroundColorSpan(TxUiUtils.getResources().getColor(R.color.comm_text_color_black)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(TxUiUtils.getResources().getColor(R.color.comm_text_color_main)), 3, 3 + item.getComment_at_user_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvContent, stringBuilder);
            }
        } catch (Exception e) {
            // The fallback repeats the same target test so the plain text matches the styled
            // layout, only without colors.
            if (TextUtils.isEmpty(item.getComment_at_user_id()) || "0".equals(item.getComment_at_user_id())) {
                helper.setText(R.id.mTvContent, item.getComment_content());
            } else {
                helper.setText(R.id.mTvContent, TxUiUtils.getString(R.string.reply) + item.getComment_at_user_nickname() + " " + item.getComment_content());
            }
        }
    }
}
