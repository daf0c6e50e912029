/*
 * Holds the air-drop detail response for one user: who the user is, the air drop's name, totals
 * sent and received, and a list of individual receive records. The classes hold only fields with
 * getters and setters, with no logic or validation.
 */
package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxFamilyAirDropDetailModel extends BaseResponseModel {

    /**
     * Null until setD is called; nothing here creates it.
     */
    private DBean d;

    /**
     * Returns d as stored, possibly null, so callers reading its fields need a null check.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Declares no constructor, so only the implicit no-arg one exists and every field starts null
     * until its setter runs.
     */
    public static class DBean {

        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String gift_air_drop_name;
        /**
         * Counts and coin totals are strings, not numbers, so a caller that sums or compares them
         * must parse them first and handle null or non-numeric text.
         */
        private String user_gift_air_drop_total_number;
        private String user_gift_air_drop_total_coin;
        private String user_gift_air_drop_total_receive_number;
        private String user_gift_air_drop_total_receive_coin;//累积收到星币
        /**
         * Each element is one receive record of the nested type declared below.
         */
        private List<UserGiftAirDropReceiveBean> user_gift_air_drop_receive;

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

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getGift_air_drop_name() {
            return gift_air_drop_name;
        }

        public void setGift_air_drop_name(String gift_air_drop_name) {
            this.gift_air_drop_name = gift_air_drop_name;
        }

        public String getUser_gift_air_drop_total_number() {
            return user_gift_air_drop_total_number;
        }

        public void setUser_gift_air_drop_total_number(String user_gift_air_drop_total_number) {
            this.user_gift_air_drop_total_number = user_gift_air_drop_total_number;
        }

        public String getUser_gift_air_drop_total_coin() {
            return user_gift_air_drop_total_coin;
        }

        public void setUser_gift_air_drop_total_coin(String user_gift_air_drop_total_coin) {
            this.user_gift_air_drop_total_coin = user_gift_air_drop_total_coin;
        }

        public String getUser_gift_air_drop_total_receive_number() {
            return user_gift_air_drop_total_receive_number;
        }

        public void setUser_gift_air_drop_total_receive_number(String user_gift_air_drop_total_receive_number) {
            this.user_gift_air_drop_total_receive_number = user_gift_air_drop_total_receive_number;
        }

        public String getUser_gift_air_drop_total_receive_coin() {
            return user_gift_air_drop_total_receive_coin;
        }

        public void setUser_gift_air_drop_total_receive_coin(String user_gift_air_drop_total_receive_coin) {
            this.user_gift_air_drop_total_receive_coin = user_gift_air_drop_total_receive_coin;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's changes to it change
         * this model.
         */
        public List<UserGiftAirDropReceiveBean> getUser_gift_air_drop_receive() {
            return user_gift_air_drop_receive;
        }

        /**
         * Stores the given list reference as is; null is accepted and later returned by the
         * getter.
         */
        public void setUser_gift_air_drop_receive(List<UserGiftAirDropReceiveBean> user_gift_air_drop_receive) {
            this.user_gift_air_drop_receive = user_gift_air_drop_receive;
        }

        /**
         * One entry of user_gift_air_drop_receive, holding the gift's id, name, icon and coin
         * value plus the fields commented below, all as strings.
         */
        public static class UserGiftAirDropReceiveBean {

            private String user_gift_air_drop_receive_gift_id;
            private String user_gift_air_drop_receive_gift_name;
            private String user_gift_air_drop_receive_gift_icon;
            /**
             * The coin value is a string like the totals above and must be parsed before
             * arithmetic.
             */
            private String user_gift_air_drop_receive_gift_coin;
            private String user_gift_air_drop_receive_user_name;//后来拆的时候的人叫什么
            private String user_gift_air_drop_receive_user_avatar;//后来拆的时候的人头像
            /**
             * Kept as text in whatever format it arrives; nothing here parses it.
             */
            private String user_gift_air_drop_receive_create_time;//领取时间
            /**
             * Held as a string; a caller using it as a multiplier must parse it first.
             */
            private String user_gift_air_drop_receive_king_luck;//幸运倍数

            public String getUser_gift_air_drop_receive_gift_id() {
                return user_gift_air_drop_receive_gift_id;
            }

            public void setUser_gift_air_drop_receive_gift_id(String user_gift_air_drop_receive_gift_id) {
                this.user_gift_air_drop_receive_gift_id = user_gift_air_drop_receive_gift_id;
            }

            public String getUser_gift_air_drop_receive_gift_name() {
                return user_gift_air_drop_receive_gift_name;
            }

            public void setUser_gift_air_drop_receive_gift_name(String user_gift_air_drop_receive_gift_name) {
                this.user_gift_air_drop_receive_gift_name = user_gift_air_drop_receive_gift_name;
            }

            public String getUser_gift_air_drop_receive_gift_icon() {
                return user_gift_air_drop_receive_gift_icon;
            }

            public void setUser_gift_air_drop_receive_gift_icon(String user_gift_air_drop_receive_gift_icon) {
                this.user_gift_air_drop_receive_gift_icon = user_gift_air_drop_receive_gift_icon;
            }

            public String getUser_gift_air_drop_receive_gift_coin() {
                return user_gift_air_drop_receive_gift_coin;
            }

            public void setUser_gift_air_drop_receive_gift_coin(String user_gift_air_drop_receive_gift_coin) {
                this.user_gift_air_drop_receive_gift_coin = user_gift_air_drop_receive_gift_coin;
            }

            public String getUser_gift_air_drop_receive_user_name() {
                return user_gift_air_drop_receive_user_name;
            }

            public void setUser_gift_air_drop_receive_user_name(String user_gift_air_drop_receive_user_name) {
                this.user_gift_air_drop_receive_user_name = user_gift_air_drop_receive_user_name;
            }

            public String getUser_gift_air_drop_receive_user_avatar() {
                return user_gift_air_drop_receive_user_avatar;
            }

            public void setUser_gift_air_drop_receive_user_avatar(String user_gift_air_drop_receive_user_avatar) {
                this.user_gift_air_drop_receive_user_avatar = user_gift_air_drop_receive_user_avatar;
            }

            public String getUser_gift_air_drop_receive_create_time() {
                return user_gift_air_drop_receive_create_time;
            }

            public void setUser_gift_air_drop_receive_create_time(String user_gift_air_drop_receive_create_time) {
                this.user_gift_air_drop_receive_create_time = user_gift_air_drop_receive_create_time;
            }

            public String getUser_gift_air_drop_receive_king_luck() {
                return user_gift_air_drop_receive_king_luck;
            }

            public void setUser_gift_air_drop_receive_king_luck(String user_gift_air_drop_receive_king_luck) {
                this.user_gift_air_drop_receive_king_luck = user_gift_air_drop_receive_king_luck;
            }
        }
    }
}
