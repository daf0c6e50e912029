package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;

public class TxSettingsRemarkModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String nickname_remark;

        public String getNickname_remark() {
            return nickname_remark;
        }

        public void setNickname_remark(String nickname_remark) {
            this.nickname_remark = nickname_remark;
        }
    }
}
