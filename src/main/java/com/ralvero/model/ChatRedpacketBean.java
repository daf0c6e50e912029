/*
 * Parcelable red packet message holding one DataBean plus a packet count. The setter and getter
 * clamp the count to zero or more, and getRecpacketCount turns it into a short badge label.
 * DataBean carries the packet's sender, room, timing and state strings. Its getters replace an
 * empty nickname, avatar or content with "", and a helper shortens long nicknames. Both classes
 * write and read their fields through a Parcel in one matching order.
 */
package com.ralvero.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Describe:<br>
 * 红包消息内容<br>
 */

public class ChatRedpacketBean implements Parcelable {

    /**
     * setDataCount and getDataCount turn negative values into 0, but the Parcel constructor stores
     * whatever int it reads.
     */
    private int dataCount = 0;

    private DataBean data;

    public ChatRedpacketBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getDataCount() {
        // Clamps the stored field itself, not just the returned value, so a negative count read
        // from a Parcel is corrected on first access.
        if (dataCount < 0){
            dataCount = 0;
        }
        return dataCount;
    }

    /**
     * Badge text: -3 gives "0", 7 gives "7", 10 gives "10", and 11 or more gives "10+".
     */
    public String getRecpacketCount() {
        if (dataCount < 0){
            return "0";
        } else if (dataCount > 10) {
            return "10+";
        }
        return "" + dataCount;
    }

    public void setDataCount(int dataCount) {
        if (dataCount < 0) {
            dataCount = 0;
        }
        this.dataCount = dataCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name of data, so the reader needs DataBean's class
        // loader. The count follows and must be read second.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.dataCount);
    }

    protected ChatRedpacketBean(Parcel in) {
        // Passing DataBean's class loader lets the Parcel resolve the nested class; null data
        // comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.dataCount = in.readInt();
    }

    public static final Creator<ChatRedpacketBean> CREATOR = new Creator<ChatRedpacketBean>() {
        @Override
        public ChatRedpacketBean createFromParcel(Parcel source) {
            return new ChatRedpacketBean(source);
        }

        @Override
        public ChatRedpacketBean[] newArray(int size) {
            return new ChatRedpacketBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String t_id;
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String content;
        private String get_type;
        private String room_id;
        private String list_count;
        private String create_time;
        /**
         * Defaults to "0" rather than null, but the setter and the Parcel constructor can replace
         * it with null.
         */
        private String duraiont_time = "0";
        private int residueTime = 0;
        private String redpacketMsg;
        private String redpacketType; //红包类型
        private String state;           //红包状态

        public DataBean() {
        }

        public int getResidueTime() {
            return this.residueTime;
        }

        public void setResidueTime(int residueTime) {
            this.residueTime = residueTime;
        }

        public String getRedpacketMsg() {
            return this.redpacketMsg;
        }

        public void setRedpacketMsg(String redpacketMsg) {
            this.redpacketMsg = redpacketMsg;
        }

        public String getRedpacketType() {
            return this.redpacketType;
        }

        public void setRedpacketType(String redpacketType) {
            this.redpacketType = redpacketType;
        }

        public boolean havaRedpacket() {
            // True only when t_id is non-empty and is not the literal "0", so both null and "0"
            // mean there is no packet.
            return !TextUtils.isEmpty(this.t_id) && !"0".equals(this.t_id);
        }

        public String getUserNameMaxLength(){
            if (!TextUtils.isEmpty(this.user_nickname)){
                // Names longer than six characters are cut to their first five plus "...". For
                // example, "abcdefgh" becomes "abcde...", while a six-character name is returned
                // whole.
                if (this.user_nickname.length() > 6){
                    return this.user_nickname.substring(0, 5) + "...";
                } else {
                    return this.user_nickname;
                }
            }
            return "";
        }

        public String getUser_nickname() {
            // An empty or null nickname becomes "", so callers can display the result without a
            // null check; getUser_avatar and getContent follow the same rule.
            if (TextUtils.isEmpty(this.user_nickname)){
                return "";
            }
            return this.user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            if (TextUtils.isEmpty(this.user_avatar)){
                return "";
            }
            return this.user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getT_id() {
            return this.t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            if (TextUtils.isEmpty(this.content)){
                return "";
            }
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRoom_id() {
            return this.room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getGet_type() {
            return this.get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getList_count() {
            return this.list_count;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public String getCreate_time() {
            return this.create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDuraiont_time() {
            return this.duraiont_time;
        }

        public void setDuraiont_time(String duraiont_time) {
            this.duraiont_time = duraiont_time;
        }

        public String getState() {
            return this.state;
        }

        public void setState(String state) {
            this.state = state;
        }

        protected DataBean(Parcel in) {
            // The read order must equal writeToParcel below: t_id, user_id, nickname, avatar,
            // content, room_id, get_type, redpacketType, redpacketMsg, list_count, create_time,
            // duraiont_time, residueTime as an int, then state. Inserting a field in only one of
            // the two methods misaligns every value after it.
            this.t_id = in.readString();
            this.user_id = in.readString();
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.content = in.readString();
            this.room_id = in.readString();
            this.get_type = in.readString();
            this.redpacketType = in.readString();
            this.redpacketMsg = in.readString();
            this.list_count = in.readString();
            this.create_time = in.readString();
            this.duraiont_time = in.readString();
            this.residueTime = in.readInt();
            this.state = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t_id);
            dest.writeString(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeString(this.content);
            dest.writeString(this.room_id);
            dest.writeString(this.get_type);
            dest.writeString(this.redpacketType);
            dest.writeString(this.redpacketMsg);
            dest.writeString(this.list_count);
            dest.writeString(this.create_time);
            dest.writeString(this.duraiont_time);
            // residueTime is the only int in the layout. Writing it as a string or moving it would
            // break the reading of state, which follows it.
            dest.writeInt(this.residueTime);
            dest.writeString(this.state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
