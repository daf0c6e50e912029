/*
 * Models a list of turntable broadcast entries: the payload d holds a list of ListBean records,
 * each carrying a user name, a user id, a number and a detail, all as Strings. Besides those
 * values, each entry owns a StringBuilder that getGiftContent creates on first access, giving
 * callers a per-entry buffer to build text into. UserTurntableBroadcastDetailBean is a separate
 * static nested class with the same user_turntable_* fields as RewardBean in TxTurnStartModel,
 * plus gift_coin. No field in this file refers to it.
 */
package com.fenronor.entity;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxTurnNoticeModel extends BaseResponseModel {

    /**
     * Null until setD runs; callers walk d, then getList, and must check each step for null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null rather than empty when never set.
         */
        private List<ListBean> list;



        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            
            private String user_turntable_broadcast_user_name;
            private String user_turntable_broadcast_user_id;
            private String user_turntable_broadcast_number;
            /**
             * Stored as a single String; nothing in this class parses it into the detail bean
             * declared below.
             */
            private String user_turntable_broadcast_detail;
            /**
             * Starts null and is created by getGiftContent on demand, unlike the String fields
             * filled through the setters.
             */
            private StringBuilder giftContent;
            
            /**
             * Returns the same builder on every call and creates an empty one only when the field
             * is null, so text appended through one call is seen by the next. For example,
             * append("a") then append("b") leaves "ab". Two entries share a builder only if
             * setGiftContent hands the same one to both.
             */
            public StringBuilder getGiftContent() {
                if (giftContent==null){
                    giftContent=new StringBuilder();
                }
                return giftContent;
            }

            /**
             * Passing null is allowed; the next getGiftContent call replaces it with a fresh empty
             * builder, so any earlier text is gone.
             */
            public void setGiftContent(StringBuilder giftContent) {
                this.giftContent = giftContent;
            }

            public String getUser_turntable_broadcast_user_name() {
                return user_turntable_broadcast_user_name;
            }

            public void setUser_turntable_broadcast_user_name(String user_turntable_broadcast_user_name) {
                this.user_turntable_broadcast_user_name = user_turntable_broadcast_user_name;
            }

            public String getUser_turntable_broadcast_user_id() {
                return user_turntable_broadcast_user_id;
            }

            public void setUser_turntable_broadcast_user_id(String user_turntable_broadcast_user_id) {
                this.user_turntable_broadcast_user_id = user_turntable_broadcast_user_id;
            }

            public String getUser_turntable_broadcast_number() {
                return user_turntable_broadcast_number;
            }

            public void setUser_turntable_broadcast_number(String user_turntable_broadcast_number) {
                this.user_turntable_broadcast_number = user_turntable_broadcast_number;
            }

            public String getUser_turntable_broadcast_detail() {
                return user_turntable_broadcast_detail;
            }

            public void setUser_turntable_broadcast_detail(String user_turntable_broadcast_detail) {
                this.user_turntable_broadcast_detail = user_turntable_broadcast_detail;
            }
        }
    }
    
    
    /**
     * Not referenced by DBean or ListBean. Its fields match RewardBean in TxTurnStartModel with
     * gift_coin added, but unlike that class it applies no defaults for an empty id or number and
     * does not implement Parcelable.
     */
    public static class UserTurntableBroadcastDetailBean  {

        private String user_turntable_id;
        private String user_turntable_log_id;
        private String user_turntable_extra_id;
        private String user_turntable_extra_category;
        private String user_turntable_user_id;
        private String user_turntable_create_time;
        private String user_turntable_update_time;
        private String user_turntable_category;
        private String user_turntable_open_flg;
        private String user_turntable_extra_name;
        private String user_turntable_extra_number;
        private String user_turntable_sort;
        private String user_turntable_extra_icon;
        private String detail_word;
        /**
         * A String like the rest, so any coin arithmetic needs the caller to parse it and to
         * handle null.
         */
        private String gift_coin;

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getUser_turntable_id() {
            return user_turntable_id;
        }

        public void setUser_turntable_id(String user_turntable_id) {
            this.user_turntable_id = user_turntable_id;
        }

        public String getUser_turntable_log_id() {
            return user_turntable_log_id;
        }

        public void setUser_turntable_log_id(String user_turntable_log_id) {
            this.user_turntable_log_id = user_turntable_log_id;
        }

        public String getUser_turntable_extra_id() {
            return user_turntable_extra_id;
        }

        public void setUser_turntable_extra_id(String user_turntable_extra_id) {
            this.user_turntable_extra_id = user_turntable_extra_id;
        }

        public String getUser_turntable_extra_category() {
            return user_turntable_extra_category;
        }

        public void setUser_turntable_extra_category(String user_turntable_extra_category) {
            this.user_turntable_extra_category = user_turntable_extra_category;
        }

        public String getUser_turntable_user_id() {
            return user_turntable_user_id;
        }

        public void setUser_turntable_user_id(String user_turntable_user_id) {
            this.user_turntable_user_id = user_turntable_user_id;
        }

        public String getUser_turntable_create_time() {
            return user_turntable_create_time;
        }

        public void setUser_turntable_create_time(String user_turntable_create_time) {
            this.user_turntable_create_time = user_turntable_create_time;
        }

        public String getUser_turntable_update_time() {
            return user_turntable_update_time;
        }

        public void setUser_turntable_update_time(String user_turntable_update_time) {
            this.user_turntable_update_time = user_turntable_update_time;
        }

        public String getUser_turntable_category() {
            return user_turntable_category;
        }

        public void setUser_turntable_category(String user_turntable_category) {
            this.user_turntable_category = user_turntable_category;
        }

        public String getUser_turntable_open_flg() {
            return user_turntable_open_flg;
        }

        public void setUser_turntable_open_flg(String user_turntable_open_flg) {
            this.user_turntable_open_flg = user_turntable_open_flg;
        }

        public String getUser_turntable_extra_name() {
            return user_turntable_extra_name;
        }

        public void setUser_turntable_extra_name(String user_turntable_extra_name) {
            this.user_turntable_extra_name = user_turntable_extra_name;
        }

        public String getUser_turntable_extra_number() {
            return user_turntable_extra_number;
        }

        public void setUser_turntable_extra_number(String user_turntable_extra_number) {
            this.user_turntable_extra_number = user_turntable_extra_number;
        }

        public String getUser_turntable_sort() {
            return user_turntable_sort;
        }

        public void setUser_turntable_sort(String user_turntable_sort) {
            this.user_turntable_sort = user_turntable_sort;
        }

        public String getUser_turntable_extra_icon() {
            return user_turntable_extra_icon;
        }

        public void setUser_turntable_extra_icon(String user_turntable_extra_icon) {
            this.user_turntable_extra_icon = user_turntable_extra_icon;
        }

        public String getDetail_word() {
            return detail_word;
        }

        public void setDetail_word(String detail_word) {
            this.detail_word = detail_word;
        }

        
    }
}
