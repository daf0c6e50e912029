/*
 * Carries the state for the family chat home view. The outer model holds one DBean, which bundles
 * per-user flags, levels, counters and vault values with nested beans named affection, examine,
 * contribute and alter, plus a list of AirDrop entries. Most values are Strings returned exactly
 * as stored. The vault total getter is the only getter in this file that substitutes "0" when its
 * field is null or empty. Nothing enforces a call order, and object fields that were never set
 * stay null.
 */
package com.eldevan.library.entity.model;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 说明：家族聊天首页 - 消息模块
 */
public class TxFamilyChatMessageModel extends BaseResponseModel {

    /**
     * Null until setD runs; every other value in this model is reached through it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * A flat set of fields filled for one load, none derived from another. Values that look
     * numeric, such as levels and counts, are kept as Strings, so comparing them needs parsing
     * first.
     */
    public static class DBean {

        private AffectionBean affection;
        private ExamineBean examine;
        private ContributeBean contribute;
        /**
         * Like most flags in this bean, this is a String with no default, so an unset value is
         * null rather than an empty or zero string.
         */
        private String family_user_signin;
        private AlterBean alter;
        private String new_message;
        private String family_user_role;
        private String family_user_say_hi_flg;  // 用户是否点击 => 欢迎新人 按钮

        private String success_family_chat;
        private String apply_join_family;
        private String join_family_task;
        private String family_tourists_flg; // 是否开启游客通道
        private String family_to_receive_red_envelopes; // 领取家族红包状态
        private String user_rich_level; // 用户财富等级
        private String family_tourists_speak_level;

        /**
         * AirDrop entries in the order supplied. The getter and setter pass the list reference
         * through without copying.
         */
        private List<AirDrop> user_gift_air_drop;

        private String active;

        private String family_user_vault_total;
        /**
         * A primitive long, so it reads as 0 when never set, and callers cannot tell an unset time
         * from an explicit zero.
         */
        private long family_user_vault_time;
        private String family_user_vault_open;
        private String family_user_vault_status;

        public String getFamily_tourists_speak_level() {
            return family_tourists_speak_level;
        }

