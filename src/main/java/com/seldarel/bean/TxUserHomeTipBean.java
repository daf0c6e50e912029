package com.seldarel.bean;

public class TxUserHomeTipBean {
    private String type;
    private String title;
    private String content;
    private String state;

    public TxUserHomeTipBean(String title, String content, String state, String type) {
        this.title = title;
        this.content = content;
        this.state = state;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
