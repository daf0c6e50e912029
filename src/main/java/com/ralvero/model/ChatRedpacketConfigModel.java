/*
 * Response model for the send-red-packet settings. Its DBean holds a minimum coin amount as text,
 * minimum and maximum packet numbers as longs, and an open flag as text. Only DBean is Parcelable;
 * it writes its four fields in declaration order and reads them back in the same order.
 * ChatRedpacketControl.getSendRedpacketConfig hands instances of this class to its listener.
 */
package com.ralvero.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

/**
 * Describe:<br>
 * 发送红包配置<br>
 */

public class ChatRedpacketConfigModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        /**
         * Kept as a string, unlike the two number limits, so comparing it against an entered
         * amount needs parsing first.
         */
        private String red_envelopes_min_coin;
        /**
         * Both limits are primitive longs and default to 0 when unset; nothing here checks that
         * the minimum does not exceed the maximum.
         */
        private long red_envelopes_min_number;
        private long red_envelopes_max_number;
        private String open_red_envelopes;


        public String getRed_envelopes_min_coin() {
            return red_envelopes_min_coin;
        }

        public void setRed_envelopes_min_coin(String red_envelopes_min_coin) {
            this.red_envelopes_min_coin = red_envelopes_min_coin;
        }

        public long getRed_envelopes_min_number() {
            return red_envelopes_min_number;
        }

        public void setRed_envelopes_min_number(long red_envelopes_min_number) {
            this.red_envelopes_min_number = red_envelopes_min_number;
        }

        public long getRed_envelopes_max_number() {
            return red_envelopes_max_number;
        }

        public void setRed_envelopes_max_number(long red_envelopes_max_number) {
            this.red_envelopes_max_number = red_envelopes_max_number;
        }

        public String getOpen_red_envelopes() {
            return open_red_envelopes;
        }

        public void setOpen_red_envelopes(String open_red_envelopes) {
            this.open_red_envelopes = open_red_envelopes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.red_envelopes_min_coin);
            // Values written with writeLong must be read with readLong in the same position;
            // reading them as ints would shift the final string.
            dest.writeLong(this.red_envelopes_min_number);
            dest.writeLong(this.red_envelopes_max_number);
            dest.writeString(this.open_red_envelopes);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.red_envelopes_min_coin = in.readString();
            this.red_envelopes_min_number = in.readLong();
            this.red_envelopes_max_number = in.readLong();
            this.open_red_envelopes = in.readString();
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
