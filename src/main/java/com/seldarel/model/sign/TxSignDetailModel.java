/*
 * Holds sign-in details and the list of per-day reward settings, and lets both travel between
 * Android components through Parcel. The outer model wraps one DBean in d. DBean keeps a serial
 * total, today's sign-in state and rewards, a display flag and a list of SigninConfigBean entries.
 * DBean and SigninConfigBean each write their fields to a Parcel and read them back in the same
 * order, and DBean rebuilds its list through SigninConfigBean.CREATOR. SigninConfigBean also
 * reports an item type so a multi-type list adapter can show special days with a different layout.
 */
package com.seldarel.model.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxSignDetailModel extends BaseResponseModel {

    /**
     * Item type for an ordinary day. It must differ from SIGN_DAYEND so the adapter treats the two
     * as distinct kinds.
     */
    public static final int SIGN_DAYNOMAL = 1;
    public static final int SIGN_DAYEND = 2;

    /**
     * Not written to any Parcel, because only DBean is Parcelable, so d has to be passed on its
     * own.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Declares only the Parcel constructor, so there is no no-argument constructor. Instances are
     * built through that constructor or CREATOR.
     */
    public static class DBean implements Parcelable {

        /**
         * The int fields default to 0 when not set, while the String fields and the list default
         * to null.
         */
        private int user_signin_serial_total;
        private String today_is_signin;
        private int today_dot;
        private int today_coin;
        private String show_sign_in_flg;
        private List<SigninConfigBean> signin_config;

        public int getToday_dot() {
            return today_dot;
        }

        public void setToday_dot(int today_dot) {
            this.today_dot = today_dot;
        }

        public int getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(int today_coin) {
            this.today_coin = today_coin;
        }

        public String getShow_sign_in_flg() {
            return show_sign_in_flg;
        }

        public void setShow_sign_in_flg(String show_sign_in_flg) {
            this.show_sign_in_flg = show_sign_in_flg;
        }

        public List<SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public void setSignin_config(List<SigninConfigBean> signin_config) {
            this.signin_config = signin_config;
        }


        /**
         * Reads in exactly the order writeToParcel writes: int, String, int, int, String, then the
         * list. Adding, removing or reordering a field on one side without the other shifts every
         * later read and gives wrong values. A list written as null comes back as null.
         */
        protected DBean(Parcel in) {
            user_signin_serial_total = in.readInt();
            today_is_signin = in.readString();
            today_dot = in.readInt();
            today_coin = in.readInt();
            show_sign_in_flg = in.readString();
            signin_config = in.createTypedArrayList(SigninConfigBean.CREATOR);
        }

        /**
         * Parcelable requires this public static CREATOR field. Android calls createFromParcel to
         * rebuild a DBean and newArray to allocate arrays of them.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(user_signin_serial_total);
            dest.writeString(today_is_signin);
            dest.writeInt(today_dot);
            dest.writeInt(today_coin);
            dest.writeString(show_sign_in_flg);
            // Writes the list length and then each element through SigninConfigBean.writeToParcel.
            // The reading side rebuilds the list with SigninConfigBean.CREATOR.
            dest.writeTypedList(signin_config);
        }

        /**
         * One day in the sign-in reward list. Its user_signin_serial_total is its own field,
         * separate from the DBean field of the same name.
         */
        public static class SigninConfigBean implements MultiItemEntity, Parcelable {

            private int user_signin_serial_total;
            private int user_signin_dot;
            private int user_signin_coin;
            private String user_signin_special_flg;
            private String user_signin_config_category;
            /**
             * The chat card number is a String while the accost card number is an int. They use
             * different Parcel calls, and an unset value reads null for the first and 0 for the
             * second.
             */
            private String user_signin_chat_card_number;
            private int user_signin_accost_card_number;

            @Override
            public int getItemType() {
                // Only the exact string "Y" selects SIGN_DAYEND; null, "y", "N" or any other value
                // gives SIGN_DAYNOMAL. equals is called on the literal, so a null flag does not
                // throw. For example, flag "Y" gives 2 and flag null gives 1.
                return "Y".equals(getUser_signin_special_flg()) ? SIGN_DAYEND : SIGN_DAYNOMAL;
            }

            public int getUser_signin_serial_total() {
                return user_signin_serial_total;
            }

            public void setUser_signin_serial_total(int user_signin_serial_total) {
                this.user_signin_serial_total = user_signin_serial_total;
            }

            public int getUser_signin_dot() {
                return user_signin_dot;
            }

            public void setUser_signin_dot(int user_signin_dot) {
                this.user_signin_dot = user_signin_dot;
            }

            public int getUser_signin_coin() {
                return user_signin_coin;
            }

            public void setUser_signin_coin(int user_signin_coin) {
                this.user_signin_coin = user_signin_coin;
            }

            public String getUser_signin_special_flg() {
                return user_signin_special_flg;
            }

            public void setUser_signin_special_flg(String user_signin_special_flg) {
                this.user_signin_special_flg = user_signin_special_flg;
            }

            public String getUser_signin_config_category() {
                return user_signin_config_category;
            }

            public void setUser_signin_config_category(String user_signin_config_category) {
                this.user_signin_config_category = user_signin_config_category;
            }

            public String getUser_signin_chat_card_number() {
                return user_signin_chat_card_number;
            }

            public void setUser_signin_chat_card_number(String user_signin_chat_card_number) {
                this.user_signin_chat_card_number = user_signin_chat_card_number;
            }

            public int getUser_signin_accost_card_number() {
                return user_signin_accost_card_number;
            }

            public void setUser_signin_accost_card_number(int user_signin_accost_card_number) {
                this.user_signin_accost_card_number = user_signin_accost_card_number;
            }

            /**
             * The order here (int, int, int, String, String, String, int) must match the Parcel
             * constructor below field for field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.user_signin_serial_total);
                dest.writeInt(this.user_signin_dot);
                dest.writeInt(this.user_signin_coin);
                dest.writeString(this.user_signin_special_flg);
                dest.writeString(this.user_signin_config_category);
                dest.writeString(this.user_signin_chat_card_number);
                dest.writeInt(this.user_signin_accost_card_number);
            }

            /**
             * Written out because declaring the Parcel constructor removes the implicit
             * no-argument one.
             */
            public SigninConfigBean() {
            }

            protected SigninConfigBean(Parcel in) {
                this.user_signin_serial_total = in.readInt();
                this.user_signin_dot = in.readInt();
                this.user_signin_coin = in.readInt();
                this.user_signin_special_flg = in.readString();
                this.user_signin_config_category = in.readString();
                this.user_signin_chat_card_number = in.readString();
                this.user_signin_accost_card_number = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both by Android when it unmarshals a single entry and by DBean's
             * createTypedArrayList when it rebuilds the whole list.
             */
            public static final Parcelable.Creator<SigninConfigBean> CREATOR = new Parcelable.Creator<SigninConfigBean>() {
                @Override
                public SigninConfigBean createFromParcel(Parcel source) {
                    return new SigninConfigBean(source);
                }

                @Override
                public SigninConfigBean[] newArray(int size) {
                    return new SigninConfigBean[size];
                }
            };
        }


    }
}
