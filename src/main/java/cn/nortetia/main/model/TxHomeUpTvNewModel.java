/*
 * Holds a home-screen payload under d: one pinned top message that reuses the TopMsgBean shape
 * from the public chat model, a tv_url string, and a list of item beans that reuse the
 * TxHomeUpTvImNewEvent data type. Unlike the other models here it does not extend
 * BaseResponseModel, and it only stores values.
 */
package cn.nortetia.main.model;

import cn.nortetia.main.event.TxHomeUpTvImNewEvent;

import com.seldarel.model.message.TxPublicChatTopMessageModel;

import java.util.List;

public class TxHomeUpTvNewModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private TxPublicChatTopMessageModel.DBean.TopMsgBean top_msg;
        private String tv_url;
        /**
         * May be null if never set, and getList hands back the stored reference itself, not a
         * copy.
         */
        private List<TxHomeUpTvImNewEvent.DataBean> list;

        public TxPublicChatTopMessageModel.DBean.TopMsgBean getTop_msg() {
            return top_msg;
        }

        public void setTop_msg(TxPublicChatTopMessageModel.DBean.TopMsgBean top_msg) {
            this.top_msg = top_msg;
        }

        public String getTv_url() {
            return tv_url;
        }

        public void setTv_url(String tv_url) {
            this.tv_url = tv_url;
        }

        public List<TxHomeUpTvImNewEvent.DataBean> getList() {
            return list;
        }

        public void setList(List<TxHomeUpTvImNewEvent.DataBean> list) {
            this.list = list;
        }
    }
}
