/*
 * Models the response that lists a user's custom greeting entries: d wraps list. Each ListBean
 * carries the content, the status, the owning user id, the voice url and duration, a serial number
 * and a say id, all as Strings. The class only stores values; no parsing or validation happens
 * here.
 */
package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxGreetingContentModel extends BaseResponseModel{

    /**
     * d : {"list":[{"user_custom_say_content":"<>> %用户地址%","user_custom_say_status":"正常使用","user_custom_say_user_id":"1","user_custom_say_voice_duration":"0","user_custom_say_voice_url":"","user_custom_serial_number":"1"}]}
     */

    private Dbean d;

    public Dbean getD() {
        return d;
    }

    public void setD(Dbean d) {
        this.d = d;
    }

    /**
     * The name is spelled Dbean with a lowercase b, unlike the DBean classes in the sibling
     * models, so imports and references must use this exact spelling.
     */
    public static class Dbean{
        private List<ListBean> list;

        /**
         * Returns the list field itself, or null when it is unset.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
        /**
         * One greeting entry. user_custom_say_id does not appear in the sample above but has
         * accessors like the rest.
         */
        public static class ListBean{
            /**
             * user_custom_say_content : <>> %用户地址%
             * user_custom_say_status : 正常使用
             * user_custom_say_user_id : 1
             * user_custom_say_voice_duration : 0
             * user_custom_say_voice_url :
             * user_custom_serial_number : 1
             */

            private String user_custom_say_content;
            /**
             * The status text is kept as a String, as in the sample, so checks must compare whole
             * strings.
             */
            private String user_custom_say_status;
            private String user_custom_say_user_id;
            /**
             * The duration is a String, so convert it before any arithmetic; the sample pairs a
             * duration of 0 with an empty url.
             */
            private String user_custom_say_voice_duration;
            /**
             * May be empty rather than null, so test it with an emptiness check and not only a
             * null check.
             */
            private String user_custom_say_voice_url;
            /**
             * The serial number is a String, so sorting by it as text puts 10 before 2; parse it
             * to get numeric order.
             */
            private String user_custom_serial_number;
            private String user_custom_say_id;

            public String getUser_custom_serial_number() {
                return user_custom_serial_number;
            }

            public void setUser_custom_serial_number(String user_custom_serial_number) {
                this.user_custom_serial_number = user_custom_serial_number;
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

            public String getUser_custom_say_status() {
                return user_custom_say_status;
            }

            public void setUser_custom_say_status(String user_custom_say_status) {
                this.user_custom_say_status = user_custom_say_status;
            }

            public String getUser_custom_say_voice_url() {
                return user_custom_say_voice_url;
            }

            public void setUser_custom_say_voice_url(String user_custom_say_voice_url) {
                this.user_custom_say_voice_url = user_custom_say_voice_url;
            }

            public String getUser_custom_say_voice_duration() {
                return user_custom_say_voice_duration;
            }

            public void setUser_custom_say_voice_duration(String user_custom_say_voice_duration) {
                this.user_custom_say_voice_duration = user_custom_say_voice_duration;
            }
        }
    }
}
