package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

public class TxAccostAwardEvent {
    public static class DataBean implements Parcelable {
        private String task_id;
        private String message;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.task_id);
            dest.writeString(this.message);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.task_id = in.readString();
            this.message = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
