/*
 * Holds the app's shared constants, grouped into nested static classes: preference keys, router
 * paths, message and event type strings, and integer codes. It also has three static helpers that
 * write or reset login and advertising data in local storage. setUserData stores the login model
 * in two places: three of its fields go to the three-argument TxPrefUtils.setString, and the whole
 * model goes into Hawk under "USER_INFO". clearCacheData reverses both steps for the same key and
 * argument positions. clearAdvertisiData writes fixed values back under three of the Setting keys.
 * Every nested class holds only static String or int fields.
 */
package com.hn.library.config;

import com.hn.library.utils.TxPrefUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.TxLoginModel;

/**
 * 存放常量路径用
 */

public class TxConstants {
    public static final String APP_SERVER_AVATAR = "https://assets.example/logo.png";
    public static final String APP_SERVER_ID = "2";
    /**
     * This is the name of a storage key, not a device id. The value stored under it is written and
     * read outside this class.
     */
    public static final String KEY_DEVICE_ID = "shumei_device_id";
    //聊天ID
    public static final String NOW_PRIVITE_CHAT_ID = "NOW_PRIVITE_CHAT_ID";
    /**
     * The gender values are plain lowercase strings, so callers must compare them with equals and
     * match the case. ALLSEX and UNSET are extra choices beyond the two genders, held as the
     * literal values "all" and "unset".
     */
    public static final String BOY = "male";
    public static final String GIRL = "female";
    public static final String ALLSEX = "all";
    public static final String UNSET = "unset";

    /**
     * Undoes setUserData in two steps. First it deletes the Hawk entry under "USER_INFO". Then it
     * passes three empty strings to TxPrefUtils.setString, in the same positions where setUserData
     * passes the user id, the sign and the access token. Afterwards, both stores hold nothing from
     * the previous login model.
     */
    public static void clearCacheData() {
        // This literal must be spelled exactly as in setUserData, because Hawk looks entries up by
        // exact key. A different spelling would leave the stored model in place after a logout.
        Hawk.delete("USER_INFO");
        TxPrefUtils.setString("", "", "");
    }

    /**
     * Does nothing when the model is null or getD() returns null, so both stores keep whatever
     * they held before. A failed or empty login response therefore does not wipe an existing
     * session. Otherwise it writes the preference values first and the full model second.
     */
    public static void setUserData(TxLoginModel model) {
        if (model != null && model.getD() != null) {
            // Arguments in order: user id, TIM sign, access token. When getTim() is null, the sign
            // becomes the empty string, never null. For example, a model with user id "42", token
            // "abc" and no tim leads to setString("42", "", "abc").
            TxPrefUtils.setString(model.getD().getUser_id(), model.getD().getTim() == null ? "" : model.getD().getTim().getSign(), model.getD().getAccess_token());
            // Stores the whole TxLoginModel, not just getD(). A later Hawk.get("USER_INFO")
            // therefore returns the outer model type, and a null model can never be stored under
            // this key.
            Hawk.put("USER_INFO", model);
        }
    }

    /**
     * Resets the advertising preferences. The time goes back to 5, and the type and path go back
     * to empty strings. The write uses Setting keys, so it touches the same entries that code
     * using those keys reads. ADVERTISING_CLICK_INFO is not written here.
     */
    public static void clearAdvertisiData() {
        // Writes 5 instead of removing the key. A later getInt on ADVERTISING_TIME reads 5, not
        // whatever default the caller passes for a missing key.
        TxPrefUtils.setInt(Setting.ADVERTISING_TIME, 5);
        TxPrefUtils.setString(Setting.ADVERTISING_TYPE, "");
        TxPrefUtils.setString(Setting.ADVERTISING_PATH, "");
        TxPrefUtils.setString(Setting.ADVERTISING_PATH, "");
    }

