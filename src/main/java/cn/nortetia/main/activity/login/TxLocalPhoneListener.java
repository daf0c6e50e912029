/*
 * Defines callbacks for number prefetch and for one-tap login; TxLocalPhoneUtil calls the three
 * one-tap callbacks on the UI thread.
 */
package cn.nortetia.main.activity.login;

public interface TxLocalPhoneListener {
    //1.预取号
    //1.1预取号成功
    public void prefetchMobileNumberSuccess(String number, boolean isHideBack);

    //1.2预取号失败
    public void prefetchMobileNumberFail(String number, boolean isHideBack);

    //2.处理一键登录
    //2.1一键登录成功
    public void doOnePassSuccess(String content, String operator);

    //2.2一键登录失败
    public void doOnePassFail(String content);

    //2.3一键登录用户取消
    public void doOnePassCancel(String content);

}
