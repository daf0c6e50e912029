package com.seldarel.event;

public class TxHomeUpTvImEvent {
    public static class DataBean {
    }
}
