/*
 * Holds a user profile response as a tree of plain getter/setter holders. TxUserHomeModel extends
 * BaseResponseModel and carries one DBean, which nests guardian, family, distance, share, gift and
 * photo wall records. Every scalar value except the photo wall like count is stored as a String,
 * so callers parse counts, levels and flags themselves. Only a few methods add logic: three DBean
 * getters substitute defaults for null or empty fields, and FamilyBean.haveFamily derives
 * membership from the family id. UserPhotoWallBean is the only Parcelable type, writing and
 * reading its four fields in one fixed order so instances can be passed through an Android Parcel.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only state of its own is d; anything BaseResponseModel contributes is
 * inherited unchanged.
 */
public class TxUserHomeModel extends BaseResponseModel {

    /**
     * Profile payload; it stays null until setD is called, so a caller of getD must check for null
     * before reading any nested value.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Flat profile record for one user. Each field has a same-named getter and setter. Only
     * getUser_active_time, getUser_rich_exp and getUser_charm_exp change what they return; every
     * other getter hands back exactly what was set, null included.
     */
    public static class DBean {

        /**
         * The fallback built by getUser_active_time is a count of seconds since the epoch, so a
         * stored value in any other unit would not be comparable with it.
         */
        private String user_active_time;
        /**
         * Gift summary; null unless set, and no getter here replaces it with an empty bean.
         */
        private UserGiftGetDataBean user_gift_get_data;
        private String user_packet_flg;
        private String user_profile_effects;
        private String user_follow;
        private String be_black;
        private String user_login_forbid_flg;
        private String user_member_flg;
        /**
         * Nested family record; the reference itself may be null even though FamilyBean defaults
         * its own id, so check it before calling haveFamily.
         */
        private FamilyBean family;
        private String hide_grade;
        /**
         * The getter returns this list by reference and the setter stores the given list, so a
         * caller that changes the returned list changes this bean as well.
         */
        private List<ShortPostsBean> short_posts;
        /**
         * Both experience fields default to "0" only when read through their getters; the fields
         * themselves keep null or an empty string.
         */
        private String user_charm_exp;
        private String user_rich_exp;
        /**
         * Guardian details; may be null independently of every other nested bean.
         */
        private GuardianBean guardian;
        private DistanceBean distance;
        private String user_gender;
        private String user_nickname;
        private String user_number;
        private String user_intro;
        private String user_height;
        private String user_income;
        private String user_weight;
        private String user_date_intention;
        private String user_live;
        private String user_live_together;
        private String user_house_exists;
        private String user_car_exists;
        private String user_constellation;
        private String user_emotional_state;
        private String user_voice_intro;
        private String user_rich_level;
        private String user_charm_level;
        private String user_id;
        private String user_avatar;
        private String user_birth;
        private String user_city;
        private String user_profession;
        private String nickname_remark;//用户昵称备注
        private String user_cover_id;
        private String user_cover;
        private String edit_data_flg;
        private String user_online;


        /**
         * Two separate certification flags with separate accessors; neither is derived from the
         * other, so each must be set on its own.
         */
        private String user_real_certification_flg;
        private String user_realname_certification_flg;
        //音频相关
        private String user_voice_intro_duration;//介绍音频时长
        private ShareContentBean share_content;
        /**
         * Declared as ArrayList of a Parcelable type, so the list can go straight to
         * Bundle.putParcelableArrayList or Intent.putParcelableArrayListExtra, which take
         * ArrayList rather than List.
         */
        private ArrayList<UserPhotoWallBean> user_photo_wall;


        /**
         * Flag kept as a String; whatever value means a closed account is compared by callers, not
         * here.
         */
        private String user_written_off_flg;

        public String getNickname_remark() {
            return nickname_remark;
        }

        public void setNickname_remark(String nickname_remark) {
            this.nickname_remark = nickname_remark;
        }

        public String getUser_packet_flg() {
            return user_packet_flg;
        }

        public void setUser_packet_flg(String user_packet_flg) {
            this.user_packet_flg = user_packet_flg;
        }

        public GuardianBean getGuardian() {
            return guardian;
        }

        public void setGuardian(GuardianBean guardian) {
            this.guardian = guardian;
        }

        public String getEdit_data_flg() {
            return edit_data_flg;
        }

