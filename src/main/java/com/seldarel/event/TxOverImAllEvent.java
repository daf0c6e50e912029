package com.seldarel.event;

public class TxOverImAllEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_real_certification_status;
        private String user_real_certification_failure_type;
        private String user_real_certification_result;
        private FromUserBean fromUser;
        private ToUserBean toUser;
        private String family_id;
        private String user_id;
        private long user_chat_message_seq;
        private String status;
        private String online_time_activity_flg;
        private String online_time_activity_open;
        private String type;
        private int local_log_num;

        public String getUser_real_certification_status() {
            return user_real_certification_status;
        }

        public void setUser_real_certification_status(String user_real_certification_status) {
            this.user_real_certification_status = user_real_certification_status;
        }

        public String getUser_real_certification_failure_type() {
            return user_real_certification_failure_type;
        }

        public void setUser_real_certification_failure_type(String user_real_certification_failure_type) {
            this.user_real_certification_failure_type = user_real_certification_failure_type;
        }

        public String getUser_real_certification_result() {
            return user_real_certification_result;
        }

        public void setUser_real_certification_result(String user_real_certification_result) {
            this.user_real_certification_result = user_real_certification_result;
        }

        public FromUserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(FromUserBean fromUser) {
            this.fromUser = fromUser;
        }

        public ToUserBean getToUser() {
            return toUser;
        }

        public void setToUser(ToUserBean toUser) {
            this.toUser = toUser;
        }

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public long getUser_chat_message_seq() {
            return user_chat_message_seq;
        }

        public void setUser_chat_message_seq(long user_chat_message_seq) {
            this.user_chat_message_seq = user_chat_message_seq;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOnline_time_activity_flg() {
            return online_time_activity_flg;
        }

        public void setOnline_time_activity_flg(String online_time_activity_flg) {
            this.online_time_activity_flg = online_time_activity_flg;
        }

        public String getOnline_time_activity_open() {
            return online_time_activity_open;
        }

        public void setOnline_time_activity_open(String online_time_activity_open) {
            this.online_time_activity_open = online_time_activity_open;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getLocal_log_num() {
            return local_log_num;
        }

        public void setLocal_log_num(int local_log_num) {
            this.local_log_num = local_log_num;
        }

        public static class FromUserBean {
            private String user_id;
            private String user_avatar;
            private String content;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class ToUserBean {
            private String user_id;
            private String content;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
