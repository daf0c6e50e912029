package com.seldarel.bean;

public class TxTabCateBean {
    private String id;
    private String name;
    private int pos;
    private String type;

    public TxTabCateBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TxTabCateBean(int pos, String name) {
        this.pos = pos;
        this.name = name;
    }

    public TxTabCateBean(String type, String name, String id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }

    public TxTabCateBean(String type, String name, int pos) {
        this.type = type;
        this.name = name;
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
