/*
 * Holds the home TV response as one DBean carrying a TV URL, a top message of the public-chat
 * model's TopMsgBean type, and a list of TxHomeUpTvImEvent.DataBean items, so these objects share
 * types with those classes.
 */
package com.seldarel.model.home;

import com.seldarel.event.TxHomeUpTvImEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.message.TxPublicChatTopMessageModel;

import java.util.List;

/**
 * 首页Tv
 */
public class TxHomeUpTvModel extends BaseResponseModel {

    /**
     * Null until set; tv_url, top_msg and list are reached only through it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String tv_url;
        private TxPublicChatTopMessageModel.DBean.TopMsgBean top_msg;
        private List<TxHomeUpTvImEvent.DataBean> list;

        public String getTv_url() {
            return tv_url;
        }

        public void setTv_url(String tv_url) {
            this.tv_url = tv_url;
        }

        public TxPublicChatTopMessageModel.DBean.TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(TxPublicChatTopMessageModel.DBean.TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public List<TxHomeUpTvImEvent.DataBean> getList() {
            return list;
        }

        public void setList(List<TxHomeUpTvImEvent.DataBean> list) {
            this.list = list;
        }
    }
}
