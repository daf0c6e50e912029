package com.tt.pushlibrary.bean;

public class PushDataBean {
    private MessageDataBean throughMessage;
    private int type;

    public PushDataBean(int type) {
        this.type = type;
    }

    public MessageDataBean getThroughMessage() {
        return throughMessage;
    }

    public void setThroughMessage(MessageDataBean throughMessage) {
        this.throughMessage = throughMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
