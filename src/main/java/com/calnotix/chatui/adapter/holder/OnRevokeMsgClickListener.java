/*
 * Callback for extra-span taps, given the extra bean's type, row position and bean.
 */
package com.calnotix.chatui.adapter.holder;

import com.calnotix.chatui.bean.enity.IMMessageImpl;

public interface OnRevokeMsgClickListener {
    void onRevokeMsgClickListener(String type,int position, IMMessageImpl.ExtraBean bean);
}
