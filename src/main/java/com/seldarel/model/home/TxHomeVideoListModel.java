/*
 * Holds the home video list response: one DBean with an ArrayList of ListBean entries, each
 * describing a cover video together with its uploader's profile. ListBean implements Parcelable so
 * entries can travel between Android components. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR ties them together. Two getters go beyond
 * returning a field: getLike_check falls back to "N" and getCover_video_like to "0" for null or
 * empty values. haveDetail starts as "N" for entries built with the no-argument constructor.
 */
package com.seldarel.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * 功能模块：首页视频列表
 */

public class TxHomeVideoListModel extends BaseResponseModel {


    /**
     * Payload object, null until set.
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
         * Concrete ArrayList of Parcelable entries, which is the type that
         * Bundle.putParcelableArrayList and Intent.putParcelableArrayListExtra accept, so the list
         * can be handed over without first copying it into another list.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One video card. Every field is a String, so durations, counts, prices and flags arrive
         * and leave unparsed, and an entry can be rebuilt elsewhere from its Parcel form.
         */
        public static class ListBean implements Parcelable {

            private String cover_video_id;
            private String cover_video_content;
            private String cover_video_duration;
            private String cover_video_like;
            private String like_check;
            private String cover_video_check_status;
            private String cover_video_gif_content;
            private String user_nickname;
            private String user_birth;
            private String user_city;
            private String user_location_address;
            private String cover_video_user_id;
            private String user_intro;
            private String user_gender;
            private String user_avatar;
            private String user_real_certification_flg; //实名认证
            private String user_video_price;
            private String user_member_flg; //vip
            private String online;
            private String cover_video_picture_url;
            private String follow_check;
            /**
             * The "N" default applies only to the no-argument constructor; the Parcel constructor
             * overwrites it with whatever was written, including null.
             */
            private String haveDetail = "N"; //是否有详情


            /**
             * Leaves every field null except haveDetail, for code that fills the entry through the
             * setters.
             */
            public ListBean() {
            }

            /**
             * Reads 22 strings in exactly the order writeToParcel writes them, which differs from
             * the field declaration order: like_check is declared fifth but is the nineteenth
             * value. A new field has to go at the same position in both methods, because any
             * mismatch shifts every later value into the wrong field.
             */
            protected ListBean(Parcel in) {
                cover_video_id = in.readString();
                cover_video_content = in.readString();
                cover_video_duration = in.readString();
                cover_video_like = in.readString();
                cover_video_check_status = in.readString();
                cover_video_gif_content = in.readString();
                user_nickname = in.readString();
                user_birth = in.readString();
                user_city = in.readString();
                user_location_address = in.readString();
                cover_video_user_id = in.readString();
                user_intro = in.readString();
                user_gender = in.readString();
                user_avatar = in.readString();
                user_real_certification_flg = in.readString();
                user_video_price = in.readString();
                online = in.readString();
                cover_video_picture_url = in.readString();
                like_check = in.readString();
                haveDetail = in.readString();
                user_member_flg = in.readString();
                follow_check = in.readString();
            }


            // follow_check 是否关注
            public String getFollow_check() {
                return follow_check;
            }

            public void setFollow_check(String follow_check) {
                this.follow_check = follow_check;
            }

            /**
             * Static CREATOR that the Parcelable contract requires. createFromParcel delegates to
             * the Parcel constructor, and newArray allocates a typed array of the requested size
             * with null slots.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getHaveDetail() {
                return haveDetail;
            }

            public void setHaveDetail(String haveDetail) {
                this.haveDetail = haveDetail;
            }

            public String getLike_check() {
                // Substitutes "N" for a null or empty value, so callers always get a non-empty
                // string. The raw field itself is left unchanged, and that raw value is what
                // writeToParcel writes.
                if (TextUtils.isEmpty(like_check)) {
                    return "N";
                }
                return like_check;
            }

            public void setLike_check(String like_check) {
                this.like_check = like_check;
            }

            public String getCover_video_picture_url() {
                return cover_video_picture_url;
            }

            public void setCover_video_picture_url(String cover_video_picture_url) {
                this.cover_video_picture_url = cover_video_picture_url;
            }

            public String getCover_video_id() {
                return cover_video_id;
            }

            public void setCover_video_id(String cover_video_id) {
                this.cover_video_id = cover_video_id;
            }

            public String getCover_video_content() {
                return cover_video_content;
            }

            public void setCover_video_content(String cover_video_content) {
                this.cover_video_content = cover_video_content;
            }

            public String getCover_video_duration() {
                return cover_video_duration;
            }

            public void setCover_video_duration(String cover_video_duration) {
                this.cover_video_duration = cover_video_duration;
            }

            public String getCover_video_like() {
                // Falls back to "0" when the count is null or empty, so callers can parse it as a
                // number without a null check; any other content, even non-numeric, is returned as
                // is.
                if (TextUtils.isEmpty(cover_video_like)) {
                    return "0";
                }
                return cover_video_like;
            }

            public void setCover_video_like(String cover_video_like) {
                this.cover_video_like = cover_video_like;
            }

            public String getCover_video_check_status() {
                return cover_video_check_status;
            }

            public void setCover_video_check_status(String cover_video_check_status) {
                this.cover_video_check_status = cover_video_check_status;
            }

            public String getCover_video_gif_content() {
                return cover_video_gif_content;
            }

            public void setCover_video_gif_content(String cover_video_gif_content) {
                this.cover_video_gif_content = cover_video_gif_content;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_city() {
                return user_city;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public String getUser_location_address() {
                return user_location_address;
            }

            public void setUser_location_address(String user_location_address) {
                this.user_location_address = user_location_address;
            }

            public String getCover_video_user_id() {
                return cover_video_user_id;
            }

            public void setCover_video_user_id(String cover_video_user_id) {
                this.cover_video_user_id = cover_video_user_id;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_video_price() {
                return user_video_price;
            }

            public void setUser_video_price(String user_video_price) {
                this.user_video_price = user_video_price;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            @Override
            public int describeContents() {
                // Returns 0 because the entry holds only strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes raw field values rather than getter results, so a null like_check or
                // cover_video_like stays null across a round trip and the getter defaults still
                // apply on the receiving side. Example: an entry with like_check null and
                // haveDetail "N" is rebuilt with like_check null, getLike_check() returning "N",
                // and haveDetail "N".
                dest.writeString(cover_video_id);
                dest.writeString(cover_video_content);
                dest.writeString(cover_video_duration);
                dest.writeString(cover_video_like);
                dest.writeString(cover_video_check_status);
                dest.writeString(cover_video_gif_content);
                dest.writeString(user_nickname);
                dest.writeString(user_birth);
                dest.writeString(user_city);
                dest.writeString(user_location_address);
                dest.writeString(cover_video_user_id);
                dest.writeString(user_intro);
                dest.writeString(user_gender);
                dest.writeString(user_avatar);
                dest.writeString(user_real_certification_flg);
                dest.writeString(user_video_price);
                dest.writeString(online);
                dest.writeString(cover_video_picture_url);
                dest.writeString(like_check);
                dest.writeString(haveDetail);
                dest.writeString(user_member_flg);
                dest.writeString(follow_check);
            }
        }
    }
}
