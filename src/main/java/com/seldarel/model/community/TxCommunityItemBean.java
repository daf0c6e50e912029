/*
 * Describes one community post together with its author's profile, for use both as a row in a
 * multi-type list adapter and as a parcelable value. getItemType picks a view type from
 * short_posts_type. Two getters turn the comma-separated short_posts_images string into lists: one
 * is cached in short_posts_images_list, and the other is built fresh for display with a filler
 * entry. Most fields, counts and flags included, are plain strings, and getShort_posts_comment_num
 * substitutes "0" for an empty count. writeToParcel and the Parcel constructor move all thirty
 * fields, the cached list and the StringBuilder included, in one fixed order.
 */
package com.seldarel.model.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MultiItemEntity lets a multi-type list adapter choose a row layout from getItemType, and
 * Parcelable lets the bean be rebuilt through CREATOR.
 */
public class TxCommunityItemBean implements MultiItemEntity, Parcelable {
    private String user_member_flg;
    private String short_posts_id;
    private String short_posts_word;
    private String user_id;
    private String user_number;
    private String user_nickname;
    private String user_avatar;
    private String short_posts_update_time;
    private String short_posts_create_time;
    private String short_posts_city;
    private String user_real_certification_flg;
    private String user_realname_certification_flg;
    //评论数量
    private String short_posts_comment_num;
    private String short_posts_like_num;
    private String user_gender;
    private String user_birth;
    private String is_follow;
    private String is_like;
    private String user_chat_up;
    private String is_short_posts_report;
    private String short_posts_type;
    private String short_posts_images;
    private String short_posts_video;
    private String user_avatar_frame;
    /**
     * Cache built from short_posts_images on the first getShort_posts_images_list call; it is not
     * rebuilt when short_posts_images changes later.
     */
    private ArrayList<String> short_posts_images_list;
    /**
     * Mutable buffer created on the first getUserMessage call. Callers that append through the
     * getter change this bean's own builder, and that same instance is kept afterwards.
     */
    private StringBuilder userMessage;

    private String user_profession;
    private String short_views;
    private String is_private;
    private String nickname_remark;

    /**
     * image or video
     */
    //类型图片
    public static final int TypeImage = 2;
    /**
     * getItemType returns 3 only for video posts; image posts and every other value of
     * short_posts_type get TypeImage, 2.
     */
    public static final int TypeVideo = 3;
    /**
     * The strings short_posts_type is compared with; the comparison is case-sensitive.
     */
    public static final String ShortPostsTypeImage = "image";
    public static final String ShortPostsTypeVideo = "video";

    @Override
    public int getItemType() {
        // Calling equals on the constant keeps a null short_posts_type from throwing. Null,
        // "image", an empty string and "Video" with a capital letter all fall through to
        // TypeImage.
        if (ShortPostsTypeVideo.equals(short_posts_type))
            return TypeVideo;
        return TypeImage;
    }

    public String getNickname_remark() {
        return nickname_remark;
    }

    public void setNickname_remark(String nickname_remark) {
        this.nickname_remark = nickname_remark;
    }

