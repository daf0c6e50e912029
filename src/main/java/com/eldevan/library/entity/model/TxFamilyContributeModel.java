package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxFamilyContributeModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private List<RuleBean> rule;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public static class ListBean {
            private String user_open_hide_ranking;
            private String user_member_flg;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_score;
            private String user_birth;
            private String user_gender;

            public String getUser_open_hide_ranking() {
                return user_open_hide_ranking;
            }

            public void setUser_open_hide_ranking(String user_open_hide_ranking) {
                this.user_open_hide_ranking = user_open_hide_ranking;
            }

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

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

            public String getUser_score() {
                return user_score;
            }

            public void setUser_score(String user_score) {
                this.user_score = user_score;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }
        }

        public static class RuleBean implements Parcelable {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.content);
            }

            public RuleBean() {
            }

            protected RuleBean(Parcel in) {
                this.title = in.readString();
                this.content = in.readString();
            }

            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }
    }
}
