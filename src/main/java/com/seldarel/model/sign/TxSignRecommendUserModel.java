package com.seldarel.model.sign;

import com.seldarel.model.BaseResponseModel;
import java.io.Serializable;
import java.util.ArrayList;

public class TxSignRecommendUserModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String show_recommend_user_flg;
        private ArrayList<UserListBean> user_list;

        public String getShow_recommend_user_flg() {
            return show_recommend_user_flg;
        }

        public void setShow_recommend_user_flg(String show_recommend_user_flg) {
            this.show_recommend_user_flg = show_recommend_user_flg;
        }

        public ArrayList<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(ArrayList<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public static class UserListBean implements Serializable {
            private boolean check;
            private String user_id;
            private String user_avatar;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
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
        }
    }
}
