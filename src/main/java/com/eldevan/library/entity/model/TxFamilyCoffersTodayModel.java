/*
 * Models the daily family vault data. The outer model holds one DBean with amounts, an expiration
 * time, status Strings and a list of rule sections. Three getters, for divide_amount, divided and
 * today_vault, fall back to "0" for null or empty values; the rest return their fields as stored.
 * Only the rule sections implement Parcelable. They write the title and then the content, and read
 * them back in that same order, so they can be passed through an Android Parcel.
 */
package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：家族金库
 */
public class TxFamilyCoffersTodayModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String divide_amount;
        /**
         * A primitive long, so an unset value reads as 0.
         */
        private long expiration_time;

        private String divided; // 可以分配多少
        private String family_vault_flg;

        private String status;
        private String vault_content;

        private String today_vault;
        private String vault_status;
        private List<VaultRuleBean> vault_rule;

        public String getFamily_vault_flg() {
            return family_vault_flg;
        }

        public void setFamily_vault_flg(String family_vault_flg) {
            this.family_vault_flg = family_vault_flg;
        }

        /**
         * null or "" becomes "0", while "8" stays "8". getDivided and getToday_vault apply the
         * same rule.
         */
        public String getDivide_amount() {

            if (TextUtils.isEmpty(divide_amount))
                return "0";

            return divide_amount;
        }

        public void setDivide_amount(String divide_amount) {
            this.divide_amount = divide_amount;
        }

        public long getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(long expiration_time) {
            this.expiration_time = expiration_time;
        }

        public String getDivided() {
            if (TextUtils.isEmpty(divided))
                return "0";
            return divided;
        }

        public void setDivided(String divided) {
            this.divided = divided;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVault_content() {
            return vault_content;
        }

        public void setVault_content(String vault_content) {
            this.vault_content = vault_content;
        }

        public String getToday_vault() {

            if (TextUtils.isEmpty(today_vault))
                return "0";
            return today_vault;
        }

        public void setToday_vault(String today_vault) {
            this.today_vault = today_vault;
        }

        public String getVault_status() {
            return vault_status;
        }

        public void setVault_status(String vault_status) {
            this.vault_status = vault_status;
        }

        public List<VaultRuleBean> getVault_rule() {
            return vault_rule;
        }

        public void setVault_rule(List<VaultRuleBean> vault_rule) {
            this.vault_rule = vault_rule;
        }

        /**
         * A titled group of text lines. It is the only class in this file that can be written to a
         * Parcel and rebuilt from one; the enclosing DBean cannot.
         */
        public static class VaultRuleBean implements Parcelable {

            private String title;
            private ArrayList<String> content;


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public ArrayList<String> getContent() {
                return content;
            }

            public void setContent(ArrayList<String> content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcelled contents hold no file descriptors, which
                // fits because only a String and a String list are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is title, then content, and the Parcel constructor reads in
                // exactly this order. Adding or reordering fields requires changing both places
                // together, or the values shift into the wrong fields.
                dest.writeString(this.title);
                // A null content list is written as a marker and read back as null, so null
                // survives a round trip, and an empty list comes back empty.
                dest.writeStringList(this.content);
            }

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * constructor.
             */
            public VaultRuleBean() {
            }

            protected VaultRuleBean(Parcel in) {
                this.title = in.readString();
                // createStringArrayList returns an ArrayList, which matches the declared type of
                // the field.
                this.content = in.createStringArrayList();
            }

            /**
             * Android looks up this static field by the name CREATOR to rebuild instances, so
             * renaming or removing it breaks unparcelling.
             */
            public static final Parcelable.Creator<VaultRuleBean> CREATOR = new Parcelable.Creator<VaultRuleBean>() {
                @Override
                public VaultRuleBean createFromParcel(Parcel source) {
                    return new VaultRuleBean(source);
                }

                @Override
                public VaultRuleBean[] newArray(int size) {
                    // Allocates an array of the requested size with every slot null; the slots
                    // stay null until the caller fills them.
                    return new VaultRuleBean[size];
                }
            };
        }
    }
}