    /**
     * String keys and values for local settings and passed data. In this file, only
     * ADVERTISING_TIME, ADVERTISING_TYPE and ADVERTISING_PATH are used, as TxPrefUtils keys. The
     * spelling of each value is what gets stored, so renaming a value orphans data saved under the
     * old one.
     */
    public static final class Setting {
        public static final String VIP_LIMIT_CUSTOM = "vip_limit_custom";
        public static final String USER_CONFIG_MSG = "USER_CONFIG_MSG";
        //是第一次使用
        public static final String FIRST_PERMISSION_DIALOG = "first_permission_dialog";
        public static final String FIRST_AGREE_RULE = "first_agree_rule";
        /**
         * These two keys form a pair: one stores whether agreement was given, the other a time
         * linked to it. They are separate keys, so writing one does not update the other.
         */
        public static final String Have_Agree_Get_IMEI = "Have_Agree_Get_IMEI";
        public static final String Have_Agree_Get_IMEI_Time = "Have_Agree_Get_IMEI_Time";
        public static final String SPLASH_FIRST_USE = "SPLASH_FIRST_USE";
        public static final String CHAT_MESSAGE_BEAN = "chatMessageBean";
        public static final String CHAT_MESSAGE_ACTION = "chatMessageAction";
        public static final String CHAT_MESSAGE_ACTION_TYPE = "chatMessageActionType";
        public static final String SHARE_INVITE_URL = "share_invite_url";
        /**
         * These two are uppercase codes, unlike the lowercase key names around them. Any equals
         * check must use the exact case "MWEB" or "APP".
         */
        public static final String RECHARGE_WEB = "MWEB";
        public static final String RECHARGE_APP = "APP";
        public static final String RECHARGE_CB_RULE = "recharge_cb_rule";
        public static final String IS_SHOT_SCREEN = "is_shot_screen";
        public static final String MAIN_ACTIVITY_RESUME_UPDATE_TIME = "MAIN_ACTIVITY_RESUME_UPDATE_TIME";
        public static final String CHAT_QUICK_MSG_TIME = "CHAT_QUICK_MSG_TIME";
        /**
         * The call type values are short lowercase words ("extract", "appointment", "private").
         * Code that branches on a call type compares against these strings.
         */
        public static final String CALL_TYPE_EXTRACT = "extract";
        public static final String CALL_TYPE_APPOINTMENT = "appointment";
        public static final String CALL_TYPE_PRIVATE = "private";
        public static final String CALL_TYPE_PRIVATE_BOY = "private";
        public static final String CHAT_ACTIVITY_TIME = "CHAT_ACTIVITY_TIME";
        public static final String CHAT_ACTIVITY_DATA = "CHAT_ACTIVITY_DATA";
        public static final String CHAT_QUICK_MSG_DATA = "CHAT_QUICK_MSG_DATA";
        public static final String HOME_VIEW_IS_GRID = "home_view_is_grid";
        public static final String OAID = "oaid";
        public static final String Have_Location_Get_City_Register = "Have_Location_Get_City_Register";
        public static final String Publish_Community_Hint = "Publish_Community_Hint";
        public static final String Call_User_In_Video_Or_Voice = "call_user_in_video_or_voice";
        public static final String Call_User_In_Matching = "call_user_in_matching";
        public static final String APP_In_Background = "app_in_background";
        public static final String Real_People_Need_Ok = "Real_People_Need_Ok";
        public static final String Guide_Male_Video_Show = "Guide_Male_Video_Show";
        public static final String ACTIVITY_LOTTERY_TIMES_GRANT_DIALOG = "ACTIVITY_LOTTERY_TIMES_GRANT_DIALOG";
        public static final String MATCH_FLOAT_BEAN = "match_float_bean";
        public static final String ACTIVITY_DEVICE = "ACTIVITY_DEVICE";
        public static final String Register_Invite_Code = "Register_Invite_Code";
        public static final String Time_Show_Certify_Real_People = "Time_Show_Certify_Real_People";
        public static final String Real_Person_Hint = "real_person_hint";
        public static final String Register_Free_Gift = "Register_Free_Gift";
        public static final String Have_Set_Day_Msg_Notice_Hint = "Have_Set_Day_Msg_Notice_Hint";
        public static final String Invite_Join_Anchor = "Invite_Join_Anchor";
        public static final String ADVERTISING_PATH = "advertisingPath";
        public static final String ADVERTISING_PATH_DOWN = "advertisingPath";
        public static final String ADVERTISING_CLICK_INFO = "advertisingClickInfo";
        public static final String ADVERTISING_TYPE = "advertisingType";
        public static final String ADVERTISING_TIME = "advertisingTime";
        public static final String FIRST_SIGN_DIALOG_SHOW_NO = "FIRST_SIGN_DIALOG_SHOW_NO";
        /**
         * The key name says it holds a time difference. What is stored there and how it is read
         * are decided by the code that uses this key.
         */
        public static final String CUSTOM_SERVER_TIME_DIF = "custom_server_time_dif";
        public static final String Private_Chat_Invite_Click_Hint = "Private_Chat_Invite_Click_Hint";
        public static final String Private_Chat_Call_Click_Hint = "Private_Chat_Call_Click_Hint";
        public static final String Private_Chat_Girl_Call_Click_Hint = "Private_Chat_Girl_Call_Click_Hint";
        public static final String Msg_ChatUser_To_Top = "msg_chatUser_to_top";
        public static final String Msg_Chat_Clear_History = "msg_chat_clear_history";
        public static final String Msg_Chat_Clear_Unread = "msg_chat_clear_unread";
        public static final String Msg_Chat_Family_Clear_Unread = "msg_chat_family_clear_unread";
        public static final String Msg_No_Read_Total = "msg_no_read_total";
        public static final String USER_ONLINE_TIME_LAST = "USER_ONLINE_TIME_LAST";
        public static final String USER_ONLINE_DATA = "USER_ONLINE_DATA";
        public static final String FAMILY_RECOMMEND_DIALOG = "FAMILY_RECOMMEND_DIALOG";
        public static final String Stranger_Msg_Flag = "Stranger_msg_Flag";
        /**
         * The key is lowercase with underscores. The EventBus class has a Match_Music_Open name
         * with a different value, "Match_Music_Open", so the two strings are not interchangeable.
         */
        public static final String MATCH_MUSIC_OPEN = "match_music_open";
    }


