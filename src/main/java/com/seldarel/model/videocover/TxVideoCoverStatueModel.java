package com.seldarel.model.videocover;

import com.seldarel.model.BaseResponseModel;

public class TxVideoCoverStatueModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String cover_video_content;
        private String cover_video_picture_url;
        private String cover_video_check_status;

        public String getCover_video_content() {
            return cover_video_content;
        }

        public void setCover_video_content(String cover_video_content) {
            this.cover_video_content = cover_video_content;
        }

        public String getCover_video_picture_url() {
            return cover_video_picture_url;
        }

        public void setCover_video_picture_url(String cover_video_picture_url) {
            this.cover_video_picture_url = cover_video_picture_url;
        }

        public String getCover_video_check_status() {
            return cover_video_check_status;
        }

        public void setCover_video_check_status(String cover_video_check_status) {
            this.cover_video_check_status = cover_video_check_status;
        }
    }
}
