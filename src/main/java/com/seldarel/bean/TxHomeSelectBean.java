package com.seldarel.bean;

public class TxHomeSelectBean {
    private String content;
    private int pos;

    public TxHomeSelectBean(int pos, String content) {
        this.pos = pos;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
