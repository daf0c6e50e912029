package cn.nortetia.main.gift.bean;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxRoomUserSelectModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String chat_max_send_user;
        private List<ListBean> list;

        public String getChat_max_send_user() {
            return chat_max_send_user;
        }

        public void setChat_max_send_user(String chat_max_send_user) {
            this.chat_max_send_user = chat_max_send_user;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private boolean check;
            private String user_id;
            private String user_avatar;
            private String user_nickname;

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

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
