package com.seldarel.bean;

public class TxPublicChatTopMsgBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
