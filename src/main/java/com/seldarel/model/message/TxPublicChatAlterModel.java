package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxPublicChatAlterModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String alter_user_avatar;
            private String alter_user_nickname;
            private String alter_content;
            private String create_time;
            private String alter_user_birth;
            private String alter_user_gender;
            private String alter_user_realname_certification_flg;

            public String getAlter_user_avatar() {
                return alter_user_avatar;
            }

            public void setAlter_user_avatar(String alter_user_avatar) {
                this.alter_user_avatar = alter_user_avatar;
            }

            public String getAlter_user_nickname() {
                return alter_user_nickname;
            }

            public void setAlter_user_nickname(String alter_user_nickname) {
                this.alter_user_nickname = alter_user_nickname;
            }

            public String getAlter_content() {
                return alter_content;
            }

            public void setAlter_content(String alter_content) {
                this.alter_content = alter_content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAlter_user_birth() {
                return alter_user_birth;
            }

            public void setAlter_user_birth(String alter_user_birth) {
                this.alter_user_birth = alter_user_birth;
            }

            public String getAlter_user_gender() {
                return alter_user_gender;
            }

            public void setAlter_user_gender(String alter_user_gender) {
                this.alter_user_gender = alter_user_gender;
            }

            public String getAlter_user_realname_certification_flg() {
                return alter_user_realname_certification_flg;
            }

            public void setAlter_user_realname_certification_flg(String alter_user_realname_certification_flg) {
                this.alter_user_realname_certification_flg = alter_user_realname_certification_flg;
            }
        }
    }
}
