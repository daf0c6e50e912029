package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

public class TxPopupModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public static class DataBean implements Serializable {
            private String click_type;
            private String click_url;
            private String content;
            private int status;
            private String popup_type;

            public String getClick_type() {
                return click_type;
            }

            public void setClick_type(String click_type) {
                this.click_type = click_type;
            }

            public String getClick_url() {
                return click_url;
            }

            public void setClick_url(String click_url) {
                this.click_url = click_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPopup_type() {
                return popup_type;
            }

            public void setPopup_type(String popup_type) {
                this.popup_type = popup_type;
            }
        }
    }
}
