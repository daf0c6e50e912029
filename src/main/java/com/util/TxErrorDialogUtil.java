/*
 * Turns server error codes into the matching prompt. Depending on the code, this is either a
 * dialog leading to the custom-greeting, certification, recharge, real-name or phone-binding
 * screen, or a plain toast of the message. A lazily created shared instance exposes two overloads,
 * and the four-argument one covers fewer codes and varies its text by call type. Both ignore a
 * null context and swallow any exception raised while a dialog is built or shown.
 */
package com.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.eldevan.library.R;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.TxARouterUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommHintIconDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;

public class TxErrorDialogUtil {
    private static TxErrorDialogUtil instance;

    /**
     * Created on first call under a class lock; the instance carries no state of its own.
     */
    public static TxErrorDialogUtil getInstance() {
        if (instance == null) {
            synchronized (TxErrorDialogUtil.class) {
                if (instance == null) {
                    instance = new TxErrorDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Codes 10026 and 10013 cast context to AppCompatActivity to reach its fragment manager. Any
     * other context type throws ClassCastException, which the empty catch absorbs, so neither a
     * dialog nor a toast appears.
     */
    public void showErrorDialog(final Context context, int code, String message) {
        if (context == null) {
            return;
        }
        try {
            //定制打招呼
            if (10026 == code) {
                // An empty message is replaced by the built-in hint string; a non-empty server
                // message is shown as the body instead.
                TxCommHintIconDialog.newInstance(TxUiUtils.getString(R.string.need_input_sayhi_can_get_coin),
                        TextUtils.isEmpty(message) ? TxUiUtils.getString(R.string.need_input_sayhi_can_get_coin_hint) : message,
                        TxUiUtils.getString(R.string.to_setting), true)
                        .setOnExitListener(new TxCommHintIconDialog.OnExitListener() {
                            @Override
                            public void exit() {
                                if (context == null) {
                                    return;
                                }
                                TxARouterUtil.getInstance().startActivityCustomGreeting();
                            }
                        }).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            }
            //实人认证
            else if (10013 == code) {
                TxRealPeopleCertifyDialog.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            }
            //充值
            else if (10009 == code) {
                // Here the recharge action opens the recharge screen by route, whereas the typed
                // overload opens TxRechargeDialog in place.
                TxRechargeHintDialog.newInstance(context).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                    @Override
                    public void onRecharge() {
                        if (context == null) {
                            return;
                        }
                        TxARouterUtil.getInstance().startActivityRecharge();
                    }
                }).showDialog();
            }
            //实名认证
            else if (10010 == code) {
                CommDialog.newInstance(context)
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                            }

                            @Override
                            public void rightClick() {
                                if (context == null) {
                                    return;
                                }
                                TxARouterUtil.getInstance().startActivityRealName();
                            }
                        })
                        .setRightText(R.string.go_to_certifi)
                        .setContent(R.string.initiative_send_msg_need_real_name)
                        .showDialog();
            }
            //绑定手机号
            else if (10007 == code) {
                CommDialog.newInstance(context)
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                            }

                            @Override
                            public void rightClick() {
                                TxARouterUtil.getInstance().startActivityBindPhone();
                            }
                        }).setContent(R.string.bind_phone_please)
                        .showDialog();
            } else {
                // Every other code, for example 500, toasts message as given.
                TxToastUtils.showCenterToast(message);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param type 0 视频通话 1 语音通话 其他 主动发消息
     */
    public void showErrorDialog(final Context context, int code, String message, final int type) {
        // Following the type convention above, code 10013 uses the video-call text for type 0 and
        // the voice-call text for type 1. Any other value, say 2, picks the send-message text.
        if (context == null) {
            return;
        }
        try {
            //仙人认证
            if (10013 == code) {
                // In this overload 10013 leads to the immortal certification screen rather than to
                // TxRealPeopleCertifyDialog.
                CommDialog.newInstance(context)
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                            }

                            @Override
                            public void rightClick() {
                                TxARouterUtil.getInstance().startActivityImmortal();
                            }
                        })
                        .setContent(0 == type ? R.string.video_call_need_immortal : (1 == type ? R.string.voice_call_need_immortal :
                                R.string.initiative_send_msg_need_immortal))
                        .setRightText(R.string.immortal_authentication)
                        .showDialog();
            }
            //充值
            else if (10009 == code) {
                TxRechargeHintDialog.newInstance(context).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                    @Override
                    public void onRecharge() {
                        if (context == null) {
                            return;
                        }
                        // Opens the recharge dialog over the current activity; the context must be
                        // a FragmentActivity to supply its fragment manager.
                        TxRechargeDialog.newInstance()
                                .show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    }
                }).showDialog();
            } else {
                TxToastUtils.showCenterToast(message);
            }
        } catch (Exception e) {
        }
    }

}
