package com.seldarel.bean;

public class TxLocalImageModel {
    private String type;
    private String url;

    public TxLocalImageModel() {
    }

    public TxLocalImageModel(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
