/*
 * Holds a response made of one DBean, which carries two String flags and a list of ListBean
 * entries, each describing one user through String-only fields. Every type here only stores and
 * returns what its setters were given, with no checks, defaults or conversions, so anything never
 * set reads back as null. Values that look numeric, such as distances, levels, times and
 * durations, are kept as text and must be parsed by whoever reads them.
 */
package com.seldarel.model.member;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxLookMeModel extends BaseResponseModel {
    /**
     * Null until setD is called, so readers must check it before calling into the nested getters.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested class, so it can be created without an enclosing TxLookMeModel instance; the
     * outer model and this body are linked only through setD.
     */
    public static class DBean {
        private String user_look_me;
        /**
         * A user_member_flg exists both here and on each ListBean, so the value for the list as a
         * whole and the value for a single entry are stored separately and may differ.
         */
        private String user_member_flg;
        /**
         * May be null or empty; the getter returns the same list object that was set, so changes
         * made through it are seen by every holder of this DBean.
         */
        private List<ListBean> list;

        public String getUser_look_me() {
            return user_look_me;
        }

        public void setUser_look_me(String user_look_me) {
            this.user_look_me = user_look_me;
        }

        public String getUser_member_flg() {
            return user_member_flg;
        }

        public void setUser_member_flg(String user_member_flg) {
            this.user_member_flg = user_member_flg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry in the list; every field is a String, so an absent value reads back as null
         * rather than as zero or false, and callers comparing flags or levels have to handle that.
         */
        public static class ListBean {
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_realname_certification_flg;
            private String user_real_certification_flg;
            private String last_visit_time;
            private String user_member_look_number;
            private String distance;//距离
            private String user_rich_level;//富豪等级
            private String user_charm_level;//魅力等级
            private String user_city;//地区
            private String user_profession;//职业
            private String user_emotional_state;//情感状态
            private String user_member_flg;
            //   生日
            private String user_birth;
            //    头像框
            private String user_avatar_frame;
            //用户语音介绍
            private String user_voice_intro;
            //用户语音介绍时长
            private String user_voice_intro_duration;

            /**
             * The accessors below are not in declaration order; each one only reads or writes its
             * own field, so their order has no effect.
             */
            public String getUser_voice_intro() {
                return user_voice_intro;
            }

            public void setUser_voice_intro(String user_voice_intro) {
                this.user_voice_intro = user_voice_intro;
            }

            public String getUser_voice_intro_duration() {
                return user_voice_intro_duration;
            }

            public void setUser_voice_intro_duration(String user_voice_intro_duration) {
                this.user_voice_intro_duration = user_voice_intro_duration;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public void setUser_profession(String user_profession) {
                this.user_profession = user_profession;
            }

            public String getUser_emotional_state() {
                return user_emotional_state;
            }

            public void setUser_emotional_state(String user_emotional_state) {
                this.user_emotional_state = user_emotional_state;
            }

            public String getUser_city() {
                return user_city;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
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

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            /**
             * Returned exactly as stored; no parsing into a time value happens here, and its
             * format is not checked when it is set.
             */
            public String getLast_visit_time() {
                return last_visit_time;
            }

            public void setLast_visit_time(String last_visit_time) {
                this.last_visit_time = last_visit_time;
            }

            /**
             * Also text; any arithmetic on this count has to parse it first, and a null or
             * non-numeric value would fail there, not here.
             */
            public String getUser_member_look_number() {
                return user_member_look_number;
            }

            public void setUser_member_look_number(String user_member_look_number) {
                this.user_member_look_number = user_member_look_number;
            }
        }
    }
}
