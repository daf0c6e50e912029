/*
 * Fallback row that inflates a fixed layout and adds no fields or binding of its own.
 */
package com.calnotix.chatui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.calnotix.chatui.R;

public class UnknownMsgHolder extends ChatLogBaseHolder {

    public static ChatLogBaseHolder createHolder(ViewGroup group,OnAvatarClickListener avatarClickListener,OnMsgClickListener msgClickListener,OnMsgLongClickListener msgLongClickListener) {
        // Inflates with a null parent, so the root's layout params are not resolved against the
        // list; no failed-click listener is passed.
        return new UnknownMsgHolder(View.inflate(group.getContext(), R.layout.item_unknown_msg, null),avatarClickListener,msgClickListener,msgLongClickListener);
    }

    public UnknownMsgHolder(View view,OnAvatarClickListener avatarClickListener,OnMsgClickListener msgClickListener,OnMsgLongClickListener msgLongClickListener) {
        super(view,avatarClickListener,msgClickListener,msgLongClickListener);
    }


}
