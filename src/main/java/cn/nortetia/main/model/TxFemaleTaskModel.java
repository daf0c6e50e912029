/*
 * Models the response for female tasks: d carries a money value, a withdraw-money string, the list
 * of tasks and the next task. The outer response class is not Parcelable, but DBean and both
 * nested task types are, so d can be passed between Android components. DBean writes its two
 * scalars, then next_task via writeParcelable and task_list via writeList. Each nested type writes
 * its own fields in a fixed order that its Parcel constructor mirrors, and TaskListBean adds a
 * local idEnd flag carried as one extra byte.
 */
package cn.nortetia.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class TxFemaleTaskModel extends BaseResponseModel {

    /**
     * d : {"get_money":100,"new_user_withdraw_money":"22,23,20","task_list":[{"task_id":"1","task_name":"提交视频认证","task_flg":"video_auth","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"2","task_name":"提交照片","task_flg":"photo","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"3","task_name":"我的相册","task_flg":"album","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"4","task_name":"个人信息","task_flg":"info","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"5","task_name":"定制打招呼","task_flg":"greet","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"6","task_name":"免费接听","task_flg":"free_answer","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""}],"next_task":{"task_id":"7","task_name":"任务4","task_flg":"task_4","task_status":"已认证(可赚取任务4的钱)","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":2,"jump_flg":"free_answer"}}
     */

    private DBean d;

    /**
     * Returns null until d is set. DBean is the part of this response that can be parcelled.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The parcel layout is get_money, new_user_withdraw_money, next_task, then task_list, and
     * writeToParcel and the Parcel constructor below must keep that order.
     */
    public static class DBean implements Parcelable {
        /**
         * get_money : 100
         * new_user_withdraw_money : 22,23,20
         * task_list : [{"task_id":"1","task_name":"提交视频认证","task_flg":"video_auth","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"2","task_name":"提交照片","task_flg":"photo","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"3","task_name":"我的相册","task_flg":"album","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"4","task_name":"个人信息","task_flg":"info","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"5","task_name":"定制打招呼","task_flg":"greet","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""},{"task_id":"6","task_name":"免费接听","task_flg":"free_answer","task_status":"已认证","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":1,"jump_flg":""}]
         * next_task : {"task_id":"7","task_name":"任务4","task_flg":"task_4","task_status":"已认证(可赚取任务4的钱)","task_icon":1,"task_female_reword_category":"1","task_female_reward_score":2,"jump_flg":"free_answer"}
         */

        private double get_money;
        /**
         * Kept as a single String, so a caller that needs the separate amounts must split it.
         */
        private String new_user_withdraw_money;
        /**
         * Travels in its own parcel block through writeParcelable, and a null value round-trips as
         * null.
         */
        private NextTaskBean next_task;
        /**
         * Serialized with writeList, so each element must be writable by Parcel, which
         * TaskListBean is as a Parcelable. A null list comes back as an empty ArrayList after a
         * round trip, because the reader always allocates a new list before calling readList.
         */
        private List<TaskListBean> task_list;

        /**
         * A double, so an amount of 100 comes back as 100.0; format it if whole numbers are
         * wanted.
         */
        public double getGet_money() {
            return get_money;
        }

        public void setGet_money(double get_money) {
            this.get_money = get_money;
        }

        public String getNew_user_withdraw_money() {
            return new_user_withdraw_money;
        }

        public void setNew_user_withdraw_money(String new_user_withdraw_money) {
            this.new_user_withdraw_money = new_user_withdraw_money;
        }

        public NextTaskBean getNext_task() {
            return next_task;
        }

        public void setNext_task(NextTaskBean next_task) {
            this.next_task = next_task;
        }

        /**
         * Returns the field itself, so changes made by the caller alter this bean's task_list.
         */
        public List<TaskListBean> getTask_list() {
            return task_list;
        }

        public void setTask_list(List<TaskListBean> task_list) {
            this.task_list = task_list;
        }

        /**
         * Same fields and parcel layout as TaskListBean except for the idEnd byte. It is a
         * separate type, so a NextTaskBean cannot be placed into task_list.
         */
        public static class NextTaskBean implements Parcelable {
            /**
             * task_id : 7
             * task_name : 任务4
             * task_flg : task_4
             * task_status : 已认证(可赚取任务4的钱)
             * task_icon : 1
             * task_female_reword_category : 1
             * task_female_reward_score : 2.0
             * jump_flg : free_answer
             */

            private String task_id;
            private String task_name;
            private String task_flg;
            private String task_status;
            private String task_icon;
            /**
             * The category is a String even though the sample value is 1; compare it with equals.
             */
            private String task_female_reword_category;
            private double task_female_reward_score;
            /**
             * The samples show both an empty value and free_answer, so code reading it must handle
             * an empty string.
             */
            private String jump_flg;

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

            public String getTask_female_reword_category() {
                return task_female_reword_category;
            }

            public void setTask_female_reword_category(String task_female_reword_category) {
                this.task_female_reword_category = task_female_reword_category;
            }

            public double getTask_female_reward_score() {
                return task_female_reward_score;
            }

            public void setTask_female_reward_score(double task_female_reward_score) {
                this.task_female_reward_score = task_female_reward_score;
            }

            public String getJump_flg() {
                return jump_flg;
            }

            public void setJump_flg(String jump_flg) {
                this.jump_flg = jump_flg;
            }

            /**
             * Writes task_icon before task_status, which differs from the field declaration order.
             * The Parcel constructor reads in this written order, so keep the two in step.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.task_id);
                dest.writeString(this.task_name);
                dest.writeString(this.task_flg);
                dest.writeString(this.task_icon);
                dest.writeString(this.task_status);
                dest.writeString(this.task_female_reword_category);
                dest.writeDouble(this.task_female_reward_score);
                dest.writeString(this.jump_flg);
            }

            /**
             * Lets code or a parser create an empty instance and fill it through the setters.
             */
            public NextTaskBean() {
            }

            /**
             * Reads the eight values in exactly the order writeToParcel wrote them; a mismatch
             * would shift each later string into the wrong field.
             */
            protected NextTaskBean(Parcel in) {
                this.task_id = in.readString();
                this.task_name = in.readString();
                this.task_flg = in.readString();
                this.task_icon = in.readString();
                this.task_status = in.readString();
                this.task_female_reword_category = in.readString();
                this.task_female_reward_score = in.readDouble();
                this.jump_flg = in.readString();
            }

            /**
             * Zero means the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets readParcelable in DBean rebuild a NextTaskBean, using this class's loader to
             * find the CREATOR.
             */
            public static final Parcelable.Creator<NextTaskBean> CREATOR = new Parcelable.Creator<NextTaskBean>() {
                @Override
                public NextTaskBean createFromParcel(Parcel source) {
                    return new NextTaskBean(source);
                }

                @Override
                public NextTaskBean[] newArray(int size) {
                    return new NextTaskBean[size];
                }
            };
        }

        /**
         * An entry of task_list. Besides the server fields it holds idEnd, which the sample JSON
         * does not contain, and it appends that flag after jump_flg as the ninth value in the
         * parcel.
         */
        public static class TaskListBean implements Parcelable {
            /**
             * task_id : 1
             * task_name : 提交视频认证
             * task_flg : video_auth
             * task_status : 已认证
             * task_icon : 1
             * task_female_reword_category : 1
             * task_female_reward_score : 1.0
             * jump_flg :
             */

            private String task_id;
            private String task_name;
            private String task_flg;
            private String task_status;
            private String task_icon;
            private String task_female_reword_category;
            /**
             * Held as a double and written with writeDouble, so a fractional score such as 1.5
             * survives the parcel unchanged.
             */
            private double task_female_reward_score;
            private String jump_flg;
            /**
             * Reads and writes the idEnd flag declared below.
             */
            public boolean isIdEnd() {
                return idEnd;
            }

            public void setIdEnd(boolean idEnd) {
                this.idEnd = idEnd;
            }

            /**
             * A plain boolean field, so it is false unless it is set or read back from a parcel.
             */
            private boolean idEnd;

            /**
             * The only public constructor takes just task_id; all other fields start as null, 0.0
             * or false.
             */
            public TaskListBean(String task_id) {
                this.task_id = task_id;
            }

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

            public String getTask_female_reword_category() {
                return task_female_reword_category;
            }

            public void setTask_female_reword_category(String task_female_reword_category) {
                this.task_female_reword_category = task_female_reword_category;
            }

            public double getTask_female_reward_score() {
                return task_female_reward_score;
            }

            public void setTask_female_reward_score(double task_female_reward_score) {
                this.task_female_reward_score = task_female_reward_score;
            }

            public String getJump_flg() {
                return jump_flg;
            }

            public void setJump_flg(String jump_flg) {
                this.jump_flg = jump_flg;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.task_id);
                dest.writeString(this.task_name);
                dest.writeString(this.task_flg);
                dest.writeString(this.task_icon);
                dest.writeString(this.task_status);
                dest.writeString(this.task_female_reword_category);
                dest.writeDouble(this.task_female_reward_score);
                dest.writeString(this.jump_flg);
                // The boolean goes as one byte: true writes 1 and false writes 0.
                dest.writeByte(this.idEnd?(byte)1:0);
            }

            /**
             * Reads the nine values in written order: eight task fields, then the idEnd byte.
             */
            protected TaskListBean(Parcel in) {
                this.task_id = in.readString();
                this.task_name = in.readString();
                this.task_flg = in.readString();
                this.task_icon = in.readString();
                this.task_status = in.readString();
                this.task_female_reword_category = in.readString();
                this.task_female_reward_score = in.readDouble();
                this.jump_flg = in.readString();
                // Any non-zero byte reads as true, so the 1 written above becomes true and 0
                // becomes false.
                this.idEnd = in.readByte()!=0;
            }

            /**
             * DBean passes TaskListBean's class loader to readList, so each element is rebuilt
             * through this CREATOR.
             */
            public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
                @Override
                public TaskListBean createFromParcel(Parcel source) {
                    return new TaskListBean(source);
                }

                @Override
                public TaskListBean[] newArray(int size) {
                    return new TaskListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.get_money);
            dest.writeString(this.new_user_withdraw_money);
            // Passes the container's flags on, so next_task is written with the same write flags
            // as DBean.
            dest.writeParcelable(this.next_task, flags);
            dest.writeList(this.task_list);
        }

        /**
         * Creates an empty DBean to be filled through the setters.
         */
        public DBean() {
        }

        /**
         * Reads in write order. next_task needs NextTaskBean's class loader so readParcelable can
         * find its CREATOR.
         */
        protected DBean(Parcel in) {
            this.get_money = in.readDouble();
            this.new_user_withdraw_money = in.readString();
            this.next_task = in.readParcelable(NextTaskBean.class.getClassLoader());
            // A new ArrayList is always created, so task_list is never null after unparceling; a
            // list written as null comes back empty.
            this.task_list = new ArrayList<TaskListBean>();
            in.readList(this.task_list, TaskListBean.class.getClassLoader());
        }

        /**
         * Rebuilds a DBean through the protected Parcel constructor; newArray only allocates an
         * array of nulls.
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
    }
}
