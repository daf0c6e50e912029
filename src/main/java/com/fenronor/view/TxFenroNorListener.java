/*
 * Contract through which an item view is told whether it is the focused one.
 */
package com.fenronor.view;

public interface TxFenroNorListener {

    void setFocus(boolean focus);
}
