/*
 * Response model holding a flat set of configuration values under one nested DBean, plus three
 * small nested types: VersionBean for app version data, PayMethodBean for entries of the
 * pay_method_list, and PayMethod with two boolean switches. Callers read through getD and then the
 * DBean getters. Every accessor only stores or returns its field, with no parsing, defaults or
 * checks. A field that is never set is null for object types and zero for numeric ones, and
 * callers must handle both.
 */
package com.seldarel.model;

import java.util.List;

public class TxConfigModel extends BaseResponseModel {

    /**
     * Single payload holder that stays null until setD runs, so callers that chain getD() with
     * another getter need a null check first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean data) {
        this.d = data;
    }

    public static class DBean {

        /**
         * Most switches below are Strings rather than booleans, so callers compare text. The int
         * and double fields default to 0 and 0.0, which cannot be told apart from an explicit
         * zero.
         */
        private String coin_name;
        private String dot_name;
        private String open_call_male_frame_audit;
        /**
         * List of PayMethodBean entries. Its getter sits at the top of the class and its setter
         * further down, and both pass the same list reference without copying.
         */
        private List<PayMethodBean> pay_method_list;
        private String open_call_text_asr;
        /**
         * Kept as an int with no unit attached in this class, and an unset value reads as 0.
         */
        private int call_frame_black_screen_warn_duration;

        /**
         * Nested version record that is null until setVersion runs, in which case getVersion
         * returns null too.
         */
        private VersionBean version;
        /**
         * The male and female values are independent ints with no range check, so any int stored
         * here is returned unchanged.
         */
        private int male_default_view;
        private int female_default_view;
        private String vip_signin_open;
        private String female_level_open;
        private String vip_user_stealth;
        private int dynamic_popup_time;
        private String online_notice;
        private String open_agent_info_audit;
        private String is_examine_flg;
        private String appearance_open;
        private String wechat_open;
        /**
         * List of Strings returned by reference. The separate String field below it is a distinct
         * value, not derived from this list.
         */
        private List<String> wechat_see_risk_description;
        private String wechat_see_risk_description_popup;
        /**
         * The only double field in DBean, so comparisons with it use floating-point values; it is
         * 0.0 when unset.
         */
        private double wechat_unlock_intimacy_limit;
        /**
         * Typed int, unlike the String switches around it, so a check on it compares numbers.
         */
        private int is_shot_screen;
        /**
         * Last plain String field; its accessors sit just after getPay_method_list rather than in
         * declaration order.
         */
        private String vip_limit_custom;

        /**
         * Placed before the other accessors, this getter returns the same List held by this DBean,
         * so edits through it change the stored configuration.
         */
        public List<PayMethodBean> getPay_method_list() {
            return pay_method_list;
        }

        public String getVip_limit_custom() {
            return vip_limit_custom;
        }

        public void setVip_limit_custom(String vip_limit_custom) {
            this.vip_limit_custom = vip_limit_custom;
        }

        public int getIs_shot_screen() {
            return is_shot_screen;
        }

        public void setIs_shot_screen(int is_shot_screen) {
            this.is_shot_screen = is_shot_screen;
        }

        public String getWechat_see_risk_description_popup() {
            return wechat_see_risk_description_popup;
        }

        public void setWechat_see_risk_description_popup(String wechat_see_risk_description_popup) {
            this.wechat_see_risk_description_popup = wechat_see_risk_description_popup;
        }

        public double getWechat_unlock_intimacy_limit() {
            return wechat_unlock_intimacy_limit;
        }

        public void setWechat_unlock_intimacy_limit(double wechat_unlock_intimacy_limit) {
            this.wechat_unlock_intimacy_limit = wechat_unlock_intimacy_limit;
        }

        public List<String> getWechat_see_risk_description() {
            return wechat_see_risk_description;
        }

        public void setWechat_see_risk_description(List<String> wechat_see_risk_description) {
            this.wechat_see_risk_description = wechat_see_risk_description;
        }

        public String getAppearance_open() {
            return appearance_open;
        }

        public void setAppearance_open(String appearance_open) {
            this.appearance_open = appearance_open;
        }

        public String getWechat_open() {
            return wechat_open;
        }

        public void setWechat_open(String wechat_open) {
            this.wechat_open = wechat_open;
        }

        public int getMale_default_view() {
            return male_default_view;
        }

        public void setMale_default_view(int male_default_view) {
            this.male_default_view = male_default_view;
        }

        public int getFemale_default_view() {
            return female_default_view;
        }

        public void setFemale_default_view(int female_default_view) {
            this.female_default_view = female_default_view;
        }

        public int getDynamic_popup_time() {
            return dynamic_popup_time;
        }

