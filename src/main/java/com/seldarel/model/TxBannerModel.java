/*
 * Response model that pairs a set of public String constants with a nested holder for a list of
 * carousel entries. A TxBannerModel keeps one DBean, which keeps a List of CarouselBean, and each
 * CarouselBean carries six String fields. Callers go through getD, then getCarousel, then the
 * per-entry getters. Nothing is validated or defaulted, so any level may be null when its setter
 * was never called.
 */
package com.seldarel.model;

import java.util.List;

public class TxBannerModel extends BaseResponseModel {

    /**
     * These are public compile-time constants, so code that reads them has the String value
     * inlined when it compiles, and changing a value means recompiling its users. Some identifiers
     * differ from their values: for example, TodaySignIn is "today_sign" and UserProfile is
     * "profile", so search by value as well as by name.
     */
    public static final String CallUs = "call_us";
    public static final String Ranking = "ranking";
    public static final String InviteFriend = "invite_friend";
    public static final String TodaySignIn = "today_sign";
    public static final String First_Charge = "first_charge";
    public static final String WebHeight = "web_height";
    public static final String WebFinish = "web_finish";
    public static final String WebBack = "web_back";
    public static final String SendPosts = "send_posts";
    public static final String Turntable = "turntable";
    public static final String Feedback = "feed_back";
    public static final String Externally = "externally";
    public static final String Recharge = "recharge";
    public static final String UserProfile = "profile";
    public static final String User_Token = "user_token";
    public static final String TYPE_Banner_Family = "family";
    public static final String TYPE_Banner_Shop = "shop";
    public static final String TYPE_Banner_Task = "task";
    public static final String TYPE_Banner_Message = "message";

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean data) {
        this.d = data;
    }

    public static class DBean {
        private List<CarouselBean> carousel;

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DBean.
         */
        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * Entry with six String fields. share_flg is kept as a String, so any check on it must
         * compare text, not a boolean.
         */
        public static class CarouselBean {

            private String carousel_id;
            private String carousel_url;
            private String carousel_target_info;
            private String carousel_target_type;
            private String carousel_share_url;
            private String share_flg;

            public String getCarousel_id() {
                return carousel_id;
            }

            public void setCarousel_id(String carousel_id) {
                this.carousel_id = carousel_id;
            }

            public String getCarousel_url() {
                return carousel_url;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            public String getCarousel_target_info() {
                return carousel_target_info;
            }

            public void setCarousel_target_info(String carousel_target_info) {
                this.carousel_target_info = carousel_target_info;
            }

            public String getCarousel_target_type() {
                return carousel_target_type;
            }

            public void setCarousel_target_type(String carousel_target_type) {
                this.carousel_target_type = carousel_target_type;
            }

            public String getCarousel_share_url() {
                return carousel_share_url;
            }

            public void setCarousel_share_url(String carousel_share_url) {
                this.carousel_share_url = carousel_share_url;
            }

            public String getShare_flg() {
                return share_flg;
            }

            public void setShare_flg(String share_flg) {
                this.share_flg = share_flg;
            }
        }
    }
}
