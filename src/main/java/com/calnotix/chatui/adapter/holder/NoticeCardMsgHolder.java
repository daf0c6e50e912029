/*
 * Shows a notice card with the message text and an optional action label, plus a timestamp in
 * group chats. Taps on the card reach the base onClick through llNoticeCard, which the base lists
 * among message-content ids, so they are forwarded to the message-click listener with that id.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

//提示卡片
public class NoticeCardMsgHolder extends ChatLogBaseHolder {


    private TextView mTvDate;

    private TextView tvContent;
    private TextView tvGo;

    private LinearLayout llNoticeCard;

    private Context mContext;

    public static ChatLogBaseHolder createHolder(ViewGroup parentView, OnAvatarClickListener listener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_adapter_notice_card, parentView, false);
        return new NoticeCardMsgHolder(parentView.getContext(), rootView, listener, msgClickListener, msgLongClickListener);
    }

    private NoticeCardMsgHolder(Context context, View rootView, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(rootView, listener, msgClickListener, msgLongClickListener);
        this.mContext = context;
        initView(rootView);
    }

    private void initView(View rootView) {
        mTvDate = (TextView) rootView.findViewById(R.id.tv_date);
        tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        tvGo = (TextView) rootView.findViewById(R.id.tvGo);
        llNoticeCard = rootView.findViewById(R.id.llNoticeCard);

        // Only the card container is registered for clicks; the date, content and action label
        // views get no listener of their own.
        llNoticeCard.setOnClickListener(this);

    }

    @Override
    public void setData(IMessage displayMessage, boolean isGroup) {
        // The date row appears only in group chats; setTime shows the current time when getTime is
        // zero or negative.
        if (isGroup) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, displayMessage.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        tvContent.setText(displayMessage.getImMessage().getContent());

        String go = displayMessage.getImMessage().getClick_text();
        if (TextUtils.isEmpty(go)) {
            tvGo.setVisibility(View.GONE);
        } else {
            tvGo.setVisibility(View.VISIBLE);
        }
        // The text is set even when empty, so a recycled holder does not keep a previous label.
        tvGo.setText(go);


    }
}