    public String getIs_private() {
        return is_private;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public String getShort_views() {
        return short_views;
    }

    public void setShort_views(String short_views) {
        this.short_views = short_views;
    }

    public String getUser_profession() {
        return user_profession;
    }

    public void setUser_profession(String user_profession) {
        this.user_profession = user_profession;
    }

    public StringBuilder getUserMessage() {
        // Created lazily, so callers never get null, even after setUserMessage(null); in that case
        // the next call simply makes a fresh empty builder.
        if (userMessage == null)
            userMessage = new StringBuilder();
        return userMessage;
    }


    public void setUserMessage(StringBuilder userMessage) {
        this.userMessage = userMessage;
    }

    public String getUser_avatar_frame() {
        return user_avatar_frame;
    }

    public void setUser_avatar_frame(String user_avatar_frame) {
        this.user_avatar_frame = user_avatar_frame;
    }

    public String getUser_member_flg() {
        return user_member_flg;
    }

    public void setUser_member_flg(String user_member_flg) {
        this.user_member_flg = user_member_flg;
    }

    public String getUser_realname_certification_flg() {
        return user_realname_certification_flg;
    }

    public void setUser_realname_certification_flg(String user_realname_certification_flg) {
        this.user_realname_certification_flg = user_realname_certification_flg;
    }

    public String getUser_chat_up() {
        return user_chat_up;
    }

    public void setUser_chat_up(String user_chat_up) {
        this.user_chat_up = user_chat_up;
    }

    public String getShort_posts_create_time() {
        return short_posts_create_time;
    }

    public void setShort_posts_create_time(String short_posts_create_time) {
        this.short_posts_create_time = short_posts_create_time;
    }

    public String getShort_posts_city() {
        return short_posts_city;
    }

    public void setShort_posts_city(String short_posts_city) {
        this.short_posts_city = short_posts_city;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_short_posts_report() {
        return is_short_posts_report;
    }

    public void setIs_short_posts_report(String is_short_posts_report) {
        this.is_short_posts_report = is_short_posts_report;
    }

    public ArrayList<String> getShort_posts_images_list() {
        // Built only while the cache is null: "a.jpg,b.jpg" becomes [a.jpg, b.jpg], "a,b," becomes
        // [a, b] because split drops trailing empties, and a null string gives an empty list. An
        // empty string splits into one empty entry, giving size 1. The cached list itself is
        // returned, so edits made by callers persist in the bean.
        if (short_posts_images_list == null) {
            short_posts_images_list = new ArrayList<>();
            String[] photos = getShort_posts_images() == null ? new String[0] : getShort_posts_images().split(",");
            short_posts_images_list.addAll(Arrays.asList(photos));
        }
        return short_posts_images_list;
    }

    /**
     * 获取展示用图片列表，4张图时在第3位插入占位项 "empty"
     */
    public List<String> getShort_posts_images_list_show() {
        // Unlike getShort_posts_images_list, this rebuilds the list on every call and never caches
        // it.
        String[] photos = getShort_posts_images() == null ? null : getShort_posts_images().split(",");
        // Returns null, not an empty list, when the string is null or splits into nothing, as ","
        // does; an empty string still yields [""] because split returns one empty element.
        if (photos == null || photos.length < 1)
            return null;
        List<String> dataList = new ArrayList<>();
        dataList.addAll(Arrays.asList(photos));
        // Only exactly four images get the filler: [a, b, c, d] becomes [a, b, empty, c, d], five
        // entries. Any other count is returned unchanged.
        if (dataList.size() == 4)
            dataList.add(2, "empty");
        return dataList;
    }

    public String getShort_posts_id() {
        return short_posts_id;
    }

    public void setShort_posts_id(String short_posts_id) {
        this.short_posts_id = short_posts_id;
    }

    public String getShort_posts_word() {
        return short_posts_word;
    }

    public void setShort_posts_word(String short_posts_word) {
        this.short_posts_word = short_posts_word;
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

    public String getShort_posts_update_time() {
        return short_posts_update_time;
    }

    public void setShort_posts_update_time(String short_posts_update_time) {
        this.short_posts_update_time = short_posts_update_time;
    }

    public String getUser_real_certification_flg() {
        return user_real_certification_flg;
    }

    public void setUser_real_certification_flg(String user_real_certification_flg) {
        this.user_real_certification_flg = user_real_certification_flg;
    }

    public String getShort_posts_comment_num() {
        // TextUtils.isEmpty covers both null and "", so this getter always returns a non-empty
        // string. The like count getter returns its raw value instead.
        if (TextUtils.isEmpty(short_posts_comment_num))
            return "0";
        return short_posts_comment_num;
    }

    public void setShort_posts_comment_num(String short_posts_comment_num) {
        this.short_posts_comment_num = short_posts_comment_num;
    }

    public String getShort_posts_like_num() {
        return short_posts_like_num;
    }

    public void setShort_posts_like_num(String short_posts_like_num) {
        this.short_posts_like_num = short_posts_like_num;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_birth() {
        return user_birth;
    }

    public void setUser_birth(String user_birth) {
        this.user_birth = user_birth;
    }

    public String getShort_posts_type() {
        return short_posts_type;
    }

    public void setShort_posts_type(String short_posts_type) {
        this.short_posts_type = short_posts_type;
    }

    public String getShort_posts_images() {
        return short_posts_images;
    }

    public void setShort_posts_images(String short_posts_images) {
        this.short_posts_images = short_posts_images;
    }

    public String getShort_posts_video() {
        return short_posts_video;
    }

    public void setShort_posts_video(String short_posts_video) {
        this.short_posts_video = short_posts_video;
    }

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public TxCommunityItemBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_member_flg);
        dest.writeString(this.short_posts_id);
        dest.writeString(this.short_posts_word);
        dest.writeString(this.user_id);
        dest.writeString(this.user_number);
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);
        dest.writeString(this.short_posts_update_time);
        dest.writeString(this.short_posts_create_time);
        dest.writeString(this.short_posts_city);
        dest.writeString(this.user_real_certification_flg);
        dest.writeString(this.user_realname_certification_flg);
        dest.writeString(this.short_posts_comment_num);
        dest.writeString(this.short_posts_like_num);
        dest.writeString(this.user_gender);
        dest.writeString(this.user_birth);
        dest.writeString(this.is_follow);
        dest.writeString(this.is_like);
        dest.writeString(this.user_chat_up);
        dest.writeString(this.is_short_posts_report);
        dest.writeString(this.short_posts_type);
        dest.writeString(this.short_posts_images);
        dest.writeString(this.short_posts_video);
        dest.writeString(this.user_avatar_frame);
        // writeStringList also accepts a null cache, and createStringArrayList then gives null
        // back, so getShort_posts_images_list rebuilds the list after unparcelling.
        dest.writeStringList(this.short_posts_images_list);
        // StringBuilder is Serializable, so it goes through writeSerializable; a null userMessage
        // stays null, and getUserMessage recreates it.
        dest.writeSerializable(this.userMessage);
        dest.writeString(this.user_profession);
        dest.writeString(this.short_views);
        dest.writeString(this.is_private);
        dest.writeString(this.nickname_remark);
    }

    /**
     * Reads back exactly what writeToParcel wrote, field by field in the same order. The cast on
     * readSerializable relies on a StringBuilder having been written at that position.
     */
    protected TxCommunityItemBean(Parcel in) {
        this.user_member_flg = in.readString();
        this.short_posts_id = in.readString();
        this.short_posts_word = in.readString();
        this.user_id = in.readString();
        this.user_number = in.readString();
        this.user_nickname = in.readString();
        this.user_avatar = in.readString();
        this.short_posts_update_time = in.readString();
        this.short_posts_create_time = in.readString();
        this.short_posts_city = in.readString();
        this.user_real_certification_flg = in.readString();
        this.user_realname_certification_flg = in.readString();
        this.short_posts_comment_num = in.readString();
        this.short_posts_like_num = in.readString();
        this.user_gender = in.readString();
        this.user_birth = in.readString();
        this.is_follow = in.readString();
        this.is_like = in.readString();
        this.user_chat_up = in.readString();
        this.is_short_posts_report = in.readString();
        this.short_posts_type = in.readString();
        this.short_posts_images = in.readString();
        this.short_posts_video = in.readString();
        this.user_avatar_frame = in.readString();
        this.short_posts_images_list = in.createStringArrayList();
        this.userMessage = (StringBuilder) in.readSerializable();
        this.user_profession = in.readString();
        this.short_views = in.readString();
        this.is_private = in.readString();
        this.nickname_remark = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild beans, and TxCommunityDetailModel's
     * readParcelable reaches it through this class's loader.
     */
    public static final Creator<TxCommunityItemBean> CREATOR = new Creator<TxCommunityItemBean>() {
        @Override
        public TxCommunityItemBean createFromParcel(Parcel source) {
            return new TxCommunityItemBean(source);
        }

        @Override
        public TxCommunityItemBean[] newArray(int size) {
            return new TxCommunityItemBean[size];
        }
    };
}
