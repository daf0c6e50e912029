package com.ralvero.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class ChatRedpacketDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private PersonalBean personal;
        private RedEnvelopesBean red_envelopes;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }

        public RedEnvelopesBean getRed_envelopes() {
            return red_envelopes;
        }

        public void setRed_envelopes(RedEnvelopesBean red_envelopes) {
            this.red_envelopes = red_envelopes;
        }

        public static class ListBean {
            private String user_avatar;
            private String user_nickname;
            private String receive_coin;
            private String receive_luck_king;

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

            public String getReceive_coin() {
                return receive_coin;
            }

            public void setReceive_coin(String receive_coin) {
                this.receive_coin = receive_coin;
            }

            public String getReceive_luck_king() {
                return receive_luck_king;
            }

            public void setReceive_luck_king(String receive_luck_king) {
                this.receive_luck_king = receive_luck_king;
            }
        }

        public static class PersonalBean {
            private String user_avatar;
            private String user_nickname;
            private String receive_coin;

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

            public String getReceive_coin() {
                return receive_coin;
            }

            public void setReceive_coin(String receive_coin) {
                this.receive_coin = receive_coin;
            }
        }

        public static class RedEnvelopesBean {
            private String red_envelopes_status;
            private String red_envelopes_msg;
            private String red_envelopes_receive_number;
            private String red_envelopes_number;
            private String red_envelopes_receive_coin;
            private String red_envelopes_coin;

            public String getRed_envelopes_status() {
                return red_envelopes_status;
            }

            public void setRed_envelopes_status(String red_envelopes_status) {
                this.red_envelopes_status = red_envelopes_status;
            }

            public String getRed_envelopes_msg() {
                return red_envelopes_msg;
            }

            public void setRed_envelopes_msg(String red_envelopes_msg) {
                this.red_envelopes_msg = red_envelopes_msg;
            }

            public String getRed_envelopes_receive_number() {
                return red_envelopes_receive_number;
            }

            public void setRed_envelopes_receive_number(String red_envelopes_receive_number) {
                this.red_envelopes_receive_number = red_envelopes_receive_number;
            }

            public String getRed_envelopes_number() {
                return red_envelopes_number;
            }

            public void setRed_envelopes_number(String red_envelopes_number) {
                this.red_envelopes_number = red_envelopes_number;
            }

            public String getRed_envelopes_receive_coin() {
                return red_envelopes_receive_coin;
            }

            public void setRed_envelopes_receive_coin(String red_envelopes_receive_coin) {
                this.red_envelopes_receive_coin = red_envelopes_receive_coin;
            }

            public String getRed_envelopes_coin() {
                return red_envelopes_coin;
            }

            public void setRed_envelopes_coin(String red_envelopes_coin) {
                this.red_envelopes_coin = red_envelopes_coin;
            }
        }
    }
}
