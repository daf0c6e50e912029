package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxFamilyNoticeModel extends BaseResponseModel {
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
            private String user_nickname;
            private String user_avatar;
            private String family_chat_create_time;
            private String family_chat_content;

            public ListBean() {
            }

            public ListBean(String family_chat_content, String family_chat_create_time, String user_nickname, String user_avatar) {
                this.family_chat_content = family_chat_content;
                this.family_chat_create_time = family_chat_create_time;
                this.user_nickname = user_nickname;
                this.user_avatar = user_avatar;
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

            public String getFamily_chat_create_time() {
                return family_chat_create_time;
            }

            public void setFamily_chat_create_time(String family_chat_create_time) {
                this.family_chat_create_time = family_chat_create_time;
            }

            public String getFamily_chat_content() {
                return family_chat_content;
            }

            public void setFamily_chat_content(String family_chat_content) {
                this.family_chat_content = family_chat_content;
            }
        }
    }
}
