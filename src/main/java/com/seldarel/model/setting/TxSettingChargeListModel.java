package com.seldarel.model.setting;

import android.os.Parcel;
import android.os.Parcelable;
import com.seldarel.model.BaseResponseModel;
import java.util.ArrayList;

public class TxSettingChargeListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private ArrayList<ListBean> list;
        private int user_charm_level;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public int getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(int user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public static class ListBean implements Parcelable {
            private int config_level;
            private String config_value;
            private String id;

            public int getConfig_level() {
                return config_level;
            }

            public void setConfig_level(int config_level) {
                this.config_level = config_level;
            }

            public String getConfig_value() {
                return config_value;
            }

            public void setConfig_value(String config_value) {
                this.config_value = config_value;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.config_level);
                dest.writeString(this.config_value);
                dest.writeString(this.id);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.config_level = in.readInt();
                this.config_value = in.readString();
                this.id = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