        public void setEdit_data_flg(String edit_data_flg) {
            this.edit_data_flg = edit_data_flg;
        }

        /**
         * Returns the stored time unless it is null or an empty string. In that case it builds a
         * fallback from the clock: current milliseconds divided by 1000 with integer division,
         * minus 10000 seconds. The fallback therefore changes between calls rather than being
         * stored.
         */
        public String getUser_active_time() {
            if (TextUtils.isEmpty(user_active_time)) {
                // Worked example: if currentTimeMillis is 1700000123456, the division gives
                // 1700000123, subtracting 10000 gives 1699990123, and concatenation with ""
                // returns "1699990123". A time of only spaces is not empty for TextUtils.isEmpty
                // and is returned as is.
                return (System.currentTimeMillis() / 1000 - 10000) + "";
            }
            return user_active_time;
        }

        public void setUser_active_time(String user_active_time) {
            this.user_active_time = user_active_time;
        }

        public UserGiftGetDataBean getUser_gift_get_data() {
            return user_gift_get_data;
        }

        public void setUser_gift_get_data(UserGiftGetDataBean user_gift_get_data) {
            this.user_gift_get_data = user_gift_get_data;
        }

        public String getUser_login_forbid_flg() {
            return user_login_forbid_flg;
        }

        public void setUser_login_forbid_flg(String user_login_forbid_flg) {
            this.user_login_forbid_flg = user_login_forbid_flg;
        }

        public String getUser_profile_effects() {
            return user_profile_effects;
        }

        public void setUser_profile_effects(String user_profile_effects) {
            this.user_profile_effects = user_profile_effects;
        }

        public String getUser_member_flg() {
            return user_member_flg;
        }

        public void setUser_member_flg(String user_member_flg) {
            this.user_member_flg = user_member_flg;
        }

        public FamilyBean getFamily() {
            return family;
        }

        public void setFamily(FamilyBean family) {
            this.family = family;
        }

        /**
         * Returns "0" for null or "" so a caller parsing the result as a number gets zero for
         * those two inputs instead of an exception; other text that is not numeric, such as " " or
         * "abc", still passes through unchanged.
         */
        public String getUser_rich_exp() {
            if (TextUtils.isEmpty(user_rich_exp)) {
                return "0";
            }
            return user_rich_exp;
        }

        public void setUser_rich_exp(String user_rich_exp) {
            this.user_rich_exp = user_rich_exp;
        }

        /**
         * Same rule as getUser_rich_exp: null or empty becomes "0", and anything else is returned
         * unchanged.
         */
        public String getUser_charm_exp() {
            if (TextUtils.isEmpty(user_charm_exp)) {
                return "0";
            }
            return user_charm_exp;
        }

        public void setUser_charm_exp(String user_charm_exp) {
            this.user_charm_exp = user_charm_exp;
        }

        public String getUser_cover() {
            return user_cover;
        }

        public void setUser_cover(String user_cover) {
            this.user_cover = user_cover;
        }

        public String getUser_cover_id() {
            return user_cover_id;
        }

        public void setUser_cover_id(String user_cover_id) {
            this.user_cover_id = user_cover_id;
        }

        public String getUser_online() {
            return user_online;
        }

        /**
         * Alias for getUser_active_time, so it returns the same value and shares its clock-based
         * fallback; it does not consult user_online.
         */
        public String getUserOfflineTime() {
            return getUser_active_time();
        }

        public void setUser_online(String user_online) {
            this.user_online = user_online;
        }

        public List<ShortPostsBean> getShort_posts() {
            return short_posts;
        }

        public void setShort_posts(List<ShortPostsBean> short_posts) {
            this.short_posts = short_posts;
        }

        public String getUser_realname_certification_flg() {
            return user_realname_certification_flg;
        }

        public void setUser_realname_certification_flg(String user_realname_certification_flg) {
            this.user_realname_certification_flg = user_realname_certification_flg;
        }

        /**
         * Returns the live list, not a copy, so adding or removing photos through it changes this
         * bean.
         */
        public ArrayList<UserPhotoWallBean> getUser_photo_wall() {
            return user_photo_wall;
        }

        public void setUser_photo_wall(ArrayList<UserPhotoWallBean> user_photo_wall) {
            this.user_photo_wall = user_photo_wall;
        }

