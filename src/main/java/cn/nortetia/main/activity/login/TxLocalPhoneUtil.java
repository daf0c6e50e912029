/*
 * Wraps the JVerification SDK for one-tap login through a lazily created, process-wide instance
 * that holds one listener at a time. Each login entry method first calls initQuickLogin, which
 * initializes the SDK only while it reports no successful init. doOnePass with a UI config then
 * applies that config, starts the login auth page and maps the result code to the listener's
 * success, cancel or failure callback on the activity's UI thread. Callers set the listener before
 * doOnePass; a null listener makes results be dropped.
 */
package cn.nortetia.main.activity.login;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

import java.lang.reflect.Method;

public class TxLocalPhoneUtil {
    private static TxLocalPhoneUtil mUtil;
    /**
     * Read when a result arrives, not when login starts, so a listener swapped or removed during
     * login decides who receives that result.
     */
    protected TxLocalPhoneListener mListener;

    public static TxLocalPhoneUtil getInstance() {
        // Double-checked, so the lock is taken only while no instance exists yet.
        if (mUtil == null) {
            synchronized (TxLocalPhoneUtil.class) {
                if (mUtil == null) {
                    mUtil = new TxLocalPhoneUtil();
                }
            }
        }

        return mUtil;
    }

    public void setLocalPhoneListener(TxLocalPhoneListener listener) {
        this.mListener = listener;
    }

    public void removeLocalPhoneListener() {
        this.mListener = null;
    }

    public void initQuickLogin(final Context context) {
        if (!JVerificationInterface.isInitSuccess()) {
            //一键登录只使用移动网络 无需处理该回调
            try {
                // setControlWifiSwitch is looked up by reflection and called statically with
                // false. Any failure, such as the method being absent, is printed and init
                // continues.
                Method noSim = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch",
                        boolean.class);
                noSim.setAccessible(true);
                noSim.invoke(JVerificationInterface.class, false);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            JVerificationInterface.setDebugMode(true);
            // Passes the application context so the SDK never holds the activity; the init result
            // is only logged.
            JVerificationInterface.init(context.getApplicationContext(), 3000,
                    new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String result) {
                            TxLogUtils.e("JVerificationInterface--" + code + "---" + result);
                        }
                    });
        }
    }

    public void setQuickLoginUi(Activity activity, boolean isPortrait) {
        // Only makes sure the SDK is initialized.
        initQuickLogin(activity);
    }

    public void prefetchNumber(final Activity activity, final boolean isHideBack) {
        initQuickLogin(activity);
    }

    public void doOnePass(final Activity activity) {
        initQuickLogin(activity);
    }

    //处理一键登录
    public void doOnePass(final Activity activity, JVerifyUIConfig uiConfig) {
        initQuickLogin(activity);

        // The UI config is set before loginAuth so the auth page it opens uses it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(5 * 1000);//设置超时时间，单位毫秒
        JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // Results for a null or finishing activity are dropped, so no listener callback
                // fires for them.
                if (activity != null && !activity.isFinishing()) {
                    TxLogUtils.e("code--------" + code);
                    // on success the content is the login token, which must not be logged
                    TxLogUtils.e("content--------" + (code == 6000 ? "***" : content));
                    TxLogUtils.e("operator--------" + operator);
                    //如果code为6000，代表一键登录获取 loginToken成功；其他返回码代表失败
                    if (code == 6000) {
                        // Posting through runOnUiThread lets listeners touch views whatever thread
                        // the SDK called back on.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.doOnePassSuccess(content, operator);
                                }
                            }
                        });
                    } else if (code == 6003) {
                        //此错误码为用户点击取消导致的
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.doOnePassCancel(TxUiUtils.getString(R.string.login_has_been_cancelled));
                                }
                            }
                        });
                    } else {
                        // Any code other than 6000 or 6003 lands here.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.doOnePassFail(TxUiUtils.getString(R.string.login_has_been_cancelled));
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
