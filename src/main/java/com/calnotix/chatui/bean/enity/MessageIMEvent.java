package com.calnotix.chatui.bean.enity;

public class MessageIMEvent {
    private IMMessageImpl data;
    private String type;

    public IMMessageImpl getData() {
        return data;
    }

    public void setData(IMMessageImpl data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
