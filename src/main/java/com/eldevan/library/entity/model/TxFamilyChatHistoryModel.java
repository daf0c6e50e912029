/*
 * Holds one page of family chat history as a tree of plain mutable beans. The outer model keeps a
 * single DBean, which holds an AlterBean and a list of ListBean entries; each entry may hold a
 * GiftBean whose recipients are TxChatMessageUserBean objects. Every accessor just reads or writes
 * its field, with no validation, no copying and no required call order. A value that was never set
 * reads as null, except the entry id, which starts as "0". Almost every scalar is a String, so any
 * numeric or flag meaning has to be parsed by the caller.
 */
package com.eldevan.library.entity.model;

import com.seldarel.bean.TxChatMessageUserBean;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 说明：家族聊天模块 - 历史消息
 */
public class TxFamilyChatHistoryModel extends BaseResponseModel {

    /**
     * The whole payload hangs off this reference. It is null until setD is called, so callers must
     * check it before walking down to alter or list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups the alter values with the list of history entries. The two are set independently, and
     * either may be null.
     */
    public static class DBean {

        private AlterBean alter;
        /**
         * Entries are kept in whatever order the list was built. getList returns this same list
         * object, so changes made through it change the bean's contents.
         */
        private List<ListBean> list;

        public AlterBean getAlter() {
            return alter;
        }

        public void setAlter(AlterBean alter) {
            this.alter = alter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * This class is separate from the AlterBean nested in TxFamilyChatMessageModel.DBean. Here
         * alter_number is a String, while there it is an int, so values cannot move between them
         * without conversion.
         */
        public static class AlterBean {

            private String alter_number;
            private String alter_flg;

            public String getAlter_number() {
                return alter_number;
            }

            public void setAlter_number(String alter_number) {
                this.alter_number = alter_number;
            }

            public String getAlter_flg() {
                return alter_flg;
            }

            public void setAlter_flg(String alter_flg) {
                this.alter_flg = alter_flg;
            }
        }

        /**
         * One history entry that flattens sender profile fields, the chat content and type, gift
         * data, air drop data and red envelope data into a single object. Every field is
         * independent, and none is derived from another.
         */
        public static class ListBean {
            /** 家族聊天表id */
            private String family_chat_id = "0";
            private String user_id;
            private String user_number;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            /**
             * This flag and user_realname_certification_flg are two distinct fields with their own
             * accessors, so setting one leaves the other unchanged.
             */
            private String user_real_certification_flg;
            private String user_realname_certification_flg;
            private String user_birth;
            private String family_chat_content;
            private String family_chat_type;
            /**
             * Stored exactly as given; nothing here parses it, so any structure inside it is left
             * to the reader.
             */
            private String family_chat_extra;
            private String family_chat_create_time;
            private String family_chat_public_room_id;
            /**
             * Null unless set. An entry without gift data returns null from getGift, so callers
             * must guard before reading gift fields.
             */
            private GiftBean gift;
            private String user_gift_air_drop_status; // 是否领取

            private String user_gift_air_drop_receive_list; // 领取列表

            /**
             * The three red envelope fields are plain Strings, each set on its own. Nothing here
             * ties a receive status to its receive list.
             */
            private String red_envelopes_number;
            private String red_receive_status;
            private String red_receive_list;

            public String getUser_gift_air_drop_status() {
                return user_gift_air_drop_status;
            }

            public void setUser_gift_air_drop_status(String user_gift_air_drop_status) {
                this.user_gift_air_drop_status = user_gift_air_drop_status;
            }

            /**
             * Returned as one String rather than a List; this class does not split it into
             * entries.
             */
            public String getUser_gift_air_drop_receive_list() {
                return user_gift_air_drop_receive_list;
            }

            public void setUser_gift_air_drop_receive_list(String user_gift_air_drop_receive_list) {
                this.user_gift_air_drop_receive_list = user_gift_air_drop_receive_list;
            }

            public String getRed_envelopes_number() {
                return red_envelopes_number;
            }

            public void setRed_envelopes_number(String red_envelopes_number) {
                this.red_envelopes_number = red_envelopes_number;
            }

            public String getRed_receive_status() {
                return red_receive_status;
            }

            public void setRed_receive_status(String red_receive_status) {
                this.red_receive_status = red_receive_status;
            }

            public String getRed_receive_list() {
                return red_receive_list;
            }

            public void setRed_receive_list(String red_receive_list) {
                this.red_receive_list = red_receive_list;
            }

            /**
             * Returns "0" for an entry whose id was never set, because the field is initialised
             * with that value rather than null. For example, a freshly constructed ListBean
             * returns "0" here.
             */
            public String getFamily_chat_id() {
                return family_chat_id;
            }

            /**
             * Overwrites the "0" default without any check, so passing null makes
             * getFamily_chat_id return null afterwards.
             */
            public void setFamily_chat_id(String family_chat_id) {
                this.family_chat_id = family_chat_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getFamily_chat_content() {
                return family_chat_content;
            }

            public void setFamily_chat_content(String family_chat_content) {
                this.family_chat_content = family_chat_content;
            }

            public String getFamily_chat_type() {
                return family_chat_type;
            }

            public void setFamily_chat_type(String family_chat_type) {
                this.family_chat_type = family_chat_type;
            }

            public String getFamily_chat_extra() {
                return family_chat_extra;
            }

            public void setFamily_chat_extra(String family_chat_extra) {
                this.family_chat_extra = family_chat_extra;
            }

            public String getFamily_chat_create_time() {
                return family_chat_create_time;
            }

            public void setFamily_chat_create_time(String family_chat_create_time) {
                this.family_chat_create_time = family_chat_create_time;
            }

            public String getFamily_chat_public_room_id() {
                return family_chat_public_room_id;
            }

            public void setFamily_chat_public_room_id(String family_chat_public_room_id) {
                this.family_chat_public_room_id = family_chat_public_room_id;
            }

            /**
             * Returns the stored GiftBean itself, so changes to its fields are seen by every
             * holder of this entry.
             */
            public GiftBean getGift() {
                return gift;
            }

            public void setGift(GiftBean gift) {
                this.gift = gift;
            }

            /**
             * Gift details attached to one entry: five String fields plus a recipient list, all of
             * which start as null.
             */
            public static class GiftBean {
                private String gift_id;
                private String gift_logo;
                private String gift_name;
                private String gift_number;
                private String gift_source;
                /**
                 * Recipients of the gift. It may be null or empty, and it holds whatever
                 * TxChatMessageUserBean objects were supplied.
                 */
                private List<TxChatMessageUserBean> to_user_list;

                public String getGift_id() {
                    return gift_id;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing recipients
                 * through the result changes this GiftBean.
                 */
                public List<TxChatMessageUserBean> getTo_user_list() {
                    return to_user_list;
                }

                /**
                 * Keeps the caller's list reference, so later changes the caller makes to that
                 * list also show up here.
                 */
                public void setTo_user_list(List<TxChatMessageUserBean> to_user_list) {
                    this.to_user_list = to_user_list;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public void setGift_logo(String gift_logo) {
                    this.gift_logo = gift_logo;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_source() {
                    return gift_source;
                }

                public void setGift_source(String gift_source) {
                    this.gift_source = gift_source;
                }
            }
        }
    }
}
