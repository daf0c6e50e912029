/*
 * Called when the accost recommendation flow ends.
 */
package cn.nortetia.main.activity;

public interface OnAccostDialogListener {
    void onDismiss();
}
