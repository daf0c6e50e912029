/*
 * Holds a family's detail data as nested plain objects: the outer model keeps one DBean, which
 * carries the family's profile strings, level and experience values, member counts, prestige
 * totals, one patriarch record, one share record and a list of member records. Values go in only
 * through the no-argument constructors and setters and come out through the getters, with no
 * checks on the way. Each getter returns whatever was last set or the field default, which is null
 * for objects and strings and 0 for ints. getAuthority is the only getter that changes what it
 * returns. ShareContentBean alone can be written to and rebuilt from an Android Parcel, so it can
 * be passed on without the rest of the tree.
 */
package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Adds a single field, d, on top of BaseResponseModel. That field stays null until setD is called,
 * so a chain such as getD().getFamily_name() needs a null check on getD() first.
 */
public class TxFamilyDetailModel extends BaseResponseModel {

    private DBean d;

    /**
     * An empty public constructor, so a model can be created first and filled later with setD.
     */
    public TxFamilyDetailModel() {
    }

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so a DBean can be built and held on its own without an enclosing
     * TxFamilyDetailModel. Its setters store values unchecked, and only getAuthority alters a
     * value on the way out.
     */
    public static class DBean {

        public DBean() {
        }

        /**
         * Held as int rather than String, so an unset value reads back as 0, not null. A caller
         * cannot tell an explicit 0 from a value that was never set.
         */
        private int allow_set_limit_level;

        /**
         * The group and invite settings are kept as raw strings with no parsing, so any numeric or
         * flag meaning is applied by whoever reads them.
         */
        private String family_group_condition;
        private String family_group_value;

        public String getFamily_group_condition() {
            return family_group_condition;
        }

        public void setFamily_group_condition(String family_group_condition) {
            this.family_group_condition = family_group_condition;
        }

        public String getFamily_group_value() {
            return family_group_value;
        }

        public void setFamily_group_value(String family_group_value) {
            this.family_group_value = family_group_value;
        }

        public String getFamily_invite_condition() {
            return family_invite_condition;
        }

        public void setFamily_invite_condition(String family_invite_condition) {
            this.family_invite_condition = family_invite_condition;
        }

        /**
         * Declared after its accessors. In Java that placement has no effect on behaviour; it
         * still defaults to null like the other string fields.
         */
        private String family_invite_condition;

        public int getAllow_set_limit_level() {
            return allow_set_limit_level;
        }

        public void setAllow_set_limit_level(int allow_set_limit_level) {
            this.allow_set_limit_level = allow_set_limit_level;
        }

        private String family_user_chat_disturb;

        public String getFamily_user_chat_disturb() {
            return family_user_chat_disturb;
        }

        public void setFamily_user_chat_disturb(String family_user_chat_disturb) {
            this.family_user_chat_disturb = family_user_chat_disturb;
        }

        /**
         * Read through getAuthority, never directly, so callers always see the "other" fallback
         * instead of null or an empty string.
         */
        private String authority;

        /**
         * Experience values are strings, so arithmetic needs parsing first. For example,
         * Integer.parseInt("120") gives 120, while a null or non-numeric value throws
         * NumberFormatException at the caller.
         */
        private String this_level_exp;
        private String next_level_exp;

        private String family_name;
        private String family_id;
        private String family_number;
        private String family_remark;
        private String family_avatar;
        /**
         * Grade, grade experience and the two people counts are also strings. Comparing them as
         * text orders "10" before "9", so parse them before comparing, for example to check
         * whether people_number has reached max_people_number.
         */
        private String family_grade;
        private String family_grade_exp;
        private String family_people_number;
        private String family_max_people_number;
        /**
         * The two prestige figures are ints, unlike the string counts above, so they default to 0
         * and need no parsing.
         */
        private int family_prestige_weekly;
        private int family_prestige_total;

        /**
         * A single nested record, null until setFamily_patriarch is called.
         */
        private FamilyPatriarchBean family_patriarch;

        private String family_user_signin;
        private String family_join;

        private ShareContentBean share_content;

        /**
         * Null until set. The getter and setter pass the same list reference through, so edits
         * made to the returned list show up in this DBean.
         */
        private List<FamilyUserBean> family_user;

        /**
         * TextUtils.isEmpty is true for both null and "", so both give "other". It does not trim,
         * so " " (a single space) is returned unchanged.
         */
        public String getAuthority() {
            if (TextUtils.isEmpty(authority)) {
                return "other";
            }
            return authority;
        }

        /**
         * Stores the raw value, so the field itself may stay null or empty while getAuthority
         * reports "other".
         */
        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getThis_level_exp() {
            return this_level_exp;
        }

        public void setThis_level_exp(String this_level_exp) {
            this.this_level_exp = this_level_exp;
        }

        public String getNext_level_exp() {
            return next_level_exp;
        }

