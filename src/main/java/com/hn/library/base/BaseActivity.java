/*
 * Base for screens. onCreate inflates getContentViewId, binds ButterKnife views and sets a white
 * status bar with dark icons. It then calls onCreateNew and getInitData in that order, registers
 * with TxAppManager and may block screenshots. Resume and pause toggle mActivityOnResume, which
 * gates tip dialogs; analytics, SD-card logging and crash-report user data run only once the
 * "first_agree_rule" preference is true. One loading dialog is reused by showDoing and closed by
 * done, also on stop, and some login-type screens read an invite code from the clipboard when they
 * resume.
 */
package com.hn.library.base;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hn.library.R;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.TxLoadingDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.TxViewColor;
import com.hn.library.utils.clip.ClipBoardUtil;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends BaseLayoutActivity {

    /**
     * Taken from the runtime subclass, so each screen gets its own tag.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * True between onResume and onPause/onStop; tip dialogs are dropped while it is false.
     */
    public boolean mActivityOnResume = false;//是否可见
    /**
     * Created on the first showDoing call and reused after that.
     */
    protected TxLoadingDialog mLoadingDialog;
    /**
     * Time in ms of the last click accepted by showCanClickTouch.
     */
    protected long mClickTime = 0;
    /**
     * Looked up lazily in GangUpInvite and released in onDestroy.
     */
    private ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds views in the
        // inflated layout.
        setContentView(getContentViewId());
        ButterKnife.bind(this);

        setColorStatue(R.color.white,true);

        // Views are already bound when onCreateNew runs; getInitData always comes after it.
        onCreateNew(savedInstanceState);
        getInitData();

        TxAppManager.getInstance().addActivity(this);

        // Crash-report data is attached only after the user has agreed, as recorded by
        // "first_agree_rule".
        if (TxPrefUtils.getBoolean("first_agree_rule",false)){
            CrashReport.putUserData(this, "BUG_Activity", this.getClass().getName());
            CrashReport.putUserData(this, "BUG_UserNumber", TxUserControl.getInstance().getUserNumber());
        }

        // Screenshots are blocked when "is_shot_screen" is stored as 0 (the default of 1 allows
        // them), unless a subclass returns true from forceShotScreen.
        if (TxPrefUtils.getInt("is_shot_screen", 1) == 0 && !forceShotScreen()){
            //禁止截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public abstract void onCreateNew(Bundle savedInstanceState);
    public abstract int getContentViewId();
    public abstract void getInitData();

    //两次点击限制
    protected boolean showCanClickTouch() {
        // A click less than 1000 ms after the last accepted one returns false. Clicks at t, t+400
        // and t+1200 give true, false, true, because a rejected click leaves mClickTime unchanged.
        if (System.currentTimeMillis() - mClickTime < 1000)
            return false;
        mClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 沉浸状态栏
     */
    public void setImmersionStatue(){
        // Hides the tool line and makes the status bar translucent so content draws under it.
        setToolLineVisibility(false);
        TxStatusBarCompat.translucentStatusBar(this,true);
    }

    /**
     * 封装TxStatusBarCompat
     * @param color 想要设置的颜色
     * @param traslate 是否使用浅色状态栏（深色图标和文字）
     */
    public void setColorStatue(int color, boolean traslate){
        // color is a color resource id resolved through ContextCompat, not an ARGB value.
        TxStatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,color));
        if (traslate)
            TxStatusBarCompat.changeToLightStatusBar(this);//更改状态栏图标和文字颜色。
        else
            TxStatusBarCompat.cancelLightStatusBar(this);//恢复原有状态栏
    }

    public void showDoing(final String doing, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {

        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // The first call builds the dialog with the message. Later calls reuse it, cancelling a
        // visible one first and passing the new text and listener through setTag and
        // setOnCancelListener.
        if (null == mLoadingDialog) {
            mLoadingDialog = TxUtils.progressLoading(this, doing, onCancelListener);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
            mLoadingDialog.setTag(doing);
            mLoadingDialog.setOnCancelListener(onCancelListener);
        }
        // Cancelable is set on every call, so a previous call's setting never carries over.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is hidden, so repeated calls and the call from
     * onStop are harmless.
     */
    public void done() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.putExtras(pBundle);
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        mActivityOnResume = true;
        super.onResume();
        if (TxPrefUtils.getBoolean("first_agree_rule",false)) {
            MobclickAgent.onResume(this);
            // Only these screens, matched by class-name substring, check the clipboard for an
            // invite. They do it 800 ms after resuming and skip it if the activity is finishing by
            // then.
            if (this.getClass().getName().contains("TxFirstEditMessageActivity") || this.getClass().getName().contains("TxLoginActivity")
                            || this.getClass().getName().contains("TxLoginPhoneActivity")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        GangUpInvite();
                    }
                }, 800);
            }
            TxWriteLogSDCard.writeLog("Activity_onResume",this.getClass().getName());
        }
    }

    @Override
    protected void onPause() {
        mActivityOnResume = false;
        super.onPause();
        if (TxPrefUtils.getBoolean("first_agree_rule",false)) {
            MobclickAgent.onPause(this);
            TxWriteLogSDCard.writeLog("Activity_onPause",this.getClass().getName());
        }
    }

    @Override
    protected void onStop() {
        // Any loading dialog is dismissed whenever the screen stops.
        mActivityOnResume = false;
        super.onStop();
        done();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clipboard reference is dropped, the parent's scrollToFinishActivity runs, and the
        // activity is handed to TxAppManager.finishActivity.
        clipboard = null;
        mActivityOnResume = false;
        scrollToFinishActivity();
        TxAppManager.getInstance().finishActivity(this);
    }

    //有网络就掩藏掉无网络控件
    public void setNetHintsetVisibility(boolean isSucess, View statusLayout) {
        // Ignored for a null view or a finishing activity; true hides the no-network view, false
        // shows it.
        if (statusLayout != null && !isFinishing()) {
            if (isSucess) {
                //掩藏没有网络的提示
                statusLayout.setVisibility(View.GONE);
            } else {
                statusLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both overloads build a tip dialog with icon type tag and the given text, and do nothing
     * unless the screen is resumed.
     */
    public synchronized void setTipDialog(String tip_result, int tag) {
        if (!mActivityOnResume) {
            return;
        }
        final TxTipDialog mTipDialog = new TxTipDialog.Builder(this)
                .setIconType(tag)
                .setTipWord(tip_result).create();
        showAndDismissTipDialog(mTipDialog, null, tag);
    }

    public synchronized void setTipDialog(String tip_result , int tag, OnTipDismissListener tipDismissListener) {
        if (!mActivityOnResume) {
            return;
        }
        final TxTipDialog mTipDialog = new TxTipDialog.Builder(this)
                .setIconType(tag)
                .setTipWord(tip_result)
                .create();
        showAndDismissTipDialog(mTipDialog, tipDismissListener, tag);
    }

    /**
     * Shows the dialog, then posts a dismiss on mRlParent 2000 ms later and calls the listener
     * after it. With mRlParent null the dialog is shown but not dismissed automatically, and the
     * listener is not called.
     */
    protected synchronized void showAndDismissTipDialog(final TxTipDialog mTipDialog, final OnTipDismissListener tipDismissListener, int tag) {
        if (!mActivityOnResume) {
            return;
        }
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        if (mRlParent != null) {

            mRlParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // If the activity is finishing when the delay ends, the dialog is not
                    // dismissed here and the listener is not called.
                    if (mTipDialog != null && mRlParent != null) {

                        mTipDialog.dismiss();
                        if (tipDismissListener != null) {
                            tipDismissListener.onTipDisMiss();
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * Selected tab is 18sp bold, others 16sp normal; unlike the two methods below, errors from
     * getTitleView are not caught.
     */
    protected void setTabTextStateTitle(int position, boolean isSelect, SlidingTabLayout mTabLayout) {
        if (mTabLayout == null) return;
        TextView textView = mTabLayout.getTitleView(position);
        textView.setTextSize(isSelect ? 18 : 16);
        textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Selected tab 16sp, others 14sp; any exception, such as a bad position, is swallowed.
     */
    protected void setTabTextState(int position, boolean isSelect, SlidingTabLayout mTabLayout) {

        if (mTabLayout == null) return;
        try {
            TextView textView = mTabLayout.getTitleView(position);
            textView.setTextSize(isSelect ? 16 : 14);
        }catch (Exception e){

        }
    }

    /**
     * Same sizes as setTabTextState, plus bold for the selected tab; exceptions are swallowed.
     */
    protected void setTabTextStateBold(int position, boolean isSelect, SlidingTabLayout mTabLayout) {

        if (mTabLayout == null) return;
        try {
            TextView textView = mTabLayout.getTitleView(position);
            textView.setTextSize(isSelect ? 16 : 14);
            textView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        }catch (Exception e){

        }

    }

    //沉浸式--相对布局
    public int addRelateStatusBar(View mLlView) {
        // Sizes the view to screen width by status-bar height using RelativeLayout params, so the
        // view must sit in a RelativeLayout. Returns that height, or 0 for a null view.
        if (mLlView == null) return 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = TxViewColor.getStatusBarHeight(this);
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(width, height);
        mLlView.setLayoutParams(llParams);
        mLlView.requestLayout();
        return height;
    }

    //沉浸式--线性布局
    public int addLinearStatusBar(View mLlView) {
        // Same sizing as addRelateStatusBar, but with LinearLayout params for a view inside a
        // LinearLayout.
        if (mLlView == null) return 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = TxViewColor.getStatusBarHeight(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(width, height);
        mLlView.setLayoutParams(llParams);
        mLlView.requestLayout();
        return height;
    }

    //设置邀请码
    protected void setInviteCode(String inviteCode) {
    }

    //从剪贴板读取邀请码
    private void GangUpInvite() {
        // Any exception ends the method silently.
        try {

            if (clipboard == null) {
                clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            }

            if (!clipboard.hasPrimaryClip()) {
                return;
            }
            if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                return;
            }

            // Clipboard text comes from ClipBoardUtil.check and is used only when it starts with
            // "type=".
            String mMsg = ClipBoardUtil.check(TxUiUtils.getContext());
            if (TextUtils.isEmpty(mMsg)) {
                return;
            }
            if (!mMsg.startsWith("type=")) {
                return;
            }
            //需要清除剪贴板文本
            ClipBoardUtil.to("");
            // The clipboard is cleared once the text starts with "type=", even if the checks below
            // then reject it. Splitting "type=invite_code=code=AB12" on "=" gives 4 parts with
            // "invite_code" at index 1, so AB12 is accepted.
            String[] clipParts = null;
            if (!TextUtils.isEmpty(mMsg)) {
                clipParts = mMsg.split("=");
                if (!(clipParts.length >= 4)) {
                    return;
                }

                if ("invite_code".equals(clipParts[1])) {

                    if (TextUtils.isEmpty(clipParts[3])) {
                        return;
                    }
                    //保存起来
                    Hawk.put("Register_Invite_Code", clipParts[3]);
                    // The code is saved in Hawk under "Register_Invite_Code" before the hook is
                    // called.
                    setInviteCode(clipParts[3]);
                    return;
                }
            }


        } catch (Exception ex) {
        }

    }

    /**
     * Override to return true to allow screenshots whatever "is_shot_screen" says.
     */
    public boolean forceShotScreen() {
        return false;
    }

    /**
     * 提示框消失监听接口
     */
    public interface OnTipDismissListener {
        /**
         * Called after the automatic dismiss in showAndDismissTipDialog.
         */
        public void onTipDisMiss();
    }
}
