package com.hn.library.view.wheel.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
