/*
 * Starts in-app recharges through one of two payment routes and reports Alipay SDK results back to
 * a listener. Each process method checks the weakly held activity and the required payment app. It
 * then either loads a pay URL in a WebView that is created lazily inside the given container, or
 * hands the order data straight to the SDK. The direct Alipay call blocks, so it runs on a new
 * thread and posts its result map as message 10004 to a main-looper handler, which turns the
 * status string into a success callback or a toast. release clears queued messages and destroys
 * the WebView, and initWebView rebuilds it on the next URL payment.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.eldevan.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.utils.TxIsInstallThirdAppUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lanbefen.model.PayResult;
import com.lanbefen.model.TxRechargeMsgModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The activity is held only through a WeakReference, so every entry point and background callback
 * first checks that it is still alive and otherwise does nothing.
 */
public class PayManager {

    private WeakReference<Activity> mWeak;
    /**
     * Parent view that receives the lazily built WebView; unlike the activity, it is held
     * strongly.
     */
    private ViewGroup mWebContainer;
    private WebView mWebView;
    private OnPayResultListener mListener;
    /**
     * Caller-supplied text that is toasted whenever the order model lacks a usable pay URL or
     * order string.
     */
    private String payErrorMsg;

    /**
     * Bound to the main looper so the Alipay result, produced on the worker thread started by
     * rechargeAli, is handled on the thread where toasts and listener callbacks can touch the UI.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Matches the what value set in rechargeAli; msg.obj is the Map returned by payV2.
                case 10004:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getMemo();
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 reaches the listener; every other status just shows a
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mListener != null) {
                            mListener.onPaySuccess();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            TxToastUtils.showCenterToast(R.string.refill_result_unknown);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // "4000"代表订单支付失败
                            TxToastUtils.showCenterToast(R.string.refill_fail);
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            // "5000"代表重复请求
                            TxToastUtils.showCenterToast(R.string.refill_repeat_request);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // "6001"代表用户中途取消
                            TxToastUtils.showCenterToast(R.string.refill_on_cancel);
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // Status 6002 shows the generic unknown-error text, while any status
                            // not listed, including a null status, falls to the network-exception
                            // text.
                            TxToastUtils.showCenterToast(TxBaseApplication.getContext().getString(R.string.unknown_error));
                        } else {
                            TxToastUtils.showCenterToast(TxBaseApplication.getContext().getString(R.string.network_exception));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The activity is wrapped weakly and the container and listener are kept as given; the
     * container must be non-null before a URL payment, because initWebView calls addView on it.
     */
    public PayManager(Activity context, ViewGroup container, String payErrorMsg, OnPayResultListener listener) {
        this.mWeak = new WeakReference<>(context);
        this.mWebContainer = container;
        this.payErrorMsg = payErrorMsg;
        this.mListener = listener;
    }

    /**
     * A non-null payurl wins over data, so a model carrying both loads the URL. A non-null but
     * empty payurl toasts the error and never falls back to data. Otherwise non-empty data goes to
     * rechargeAli. The model itself must be non-null, since getD is called on it without a check.
     */
    public void processPayAli(TxRechargeMsgModel model) {
        if (mWeak == null || mWeak.get() == null) {
            return;
        }
        // The app check runs before the order is inspected, so a missing app shows the install
        // alert even for a malformed order.
        if (!TxIsInstallThirdAppUtil.checkAliPayInstalled(mWeak.get())) {
            TxAlerterUtils.showAlertTextOnly(mWeak.get(), TxUiUtils.getString(R.string.please_install_zfb));
            return;
        }
        if (model.getD() != null && model.getD().getPayurl() != null) {
            initWebView();
            if (mWebView == null || TextUtils.isEmpty(model.getD().getPayurl())) {
                TxToastUtils.showCenterToast(payErrorMsg);
            } else {
                mWebView.loadUrl(model.getD().getPayurl());
            }
        } else if (model.getD() == null || TextUtils.isEmpty(model.getD().getData())) {
            TxToastUtils.showCenterToast(payErrorMsg);
        } else {
            if (!TextUtils.isEmpty(model.getD().getData())) {
                rechargeAli(model.getD().getData());
            }
        }
    }

