/*
 * Holds a chat-setting response whose payload DBean carries flags, a user id, nickname and avatar,
 * an intimacy value and call-invite counters. DBean implements Parcelable so it can be passed
 * between Android components: writeToParcel and the Parcel constructor handle all twenty-two
 * fields in the same order, and CREATOR links the two. Two derived getters parse string fields and
 * fall back to 120 or to the current time in seconds when parsing fails. The called-count setter
 * caps the count at the call frequency.
 */
package com.seldarel.model.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

public class TxMessageChatSettingModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Any field added here must be written in writeToParcel and read in the Parcel constructor at
     * the same position; otherwise every later value is read from the wrong slot.
     */
    public static class DBean implements Parcelable {

        /**
         * wechat_status : 线下服务状态：0普通状态，1线下服务状态，2服务已变更（范围有变化时提示同意拒绝）
         */

        private String
                follow_flg,
                black_flg,
                top_flg,
                user_id,
                user_nickname,
                user_avatar;
        private String wechat_status;
        private String stealth_flg;

        /**
         * Travels through the parcel as a double, unlike the string flags around it.
         */
        private double user_intimacy;
        /**
         * The explicit 0 matches Java's default; the no-argument constructor keeps it, and the
         * Parcel constructor overwrites it with the stored int.
         */
        private int duanwu2026 = 0;

        public String getWechat_status() {
            return wechat_status;
        }

        public void setWechat_status(String wechat_status) {
            this.wechat_status = wechat_status;
        }

        public String getStealth_flg() {
            return stealth_flg;
        }

        public void setStealth_flg(String stealth_flg) {
            this.stealth_flg = stealth_flg;
        }

        public String getNeed_mutual_follow() {
            return need_mutual_follow;
        }

        public void setNeed_mutual_follow(String need_mutual_follow) {
            this.need_mutual_follow = need_mutual_follow;
        }

        public String getUser_free_private_video_reel_number() {
            return user_free_private_video_reel_number;
        }

        public void setUser_free_private_video_reel_number(String user_free_private_video_reel_number) {
            this.user_free_private_video_reel_number = user_free_private_video_reel_number;
        }

        /**
         * 是否需要相互关注才能私聊	need_mutual_follow	0 不需要	1  需要
         */
        private String need_mutual_follow;

        /**
         * 免费剩余的私密聊天视频窗口个数	user_free_private_video_reel_number
         */
        private String user_free_private_video_reel_number;
        private String remind;
        private String call_flg;
        private String start_part_flg;
        /**
         * Acts as the upper bound for invite_called_count: the setter below clamps the count to
         * this value, so this should be set before the count.
         */
        private long invite_call_frequency;
        private long invite_called_count;
        private String user_login_forbid_flg;
        private String male_reply_private_msg_num;
        private String update_time;
        private String additional_display;
        private String last_time;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
         * leaves every field at its default, with duanwu2026 at 0.
         */
        public DBean() {

        }

        public int getDuanwu2026() {
            return duanwu2026;
        }

        public void setDuanwu2026(int duanwu2026) {
            this.duanwu2026 = duanwu2026;
        }

        /**
         * Parses last_time as a whole number; null or non-numeric text makes parseLong throw, and
         * the method returns 120 instead. For example, "90" gives 90 and "abc" or null gives 120,
         * while "0" parses and returns 0 without the fallback.
         */
        public long getAdditionalTime() {
            try {
                return Long.parseLong(last_time);
            } catch (Exception e) {
                return 60*2;
            }
        }

        /**
         * Parses update_time; if that fails on null or non-numeric text, it returns the current
         * time in seconds, dividing milliseconds by 1000 and dropping the remainder, so 12,345,678
         * ms gives 12,345. The fallback value differs from call to call.
         */
        public long getUpdateTime() {
            try {
                return Long.parseLong(update_time);
            } catch (Exception e) {
                return System.currentTimeMillis()/1000;
            }
        }



        public String getMale_reply_private_msg_num() {
            return male_reply_private_msg_num;
        }

        public void setMale_reply_private_msg_num(String male_reply_private_msg_num) {
            this.male_reply_private_msg_num = male_reply_private_msg_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getAdditional_display() {
            return additional_display;
        }

        public void setAdditional_display(String additional_display) {
            this.additional_display = additional_display;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getUser_login_forbid_flg() {
            return user_login_forbid_flg;
        }

        public void setUser_login_forbid_flg(String user_login_forbid_flg) {
            this.user_login_forbid_flg = user_login_forbid_flg;
        }

        public String getStart_part_flg() {
            return start_part_flg;
        }

        public void setStart_part_flg(String start_part_flg) {
            this.start_part_flg = start_part_flg;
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

        /**
         * Caps the stored count at invite_call_frequency. With a frequency of 3, passing 5 stores
         * 3 and passing 2 stores 2; if the frequency is still 0, any positive count is stored as
         * 0. Negative values are stored unchanged.
         */
        public void setInvite_called_count(long invite_called_count) {
            if (invite_called_count > this.invite_call_frequency) {
                invite_called_count = this.invite_call_frequency;
            }
            this.invite_called_count = invite_called_count;
        }

        /**
         * True only when user_id is not null, not empty and not "0": TextUtils.isEmpty covers null
         * and "", and the equals check covers "0". So null, "" and "0" give false and "15" gives
         * true; text such as " 0" still counts as a user.
         */
        public boolean haveUser() {
            return !(TextUtils.isEmpty(user_id) || "0".equals(user_id));
        }

        public String getCall_flg() {
            return call_flg;
        }

        public void setCall_flg(String call_flg) {
            this.call_flg = call_flg;
        }

        public String getFollow_flg() {
            return follow_flg;
        }

        public void setFollow_flg(String follow_flg) {
            this.follow_flg = follow_flg;
        }

        public String getBlack_flg() {
            return black_flg;
        }

        public void setBlack_flg(String black_flg) {
            this.black_flg = black_flg;
        }

        public String getTop_flg() {
            return top_flg;
        }

        public void setTop_flg(String top_flg) {
            this.top_flg = top_flg;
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

        public double getUser_intimacy() {
            return user_intimacy;
        }

        public void setUser_intimacy(double user_intimacy) {
            this.user_intimacy = user_intimacy;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        /**
         * Android rebuilds parcelled instances through this static field named CREATOR;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them, including the double after
         * user_avatar, the two longs after start_part_flg and the int after need_mutual_follow.
         * invite_called_count is assigned directly, skipping the setter's clamp, so it comes back
         * exactly as written.
         */
        protected DBean(Parcel in) {
            this.follow_flg = in.readString();
            this.black_flg = in.readString();
            this.top_flg = in.readString();
            this.user_id = in.readString();
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.user_intimacy = in.readDouble();
            this.remind = in.readString();
            this.call_flg = in.readString();
            this.start_part_flg = in.readString();
            this.invite_call_frequency = in.readLong();
            this.invite_called_count = in.readLong();
            this.user_login_forbid_flg = in.readString();
            this.male_reply_private_msg_num = in.readString();
            this.update_time = in.readString();
            this.additional_display = in.readString();
            this.last_time = in.readString();
            this.user_free_private_video_reel_number = in.readString();
            this.need_mutual_follow = in.readString();
            this.duanwu2026 = in.readInt();
            this.stealth_flg = in.readString();
            this.wechat_status = in.readString();
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fields in a fixed order that the Parcel constructor mirrors; flags is not
         * used, and null strings go through Parcel's null marker and are read back as null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.follow_flg);
            dest.writeString(this.black_flg);
            dest.writeString(this.top_flg);
            dest.writeString(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeDouble(this.user_intimacy);
            dest.writeString(this.remind);
            dest.writeString(this.call_flg);
            dest.writeString(this.start_part_flg);
            dest.writeLong(this.invite_call_frequency);
            dest.writeLong(this.invite_called_count);
            dest.writeString(this.user_login_forbid_flg);
            dest.writeString(this.male_reply_private_msg_num);
            dest.writeString(this.update_time);
            dest.writeString(this.additional_display);
            dest.writeString(this.last_time);
            dest.writeString(this.user_free_private_video_reel_number);
            dest.writeString(this.need_mutual_follow);
            dest.writeInt(this.duanwu2026);
            dest.writeString(this.stealth_flg);
            dest.writeString(this.wechat_status);
        }
    }
}
