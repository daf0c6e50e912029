package com.seldarel.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserGuardModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private UserDataBean user_data;
        private List<GuardianStateBean> guardian_state;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }

        public List<GuardianStateBean> getGuardian_state() {
            return guardian_state;
        }

        public void setGuardian_state(List<GuardianStateBean> guardian_state) {
            this.guardian_state = guardian_state;
        }

        public static class GuardianStateBean implements Parcelable {
            private String title;
            private String message;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.message);
            }

            public GuardianStateBean() {
            }

            protected GuardianStateBean(Parcel in) {
                this.title = in.readString();
                this.message = in.readString();
            }

            public static final Creator<GuardianStateBean> CREATOR = new Creator<GuardianStateBean>() {
                @Override
                public GuardianStateBean createFromParcel(Parcel source) {
                    return new GuardianStateBean(source);
                }

                @Override
                public GuardianStateBean[] newArray(int size) {
                    return new GuardianStateBean[size];
                }
            };
        }

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String rank_score;
            private String day;
            private String guard_angel;
            private String user_avatar_frame;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getRank_score() {
                return rank_score;
            }

            public void setRank_score(String rank_score) {
                this.rank_score = rank_score;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getGuard_angel() {
                return guard_angel;
            }

            public void setGuard_angel(String guard_angel) {
                this.guard_angel = guard_angel;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }
        }

        public static class UserDataBean {
            private String user_id;
            private String rank;
            private String rank_score;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getRank_score() {
                return rank_score;
            }

            public void setRank_score(String rank_score) {
                this.rank_score = rank_score;
            }
        }
    }
}
