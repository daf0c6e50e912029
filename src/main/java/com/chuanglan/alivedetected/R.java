package com.chuanglan.alivedetected;

public final class R {
    private R() {
        // empty
    }

    public static final class string {
        public static final int sdk_alive_detect_face_blur = 2131822713;
        public static final int sdk_alive_detect_multiple_faces = 2131822714;
        public static final int sdk_alive_detect_network_error = 2131822715;
        public static final int sdk_alive_detect_network_failed = 2131822716;
        public static final int sdk_alive_detect_no_money = 2131822717;
        public static final int sdk_alive_detect_not_face = 2131822718;
        public static final int sdk_alive_detect_not_match = 2131822719;
        public static final int sdk_alive_detect_preview_fail = 2131822720;
        public static final int sdk_alive_detect_tip_blur = 2131822721;
        public static final int sdk_alive_detect_tip_distance = 2131822722;
        public static final int sdk_alive_detect_tip_face = 2131822723;
        public static final int sdk_alive_detect_tip_illumination = 2131822724;
        public static final int sdk_alive_detect_tip_occlusion = 2131822725;
        public static final int sdk_alive_detect_tip_ok = 2131822726;
        public static final int sdk_alive_detect_tip_parse_fail = 2131822727;
        public static final int sdk_alive_detect_tip_start = 2131822728;

        private string() {
            // empty
        }
    }
}
