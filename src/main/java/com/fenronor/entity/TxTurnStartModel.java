/*
 * Models the response to a turntable spin: DBean holds the user's remaining coupon count and an
 * ArrayList of RewardBean results. RewardBean is Parcelable and stores every value as a String,
 * but two getters fill in defaults. An empty extra id becomes "0" and an empty extra number
 * becomes "1", and both getters write the default back into the field. getGiftNumber reads the
 * same number as a long and falls back to 1. Because those getters change state, calling them
 * before or after writing a RewardBean to a Parcel decides whether null or the default is sent.
 */
package com.fenronor.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;

public class TxTurnStartModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * A primitive long, so it reads 0 when the response omits it.
         */
        private long user_turntable_coupon_number;
        /**
         * The ArrayList type matches what Bundle.putParcelableArrayList accepts. DBean itself is
         * not Parcelable, so only this list, not the whole payload, can be parcelled.
         */
        private ArrayList<RewardBean> reward;

        public long getUser_turntable_coupon_number() {
            return user_turntable_coupon_number;
        }

        public void setUser_turntable_coupon_number(long user_turntable_coupon_number) {
            this.user_turntable_coupon_number = user_turntable_coupon_number;
        }

        public ArrayList<RewardBean> getReward() {
            return reward;
        }

        public void setReward(ArrayList<RewardBean> reward) {
            this.reward = reward;
        }

        public static class RewardBean implements Parcelable {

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
                // TextUtils.isEmpty is true for both null and "", so either becomes "0". The
                // default is stored in the field, so later reads and writeToParcel also see "0".
                if (TextUtils.isEmpty(user_turntable_extra_id)){
                    user_turntable_extra_id="0";
                }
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
                // Same pattern as the extra id: null or "" becomes "1" and stays in the field. A
                // value such as "abc" is returned unchanged, because only emptiness is checked.
                if (TextUtils.isEmpty(user_turntable_extra_number)){
                    user_turntable_extra_number="1";
                }
                return user_turntable_extra_number;
            }

            public void setUser_turntable_extra_number(String user_turntable_extra_number) {
                this.user_turntable_extra_number = user_turntable_extra_number;
            }

            /**
             * Reads the field directly instead of going through the getter, so it stores no
             * default. Examples: null or "" give 1, "5" gives 5 and "-2" gives -2. " 5", "abc" and
             * any value past Long.MAX_VALUE all make parseLong throw, so they give 1.
             */
            public long getGiftNumber() {
                if (TextUtils.isEmpty(user_turntable_extra_number)){
                    return 1;
                }
                try{
                    return Long.parseLong(user_turntable_extra_number);
                }catch (Exception e){
                    return 1;
                }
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The fourteen Strings go out in declaration order, and the Parcel constructor
                // reads them back in exactly that order. Since all are Strings, a mismatch moves
                // values between fields with no error.
                dest.writeString(this.user_turntable_id);
                dest.writeString(this.user_turntable_log_id);
                // The raw field is written, not the getter's value, so an id that was never read
                // through getUser_turntable_extra_id crosses the Parcel as null.
                dest.writeString(this.user_turntable_extra_id);
                dest.writeString(this.user_turntable_extra_category);
                dest.writeString(this.user_turntable_user_id);
                dest.writeString(this.user_turntable_create_time);
                dest.writeString(this.user_turntable_update_time);
                dest.writeString(this.user_turntable_category);
                dest.writeString(this.user_turntable_open_flg);
                dest.writeString(this.user_turntable_extra_name);
                dest.writeString(this.user_turntable_extra_number);
                dest.writeString(this.user_turntable_sort);
                dest.writeString(this.user_turntable_extra_icon);
                dest.writeString(this.detail_word);
            }

            /**
             * Leaves every field null; getUser_turntable_extra_id and
             * getUser_turntable_extra_number then supply "0" and "1" on first read.
             */
            public RewardBean() {
            }

            protected RewardBean(Parcel in) {
                this.user_turntable_id = in.readString();
                this.user_turntable_log_id = in.readString();
                this.user_turntable_extra_id = in.readString();
                this.user_turntable_extra_category = in.readString();
                this.user_turntable_user_id = in.readString();
                this.user_turntable_create_time = in.readString();
                this.user_turntable_update_time = in.readString();
                this.user_turntable_category = in.readString();
                this.user_turntable_open_flg = in.readString();
                this.user_turntable_extra_name = in.readString();
                this.user_turntable_extra_number = in.readString();
                this.user_turntable_sort = in.readString();
                this.user_turntable_extra_icon = in.readString();
                this.detail_word = in.readString();
            }

            /**
             * Android finds this field by name when unparcelling, for example through
             * getParcelableArrayList, so it must stay public, static and named CREATOR.
             */
            public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
                @Override
                public RewardBean createFromParcel(Parcel source) {
                    return new RewardBean(source);
                }

                @Override
                public RewardBean[] newArray(int size) {
                    return new RewardBean[size];
                }
            };
        }
    }
}