        public void setFamily_tourists_speak_level(String family_tourists_speak_level) {
            this.family_tourists_speak_level = family_tourists_speak_level;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getFamily_to_receive_red_envelopes() {
            return family_to_receive_red_envelopes;
        }

        public void setFamily_to_receive_red_envelopes(String family_to_receive_red_envelopes) {
            this.family_to_receive_red_envelopes = family_to_receive_red_envelopes;
        }

        public String getFamily_tourists_flg() {
            return family_tourists_flg;
        }

        public void setFamily_tourists_flg(String family_tourists_flg) {
            this.family_tourists_flg = family_tourists_flg;
        }

        public String getJoin_family_task() {
            return join_family_task;
        }

        public void setJoin_family_task(String join_family_task) {
            this.join_family_task = join_family_task;
        }

        public String getApply_join_family() {
            return apply_join_family;
        }

        public void setApply_join_family(String apply_join_family) {
            this.apply_join_family = apply_join_family;
        }

        /**
         * The backing field is declared further down. Java lets accessors use a field declared
         * later in the class, so moving the declaration does not change behaviour.
         */
        public String getFamily_remark() {
            return family_remark;
        }

        public void setFamily_remark(String family_remark) {
            this.family_remark = family_remark;
        }

        private String family_remark;

        /**
         * Returns the stored list itself, or null if it was never set. Entries added through the
         * result become part of this DBean.
         */
        public List<AirDrop> getUser_gift_air_drop() {
            return user_gift_air_drop;
        }

        public void setUser_gift_air_drop(List<AirDrop> user_gift_air_drop) {
            this.user_gift_air_drop = user_gift_air_drop;
        }

        public String getSuccess_family_chat() {
            return success_family_chat;
        }

        public void setSuccess_family_chat(String success_family_chat) {
            this.success_family_chat = success_family_chat;
        }

        public String getFamily_user_say_hi_flg() {
            return family_user_say_hi_flg;
        }

        public void setFamily_user_say_hi_flg(String family_user_say_hi_flg) {
            this.family_user_say_hi_flg = family_user_say_hi_flg;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getFamily_user_vault_total() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either one
            // comes back as "0". It does not trim, so " " is returned as " " and "12" as "12". The
            // field itself is left unchanged.
            if (TextUtils.isEmpty(family_user_vault_total))
                return "0";
            return family_user_vault_total;
        }

        public void setFamily_user_vault_total(String family_user_vault_total) {
            this.family_user_vault_total = family_user_vault_total;
        }

        public long getFamily_user_vault_time() {
            return family_user_vault_time;
        }

        public void setFamily_user_vault_time(long family_user_vault_time) {
            this.family_user_vault_time = family_user_vault_time;
        }

        public String getFamily_user_vault_open() {
            return family_user_vault_open;
        }

        public void setFamily_user_vault_open(String family_user_vault_open) {
            this.family_user_vault_open = family_user_vault_open;
        }

        public String getFamily_user_vault_status() {
            return family_user_vault_status;
        }

        public void setFamily_user_vault_status(String family_user_vault_status) {
            this.family_user_vault_status = family_user_vault_status;
        }

        public AffectionBean getAffection() {
            return affection;
        }

        public void setAffection(AffectionBean affection) {
            this.affection = affection;
        }

        public ExamineBean getExamine() {
            return examine;
        }

        public void setExamine(ExamineBean examine) {
            this.examine = examine;
        }

        public ContributeBean getContribute() {
            return contribute;
        }

        public void setContribute(ContributeBean contribute) {
            this.contribute = contribute;
        }

        public String getFamily_user_signin() {
            return family_user_signin;
        }

        public void setFamily_user_signin(String family_user_signin) {
            this.family_user_signin = family_user_signin;
        }

        public AlterBean getAlter() {
            return alter;
        }

        public void setAlter(AlterBean alter) {
            this.alter = alter;
        }

        public String getNew_message() {
            return new_message;
        }

        public void setNew_message(String new_message) {
            this.new_message = new_message;
        }

        public String getFamily_user_role() {
            return family_user_role;
        }

        public void setFamily_user_role(String family_user_role) {
            this.family_user_role = family_user_role;
        }

        /**
         * Holds two parallel sets of id, avatar and open_hide_ranking values under big_ and small_
         * prefixes. Each of the six fields is set separately, so one side can be filled while the
         * other stays null.
         */
        public static class AffectionBean {

            private String big_user_id;
            private String big_user_avatar;
            private String big_user_open_hide_ranking;
            private String small_user_id;
            private String small_user_avatar;
            private String small_user_open_hide_ranking;

            public String getBig_user_id() {
                return big_user_id;
            }

            public void setBig_user_id(String big_user_id) {
                this.big_user_id = big_user_id;
            }

            public String getBig_user_avatar() {
                return big_user_avatar;
            }

            public void setBig_user_avatar(String big_user_avatar) {
                this.big_user_avatar = big_user_avatar;
            }

            public String getBig_user_open_hide_ranking() {
                return big_user_open_hide_ranking;
            }

            public void setBig_user_open_hide_ranking(String big_user_open_hide_ranking) {
                this.big_user_open_hide_ranking = big_user_open_hide_ranking;
            }

            public String getSmall_user_id() {
                return small_user_id;
            }

            public void setSmall_user_id(String small_user_id) {
                this.small_user_id = small_user_id;
            }

            public String getSmall_user_avatar() {
                return small_user_avatar;
            }

            public void setSmall_user_avatar(String small_user_avatar) {
                this.small_user_avatar = small_user_avatar;
            }

            public String getSmall_user_open_hide_ranking() {
                return small_user_open_hide_ranking;
            }

            public void setSmall_user_open_hide_ranking(String small_user_open_hide_ranking) {
                this.small_user_open_hide_ranking = small_user_open_hide_ranking;
            }
        }

        /**
         * display and user_nickname are Strings, while number is a long that reads 0 when never
         * set.
         */
        public static class ExamineBean {

            private String display;
            private String user_nickname;
            private long number;

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public long getNumber() {
                return number;
            }

            public void setNumber(long number) {
                this.number = number;
            }
        }

        /**
         * Holds only an id and an avatar, both null until set.
         */
        public static class ContributeBean {

            private String user_id;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }

        /**
         * Here alter_number is an int that defaults to 0, unlike the String version in
         * TxFamilyChatHistoryModel.DBean.AlterBean. An unset value and an explicit zero therefore
         * look the same.
         */
        public static class AlterBean {

            private int alter_number;
            private String alter_flg;

            public int getAlter_number() {
                return alter_number;
            }

            public void setAlter_number(int alter_number) {
                this.alter_number = alter_number;
            }

            public String getAlter_flg() {
                return alter_flg;
            }

            public void setAlter_flg(String alter_flg) {
                this.alter_flg = alter_flg;
            }


        }

        /**
         * One air drop entry. The expiration time is a String while the start time is a long, so
         * comparing the two requires converting one of them.
         */
        public static class AirDrop {

            private String user_gift_air_drop_status; // 是否领取
            private String user_gift_air_drop_expiration_time; // 过期时间
            private String user_gift_air_drop_drop_id;
            private String user_gift_air_drop_category;
            private long user_gift_air_drop_start_time;
            private String user_gift_air_drop_receive_list; // 领取列表


            /**
             * This is the only constructor, so Java provides no implicit no-argument one, and
             * every instance must be created with an id, a category and a start time. The status,
             * expiration time and receive list stay null until their setters run.
             */
            public AirDrop(String user_gift_air_drop_drop_id, String user_gift_air_drop_category, long user_gift_air_drop_start_time) {
                this.user_gift_air_drop_drop_id = user_gift_air_drop_drop_id;
                this.user_gift_air_drop_category = user_gift_air_drop_category;
                this.user_gift_air_drop_start_time = user_gift_air_drop_start_time;
            }

            public String getUser_gift_air_drop_drop_id() {
                return user_gift_air_drop_drop_id;
            }

            /**
             * The receive list is held as one String rather than a List, so splitting it into
             * entries is left to callers.
             */
            public String getUser_gift_air_drop_receive_list() {
                return user_gift_air_drop_receive_list;
            }

            public void setUser_gift_air_drop_receive_list(String user_gift_air_drop_receive_list) {
                this.user_gift_air_drop_receive_list = user_gift_air_drop_receive_list;
            }

            /**
             * Replaces the id passed to the constructor, so the id is not fixed for the life of
             * the object.
             */
            public void setUser_gift_air_drop_drop_id(String user_gift_air_drop_drop_id) {
                this.user_gift_air_drop_drop_id = user_gift_air_drop_drop_id;
            }

            public String getUser_gift_air_drop_category() {
                return user_gift_air_drop_category;
            }

            public void setUser_gift_air_drop_category(String user_gift_air_drop_category) {
                this.user_gift_air_drop_category = user_gift_air_drop_category;
            }

            public long getUser_gift_air_drop_start_time() {
                return user_gift_air_drop_start_time;
            }

            public void setUser_gift_air_drop_start_time(long user_gift_air_drop_start_time) {
                this.user_gift_air_drop_start_time = user_gift_air_drop_start_time;
            }

            public String getUser_gift_air_drop_expiration_time() {
                return user_gift_air_drop_expiration_time;
            }

            public void setUser_gift_air_drop_expiration_time(String user_gift_air_drop_expiration_time) {
                this.user_gift_air_drop_expiration_time = user_gift_air_drop_expiration_time;
            }

            public String getUser_gift_air_drop_status() {
                return user_gift_air_drop_status;
            }

            public void setUser_gift_air_drop_status(String user_gift_air_drop_status) {
                this.user_gift_air_drop_status = user_gift_air_drop_status;
            }
        }
    }
}
