/*
 * Models the turntable configuration payload: DBean holds two long coupon counts, a URL string and
 * the list of wheel slots. Both DBean and each TurntableBean can be written to and rebuilt from an
 * Android Parcel. Each TurntableBean also implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so an adapter can ask getItemType which view type a slot
 * uses, and special_item decides that answer. Parcel support depends on write and read order
 * matching field for field in both classes, and DBean hands its list to TurntableBean.CREATOR.
 */
package com.fenronor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxTurnDateModel extends BaseResponseModel {

    /**
     * These are the two values getItemType can return; any code that maps item types to layouts
     * must use these same constants.
     */
    public static final int TURNTABLE_NORMAL_ITEM = 1;
    public static final int TURNTABLE_SPE_ITEM = 2;
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {

        /**
         * Primitive longs stay 0 when the response lacks them, so a real 0 cannot be told apart
         * from an absent value.
         */
        private long turntable_coupon_number;
        private String turntable_how_play_url;
        private List<TurntableBean> turntable;
        private long lucky_turntable_every_time_coupon;

        public long getLucky_turntable_every_time_coupon() {
            return lucky_turntable_every_time_coupon;
        }

        public void setLucky_turntable_every_time_coupon(long lucky_turntable_every_time_coupon) {
            this.lucky_turntable_every_time_coupon = lucky_turntable_every_time_coupon;
        }

        public long getTurntable_coupon_number() {
            return turntable_coupon_number;
        }

        public void setTurntable_coupon_number(long turntable_coupon_number) {
            this.turntable_coupon_number = turntable_coupon_number;
        }

        public String getTurntable_how_play_url() {
            return turntable_how_play_url;
        }

        public void setTurntable_how_play_url(String turntable_how_play_url) {
            this.turntable_how_play_url = turntable_how_play_url;
        }

        public List<TurntableBean> getTurntable() {
            return turntable;
        }

        public void setTurntable(List<TurntableBean> turntable) {
            this.turntable = turntable;
        }
        
        public static class TurntableBean implements Parcelable ,MultiItemEntity {

            private String turntable_detail_extra_id;
            private String turntable_detail_extra_icon;
            private String turntable_detail_extra_name;
            private String turntable_detail_extra_detail;
            private String turntable_detail_coin;
            private String special_item = "N";//"N"为正常item，见getItemType
            private boolean isPress = false;//是否按压
            /**
             * Carried through the Parcel but never consulted by getItemType; only the
             * three-argument constructor and setFenroNor change it.
             */
            private boolean isFenroNor = false;

            /**
             * Leaves special_item at "N" and isFenroNor false, so an item built this way is
             * always the normal type.
             */
            public TurntableBean(String turntable_detail_extra_id){
                this.turntable_detail_extra_id=turntable_detail_extra_id;
            }
            /**
             * A null special_item passed here yields TURNTABLE_SPE_ITEM, because getItemType
             * returns the normal type only on an exact "N" match.
             */
            public TurntableBean(String turntable_detail_extra_id, String special_item,boolean isFenroNor) {
                this.turntable_detail_extra_id = turntable_detail_extra_id;
                this.special_item = special_item;
                this.isFenroNor=isFenroNor;
            }

            @Override
            public int getItemType() {
                // Comparing from the literal side means a null special_item does not throw and
                // falls to the special branch. Example: "N" gives 1, while "Y", "n" or null give
                // 2.
                if (("N").equals(getSpecial_item())) {
                    return TURNTABLE_NORMAL_ITEM;
                } else {
                    return TURNTABLE_SPE_ITEM;
                }
            }

            public boolean isFenroNor() {
                return isFenroNor;
            }

            public void setFenroNor(boolean fenroNor) {
                isFenroNor = fenroNor;
            }

            public boolean isPress() {
                return isPress;
            }

            public void setPress(boolean press) {
                isPress = press;
            }

            /**
             * Leaves every String except special_item null and both flags false.
             */
            public TurntableBean() {
            }

            public String getSpecial_item() {
                return special_item;
            }

            public void setSpecial_item(String special_item) {
                this.special_item = special_item;
            }

            public String getTurntable_detail_coin() {
                return turntable_detail_coin;
            }

            public void setTurntable_detail_coin(String turntable_detail_coin) {
                this.turntable_detail_coin = turntable_detail_coin;
            }

            public String getTurntable_detail_extra_id() {
                return turntable_detail_extra_id;
            }

            public void setTurntable_detail_extra_id(String turntable_detail_extra_id) {
                this.turntable_detail_extra_id = turntable_detail_extra_id;
            }

            public String getTurntable_detail_extra_icon() {
                return turntable_detail_extra_icon;
            }

            public void setTurntable_detail_extra_icon(String turntable_detail_extra_icon) {
                this.turntable_detail_extra_icon = turntable_detail_extra_icon;
            }

            public String getTurntable_detail_extra_name() {
                return turntable_detail_extra_name;
            }

            public void setTurntable_detail_extra_name(String turntable_detail_extra_name) {
                this.turntable_detail_extra_name = turntable_detail_extra_name;
            }

            public String getTurntable_detail_extra_detail() {
                return turntable_detail_extra_detail;
            }

            public void setTurntable_detail_extra_detail(String turntable_detail_extra_detail) {
                this.turntable_detail_extra_detail = turntable_detail_extra_detail;
            }

            @Override
            public int describeContents() {
                // 0 means the Parcel holds no file descriptors, which matches writeToParcel
                // writing only Strings and bytes.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.turntable_detail_extra_id);
                dest.writeString(this.turntable_detail_extra_icon);
                dest.writeString(this.turntable_detail_extra_name);
                dest.writeString(this.turntable_detail_extra_detail);
                dest.writeString(this.turntable_detail_coin);
                dest.writeString(this.special_item);
                // Each boolean goes out as one byte, 1 or 0, and the Parcel constructor treats any
                // non-zero byte as true. The pressed state is written too, so it survives the
                // round trip.
                dest.writeByte(this.isPress ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isFenroNor ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads must follow the exact order of writeToParcel. The first six are Strings, so
             * swapping two of them silently moves values between fields instead of failing.
             */
            protected TurntableBean(Parcel in) {
                this.turntable_detail_extra_id = in.readString();
                this.turntable_detail_extra_icon = in.readString();
                this.turntable_detail_extra_name = in.readString();
                this.turntable_detail_extra_detail = in.readString();
                this.turntable_detail_coin = in.readString();
                this.special_item = in.readString();
                this.isPress = in.readByte() != 0;
                this.isFenroNor = in.readByte() != 0;
            }

            /**
             * The Parcelable contract needs this exact public static name. DBean's Parcel
             * constructor also passes it to createTypedArrayList.
             */
            public static final Creator<TurntableBean> CREATOR = new Creator<TurntableBean>() {
                @Override
                public TurntableBean createFromParcel(Parcel source) {
                    return new TurntableBean(source);
                }

                @Override
                public TurntableBean[] newArray(int size) {
                    return new TurntableBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two longs come before the String and the list, and the Parcel constructor reads
            // them in the same order. Swapping the two longs on one side only would swap their
            // values with no error.
            dest.writeLong(this.turntable_coupon_number);
            dest.writeLong(this.lucky_turntable_every_time_coupon);
            dest.writeString(this.turntable_how_play_url);
            // A null list is written as a marker that createTypedArrayList reads back as null, so
            // a missing list stays null rather than becoming empty.
            dest.writeTypedList(this.turntable);
        }

        /**
         * Both longs stay 0 and the URL and list stay null until the setters run.
         */
        public DBean() {
        }

        protected DBean(Parcel in) {
            this.turntable_coupon_number = in.readLong();
            this.lucky_turntable_every_time_coupon = in.readLong();
            this.turntable_how_play_url = in.readString();
            // Uses TurntableBean.CREATOR, so each entry is rebuilt from the fields
            // TurntableBean.writeToParcel writes.
            this.turntable = in.createTypedArrayList(TurntableBean.CREATOR);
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
