package com.seldarel.model.videocover;

import com.seldarel.model.BaseResponseModel;

public class TxVideoCoverDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String cover_video_like;

        public String getCover_video_like() {
            return cover_video_like;
        }

        public void setCover_video_like(String cover_video_like) {
            this.cover_video_like = cover_video_like;
        }
    }
}
