/*
 * Callback for avatar taps, receiving the tapped row's adapter position.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnAvatarClickListener {
    void onAvatarClickListener(int position);
}
