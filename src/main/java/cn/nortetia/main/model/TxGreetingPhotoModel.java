/*
 * Models the response that lists a user's greeting photo entries: d wraps list. Each ListBean
 * holds the say id, the content, the owner id, the check status and remark, and the create and
 * update times as Strings, plus an addFlag that defaults to N. The two constructors produce either
 * an entry with only a flag or an entry with just an id and content.
 */
package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxGreetingPhotoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String user_custom_say_check_remark;
            /**
             * The check status and remark are free-form Strings; nothing here restricts their
             * values.
             */
            private String user_custom_say_check_status;
            /**
             * The create and update times stay as raw Strings, and no date parsing happens in this
             * class.
             */
            private String user_custom_say_create_time;
            private String user_custom_say_update_time;
            private String user_custom_say_content;
            private String user_custom_say_user_id;
            private String user_custom_say_id;

            /**
             * Initialized to N before any constructor body runs, so the id-and-content constructor
             * leaves it at N while ListBean(String) overwrites it.
             */
            private String addFlag = "N";

            /**
             * Sets only addFlag: new ListBean("X") gives addFlag X and leaves every server field
             * null.
             */
            public ListBean(String addFlag) {
                this.addFlag = addFlag;
            }

            /**
             * Fills just the id and content, leaving the check status, remark, times and owner id
             * null and addFlag at N.
             */
            public ListBean(String user_custom_say_id, String user_custom_say_content) {
                this.user_custom_say_id = user_custom_say_id;
                this.user_custom_say_content = user_custom_say_content;
            }

            public String getAddFlag() {
                return addFlag;
            }

            /**
             * Can change the flag after construction, so an entry's kind is not fixed by the
             * constructor that built it.
             */
            public void setAddFlag(String addFlag) {
                this.addFlag = addFlag;
            }

            public String getUser_custom_say_id() {
                return user_custom_say_id;
            }

            public void setUser_custom_say_id(String user_custom_say_id) {
                this.user_custom_say_id = user_custom_say_id;
            }

            public String getUser_custom_say_user_id() {
                return user_custom_say_user_id;
            }

            public void setUser_custom_say_user_id(String user_custom_say_user_id) {
                this.user_custom_say_user_id = user_custom_say_user_id;
            }

            public String getUser_custom_say_content() {
                return user_custom_say_content;
            }

            public void setUser_custom_say_content(String user_custom_say_content) {
                this.user_custom_say_content = user_custom_say_content;
            }

            public String getUser_custom_say_check_status() {
                return user_custom_say_check_status;
            }

            public void setUser_custom_say_check_status(String user_custom_say_check_status) {
                this.user_custom_say_check_status = user_custom_say_check_status;
            }

            public String getUser_custom_say_check_remark() {
                return user_custom_say_check_remark;
            }

            public void setUser_custom_say_check_remark(String user_custom_say_check_remark) {
                this.user_custom_say_check_remark = user_custom_say_check_remark;
            }

            public String getUser_custom_say_create_time() {
                return user_custom_say_create_time;
            }

            public void setUser_custom_say_create_time(String user_custom_say_create_time) {
                this.user_custom_say_create_time = user_custom_say_create_time;
            }

            public String getUser_custom_say_update_time() {
                return user_custom_say_update_time;
            }

            public void setUser_custom_say_update_time(String user_custom_say_update_time) {
                this.user_custom_say_update_time = user_custom_say_update_time;
            }
        }
    }
}
