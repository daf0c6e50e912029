package com.seldarel.bean;

public class TxCallImMatchBean {
    private TxCallUserEnterBean data;
    private String type;
    private String msg;

    public TxCallUserEnterBean getData() {
        return data;
    }

    public void setData(TxCallUserEnterBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
