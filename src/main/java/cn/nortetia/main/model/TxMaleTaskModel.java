/*
 * Describes a male task list response: BaseResponseModel plus a d payload that holds a coin total
 * and a list of task entries. Only the nested DBean and ListBean implement Parcelable, so the
 * payload can travel in a Parcel while the outer response cannot. Each bean writes its fields in a
 * fixed order and reads them back in the same order through its protected Parcel constructor,
 * which its static CREATOR calls.
 */
package cn.nortetia.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMaleTaskModel extends BaseResponseModel{

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }



    /**
     * The Parcel pair here must agree: writeToParcel writes total_coin and then list, and the
     * Parcel constructor reads them in that same order, otherwise the int would be taken from list
     * bytes and the restore would be corrupt.
     */
    public static class DBean implements Parcelable {

        private int total_coin;
        private List<ListBean> list;

        public int getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(int total_coin) {
            this.total_coin = total_coin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written into the parcel.
            return 0;
        }

        public static class ListBean implements Parcelable {

            /**
             * All five task fields are strings, task_status and task_flg included, so their values
             * stay as text and nothing in this class parses them.
             */
            private String task_id;
            private String task_name;
            private String task_flg;
            private String task_icon;
            private String task_status;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getTask_flg() {
                return task_flg;
            }

            public void setTask_flg(String task_flg) {
                this.task_flg = task_flg;
            }

            public String getTask_icon() {
                return task_icon;
            }

            public void setTask_icon(String task_icon) {
                this.task_icon = task_icon;
            }

            public String getTask_status() {
                return task_status;
            }

            public void setTask_status(String task_status) {
                this.task_status = task_status;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order task_id, task_name, task_flg, task_icon, task_status must match the
                // reads in the Parcel constructor, so a new field has to be added at the same
                // position in both.
                dest.writeString(this.task_id);
                dest.writeString(this.task_name);
                dest.writeString(this.task_flg);
                dest.writeString(this.task_icon);
                dest.writeString(this.task_status);
            }

            public ListBean() {
            }

            /**
             * readString returns null for a string that was written as null, so unset fields come
             * back null.
             */
            protected ListBean(Parcel in) {
                this.task_id = in.readString();
                this.task_name = in.readString();
                this.task_flg = in.readString();
                this.task_icon = in.readString();
                this.task_status = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_coin);
            // writeTypedList hands each element to ListBean.writeToParcel, and a null list is
            // written as a -1 count.
            dest.writeTypedList(this.list);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.total_coin = in.readInt();
            // createTypedArrayList rebuilds the entries through ListBean.CREATOR and gives null
            // when a null list was written, so list can still be null after a restore.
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
    }
}
