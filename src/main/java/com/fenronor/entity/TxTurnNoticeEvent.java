package com.fenronor.entity;

public class TxTurnNoticeEvent {
    private TxTurnNoticeModel.DBean.ListBean data;

    public TxTurnNoticeModel.DBean.ListBean getData() {
        return data;
    }

    public void setData(TxTurnNoticeModel.DBean.ListBean data) {
        this.data = data;
    }
}