        public String getUser_written_off_flg() {
            return user_written_off_flg;
        }

        public void setUser_written_off_flg(String user_written_off_flg) {
            this.user_written_off_flg = user_written_off_flg;
        }

        public String getHide_grade() {
            return hide_grade;
        }

        public void setHide_grade(String hide_grade) {
            this.hide_grade = hide_grade;
        }

        public String getUser_follow() {
            return user_follow;
        }

        public void setUser_follow(String user_follow) {
            this.user_follow = user_follow;
        }

        public String getBe_black() {
            return be_black;
        }

        public void setBe_black(String be_black) {
            this.be_black = be_black;
        }

        public DistanceBean getDistance() {
            return distance;
        }

        public void setDistance(DistanceBean distance) {
            this.distance = distance;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_voice_intro_duration() {
            return user_voice_intro_duration;
        }

        public void setUser_voice_intro_duration(String user_voice_intro_duration) {
            this.user_voice_intro_duration = user_voice_intro_duration;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_real_certification_flg() {
            return user_real_certification_flg;
        }

        public void setUser_real_certification_flg(String user_real_certification_flg) {
            this.user_real_certification_flg = user_real_certification_flg;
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

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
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

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_height() {
            return user_height;
        }

        public void setUser_height(String user_height) {
            this.user_height = user_height;
        }

        public String getUser_income() {
            return user_income;
        }

        public void setUser_income(String user_income) {
            this.user_income = user_income;
        }

        public String getUser_weight() {
            return user_weight;
        }

        public void setUser_weight(String user_weight) {
            this.user_weight = user_weight;
        }

        public String getUser_date_intention() {
            return user_date_intention;
        }

        public void setUser_date_intention(String user_date_intention) {
            this.user_date_intention = user_date_intention;
        }

        public String getUser_live() {
            return user_live;
        }

        public void setUser_live(String user_live) {
            this.user_live = user_live;
        }

        public String getUser_live_together() {
            return user_live_together;
        }

        public void setUser_live_together(String user_live_together) {
            this.user_live_together = user_live_together;
        }

        public String getUser_house_exists() {
            return user_house_exists;
        }

        public void setUser_house_exists(String user_house_exists) {
            this.user_house_exists = user_house_exists;
        }

        public String getUser_car_exists() {
            return user_car_exists;
        }

        public void setUser_car_exists(String user_car_exists) {
            this.user_car_exists = user_car_exists;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_emotional_state() {
            return user_emotional_state;
        }

        public void setUser_emotional_state(String user_emotional_state) {
            this.user_emotional_state = user_emotional_state;
        }

        public String getUser_voice_intro() {
            return user_voice_intro;
        }

        public void setUser_voice_intro(String user_voice_intro) {
            this.user_voice_intro = user_voice_intro;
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

        public ShareContentBean getShare_content() {
            return share_content;
        }

        public void setShare_content(ShareContentBean share_content) {
            this.share_content = share_content;
        }

        /**
         * One entry of short_posts holding a type and an image value, both Strings that default to
         * null.
         */
        public static class ShortPostsBean {

            private String short_posts_type;
            private String short_posts_images;

            public ShortPostsBean() {

            }

            /**
             * Sets only the image value, leaving short_posts_type null.
             */
            public ShortPostsBean(String short_posts_images) {
                this.short_posts_images = short_posts_images;
            }

            public String getShort_posts_images() {
                return short_posts_images;
            }

            public void setShort_posts_images(String short_posts_images) {
                this.short_posts_images = short_posts_images;
            }

            public String getShort_posts_type() {
                return short_posts_type;
            }

            public void setShort_posts_type(String short_posts_type) {
                this.short_posts_type = short_posts_type;
            }
        }

        /**
         * Guardian summary nested in DBean. guard_value and min_guardian_value are Strings, so
         * comparing them needs numeric parsing first: as Strings, "9" orders after "10".
         */
        public static class GuardianBean {

            private String user_open_hide_guardian;
            private String guardian_flg;
            private String user_avatar;
            private String user_nickname;
            private String user_id;
            private String guard_value;
            private String min_guardian_value;

            public String getUser_open_hide_guardian() {
                return user_open_hide_guardian;
            }

            public void setUser_open_hide_guardian(String user_open_hide_guardian) {
                this.user_open_hide_guardian = user_open_hide_guardian;
            }

            public String getGuardian_flg() {
                return guardian_flg;
            }

            public void setGuardian_flg(String guardian_flg) {
                this.guardian_flg = guardian_flg;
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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getGuard_value() {
                return guard_value;
            }

            public void setGuard_value(String guard_value) {
                this.guard_value = guard_value;
            }

            public String getMin_guardian_value() {
                return min_guardian_value;
            }

            public void setMin_guardian_value(String min_guardian_value) {
                this.min_guardian_value = min_guardian_value;
            }
        }
        /**
         * Record with id, nickname, avatar and guard value, the same four fields GuardianBean has,
         * without its flags or minimum value.
         */
        public static class UserGuardianBean {

            private String user_id;

            private String user_nickname;

            private String user_avatar;

            private String guard_value;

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

            public String getGuard_value() {
                return guard_value;
            }

            public void setGuard_value(String guard_value) {
                this.guard_value = guard_value;
            }
        }

        /**
         * Distance text plus a display value, both kept exactly as set with no defaults.
         */
        public static class DistanceBean {

            private String distance_desc;

            private String display;

            public String getDistance_desc() {
                return distance_desc;
            }

            public void setDistance_desc(String distance_desc) {
                this.distance_desc = distance_desc;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }
        }

        /**
         * Four share Strings. Its share_content field has the same name as DBean.share_content,
         * which holds this whole bean, so the two getters return different types.
         */
        public static class ShareContentBean {
            private String share_link;
            private String share_title;
            private String share_content;
            private String share_icon;

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }
        }

        /**
         * Photo wall entry that implements Parcelable by hand. writeToParcel, the Parcel
         * constructor and CREATOR must stay in step, because a Parcel carries values by position,
         * not by name.
         */
        public static class UserPhotoWallBean implements Parcelable {

            private String photo_wall_id;
            private String photo_wall_images;
            private String photo_wall_like_status;
            /**
             * The like count is the only primitive in the model, so it reads 0 rather than null
             * when never set, and it cannot tell an unknown count from zero.
             */
            private long photo_wall_like;

            public String getPhoto_wall_id() {
                return photo_wall_id;
            }

            public void setPhoto_wall_id(String photo_wall_id) {
                this.photo_wall_id = photo_wall_id;
            }

            /**
             * Parameter order is images then id, the reverse of the field declarations; both are
             * Strings, so swapped arguments still compile and quietly store each value in the
             * other field.
             */
            public UserPhotoWallBean(String photo_wall_images, String photo_wall_id) {
                this.photo_wall_images = photo_wall_images;
                this.photo_wall_id = photo_wall_id;
            }


            /**
             * Leaves all three Strings null and the like count 0.
             */
            public UserPhotoWallBean() {
            }

            /**
             * Sets only the image value; id and like status stay null and the count stays 0.
             */
            public UserPhotoWallBean(String photo_wall_images) {
                this.photo_wall_images = photo_wall_images;
            }

            /**
             * Full constructor in the order images, like status, count, id, which differs from
             * both the field order and the parcel order, so callers must follow this signature.
             */
            public UserPhotoWallBean(String photo_wall_images, String photo_wall_like_status, long photo_wall_like, String photo_wall_id){
                this.photo_wall_images = photo_wall_images;
                this.photo_wall_like_status = photo_wall_like_status;
                this.photo_wall_like = photo_wall_like;
                this.photo_wall_id = photo_wall_id;
            }

            public String getPhoto_wall_images() {
                return photo_wall_images;
            }

            public void setPhoto_wall_images(String photo_wall_images) {
                this.photo_wall_images = photo_wall_images;
            }

            public String getPhoto_wall_like_status() {
                return photo_wall_like_status;
            }

            public void setPhoto_wall_like_status(String photo_wall_like_status) {
                this.photo_wall_like_status = photo_wall_like_status;
            }

            public long getPhoto_wall_like() {
                return photo_wall_like;
            }

            public void setPhoto_wall_like(long photo_wall_like) {
                this.photo_wall_like = photo_wall_like;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.photo_wall_images);
                dest.writeString(this.photo_wall_like_status);
                dest.writeString(this.photo_wall_id);
                dest.writeLong(this.photo_wall_like);
            }

            /**
             * Rebuilds an instance by reading values in the order writeToParcel wrote them. It is
             * protected, so code outside this package and its subclasses obtains instances from a
             * Parcel through CREATOR.
             */
            protected UserPhotoWallBean(Parcel in) {
                this.photo_wall_images = in.readString();
                this.photo_wall_like_status = in.readString();
                this.photo_wall_id = in.readString();
                this.photo_wall_like = in.readLong();
            }

            /**
             * Android finds this public static field by the name CREATOR when reading the type
             * back from a Parcel, so renaming it or making it non-static breaks unparceling.
             */
            public static final Parcelable.Creator<UserPhotoWallBean> CREATOR = new Parcelable.Creator<UserPhotoWallBean>() {
                @Override
                public UserPhotoWallBean createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, which holds the read order.
                    return new UserPhotoWallBean(source);
                }

                @Override
                public UserPhotoWallBean[] newArray(int size) {
                    // Returns an array of the requested size holding only nulls, used when a typed
                    // array of these entries is read back.
                    return new UserPhotoWallBean[size];
                }
            };
        }


        /**
         * Family membership record. Apart from family_id, every field defaults to null and is
         * returned exactly as set.
         */
        public static class FamilyBean {

            private String family_prestige;//家族声望
            private String family_people_number;//家族人数
            /**
             * Starts at "0" so that a bean created without an id reports no family from
             * haveFamily.
             */
            private String family_id = "0";
            private String family_name;
            private String family_avatar;
            private String family_grade;

            public String getFamily_people_number() {
                return family_people_number;
            }

            public void setFamily_people_number(String family_people_number) {
                this.family_people_number = family_people_number;
            }

            public String getFamily_prestige() {
                return family_prestige;
            }

            public void setFamily_prestige(String family_prestige) {
                this.family_prestige = family_prestige;
            }

            public String getFamily_grade() {
                return family_grade;
            }

            public void setFamily_grade(String family_grade) {
                this.family_grade = family_grade;
            }

            /**
             * True only when the id is neither null, empty nor exactly "0". Examples: null, "" and
             * "0" give false; "12" gives true; "00" and " " also give true, because the check is
             * an exact String comparison, not a numeric one.
             */
            public boolean haveFamily() {
                return !TextUtils.isEmpty(family_id) && !"0".equals(family_id);
            }

            public String getFamily_id() {
                return family_id;
            }

            public void setFamily_id(String family_id) {
                this.family_id = family_id;
            }

            public String getFamily_name() {
                return family_name;
            }

            public void setFamily_name(String family_name) {
                this.family_name = family_name;
            }

            public String getFamily_avatar() {
                return family_avatar;
            }

            public void setFamily_avatar(String family_avatar) {
                this.family_avatar = family_avatar;
            }
        }

        /**
         * Gift summary with two light totals as Strings and a list of gift entries; the list is
         * stored and returned by reference.
         */
        public static class UserGiftGetDataBean {

            private String total_light;
            private String light;
            /**
             * May be null when never set; callers iterating it must check first.
             */
            private List<DataBean> data;

            public String getLight() {
                return light;
            }

            public void setLight(String light) {
                this.light = light;
            }

            public String getTotal_light() {
                return total_light;
            }

            public void setTotal_light(String total_light) {
                this.total_light = total_light;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One gift entry in which every value, including coin, light, number and sort, is a
             * String.
             */
            public static class DataBean {

                private String gift_id;
                private String gift_name;
                private String gift_logo;
                private String gift_coin;
                private String gift_light;
                private String gift_number;
                /**
                 * Stored as a String, so sorting entries on it without parsing orders "10" before
                 * "9".
                 */
                private String gift_sort;

                public String getGift_id() {
                    return gift_id;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }

                public String getGift_coin() {
                    return gift_coin;
                }

                public void setGift_coin(String gift_coin) {
                    this.gift_coin = gift_coin;
                }

                public String getGift_light() {
                    return gift_light;
                }

                public void setGift_light(String gift_light) {
                    this.gift_light = gift_light;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                /**
                 * Returns the raw sort value; parse it before using it for numeric ordering.
                 */
                public String getGift_sort() {
                    return gift_sort;
                }

                public void setGift_sort(String gift_sort) {
                    this.gift_sort = gift_sort;
                }
            }
        }
    }




}
