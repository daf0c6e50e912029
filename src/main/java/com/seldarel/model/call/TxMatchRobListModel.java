package com.seldarel.model.call;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMatchRobListModel extends BaseResponseModel {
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
            private String category;
            private String user_id;
            private String enter_id;
            private String user_rob_chat_coin;
            private String user_avatar;

            public ListBean() {
            }

            public ListBean(String user_id, String enter_id, String user_avatar, String category, String user_rob_chat_coin) {
                this.user_id = user_id;
                this.enter_id = enter_id;
                this.user_avatar = user_avatar;
                this.category = category;
                this.user_rob_chat_coin = user_rob_chat_coin;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getEnter_id() {
                return enter_id;
            }

            public void setEnter_id(String enter_id) {
                this.enter_id = enter_id;
            }

            public String getUser_rob_chat_coin() {
                return user_rob_chat_coin;
            }

            public void setUser_rob_chat_coin(String user_rob_chat_coin) {
                this.user_rob_chat_coin = user_rob_chat_coin;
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
