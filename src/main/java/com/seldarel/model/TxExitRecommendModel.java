package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TxExitRecommendModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {
            private String user_avatar;
            private String user_nickname;
            private String user_birth;
            private String user_city;
            private String user_message;
            private String user_id;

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

            public String getUser_message() {
                return user_message;
            }

            public void setUser_message(String user_message) {
                this.user_message = user_message;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_birth);
                dest.writeString(this.user_city);
                dest.writeString(this.user_message);
                dest.writeString(this.user_id);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.user_avatar = in.readString();
                this.user_nickname = in.readString();
                this.user_birth = in.readString();
                this.user_city = in.readString();
                this.user_message = in.readString();
                this.user_id = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public boolean haveUser() {
                return !(TextUtils.isEmpty(user_id) || "0".equals(user_id));
            }
        }
    }
}
