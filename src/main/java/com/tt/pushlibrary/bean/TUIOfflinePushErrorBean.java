package com.tt.pushlibrary.bean;

public class TUIOfflinePushErrorBean {
}