    /**
     * Route strings in the form used by ARouter. Each path starts with "/" and has two segments,
     * and ARouter takes the first segment ("main", "app" or "videoImLibrary") as the group. A path
     * here must match the path declared on the target activity exactly, or navigation finds no
     * route.
     */
    public static final class ARouterPath {
        public static final String PATH_LOGIN_ACTIVITY = "/main/TxLoginActivity";
        public static final String PATH_BIND_PHONE_ACTIVITY = "/main/TxBindPhoneActivity";
        public static final String PATH_BIND_PHONE_HINT_ACTIVITY = "/main/HnBindPhoneHintActivity";
        public static final String PATH_IMMORTAL_FIRST_ACTIVITY = "/main/TxImmortalFirstActivity";
        public static final String PATH_NOTIFY_PUSH_ACTIVITY = "/main/TxNotifyPushActivity";
        public static final String PATH_CUSTOM_GREETING_ACTIVITY = "/main/TxCustomGreetingActivity";
        /**
         * This path and PATH_REPORT_USER_ACTIVITY are in the "app" group, while most others are in
         * "main". Moving one to another group means changing both the string and the target's
         * declaration.
         */
        public static final String PATH_MAIN_ACTIVITY = "/app/TxMainActivity";
        public static final String PATH_MESSAGE_CHAT_ACTIVITY = "/main/TxMessageChatActivity";
        public static final String PATH_PLAY_BACK_QN_ACTIVITY = "/main/TxPlayBackQnActivity";
        public static final String PATH_REPORT_USER_ACTIVITY = "/app/TxReportUserActivity";
        public static final String PATH_FAMILY_INVITE_ACTIVITY = "/main/TxFamilyInviteActivity";
        public static final String PATH_WEB_ACTIVITY = "/main/HnWebActivity";
        public static final String PATH_RECHARGE_ACTIVITY = "/main/TxRechargeActivity";
        public static final String PATH_USER_TASK_ACTIVITY = "/main/TxUserTaskActivity";
        public static final String PATH_REAL_NAME_ACTIVITY = "/main/TxRealNameActivity";
        public static final String PATH_REAL_NAME_STATE_ACTIVITY = "/main/TxRealNameStateActivity";
        public static final String PATH_USER_HOME_ACTIVITY = "/main/TxUserHomeActivity";
        /**
         * This is the only path in the "videoImLibrary" group. Its route lives with code
         * registered under that group name.
         */
        public static final String PATH_CHAT_CHOOSE_VIDEO_ACTIVITY = "/videoImLibrary/ChatChooseVideoActivity";
    }

