package com.seldarel.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserIntimacyLockRuleModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {
        private String intimacy_compute;
        private List<ListBean> new_list;
        private String user_intimacy;
        private List<ListBean> list;

        public String getIntimacy_compute() {
            return intimacy_compute;
        }

        public void setIntimacy_compute(String intimacy_compute) {
            this.intimacy_compute = intimacy_compute;
        }

        public List<ListBean> getNew_list() {
            return new_list;
        }

        public void setNew_list(List<ListBean> new_list) {
            this.new_list = new_list;
        }

        public String getUser_intimacy() {
            return user_intimacy;
        }

        public void setUser_intimacy(String user_intimacy) {
            this.user_intimacy = user_intimacy;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.intimacy_compute);
            dest.writeTypedList(this.new_list);
            dest.writeString(this.user_intimacy);
            dest.writeTypedList(this.list);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.intimacy_compute = in.readString();
            this.new_list = in.createTypedArrayList(ListBean.CREATOR);
            this.user_intimacy = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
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

        public static class ListBean implements Parcelable {
            private String content;
            private String flg;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFlg() {
                return flg;
            }

            public void setFlg(String flg) {
                this.flg = flg;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeString(this.flg);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.content = in.readString();
                this.flg = in.readString();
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
