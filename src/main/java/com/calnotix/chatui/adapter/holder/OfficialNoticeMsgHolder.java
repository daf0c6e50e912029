/*
 * Shows an official notice row as plain text taken from the message's display content. No child
 * view is registered for clicks here, so the stored base listeners get no taps from this holder's
 * own setup.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class OfficialNoticeMsgHolder extends ChatLogBaseHolder {
    private TextView mTvContent;
    private Context mContext;

    public static ChatLogBaseHolder createHolder(ViewGroup parentView,
                                                 OnAvatarClickListener listener,
                                                 OnMsgClickListener msgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_official_notice_msg, parentView, false);
        return new OfficialNoticeMsgHolder(parentView.getContext(), rootView, listener, msgClickListener, msgLongClickListener);
    }

    private OfficialNoticeMsgHolder(Context context, View rootView, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(rootView, listener, msgClickListener, msgLongClickListener);
        this.mContext = context;
        initView(rootView);
    }

    private void initView(View rootView) {
        mTvContent = rootView.findViewById(R.id.mTvContent);
    }

    @Override
    public void setData(IMessage displayMessage, boolean isGroup) {
        // The base setData is empty, so this call adds nothing beyond keeping the override chain.
        super.setData(displayMessage, isGroup);
        mTvContent.setText(displayMessage.getContent());
    }
}
