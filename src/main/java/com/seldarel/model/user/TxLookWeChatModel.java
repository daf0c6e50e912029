/*
 * Holds the response for viewing a WeChat contact. The outer model carries one nested DBean under
 * d. DBean keeps the current level, experience, a number string, a viewing status and four unlock
 * or invite limits, each behind a plain getter and setter pair with no checks or derived values.
 */
package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

/**
 * 查看微信实体
 */
public class TxLookWeChatModel extends BaseResponseModel {

    /**
     * d : {"current_level":0,"current_exp":0,"number":"","current_status":0}
     */

    private DBean d;

    /**
     * Returns whatever was last stored in d, or null if nothing set it; every DBean field is
     * reached through this object.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * current_level : 0
         * current_exp : 0
         * number :
         * current_status : 0
         */

        private int current_level;//当前等级
        /**
         * Experience is a double while the level is an int, so fractional experience is kept; the
         * sample gives 0.
         */
        private double current_exp;//微信经验值
        /**
         * In the sample this is an empty string; if nothing sets it the field stays null, so
         * callers must handle both an empty string and null.
         */
        private String number;
        private int current_status;//当前查看微信的状态

        /**
         * None of these four limits appears in the sample d; when unset, the doubles stay 0.0 and
         * the ints stay 0, which reads the same as a real zero limit.
         */
        private double unlock_intimacy_limit;//要求
        private double invite_intimacy_limit;//要求
        private int unlock_intimacy_level_limit;//等级要求
        private int invite_intimacy_level_limit;//等级要求


        public double getUnlock_intimacy_limit() {
            return unlock_intimacy_limit;
        }

        public void setUnlock_intimacy_limit(double unlock_intimacy_limit) {
            this.unlock_intimacy_limit = unlock_intimacy_limit;
        }

        public double getInvite_intimacy_limit() {
            return invite_intimacy_limit;
        }

        public void setInvite_intimacy_limit(double invite_intimacy_limit) {
            this.invite_intimacy_limit = invite_intimacy_limit;
        }

        public int getUnlock_intimacy_level_limit() {
            return unlock_intimacy_level_limit;
        }

        public void setUnlock_intimacy_level_limit(int unlock_intimacy_level_limit) {
            this.unlock_intimacy_level_limit = unlock_intimacy_level_limit;
        }

        public int getInvite_intimacy_level_limit() {
            return invite_intimacy_level_limit;
        }

        public void setInvite_intimacy_level_limit(int invite_intimacy_level_limit) {
            this.invite_intimacy_level_limit = invite_intimacy_level_limit;
        }

        public int getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

        public double getCurrent_exp() {
            return current_exp;
        }

        public void setCurrent_exp(double current_exp) {
            this.current_exp = current_exp;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getCurrent_status() {
            return current_status;
        }

        public void setCurrent_status(int current_status) {
            this.current_status = current_status;
        }
    }
}
