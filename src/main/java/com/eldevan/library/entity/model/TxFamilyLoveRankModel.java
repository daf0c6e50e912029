/*
 * Holds a ranking response: the outer model keeps one DBean with two lists, rule entries and
 * ranking rows. Each rule has a title, a list of text lines and a list of award entries. Both the
 * rule and its awards can be written to and rebuilt from an Android Parcel. A rule writes its
 * award list through AwardBean's own writeToParcel and reads it back with AwardBean.CREATOR, so
 * the two classes' parcel code must stay in step. Each ranking row pairs a "big" and a "small"
 * user, each with the same five fields, under one score string. No accessor checks or changes a
 * value.
 */
package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Declares no constructor, so Java's default one is used. d stays null until setD is called.
 */
public class TxFamilyLoveRankModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Both lists are null until set. Their getters return the stored reference, so changes
         * made to a returned list show up here.
         */
        private List<RuleBean> rule;
        private List<ListBean> list;

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Parcelable, so a rule with its nested awards can be passed through a Parcel. The
         * enclosing DBean and the ranking rows are not Parcelable.
         */
        public static class RuleBean implements Parcelable {

            private String title;

            /**
             * Plain text lines stored as a List of String. A rebuilt rule holds an ArrayList here,
             * whatever List type was originally set.
             */
            private List<String> content;
            private List<AwardBean> award;

            public List<AwardBean> getAward() {
                return award;
            }

            public void setAward(List<AwardBean> award) {
                this.award = award;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getContent() {
                return content;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeStringList(this.content);
                dest.writeTypedList(this.award);
            }

            public RuleBean() {
            }

            /**
             * createStringArrayList and createTypedArrayList both build new ArrayLists. The typed
             * read needs AwardBean.CREATOR to make each element, which ties this constructor to
             * AwardBean's parcel format.
             */
            protected RuleBean(Parcel in) {
                this.title = in.readString();
                this.content = in.createStringArrayList();
                this.award = in.createTypedArrayList(AwardBean.CREATOR);
            }

            public static final Parcelable.Creator<RuleBean> CREATOR = new Parcelable.Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };

            /**
             * Static nested inside RuleBean. It holds one string and parcels it on its own, so
             * RuleBean can write it element by element with writeTypedList.
             */
            public static class AwardBean implements Parcelable {

                private String source;

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.source);
                }

                public AwardBean() {
                }

                protected AwardBean(Parcel in) {
                    this.source = in.readString();
                }

                /**
                 * Used both by Android when an AwardBean is unparcelled directly and by RuleBean's
                 * Parcel constructor for each award in the list.
                 */
                public static final Parcelable.Creator<AwardBean> CREATOR = new Parcelable.Creator<AwardBean>() {
                    @Override
                    public AwardBean createFromParcel(Parcel source) {
                        return new AwardBean(source);
                    }

                    @Override
                    public AwardBean[] newArray(int size) {
                        return new AwardBean[size];
                    }
                };
            }
        }

        /**
         * A ranking row with no constructor and no Parcelable support. All fields are strings
         * defaulting to null.
         */
        public static class ListBean {

            /**
             * The score is text, so sorting rows by it as strings puts "100" before "95". Parse it
             * before comparing or ranking.
             */
            private String score;

            /**
             * The "big" user's five fields, whose shape is repeated for the "small" user below.
             * Nothing here checks that both sides are filled.
             */
            private String big_user_id;
            private String big_user_nickname;
            private String big_user_avatar;
            private String big_user_member_flg;
            private String big_user_open_hide_ranking;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getBig_user_id() {
                return big_user_id;
            }

            public void setBig_user_id(String big_user_id) {
                this.big_user_id = big_user_id;
            }

            public String getBig_user_nickname() {
                return big_user_nickname;
            }

            public void setBig_user_nickname(String big_user_nickname) {
                this.big_user_nickname = big_user_nickname;
            }

            public String getBig_user_avatar() {
                return big_user_avatar;
            }

            public void setBig_user_avatar(String big_user_avatar) {
                this.big_user_avatar = big_user_avatar;
            }

            public String getBig_user_member_flg() {
                return big_user_member_flg;
            }

            public void setBig_user_member_flg(String big_user_member_flg) {
                this.big_user_member_flg = big_user_member_flg;
            }

            public String getBig_user_open_hide_ranking() {
                return big_user_open_hide_ranking;
            }

            public void setBig_user_open_hide_ranking(String big_user_open_hide_ranking) {
                this.big_user_open_hide_ranking = big_user_open_hide_ranking;
            }

            /**
             * Same five fields as the big_ group, under the small_ prefix. Each side is set and
             * read on its own, with no link between them.
             */
            private String small_user_id;
            private String small_user_nickname;
            private String small_user_avatar;
            private String small_user_member_flg;
            private String small_user_open_hide_ranking;

            public String getSmall_user_id() {
                return small_user_id;
            }

            public void setSmall_user_id(String small_user_id) {
                this.small_user_id = small_user_id;
            }

            public String getSmall_user_nickname() {
                return small_user_nickname;
            }

            public void setSmall_user_nickname(String small_user_nickname) {
                this.small_user_nickname = small_user_nickname;
            }

            public String getSmall_user_avatar() {
                return small_user_avatar;
            }

            public void setSmall_user_avatar(String small_user_avatar) {
                this.small_user_avatar = small_user_avatar;
            }

            public String getSmall_user_member_flg() {
                return small_user_member_flg;
            }

            public void setSmall_user_member_flg(String small_user_member_flg) {
                this.small_user_member_flg = small_user_member_flg;
            }

            public String getSmall_user_open_hide_ranking() {
                return small_user_open_hide_ranking;
            }

            public void setSmall_user_open_hide_ranking(String small_user_open_hide_ranking) {
                this.small_user_open_hide_ranking = small_user_open_hide_ranking;
            }
        }
    }
}
