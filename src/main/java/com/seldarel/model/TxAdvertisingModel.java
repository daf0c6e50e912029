package com.seldarel.model;

import java.util.List;

public class TxAdvertisingModel extends BaseResponseModel {
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String share_url;
        private int show_duration;
        private String source;
        private String source_category;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getShow_duration() {
            return show_duration;
        }

        public void setShow_duration(int show_duration) {
            this.show_duration = show_duration;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource_category() {
            return source_category;
        }

        public void setSource_category(String source_category) {
            this.source_category = source_category;
        }
    }
}
