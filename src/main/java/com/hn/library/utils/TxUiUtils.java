/*
 * Groups static UI helpers: copying to the clipboard, setting window flags for the status and
 * navigation bars, sizing views from screen metrics, switching page states on TxLoadingLayout and
 * load-more states on BaseQuickAdapter, and reading a channel or invite code from several sources
 * in priority order. Where no context is passed in, the application context from TxBaseApplication
 * is used. The loading-layout helpers are synchronized on the class, so they run one at a time
 * with each other.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.bytedance.hume.readapk.HumeSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hn.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.kwai.monitor.payload.TurboHelper;
import com.seldarel.bean.TxChannelBean;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.lang.reflect.Method;

/**
 * 功能：Ui的封装
 */
public class TxUiUtils {
    //复制到剪切板
    public static void copy(Context context, String content) {
        // Any exception from the clipboard or the toast is swallowed. On failure the user sees
        // nothing, and the success toast appears only after setPrimaryClip has returned.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copyText", content);
            cmb.setPrimaryClip(clip);
            TxToastUtils.showCenterToast(R.string.copy_success);
        } catch (Exception e) {

        }
    }


    /**
     * On API 21 and above, content is laid out under a transparent status bar. The
     * translucent-status and bar-background flags are then added on every API level. Finally, the
     * first content child stops fitting system windows, so it is not padded below the bar.
     */
    public static void setFullScreen(Activity activity) {

        //兼容21以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //兼容4.4以上
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // The child is null when no layout has been set yet; the fitsSystemWindows change is then
        // skipped.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }

    }

    /**
     * Pairs with setFullScreen: on API 21 and above the title bar is made the status bar height
     * plus 48dp tall, with top padding equal to the bar height. Example: a 72px bar, with 48dp
     * converting to 144px, gives height 216 and top padding 72. The title's layout params must be
     * LinearLayout.LayoutParams, or the cast throws.
     */
    public static void setTitlePadding(Activity activity, LinearLayout ll_title_root) {
        //兼容21以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = TxUtils.getStatusBarHeight(activity);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_title_root.getLayoutParams();
            layoutParams.height = statusBarHeight + TxDimenUtil.dp2px(activity, 48);
            ll_title_root.setLayoutParams(layoutParams);
            ll_title_root.setPadding(0, statusBarHeight, 0, 0);
        }
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimen is not found, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    public static void setBannerHeight(Context context, View mBannerRoot) {
        if (context == null || mBannerRoot == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Keeps a 750:250 (3:1) ratio to the screen width; multiplying before dividing avoids
        // truncation, so 1080 gives 360.
        int height = 250 * screenWidth / 750;
        ViewGroup.LayoutParams params = mBannerRoot.getLayoutParams();
        params.height = height;
        mBannerRoot.setLayoutParams(params);
    }

    /**
     * 取代startActivity()
     *
     * @param activity
     * @param targetActivity
     */
    public static void openActivity(Context activity, Class<?> targetActivity) {
        // Only an explicit class is set, with no FLAG_ACTIVITY_NEW_TASK, so callers are expected
        // to pass an Activity context.
        Intent intent = new Intent();
        intent.setClass(activity, targetActivity);
        activity.startActivity(intent);

    }


    public static Context getContext() {
        return TxBaseApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 检查是否存在虚拟按键栏
     * * @param
     * @return
     */
    public static boolean checkDeviceHasNavigationBar() {
        // Starts from the framework's config_showNavigationBar value, which stays false when that
        // resource id is absent.
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is a static hidden method reached by reflection, so the
            // receiver passed to invoke is ignored. "1" forces false and "0" forces true; any
            // other value, or any reflection failure, keeps the config value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    //解决底部虚拟按键与app背景冲突
    public static void solveNavigationBar(Window window) {
        int option = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, IMMERSIVE_STICKY lets a swipe bring the hidden bars back only
            // for a moment. Older levels, which lack that flag, use LOW_PROFILE instead.
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE //256
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //1024
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //512
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //2  隐藏NavigationBar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY//4096
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;//4
        } else {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        window.getDecorView().setSystemUiVisibility(option);//SYSTEM_UI_FLAG_FULLSCREEN = Activity全屏显示，且状态栏被隐藏覆盖掉。
    }


    public static synchronized void setLoadViewState(int status, TxLoadingLayout mLoadDataLayoutRoot) {
        if (mLoadDataLayoutRoot == null) {
            return;
        }
        // setStatus is called only when the status actually changes.
        if (status != mLoadDataLayoutRoot.getStatus()) {
            mLoadDataLayoutRoot.setStatus(status);
        }
    }

    public static void closeRefresh(PtrClassicFrameLayout mPtrFrameLayout) {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }

    }

    public static void setRefreshMode(BaseQuickAdapter mAdapter, int mPageSize, int mPageNum, int contentSize) {
        if (mAdapter == null) {
            return;
        }
        int pageSize = mPageSize;
        int curPageNum = mPageNum;
        int length = contentSize;

        // contentSize is compared with the total expected after curPageNum full pages. With
        // pageSize 20, page 2 and 35 items, 35 < 40 marks the end of loading; 40 items instead
        // completes the load, so another page can be requested.
        if (length < pageSize * curPageNum) {
            // Any exception from the adapter's load-more module is swallowed in both branches.
            try {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            } catch (Exception e) {

            }
        } else {
            try {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } catch (Exception e) {

            }
        }


    }


    // 状态值：0 内容，1 无数据，3 无网络
    public static synchronized void showEmptyView(TxLoadingLayout mLoadDataLayoutRoot, int dataSize) {
        if (mLoadDataLayoutRoot == null) {
            return;
        }
        // The steps run in order and each can override the one before: Success, then Empty when
        // dataSize < 1, then No_Network when offline. So 0 items while offline ends at No_Network,
        // and an offline page with data also ends at No_Network.
        if (mLoadDataLayoutRoot.getStatus() != TxLoadingLayout.Success) {
            mLoadDataLayoutRoot.setStatus(TxLoadingLayout.Success);
        }
        //如果没有数据
        if (dataSize < 1) {
            if (TxLoadingLayout.Empty != mLoadDataLayoutRoot.getStatus()) {
                mLoadDataLayoutRoot.setStatus(TxLoadingLayout.Empty);
            }
        }
        if (mLoadDataLayoutRoot != null && !TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            // The no-network image and text are set before the switch, so the No_Network state
            // shows them.
            mLoadDataLayoutRoot.setNoNetworkImage(R.drawable.empty_com).setNoNetworkText("请检查网络是否正常");
            if (TxLoadingLayout.No_Network != mLoadDataLayoutRoot.getStatus()) {
                mLoadDataLayoutRoot.setStatus(TxLoadingLayout.No_Network);
            }
        }

    }


    /**
     * Here an empty list is shown through the adapter's empty view instead of the Empty status.
     * When offline it sets the empty image and text, not the no-network ones, before switching to
     * No_Network.
     */
    public static synchronized void showEmptyView(TxLoadingLayout mLoadDataLayoutRoot, int dataSize, BaseQuickAdapter mAdapter, View emptyView) {
        if (mLoadDataLayoutRoot == null) {
            return;
        }
        if (mLoadDataLayoutRoot.getStatus() != TxLoadingLayout.Success) {
            mLoadDataLayoutRoot.setStatus(TxLoadingLayout.Success);
        }
        //如果没有数据
        if (dataSize < 1) {
            // The adapter's empty view is attached while the layout itself stays Success.
            showSetEmptyView(mAdapter, emptyView);
        }
        if (mLoadDataLayoutRoot != null && !TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            // Offline overrides the Success state even when data is present.
            mLoadDataLayoutRoot.setEmptyImage(R.drawable.empty_com).setEmptyText("请检查网络是否正常");
            if (TxLoadingLayout.No_Network != mLoadDataLayoutRoot.getStatus()) {
                mLoadDataLayoutRoot.setStatus(TxLoadingLayout.No_Network);
            }
        }

    }


    private static synchronized void showSetEmptyView(BaseQuickAdapter baseQuickAdapter, View emptyView) {
        if (baseQuickAdapter == null || emptyView == null) {
            return;
        }
        // A view can have only one parent, so the empty view is detached from any earlier parent
        // before the adapter adds it again.
        if (emptyView.getParent() != null) {
            ((ViewGroup) (emptyView.getParent())).removeView(emptyView);
        }
        // MATCH_PARENT makes the empty view fill the list area, replacing whatever layout params
        // it had.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        baseQuickAdapter.setEmptyView(emptyView);
    }

    public static synchronized void showSetEmptyView(BaseQuickAdapter baseQuickAdapter, View emptyView, int dataSize) {

        // Unlike the private overload, this variant checks dataSize itself and keeps the caller's
        // layout params.
        if (dataSize < 1 && baseQuickAdapter != null && emptyView != null) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) (emptyView.getParent())).removeView(emptyView);
            }
            baseQuickAdapter.setEmptyView(emptyView);
        }
    }


    public static synchronized void setNetwork(TxLoadingLayout mLoadDataLayoutRoot) {

        // Acts only when offline; when online, the current status is left untouched.
        if (mLoadDataLayoutRoot != null && !TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            mLoadDataLayoutRoot.setEmptyImage(R.drawable.empty_com).setEmptyText("请检查网络是否正常");
            if (TxLoadingLayout.No_Network != mLoadDataLayoutRoot.getStatus()) {
                mLoadDataLayoutRoot.setStatus(TxLoadingLayout.No_Network);
            }
        }

    }

    /**
     * Reads the MTA_CHANNEL manifest meta-data. A missing package info, absent meta-data, empty
     * value or any exception all give "", never null.
     */
    public static String getAppMetaData() {
        try {
            String channel = null;
            PackageManager pm = TxBaseApplication.getContext().getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(TxBaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    channel = ai.metaData.getString("MTA_CHANNEL");
                }

            }

            if (!TextUtils.isEmpty(channel)) {
                return channel;

            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Returns the first non-empty channel, checked in this order: the bundled
     * luckpartnerchannel.json asset, TurboHelper, ChannelReaderUtil, then HumeSDK. It returns null
     * when every source is empty.
     */
    public static String getChannelData(Context context){
        //json赋值取值
        String data = TxAssetsUtil.getOriginalFundData(context, "luckpartnerchannel.json");
        // A missing or empty asset falls through to the SDK lookups. A malformed file makes
        // fromJson throw, and nothing here catches that.
        if (!TextUtils.isEmpty(data)){
            Gson gson = new Gson();
            TxChannelBean channel = gson.fromJson(data, TxChannelBean.class);
            if (channel != null && !TextUtils.isEmpty(channel.getChannel())){
                return channel.getChannel();
            }
        }

        //快手取值
        String kChannel = TurboHelper.getChannel(context);
        if (kChannel != null && !kChannel.isEmpty()){
            return kChannel;
        }

        //腾讯取值
        String tChannel = ChannelReaderUtil.getChannel(context);
        if (tChannel != null && !tChannel.isEmpty()){
            return tChannel;
        }

        //字节取值
        String bChannel = HumeSDK.getChannel(context);
        if (bChannel != null && !bChannel.isEmpty()){
            return bChannel;
        }

        return null;
    }

    public static String getCodeData(){
        //邀请码取值
        if (TxAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(TxAppConfigUtil.getmOpenInstallBean().getInvite_code())){
            return TxAppConfigUtil.getmOpenInstallBean().getInvite_code();
        }else   if (TxAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(TxAppConfigUtil.getmOpenInstallBean().getChannelCode())){
            return TxAppConfigUtil.getmOpenInstallBean().getChannelCode();
        }else if (!TextUtils.isEmpty(getAppMetaData())){
            return getAppMetaData();
        }
        return null;
    }


    public static boolean getCloseUpdateData(Context context){
        //json赋值取值
        String data = TxAssetsUtil.getOriginalFundData(context, "luckpartnerchannel.json");
        if (!TextUtils.isEmpty(data)){
            Gson gson = new Gson();
            TxChannelBean channel = gson.fromJson(data, TxChannelBean.class);
            // True only when the asset parses and closeUpdate is exactly "Y", case-sensitive; a
            // missing asset, "y" or any other value gives false.
            if (channel != null && !TextUtils.isEmpty(channel.getCloseUpdate()) && channel.getCloseUpdate().equals("Y")){
                return true;
            }
        }
        return false;
    }

}
