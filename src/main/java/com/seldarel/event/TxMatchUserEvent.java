package com.seldarel.event;

import android.text.TextUtils;

public class TxMatchUserEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean joinMatch;
        private String enter_id;
        private String coin;
        private String category;
        private String user_avatar;
        private String user_id;

        public DataBean() {
        }

        public DataBean(String enter_id, String user_id, String category) {
            this.enter_id = enter_id;
            this.user_id = user_id;
            this.category = category;
        }

        public boolean isJoinMatch() {
            return joinMatch;
        }

        public void setJoinMatch(boolean joinMatch) {
            this.joinMatch = joinMatch;
        }

        public String getEnter_id() {
            return enter_id;
        }

        public void setEnter_id(String enter_id) {
            this.enter_id = enter_id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public boolean haveUser() {
            return !(TextUtils.isEmpty(user_id) || "0".equals(user_id));
        }
    }
}