    /**
     * Type values that select which banner or notice is handled. All thirteen values are different
     * from each other, so an equals chain or string switch over them picks exactly one branch.
     */
    public static final class TvType {
        //充值
        public static final String Recharge = "recharge";
        /**
         * The name says VIP, but the value is "member". Matching is done on the value string.
         */
        public static final String Vip_Buy = "member";
        //视频通话弹层
        public static final String Video_Voice_Call = "video_voice_call";

        //通知-私聊礼物
        public static final String Private_chat_Gift = "private_gift";
        //通知-热聊礼物
        public static final String Hot_Chat_Gift = "public_gift";
        //通知-家族礼物
        public static final String Family_Gift = "group_gift";
        //转盘礼物
        public static final String Turn_Table_Gift = "turntable";
        //通知-热聊红包
        public static final String Hot_Chat_Packet = "public_send_red_envelopes";
        //通知-家族红包
        public static final String Family_Packet = "group_send_red_envelopes";
        //通知-家族空投礼物
        public static final String Family_Air_Drop = "group_send_gift_air_drop";
        //系统通知
        public static final String System = "system";
        //富豪等级升级通知
        public static final String Rich_Upgrade = "rich_upgrade";
        //魅力等级升级通知
        public static final String Charm_Upgrade = "charm_upgrade";
    }

    /**
     * Click target codes. Comparisons work on values only, and "user_home" here is the same string
     * as AccostType.Accost_UserHome. The two can only be told apart by which set a caller checks
     * against.
     */
    public static final class TvClickType {
        public static final String Vip_Entrance = "vip_entrance";
        public static final String User_Home = "user_home";
        public static final String Hot_Chat = "hot_chat";

        //家族广场
        public static final String Family_Square = "family_square";
    }


    /**
     * "family" here has the same value as ShareType.ShareTypeFamily and
     * OverAllImMsg.Family_Operation. It is only distinct within its own set.
     */
    public static final class RedEnvelopeStatus {
        public static final String FAMILY = "family";
        public static final String REAL_CERTIFICATION = "real_certification";
    }

    /**
     * The four rank scopes are sent or compared as these exact strings. The existing comment gives
     * their order: all, day, week, month.
     */
    public static final class Rank {
        //总榜，日榜，周榜，月榜
        public static final String RANK_MODEL_ALL = "general_list";
        public static final String RANK_MODEL_DAY = "daily_list";
        public static final String RANK_MODEL_WEEK = "weekly_list";
        public static final String RANK_MODEL_MONTH = "monthly_list";
    }

    /**
     * Source codes for a greeting action. Each one names the screen it came from, and all seven
     * values are different.
     */
    public static final class AccostType {
        public static final String Accost_UserHome = "user_home";
        public static final String Accost_Search = "search";
        public static final String Accost_HomeNear = "home_near";
        public static final String Accost_HomeRecommend = "home_recommend";
        public static final String Accost_PublicChatUser = "public_chat_user";
        public static final String Accost_ShortPosts = "short_posts";
        public static final String Accost_LookAlbum = "look_album";
    }

    /**
     * Share kind values. Each one has a single lowercase word as its value.
     */
    public static final class ShareType {
        //下载
        public static final String ShareTypeDownload = "download";
        //活动
        public static final String ShareTypeInvite = "invite";
        //家族
        public static final String ShareTypeFamily = "family";
        //个人主页
        public static final String ShareTypeProfile = "profile";
    }

