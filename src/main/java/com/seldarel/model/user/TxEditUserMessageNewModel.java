/*
 * Models the profile data returned when a user's profile is edited: the response wrapper holds one
 * DBean with the profile fields, a TaskBean and a photo-wall list. DBean and every bean nested in
 * it implement Android's Parcelable, so the whole tree can be flattened into a Parcel and rebuilt,
 * for example inside a Bundle or Intent. Each writeToParcel writes its fields in a fixed order,
 * and the matching protected Parcel constructor reads them back in exactly that order. The static
 * CREATOR of each class is how Parcel reaches that constructor. DBean writes its TaskBean, which
 * in turn writes its six task beans, so one call on DBean carries every nested level.
 */
package com.seldarel.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;

import java.util.ArrayList;

/*
 * @function 修改用户个人资料
 */
public class TxEditUserMessageNewModel extends BaseResponseModel {

    /**
     * Payload of the response; it stays null until setD is called. Only the DBean it holds is
     * parcelled by the code here, not this wrapper object.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * All profile values are kept as Strings, including the numeric-looking height, weight, income
     * and voice duration, so callers must parse them before any arithmetic. Any field may be null,
     * and writeString/readString carry a null through a Parcel as null rather than as an empty
     * string.
     */
    public static class DBean implements Parcelable {

        private String user_nickname;
        private String user_avatar;
        private String user_gender;
        private String user_intro;
        private String user_birth;
        private String user_city;
        private String user_height;
        private String user_profession;
        private String user_income;
        private String user_avatar_check_flg;
        private String user_real_certification_check_flg;
        private String user_constellation;
        private String user_weight;
        private String user_emotional_state;
        private String user_date_intention;
        private String user_live;
        private String user_live_together;
        private String user_house_exists;
        private String user_car_exists;
        private String user_voice_intro;
        private String user_voice_intro_duration;
        private String user_voice_check_flg;
        /**
         * Nested task data; it may be null, since writeParcelable and readParcelable round-trip a
         * null object as null.
         */
        private TaskBean task;
        /**
         * A plain String that is separate from TaskBean.basic, which is a BasicBean object; the
         * two share a name but not a type.
         */
        private String basic;
        private String photo_voice;
        private String more;
        /**
         * Parcelled with writeTypedList and read back through UserPhotoWallBean.CREATOR, so the
         * element type must stay Parcelable and keep that CREATOR.
         */
        private ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> user_photo_wall;

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getUser_height() {
            return user_height;
        }

