/*
 * Holds the hang-up detail response. The outer model carries DBean under d, and DBean keeps a
 * status, a type, a long time value and two display texts. DBean is Parcelable, so it can be
 * written to a Parcel and rebuilt from one.
 */
package com.seldarel.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

/**
 * 挂起详情
 */
public class TxUserHangingDetailModel extends BaseResponseModel {

    /**
     * d : {"status":1,"type":1,"time":200}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        /**
         * status : 1
         * type : 1
         * time : 200
         */

        private String text;//解锁时间文案
        /**
         * text and forbid_text are absent from the sample, so both stay null unless set.
         */
        private String forbid_text;//解禁时长文案
        private int status;
        private int type; //挂起类型
        /**
         * A long with sample value 200; nothing here states its unit or converts it.
         */
        private long time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getForbid_text() {
            return forbid_text;
        }

        public void setForbid_text(String forbid_text) {
            this.forbid_text = forbid_text;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as status, type, time, text, forbid_text, which is not the declaration
            // order, and the Parcel constructor reads the same sequence. Reading time with readInt
            // or moving a string would shift every later value.
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            dest.writeLong(this.time);
            dest.writeString(this.text);
            dest.writeString(this.forbid_text);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.status = in.readInt();
            this.type = in.readInt();
            this.time = in.readLong();
            this.text = in.readString();
            this.forbid_text = in.readString();
        }

        /**
         * Static CREATOR that Android uses to rebuild a DBean through the protected constructor.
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
