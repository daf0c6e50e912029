package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMessageQuickModel extends BaseResponseModel {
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
            private String say_hi_content;

            public String getSay_hi_content() {
                return say_hi_content;
            }

            public void setSay_hi_content(String say_hi_content) {
                this.say_hi_content = say_hi_content;
            }
        }
    }
}
