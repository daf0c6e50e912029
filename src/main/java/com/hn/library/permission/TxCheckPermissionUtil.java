/*
 * Singleton front end for permission requests built on AndPermission. The runtime checks first
 * refuse camera or microphone requests while a call flag stored in Hawk is set, and show a toast
 * instead. Otherwise each check starts the request with its matching rationale dialog and reports
 * grant or denial to a listener. Most methods use the listener set by
 * setOnCheckPermissionListener, which stays until removeCheckPermissionListener clears it, so it
 * must be set before a check starts. One overload takes its own listener instead.
 * showToSettingDialog offers a jump to the app's permission settings.
 */
package com.hn.library.permission;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class TxCheckPermissionUtil {
    /**
     * Created lazily in getInstance under a class lock; setOnCheckPermissionListener returns it so
     * calls can be chained.
     */
    private static TxCheckPermissionUtil INSTANCE;
    /**
     * Shared listener used by every check except the overload that takes its own. The callbacks
     * read this field when they fire, so replacing it also changes who hears about requests still
     * in progress.
     */
    private OnCheckPermissionListener mListener;
    public static TxCheckPermissionUtil getInstance() {
        if (null == INSTANCE) {
            synchronized (TxCheckPermissionUtil.class) {
                if (null == INSTANCE) {
                    INSTANCE = new TxCheckPermissionUtil();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * 检查权限 多个单独权限，例如：checkPermission(activity,
     * Permission.ACCESS_COARSE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE,
     * Permission.READ_EXTERNAL_STORAGE)
     *
     * @param context
     * @param oneormorepermission
     */
    public void checkPermission(Context context, String... oneormorepermission) {
        // A blocked request gets no grant or deny callback, only the centered in-call toast.
        if (interceptInCallPermissionRequest(oneormorepermission)) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        // RuntimeRationale explains the request when the system asks for a rationale. A grant
        // calls onGranted; a denial passes the rationale string filled with the denied
        // permissions' names, joined by newlines.
        AndPermission.with(context)
                .runtime()
                .permission(oneormorepermission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // context is the captured parameter; when it is null the callback returns
                        // without telling the listener.
                        if (context == null) {
                            return;
                        }
                        if (mListener!=null){
                            mListener.onDenied(String.format(TxUiUtils.getString(com.hn.library.R.string.message_permission_rationale),
                                    TextUtils.join("\n", Permission.transformText(context, data))));
                        }
                    }
                })
                .start();

    }

    /**
     * 检查权限
     * <p>
     * 传入的参数为权限组集合信息，例如：checkPermission(activity, new String[]{
     * permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE},
     * new String[]{permission.ACCESS_FINE_LOCATION,
     * permission.ACCESS_COARSE_LOCATION});
     *
     * @param context
     * @param morepermission
     */
    public void checkPermission(Context context,
                                String[]... morepermission) {
        // While in a call, any group that contains camera or microphone blocks the whole request.
        if (interceptInCallPermissionRequest(morepermission)) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        AndPermission.with(context)
                .runtime()
                .permission(morepermission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (context == null) {
                            return;
                        }
                        if (mListener != null) {
                            // Unlike the single-list overloads, the denial text here uses the
                            // always-failed message format.
                            mListener.onDenied(String.format(TxUiUtils.getString(com.hn.library.R.string.message_permission_always_failed),
                                    TextUtils.join("\n", Permission.transformText(context, data))));
                        }
                    }
                })
                .start();

    }
    /**
     * Same flow as the first overload, but it reports only to the listener passed here and leaves
     * the shared listener untouched.
     */
    public void checkPermission(Context context,OnCheckPermissionListener listener,
                                String... oneormorepermission) {
        if (interceptInCallPermissionRequest(oneormorepermission)) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        AndPermission.with(context)
                .runtime()
                .permission(oneormorepermission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (context == null) {
                            return;
                        }
                        if (listener!=null){
                            listener.onDenied(String.format(TxUiUtils.getString(com.hn.library.R.string.message_permission_rationale),
                                    TextUtils.join("\n", Permission.transformText(context, data))));
                        }
                    }
                })
                .start();
    }

    /**
     * 检查悬浮窗权限
     *
     * @param context
     */
    public void checkOverlayPermissions(Context context) {
        // Overlay requests skip the in-call check. The rationale reports the user's dialog choice
        // to the shared listener, and a denial sends an empty message.
        AndPermission.with(context)
                .overlay()
                .rationale(new OverlayRationale(mListener))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                }).onDenied(new Action<Void>() {
            @Override
            public void onAction(Void data) {
                if (mListener != null) {
                    mListener.onDenied("");
                }
            }
        }).start();
    }

    /**
     * 通话中拦截相机、录音权限请求
     * <p>
     * true 拦截  false 不拦截
     */

    private boolean interceptInCallPermissionRequest(String... permissionList) {
        // When not in a call nothing is blocked. Otherwise one CAMERA or RECORD_AUDIO entry is
        // enough, so {CAMERA, ACCESS_FINE_LOCATION} is blocked as a whole.
        if (!isInCall()) return false;
        if (permissionList == null || permissionList.length == 0) return false;
        for (String permissionItem : permissionList) {
            if (TextUtils.equals(permissionItem, Permission.CAMERA)||TextUtils.equals(permissionItem, Permission.RECORD_AUDIO)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands each group to the single-list check and returns true at the first blocked group; a
     * null group inside passes through as not blocked.
     */
    private boolean interceptInCallPermissionRequest(String[]... permissionList) {
        if (!isInCall()) return false;
        if (permissionList == null || permissionList.length == 0) return false;
        for (String[] permissionGroup : permissionList) {
            boolean isIntercept = interceptInCallPermissionRequest(permissionGroup);
            if (isIntercept) {
                return true;
            }
        }
        return false;
    }

    //当前用户处于视频或者语音聊天中
    private boolean isInCall() {
        // True only when the key exists and holds true; a missing key counts as not in a call.
        return Hawk.contains("call_user_in_video_or_voice")
                && Hawk.get("call_user_in_video_or_voice", false);
    }



    /**
     * 检查通知权限是否开启
     *
     * @param context
     */
    public void checkNotificationPermissions(Context context, boolean isShowDialog) {
        // No in-call check here. The rationale dialog appears only when isShowDialog is true, and
        // a denial sends the notification rationale string.
        AndPermission.with(context)
                .notification()
                .permission()
                .rationale(new NotifyRationale(isShowDialog, mListener))
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        if (mListener != null) {
                            mListener.onDenied(TxUiUtils.getString(com.hn.library.R.string.message_notification_rationale));
                        }
                    }
                })
                .start();
    }

    /**
     * Replaces any earlier listener; removeCheckPermissionListener clears it so later checks
     * notify no one.
     */
    public TxCheckPermissionUtil setOnCheckPermissionListener(OnCheckPermissionListener listener) {
        this.mListener = listener;
        // Returns the static instance, which is this same object when reached through getInstance.
        return INSTANCE;
    }

    public void removeCheckPermissionListener() {
        mListener = null;
    }


    /**
     * 展示设置权限的对话框，提示用户跳转到设置页面开启权限
     */
    public void showToSettingDialog(final Context context, String text) {
        // A null or empty text is replaced by a default prompt built from the app name, before the
        // null-context check.
        if (TextUtils.isEmpty(text)) {
            text = "请允许" + TxUiUtils.getString(com.hn.library.R.string.app_name) + "开启权限";
        }
        if (context==null){
            return;
        }
        CommDialog.newInstance(context)
                .setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void rightClick() {
                                        if (context == null) {
                                            return;
                                        }
                                        // Only the right button acts, opening the app's permission
                                        // settings through TxPermissionSetting.
                                        TxPermissionSetting.instence(context).execute();
                                    }
                                    @Override
                                    public void leftClick() {

                                    }
                                }).setContent(text)
                .setCanceledOnOutside(false)
                .showDialog();

    }
    /**
     * 权限监听
     */
    public interface OnCheckPermissionListener {
        // 用户给予了所有权限
        void onGranted();

        // 用户拒绝了权限
        void onDenied(String message);

        // 权限说明弹窗的选择结果
        void rationale(boolean isAgreed);
    }

}
