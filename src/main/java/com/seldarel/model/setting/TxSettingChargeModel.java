/*
 * Holds a user's charge settings as a plain holder extending BaseResponseModel. d wraps one DBean
 * whose fields pair open values with prices for appointments, voice and video, and also hold a
 * message price, a settled value and a list of hint strings. Every price is kept as a String, so
 * callers parse it before any arithmetic and handle null for a value never set. Getters return
 * exactly what the setters stored, with no checks.
 */
package com.seldarel.model.setting;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxSettingChargeModel extends BaseResponseModel {

    /**
     * Null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The open fields and the price fields are independent, and no code here keeps them
         * consistent, so callers read each one they need.
         */
        private String user_appointment_open;
        private String user_appointment_price;
        /**
         * Stored separately from user_appointment_price. The two are never linked or compared
         * here.
         */
        private String open_appointment_price;
        private String user_message_price;
        private String user_open_voice;
        private String user_voice_price;
        private String user_open_video;
        private String user_video_price;
        private String user_settled;

        /**
         * Stored and returned by reference, not copied. It is null when never set, and it keeps
         * its entries as separate strings in list order.
         */
        private List<String> hint;

        public List<String> getHint() {
            return hint;
        }

        public void setHint(List<String> hint) {
            this.hint = hint;
        }

        public String getUser_settled() {
            return user_settled;
        }

        public void setUser_settled(String user_settled) {
            this.user_settled = user_settled;
        }

        public String getUser_appointment_open() {
            return user_appointment_open;
        }

        public void setUser_appointment_open(String user_appointment_open) {
            this.user_appointment_open = user_appointment_open;
        }

        public String getUser_appointment_price() {
            return user_appointment_price;
        }

        public void setUser_appointment_price(String user_appointment_price) {
            this.user_appointment_price = user_appointment_price;
        }

        public String getOpen_appointment_price() {
            return open_appointment_price;
        }

        public void setOpen_appointment_price(String open_appointment_price) {
            this.open_appointment_price = open_appointment_price;
        }

        public String getUser_message_price() {
            return user_message_price;
        }

        public void setUser_message_price(String user_message_price) {
            this.user_message_price = user_message_price;
        }

        public String getUser_open_voice() {
            return user_open_voice;
        }

        public void setUser_open_voice(String user_open_voice) {
            this.user_open_voice = user_open_voice;
        }

        public String getUser_voice_price() {
            return user_voice_price;
        }

        public void setUser_voice_price(String user_voice_price) {
            this.user_voice_price = user_voice_price;
        }

        public String getUser_open_video() {
            return user_open_video;
        }

        public void setUser_open_video(String user_open_video) {
            this.user_open_video = user_open_video;
        }

        public String getUser_video_price() {
            return user_video_price;
        }

        public void setUser_video_price(String user_video_price) {
            this.user_video_price = user_video_price;
        }
    }
}
