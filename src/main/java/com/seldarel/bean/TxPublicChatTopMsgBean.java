package com.seldarel.bean;

import com.seldarel.model.message.TxPublicChatTopMessageModel;

public class TxPublicChatTopMsgBean {
    private TxPublicChatTopMessageModel.DBean.TopMsgBean data;

    public TxPublicChatTopMessageModel.DBean.TopMsgBean getData() {
        return data;
    }

    public void setData(TxPublicChatTopMessageModel.DBean.TopMsgBean data) {
        this.data = data;
    }
}