    //头盘广播
    public static final class OverAllImMsg {
        //在线激活
        public static final String User_Online_Signal = "user_online_signal";
        //顶部消息通知
        public static final String Top_Msg_Notify_Signal = "top_msg_notify_Signal";
        /**
         * Message type strings for broadcast messages. A handler compares an incoming type string
         * against these, so each value must match character for character.
         */
        public static final String System_Notify_Signal = "system_notify_signal";
        /**
         * This value ends in a capital S ("_Signal"), as does Top_Msg_Notify_Signal. Because
         * equals is case-sensitive, it must not be lowercased.
         */
        public static final String Home_Tv_Msg_Notify_Signal = "tv_msg_notify_Signal";
        /**
         * This is a separate value from Home_Tv_Msg_Notify_Signal ("tv_new_..." versus "tv_..."),
         * so the two message kinds can be handled apart.
         */
        public static final String Home_Tv_Msg_Notify_Signal_New = "tv_new_msg_notify_Signal";
        public static final String Home_Say_Hi_Packer = "say_hi_packer";

        //视频视频匹配
        public static final String User_Video_Matching = "user_video_matching";
        //视频语音匹配
        public static final String User_Voice_Matching = "user_voice_matching";
        //视频分配房间
        public static final String User_Video_Video_Distribution = "video_distribution";
        //视频分配语音
        public static final String User_Voice_Voice_Distribution = "voice_distribution";
        /**
         * The value is "monitor_matching", different from both "user_video_matching" and
         * "user_voice_matching".
         */
        public static final String User_Monitor_Matching = "monitor_matching";

        /**
         * A standalone signal string that fits into none of the neighbouring groups.
         */
        public static final String Network_Not_Good = "network_not_good";

        //通话消息
        public static final String Call_Video_User = "video_sender";
        /**
         * The sender type for voice, the counterpart of "video_sender" above.
         */
        public static final String Call_Voice_User = "voice_sender";
        public static final String Invite_Call_Accept = "invite_call_accept";
        /**
         * Violation signals. The close, frozen and peer values extend the base "user_violation"
         * with suffixes, so any prefix check such as startsWith("user_violation") would match all
         * four.
         */
        public static final String Call_User_Violation = "user_violation";
        public static final String Call_User_Violation_Close = "user_violation_close";
        public static final String Call_User_Violation_Frozen = "user_violation_frozen";
        public static final String Call_Other_User_violation = "user_violation_peer_notify";


        /**
         * Another standalone type string. The constant name and the value are identical apart from
         * case.
         */
        public static final String User_Kill_Online = "user_kill_online";
        public static final String Hiring_Station = "hiring_station";

        /**
         * The private and public chat values differ ("send_chat" versus "public_chat"). The _alter
         * and _red_packet variants extend "public_chat", so a prefix match would also catch them.
         */
        public static final String Send_Pri_Msg = "send_chat";
        public static final String Send_Public_Msg = "public_chat";
        public static final String Send_Public_Msg_Alter = "public_chat_alter";
        public static final String Send_Public_Msg_Redpacket = "public_chat_red_packet";
        public static final String Family_Chat_Alter = "family_chat_alter";
        public static final String Family_Chat_Red_Packet = "family_chat_red_packet";
        /**
         * Its value "family" is shared with RedEnvelopeStatus.FAMILY and
         * ShareType.ShareTypeFamily. Only the set a caller compares against separates them.
         */
        public static final String Family_Operation = "family";
        /**
         * The three family vault values share the "family_vault" stem, and
         * Family_Coffers_Vault_Add is exactly that stem. An exact equals check is what tells them
         * apart.
         */
        public static final String Family_Coffers_Vault_Zero = "family_vault_zero";
        public static final String Family_Coffers_Vault_Open = "family_vault_open";
        public static final String Family_Coffers_Vault_Add = "family_vault";
        public static final String Family_Chat = "family_chat";
        public static final String Intimacy_Close_Friends = "intimacy_close_friends";
        public static final String Intimacy_Upgrade = "intimacy_upgrade";
        /**
         * The upgrade signals follow the pattern "<kind>_grade_upgrade". They are different from
         * TvType's "rich_upgrade" and "charm_upgrade".
         */
        public static final String Rich_Grade_Upgrade = "rich_grade_upgrade";
        public static final String Charm_Grade_Upgrade = "charm_grade_upgrade";
        public static final String Family_Grade_Upgrade = "family_grade_upgrade";
        public static final String Guardian_Angel = "guardian_angel";
        public static final String User_Look_Me = "user_look_me";
        public static final String Gift_Presents_Wall = "gift_presents_wall";
        /**
         * The name is lowercase, unlike its neighbours. Code must refer to it by this exact
         * identifier.
         */
        public static final String family_chat_air_drop = "family_chat_air_drop";

