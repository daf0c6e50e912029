/*
 * Response model for opening a red packet. DBean carries the amount won, the user's coin balance,
 * a status code and an expiry message, all as strings. Unlike the other packet models, this DBean
 * is not Parcelable, so it cannot be put into a Parcel as it stands.
 */
package com.ralvero.model;

import com.seldarel.model.BaseResponseModel;

/**
 * Describe:<br>
 * 打开 红包 内容<br>
 */

public class ChatRedpacketOpenModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String red_envelopes_amount;
        private String user_coin;
        /**
         * These codes match the constants in ChatRedpacketContents, so comparisons can use those
         * names instead of literal letters.
         */
        private String red_envelopes_status;        //红包状态： Y：已抢完；C：可领取；R：已过期；N：不能抢；L：重复领取
        private String red_envelopes_expire_message;

        public String getRed_envelopes_amount() {
            return red_envelopes_amount;
        }

        public void setRed_envelopes_amount(String red_envelopes_amount) {
            this.red_envelopes_amount = red_envelopes_amount;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getRed_envelopes_status() {
            return red_envelopes_status;
        }

        public void setRed_envelopes_status(String red_envelopes_status) {
            this.red_envelopes_status = red_envelopes_status;
        }

        public String getRed_envelopes_expire_message() {
            return red_envelopes_expire_message;
        }

        public void setRed_envelopes_expire_message(String red_envelopes_expire_message) {
            this.red_envelopes_expire_message = red_envelopes_expire_message;
        }
    }
}
