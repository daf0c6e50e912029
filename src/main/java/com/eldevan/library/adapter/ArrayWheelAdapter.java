package com.eldevan.library.adapter;

import java.util.List;

/**
 * 滚轮选择器的数据：一个列表 (the family pages' name for the app's list adapter)
 */
public class ArrayWheelAdapter<T> extends cn.nortetia.main.adapter.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(List<T> items) {
        super(items);
    }
}
