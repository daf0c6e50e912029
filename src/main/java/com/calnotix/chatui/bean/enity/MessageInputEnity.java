package com.calnotix.chatui.bean.enity;

public class MessageInputEnity {
    private DataBean data;
    private String type;

    public MessageInputEnity(DataBean data) {
        this.data = data;
    }

    public MessageInputEnity(String type, DataBean data) {
        this.type = type;
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean {
        private String user_id;
        private String chat_seq;
        private String to_user_id;

        public DataBean(String user_id) {
            this.user_id = user_id;
        }

        public DataBean(String user_id, String chat_seq, String to_user_id) {
            this.user_id = user_id;
            this.chat_seq = chat_seq;
            this.to_user_id = to_user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getChat_seq() {
            return chat_seq;
        }

        public void setChat_seq(String chat_seq) {
            this.chat_seq = chat_seq;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }
    }
}
