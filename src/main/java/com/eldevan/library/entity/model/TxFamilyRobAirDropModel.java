/*
 * Carries the response data for an air-drop gift: the outer model holds one DBean with a coin
 * total, gift details, a receive status string and the sending user's nickname, avatar and id.
 * DBean can be passed between Android components through a Parcel. writeToParcel and the Parcel
 * constructor walk the same ten fields in the same order, so the two ints and eight strings line
 * up on reading. The outer model is not Parcelable itself, so only the DBean is written out.
 */
package com.eldevan.library.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

public class TxFamilyRobAirDropModel extends BaseResponseModel {


    /**
     * Payload of the response; null until it is assigned.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Flat holder of the gift fields, with getters and setters named after the snake_case fields.
     * Counts and prices are plain ints, so an unset number reads as 0, while an unset string reads
     * as null.
     */
    public static class DBean implements Parcelable {

        private int total_coin;
        private String gift_id;
        private String gift_name;
        private String gift_logo;
        private int gift_total_price;
        private String user_gift_air_drop_receive_status;
        private String gift_air_drop_name;
        private String from_user_nickname;
        private String from_user_avatar;
        private String from_user_id;

        public String getFrom_user_avatar() {
            return from_user_avatar;
        }

        public void setFrom_user_avatar(String from_user_avatar) {
            this.from_user_avatar = from_user_avatar;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public void setFrom_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
        }

        public String getGift_air_drop_name() {
            return gift_air_drop_name;
        }

        public void setGift_air_drop_name(String gift_air_drop_name) {
            this.gift_air_drop_name = gift_air_drop_name;
        }

        public String getFrom_user_nickname() {
            return from_user_nickname;
        }

        public void setFrom_user_nickname(String from_user_nickname) {
            this.from_user_nickname = from_user_nickname;
        }

        public String getUser_gift_air_drop_receive_status() {
            return user_gift_air_drop_receive_status;
        }

        public void setUser_gift_air_drop_receive_status(String user_gift_air_drop_receive_status) {
            this.user_gift_air_drop_receive_status = user_gift_air_drop_receive_status;
        }

        public int getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(int total_coin) {
            this.total_coin = total_coin;
        }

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

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public int getGift_total_price() {
            return gift_total_price;
        }

        public void setGift_total_price(int gift_total_price) {
            this.gift_total_price = gift_total_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format: total_coin, gift_id, gift_name, gift_logo and
         * gift_total_price, then the receive status, the air-drop name and the three sender
         * fields. Adding, removing or reordering a field needs the same change in the Parcel
         * constructor, or every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_coin);
            dest.writeString(this.gift_id);
            dest.writeString(this.gift_name);
            dest.writeString(this.gift_logo);
            dest.writeInt(this.gift_total_price);
            dest.writeString(this.user_gift_air_drop_receive_status);
            dest.writeString(this.gift_air_drop_name);
            dest.writeString(this.from_user_nickname);
            dest.writeString(this.from_user_avatar);
            dest.writeString(this.from_user_id);
        }

        public DBean() {
        }

        /**
         * Reads the fields back in the exact order writeToParcel wrote them; writeString and
         * readString carry null, so null fields stay null after the round trip.
         */
        protected DBean(Parcel in) {
            this.total_coin = in.readInt();
            this.gift_id = in.readString();
            this.gift_name = in.readString();
            this.gift_logo = in.readString();
            this.gift_total_price = in.readInt();
            this.user_gift_air_drop_receive_status = in.readString();
            this.gift_air_drop_name = in.readString();
            this.from_user_nickname = in.readString();
            this.from_user_avatar = in.readString();
            this.from_user_id = in.readString();
        }

        /**
         * Required by Parcelable so the framework can rebuild a DBean, or allocate an array of
         * them, from a Parcel.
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
    }
}
