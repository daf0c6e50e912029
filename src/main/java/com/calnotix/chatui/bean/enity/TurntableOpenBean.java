package com.calnotix.chatui.bean.enity;

import com.seldarel.model.BaseResponseModel;

public class TurntableOpenBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String show_flg;

        public String getShow_flg() {
            return show_flg;
        }

        public void setShow_flg(String show_flg) {
            this.show_flg = show_flg;
        }
    }
}
