package com.hn.library.tab.listener;

public interface CustomTabEntity {

    String getTabTitle();
}
