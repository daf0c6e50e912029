/*
 * Holds withdrawal details from a response that extends BaseResponseModel, with the inner DBean
 * and its RuleBean items made Parcelable so they can be passed through an Android Parcel.
 * DBean.writeToParcel and the DBean(Parcel) constructor form a pair that must handle the same
 * fields in the same order, money first and the rule list last, because a Parcel is read by
 * position rather than by name. The outer model is not Parcelable itself, so only DBean travels
 * this way.
 */
package com.seldarel.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxWithdrawInfoModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {

        /**
         * The only int here: an unset amount reads as 0, and it is written with writeInt and read
         * with readInt to match its type.
         */
        private int money;
        private String account;
        private String real_name;
        private String user_withdraw_rule_check_flg;
        private String service_charge_notice;
        private String service_charge;
        private String changeId;
        private List<RuleBean> rule;

        public String getChangeId() {
            return changeId;
        }

        public void setChangeId(String changeId) {
            this.changeId = changeId;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getUser_withdraw_rule_check_flg() {
            return user_withdraw_rule_check_flg;
        }

        public void setUser_withdraw_rule_check_flg(String user_withdraw_rule_check_flg) {
            this.user_withdraw_rule_check_flg = user_withdraw_rule_check_flg;
        }

        public String getService_charge_notice() {
            return service_charge_notice;
        }

        public void setService_charge_notice(String service_charge_notice) {
            this.service_charge_notice = service_charge_notice;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * Each rule carries one string, and writing and reading that string are its only Parcel
         * steps.
         */
        public static class RuleBean implements Parcelable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * Public no-arg constructor so a RuleBean can be built without a Parcel, since the
             * Parcel constructor is protected.
             */
            public RuleBean() {
            }

            protected RuleBean(Parcel in) {
                this.name = in.readString();
            }

            /**
             * Android looks up this static field named CREATOR to rebuild RuleBean values, and
             * DBean passes it to createTypedArrayList.
             */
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

            /**
             * Returns the name as is, so it yields null when no name was set.
             */
            @Override
            public String toString() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
            }
        }

        public DBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adding a field here needs a matching read at the same position in DBean(Parcel), or
         * every later value is read out of place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.money);
            dest.writeString(this.account);
            dest.writeString(this.real_name);
            dest.writeString(this.user_withdraw_rule_check_flg);
            dest.writeString(this.service_charge_notice);
            dest.writeString(this.service_charge);
            dest.writeString(this.changeId);
            // Written last; a null list is recorded as such, so the reader gets null back rather
            // than an empty list.
            dest.writeTypedList(this.rule);
        }

        /**
         * Reads in exactly the order writeToParcel writes: money first, then the six strings.
         */
        protected DBean(Parcel in) {
            this.money = in.readInt();
            this.account = in.readString();
            this.real_name = in.readString();
            this.user_withdraw_rule_check_flg = in.readString();
            this.service_charge_notice = in.readString();
            this.service_charge = in.readString();
            this.changeId = in.readString();
            this.rule = in.createTypedArrayList(RuleBean.CREATOR);
        }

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
    }
}
