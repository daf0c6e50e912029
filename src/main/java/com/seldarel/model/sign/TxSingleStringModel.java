/*
 * Carries the payload of many different small responses in one holder extending BaseResponseModel.
 * d wraps a DBean with thirty-five fields covering rewards, balances, report statuses, a rank
 * estimate, cards, a room id, a phone value and more. A given response fills only some of them,
 * and the rest stay at their defaults: null for String and Editable, 0 for int and long. Callers
 * read just the fields that match the call they made and treat null, or 0, as not sent. Nothing is
 * parsed, checked or copied.
 */
package com.seldarel.model.sign;

import android.text.Editable;

import com.seldarel.model.BaseResponseModel;

public class TxSingleStringModel extends BaseResponseModel {

    /**
     * Null until setD runs, so getD() must be checked before any field is read.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String status;
        private String show_flg;
        /**
         * The get_ and total_ amounts are text. Parse them before any arithmetic, and treat null
         * as meaning that pair was not filled.
         */
        private String get_coin;
        private String get_dot;
        private String total_coin;
        private String total_dot;
        private String show_appointment_in_remark;
        private String show_appointment_in_flg;
        private String packet_currency;
        private String packet_value;
        private String show_popup_user_flg;
        private String is_hang_up;
        private String category;
        private String score;
        /**
         * A primitive int, so an unset value reads 0, which cannot be told apart from a real 0.
         */
        private int numeral;
        private String user_report_status;
        private String short_posts_report_status;
        /**
         * Raw text that callers compare themselves. No method here interprets it.
         */
        private String ample_flg; //coin余额是否充足
        /**
         * Holds a live android.text.Editable reference rather than a String. setmEditable stores
         * the same object, so later edits to that text show through getmEditable. Unlike the other
         * fields, it is mutable state shared with whoever passed it in.
         */
        private Editable mEditable;
        /**
         * A long, so an unset value reads 0 rather than null.
         */
        private long expected_rank; //预估排名
        private long top_msg_coin;//置顶费用
        /**
         * Also a long that defaults to 0. Most other counts and balances in this class are Strings
         * that default to null, so check each field's type before testing whether it was sent.
         */
        private long turntable_coupon_number;
        private String room_id;
        /**
         * A plain String with no formatting or validation applied.
         */
        private String phone;
        private String exist;
        /**
         * user_dot and user_coin are text like the other amounts. Parse them before comparing with
         * top_msg_coin, which is a long.
         */
        private String user_dot;
        private String user_coin;
        private String check_flg;
        private String coin;
        /**
         * The two user_ card fields and the two plain card fields are four independent Strings.
         * Nothing here relates them.
         */
        private String user_chat_card;
        private String user_accost_card;
        private String chat_card;
        private String accost_card;
        private String enter_id;
        /**
         * Text. Parse it before any arithmetic, and expect null when it was not sent.
         */
        private String user_intimacy_exp;

        public String getUser_intimacy_exp() {
            return user_intimacy_exp;
        }

        public void setUser_intimacy_exp(String user_intimacy_exp) {
            this.user_intimacy_exp = user_intimacy_exp;
        }

        public String getUser_chat_card() {
            return user_chat_card;
        }

        public void setUser_chat_card(String user_chat_card) {
            this.user_chat_card = user_chat_card;
        }

        public String getUser_accost_card() {
            return user_accost_card;
        }

        public void setUser_accost_card(String user_accost_card) {
            this.user_accost_card = user_accost_card;
        }

        public String getChat_card() {
            return chat_card;
        }

        public void setChat_card(String chat_card) {
            this.chat_card = chat_card;
        }

        public String getAccost_card() {
            return accost_card;
        }

        public void setAccost_card(String accost_card) {
            this.accost_card = accost_card;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShow_flg() {
            return show_flg;
        }

        public String getEnter_id() {
            return enter_id;
        }

        public void setEnter_id(String enter_id) {
            this.enter_id = enter_id;
        }

        /**
         * Returns 0 both when the value was sent as 0 and when it was never set.
         */
        public long getTurntable_coupon_number() {
            return turntable_coupon_number;
        }

        public void setTurntable_coupon_number(long turntable_coupon_number) {
            this.turntable_coupon_number = turntable_coupon_number;
        }

        public void setShow_flg(String show_flg) {
            this.show_flg = show_flg;
        }

        public String getGet_coin() {
            return get_coin;
        }

        public void setGet_coin(String get_coin) {
            this.get_coin = get_coin;
        }

        public String getGet_dot() {
            return get_dot;
        }

        public void setGet_dot(String get_dot) {
            this.get_dot = get_dot;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        public String getTotal_dot() {
            return total_dot;
        }

        public void setTotal_dot(String total_dot) {
            this.total_dot = total_dot;
        }

        public String getShow_appointment_in_remark() {
            return show_appointment_in_remark;
        }

        public void setShow_appointment_in_remark(String show_appointment_in_remark) {
            this.show_appointment_in_remark = show_appointment_in_remark;
        }

        public String getShow_appointment_in_flg() {
            return show_appointment_in_flg;
        }

        public void setShow_appointment_in_flg(String show_appointment_in_flg) {
            this.show_appointment_in_flg = show_appointment_in_flg;
        }

        public String getPacket_currency() {
            return packet_currency;
        }

        public void setPacket_currency(String packet_currency) {
            this.packet_currency = packet_currency;
        }

        public String getPacket_value() {
            return packet_value;
        }

        public void setPacket_value(String packet_value) {
            this.packet_value = packet_value;
        }

        public String getShow_popup_user_flg() {
            return show_popup_user_flg;
        }

        public void setShow_popup_user_flg(String show_popup_user_flg) {
            this.show_popup_user_flg = show_popup_user_flg;
        }

        public String getIs_hang_up() {
            return is_hang_up;
        }

        public void setIs_hang_up(String is_hang_up) {
            this.is_hang_up = is_hang_up;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUser_report_status() {
            return user_report_status;
        }

        public void setUser_report_status(String user_report_status) {
            this.user_report_status = user_report_status;
        }

        public String getShort_posts_report_status() {
            return short_posts_report_status;
        }

        public void setShort_posts_report_status(String short_posts_report_status) {
            this.short_posts_report_status = short_posts_report_status;
        }

        /**
         * Reads 0 when never set, so a caller cannot tell that case from a real zero.
         */
        public int getNumeral() {
            return numeral;
        }

        public void setNumeral(int numeral) {
            this.numeral = numeral;
        }

        public String getAmple_flg() {
            return ample_flg;
        }

        public void setAmple_flg(String ample_flg) {
            this.ample_flg = ample_flg;
        }

        /**
         * Returns the stored reference itself, not a copy or a snapshot of its text, and null when
         * nothing was set.
         */
        public Editable getmEditable() {
            return mEditable;
        }

        public void setmEditable(Editable mEditable) {
            this.mEditable = mEditable;
        }

        /**
         * Reads 0 when never set, so 0 cannot be told apart from a real estimate of 0.
         */
        public long getExpected_rank() {
            return expected_rank;
        }

        public void setExpected_rank(long expected_rank) {
            this.expected_rank = expected_rank;
        }

        /**
         * Reads 0 when never set, the same as a real fee of 0.
         */
        public long getTop_msg_coin() {
            return top_msg_coin;
        }

        public void setTop_msg_coin(long top_msg_coin) {
            this.top_msg_coin = top_msg_coin;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getExist() {
            return exist;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getCheck_flg() {
            return check_flg;
        }

        public void setCheck_flg(String check_flg) {
            this.check_flg = check_flg;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
