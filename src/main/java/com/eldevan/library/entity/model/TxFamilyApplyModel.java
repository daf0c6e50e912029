package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxFamilyApplyModel extends BaseResponseModel {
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
            private String family_examine_id;
            private String user_avatar;
            private String user_intro;
            private String user_nickname;
            private String user_birth;
            private String user_gender;
            private String user_realname_certification_flg;
            private String user_real_certification_flg;
            private String family_examine_status;
            private boolean check;

            public String getFamily_examine_id() {
                return family_examine_id;
            }

            public void setFamily_examine_id(String family_examine_id) {
                this.family_examine_id = family_examine_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getFamily_examine_status() {
                return family_examine_status;
            }

            public void setFamily_examine_status(String family_examine_status) {
                this.family_examine_status = family_examine_status;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
