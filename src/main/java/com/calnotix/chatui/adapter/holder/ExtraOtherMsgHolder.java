/*
 * Displays a text message row whose content may carry tappable extra segments. setData picks one
 * of three renderings: plain content when the message has no extra; plain content with the welcome
 * prompt removed when the message is addressed to the current user and ends with that prompt; or a
 * SpannableString from generateSp in which each extra's text becomes a touchable span. Span taps
 * go to the revoke listener given at creation rather than through the base onClick.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;

import java.util.List;

/**
 * Description: 额外的文本消息
 */

public class ExtraOtherMsgHolder extends ChatLogBaseHolder {
    private QMUISpanTouchFixTextView mTvContent;
    private Context mContext;
    /**
     * Receives span taps; when it is null, tapping a span does nothing.
     */
    private OnRevokeMsgClickListener mOnRevokeMsgClickListener;

    /**
     * Inflates item_extra_other_msg without attaching it to the parent, since RecyclerView adds
     * rows itself, and builds the holder with the parent's context.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parentView,
                                                 OnAvatarClickListener listener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener,
                                                 OnRevokeMsgClickListener onRevokeMsgClickListener
    ) {
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_extra_other_msg, parentView, false);
        return new ExtraOtherMsgHolder(parentView.getContext(), rootView, listener, onMsgClickListener, msgLongClickListener, onRevokeMsgClickListener);
    }

    private ExtraOtherMsgHolder(Context context, View rootView,
                                OnAvatarClickListener listener,
                                OnMsgClickListener msgClickListener,
                                OnMsgLongClickListener msgLongClickListener,
                                OnRevokeMsgClickListener onRevokeMsgClickListener
    ) {
        super(rootView, listener, msgClickListener, msgLongClickListener);
        this.mContext = context;
        mOnRevokeMsgClickListener = onRevokeMsgClickListener;
        initView(rootView);
    }

    private void initView(View rootView) {
        mTvContent = rootView.findViewById(R.id.mTvContent);
    }

    @Override
    public void setData(IMessage displayMessage, boolean isGroup) {
        super.setData(displayMessage, isGroup);
        if (displayMessage.getImMessage().haveExtra()) {


            // The toUser null check comes first because getUser_id is read from it; the prompt is
            // removed with replace, which drops every occurrence, not only the trailing one.
            if (displayMessage.getImMessage().getToUser() != null &&
                    TxUserControl.getInstance().isMe(displayMessage.getImMessage().getToUser().getUser_id())
                    && !TextUtils.isEmpty(displayMessage.getContent())
                    && displayMessage.getContent().endsWith(TxUiUtils.getString(R.string.click_welcome1))) {
                //欢迎对方
                mTvContent.setText(displayMessage.getContent().replace(TxUiUtils.getString(R.string.click_welcome1), ""));
            } else {
                // These two calls prepare the text view for the touchable spans; the spans are
                // built from the IM message's own content, whereas the other branches show
                // displayMessage.getContent().
                mTvContent.setMovementMethodDefault();
                mTvContent.setNeedForceEventToParent(false);
                mTvContent.setText(generateSp(displayMessage.getImMessage().getExtra(), displayMessage.getImMessage().getContent()));
            }
        } else {
            mTvContent.setText(displayMessage.getContent());
        }
    }

    /**
     * Each extra whose content occurs in text gets one span over its first occurrence only; e.g.
     * text "tap edit" with content "edit" gives start 4 and end 8. Extras not found in text are
     * skipped.
     */
    private SpannableString generateSp(List<IMMessageImpl.ExtraBean> extra, String text) {
        SpannableString spannableString = new SpannableString(text);
        for (IMMessageImpl.ExtraBean bean : extra) {
            if (text.contains(bean.getContent())) {
                // Normal and pressed text colors are both comm_text_color_main and both
                // backgrounds are 0, so the segment looks the same while pressed.
                spannableString.setSpan(new QMUITouchableSpan(
                                ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                                ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                                0,
                                0) {
                            @Override
                            public void onSpanClick(View widget) {
                                if (mOnRevokeMsgClickListener != null) {
                                    // getAdapterPosition is read when the span is tapped, not when
                                    // it is built, so it gives the row's position at tap time.
                                    mOnRevokeMsgClickListener.onRevokeMsgClickListener(bean.getType(), getAdapterPosition(), bean);
                                }
                            }
                        },
                        text.indexOf(bean.getContent()),
                        (text.indexOf(bean.getContent()) + bean.getContent().length()),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;

    }
}
