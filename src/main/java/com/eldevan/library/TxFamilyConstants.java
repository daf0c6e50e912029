/*
 * Holds the string codes this family feature uses for member roles, air drop kinds, detail-page
 * functions, member operations, member-list actions, task types and join and invite policies, each
 * group in its own nested static class. Callers compare these codes with equals, so each value
 * must match its counterpart exactly. One static routine resets the cached family id to an empty
 * string and then closes the family screens through TxAppManager.
 */
package com.eldevan.library;

import com.eldevan.library.activity.TxFamilyApplyActivity;
import com.eldevan.library.activity.TxFamilyChatAlterActivity;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyEditMessageActivity;
import com.eldevan.library.activity.TxFamilyRankActivity;
import com.eldevan.library.activity.TxFamilySettingActivity;
import com.eldevan.library.activity.TxFamilyUserActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;

public class TxFamilyConstants {

    /**
     * 游客可进入直播间，开关标识。
     */
    public static final String OPEN_TYPE_TOURIST = "OPEN_TYPE_TOURIST";


    /**
     * Role codes for a user's standing in a family, from patriarch down to tourists, with unknown
     * and other for roles outside that scale.
     */
    public static final class UserRole {

        public static final String ROLE_UNKNOWN = "unknown";//未知
        public static final String ROLE_Patriarch = "patriarch";//族长
        public static final String ROLE_Elder = "elder";//长老
        public static final String ROLE_Deputy = "deputy";//副族长
        public static final String ROLE_Member = "member";//族员
        public static final String ROLE_Other = "other";//其他
        public static final String ROLE_TOURISTS = "tourists";//游客
    }


    /**
     * The two air drop kinds: delay is claimed later and instant is claimed at once.
     */
    public static final class AirDrop {
        public static final String Type_Delay = "delay";//延时领取的天空空投
        public static final String Type_Instant = "instant";//即时领取的大地空投
    }


    /**
     * Function codes for the family detail page.
     */
    public static final class DetailFun {
        public static final String Type_Dissolve = "family_dissolution";//解散家族
        public static final String Type_Setting = "familySetting";//家族设置
        public static final String Type_Edit = "familyEdit";//编辑家族
        /**
         * Holds the same string as Type_Edit, so a comparison against either constant matches
         * both.
         */
        public static final String Type_set = "familyEdit";//家族设置
        public static final String Type_Apply = "familyApply";//申请加入家族
        public static final String Type_Entrance = "familyEntrance";//家族入口
        public static final String Type_Exit = "familyExit";//退出家族
        public static final String Type_ClearUser = "familyClearUser";//清算家族
    }

    /**
     * Codes for operations on a single member.
     */
    public static final class UserOperation {
        public static final String Type_AddFamily = "add_family";//加入家族
        public static final String Type_Kick = "family_kick_out";//踢出家族
        /**
         * The value is cancel_deputy, not out_deputy as in Type_ShaikhCancel, so the two
         * cancellations differ only by these exact strings.
         */
        public static final String Type_Cancel_Elder = "cancel_deputy";//取消长老
        public static final String Type_ShaikhCancel = "out_deputy";//取消副族长
        public static final String Type_Logout = "family_sign_out";//退出家族
        public static final String Type_Shaikh = "set_deputy";//设置副族长
        public static final String Type_Set_Elder = "set_elder";//设置长老
        public static final String Type_ShutUp = "family_forbidden";//家族禁言
        public static final String Type_ShutUpCancel = "family_cancel_forbidden";//取消家族禁言
        public static final String Type_LookMessage = "familyLookMessage";//查看信息
    }

    public static final class UserListOperation {
        public static final String TYPE_User = "user";//用户信息
        public static final String TYPE_Alter = "alter";//私聊
        public static final String TYPE_Gift = "gift";//赠送礼物
    }

    public static final class FamilyTaskType {
        public static final String TYPE_Send_Gift = "family_gift";//赠送礼物
        public static final String TYPE_Send_Redpacket = "family_envelopes";//送出红包
        public static final String Family_Send_Message = "family_send_message";//家族公聊
        public static final String Family_Signin = "family_signin";//家族签到
    }

    /**
     * JOIN_ values describe how a user gets into a family, and INVITE_ values describe who may
     * invite.
     */
    public static final class JoinAndInvite {
        public static final String JOIN_Custom = "custom";//自定义
        public static final String JOIN_Apply = "apply";//申请才能加入
        public static final String JOIN_Automatic = "automatic";//随意加入，自动加入
        public static final String INVITE_All = "all";//全部人都可邀请
        public static final String INVITE_Special = "special";//特定人员可邀请
    }


    /**
     * 清除家族 缓存
     */
    public static void kickOrLogoutOrDissolveFamily() {
        // The cached family id is reset first, and then each listed family activity class is
        // finished through the app manager in the order written.
        TxUserControl.getInstance().setMineFamilyId("");
        //结束家族页面
        TxAppManager.getInstance().finishActivity(TxFamilyApplyActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilyUserActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilyEditMessageActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilySettingActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilyChatAlterActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilyRankActivity.class);
        TxAppManager.getInstance().finishActivity(TxFamilyDetailActivity.class);
    }
}
