/*
 * Shows the notice lines attached to a chat message, such as a revoke notice, as a nested vertical
 * list inside one row. setData either builds a fresh inner adapter over the message's revoke list
 * or collapses the row to zero size. Each line either shows two text parts with the second part
 * tinted, or, when the message has extra entries, the message content with each matching phrase
 * made tappable. Taps reach OnRevokeMsgClickListener with a click type, this row's adapter
 * position and the matched extra entry, if any. After layout, the icon size and the divider
 * margins are adjusted to the text's line count.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;

import java.util.List;

/**
 * 自定义消息 撤销提示消息
 */
public class RevokeMsgHolder extends ChatLogBaseHolder {
    private RecyclerView mRecycler;
    /**
     * May be null; every call site checks it before forwarding a tap.
     */
    private OnRevokeMsgClickListener mOnRevokeMsgClickListener;
    private LinearLayout mLlContent;
    /**
     * The parent's context, used for the inner layout manager and for dp-to-pixel conversion.
     */
    private Context mContext;

    private RevokeMsgHolder(Context mContext, View view, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener, OnRevokeMsgClickListener onRevokeMsgClickListener) {
        super(view, listener, msgListener, longClickListener);
        this.mOnRevokeMsgClickListener = onRevokeMsgClickListener;
        this.mContext = mContext;
        initView(view);
    }

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener, OnRevokeMsgClickListener onRevokeMsgClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revoke_msg, parent, false);
        return new RevokeMsgHolder(parent.getContext(), view, listener, msgListener, longClickListener, onRevokeMsgClickListener);
    }

    private void initView(View view) {
        mRecycler = view.findViewById(R.id.mRecycler);
        mLlContent = view.findViewById(R.id.mLlContent);
    }

    @Override
    public void setData(IMessage data, boolean showDate) {
        // Runs the base class binding first, then builds the nested list.
        super.setData(data, showDate);
        List<IMMessageImpl.LastUserBean> revokeMsg = data.getImMessage().getRevokeMsg();
        // A null or empty list takes the else branch and collapses the row.
        if (revokeMsg != null && revokeMsg.size() != 0) {
            mLlContent.setVisibility(View.VISIBLE);
            // New full-width, wrap-content params replace the 0x0 params set when a recycled row
            // was collapsed before, so the row becomes visible again.
            mLlContent.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            // A new layout manager and adapter are created on every bind, so the inner list always
            // reflects the current message's list.
            mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mRecycler.setHasFixedSize(true);
            mRecycler.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected int getLayoutID(int viewType) {
                    return R.layout.item_revoke_child_msg;
                }

                @Override
                public int getItemCount() {
                    return revokeMsg.size();
                }

                @Override
                protected void onBindView(BaseViewHolder holder, int position) {
                    if (position >= revokeMsg.size()) return;
                    TextView mTvContent = (TextView) holder.getView(R.id.mTvContent);
                    // With no extra entries, the line text comes from the entry's two parts;
                    // otherwise the text comes from the message content with tappable phrases.
                    if (data.getImMessage().getExtra() == null || data.getImMessage().getExtra().isEmpty()) {
                        SpannableString ss = new SpannableString(revokeMsg.get(position).getContent1() + revokeMsg.get(position).getContent2());
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.main_color_hint_two));
                        // The tint runs from the end of content1 to the end of the text, so only
                        // content2 is colored; for example, "abc" + "de" tints offsets 3 to 5.
                        ss.setSpan(span, revokeMsg.get(position).getContent1().length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvContent.setText(ss);
                        // A tap listener is attached only when the entry has a non-empty click
                        // type.
                        if (!TextUtils.isEmpty(revokeMsg.get(position).getClickType())) {
                            mTvContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnRevokeMsgClickListener != null) {
                                        // Passes the outer row's adapter position, not the inner
                                        // position, and null because this tap has no extra entry.
                                        mOnRevokeMsgClickListener.onRevokeMsgClickListener(revokeMsg.get(position).getClickType(), getAdapterPosition(), null);
                                    }
                                }
                            });
                        }
                    } else {
                        //给指定文字加点击
                        SpannableString result = generateSp(data.getImMessage().getExtra(), data.getContent());
                        mTvContent.setText(result);
                    }

                    // Posted so the TextView's line count is measured after layout.
                    mTvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            // Three lines enlarge the icon to 26x30 dp and set 8 dp divider
                            // margins; one line sets 2 dp margins; any other count leaves the
                            // params as they are.
                            if (mTvContent.getLineCount() == 3) {
                                ImageView mIvNotice = (ImageView) holder.getView(R.id.mIvNotice);
                                LinearLayout.LayoutParams iVNoticeParams = (LinearLayout.LayoutParams) mIvNotice.getLayoutParams();
                                iVNoticeParams.width = TxUtils.dip2px(mContext, 26);
                                iVNoticeParams.height = TxUtils.dip2px(mContext, 30);
                                mIvNotice.setLayoutParams(iVNoticeParams);

                                RelativeLayout mRlLine = (RelativeLayout) holder.getView(R.id.mRlLine);
                                LinearLayout.LayoutParams mRlLineParams = (LinearLayout.LayoutParams) mRlLine.getLayoutParams();
                                mRlLineParams.topMargin = TxUtils.dip2px(mContext, 8);
                                mRlLineParams.bottomMargin = TxUtils.dip2px(mContext, 8);
                                mRlLine.setLayoutParams(mRlLineParams);
                            } else if (mTvContent.getLineCount() == 1) {
                                RelativeLayout mRlLine = (RelativeLayout) holder.getView(R.id.mRlLine);
                                LinearLayout.LayoutParams mRlLineParams = (LinearLayout.LayoutParams) mRlLine.getLayoutParams();
                                mRlLineParams.topMargin = TxUtils.dip2px(mContext, 2);
                                mRlLineParams.bottomMargin = TxUtils.dip2px(mContext, 2);
                                mRlLine.setLayoutParams(mRlLineParams);
                            }
                        }
                    });
                }
            });
        } else {
            // GONE with 0x0 params, so the row takes no space in the outer list.
            mLlContent.setVisibility(View.GONE);
            mLlContent.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    //某指定规则文字 可点击
    private SpannableString generateSp(List<IMMessageImpl.ExtraBean> extra, String str) {
        // Each extra entry whose content occurs in str gets a touchable span over its first
        // occurrence; for example, "tap here now" with content "here" spans offsets 4 to 8. Later
        // occurrences and entries that are not found stay plain.
        SpannableString spannableString = new SpannableString(str);
        for (IMMessageImpl.ExtraBean extraBean : extra) {
            if (str.contains(extraBean.getContent())) {
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main), ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main), Color.TRANSPARENT, Color.TRANSPARENT) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (mOnRevokeMsgClickListener != null) {
                            // The type and the whole extra entry are forwarded, so the listener
                            // can act on the tapped phrase's data.
                            mOnRevokeMsgClickListener.onRevokeMsgClickListener(extraBean.getType(), getAdapterPosition(), extraBean);
                        }
                    }
                };
                // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span;
                // entries whose content overlaps get overlapping spans.
                spannableString.setSpan(span, str.indexOf(extraBean.getContent()), str.indexOf(extraBean.getContent()) + extraBean.getContent().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