        /**
         * A standalone reward signal with a lowercase value.
         */
        public static final String Turntable_Reward = "turntable_reward";
        //ws消息撤回
        public static final String Message_Revoke = "message_withdraw";

        /**
         * These two chat state signals share the "message_chat_" stem and differ only in the
         * ending.
         */
        public static final String Message_Chat_Input = "message_chat_input";
        public static final String Message_Chat_HaveRead = "message_chat_have_read";
        //用户邀请通话
        public static final String Match_Video_Invitation = "video_invitation";
        //抢聊匹配用户
        public static final String Match_Rab_Chat_User = "rob_chat";
        /**
         * The value is "rob_chat_matching", which extends Match_Rab_Chat_User's "rob_chat", so
         * only an exact comparison separates them.
         */
        public static final String Match_Rab_Chat_MatchSuccess = "rob_chat_matching";
        //上传服务器日志
        public static final String Local_Log_Upload = "local_log_upload";
        //用户自行解答评价
        public static final String user_chat_evaluate = "user_chat_evaluate";
        public static final String Real_Person = "real_person";
        /**
         * The same value, "user_real_certification", also appears in the EventBus class. A string
         * seen on either path compares equal to both.
         */
        public static final String user_real_certification = "user_real_certification";
        //美女在线时长增加提示
        public static final String Online_Time_Open = "online_time_open";
        /**
         * Paired with Online_Time_Open. The two states differ only in the "_open" or "_zero"
         * suffix.
         */
        public static final String Online_Time_Zero = "online_time_zero";

        /**
         * "user_certification" is a distinct string from "user_real_certification" above.
         */
        public static final String User_Certification = "user_certification";

        /**
         * The value is "matching_answer". Matching uses the value, so this one and
         * "matching_decline" below are told apart only by those strings.
         */
        public static final String User_Call_Matching_Cancel = "matching_answer";
        public static final String User_Call_Matching_Decline = "matching_decline";

        /**
         * Call signals. The voice variants add a "voice_" prefix to the video or general value.
         * "balance_Lack" has a capital L, which must be kept for equals to match.
         */
        public static final String User_Call_Call_Answer = "call_answer";
        public static final String User_Call_Balance_Lack = "balance_Lack";
        public static final String User_Call_Balance_Lack_Voice = "voice_balance_Lack";
        /**
         * The one-minute variants append "_one_min" to the base balance value, for both video and
         * voice.
         */
        public static final String User_Call_Balance_Lack_One_Min = "balance_Lack_one_min";
        public static final String User_Call_Balance_Lack_One_Min_Voice = "voice_balance_Lack_one_min";
        /**
         * The video kill values start with "video_", the voice one with "voice_", and
         * "status_abnormal_kill" with neither.
         */
        public static final String User_Call_Abnormal_Kill = "video_abnormal_kill";
        public static final String User_Call_Kill = "video_kill";
        public static final String User_Call_Abnormal_Kill_Voice = "voice_abnormal_kill";
        public static final String User_Call_Status_Abnormal_Kill = "status_abnormal_kill";
        public static final String User_Call_Send_Gift = "send_gift";
        public static final String User_Call_Push_Message = "call_push_message";
        /**
         * The name says face check, but the value is "user_video_check". Code that receives the
         * message sees only the value.
         */
        public static final String Chat_Face_Check_punish = "user_video_check";

