/*
 * Carries the data for editing a user profile: one DBean holds the profile attributes as Strings,
 * a cover video entry, a photo wall list typed from TxUserHomeModel, and a TaskBean of per-item
 * task states. The outer class adds only the d slot to BaseResponseModel. TaskBean groups four
 * slots of one TaskChildBean type, so the photo wall, cover, voice and basic-info tasks all expose
 * status, rmb and task_name in the same way. Nothing here validates or converts values; each
 * getter returns exactly what its setter stored.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;

import java.util.ArrayList;

/**
 * getD returns null until setD runs, so callers reading profile fields must check it first.
 */
public class TxEditUserMessageModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }


    /**
     * Every profile attribute, even height, weight, birth date and voice duration, is a String, so
     * numeric and date handling belong to callers. Unset fields read as null.
     */
    public static class DBean {
        private TaskBean task;
        private String user_nickname;
        private String user_avatar;
        private String user_gender;
        private String user_intro;
        private String user_birth;
        private String user_city;
        private String user_height;
        private String user_profession;
        private String user_income;
        private String user_weight;
        private String user_emotional_state;
        private String user_date_intention;
        private String user_live;
        private String user_live_together;
        private String user_house_exists;
        private String user_car_exists;
        private String user_voice_intro;
        private String user_voice_intro_duration;
        /**
         * The two check flags here and cover_video_check_status are plain Strings, and this class
         * gives no meaning to any of their values.
         */
        private String user_avatar_check_flg;
        private String user_voice_check_flg;
        private String user_constellation;
        /**
         * Shares its name with TaskBean.cover but has a different type: this one holds the cover
         * video data, while the TaskBean field holds a task state.
         */
        private UserCoverBean cover;

        public UserCoverBean getCover() {
            return cover;
        }

        public void setCover(UserCoverBean cover) {
            this.cover = cover;
        }

        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The
         * element type comes from TxUserHomeModel, so both models use the same photo entry type.
         */
        private ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> user_photo_wall;//用户相册


        public TaskBean getTask() {
            return task;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean's photo wall.
         */
        public ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> getUser_photo_wall() {
            return user_photo_wall;
        }

        public void setUser_photo_wall(ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> user_photo_wall) {
            this.user_photo_wall = user_photo_wall;
        }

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

        public String getUser_avatar_check_flg() {
            return user_avatar_check_flg;
        }

        public void setUser_avatar_check_flg(String user_avatar_check_flg) {
            this.user_avatar_check_flg = user_avatar_check_flg;
        }

        public String getUser_voice_check_flg() {
            return user_voice_check_flg;
        }

        public void setUser_voice_check_flg(String user_voice_check_flg) {
            this.user_voice_check_flg = user_voice_check_flg;
        }

        /**
         * Four named slots rather than a list, so each task kind needs its own field and accessor
         * pair. Any slot left unset reads as null.
         */
        public static class TaskBean {
            private TaskChildBean photo_wall;
            private TaskChildBean cover;
            private TaskChildBean voice;
            private TaskChildBean basic;

            public TaskChildBean getPhoto_wall() {
                return photo_wall;
            }

            public void setPhoto_wall(TaskChildBean photo_wall) {
                this.photo_wall = photo_wall;
            }

            public TaskChildBean getCover() {
                return cover;
            }

            public void setCover(TaskChildBean cover) {
                this.cover = cover;
            }

            public TaskChildBean getVoice() {
                return voice;
            }

            public void setVoice(TaskChildBean voice) {
                this.voice = voice;
            }

            public TaskChildBean getBasic() {
                return basic;
            }

            public void setBasic(TaskChildBean basic) {
                this.basic = basic;
            }
        }

        /**
         * Shared by all four TaskBean slots, so each task kind carries the same three Strings.
         */
        public static class TaskChildBean {
            /**
             * status : 0
             */

            private String status;
            /**
             * A String, so any amount held here needs parsing before sums or comparisons.
             */
            private String rmb;
            private String task_name;

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getRmb() {
                return rmb;
            }

            public void setRmb(String rmb) {
                this.rmb = rmb;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Groups the cover video's picture URL, its content and its check status. It is reached
         * through DBean.getCover, not through TaskBean.
         */
        public static class UserCoverBean {
            private String cover_video_picture_url;
            private String cover_video_content;
            private String cover_video_check_status;

            public String getCover_video_picture_url() {
                return cover_video_picture_url;
            }

            public void setCover_video_picture_url(String cover_video_picture_url) {
                this.cover_video_picture_url = cover_video_picture_url;
            }

            public String getCover_video_content() {
                return cover_video_content;
            }

            public void setCover_video_content(String cover_video_content) {
                this.cover_video_content = cover_video_content;
            }

            public String getCover_video_check_status() {
                return cover_video_check_status;
            }

            public void setCover_video_check_status(String cover_video_check_status) {
                this.cover_video_check_status = cover_video_check_status;
            }
        }
    }
}