        public void setNext_level_exp(String next_level_exp) {
            this.next_level_exp = next_level_exp;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_number() {
            return family_number;
        }

        public void setFamily_number(String family_number) {
            this.family_number = family_number;
        }

        public String getFamily_remark() {
            return family_remark;
        }

        public void setFamily_remark(String family_remark) {
            this.family_remark = family_remark;
        }



        public String getFamily_avatar() {
            return family_avatar;
        }

        public void setFamily_avatar(String family_avatar) {
            this.family_avatar = family_avatar;
        }

        public String getFamily_grade() {
            return family_grade;
        }

        public void setFamily_grade(String family_grade) {
            this.family_grade = family_grade;
        }

        public String getFamily_grade_exp() {
            return family_grade_exp;
        }

        public void setFamily_grade_exp(String family_grade_exp) {
            this.family_grade_exp = family_grade_exp;
        }

        public String getFamily_people_number() {
            return family_people_number;
        }

        public void setFamily_people_number(String family_people_number) {
            this.family_people_number = family_people_number;
        }

        public String getFamily_max_people_number() {
            return family_max_people_number;
        }

        public void setFamily_max_people_number(String family_max_people_number) {
            this.family_max_people_number = family_max_people_number;
        }

        public int getFamily_prestige_weekly() {
            return family_prestige_weekly;
        }

        public void setFamily_prestige_weekly(int family_prestige_weekly) {
            this.family_prestige_weekly = family_prestige_weekly;
        }

        public int getFamily_prestige_total() {
            return family_prestige_total;
        }

        public void setFamily_prestige_total(int family_prestige_total) {
            this.family_prestige_total = family_prestige_total;
        }

        public FamilyPatriarchBean getFamily_patriarch() {
            return family_patriarch;
        }

        public void setFamily_patriarch(FamilyPatriarchBean family_patriarch) {
            this.family_patriarch = family_patriarch;
        }

        public String getFamily_user_signin() {
            return family_user_signin;
        }

        public void setFamily_user_signin(String family_user_signin) {
            this.family_user_signin = family_user_signin;
        }

        public String getFamily_join() {
            return family_join;
        }

        public void setFamily_join(String family_join) {
            this.family_join = family_join;
        }

        public ShareContentBean getShare_content() {
            return share_content;
        }

        public void setShare_content(ShareContentBean share_content) {
            this.share_content = share_content;
        }

        /**
         * Returns the stored reference itself, or null if setFamily_user was never called.
         */
        public List<FamilyUserBean> getFamily_user() {
            return family_user;
        }

        public void setFamily_user(List<FamilyUserBean> family_user) {
            this.family_user = family_user;
        }

        /**
         * A plain holder with no explicit constructor, so Java supplies the default one. Every
         * field, including the two levels and the two certification flags, is a string that
         * defaults to null.
         */
        public static class FamilyPatriarchBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_gender;
            private String user_birth;
            /**
             * These two flags are separate fields with separate accessors. Nothing here links
             * them, so setting one leaves the other unchanged.
             */
            private String user_realname_certification_flg;
            private String user_real_certification_flg;
            private String user_rich_level;

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            private String user_charm_level;

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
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

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }
        }

        /**
         * The only Parcelable class in this file. A share record can be parcelled on its own, but
         * the DBean that holds it cannot be.
         */
        public static class ShareContentBean implements Parcelable {

            private String share_link;
            private String share_title;
            private String share_content;
            private String share_icon;

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.share_link);
                dest.writeString(this.share_title);
                dest.writeString(this.share_content);
                dest.writeString(this.share_icon);
            }

            /**
             * Needed explicitly because declaring the Parcel constructor removes Java's implicit
             * no-argument constructor.
             */
            public ShareContentBean() {
            }

            /**
             * Reads in exactly the order writeToParcel wrote. Swapping two of these lines would
             * not fail; it would silently swap the two values, for example title and link.
             */
            protected ShareContentBean(Parcel in) {
                this.share_link = in.readString();
                this.share_title = in.readString();
                this.share_content = in.readString();
                this.share_icon = in.readString();
            }

            /**
             * Android looks up a public static final field named CREATOR to rebuild a Parcelable,
             * so this field's name and modifiers must stay as they are.
             */
            public static final Parcelable.Creator<ShareContentBean> CREATOR = new Parcelable.Creator<ShareContentBean>() {
                @Override
                public ShareContentBean createFromParcel(Parcel source) {
                    return new ShareContentBean(source);
                }

                @Override
                public ShareContentBean[] newArray(int size) {
                    return new ShareContentBean[size];
                }
            };
        }

        /**
         * The member record. It is not Parcelable, and it has two constructors: an empty one and
         * one that presets only the id.
         */
        public static class FamilyUserBean {

            public FamilyUserBean() {
            }

            /**
             * Sets only family_user_id. Role, nickname, avatar and the login flag stay null until
             * their setters run.
             */
            public FamilyUserBean(String family_user_id) {
                this.family_user_id = family_user_id;
            }

            private String family_user_id;

            public String getFamily_user_id() {
                return family_user_id;
            }

            public void setFamily_user_id(String family_user_id) {
                this.family_user_id = family_user_id;
            }

            private String family_user_role;
            private String family_user_user_nickname;
            private String family_user_user_avatar;
            /**
             * A flag kept as a string, with its meaning left to the reader. It is declared after
             * the id accessors, which has no effect on behaviour.
             */
            private String user_login_forbid_flg;

            public String getUser_login_forbid_flg() {
                return user_login_forbid_flg;
            }

            public void setUser_login_forbid_flg(String user_login_forbid_flg) {
                this.user_login_forbid_flg = user_login_forbid_flg;
            }


            public String getFamily_user_role() {
                return family_user_role;
            }

            public void setFamily_user_role(String family_user_role) {
                this.family_user_role = family_user_role;
            }

            public String getFamily_user_user_nickname() {
                return family_user_user_nickname;
            }

            public void setFamily_user_user_nickname(String family_user_user_nickname) {
                this.family_user_user_nickname = family_user_user_nickname;
            }

            public String getFamily_user_user_avatar() {
                return family_user_user_avatar;
            }

            public void setFamily_user_user_avatar(String family_user_user_avatar) {
                this.family_user_user_avatar = family_user_user_avatar;
            }
        }
    }
}
