/*
 * Shows one action label whose text depends on the message's top flag. The label is registered
 * with the base onClick, which forwards mTvTop taps to the message-click listener with that id.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

//私密闺友
public class PrivateCloseFriendMsgHolder extends ChatLogBaseHolder {
    private TextView mTvTop;
    private Context mContext;

    public static ChatLogBaseHolder createHolder(ViewGroup parentView, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_private_close_friend, parentView, false);
        return new PrivateCloseFriendMsgHolder(parentView.getContext(), rootView, listener, msgClickListener, msgLongClickListener);
    }

    private PrivateCloseFriendMsgHolder(Context context, View rootView, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(rootView, listener, msgClickListener, msgLongClickListener);
        this.mContext = context;
        initView(rootView);
    }

    private void initView(View rootView) {
        mTvTop = rootView.findViewById(R.id.mTvTop);
        mTvTop.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage displayMessage, boolean isGroup) {
        super.setData(displayMessage, isGroup);
        // Only the exact string "Y" selects top_flag_msg; null or any other flag shows
        // top_flag_set. The text is set on every bind, so a recycled row shows the current
        // message's state.
        if ("Y".equals(displayMessage.getTopFlag())) {
            mTvTop.setText(TxUiUtils.getString(R.string.top_flag_msg));
        } else {
            mTvTop.setText(TxUiUtils.getString(R.string.top_flag_set));
        }
    }
}
