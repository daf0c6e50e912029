/*
 * Models a response whose payload d carries a task string, a list of HomingBroadcast entries and a
 * list of strings under family_days_first_three. Each HomingBroadcast holds five strings (avatar,
 * content, id, create time and name), which are set together by its constructor or one at a time
 * through setters. AvatarBean is a separate holder for one url string.
 */
package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxFamilyHomingBroadcastModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * None of the three fields has an initializer, so each stays null until assigned, and code
     * that iterates either list must check for null first.
     */
    public static class DBean {

        private String task;
        private List<HomingBroadcast> list;
        /**
         * The list holds whatever strings it was given; nothing here limits its size to three.
         */
        private List<String> family_days_first_three;

        public List<HomingBroadcast> getList() {
            return list;
        }

        public void setList(List<HomingBroadcast> list) {
            this.list = list;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public List<String> getFamily_days_first_three() {
            return family_days_first_three;
        }

        public void setFamily_days_first_three(List<String> family_days_first_three) {
            this.family_days_first_three = family_days_first_three;
        }

        public static class HomingBroadcast {

            private String family_hiring_station_family_avatar;
            private String family_hiring_station_content;
            private String family_hiring_station_family_id;
            private String family_hiring_station_family_name;

            /**
             * The parameter order differs from the field order: create time comes fourth and name
             * fifth, so callers must pass values in this order rather than in the order the fields
             * are declared. Declaring this constructor also removes Java's implicit no-argument
             * constructor for this class.
             */
            public HomingBroadcast(String family_hiring_station_family_avatar, String family_hiring_station_content, String family_hiring_station_family_id, String family_hiring_station_create_time, String family_hiring_station_family_name) {
                this.family_hiring_station_family_avatar = family_hiring_station_family_avatar;
                this.family_hiring_station_content = family_hiring_station_content;
                this.family_hiring_station_family_id = family_hiring_station_family_id;
                this.family_hiring_station_create_time = family_hiring_station_create_time;
                this.family_hiring_station_family_name = family_hiring_station_family_name;
            }

            /**
             * Declared after the constructor, but because it has no initializer it behaves like
             * the fields above it and holds whatever the constructor assigned.
             */
            private String family_hiring_station_create_time;

            public String getFamily_hiring_station_family_name() {
                return family_hiring_station_family_name;
            }

            public void setFamily_hiring_station_family_name(String family_hiring_station_family_name) {
                this.family_hiring_station_family_name = family_hiring_station_family_name;
            }

            public String getFamily_hiring_station_family_avatar() {
                return family_hiring_station_family_avatar;
            }

            public void setFamily_hiring_station_family_avatar(String family_hiring_station_family_avatar) {
                this.family_hiring_station_family_avatar = family_hiring_station_family_avatar;
            }

            public String getFamily_hiring_station_content() {
                return family_hiring_station_content;
            }

            public void setFamily_hiring_station_content(String family_hiring_station_content) {
                this.family_hiring_station_content = family_hiring_station_content;
            }

            public String getFamily_hiring_station_family_id() {
                return family_hiring_station_family_id;
            }

            public void setFamily_hiring_station_family_id(String family_hiring_station_family_id) {
                this.family_hiring_station_family_id = family_hiring_station_family_id;
            }

            public String getFamily_hiring_station_create_time() {
                return family_hiring_station_create_time;
            }

            public void setFamily_hiring_station_create_time(String family_hiring_station_create_time) {
                this.family_hiring_station_create_time = family_hiring_station_create_time;
            }
        }
        /**
         * Holds a single url string; no field in this file refers to this type.
         */
        public static class AvatarBean {
            private String url;
            public String getUrl() {
                return url;
            }
            public void setUrl(String url) {
                this.url = url;
            }
        }

    }
}