    /**
     * Unlike the Alipay path, the order is checked before the app, because the installed-app check
     * needs the order's appid. A non-null payurl again takes precedence. Only when payurl is null
     * does the order go to the SDK through rechargeWx.
     */
    public void processPayWx(TxRechargeMsgModel model) {
        if (mWeak == null || mWeak.get() == null) {
            return;
        }
        if (model.getD() == null) {
            TxToastUtils.showCenterToast(payErrorMsg);
            return;
        }
        if (!TxIsInstallThirdAppUtil.isWeixinAvilible(mWeak.get(), model.getD().getAppid())) {
            TxAlerterUtils.showAlertTextOnly(mWeak.get(), TxUiUtils.getString(R.string.please_install_weixin));
            return;
        }
        if (model.getD().getPayurl() != null) {
            initWebView();
            if (mWebView == null || TextUtils.isEmpty(model.getD().getPayurl())) {
                TxToastUtils.showCenterToast(payErrorMsg);
            } else {
                if (model.getD().getPayurl().startsWith("weixin://")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getD().getPayurl()));
                        // If startActivity throws, for example because nothing handles the scheme,
                        // the failure is reported as the app not being installed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mWeak.get().startActivity(intent);
                    } catch (Exception e) {
                        TxToastUtils.showCenterToast(R.string.please_install_weixin);
                    }
                } else {
                    mWebView.loadUrl(model.getD().getPayurl());
                }
            }
        } else if (model.getD() == null) {
            TxToastUtils.showCenterToast(payErrorMsg);
        } else {
            rechargeWx(model.getD());
        }
    }

    /**
     * Drops any queued 10004 message so that a result already posted neither toasts nor calls the
     * listener, and then tears down the WebView.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);

        releaseWeb();
    }

    /**
     * Stops, clears and destroys the WebView and nulls the field so that the next URL payment
     * builds a fresh one; the view is not removed from mWebContainer here.
     */
    public void releaseWeb() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread and the result map
     * is posted back to mHandler as message 10004.
     */
    private void rechargeAli(final String order) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The check is repeated inside the thread because the activity may be gone by the
                // time the thread runs; in that case no message is sent and nothing is reported.
                if (mWeak == null || mWeak.get() == null) {
                    return;
                }
                PayTask alipay = new PayTask(mWeak.get());
                Map<String, String> result = alipay.payV2(order, true);

                Message msg = new Message();
                msg.what = 10004;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the prepaid order fields one-to-one into a PayReq. The timestamp becomes a string by
     * concatenation, so a value of 123 is sent as "123".
     */
    private void rechargeWx(TxRechargeMsgModel.DBean dBean) {
        String appId = dBean.getAppid();
        String nonceStr = dBean.getNoncestr();
        String packageValue = dBean.getPackageX();
        String partnerId = dBean.getPartnerid();
        String prepayId = dBean.getPrepayid();
        String timeStamp = dBean.getTimestamp() + "";
        String sign = dBean.getSign();

        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = nonceStr;
        request.packageValue = packageValue;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.timeStamp = timeStamp;
        request.sign = sign;

        // The API object is created per request from the application context and registered with
        // the order's appid before sending. The outcome of sendReq is not read here and never goes
        // through mHandler or the listener.
        IWXAPI api = WXAPIFactory.createWXAPI(TxUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(request);
    }

    private void initWebView() {
        if (mWebView != null) {
            return;
        }
        mWebView = new WebView(TxBaseApplication.getContext());
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebContainer.addView(mWebView);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the activity is gone, navigation falls back to the default WebViewClient
                // decision.
                if (mWeak == null || mWeak.get() == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                if (url.startsWith("weixin://")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mWeak.get().startActivity(intent);
                    } catch (Exception e) {
                        TxToastUtils.showCenterToast(R.string.please_install_weixin);
                    }
                    return true;
                }
                // payInterceptorWithUrl decides whether the URL is an H5 payment. If it is, the
                // SDK takes it over and later calls back with a return URL; if not, the WebView
                // loads the URL itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    PayTask task = new PayTask(mWeak.get());
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回
                            if (mWeak == null || mWeak.get() == null) {
                                return;
                            }
                            // An empty return URL leaves the page as it is; otherwise loading is
                            // posted through runOnUiThread, since WebView methods belong on the UI
                            // thread.
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                mWeak.get().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // WebView跳转到returnUrl
                                        view.loadUrl(url);
                                    }
                                });

                            }
                        }
                    });
                    if (isIntercepted) {
                        // 支付拦截，由H5Pay处理该交易
                    } else {
                        // 支付不拦截，由WebView直接打开该地址
                        view.loadUrl(url);
                    }

                } else {
                    // 其他请求不作处理
                    return true;
                }
                // Every path past the activity check returns true, so the WebView never navigates
                // on its own and pages load only through the explicit loadUrl calls.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Invoked on the main thread from mHandler, for Alipay status 9000 only.
     */
    public interface OnPayResultListener {
        void onPaySuccess();
    }
}
