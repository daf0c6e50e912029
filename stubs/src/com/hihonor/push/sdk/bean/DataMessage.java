// Stand-in for Honor push: a pass-through message.
package com.hihonor.push.sdk.bean;

public class DataMessage {
    private final String data;

    public DataMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "DataMessage{data=" + data + "}";
    }
}
