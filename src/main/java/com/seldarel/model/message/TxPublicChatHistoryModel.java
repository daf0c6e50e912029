package com.seldarel.model.message;

import com.seldarel.bean.TxChatMessageUserBean;
import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxPublicChatHistoryModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private AlterBean alter;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public AlterBean getAlter() {
            return alter;
        }

        public void setAlter(AlterBean alter) {
            this.alter = alter;
        }

        public static class ListBean {
            private String public_chat_id;
            private String public_chat_extra;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_number;
            private String user_birth;
            private String user_realname_certification_flg;
            private String user_gender;
            private String public_chat_create_time;
            private String public_chat_type;
            private String public_chat_content;
            private GiftBean gift;

            public String getPublic_chat_id() {
                return public_chat_id;
            }

            public void setPublic_chat_id(String public_chat_id) {
                this.public_chat_id = public_chat_id;
            }

            public String getPublic_chat_extra() {
                return public_chat_extra;
            }

            public void setPublic_chat_extra(String public_chat_extra) {
                this.public_chat_extra = public_chat_extra;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getPublic_chat_create_time() {
                return public_chat_create_time;
            }

            public void setPublic_chat_create_time(String public_chat_create_time) {
                this.public_chat_create_time = public_chat_create_time;
            }

            public String getPublic_chat_type() {
                return public_chat_type;
            }

            public void setPublic_chat_type(String public_chat_type) {
                this.public_chat_type = public_chat_type;
            }

            public String getPublic_chat_content() {
                return public_chat_content;
            }

            public void setPublic_chat_content(String public_chat_content) {
                this.public_chat_content = public_chat_content;
            }

            public GiftBean getGift() {
                return gift;
            }

            public void setGift(GiftBean gift) {
                this.gift = gift;
            }

            public static class GiftBean {
                private String gift_id;
                private String gift_logo;
                private String gift_name;
                private String gift_number;
                private String gift_source;
                private List<TxChatMessageUserBean> to_user_list;

                public String getGift_id() {
                    return gift_id;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                public String getGift_source() {
                    return gift_source;
                }

                public void setGift_source(String gift_source) {
                    this.gift_source = gift_source;
                }

                public List<TxChatMessageUserBean> getTo_user_list() {
                    return to_user_list;
                }

                public void setTo_user_list(List<TxChatMessageUserBean> to_user_list) {
                    this.to_user_list = to_user_list;
                }
            }
        }

        public static class AlterBean {
            private String alter_flg;

            public String getAlter_flg() {
                return alter_flg;
            }

            public void setAlter_flg(String alter_flg) {
                this.alter_flg = alter_flg;
            }
        }
    }
}
