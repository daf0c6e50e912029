/*
 * Carries one real-certification result as a plain holder extending BaseResponseModel. The outer
 * object wraps a single DBean in d, and DBean keeps five String values with plain getters and
 * setters. Nothing is parsed or checked, so status, result and failure type stay raw text, and any
 * value never set is null.
 */
package com.seldarel.model.setting;

import com.seldarel.model.BaseResponseModel;

public class TxImmortalResultModel extends BaseResponseModel {

    /**
     * Null until setD runs, so callers read getD() and then its fields, checking each step for
     * null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String user_real_certification_avatar;
        private String user_real_certification_photo;
        private String user_real_certification_status;
        private String user_real_certification_result;
        /**
         * Plain text, not an enum. A comparison must match the exact string stored, and a value
         * that was never sent stays null.
         */
        private String user_real_certification_failure_type;

        public String getUser_real_certification_failure_type() {
            return user_real_certification_failure_type;
        }

        public void setUser_real_certification_failure_type(String user_real_certification_failure_type) {
            this.user_real_certification_failure_type = user_real_certification_failure_type;
        }

        public String getUser_real_certification_avatar() {
            return user_real_certification_avatar;
        }

        public void setUser_real_certification_avatar(String user_real_certification_avatar) {
            this.user_real_certification_avatar = user_real_certification_avatar;
        }

        public String getUser_real_certification_photo() {
            return user_real_certification_photo;
        }

        public void setUser_real_certification_photo(String user_real_certification_photo) {
            this.user_real_certification_photo = user_real_certification_photo;
        }

        public String getUser_real_certification_status() {
            return user_real_certification_status;
        }

        public void setUser_real_certification_status(String user_real_certification_status) {
            this.user_real_certification_status = user_real_certification_status;
        }

        public String getUser_real_certification_result() {
            return user_real_certification_result;
        }

        public void setUser_real_certification_result(String user_real_certification_result) {
            this.user_real_certification_result = user_real_certification_result;
        }
    }
}
