/*
 * Models a chat history response whose payload d holds a SpecialBean with to_user and from_user
 * entries and a list of ListBean records. SpecialBean gives both users the same UserMallBean
 * shape: ornament, member flag, avatar frame and bubble strings. ListBean keeps every field as a
 * string, including the read, forbid and price-status flags.
 */
package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMessageChatHistoryModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Neither field has an initializer, so each is null until assigned.
     */
    public static class DBean {

        private SpecialBean special;
        private List<ListBean> list;

        public SpecialBean getSpecial() {
            return special;
        }

        public void setSpecial(SpecialBean special) {
            this.special = special;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class SpecialBean {

            /**
             * to_user and from_user share UserMallBean, so a field added to that class appears on
             * both sides.
             */
            private UserMallBean to_user;
            private UserMallBean from_user;

            public UserMallBean getFrom_user() {
                return from_user;
            }

            public void setFrom_user(UserMallBean from_user) {
                this.from_user = from_user;
            }

            public UserMallBean getTo_user() {
                return to_user;
            }

            public void setTo_user(UserMallBean to_user) {
                this.to_user = to_user;
            }

            /**
             * Every field is a string, including user_member_flg, so code testing the flag must
             * compare strings; null is possible because no field has a default.
             */
            public static class UserMallBean {
                private String ornament_extra;
                private String user_member_flg;
                public String getOrnament_extra() {
                    return ornament_extra;
                }

                public void setOrnament_extra(String ornament_extra) {
                    this.ornament_extra = ornament_extra;
                }

                public String getUser_member_flg() {
                    return user_member_flg;
                }

                public void setUser_member_flg(String user_member_flg) {
                    this.user_member_flg = user_member_flg;
                }

                /**
                 * These two fields are declared after the first pair of accessors; where they sit
                 * in the class has no effect on their behaviour.
                 */
                private String user_avatar_frame;
                private String user_bubble;

                public String getUser_avatar_frame() {
                    return user_avatar_frame;
                }

                public void setUser_avatar_frame(String user_avatar_frame) {
                    this.user_avatar_frame = user_avatar_frame;
                }

                public String getUser_bubble() {
                    return user_bubble;
                }

                public void setUser_bubble(String user_bubble) {
                    this.user_bubble = user_bubble;
                }
            }

        }

        /**
         * One record of the history list; every field, numeric or flag-like, is held as a string,
         * so comparisons must use string equality rather than ==.
         */
        public static class ListBean {

            private String topic_content;
            /**
             * Read state is kept as text and there is no boolean getter, so callers compare the
             * text themselves.
             */
            private String user_chat_message_read;
            private String user_chat_id;
            private String user_chat_extra;
            /**
             * Another flag kept as text; it is null when not set because there is no default.
             */
            private String user_chat_forbid_flg;

            /**
             * 1:冻结
             * 0:正常
             */
            private String user_chat_price_status;

            public String getTopic_content() {
                return topic_content;
            }

            public void setTopic_content(String topic_content) {
                this.topic_content = topic_content;
            }

            public String getUser_chat_message_read() {
                return user_chat_message_read;
            }

            public void setUser_chat_message_read(String user_chat_message_read) {
                this.user_chat_message_read = user_chat_message_read;
            }

            public String getUser_chat_id() {
                return user_chat_id;
            }

            public void setUser_chat_id(String user_chat_id) {
                this.user_chat_id = user_chat_id;
            }

            public String getUser_chat_extra() {
                return user_chat_extra;
            }

            public void setUser_chat_extra(String user_chat_extra) {
                this.user_chat_extra = user_chat_extra;
            }

            public String getUser_chat_forbid_flg() {
                return user_chat_forbid_flg;
            }

            public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
                this.user_chat_forbid_flg = user_chat_forbid_flg;
            }

            /**
             * Returns the raw text with no mapping, so a null or any value other than the two
             * documented ones reaches the caller unchanged.
             */
            public String getUser_chat_price_status() {
                return user_chat_price_status;
            }

            public void setUser_chat_price_status(String user_chat_price_status) {
                this.user_chat_price_status = user_chat_price_status;
            }
        }
    }
}
