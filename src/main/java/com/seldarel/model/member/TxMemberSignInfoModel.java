/*
 * Holds sign-in data: counts of days, today's coin and gift values, a list of recent days, male
 * coin totals, female gift entries and VIP information, all reached through one DBean. The types
 * only store values, except for two helpers, DBean.isTodaySigned and RecentDayBean.isSigned, which
 * turn a "Y" String flag into a boolean. Numeric fields are primitives, so an unset number reads
 * as 0, while unset Strings and objects read as null.
 */
package com.seldarel.model.member;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMemberSignInfoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * int fields start at 0 when never set, so a 0 cannot be told apart from a missing value.
         */
        private int can_signin_days;
        private int signed_days;
        private String user_gender;
        private MaleCoinBean male_coin;
        private int vip_goods_id;
        /**
         * Held as a long; its unit is not fixed by this code, and nothing here converts it.
         */
        private long vip_expired_time;
        /**
         * 是否已经签到
         */
        private String today_is_signin;
        /**
         * Kept as a raw String; unlike today_is_signin it has no boolean helper, so callers
         * compare it themselves.
         */
        private String show_sign_in_flg;
        /**
         * The list length is not checked here; it may hold any number of entries, or be null.
         */
        private List<RecentDayBean> recent_7_days;
        /**
         * DBean has its own today_coin in addition to MaleCoinBean.today_coin; the two are
         * separate fields, and nothing here keeps them equal.
         */
        private int today_coin;
        private int today_gift_id;
        private int today_gift_num;
        private int user_signin_serial_total;

        /**
         * Read and written through getFemale_gift and setFemale_gift, whose names differ from the
         * field name.
         */
        private List<FemaleGiftBean> female_gift_list;
        /**
         * Same flag name as in TxMemberHasSign.DBean, but here it has no helper method and is
         * returned as stored.
         */
        private String vip_signin_authority_flg;
        private VipInfoBean vip_info;

        public String getVip_signin_authority_flg() {
            return vip_signin_authority_flg;
        }

        public void setVip_signin_authority_flg(String vip_signin_authority_flg) {
            this.vip_signin_authority_flg = vip_signin_authority_flg;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public String getShow_sign_in_flg() {
            return show_sign_in_flg;
        }

        public void setShow_sign_in_flg(String show_sign_in_flg) {
            this.show_sign_in_flg = show_sign_in_flg;
        }

        public int getCan_signin_days() {
            return can_signin_days;
        }

        public void setCan_signin_days(int can_signin_days) {
            this.can_signin_days = can_signin_days;
        }

        public int getSigned_days() {
            return signed_days;
        }

        public void setSigned_days(int signed_days) {
            this.signed_days = signed_days;
        }

        public List<RecentDayBean> getRecent_7_days() {
            return recent_7_days;
        }

        public void setRecent_7_days(List<RecentDayBean> recent_7_days) {
            this.recent_7_days = recent_7_days;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public MaleCoinBean getMale_coin() {
            return male_coin;
        }

        public void setMale_coin(MaleCoinBean male_coin) {
            this.male_coin = male_coin;
        }

        public List<FemaleGiftBean> getFemale_gift() {
            return female_gift_list;
        }

        public void setFemale_gift(List<FemaleGiftBean> female_gift_list) {
            this.female_gift_list = female_gift_list;
        }

        public int getVip_goods_id() {
            return vip_goods_id;
        }

        public void setVip_goods_id(int vip_goods_id) {
            this.vip_goods_id = vip_goods_id;
        }

        public long getVip_expired_time() {
            return vip_expired_time;
        }

        public void setVip_expired_time(long vip_expired_time) {
            this.vip_expired_time = vip_expired_time;
        }


        public int getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(int today_coin) {
            this.today_coin = today_coin;
        }

        public int getToday_gift_id() {
            return today_gift_id;
        }

        public void setToday_gift_id(int today_gift_id) {
            this.today_gift_id = today_gift_id;
        }

        public int getToday_gift_num() {
            return today_gift_num;
        }

        public void setToday_gift_num(int today_gift_num) {
            this.today_gift_num = today_gift_num;
        }

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public VipInfoBean getVip_info() {
            return vip_info;
        }

        public void setVip_info(VipInfoBean vip_info) {
            this.vip_info = vip_info;
        }

        /**
         * Only the exact String "Y" counts as signed; null, "N", "y" or "yes" all give false, and
         * calling equals on the literal avoids a NullPointerException when the field is unset.
         */
        public boolean isTodaySigned() {
            return "Y".equals(today_is_signin);
        }
    }

    /**
     * One entry of recent_7_days; declared directly inside TxMemberSignInfoModel, not inside
     * DBean, so it is referred to as TxMemberSignInfoModel.RecentDayBean.
     */
    public static class RecentDayBean {
        private String day;
        private String date;
        private String is_signin;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIs_signin() {
            return is_signin;
        }

        public void setIs_signin(String is_signin) {
            this.is_signin = is_signin;
        }

        /**
         * Same rule as DBean.isTodaySigned: true only for exactly "Y".
         */
        public boolean isSigned() {
            return "Y".equals(is_signin);
        }
    }

    /**
     * Plain int counters with no relation enforced between them; each is 0 until set.
     */
    public static class MaleCoinBean {
        private int signed_coin_total;
        private int today_coin;
        /**
         * 总共可以获得的金币
         */
        private int total_can_get_coin;

        public int getTotal_can_get_coin() {
            return total_can_get_coin;
        }

        public void setTotal_can_get_coin(int total_can_get_coin) {
            this.total_can_get_coin = total_can_get_coin;
        }

        public int getSigned_coin_total() {
            return signed_coin_total;
        }

        public void setSigned_coin_total(int signed_coin_total) {
            this.signed_coin_total = signed_coin_total;
        }

        public int getToday_coin() {
            return today_coin;
        }

        public void setToday_coin(int today_coin) {
            this.today_coin = today_coin;
        }
    }

    //女生签到送礼物
    public static class FemaleGiftBean{
        /**
         * date, status and reward are Strings returned as given; status has no helper like
         * isSigned, so the caller compares its values.
         */
        private String date;
        private String status;
        private String reward;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Separate from DBean.vip_expired_time, which is a long; no code here links the two.
     */
    public static class VipInfoBean{
        /**
         * VIP状态
         */
        private String vip_state;
        /**
         * Kept as text alongside vip_state; neither is parsed or checked here.
         */
        private String vip_time;


        public String getVip_state() {
            return vip_state;
        }

        public void setVip_state(String vip_state) {
            this.vip_state = vip_state;
        }

        public String getVip_time() {
            return vip_time;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }
    }
}
