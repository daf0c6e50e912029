package com.seldarel.bean;

public class TxMineFunBean {
    private int title;
    private int res;
    private String type;
    private String state;

    public TxMineFunBean(int title, String type, String state, int res) {
        this.title = title;
        this.type = type;
        this.state = state;
        this.res = res;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
