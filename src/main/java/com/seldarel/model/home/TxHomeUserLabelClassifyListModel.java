package com.seldarel.model.home;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxHomeUserLabelClassifyListModel extends BaseResponseModel {
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String user_label_classify_title;
        private String user_label_classify_id;

        public String getUser_label_classify_title() {
            return user_label_classify_title;
        }

        public void setUser_label_classify_title(String user_label_classify_title) {
            this.user_label_classify_title = user_label_classify_title;
        }

        public String getUser_label_classify_id() {
            return user_label_classify_id;
        }

        public void setUser_label_classify_id(String user_label_classify_id) {
            this.user_label_classify_id = user_label_classify_id;
        }
    }
}
