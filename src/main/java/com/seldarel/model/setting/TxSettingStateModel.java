/*
 * Holds a user's settings and status values as a plain holder extending BaseResponseModel. d wraps
 * one DBean with fourteen String fields covering hide switches, certification states, cover state,
 * invite information and more. Every value, flag or status alike, is raw text that no method here
 * parses or checks, and an unset value is null. Callers compare against the exact strings stored,
 * and each getter returns what its setter last stored.
 */
package com.seldarel.model.setting;

import com.seldarel.model.BaseResponseModel;

public class TxSettingStateModel extends BaseResponseModel {

    /**
     * Null until setD runs, so callers check getD() before reading any setting.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String user_close_system_chat_flg;
        /**
         * These two flags differ only by "name" in their field names and are not linked. The right
         * one must be chosen by its exact getter name.
         */
        private String user_real_certification_flg;
        private String user_realname_certification_flg;
        /**
         * The four open_hide values (grade, guardian, gift and ranking) are separate fields.
         * Setting one leaves the others as they were.
         */
        private String user_open_hide_grade;
        private String user_open_hide_guardian;
        private String user_open_hide_gift;
        /**
         * Three separate cover fields. No code here keeps status, display and check status in step
         * with each other.
         */
        private String user_cover_status;
        private String user_cover_display;
        private String user_cover_check_status;
        /**
         * A single String. Any structure inside it has to be parsed by the caller.
         */
        private String user_register_invite_info;
        private String user_open_rob_chat;
        /**
         * Separate from user_real_certification_flg, and setting one has no effect on the other.
         */
        private String user_real_certification_gesture_ok;
        private String user_open_hide_ranking;
        private String user_personalized;

        public String getUser_personalized() {
            return user_personalized;
        }

        public void setUser_personalized(String user_personalized) {
            this.user_personalized = user_personalized;
        }

        public String getUser_close_system_chat_flg() {
            return user_close_system_chat_flg;
        }

        public void setUser_close_system_chat_flg(String user_close_system_chat_flg) {
            this.user_close_system_chat_flg = user_close_system_chat_flg;
        }

        public String getUser_open_hide_ranking() {
            return user_open_hide_ranking;
        }

        public void setUser_open_hide_ranking(String user_open_hide_ranking) {
            this.user_open_hide_ranking = user_open_hide_ranking;
        }

        public String getUser_real_certification_gesture_ok() {
            return user_real_certification_gesture_ok;
        }

        public void setUser_real_certification_gesture_ok(String user_real_certification_gesture_ok) {
            this.user_real_certification_gesture_ok = user_real_certification_gesture_ok;
        }

        public String getUser_open_rob_chat() {
            return user_open_rob_chat;
        }

        public void setUser_open_rob_chat(String user_open_rob_chat) {
            this.user_open_rob_chat = user_open_rob_chat;
        }

        public String getUser_register_invite_info() {
            return user_register_invite_info;
        }

        public void setUser_register_invite_info(String user_register_invite_info) {
            this.user_register_invite_info = user_register_invite_info;
        }

        public String getUser_cover_check_status() {
            return user_cover_check_status;
        }

        public void setUser_cover_check_status(String user_cover_check_status) {
            this.user_cover_check_status = user_cover_check_status;
        }

        public String getUser_cover_display() {
            return user_cover_display;
        }

        public void setUser_cover_display(String user_cover_display) {
            this.user_cover_display = user_cover_display;
        }

        public String getUser_cover_status() {
            return user_cover_status;
        }

        public void setUser_cover_status(String user_cover_status) {
            this.user_cover_status = user_cover_status;
        }

        public String getUser_open_hide_guardian() {
            return user_open_hide_guardian;
        }

        public void setUser_open_hide_guardian(String user_open_hide_guardian) {
            this.user_open_hide_guardian = user_open_hide_guardian;
        }

        public String getUser_open_hide_gift() {
            return user_open_hide_gift;
        }

        public void setUser_open_hide_gift(String user_open_hide_gift) {
            this.user_open_hide_gift = user_open_hide_gift;
        }

        public String getUser_open_hide_grade() {
            return user_open_hide_grade;
        }

        public void setUser_open_hide_grade(String user_open_hide_grade) {
            this.user_open_hide_grade = user_open_hide_grade;
        }

        public String getUser_real_certification_flg() {
            return user_real_certification_flg;
        }

        public void setUser_real_certification_flg(String user_real_certification_flg) {
            this.user_real_certification_flg = user_real_certification_flg;
        }

        public String getUser_realname_certification_flg() {
            return user_realname_certification_flg;
        }

        public void setUser_realname_certification_flg(String user_realname_certification_flg) {
            this.user_realname_certification_flg = user_realname_certification_flg;
        }
    }
}
