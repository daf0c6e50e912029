package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserCollectDataModel extends BaseResponseModel {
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
            private String collect_info_title;
            private String collect_info_id;

            public String getCollect_info_title() {
                return collect_info_title;
            }

            public void setCollect_info_title(String collect_info_title) {
                this.collect_info_title = collect_info_title;
            }

            public String getCollect_info_id() {
                return collect_info_id;
            }

            public void setCollect_info_id(String collect_info_id) {
                this.collect_info_id = collect_info_id;
            }
        }
    }
}