        /**
         * These three are call-related values that do not share the "user_call" naming found
         * elsewhere.
         */
        public static final String User_Call_Start_Timing = "start_timing";
        public static final String User_Call_Words_Chat = "video_words_chat";
        public static final String video_popup = "video_popup";

        /**
         * A standalone deduction type. The success variants below use "deduction_success" and
         * "voice_deduction_success" instead.
         */
        public static final String Message_Deduction_Section = "deduction_section";

        /**
         * The voice value adds the "voice_" prefix to the video one, the same pattern as the
         * balance values.
         */
        public static final String User_Call_Deduction_Success = "deduction_success";
        public static final String User_Call_Deduction_Success_Voice = "voice_deduction_success";

        /**
         * The value is identical to the constant name apart from case.
         */
        public static final String Accost_Recommend = "accost_recommend";

        /**
         * The value "auto_get_award_task_popup" differs in wording from the name
         * task_reward_popup, so any search for this signal should use the value.
         */
        public static final String task_reward_popup = "auto_get_award_task_popup";
        /**
         * The lowercase name matches the value exactly.
         */
        public static final String read_chat_message = "read_chat_message";

        //清除消息聊天提示红点
        public static final String chat_msg_notify_cancel = "chat_msg_notify_cancel";

        //端午活动 赠送获取抽抽乐次数
        public static final String activity_lottery_times_grant = "duanwu_activity_lottery_times_grant";
    }

    /**
     * The two layout choices are compared as these capitalised strings.
     */
    public static final class ViewAdapter {
        public static final String Linear = "Linear";
        public static final String Grid = "Grid";
    }


    /**
     * Integer codes. The positive ones run from 10001 to 10023 without gaps, so the next free one
     * is 10024. All of them are different from each other, so one handler can branch on the number
     * alone.
     */
    public static final class IntegerNum {
        //资料修改昵称
        public static final int EDIT_USER_NAME = 10001;
        //资料修改签名
        public static final int EDIT_USER_SIGN = 10002;
        //资料修改音频
        public static final int EDIT_USER_VOICE_SIGN = 10003;
        /**
         * These codes have no comment above them, so their use can only be judged from the names.
         */
        public static final int RECHARGE_FLAG = 10004;
        public static final int CHAT_SELECT_PHOTO = 10005;
        public static final int CHAT_SELECT_VIDEO = 10006;
        public static final int CALL_USER_WAIT_HINT = 10007;
        public static final int CALL_USER_WAIT_CANCEL = 10008;
        public static final int CALL_VOICE_SPEAKER_START = 10009;
        public static final int CALL_VOICE_SPEAKER_STOP = 10010;
        public static final int CALL_Check_Is_Start = 10011;
        public static final int HOME_OPEN_LOCATION_SERVER = 10012;
        public static final int PUBLIC_CHAT_ALTER = 10013;
        public static final int PRIVATE_CHAT_INPUT_HINT = 10014;
        /**
         * The two permission codes are adjacent (10015 and 10016) and different, so a result
         * handler can tell them apart.
         */
        public static final int Permission_Type_OVERLAY = 10015;
        public static final int Permission_Type_ALERT_WINDOW = 10016;
        public static final int RECHARGE_WEB_WAIT = 10017;
        /**
         * Despite the "Channel_Id" name, it is an int code in the same sequence as the others.
         */
        public static final int IM_Notify_Channel_Id = 10018;
        public static final int GROUP_CHAT_ALTER = 10019;
        public static final int CHAT_SELECT_Camera = 10020;
        public static final int Turn_Finish = 10021;
        public static final int Match_Push_Not_Answer = 10022;
        public static final int Chat_Fun_Mora = 10023;

        //透传通知ID
        public static final int Notification_Voice_id = -1001;
        /**
         * The negative values run from -1001 to -1004. They never collide with the positive codes
         * above, so one int namespace can hold both groups.
         */
        public static final int Notification_Video_id = -1002;
        public static final int Notification_IM_Service = -1003;
        public static final int Notification_Init_Service = -1004;
    }


