package com.seldarel.model.community;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCommunityCommentModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<TxCommunityCommentBean> list;

        public List<TxCommunityCommentBean> getList() {
            return list;
        }

        public void setList(List<TxCommunityCommentBean> list) {
            this.list = list;
        }
    }
}
