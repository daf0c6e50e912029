package com.seldarel.model.call;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCallListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private String is_answer;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(String is_answer) {
            this.is_answer = is_answer;
        }

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_call_dialog_type;
            private String online;
            private String user_call_dialog_update_time;
            private String user_call_dialog_call_note;
            private String user_call_dialog_remark;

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

            public String getUser_call_dialog_type() {
                return user_call_dialog_type;
            }

            public void setUser_call_dialog_type(String user_call_dialog_type) {
                this.user_call_dialog_type = user_call_dialog_type;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getUser_call_dialog_update_time() {
                return user_call_dialog_update_time;
            }

            public void setUser_call_dialog_update_time(String user_call_dialog_update_time) {
                this.user_call_dialog_update_time = user_call_dialog_update_time;
            }

            public String getUser_call_dialog_call_note() {
                return user_call_dialog_call_note;
            }

            public void setUser_call_dialog_call_note(String user_call_dialog_call_note) {
                this.user_call_dialog_call_note = user_call_dialog_call_note;
            }

            public String getUser_call_dialog_remark() {
                return user_call_dialog_remark;
            }

            public void setUser_call_dialog_remark(String user_call_dialog_remark) {
                this.user_call_dialog_remark = user_call_dialog_remark;
            }
        }
    }
}
