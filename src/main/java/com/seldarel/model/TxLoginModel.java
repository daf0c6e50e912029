/*
 * Holds one decoded response. The outer class adds a single payload field, d, of type DBean to
 * whatever BaseResponseModel carries. DBean groups user, account and setting values in one flat
 * set of fields, plus five small static holder classes for grouped values. Every member is a plain
 * field with a getter and setter, so the object only keeps what callers put in it and runs no
 * logic across calls. Three getters substitute a value when the stored one is missing, so a read
 * can differ from what was set; every other getter returns the stored value, null or zero
 * included.
 */
package com.seldarel.model;

import android.text.TextUtils;

/**
 * Extends BaseResponseModel so the payload sits beside the inherited members; nothing in this
 * class overrides or reads those members.
 */
public class TxLoginModel extends BaseResponseModel {
    /**
     * Null until setD is called, so a chain such as getD().getUser_id() throws a
     * NullPointerException unless the caller checks getD() first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Replaces the whole payload reference; the previous DBean is neither merged nor copied, so
     * any other holder of it keeps seeing its old values.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested class, so it can be built without an outer TxLoginModel instance. Each field
     * keeps its lower-case underscore name, and its getter and setter repeat that name exactly.
     * Nearly every value, including counts, levels and balances, is kept as a String. Callers
     * therefore parse numbers themselves and must expect null or non-numeric text.
     */
    public static class DBean {
        private String user_number;
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String user_gender;
        private String user_birth;
        private String user_rich_level;
        private String user_charm_level;
        /**
         * The totals in this run are Strings with no numeric check on set, so a value such as "12"
         * or "abc" is stored and returned just as given.
         */
        private String user_follow_total;
        private String user_fans_total;
        private String user_friend_total;
        private String user_posts_total;
        /**
         * Balances are text like the totals above. Any arithmetic needs parsing first, and a null
         * or non-numeric value fails there, not here.
         */
        private String user_coin;
        private String user_dot;
        private String user_phone;
        private String user_radio_group;
        private String user_group_flg;
        private String user_real_certification_flg;
        private String user_realname_certification_flg;
        /**
         * Stored and returned exactly as set, with no trimming, empty check or default.
         */
        private String access_token;
        private String register_flg;
        /**
         * Kept as single Strings; if they carry structured text, splitting or parsing it is left
         * to callers.
         */
        private String more;
        private String basic;
        private String photo_voice;
        private String nickname_list;
        /**
         * Nested objects such as tim, zego and the three message holders start as null. Their
         * getters return the same instance that was set, so changes made through a returned holder
         * show in this DBean as well.
         */
        private TimBean tim;
        private ZegoBean zego;
        private String family_id;
        private String family_user_chat_disturb;
        private String show_invite_code_flg;
        private UserSuccessMessageBean user_success_message;
        private RegisterSuccessMessageBean register_success_message;
        private String user_bubble;
        private String user_avatar_frame;
        private String ornament_extra;
        /**
         * Read through a getter that reports "N" for null or empty; the field itself keeps
         * whatever was last set.
         */
        private String user_member_flg;
        private String customer_url;
        /**
         * Read through a getter that reports "0" for null or empty, while the field keeps the raw
         * value.
         */
        private String customer_service_dialog_unread;
        private String user_recharge_times;
        private String rob_chat_group_id;
        private String user_open_rob_chat;
        private String user_open_location;
        private UserVideoSpeedMessageBean user_video_speed_message;
        private String user_member_look_count;
        private String is_examine_flg;
        private String edit_data_flg;
        private String user_female_couple_lead_flg;
        private String user_free_video_reel_number;
        private String open_blind_box;
        private String user_perfect_info;
        private String open_home_search;
        private String female_user_first_open_app;

        /**
         * One of the few primitive fields: left unset it reads as 0, not null, so a missing value
         * cannot be told apart from a real zero. The similar user_free_video_reel_number is a
         * String.
         */
        private int user_free_call_number;
        private String user_personalized;
        private String pay_default_channel;

        private String open_agent_info_audit;

        private String channel_need_vip;

        private String system_teenagers_mode;
        private String user_teenagers_mode_status;
        private String user_teenagers_mode_pwd;
        /**
         * A double, so an unset value reads as 0.0 and is indistinguishable from a stored zero.
         */
        private double appearance_check_min_intimacy;
        /**
         * A long that reads 0 when never set; the class applies no unit or conversion to it.
         */
        private long time;

        public String getIs_examine_flg() {
            return is_examine_flg;
        }

        public void setIs_examine_flg(String is_examine_flg) {
            this.is_examine_flg = is_examine_flg;
        }

