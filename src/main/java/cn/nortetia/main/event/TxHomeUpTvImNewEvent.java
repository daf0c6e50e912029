/*
 * Holds a message made of a type string, a msg string and a nested payload whose optional sections
 * cover family, gift, sender, receivers, notices and several coin amounts. The payload and its
 * sections are plain getter/setter holders with no validation. A few getters turn raw fields into
 * display text instead of returning them. getFamily_name adds a prefix and shortens long names.
 * The nickname getters hide names unless show_tv_up is "Y". getGiftShow joins name and count, and
 * getExpirationTime parses the expiry string.
 */
package cn.nortetia.main.event;

import android.text.TextUtils;

import com.fenronor.entity.TxTurnNoticeModel;

import java.util.List;

public class TxHomeUpTvImNewEvent {

    private String type;
    private String msg;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here fills defaults, so each section and string stays null unless set. A reader must
     * null-check a section such as family, gift or fromUser before calling into it.
     */
    public static class DataBean {

        private String lock_screen;
        private Family family;
        private String animation_flg;
        private String level;//用户等级
        private Envelopes envelopes;//福袋
        private AirDrop air_drop;
        /**
         * The notice reuses TxTurnNoticeModel.DBean.ListBean, so it has exactly the shape of those
         * notice entries.
         */
        private TxTurnNoticeModel.DBean.ListBean notify;//公告
        /**
         * Inside DataBean the simple name System refers to the nested class below, not
         * java.lang.System. Code added in this scope must write java.lang.System to reach the
         * standard class.
         */
        private System system; //系统消息
        private Recharge recharge; //充值
        private PubliChat publics;
        private String type;//信息类型

        private String expiration_time;
        private FromUser fromUser;
        private Gift gift;
        /**
         * The receiver list can be null or empty; no getter here guards it.
         */
        private List<ToUser> toUser;

        public AirDrop getAir_drop() {
            return air_drop;
        }

        public void setAir_drop(AirDrop air_drop) {
            this.air_drop = air_drop;
        }

        public PubliChat getPublics() {
            return publics;
        }

        public void setPublics(PubliChat publics) {
            this.publics = publics;
        }

        public Recharge getRecharge() {
            return recharge;
        }

        public void setRecharge(Recharge recharge) {
            this.recharge = recharge;
        }

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }

        public TxTurnNoticeModel.DBean.ListBean getNotify() {
            return notify;
        }

        public void setNotify(TxTurnNoticeModel.DBean.ListBean notify) {
            this.notify = notify;
        }

        public String getAnimation_flg() {
            return animation_flg;
        }