    /**
     * Page type values. Help and Banner are lowercase, while Rule and Other are capitalised, and
     * equals only matches the exact case.
     */
    public static final class WebType {
        //个人中心
        public static final String Help = "help";
        //轮播图
        public static final String Banner = "carousel";
        //协议规则
        public static final String Rule = "Rule";
        public static final String Other = "Other";

    }

    /**
     * Guide flag keys. Most values drop the "GUIDE_" prefix from the name, except GUIDE_HANG_FIRST
     * and guide_female_msg_flag.
     */
    public static final class GuideSetting {
        public static final String GUIDE_BROADCAST_NARROW = "Broadcast_Narrow";
        public static final String GUIDE_BROADCAST_OPEN = "Broadcast_Open";
        public static final String GUIDE_FEMALE_MSG_FLAG = "guide_female_msg_flag";
        public static final String GUIDE_FEMALE_MSG_EDIT = "Guide_Female_Msg_Edit";
        public static final String GUIDE_FEMALE_MSG_FAST = "Guide_Female_Msg_Fast";
        public static final String GUIDE_FEMALE_MSG_LIST = "Guide_Female_Msg_List";
        public static final String GUIDE_Home_Message = "Home_Message";

        public static final String GUIDE_Home_Recommend = "Home_Recommend";
        public static final String GUIDE_Home_Video = "Home_Video";
        public static final String GUIDE_Home_Community = "Home_Community";

        public static final String GUIDE_Video_Cover = "Video_Cover";
        public static final String GUIDE_HANG_FIRST = "GUIDE_HANG_FIRST";
        public static final String GUIDE_Home_Mine = "Home_Mine";
    }

    /**
     * Event tag strings. Some are final and others are plain static fields, so the non-final ones
     * can be reassigned at run time, which changes the tag for every later reader.
     */
    public static final class EventBus {
        public static final String LoginFailure = "LoginFailure";

        /**
         * This field is not final. Reassigning it anywhere changes the value that all later users
         * of the field see.
         */
        public static String Register_Award_Get = "Register_Award_Get";
        public static String Match_Stop = "Match_Stop";
        public static final String PublishHint = "PublishHint";
        public static final String Login_Third = "Login_Third";
        /**
         * The value is "user_member_opening", not the name. BuyRechargeSuccess below has the value
         * "recharge", which equals TvType.Recharge.
         */
        public static final String BuyMemberSuccess = "user_member_opening";

        public static final String BuyRechargeSuccess = "recharge";

        /**
         * The start and stop tags are a pair that differ only in the leading word.
         */
        public static final String Start_Service = "start_websocket_service";
        public static final String Stop_Service = "stop_websocket_service";

        public static final String user_real_certification = "user_real_certification";
        public static String Show_vip_dialog = "Show_vip_dialog";
        public static String Send_Customer_Service = "send_customer_service";
        public static String User_Album_Zan = "User_Album_Zan";
        public static String Add_Message_Chat_Custom_Idioms = "Add_Message_Chat_Custom_Idioms";
        public static String Save_Share_Image = "Save_Share_Image";
        public static String Meet_Free_Use = "Meet_Free_Use";

        public static String Invite_Share_Image = "Invite_Share_Image";
        public static String Network_Change_Hint = "Network_Change_Hint";

        /**
         * The value "user_first_charge" differs from the name. Compare by the value.
         */
        public static final String Buy_User_First_Charge = "user_first_charge";
        public static String Match_Music_Open = "Match_Music_Open";

        public static String ScreenON_And_UserPresent = "ScreenON_And_UserPresent";
        public static final String ChooseVideoSendMessage = "ChooseVideoSendMessage";
        public static String MainActivity_SwitchPage = "MainActivity_SwitchPage";
        public static String Send_near_state = "Send_near_state";
        public static String Show_home_blur = "Show_home_blur";
        public static String Community_Publish_ChooseVideo = "Community_Publish_ChooseVideo";

        /**
         * Like most fields in this class, it is not final and can be reassigned.
         */
        public static String Sure_Edit_Message = "Sure_Edit_Message";
    }
}
