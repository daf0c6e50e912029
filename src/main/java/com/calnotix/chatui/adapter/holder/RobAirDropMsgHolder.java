/*
 * Renders a chat notice that someone grabbed an airdrop, as one line of text in which the sender
 * label, receiver label and airdrop label are coloured spans. createHolder inflates the row layout
 * and builds the holder, whose constructor looks up the text view once. setData runs the
 * base-class binding first and then rebuilds the whole spannable text on every bind. generateSp
 * then colours the labels that setData collected.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢空投消息
 */
public class RobAirDropMsgHolder extends ChatLogBaseHolder {

    private Context mContext;
    private QMUISpanTouchFixTextView mTvContent;

    /**
     * 创建ViewHolder
     *
     * @return ViewHolder
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnRevokeMsgClickListener onRevokeMsgClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rob_air_drop_msg, parent, false);

        // The holder is built with the parent's context, the same one used to inflate the row.
        return new RobAirDropMsgHolder(parent.getContext(), view, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener, onRevokeMsgClickListener);
    }

    private RobAirDropMsgHolder(Context mContext, View itemView, OnAvatarClickListener mOnAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener mOnMsgLongClickListener, OnRevokeMsgClickListener onRevokeMsgClickListener) {
        super(itemView, mOnAvatarClickListener, onMsgClickListener, mOnMsgLongClickListener);
        this.mContext = mContext;
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvContent = (QMUISpanTouchFixTextView) itemView.findViewById(R.id.mTvContent);
    }


    /**
     * 绑定消息数据
     *
     * @param iMessage 消息实体类
     */
    @Override
    public void setData(IMessage iMessage, boolean showDate) {
        // The base class binds its shared parts before this holder replaces the text.
        super.setData(iMessage, showDate);
        List<String> maks = new ArrayList<>();
        String nameFrom;
        // When the current user sent the airdrop, the localized "me" word fills the sender label
        // instead of the sender's name; the receiver label is chosen the same way below.
        if (TxUserControl.getInstance().getUserId().equals(iMessage.getFromUserId())) {
            nameFrom = String.format(TxUiUtils.getString(R.string.air_drop_from_name), TxUiUtils.getString(R.string.me));
        } else {
            nameFrom = String.format(TxUiUtils.getString(R.string.air_drop_from_name), iMessage.getFromUserName());
        }
        String nameTo;
        if (TxUserControl.getInstance().getUserId().equals(iMessage.getToUserId())) {
            nameTo = String.format(TxUiUtils.getString(R.string.air_drop_to_name), TxUiUtils.getString(R.string.me));
        } else {
            nameTo = String.format(TxUiUtils.getString(R.string.air_drop_to_name), iMessage.getToUserName());
        }
        // If both labels format to the same string, a trailing space makes the receiver mark a
        // different string from the sender mark, so generateSp searches for each one separately.
        if (nameFrom.equals(nameTo)) {
            nameTo = nameTo + " ";
        }
        String airDropName = String.format(TxUiUtils.getString(R.string.air_drop_name), iMessage.getAirDropName());
        // The gift name is part of the text but is never added to the marks, so it stays in the
        // default colour.
        String allText = String.format(TxUiUtils.getString(R.string.rob_air_drop_notice), nameFrom, nameTo, airDropName, iMessage.getAirDropGiftName());
        maks.add(nameFrom);
        maks.add(nameTo);
        maks.add(airDropName);

        // Span touch handling is configured on the view before the spannable text is set.
        mTvContent.setMovementMethodDefault();
        mTvContent.setNeedForceEventToParent(false);
        SpannableString sp = generateSp(maks, allText);
        mTvContent.setText(sp);
    }

    /**
     * Wraps the first occurrence of each mark in a touchable span whose normal and pressed text
     * colours are both the main text colour and whose two background colours are 0. A mark that is
     * not in the text is skipped. For example, if "Alice" is at index 0, the span covers 0 to 5.
     */
    private SpannableString generateSp(List<String> maks, String allText) {
        SpannableString sp = new SpannableString(allText);
        for (String tempMak : maks) {
            if (allText.contains(tempMak)) {
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                        ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_main),
                        0, 0) {
                    // The click handler is empty, so the spans only colour the labels.
                    @Override
                    public void onSpanClick(View widget) {
                    }

                };
                // indexOf finds only the first match, so a mark that appears twice is coloured
                // once.
                sp.setSpan(span, allText.indexOf(tempMak), allText.indexOf(tempMak) + tempMak.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }
}
