package com.seldarel.model.home;

import com.seldarel.model.BaseResponseModel;

public class TxHomeOnlineActivityStartModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_online_time_activity_id;
        private long countdown_time;
        private String activity_status;
        private String activity_coin;
        private String next_flg;
        private String next_coin;

        public String getUser_online_time_activity_id() {
            return user_online_time_activity_id;
        }

        public void setUser_online_time_activity_id(String user_online_time_activity_id) {
            this.user_online_time_activity_id = user_online_time_activity_id;
        }

        public long getCountdown_time() {
            return countdown_time;
        }

        public void setCountdown_time(long countdown_time) {
            this.countdown_time = countdown_time;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getActivity_coin() {
            return activity_coin;
        }

        public void setActivity_coin(String activity_coin) {
            this.activity_coin = activity_coin;
        }

        public String getNext_flg() {
            return next_flg;
        }

        public void setNext_flg(String next_flg) {
            this.next_flg = next_flg;
        }

        public String getNext_coin() {
            return next_coin;
        }

        public void setNext_coin(String next_coin) {
            this.next_coin = next_coin;
        }
    }
}