        public void setAnimation_flg(String animation_flg) {
            this.animation_flg = animation_flg;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public Envelopes getEnvelopes() {
            return envelopes;
        }

        public void setEnvelopes(Envelopes envelopes) {
            this.envelopes = envelopes;
        }

        public Family getFamily() {
            return family;
        }

        public void setFamily(Family family) {
            this.family = family;
        }

        public String getLock_screen() {
            return lock_screen;
        }

        public void setLock_screen(String lock_screen) {
            this.lock_screen = lock_screen;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public FromUser getFromUser() {
            return fromUser;
        }

        public void setFromUser(FromUser fromUser) {
            this.fromUser = fromUser;
        }

        public Gift getGift() {
            return gift;
        }

        public void setGift(Gift gift) {
            this.gift = gift;
        }

        public List<ToUser> getToUser() {
            return toUser;
        }

        public void setToUser(List<ToUser> toUser) {
            this.toUser = toUser;
        }

        /**
         * Parses the expiry string as an int and widens it to long. For example, "3600" gives
         * 3600. A null, blank or non-numeric value gives 0, and so does a number outside the int
         * range such as "5000000000", because parseInt throws.
         */
        public long getExpirationTime() {
            try {
                return Integer.parseInt(getExpiration_time());
            } catch (Exception e) {
                return 0;
            }
        }

        public static class AirDrop {
            private String gift_air_drop_name;
            /**
             * The air-drop total, like the coin fields of Recharge and Envelopes, stays a raw
             * string that nothing in this class parses.
             */
            private String gift_air_drop_total_coin;

            public String getGift_air_drop_name() {
                return gift_air_drop_name;
            }

            public void setGift_air_drop_name(String gift_air_drop_name) {
                this.gift_air_drop_name = gift_air_drop_name;
            }

            public String getGift_air_drop_total_coin() {
                return gift_air_drop_total_coin;
            }

            public void setGift_air_drop_total_coin(String gift_air_drop_total_coin) {
                this.gift_air_drop_total_coin = gift_air_drop_total_coin;
            }
        }

        public static class PubliChat {
            private String public_room_name;
            private String public_room_id;
            private String public_room_group;

            public String getPublic_room_name() {
                return public_room_name;
            }

            public void setPublic_room_name(String public_room_name) {
                this.public_room_name = public_room_name;
            }

            public String getPublic_room_id() {
                return public_room_id;
            }

            public void setPublic_room_id(String public_room_id) {
                this.public_room_id = public_room_id;
            }

            public String getPublic_room_group() {
                return public_room_group;
            }

            public void setPublic_room_group(String public_room_group) {
                this.public_room_group = public_room_group;
            }
        }

        public static class Recharge {//充值
            private String coin;

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }
        }

        public static class System {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class Envelopes {
            private String red_envelopes_coin;

            public String getRed_envelopes_coin() {
                return red_envelopes_coin;
            }

            public void setRed_envelopes_coin(String red_envelopes_coin) {
                this.red_envelopes_coin = red_envelopes_coin;
            }
        }

        /**
         * The two fields are declared at the end of the class, after their accessors; only
         * getFamily_name changes what it returns.
         */
        public static class Family {

            public String getFamily_id() {
                return family_id;
            }

            public void setFamily_id(String family_id) {
                this.family_id = family_id;
            }

            /**
             * Names of five or more characters keep only their first three characters plus "...".
             * For example, "ABCDE" becomes "[家族]ABC...", while "ABCD" becomes "[家族]ABCD". A null
             * or empty name gives "" with no prefix.
             */
            public String getFamily_name() {
                if (!TextUtils.isEmpty(family_name)) {
                    if (family_name.length() > 4) {
                        return "[家族]" + family_name.substring(0, 3) + "...";
                    } else {
                        return "[家族]" + family_name;
                    }
                } else {
                    return "";
                }
            }

            public void setFamily_name(String family_name) {
                this.family_name = family_name;
            }

            private String family_id;
            private String family_name;
        }

        public static class FromUser {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            /**
             * Only the exact, case-sensitive value "Y" lets the real nickname through; null, "y"
             * or any other value hides it.
             */
            private String show_tv_up;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * When show_tv_up is "Y", a nickname longer than seven characters keeps its first six
             * plus "...". For example, "abcdefgh" becomes "abcdef...", and a seven-character name
             * is returned whole. An empty name gives "". In every other case the fixed placeholder
             * 神秘人 is returned.
             */
            public String getUser_nickname() {
                if ("Y".equals(show_tv_up)) {//展示
                    if (!TextUtils.isEmpty(user_nickname)) {
                        if (user_nickname.length() > 7) {
                            return user_nickname.substring(0, 6) + "...";
                        } else {
                            return user_nickname;
                        }
                    } else {
                        return "";
                    }

                } else {
                    return "神秘人";
                }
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

            public String getShow_tv_up() {
                return show_tv_up;
            }

            public void setShow_tv_up(String show_tv_up) {
                this.show_tv_up = show_tv_up;
            }
        }

        public static class Gift {

            private String gift_id;
            private String gift_name;
            private String gift_number;

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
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

            /**
             * An empty name gives "" even if a count is set. A name with a count gives "Rose*3"
             * for name "Rose" and number "3". A name with no count gives the name alone.
             */
            public String getGiftShow() {
                if (TextUtils.isEmpty(gift_name)) {
                    return "";
                }
                if (!TextUtils.isEmpty(gift_number)) {
                    return gift_name + "*" + gift_number;

                } else {
                    return gift_name;
                }
            }
        }

        /**
         * Follows the same nickname rule as FromUser, but carries no avatar.
         */
        public static class ToUser {

            private String user_id;
            private String user_nickname;
            private String show_tv_up;

            public String getUser_nickname() {
                if ("Y".equals(show_tv_up)) {//展示
                    if (!TextUtils.isEmpty(user_nickname)) {
                        if (user_nickname.length() > 7) {
                            return user_nickname.substring(0, 6) + "...";
                        } else {
                            return user_nickname;
                        }
                    } else {
                        return "";
                    }
                } else {
                    return "神秘人";
                }

            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getShow_tv_up() {
                return show_tv_up;
            }

            public void setShow_tv_up(String show_tv_up) {
                this.show_tv_up = show_tv_up;
            }
        }
    }
}
