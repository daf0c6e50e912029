package com.hn.library.view.wheel;

/**
 * Items of a WheelPickView.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
