/*
 * Wraps a response whose d payload is the user-card DBean from TxMessageUserCardModel, while the
 * nested DBean on its own carries a single chat-history ListBean under the name list.
 */
package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.message.TxMessageChatHistoryModel;
import com.seldarel.model.message.TxMessageUserCardModel;

public class TxMessageCommunityModel extends BaseResponseModel {

    private TxMessageUserCardModel.DBean d;

    public TxMessageUserCardModel.DBean getD() {
        return d;
    }

    public void setD(TxMessageUserCardModel.DBean d) {
        this.d = d;
    }

    public static class DBean {

        private TxMessageChatHistoryModel.DBean.ListBean list;

        public TxMessageChatHistoryModel.DBean.ListBean getList() {
            return list;
        }

        public void setList(TxMessageChatHistoryModel.DBean.ListBean list) {
            this.list = list;
        }


    }
}