        public String getOpen_agent_info_audit() {
            return open_agent_info_audit;
        }

        public void setOpen_agent_info_audit(String open_agent_info_audit) {
            this.open_agent_info_audit = open_agent_info_audit;
        }

        public String getChannel_need_vip() {
            return channel_need_vip;
        }

        public void setChannel_need_vip(String channel_need_vip) {
            this.channel_need_vip = channel_need_vip;
        }

        public String getSystem_teenagers_mode() {
            return system_teenagers_mode;
        }

        public void setSystem_teenagers_mode(String system_teenagers_mode) {
            this.system_teenagers_mode = system_teenagers_mode;
        }

        public String getUser_teenagers_mode_status() {
            return user_teenagers_mode_status;
        }

        public void setUser_teenagers_mode_status(String user_teenagers_mode_status) {
            this.user_teenagers_mode_status = user_teenagers_mode_status;
        }

        public String getUser_teenagers_mode_pwd() {
            return user_teenagers_mode_pwd;
        }

        public void setUser_teenagers_mode_pwd(String user_teenagers_mode_pwd) {
            this.user_teenagers_mode_pwd = user_teenagers_mode_pwd;
        }

        /**
         * Returns the primitive directly, so callers never get null here, only 0 when nothing was
         * set.
         */
        public int getUser_free_call_number() {
            return user_free_call_number;
        }

        public void setUser_free_call_number(int user_free_call_number) {
            this.user_free_call_number = user_free_call_number;
        }

        public String getUser_personalized() {
            return user_personalized;
        }

        public void setUser_personalized(String user_personalized) {
            this.user_personalized = user_personalized;
        }



        public String getPay_default_channel() {
            return pay_default_channel;
        }

        public void setPay_default_channel(String pay_default_channel) {
            this.pay_default_channel = pay_default_channel;
        }

        /**
         * Returns 0.0 when nothing was set, since a double field cannot hold null.
         */
        public double getAppearance_check_min_intimacy() {
            return appearance_check_min_intimacy;
        }

        public void setAppearance_check_min_intimacy(double appearance_check_min_intimacy) {
            this.appearance_check_min_intimacy = appearance_check_min_intimacy;
        }

        public String getUser_open_location() {
            return user_open_location;
        }

        public void setUser_open_location(String user_open_location) {
            this.user_open_location = user_open_location;
        }

