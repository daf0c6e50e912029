package com.seldarel.model.user;

public class TxInviteDetailModel {
    private String type;
    private String content;
    private String value;

    public TxInviteDetailModel(String type, String content, String value) {
        this.type = type;
        this.content = content;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
