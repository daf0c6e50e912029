package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserProtocolCenterModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String app_agreement_name;
            private String app_agreement_url;

            public String getApp_agreement_name() {
                return app_agreement_name;
            }

            public void setApp_agreement_name(String app_agreement_name) {
                this.app_agreement_name = app_agreement_name;
            }

            public String getApp_agreement_url() {
                return app_agreement_url;
            }

            public void setApp_agreement_url(String app_agreement_url) {
                this.app_agreement_url = app_agreement_url;
            }
        }
    }
}
