/*
 * Holds the profile-editing task response. The outer model carries DBean under d, and DBean holds
 * a progress int, an avatar URL string, and two lists of task items, one unfinished and one
 * finished. DBean and both item classes implement Parcelable, so a DBean can be flattened into an
 * Android Parcel and rebuilt. Each class writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. The two item classes have the same fields and the same
 * parcel layout.
 */
package com.seldarel.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料
 */
public class TxUserDataEditModel extends BaseResponseModel {

    /**
     * d : {"task_unfinished_list":[{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"zbys","task_name":"编辑基础资料","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"xysx","task_name":"设置小于 18 岁私信","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":" szbclzhmpz","task_name":"设置包车恋综黑名单配置","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"szdjdyxzq","task_name":"设置单价的有效期","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"szmrmptnrw","task_name":"设置每日每频特攻","success":false}],"progress":0,"task_success_list":[],"user_avatar":"https:\\/\\/cdn.example\\/user\\/user_avatar\\/17\\/avatar.jpg"}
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
         * task_unfinished_list : [{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"zbys","task_name":"编辑基础资料","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"xysx","task_name":"设置小于 18 岁私信","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":" szbclzhmpz","task_name":"设置包车恋综黑名单配置","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"szdjdyxzq","task_name":"设置单价的有效期","success":false},{"task_icon":"2565165155","task_flg":"zbyrdtjwlj","task_id":"szmrmptnrw","task_name":"设置每日每频特攻","success":false}]
         * progress : 0
         * task_success_list : []
         * user_avatar : https://cdn.example/user/user_avatar/17/avatar.jpg
         */

        private int progress; //完成进度
        private String user_avatar;

        /**
         * Both lists stay null until set; the Parcel constructor below always replaces them with
         * new ArrayLists, so a rebuilt DBean never has null lists.
         */
        private List<TaskUnfinishedListBean> task_unfinished_list;
        /**
         * In the sample this list is empty and every unfinished item has success false; the
         * success flag is stored per item and is not derived from which list holds the item.
         */
        private List<TaskSuccessListBean> task_success_list;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public List<TaskUnfinishedListBean> getTask_unfinished_list() {
            return task_unfinished_list;
        }

        public void setTask_unfinished_list(List<TaskUnfinishedListBean> task_unfinished_list) {
            this.task_unfinished_list = task_unfinished_list;
        }

        public List<TaskSuccessListBean> getTask_success_list() {
            return task_success_list;
        }

        public void setTask_success_list(List<TaskSuccessListBean> task_success_list) {
            this.task_success_list = task_success_list;
        }



        /**
         * One task in the unfinished list. Parceling writes task_id, task_name, task_flg,
         * task_icon, then success as one byte, which differs from the declaration order, so both
         * sides must match the parcel order.
         */
        public static class TaskUnfinishedListBean implements Parcelable {
            /**
             * task_icon : 2565165155
             * task_flg : zbyrdtjwlj
             * task_id : zbys
             * task_name : 编辑基础资料
             * success : false
             */

            private String task_icon;
            private String task_flg;
            private String task_id;
            private String task_name;
            private boolean success;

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

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }


            @Override
            public int describeContents() {
                // Returns 0 because the object holds no file descriptors to flag.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here must match the read order in the Parcel constructor
                // exactly; swapping two writeString calls would put a name into task_id without
                // any error, since both are strings.
                dest.writeString(this.task_id);
                dest.writeString(this.task_name);
                dest.writeString(this.task_flg);
                dest.writeString(this.task_icon);
                // success is encoded as byte 1 for true and 0 for false.
                dest.writeByte(this.success ? (byte) 1 : (byte) 0);
            }

            /**
             * The no-argument constructor lets code build items field by field through the
             * setters.
             */
            public TaskUnfinishedListBean() {
            }

            protected TaskUnfinishedListBean(Parcel in) {
                this.task_id = in.readString();
                this.task_name = in.readString();
                this.task_flg = in.readString();
                this.task_icon = in.readString();
                // Any nonzero byte reads back as true, so the 1/0 encoding above round-trips.
                this.success = in.readByte() != 0;
            }

            /**
             * Android looks up this static CREATOR field to rebuild items; newArray only allocates
             * an array of the given size with null slots.
             */
            public static final Parcelable.Creator<DBean.TaskUnfinishedListBean> CREATOR = new Parcelable.Creator<DBean.TaskUnfinishedListBean>() {
                @Override
                public DBean.TaskUnfinishedListBean createFromParcel(Parcel source) {
                    return new DBean.TaskUnfinishedListBean(source);
                }

                @Override
                public DBean.TaskUnfinishedListBean[] newArray(int size) {
                    return new DBean.TaskUnfinishedListBean[size];
                }
            };
        }

        /**
         * Shares its fields and parcel layout with TaskUnfinishedListBean but is a separate type
         * with its own CREATOR, so items keep their own class when a list is parceled. The sample
         * contains no finished items.
         */
        public static class TaskSuccessListBean implements Parcelable {
            /**
             * task_icon : 2565165155
             * task_flg : zbyrdtjwlj
             * task_id : zbys
             * task_name : 编辑基础资料
             * success : false
             */

            private String task_icon;
            private String task_flg;
            private String task_id;
            private String task_name;
            private boolean success;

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

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the unfinished item: task_id, task_name, task_flg, task_icon, then
                // a success byte; the constructor below must read them in this sequence.
                dest.writeString(this.task_id);
                dest.writeString(this.task_name);
                dest.writeString(this.task_flg);
                dest.writeString(this.task_icon);
                dest.writeByte(this.success ? (byte) 1 : (byte) 0);
            }

            public TaskSuccessListBean() {
            }

            protected TaskSuccessListBean(Parcel in) {
                this.task_id = in.readString();
                this.task_name = in.readString();
                this.task_flg = in.readString();
                this.task_icon = in.readString();
                this.success = in.readByte() != 0;
            }

            public static final Parcelable.Creator<DBean.TaskSuccessListBean> CREATOR = new Parcelable.Creator<DBean.TaskSuccessListBean>() {
                @Override
                public DBean.TaskSuccessListBean createFromParcel(Parcel source) {
                    return new DBean.TaskSuccessListBean(source);
                }

                @Override
                public DBean.TaskSuccessListBean[] newArray(int size) {
                    return new DBean.TaskSuccessListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // progress and user_avatar go first, then the two lists; the Parcel constructor reads
            // in the same order, so a new field must be added at the same position in both places.
            dest.writeInt(this.progress);
            dest.writeString(this.user_avatar);
            // writeList writes the size and then each element as a tagged value, so each item's
            // class name travels with it and the reader needs a class loader to find it; a null
            // list is written as size -1.
            dest.writeList(this.task_unfinished_list);
            dest.writeList(this.task_success_list);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.progress = in.readInt();
            this.user_avatar = in.readString();
            // A fresh ArrayList is made before readList fills it; readList only adds elements, so
            // a null list written as -1 comes back as an empty list rather than null.
            this.task_unfinished_list = new ArrayList<DBean.TaskUnfinishedListBean>();
            // The item class's loader lets the parcel resolve TaskUnfinishedListBean by the class
            // name written with each element.
            in.readList(this.task_unfinished_list, DBean.TaskUnfinishedListBean.class.getClassLoader());
            this.task_success_list = new ArrayList<DBean.TaskSuccessListBean>();
            in.readList(this.task_success_list, DBean.TaskSuccessListBean.class.getClassLoader());
        }

        /**
         * Required by Parcelable so that a DBean can be rebuilt from a parcel through the
         * protected constructor.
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