        public void setDynamic_popup_time(int dynamic_popup_time) {
            this.dynamic_popup_time = dynamic_popup_time;
        }

        public String getOnline_notice() {
            return online_notice;
        }

        public void setOnline_notice(String online_notice) {
            this.online_notice = online_notice;
        }

        public String getOpen_agent_info_audit() {
            return open_agent_info_audit;
        }

        public void setOpen_agent_info_audit(String open_agent_info_audit) {
            this.open_agent_info_audit = open_agent_info_audit;
        }

        public String getIs_examine_flg() {
            return is_examine_flg;
        }

        public void setIs_examine_flg(String is_examine_flg) {
            this.is_examine_flg = is_examine_flg;
        }

        public String getOpen_call_text_asr() {
            return open_call_text_asr;
        }

        public void setOpen_call_text_asr(String open_call_text_asr) {
            this.open_call_text_asr = open_call_text_asr;
        }

        /**
         * Two boolean switches with is-prefixed getters, as the bean convention uses for boolean
         * properties; both start false until set.
         */
        public static class PayMethod {
            private boolean enableWx;
            private boolean enableAli;

            public boolean isEnableWx() {
                return enableWx;
            }

            public void setEnableWx(boolean enableWx) {
                this.enableWx = enableWx;
            }

            public boolean isEnableAli() {
                return enableAli;
            }

            public void setEnableAli(boolean enableAli) {
                this.enableAli = enableAli;
            }
        }

        /**
         * One entry of pay_method_list, made of a method String and a name String, both null until
         * set.
         */
        public static class PayMethodBean {

            private String method;
            private String name;

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public String getCoin_name() {
            return coin_name;
        }

        public void setCoin_name(String coin_name) {
            this.coin_name = coin_name;
        }

        public String getDot_name() {
            return dot_name;
        }

        public void setDot_name(String dot_name) {
            this.dot_name = dot_name;
        }

        public String getOpen_call_male_frame_audit() {
            return open_call_male_frame_audit;
        }

        public void setOpen_call_male_frame_audit(String open_call_male_frame_audit) {
            this.open_call_male_frame_audit = open_call_male_frame_audit;
        }

        /**
         * Replaces the list reference outright, so passing null leaves getPay_method_list
         * returning null.
         */
        public void setPay_method_list(List<PayMethodBean> pay_method_list) {
            this.pay_method_list = pay_method_list;
        }

        public int getCall_frame_black_screen_warn_duration() {
            return call_frame_black_screen_warn_duration;
        }

        public void setCall_frame_black_screen_warn_duration(int call_frame_black_screen_warn_duration) {
            this.call_frame_black_screen_warn_duration = call_frame_black_screen_warn_duration;
        }

        public String getVip_signin_open() {
            return vip_signin_open;
        }

        public void setVip_signin_open(String vip_signin_open) {
            this.vip_signin_open = vip_signin_open;
        }

        public String getFemale_level_open() {
            return female_level_open;
        }

        public void setFemale_level_open(String female_level_open) {
            this.female_level_open = female_level_open;
        }

        public String getVip_user_stealth() {
            return vip_user_stealth;
        }

        public void setVip_user_stealth(String vip_user_stealth) {
            this.vip_user_stealth = vip_user_stealth;
        }

        /**
         * The name, content, force flag and download URL are Strings, while app_version_code is an
         * int, so versions can be compared numerically only through the code field.
         */
        public static class VersionBean {

            private String app_version_name;
            private int app_version_code;
            private String app_version_content;
            /**
             * The force flag is held as a String, so a caller deciding on a forced update must
             * compare its text.
             */
            private String app_version_is_force;
            private String app_version_download_url;

            public String getApp_version_name() {
                return app_version_name;
            }

            public void setApp_version_name(String app_version_name) {
                this.app_version_name = app_version_name;
            }

            /**
             * Returns 0 when the version code was never set, which a caller comparing against its
             * own code would read as older than any positive code.
             */
            public int getApp_version_code() {
                return app_version_code;
            }

            public void setApp_version_code(int app_version_code) {
                this.app_version_code = app_version_code;
            }

            public String getApp_version_content() {
                return app_version_content;
            }

            public void setApp_version_content(String app_version_content) {
                this.app_version_content = app_version_content;
            }

            public String getApp_version_is_force() {
                return app_version_is_force;
            }

            public void setApp_version_is_force(String app_version_is_force) {
                this.app_version_is_force = app_version_is_force;
            }

            public String getApp_version_download_url() {
                return app_version_download_url;
            }

            public void setApp_version_download_url(String app_version_download_url) {
                this.app_version_download_url = app_version_download_url;
            }
        }
    }
}
