package com.seldarel.model;

public class TxUploadAmaS3Model extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String tmp_secretkey;
        private String tmp_accesskey;
        private String tmp_sesstoken;
        private String bucket;
        private String region;
        private String cdn_url;
        private long expire_time;

        public String getTmp_secretkey() {
            return tmp_secretkey;
        }

        public void setTmp_secretkey(String tmp_secretkey) {
            this.tmp_secretkey = tmp_secretkey;
        }

        public String getTmp_accesskey() {
            return tmp_accesskey;
        }

        public void setTmp_accesskey(String tmp_accesskey) {
            this.tmp_accesskey = tmp_accesskey;
        }

        public String getTmp_sesstoken() {
            return tmp_sesstoken;
        }

        public void setTmp_sesstoken(String tmp_sesstoken) {
            this.tmp_sesstoken = tmp_sesstoken;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }
    }
}
