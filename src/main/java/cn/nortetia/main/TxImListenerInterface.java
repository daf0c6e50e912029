/*
 * Declares one hook, initTenIm, for implementers to start IM setup.
 */
package cn.nortetia.main;

public interface TxImListenerInterface {

    /***
     * 腾讯云初始化
     */
    void initTenIm();
}
