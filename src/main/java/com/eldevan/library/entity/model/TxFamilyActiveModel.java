/*
 * Carries a response whose payload d holds a day score, a week score and a list of rule texts. The
 * payload and each rule implement Parcelable, so they can travel in an Intent or Bundle and be
 * rebuilt through their CREATOR fields.
 */
package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyActiveModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Scores are kept as the strings received, so a caller must parse them before any arithmetic.
     */
    public static class DBean implements Parcelable {
        private String day_score;
        private String week_score;
        private List<RuleBean> rule;

        public String getDay_score() {
            return day_score;
        }

        public void setDay_score(String day_score) {
            this.day_score = day_score;
        }

        public String getWeek_score() {
            return week_score;
        }

        public void setWeek_score(String week_score) {
            this.week_score = week_score;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order must match the Parcel constructor below, which reads day_score,
         * week_score, then rule; reordering either side puts values into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.day_score);
            dest.writeString(this.week_score);
            dest.writeList(this.rule);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.day_score = in.readString();
            this.week_score = in.readString();
            // readList appends into the list it is given, so a fresh list is created first; the
            // RuleBean class loader lets it rebuild the rule elements.
            this.rule = new ArrayList<RuleBean>();
            in.readList(this.rule, RuleBean.class.getClassLoader());
        }

        /**
         * Parcelable requires this field; Android calls it to rebuild a DBean or to allocate an
         * array of them when unparcelling.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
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
         * Holds one rule text as a single string.
         */
        public static class RuleBean implements Parcelable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
            }

            public RuleBean() {
            }

            /**
             * Reads the one string that writeToParcel wrote.
             */
            protected RuleBean(Parcel in) {
                this.content = in.readString();
            }

            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }
    }
}
