package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;

public class TxMessageNoReadModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private int user_fans_unread;
        private long user_message_unread_total;

        public int getUser_fans_unread() {
            return user_fans_unread;
        }

        public void setUser_fans_unread(int user_fans_unread) {
            this.user_fans_unread = user_fans_unread;
        }

        public long getUser_message_unread_total() {
            return user_message_unread_total;
        }

        public void setUser_message_unread_total(long user_message_unread_total) {
            this.user_message_unread_total = user_message_unread_total;
        }
    }
}
