/*
 * Describes a list of purchasable member packages plus explanatory entries and three plain text
 * settings, wrapped in a response model through one DBean. DBean and its two nested types
 * implement Parcelable, so the whole body can be written into an Android Parcel and rebuilt from
 * it. Each type's writeToParcel and its Parcel constructor must handle the same fields in the same
 * order, because a Parcel holds values by position, not by name; the CREATOR constants are what
 * the platform uses to call those constructors. The outer TxMemberBuyListModel itself is not
 * Parcelable, so only DBean travels that way.
 */
package com.seldarel.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMemberBuyListModel extends BaseResponseModel {
    /**
     * Null until setD is called; callers check it before reading packages or explain entries.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        private List<ListBean> list;
        private List<ExplainBean> explain;
        private String alipay_model;
        private String wechat_model;
        private String member_rule;

        public String getMember_rule() {
            return member_rule;
        }

        public void setMember_rule(String member_rule) {
            this.member_rule = member_rule;
        }

        public String getAlipay_model() {
            return alipay_model;
        }

        public void setAlipay_model(String alipay_model) {
            this.alipay_model = alipay_model;
        }

        public String getWechat_model() {
            return wechat_model;
        }

        public void setWechat_model(String wechat_model) {
            this.wechat_model = wechat_model;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ExplainBean> getExplain() {
            return explain;
        }

        public void setExplain(List<ExplainBean> explain) {
            this.explain = explain;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two lists go first through writeTypedList, which stores a length and then each
            // element through its own writeToParcel; a null list is written as a -1 length and
            // comes back as null, so null stays distinct from an empty list.
            dest.writeTypedList(this.list);
            dest.writeTypedList(this.explain);
            // The Strings follow the lists; reordering these three lines without matching the
            // constructor would put each value into the wrong field, for example the wechat value
            // into alipay_model.
            dest.writeString(this.alipay_model);
            dest.writeString(this.wechat_model);
            dest.writeString(this.member_rule);
        }

        /**
         * Empty constructor for building an instance by hand and filling it with setters; the
         * Parcel constructor below is the one CREATOR uses.
         */
        public DBean() {
        }

        /**
         * Reads in exactly the write order: both lists first, each rebuilt element by element
         * through the element type's CREATOR, then the three Strings.
         */
        protected DBean(Parcel in) {
            this.list = in.createTypedArrayList(ListBean.CREATOR);
            this.explain = in.createTypedArrayList(ExplainBean.CREATOR);
            this.alipay_model = in.readString();
            this.wechat_model = in.readString();
            this.member_rule = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the flattened form holds no file descriptors; every field here is a String
            // or a list of String-only objects.
            return 0;
        }

        /**
         * The platform looks up this public static field by the name CREATOR to rebuild DBean
         * objects from a Parcel, so renaming or removing it breaks unparcelling.
         */
        public static final Parcelable.Creator<DBean> CREATOR = new Parcelable.Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * One purchasable package. All fields are Strings, so prices, savings and coin amounts are
         * text and must be parsed before any arithmetic.
         */
        public static class ListBean implements Parcelable {
            private String user_member_combo_id;
            private String user_member_combo_title;
            private String user_member_combo_day_price;
            private String user_member_combo_original_price;
            private String user_member_combo_price;
            private String user_member_combo_save;
            private String other;
            private String user_member_combo_category;
            private String send_coin;
            private String user_member_combo_category_text;

            public String getSend_coin() {
                return send_coin;
            }

            public void setSend_coin(String send_coin) {
                this.send_coin = send_coin;
            }

            public String getOther() {
                return other;
            }

            public void setOther(String other) {
                this.other = other;
            }

            public String getUser_member_combo_id() {
                return user_member_combo_id;
            }

            public void setUser_member_combo_id(String user_member_combo_id) {
                this.user_member_combo_id = user_member_combo_id;
            }

            public String getUser_member_combo_title() {
                return user_member_combo_title;
            }

            public void setUser_member_combo_title(String user_member_combo_title) {
                this.user_member_combo_title = user_member_combo_title;
            }

            public String getUser_member_combo_day_price() {
                return user_member_combo_day_price;
            }

            public void setUser_member_combo_day_price(String user_member_combo_day_price) {
                this.user_member_combo_day_price = user_member_combo_day_price;
            }

            public String getUser_member_combo_original_price() {
                return user_member_combo_original_price;
            }

            public void setUser_member_combo_original_price(String user_member_combo_original_price) {
                this.user_member_combo_original_price = user_member_combo_original_price;
            }

            public String getUser_member_combo_price() {
                return user_member_combo_price;
            }

            public void setUser_member_combo_price(String user_member_combo_price) {
                this.user_member_combo_price = user_member_combo_price;
            }

            public String getUser_member_combo_save() {
                return user_member_combo_save;
            }

            public void setUser_member_combo_save(String user_member_combo_save) {
                this.user_member_combo_save = user_member_combo_save;
            }

            public String getUser_member_combo_category() {
                return user_member_combo_category;
            }

            public void setUser_member_combo_category(String user_member_combo_category) {
                this.user_member_combo_category = user_member_combo_category;
            }

            public String getUser_member_combo_category_text() {
                // The only getter here with a fallback: a null category text comes back as "",
                // while every other getter returns null when unset. Example: after new ListBean()
                // this returns "", but getUser_member_combo_title() returns null.
                return user_member_combo_category_text == null ? "" : user_member_combo_category_text;
            }

            public void setUser_member_combo_category_text(String user_member_combo_category_text) {
                this.user_member_combo_category_text = user_member_combo_category_text;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Exactly ten Strings are written, in this order. The Parcel constructor must
                // read the same ten in the same order.
                dest.writeString(this.user_member_combo_id);
                dest.writeString(this.user_member_combo_title);
                dest.writeString(this.user_member_combo_day_price);
                dest.writeString(this.user_member_combo_original_price);
                dest.writeString(this.user_member_combo_price);
                dest.writeString(this.user_member_combo_save);
                // Category is written before other and send_coin, not in declaration order; the
                // constructor below mirrors this exact sequence.
                dest.writeString(this.user_member_combo_category);
                dest.writeString(this.other);
                dest.writeString(this.send_coin);
                dest.writeString(this.user_member_combo_category_text);
            }

            public ListBean() {
            }

            /**
             * Reads the ten Strings back by position; a field added to writeToParcel must be read
             * here at the same position, or every later field shifts by one.
             */
            protected ListBean(Parcel in) {
                this.user_member_combo_id = in.readString();
                this.user_member_combo_title = in.readString();
                this.user_member_combo_day_price = in.readString();
                this.user_member_combo_original_price = in.readString();
                this.user_member_combo_price = in.readString();
                this.user_member_combo_save = in.readString();
                this.user_member_combo_category = in.readString();
                this.other = in.readString();
                this.send_coin = in.readString();
                this.user_member_combo_category_text = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both by the platform and by DBean's Parcel constructor, through
             * createTypedArrayList, to rebuild each package.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }

        /**
         * One explanation entry with icon, texts and background. TxMemberDetailModel reuses this
         * type for its three privilege lists, so any field or parcel change here affects both
         * models.
         */
        public static class ExplainBean implements Parcelable {
            private String icon;
            private String title;
            /**
             * The field name starts with a capital letter while its accessors are getSubtitle and
             * setSubtitle; the setter can assign without this. because the parameter name differs
             * in case.
             */
            private String Subtitle;
            private String content;
            private String background;

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return Subtitle;
            }

            public void setSubtitle(String subtitle) {
                Subtitle = subtitle;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel order differs from declaration order (icon is declared first but written
                // fourth); only matching the constructor's read order matters.
                dest.writeString(this.title);
                dest.writeString(this.Subtitle);
                dest.writeString(this.content);
                dest.writeString(this.icon);
                dest.writeString(this.background);
            }

            public ExplainBean() {
            }

            protected ExplainBean(Parcel in) {
                this.title = in.readString();
                this.Subtitle = in.readString();
                this.content = in.readString();
                this.icon = in.readString();
                this.background = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by DBean's Parcel constructor to rebuild each explain entry, and by the
             * platform when an ExplainBean is parcelled on its own.
             */
            public static final Parcelable.Creator<ExplainBean> CREATOR = new Parcelable.Creator<ExplainBean>() {
                @Override
                public ExplainBean createFromParcel(Parcel source) {
                    return new ExplainBean(source);
                }

                @Override
                public ExplainBean[] newArray(int size) {
                    return new ExplainBean[size];
                }
            };
        }
    }
}
