/*
 * Callback with one method that receives a content string on success.
 */
package cn.nortetia.main.utils;

/**
 * 一键搭讪点击成功后，进行下一步逻辑
 */
public interface OnAccostClickSuccessListener {
    void onAccostSuccess(String content);
}
