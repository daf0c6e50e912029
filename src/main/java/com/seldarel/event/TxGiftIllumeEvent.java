package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TxGiftIllumeEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String target;
        private List<ToUserBean> to_user;
        private String user_nickname;
        private String user_id;
        private String room_id;
        private String room_avatar;
        private String gift_name;
        private String gift_id;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public List<ToUserBean> getTo_user() {
            return to_user;
        }

        public void setTo_user(List<ToUserBean> to_user) {
            this.to_user = to_user;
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

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_avatar() {
            return room_avatar;
        }

        public void setRoom_avatar(String room_avatar) {
            this.room_avatar = room_avatar;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.target);
            dest.writeTypedList(this.to_user);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_id);
            dest.writeString(this.room_id);
            dest.writeString(this.room_avatar);
            dest.writeString(this.gift_name);
            dest.writeString(this.gift_id);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.target = in.readString();
            this.to_user = in.createTypedArrayList(ToUserBean.CREATOR);
            this.user_nickname = in.readString();
            this.user_id = in.readString();
            this.room_id = in.readString();
            this.room_avatar = in.readString();
            this.gift_name = in.readString();
            this.gift_id = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class ToUserBean implements Parcelable {
            private String user_id;
            private String user_nickname;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_nickname);
            }

            public ToUserBean() {
            }

            protected ToUserBean(Parcel in) {
                this.user_id = in.readString();
                this.user_nickname = in.readString();
            }

            public static final Creator<ToUserBean> CREATOR = new Creator<ToUserBean>() {
                @Override
                public ToUserBean createFromParcel(Parcel source) {
                    return new ToUserBean(source);
                }

                @Override
                public ToUserBean[] newArray(int size) {
                    return new ToUserBean[size];
                }
            };
        }
    }
}
