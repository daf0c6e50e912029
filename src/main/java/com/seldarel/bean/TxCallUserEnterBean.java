/*
 * Carries the data for one call: the two users' ids, names and avatars, gift details, notices,
 * price and payer fields, a camera flag, score fields and three card fields. Two nested
 * `MatchUserBean` objects hold sender and recipient profiles. Both classes implement `Parcelable`
 * so instances can be passed through an Android `Parcel`; each class's `writeToParcel` and its
 * `Parcel` constructor must handle the same values in the same order and type. A few getters add
 * defaults: an empty unit price reads as "0", an empty camera flag reads as "N", and two boolean
 * helpers test `close_camera` and `category` against exact strings.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TxCallUserEnterBean implements Parcelable
{
    /**
     * Defaults to true for the no-arg constructor; in a parcel it travels as one byte, 1 or 0.
     */
    private boolean isMatchUser = true;
    private String match_call_id;

    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private String user_coin;
    private String content;
    private String gift_id;
    private String gift_name;
    private String gift_number;
    private String gift_source;
    private String gift_logo;
    private String gift_total_price;
    private String user_get_id;
    private String user_get_avatar;
    private String user_get_nickname;
    private String notice;
    private String remind;

    /**
     * Either nested profile may be null; `writeParcelable` writes a null marker and
     * `readParcelable` then restores null.
     */
    private MatchUserBean sender_match_user;
    private MatchUserBean recipient_match_user;

    private String coverVideoUrl;//封面视频
    private String coverVideoImageUrl;//封面视频的封面
    private String close_camera;//关闭摄像头标识，Y或N, 默认N
    private String unit_price;//单价

    private String call_pay_user_id;//支付金币用户id
    private String call_get_user_id;//收取金币用户id
    private String hint_pay_time;//提示用户付费的时间

    /**
     * Parceled as a single byte, like `isMatchUser`.
     */
    private boolean fastMatchRab;//是否是快速匹配的主播

    private String call_user_score;//任务的分值
    private String answer_user_score;//主播接听后加的分值

    private String call_in_type;
    private String category;

    //返回分身卡
    private String price; //挂断扣费金额
    /**
     * These three card fields are the last values written and read; a new field must go in the
     * same position in both `writeToParcel` and the `Parcel` constructor.
     */
    private String free; // 免费通话时长
    private String type; // 卡片类型

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCall_in_type()
    {
        return call_in_type;
    }

    public void setCall_in_type(String call_in_type)
    {
        this.call_in_type = call_in_type;
    }

    public String getCall_user_score()
    {
        return call_user_score;
    }

    public void setCall_user_score(String call_user_score)
    {
        this.call_user_score = call_user_score;
    }

    public String getAnswer_user_score()
    {
        return answer_user_score;
    }

    public void setAnswer_user_score(String answer_user_score)
    {
        this.answer_user_score = answer_user_score;
    }

    public String getHint_pay_time()
    {
        return hint_pay_time;
    }

    public void setHint_pay_time(String hint_pay_time)
    {
        this.hint_pay_time = hint_pay_time;
    }

    public boolean isFastMatchRab()
    {
        return fastMatchRab;
    }

    public void setFastMatchRab(boolean fastMatchRab)
    {
        this.fastMatchRab = fastMatchRab;
    }

    /**
     * Exact, case-sensitive match, so null or "Video" yields false; putting the literal first
     * avoids a NullPointerException when `category` is null.
     */
    public boolean isCallVideo()
    {
        return "video".equals(category);
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getCall_pay_user_id()
    {
        return call_pay_user_id;
    }

    public void setCall_pay_user_id(String call_pay_user_id)
    {
        this.call_pay_user_id = call_pay_user_id;
    }

    public String getCall_get_user_id()
    {
        return call_get_user_id;
    }

    public void setCall_get_user_id(String call_get_user_id)
    {
        this.call_get_user_id = call_get_user_id;
    }

    /**
     * Null or "" comes back as "0", so a caller parsing the price gets zero instead of failing.
     * The field itself is unchanged, and `writeToParcel` still writes the raw null.
     */
    public String getUnit_price()
    {
        if (TextUtils.isEmpty(unit_price))
        {
            return "0";
        }
        return unit_price;
    }

    public void setUnit_price(String unit_price)
    {
        this.unit_price = unit_price;
    }

    /**
     * Only null or "" is replaced by "N"; any other value, such as "y", passes through unchanged.
     */
    public String getClose_camera()
    {
        if (TextUtils.isEmpty(close_camera))
        {
            return "N";
        }
        return close_camera;
    }

    /**
     * True only for exactly "Y". For "y", "N" or null it is false, so this can be false while
     * `getClose_camera` returns "y".
     */
    public boolean getCloseCamera()
    {
        if ("Y".equals(close_camera))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public void setClose_camera(String close_camera)
    {
        this.close_camera = close_camera;
    }

    public String getCoverVideoUrl()
    {
        return coverVideoUrl;
    }

    public void setCoverVideoUrl(String coverVideoUrl)
    {
        this.coverVideoUrl = coverVideoUrl;
    }

    public String getCoverVideoImageUrl()
    {
        return coverVideoImageUrl;
    }

    public void setCoverVideoImageUrl(String coverVideoImageUrl)
    {
        this.coverVideoImageUrl = coverVideoImageUrl;
    }

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(String notice)
    {
        this.notice = notice;
    }

    public String getRemind()
    {
        return remind;
    }

    public void setRemind(String remind)
    {
        this.remind = remind;
    }

    public String getUser_coin()
    {
        return user_coin;
    }

    public void setUser_coin(String user_coin)
    {
        this.user_coin = user_coin;
    }

    public String getGift_logo()
    {
        return gift_logo;
    }

    public String getGift_id()
    {
        return gift_id;
    }

    public void setGift_id(String gift_id)
    {
        this.gift_id = gift_id;
    }

    public void setGift_logo(String gift_logo)
    {
        this.gift_logo = gift_logo;
    }

    public String getGift_total_price()
    {
        return gift_total_price;
    }

    public void setGift_total_price(String gift_total_price)
    {
        this.gift_total_price = gift_total_price;
    }

    public String getUser_get_id()
    {
        return user_get_id;
    }

    public void setUser_get_id(String user_get_id)
    {
        this.user_get_id = user_get_id;
    }

    public String getUser_get_avatar()
    {
        return user_get_avatar;
    }

    public void setUser_get_avatar(String user_get_avatar)
    {
        this.user_get_avatar = user_get_avatar;
    }

    public String getUser_get_nickname()
    {
        return user_get_nickname;
    }

    public void setUser_get_nickname(String user_get_nickname)
    {
        this.user_get_nickname = user_get_nickname;
    }

    public String getUser_nickname()
    {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname)
    {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar()
    {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar)
    {
        this.user_avatar = user_avatar;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getGift_name()
    {
        return gift_name;
    }

    public void setGift_name(String gift_name)
    {
        this.gift_name = gift_name;
    }

    public String getGift_number()
    {
        return gift_number;
    }

    public void setGift_number(String gift_number)
    {
        this.gift_number = gift_number;
    }

    public String getGift_source()
    {
        return gift_source;
    }

    public void setGift_source(String gift_source)
    {
        this.gift_source = gift_source;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public boolean isMatchUser()
    {
        return isMatchUser;
    }

    public void setMatchUser(boolean matchUser)
    {
        isMatchUser = matchUser;
    }

    public String getMatch_call_id()
    {
        return match_call_id;
    }

    public void setMatch_call_id(String match_call_id)
    {
        this.match_call_id = match_call_id;
    }

    public MatchUserBean getSender_match_user()
    {
        return sender_match_user;
    }

    public void setSender_match_user(MatchUserBean sender_match_user)
    {
        this.sender_match_user = sender_match_user;
    }

    public MatchUserBean getRecipient_match_user()
    {
        return recipient_match_user;
    }

    public void setRecipient_match_user(MatchUserBean recipient_match_user)
    {
        this.recipient_match_user = recipient_match_user;
    }

    /**
     * Profile of one side of the call, parceled as six strings in declaration order.
     */
    public static class MatchUserBean implements Parcelable
    {
        private String user_id;
        private String user_name;
        private String user_avatar;
        private String user_gender;

        private String sender_give_message;
        private String recipient_give_message;

        public String getSender_give_message()
        {
            return sender_give_message;
        }

        public void setSender_give_message(String sender_give_message)
        {
            this.sender_give_message = sender_give_message;
        }

        public String getRecipient_give_message()
        {
            return recipient_give_message;
        }

        public void setRecipient_give_message(String recipient_give_message)
        {
            this.recipient_give_message = recipient_give_message;
        }

        public String getUser_id()
        {
            return user_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public String getUser_name()
        {
            return user_name;
        }

        public void setUser_name(String user_name)
        {
            this.user_name = user_name;
        }

        public String getUser_avatar()
        {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar)
        {
            this.user_avatar = user_avatar;
        }

        public String getUser_gender()
        {
            return user_gender;
        }

        public void setUser_gender(String user_gender)
        {
            this.user_gender = user_gender;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // This write order must match the read order in the `Parcel` constructor below;
            // swapping two strings would silently swap their values.
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.user_avatar);
            dest.writeString(this.user_gender);
            dest.writeString(this.sender_give_message);
            dest.writeString(this.recipient_give_message);
        }

        public MatchUserBean()
        {
        }

        /**
         * Reached only through `CREATOR` when a parcel is read.
         */
        protected MatchUserBean(Parcel in)
        {
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.user_avatar = in.readString();
            this.user_gender = in.readString();
            this.sender_give_message = in.readString();
            this.recipient_give_message = in.readString();
        }

        /**
         * Android finds this static field by name when unparceling, including for the nested
         * `readParcelable` calls in the outer class.
         */
        public static final Parcelable.Creator<MatchUserBean> CREATOR = new Parcelable.Creator<MatchUserBean>()
        {
            @Override
            public MatchUserBean createFromParcel(Parcel source)
            {
                return new MatchUserBean(source);
            }

            @Override
            public MatchUserBean[] newArray(int size)
            {
                return new MatchUserBean[size];
            }
        };
    }

    /**
     * Leaves every string null, `isMatchUser` true and `fastMatchRab` false.
     */
    public TxCallUserEnterBean()
    {
    }

    /**
     * Reads values in exactly the order `writeToParcel` writes them, which is not declaration
     * order: `category` comes third. Any mismatch shifts every later value into the wrong field.
     */
    protected TxCallUserEnterBean(Parcel in)
    {
        // Any nonzero byte counts as true.
        this.isMatchUser = in.readByte() != 0;
        this.match_call_id = in.readString();
        this.category = in.readString();
        this.user_id = in.readString();
        this.user_nickname = in.readString();
        this.user_avatar = in.readString();
        this.user_coin = in.readString();
        this.content = in.readString();
        this.gift_id = in.readString();
        this.gift_name = in.readString();
        this.gift_number = in.readString();
        this.gift_source = in.readString();
        this.gift_logo = in.readString();
        this.gift_total_price = in.readString();
        this.user_get_id = in.readString();
        this.user_get_avatar = in.readString();
        this.user_get_nickname = in.readString();
        this.notice = in.readString();
        this.remind = in.readString();
        // The class loader lets `readParcelable` resolve the nested class name written by
        // `writeParcelable`.
        this.sender_match_user = in.readParcelable(MatchUserBean.class.getClassLoader());
        this.recipient_match_user = in.readParcelable(MatchUserBean.class.getClassLoader());
        this.coverVideoUrl = in.readString();
        this.coverVideoImageUrl = in.readString();
        this.close_camera = in.readString();
        this.unit_price = in.readString();
        this.call_pay_user_id = in.readString();
        this.call_get_user_id = in.readString();
        this.hint_pay_time = in.readString();
        // This byte sits between `hint_pay_time` and `call_user_score`, matching the write in
        // `writeToParcel`.
        this.fastMatchRab = in.readByte() != 0;
        this.call_user_score = in.readString();
        this.answer_user_score = in.readString();
        this.call_in_type = in.readString();
        //返回的分身卡
        this.price = in.readString();
        this.free = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Booleans become byte 1 or 0, because this is how `Parcel` stores them here.
        dest.writeByte(this.isMatchUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.match_call_id);
        dest.writeString(this.category);
        dest.writeString(this.user_id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);
        dest.writeString(this.user_coin);
        dest.writeString(this.content);
        dest.writeString(this.gift_id);
        dest.writeString(this.gift_name);
        dest.writeString(this.gift_number);
        dest.writeString(this.gift_source);
        dest.writeString(this.gift_logo);
        dest.writeString(this.gift_total_price);
        dest.writeString(this.user_get_id);
        dest.writeString(this.user_get_avatar);
        dest.writeString(this.user_get_nickname);
        dest.writeString(this.notice);
        dest.writeString(this.remind);
        // The `flags` value is passed on to the nested beans; each is written with its class name,
        // so reading needs the class loader given in the constructor.
        dest.writeParcelable(this.sender_match_user, flags);
        dest.writeParcelable(this.recipient_match_user, flags);
        dest.writeString(this.coverVideoUrl);
        dest.writeString(this.coverVideoImageUrl);
        dest.writeString(this.close_camera);
        dest.writeString(this.unit_price);
        dest.writeString(this.call_pay_user_id);
        dest.writeString(this.call_get_user_id);
        dest.writeString(this.hint_pay_time);
        dest.writeByte(this.fastMatchRab ? (byte) 1 : (byte) 0);
        dest.writeString(this.call_user_score);
        dest.writeString(this.answer_user_score);
        dest.writeString(this.call_in_type);
        //返回的分身卡
        dest.writeString(this.price);
        dest.writeString(this.free);
        dest.writeString(this.type);
    }

    /**
     * `createFromParcel` delegates to the `Parcel` constructor, and `newArray` supplies typed
     * arrays for parcelled lists.
     */
    public static final Parcelable.Creator<TxCallUserEnterBean> CREATOR = new Parcelable.Creator<TxCallUserEnterBean>()
    {
        @Override
        public TxCallUserEnterBean createFromParcel(Parcel source)
        {
            return new TxCallUserEnterBean(source);
        }

        @Override
        public TxCallUserEnterBean[] newArray(int size)
        {
            return new TxCallUserEnterBean[size];
        }
    };
}
