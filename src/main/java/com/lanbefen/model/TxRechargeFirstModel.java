/*
 * Holds a first-recharge response: a DBean with two mode strings and a list of ListBean offers,
 * and each offer carries its own list of UserFirstChargeComboBean entries. The three nested types
 * implement Parcelable, so the tree below the outer response can be passed through a Parcel. Each
 * writeToParcel writes its fields in one fixed order, and the matching Parcel constructor reads
 * them back in that same order. Lists are nested through writeTypedList and createTypedArrayList,
 * using each child's CREATOR. The outer class itself is not Parcelable, so code that parcels this
 * data passes getD() rather than this object.
 */
package com.lanbefen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxRechargeFirstModel extends BaseResponseModel {

    /**
     * Payload of the response; it is null by default, so readers should check it before calling
     * getD().getList().
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        private String alipay_model;
        private String wechat_model;
        /**
         * The offers. A null list comes back from a Parcel round trip as null, because
         * writeTypedList marks it with -1 and createTypedArrayList returns null for that marker.
         */
        private List<ListBean> list;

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

        @Override
        public int describeContents() {
            // Nothing written here is a file descriptor, so no content flags are reported; the
            // nested types return 0 for the same reason.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel layout is list, then alipay_model, then wechat_model, which is not
            // declaration order. The Parcel constructor reads in exactly this order, so adding or
            // moving a field means changing both methods, or every later field reads the wrong
            // data.
            dest.writeTypedList(this.list);
            dest.writeString(this.alipay_model);
            dest.writeString(this.wechat_model);
        }

        /**
         * The no-argument constructor leaves every field null; instances are then filled through
         * the setters.
         */
        public DBean() {
        }

        protected DBean(Parcel in) {
            // Uses ListBean.CREATOR to build each element, so ListBean must keep a public static
            // field with exactly that name.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
            this.alipay_model = in.readString();
            this.wechat_model = in.readString();
        }

        /**
         * Android looks up this field by the name CREATOR when unparcelling a DBean.
         * createFromParcel delegates to the protected Parcel constructor, and newArray only
         * allocates an array of nulls.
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
         * One offer: a flag, an id and a fee, all kept as strings, plus its combo list. The fee is
         * text, so any arithmetic on it needs parsing by the caller.
         */
        public static class ListBean implements Parcelable {

            private String purchase_flg;
            private String user_first_charge_id;
            private String user_first_charge_fee;
            private List<UserFirstChargeComboBean> user_first_charge_combo;

            public String getPurchase_flg() {
                return purchase_flg;
            }

            public void setPurchase_flg(String purchase_flg) {
                this.purchase_flg = purchase_flg;
            }

            public String getUser_first_charge_id() {
                return user_first_charge_id;
            }

            public void setUser_first_charge_id(String user_first_charge_id) {
                this.user_first_charge_id = user_first_charge_id;
            }

            public String getUser_first_charge_fee() {
                return user_first_charge_fee;
            }

            public void setUser_first_charge_fee(String user_first_charge_fee) {
                this.user_first_charge_fee = user_first_charge_fee;
            }

            public List<UserFirstChargeComboBean> getUser_first_charge_combo() {
                return user_first_charge_combo;
            }

            public void setUser_first_charge_combo(List<UserFirstChargeComboBean> user_first_charge_combo) {
                this.user_first_charge_combo = user_first_charge_combo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as id, fee, flag, then combos, which again differs from declaration
                // order. The Parcel constructor below mirrors this sequence, and both methods must
                // change together.
                dest.writeString(this.user_first_charge_id);
                dest.writeString(this.user_first_charge_fee);
                dest.writeString(this.purchase_flg);
                dest.writeTypedList(this.user_first_charge_combo);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.user_first_charge_id = in.readString();
                this.user_first_charge_fee = in.readString();
                this.purchase_flg = in.readString();
                // Each combo is rebuilt with UserFirstChargeComboBean.CREATOR. An empty list comes
                // back as an empty ArrayList, and a null one comes back as null.
                this.user_first_charge_combo = in.createTypedArrayList(UserFirstChargeComboBean.CREATOR);
            }

            /**
             * CREATOR for ListBean, read both by Android and by DBean's Parcel constructor above.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * One combo entry with six string fields: id, type, value, name, image and label. None
             * of them is parsed or checked here.
             */
            public static class UserFirstChargeComboBean implements Parcelable {

                private String user_first_charge_combo_id;
                private String user_first_charge_combo_type;
                private String user_first_charge_combo_value;
                private String user_first_charge_name;
                private String user_first_charge_combo_img;
                private String label;

                public String getUser_first_charge_name() {
                    return user_first_charge_name;
                }

                public void setUser_first_charge_name(String user_first_charge_name) {
                    this.user_first_charge_name = user_first_charge_name;
                }

                public String getUser_first_charge_combo_img() {
                    return user_first_charge_combo_img;
                }

                public void setUser_first_charge_combo_img(String user_first_charge_combo_img) {
                    this.user_first_charge_combo_img = user_first_charge_combo_img;
                }

                public String getUser_first_charge_combo_id() {
                    return user_first_charge_combo_id;
                }

                public void setUser_first_charge_combo_id(String user_first_charge_combo_id) {
                    this.user_first_charge_combo_id = user_first_charge_combo_id;
                }

                public String getUser_first_charge_combo_type() {
                    return user_first_charge_combo_type;
                }

                public void setUser_first_charge_combo_type(String user_first_charge_combo_type) {
                    this.user_first_charge_combo_type = user_first_charge_combo_type;
                }

                public String getUser_first_charge_combo_value() {
                    return user_first_charge_combo_value;
                }

                public void setUser_first_charge_combo_value(String user_first_charge_combo_value) {
                    this.user_first_charge_combo_value = user_first_charge_combo_value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The six strings are written as id, type, value, name, image, label, and the
                    // Parcel constructor below repeats that order. The getters are declared in a
                    // different order, which has no effect on the layout.
                    dest.writeString(this.user_first_charge_combo_id);
                    dest.writeString(this.user_first_charge_combo_type);
                    dest.writeString(this.user_first_charge_combo_value);
                    dest.writeString(this.user_first_charge_name);
                    dest.writeString(this.user_first_charge_combo_img);
                    dest.writeString(this.label);
                }

                public UserFirstChargeComboBean() {
                }

                protected UserFirstChargeComboBean(Parcel in) {
                    this.user_first_charge_combo_id = in.readString();
                    this.user_first_charge_combo_type = in.readString();
                    this.user_first_charge_combo_value = in.readString();
                    this.user_first_charge_name = in.readString();
                    this.user_first_charge_combo_img = in.readString();
                    this.label = in.readString();
                }

                /**
                 * Referenced from ListBean's Parcel constructor to rebuild each combo entry in the
                 * nested list.
                 */
                public static final Parcelable.Creator<UserFirstChargeComboBean> CREATOR = new Parcelable.Creator<UserFirstChargeComboBean>() {
                    @Override
                    public UserFirstChargeComboBean createFromParcel(Parcel source) {
                        return new UserFirstChargeComboBean(source);
                    }

                    @Override
                    public UserFirstChargeComboBean[] newArray(int size) {
                        return new UserFirstChargeComboBean[size];
                    }
                };
            }
        }
    }
}