        public String getBasic() {
            return basic;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public String getPhoto_voice() {
            return photo_voice;
        }

        public void setPhoto_voice(String photo_voice) {
            this.photo_voice = photo_voice;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        /**
         * Returns 0 for an unset value, which a caller comparing against another time must treat
         * as missing rather than as a real moment.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getUser_female_couple_lead_flg() {
            return user_female_couple_lead_flg;
        }

        public void setUser_female_couple_lead_flg(String user_female_couple_lead_flg) {
            this.user_female_couple_lead_flg = user_female_couple_lead_flg;
        }

        public String getUser_free_video_reel_number() {
            return user_free_video_reel_number;
        }

        public void setUser_free_video_reel_number(String user_free_video_reel_number) {
            this.user_free_video_reel_number = user_free_video_reel_number;
        }

        public String getFemale_user_first_open_app() {
            return female_user_first_open_app;
        }

        public void setFemale_user_first_open_app(String female_user_first_open_app) {
            this.female_user_first_open_app = female_user_first_open_app;
        }

        public String getOpen_blind_box() {
            return open_blind_box;
        }

        public void setOpen_blind_box(String open_blind_box) {
            this.open_blind_box = open_blind_box;
        }

        public String getUser_perfect_info() {
            return user_perfect_info;
        }

        public void setUser_perfect_info(String user_perfect_info) {
            this.user_perfect_info = user_perfect_info;
        }

        public String getOpen_home_search() {
            return open_home_search;
        }

        public void setOpen_home_search(String open_home_search) {
            this.open_home_search = open_home_search;
        }

        public String getFamily_user_chat_disturb() {
            return family_user_chat_disturb;
        }

        public void setFamily_user_chat_disturb(String family_user_chat_disturb) {
            this.family_user_chat_disturb = family_user_chat_disturb;
        }

        public String getEdit_data_flg() {
            return edit_data_flg;
        }

        public void setEdit_data_flg(String edit_data_flg) {
            this.edit_data_flg = edit_data_flg;
        }

        public String getUser_member_look_count() {
            return user_member_look_count;
        }

        public void setUser_member_look_count(String user_member_look_count) {
            this.user_member_look_count = user_member_look_count;
        }

        public String getRob_chat_group_id() {
            return rob_chat_group_id;
        }

        public void setRob_chat_group_id(String rob_chat_group_id) {
            this.rob_chat_group_id = rob_chat_group_id;
        }

        public String getUser_open_rob_chat() {
            return user_open_rob_chat;
        }

        public void setUser_open_rob_chat(String user_open_rob_chat) {
            this.user_open_rob_chat = user_open_rob_chat;
        }

        /**
         * Returns the held instance or null; no empty holder is created on demand. Callers must
         * null-check before reading its pop or message.
         */
        public UserVideoSpeedMessageBean getUser_video_speed_message() {
            return user_video_speed_message;
        }

        public void setUser_video_speed_message(UserVideoSpeedMessageBean user_video_speed_message) {
            this.user_video_speed_message = user_video_speed_message;
        }

        /**
         * Returned as text with no default, unlike the unread count below, so null passes straight
         * through.
         */
        public String getUser_recharge_times() {
            return user_recharge_times;
        }

        public void setUser_recharge_times(String user_recharge_times) {
            this.user_recharge_times = user_recharge_times;
        }

        /**
         * Never returns null: a missing count reads as "0", so it can go to Integer.parseInt
         * without a null check. Non-numeric text stored earlier is still returned unchanged and
         * would fail to parse.
         */
        public String getCustomer_service_dialog_unread() {
            // Null gives "0", "" gives "0", and "3" gives "3". A single space is not empty for
            // TextUtils.isEmpty, so " " is returned as is.
            if (TextUtils.isEmpty(customer_service_dialog_unread)) {
                return "0";
            } else {
                return customer_service_dialog_unread;
            }
        }

        /**
         * Stores the raw value. Setting "" or null leaves the field empty even though the getter
         * then reports "0", so set and get are not symmetric.
         */
        public void setCustomer_service_dialog_unread(String customer_service_dialog_unread) {
            this.customer_service_dialog_unread = customer_service_dialog_unread;
        }

        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getOrnament_extra() {
            return ornament_extra;
        }

        public void setOrnament_extra(String ornament_extra) {
            this.ornament_extra = ornament_extra;
        }

        /**
         * Defaults a missing flag: null or "" read as "N", while "Y" or any other non-empty text
         * is returned unchanged, including values other than "Y" and "N".
         */
        public String getUser_member_flg() {
            if (TextUtils.isEmpty(user_member_flg)) {
                return "N";
            } else {
                return user_member_flg;
            }
        }

        /**
         * Saves the raw value, so setting "" leaves the field empty even though getUser_member_flg
         * then reports "N".
         */
        public void setUser_member_flg(String user_member_flg) {
            this.user_member_flg = user_member_flg;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getUser_realname_certification_flg() {
            return user_realname_certification_flg;
        }

        public void setUser_realname_certification_flg(String user_realname_certification_flg) {
            this.user_realname_certification_flg = user_realname_certification_flg;
        }

        /**
         * Like the other holder getters, this returns null until a RegisterSuccessMessageBean has
         * been set.
         */
        public RegisterSuccessMessageBean getRegister_success_message() {
            return register_success_message;
        }

        public void setRegister_success_message(RegisterSuccessMessageBean register_success_message) {
            this.register_success_message = register_success_message;
        }

        /**
         * Returns null until set; this holder is distinct from the user_video_speed_message holder
         * even though both carry a video_speed_success_message.
         */
        public UserSuccessMessageBean getUser_success_message() {
            return user_success_message;
        }

        public void setUser_success_message(UserSuccessMessageBean user_success_message) {
            this.user_success_message = user_success_message;
        }

        /**
         * Returns the ZegoBean or null. Its numeric id inside reads 0, not null, when unset, so
         * the two kinds of missing must be checked separately.
         */
        public ZegoBean getZego() {
            return zego;
        }

        public void setZego(ZegoBean zego) {
            this.zego = zego;
        }

        public String getUser_real_certification_flg() {
            return user_real_certification_flg;
        }

        public void setUser_real_certification_flg(String user_real_certification_flg) {
            this.user_real_certification_flg = user_real_certification_flg;
        }

        public String getCustomer_url() {
            return customer_url;
        }

        public void setCustomer_url(String customer_url) {
            this.customer_url = customer_url;
        }

        public String getUser_radio_group() {
            return user_radio_group;
        }

        public void setUser_radio_group(String user_radio_group) {
            this.user_radio_group = user_radio_group;
        }

        public String getNickname_list() {
            return nickname_list;
        }

        public void setNickname_list(String nickname_list) {
            this.nickname_list = nickname_list;
        }

        public String getShow_invite_code_flg() {
            return show_invite_code_flg;
        }

        public void setShow_invite_code_flg(String show_invite_code_flg) {
            this.show_invite_code_flg = show_invite_code_flg;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        /**
         * Only null is replaced, with "". Unlike the two TextUtils-based getters, a stored empty
         * string is returned as "". So the result is never null but may be empty: null gives "",
         * "" gives "", and any other text is returned as set.
         */
        public String getUser_gender() {
            return user_gender == null ? "" : user_gender;
        }

        /**
         * Keeps null as given. The substitution happens only on read, so the field can still be
         * null internally.
         */
        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_friend_total() {
            return user_friend_total;
        }

        public void setUser_friend_total(String user_friend_total) {
            this.user_friend_total = user_friend_total;
        }

        public String getUser_posts_total() {
            return user_posts_total;
        }

        public void setUser_posts_total(String user_posts_total) {
            this.user_posts_total = user_posts_total;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        /**
         * Returns null until setTim is called, so app_id, sign and account are unreachable through
         * a chain without a null check.
         */
        public TimBean getTim() {
            return tim;
        }

        public void setTim(TimBean tim) {
            this.tim = tim;
        }

        /**
         * Returned as set with no default, so a caller testing it must handle null as well as the
         * expected text.
         */
        public String getRegister_flg() {
            return register_flg;
        }

        public void setRegister_flg(String register_flg) {
            this.register_flg = register_flg;
        }


        /**
         * Holds a pop value and a message as two independent strings. Setting one leaves the other
         * null until it is set too.
         */
        public static class UserVideoSpeedMessageBean {
            private String video_speed_success_pop;
            private String video_speed_success_message;

            public String getVideo_speed_success_pop() {
                return video_speed_success_pop;
            }

            public void setVideo_speed_success_pop(String video_speed_success_pop) {
                this.video_speed_success_pop = video_speed_success_pop;
            }

            public String getVideo_speed_success_message() {
                return video_speed_success_message;
            }

            public void setVideo_speed_success_message(String video_speed_success_message) {
                this.video_speed_success_message = video_speed_success_message;
            }
        }

        /**
         * Same shape as UserVideoSpeedMessageBean. Nothing ties the pop value to the message, and
         * each reads null until set.
         */
        public static class RegisterSuccessMessageBean {
            private String register_success_pop;
            private String register_success_message;

            public String getRegister_success_pop() {
                return register_success_pop;
            }

            public void setRegister_success_pop(String register_success_pop) {
                this.register_success_pop = register_success_pop;
            }

            public String getRegister_success_message() {
                return register_success_message;
            }

            public void setRegister_success_message(String register_success_message) {
                this.register_success_message = register_success_message;
            }
        }

        /**
         * Its video_speed_success_message is a separate field from the one of the same name in
         * UserVideoSpeedMessageBean, so setting one never changes the other.
         */
        public static class UserSuccessMessageBean {
            private String user_message;
            private String video_speed_success_message;

            public String getVideo_speed_success_message() {
                return video_speed_success_message;
            }

            public void setVideo_speed_success_message(String video_speed_success_message) {
                this.video_speed_success_message = video_speed_success_message;
            }

            public String getUser_message() {
                return user_message;
            }

            public void setUser_message(String user_message) {
                this.user_message = user_message;
            }
        }

        /**
         * Three strings, app_id, sign and account, are stored separately with no check that they
         * arrive together; a caller needing all three must test each for null.
         */
        public static class TimBean {
            private String app_id;
            private String sign;
            private String account;

            /**
             * Returned exactly as stored; the class neither validates nor derives it from app_id
             * or account.
             */
            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }
        }

        /**
         * zego_app_id is a long, so it reads 0 when unset, while the other three fields are
         * Strings that read null. A check for a missing id must therefore test for 0, not null.
         */
        public static class ZegoBean {
            private long zego_app_id;
            private String zego_app_sign;
            private String zego_domain;
            private String zego_product_flg;

            public String getZego_product_flg() {
                return zego_product_flg;
            }

            public void setZego_product_flg(String zego_product_flg) {
                this.zego_product_flg = zego_product_flg;
            }

            /**
             * Returns 0 for an unset id rather than null, since the field is a primitive long.
             */
            public long getZego_app_id() {
                return zego_app_id;
            }

            public void setZego_app_id(long zego_app_id) {
                this.zego_app_id = zego_app_id;
            }

            public String getZego_app_sign() {
                return zego_app_sign;
            }

            public void setZego_app_sign(String zego_app_sign) {
                this.zego_app_sign = zego_app_sign;
            }

            /**
             * Returned as stored, with no default and no format check, so it may be null or empty.
             */
            public String getZego_domain() {
                return zego_domain;
            }

            public void setZego_domain(String zego_domain) {
                this.zego_domain = zego_domain;
            }
        }
    }
}
