/*
 * Callbacks passing a family code and row position, for join and detail.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnFamilyInviteClickListener {
    //加入公会
    void familyJoin(String familyCode, int position);
    //公会详情
    void familyDetail(String familyCode, int position);
}