        public void setUser_height(String user_height) {
            this.user_height = user_height;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_income() {
            return user_income;
        }

        public void setUser_income(String user_income) {
            this.user_income = user_income;
        }

        public String getUser_avatar_check_flg() {
            return user_avatar_check_flg;
        }

        public void setUser_avatar_check_flg(String user_avatar_check_flg) {
            this.user_avatar_check_flg = user_avatar_check_flg;
        }

        public String getUser_real_certification_check_flg() {
            return user_real_certification_check_flg;
        }

        public void setUser_real_certification_check_flg(String user_real_certification_check_flg) {
            this.user_real_certification_check_flg = user_real_certification_check_flg;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_weight() {
            return user_weight;
        }

        public void setUser_weight(String user_weight) {
            this.user_weight = user_weight;
        }

        public String getUser_emotional_state() {
            return user_emotional_state;
        }

        public void setUser_emotional_state(String user_emotional_state) {
            this.user_emotional_state = user_emotional_state;
        }

        public String getUser_date_intention() {
            return user_date_intention;
        }

        public void setUser_date_intention(String user_date_intention) {
            this.user_date_intention = user_date_intention;
        }

        public String getUser_live() {
            return user_live;
        }

        public void setUser_live(String user_live) {
            this.user_live = user_live;
        }

        public String getUser_live_together() {
            return user_live_together;
        }

        public void setUser_live_together(String user_live_together) {
            this.user_live_together = user_live_together;
        }

        public String getUser_house_exists() {
            return user_house_exists;
        }

        public void setUser_house_exists(String user_house_exists) {
            this.user_house_exists = user_house_exists;
        }

        public String getUser_car_exists() {
            return user_car_exists;
        }

        public void setUser_car_exists(String user_car_exists) {
            this.user_car_exists = user_car_exists;
        }

        public String getUser_voice_intro() {
            return user_voice_intro;
        }

        public void setUser_voice_intro(String user_voice_intro) {
            this.user_voice_intro = user_voice_intro;
        }

        public String getUser_voice_intro_duration() {
            return user_voice_intro_duration;
        }

        public void setUser_voice_intro_duration(String user_voice_intro_duration) {
            this.user_voice_intro_duration = user_voice_intro_duration;
        }

        public String getUser_voice_check_flg() {
            return user_voice_check_flg;
        }

        public void setUser_voice_check_flg(String user_voice_check_flg) {
            this.user_voice_check_flg = user_voice_check_flg;
        }

        public TaskBean getTask() {
            return task;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public String getBasic() {
            return basic;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public String getPhoto_voice() {
            return photo_voice;
        }

        public void setPhoto_voice(String photo_voice) {
            this.photo_voice = photo_voice;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean.
         */
        public ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> getUser_photo_wall() {
            return user_photo_wall;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here.
         */
        public void setUser_photo_wall(ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> user_photo_wall) {
            this.user_photo_wall = user_photo_wall;
        }


        /**
         * Returns 0 because none of the fields is a file descriptor or any other special object
         * that Parcel needs to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeString(this.user_gender);
            dest.writeString(this.user_intro);
            dest.writeString(this.user_birth);
            dest.writeString(this.user_city);
            dest.writeString(this.user_height);
            dest.writeString(this.user_profession);
            dest.writeString(this.user_income);
            dest.writeString(this.user_avatar_check_flg);
            dest.writeString(this.user_real_certification_check_flg);
            dest.writeString(this.user_constellation);
            dest.writeString(this.user_weight);
            dest.writeString(this.user_emotional_state);
            dest.writeString(this.user_date_intention);
            dest.writeString(this.user_live);
            dest.writeString(this.user_live_together);
            dest.writeString(this.user_house_exists);
            dest.writeString(this.user_car_exists);
            dest.writeString(this.user_voice_intro);
            dest.writeString(this.user_voice_intro_duration);
            dest.writeString(this.user_voice_check_flg);
            // writeParcelable writes the object's class name and then its contents, or only a null
            // marker when task is null. The flags are handed on to TaskBean.writeToParcel.
            dest.writeParcelable(this.task, flags);
            dest.writeString(this.basic);
            dest.writeString(this.photo_voice);
            dest.writeString(this.more);
            dest.writeTypedList(this.user_photo_wall);
        }

        /**
         * No-argument constructor for building an instance directly; all fields start null.
         */
        public DBean() {
        }

        /**
         * Rebuilds a DBean from a Parcel; in the shown code it is reached only through CREATOR.
         * Each read must match the type and position of the write in writeToParcel.
         */
        protected DBean(Parcel in) {
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.user_gender = in.readString();
            this.user_intro = in.readString();
            this.user_birth = in.readString();
            this.user_city = in.readString();
            this.user_height = in.readString();
            this.user_profession = in.readString();
            this.user_income = in.readString();
            this.user_avatar_check_flg = in.readString();
            this.user_real_certification_check_flg = in.readString();
            this.user_constellation = in.readString();
            this.user_weight = in.readString();
            this.user_emotional_state = in.readString();
            this.user_date_intention = in.readString();
            this.user_live = in.readString();
            this.user_live_together = in.readString();
            this.user_house_exists = in.readString();
            this.user_car_exists = in.readString();
            this.user_voice_intro = in.readString();
            this.user_voice_intro_duration = in.readString();
            this.user_voice_check_flg = in.readString();
            // The class loader is needed so readParcelable can resolve the class name that
            // writeParcelable stored. It returns null when a null task was written.
            this.task = in.readParcelable(TaskBean.class.getClassLoader());
            this.basic = in.readString();
            this.photo_voice = in.readString();
            this.more = in.readString();
            // createTypedArrayList returns null when -1 was written, so a null list stays null and
            // an empty list stays empty. Otherwise it builds a new ArrayList and creates each
            // element with the given CREATOR.
            this.user_photo_wall = in.createTypedArrayList(TxUserHomeModel.DBean.UserPhotoWallBean.CREATOR);
        }

        /**
         * Parcel looks this field up by reflection, so it must remain public, static, final and
         * named CREATOR.
         */
        public static final Parcelable.Creator<DBean> CREATOR = new Parcelable.Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Parcel fills the
                // slots itself.
                return new DBean[size];
            }
        };

        /**
         * Groups six task beans, and each holds an rmb amount, a status and a task_name.
         * upload_avatar and more_data store rmb as a double, while the other four store it as a
         * float.
         */
        public static class TaskBean implements Parcelable {

            private UploadAvatarBean upload_avatar;
            private RealCertificationBean real_certification;
            private BasicBean basic;
            private PhotoWallBean photo_wall;
            private VoiceBean voice;
            private MoreDataBean more_data;


            public UploadAvatarBean getUpload_avatar() {
                return upload_avatar;
            }

            public void setUpload_avatar(UploadAvatarBean upload_avatar) {
                this.upload_avatar = upload_avatar;
            }

            public RealCertificationBean getReal_certification() {
                return real_certification;
            }

            public void setReal_certification(RealCertificationBean real_certification) {
                this.real_certification = real_certification;
            }

            public BasicBean getBasic() {
                return basic;
            }

            public void setBasic(BasicBean basic) {
                this.basic = basic;
            }

            public PhotoWallBean getPhoto_wall() {
                return photo_wall;
            }

            public void setPhoto_wall(PhotoWallBean photo_wall) {
                this.photo_wall = photo_wall;
            }

            public VoiceBean getVoice() {
                return voice;
            }

            public void setVoice(VoiceBean voice) {
                this.voice = voice;
            }

            public MoreDataBean getMore_data() {
                return more_data;
            }

            public void setMore_data(MoreDataBean more_data) {
                this.more_data = more_data;
            }


            /**
             * Returns 0 because no nested value is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.upload_avatar, flags);
                dest.writeParcelable(this.real_certification, flags);
                dest.writeParcelable(this.basic, flags);
                dest.writeParcelable(this.photo_wall, flags);
                dest.writeParcelable(this.voice, flags);
                dest.writeParcelable(this.more_data, flags);
            }

            public TaskBean() {
            }

            /**
             * Reads the six beans in the same order they were written, each using its own class
             * loader so its stored class name can be resolved.
             */
            protected TaskBean(Parcel in) {
                this.upload_avatar = in.readParcelable(UploadAvatarBean.class.getClassLoader());
                this.real_certification = in.readParcelable(RealCertificationBean.class.getClassLoader());
                this.basic = in.readParcelable(BasicBean.class.getClassLoader());
                this.photo_wall = in.readParcelable(PhotoWallBean.class.getClassLoader());
                this.voice = in.readParcelable(VoiceBean.class.getClassLoader());
                this.more_data = in.readParcelable(MoreDataBean.class.getClassLoader());
            }

            /**
             * Looked up by reflection when DBean calls readParcelable, so it must keep this exact
             * name and modifiers.
             */
            public static final Parcelable.Creator<TaskBean> CREATOR = new Parcelable.Creator<TaskBean>() {
                @Override
                public TaskBean createFromParcel(Parcel source) {
                    return new TaskBean(source);
                }

                @Override
                public TaskBean[] newArray(int size) {
                    return new TaskBean[size];
                }
            };

            /**
             * Layout is a float, then two Strings. When never set, rmb is 0 and status and
             * task_name are null.
             */
            public static class RealCertificationBean implements Parcelable {

                /**
                 * A float holds about seven significant digits, so a value such as 0.1 is stored
                 * as roughly 0.100000001 and shows that error once it is widened to double.
                 */
                private float rmb;
                private String status;
                private String task_name;

                public float getRmb() {
                    return rmb;
                }

                public void setRmb(float rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeFloat(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                /**
                 * Reads rmb, status and task_name in the order writeToParcel wrote them.
                 */
                protected RealCertificationBean(Parcel in) {
                    this.rmb = in.readFloat();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                public RealCertificationBean() {
                }

                /**
                 * Used by TaskBean's readParcelable to rebuild this bean.
                 */
                public static final Parcelable.Creator<RealCertificationBean> CREATOR = new Parcelable.Creator<RealCertificationBean>() {
                    @Override
                    public RealCertificationBean createFromParcel(Parcel source) {
                        return new RealCertificationBean(source);
                    }

                    @Override
                    public RealCertificationBean[] newArray(int size) {
                        return new RealCertificationBean[size];
                    }
                };
            }

            /**
             * Unlike RealCertificationBean, rmb here is a double, so it is written and read with
             * writeDouble and readDouble.
             */
            public static class UploadAvatarBean implements Parcelable {

                /**
                 * A double keeps about 15 to 16 significant digits, so it carries more precision
                 * than the float rmb in the neighbouring beans.
                 */
                private double rmb;
                private String status;
                private String task_name;

                public double getRmb() {
                    return rmb;
                }

                public void setRmb(double rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                public UploadAvatarBean() {
                }

                /**
                 * Reads the double first, then status and task_name, mirroring writeToParcel.
                 */
                protected UploadAvatarBean(Parcel in) {
                    this.rmb = in.readDouble();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                /**
                 * Used by TaskBean's readParcelable to rebuild this bean.
                 */
                public static final Parcelable.Creator<UploadAvatarBean> CREATOR = new Parcelable.Creator<UploadAvatarBean>() {
                    @Override
                    public UploadAvatarBean createFromParcel(Parcel source) {
                        return new UploadAvatarBean(source);
                    }

                    @Override
                    public UploadAvatarBean[] newArray(int size) {
                        return new UploadAvatarBean[size];
                    }
                };
            }

            /**
             * Same layout as RealCertificationBean: a float rmb, then status and task_name.
             */
            public static class BasicBean implements Parcelable {

                private float rmb;
                private String status;
                private String task_name;

                public float getRmb() {
                    return rmb;
                }

                public void setRmb(float rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the float first; BasicBean(Parcel) reads it back with readFloat.
                    dest.writeFloat(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                public BasicBean() {
                }

                /**
                 * Read order is the same as the write order above: float, status, task_name.
                 */
                protected BasicBean(Parcel in) {
                    this.rmb = in.readFloat();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                /**
                 * Used by TaskBean's readParcelable to rebuild this bean.
                 */
                public static final Parcelable.Creator<BasicBean> CREATOR = new Parcelable.Creator<BasicBean>() {
                    @Override
                    public BasicBean createFromParcel(Parcel source) {
                        return new BasicBean(source);
                    }

                    @Override
                    public BasicBean[] newArray(int size) {
                        return new BasicBean[size];
                    }
                };
            }

            /**
             * Same float-then-two-Strings layout as BasicBean.
             */
            public static class PhotoWallBean implements Parcelable {

                private float rmb;
                private String status;
                private String task_name;

                public float getRmb() {
                    return rmb;
                }

                public void setRmb(float rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the float first; PhotoWallBean(Parcel) must read it back with
                    // readFloat in the same position.
                    dest.writeFloat(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                public PhotoWallBean() {
                }

                /**
                 * Reads the fields in the same order writeToParcel wrote them.
                 */
                protected PhotoWallBean(Parcel in) {
                    this.rmb = in.readFloat();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                /**
                 * Used by TaskBean's readParcelable to rebuild this bean.
                 */
                public static final Parcelable.Creator<PhotoWallBean> CREATOR = new Parcelable.Creator<PhotoWallBean>() {
                    @Override
                    public PhotoWallBean createFromParcel(Parcel source) {
                        return new PhotoWallBean(source);
                    }

                    @Override
                    public PhotoWallBean[] newArray(int size) {
                        return new PhotoWallBean[size];
                    }
                };
            }

            /**
             * Same float-then-two-Strings layout as BasicBean and PhotoWallBean.
             */
            public static class VoiceBean implements Parcelable {

                private float rmb;
                private String status;
                private String task_name;

                public float getRmb() {
                    return rmb;
                }

                public void setRmb(float rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the float first, followed by the two Strings; VoiceBean(Parcel) reads
                    // them in that order.
                    dest.writeFloat(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                public VoiceBean() {
                }

                /**
                 * Reads the fields in the same order writeToParcel wrote them.
                 */
                protected VoiceBean(Parcel in) {
                    this.rmb = in.readFloat();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                /**
                 * Used by TaskBean's readParcelable to rebuild this bean.
                 */
                public static final Parcelable.Creator<VoiceBean> CREATOR = new Parcelable.Creator<VoiceBean>() {
                    @Override
                    public VoiceBean createFromParcel(Parcel source) {
                        return new VoiceBean(source);
                    }

                    @Override
                    public VoiceBean[] newArray(int size) {
                        return new VoiceBean[size];
                    }
                };
            }

            /**
             * Like UploadAvatarBean, it stores rmb as a double, so its Parcel layout is 8 bytes
             * wider than the float beans.
             */
            public static class MoreDataBean implements Parcelable {

                private double rmb;
                private String status;
                private String task_name;

                public double getRmb() {
                    return rmb;
                }

                public void setRmb(double rmb) {
                    this.rmb = rmb;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTask_name() {
                    return task_name;
                }

                public void setTask_name(String task_name) {
                    this.task_name = task_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.rmb);
                    dest.writeString(this.status);
                    dest.writeString(this.task_name);
                }

                public MoreDataBean() {
                }

                /**
                 * Reads the double first, then status and task_name, mirroring writeToParcel.
                 */
                protected MoreDataBean(Parcel in) {
                    this.rmb = in.readDouble();
                    this.status = in.readString();
                    this.task_name = in.readString();
                }

                /**
                 * Used by TaskBean's readParcelable; it is the last nested creator in the tree.
                 */
                public static final Parcelable.Creator<MoreDataBean> CREATOR = new Parcelable.Creator<MoreDataBean>() {
                    @Override
                    public MoreDataBean createFromParcel(Parcel source) {
                        return new MoreDataBean(source);
                    }

                    @Override
                    public MoreDataBean[] newArray(int size) {
                        return new MoreDataBean[size];
                    }
                };
            }
        }

    }
}
