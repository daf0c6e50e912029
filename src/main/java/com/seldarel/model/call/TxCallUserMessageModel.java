/*
 * Holds the call-settings payload of a response: d carries one DBean with the voice and video
 * switches and prices, the intimacy values, the invite counters and a free reel count. DBean is
 * Parcelable by hand, so it can be flattened into an Android Parcel and rebuilt through its
 * CREATOR. Switches, prices and intimacy values are kept as strings, and the counters as longs.
 * writeToParcel and the Parcel constructor must list all twelve fields in one shared order.
 */
package com.seldarel.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

/**
 * 获取语音通话消息
 */
public class TxCallUserMessageModel extends BaseResponseModel {

    /**
     * d : {"user_open_voice":"1","user_open_video":"1","user_voice_price":"1.00","user_video_price":"1.00"}
     */

    private DBean d;

    /**
     * Returns null unless d has been set; nothing here creates a DBean by default.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Parcelable implemented field by field: writeToParcel and DBean(Parcel) must agree on every
     * field's type and position.
     */
    public static class DBean implements Parcelable {
        /**
         * user_open_voice : 1
         * user_open_video : 1
         * user_voice_price : 1.00
         * user_video_price : 1.00
         * min_intimacy:10（匹配好友亲密度下限）
         * intimacy_flg:1 （匹配好友亲密度开关 0：关闭  1：打开）
         * invite_call_frequency: // 视频通话被邀请频率（秒）
         *   invite_called_count: // 被邀请视频通话次数
         */

        private String user_open_voice;
        /**
         * Switches hold text like "1" rather than booleans, and prices hold text like "1.00", so
         * readers must compare or parse these strings themselves.
         */
        private String user_open_video;
        private String user_voice_price;
        private String user_video_price;
        /**
         * intimacy and min_intimacy are both held as text, so comparing the two means parsing each
         * first.
         */
        private String intimacy;
        private String intimacy_flg;
        private String min_intimacy;
        /**
         * Counters are primitive longs, so a value that was never set reads as 0 rather than null.
         */
        private long invite_call_frequency;
        private long invite_called_count;

        /**
         * This voice invite frequency and count pair sits beside the two video invite fields above
         * and is parcelled right after them.
         */
        private long invite_voice_call_frequency;
        private long invite_voice_called_count;
        private long user_free_private_video_reel_number;

        public long getInvite_voice_called_count() {
            return invite_voice_called_count;
        }

        public void setInvite_voice_called_count(long invite_voice_called_count) {
            this.invite_voice_called_count = invite_voice_called_count;
        }

        public long getInvite_voice_call_frequency() {
            return invite_voice_call_frequency;
        }

        public void setInvite_voice_call_frequency(long invite_voice_call_frequency) {
            this.invite_voice_call_frequency = invite_voice_call_frequency;
        }

        public long getUser_free_private_video_reel_number() {
            return user_free_private_video_reel_number;
        }

        public void setUser_free_private_video_reel_number(long user_free_private_video_reel_number) {
            this.user_free_private_video_reel_number = user_free_private_video_reel_number;
        }

        public long getInvite_call_frequency() {
            return invite_call_frequency;
        }

        public void setInvite_call_frequency(long invite_call_frequency) {
            this.invite_call_frequency = invite_call_frequency;
        }

        public long getInvite_called_count() {
            return invite_called_count;
        }

        public void setInvite_called_count(long invite_called_count) {
            this.invite_called_count = invite_called_count;
        }

        public String getMin_intimacy() {
            return min_intimacy;
        }

        public void setMin_intimacy(String min_intimacy) {
            this.min_intimacy = min_intimacy;
        }

        public String getIntimacy_flg() {
            return intimacy_flg;
        }

        public void setIntimacy_flg(String intimacy_flg) {
            this.intimacy_flg = intimacy_flg;
        }

        public String getUser_open_voice() {
            return user_open_voice;
        }

        public void setUser_open_voice(String user_open_voice) {
            this.user_open_voice = user_open_voice;
        }

        public String getUser_open_video() {
            return user_open_video;
        }

        public void setUser_open_video(String user_open_video) {
            this.user_open_video = user_open_video;
        }

        public String getUser_voice_price() {
            return user_voice_price;
        }

        public void setUser_voice_price(String user_voice_price) {
            this.user_voice_price = user_voice_price;
        }

        public String getUser_video_price() {
            return user_video_price;
        }

        public void setUser_video_price(String user_video_price) {
            this.user_video_price = user_video_price;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }


        /**
         * Leaves every string null and every counter 0; the setters fill the bean afterwards.
         */
        public DBean() {
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_open_voice);
            dest.writeString(this.user_open_video);
            dest.writeString(this.user_voice_price);
            dest.writeString(this.user_video_price);
            dest.writeString(this.intimacy);
            dest.writeString(this.intimacy_flg);
            dest.writeString(this.min_intimacy);
            dest.writeLong(this.invite_call_frequency);
            dest.writeLong(this.invite_called_count);
            dest.writeLong(this.invite_voice_call_frequency);
            dest.writeLong(this.invite_voice_called_count);
            dest.writeLong(this.user_free_private_video_reel_number);
        }

        /**
         * Reads in the order writeToParcel wrote; null strings come back as null.
         */
        protected DBean(Parcel in) {
            this.user_open_voice = in.readString();
            this.user_open_video = in.readString();
            this.user_voice_price = in.readString();
            this.user_video_price = in.readString();
            this.intimacy = in.readString();
            this.intimacy_flg = in.readString();
            this.min_intimacy = in.readString();
            this.invite_call_frequency = in.readLong();
            this.invite_called_count = in.readLong();
            this.invite_voice_call_frequency = in.readLong();
            this.invite_voice_called_count = in.readLong();
            this.user_free_private_video_reel_number = in.readLong();
        }

        /**
         * Android finds this public static field by name to rebuild DBean objects and arrays from
         * a Parcel.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }
}
