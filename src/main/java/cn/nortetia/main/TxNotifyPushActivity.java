/*
 * Handles a launch from a push notification or an OpenInstall wake-up link. On creation the intent
 * is handed to OpenInstall, whose callback stores any channel code and bind data (type, extra,
 * invite code) into TxAppConfigUtil as a TxOpenInstallModel. The activity then either restarts the
 * app from its launcher entry, when TxAppManager tracks no open activities, or simply closes so
 * the running task comes back into view. Helper methods query the process list to tell whether the
 * app's process is running or in the background.
 */
package cn.nortetia.main;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxLogUtils;
import com.seldarel.model.user.TxOpenInstallModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxNotifyPushActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // OpenInstall reads the wake-up data from the intent and reports it through
        // appInstallAdapter.
        TxLogUtils.e("push","TxNotifyPushActivity");
        //通过intent接收参数  处理自己的业务逻辑
        OpenInstall.getWakeUp(getIntent(), appInstallAdapter);
        {
            // An activity count of zero means no screen of the app is open, so the normal launcher
            // entry is started to build the usual back stack; otherwise finishing alone reveals
            // the screen already open.
            if (TxAppManager.getInstance().getActivitySize() <= 0)
            {
                launchAPK();
            }
            else
            {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    /**
     * Returns true as soon as any running process has this app's package name; the package's own
     * process counts, so this is true whenever the check runs inside it.
     */
    public boolean isAppAlive()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++)
        {
            if (processInfos.get(i).processName.equals(this.getPackageName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the activity the package manager reports as the launcher entry for this package, then
     * closes this transient screen.
     */
    public void launchAPK()
    {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        finish();
    }

    /**
     * 判断是否在后台
     */
    public boolean isBackground()
    {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(this.getPackageName()))
            {
                // Only the exact IMPORTANCE_BACKGROUND value counts as background; foreground,
                // visible, service or cached importance all return false.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Builds an intent that targets this activity through a custom scheme with
     * FLAG_ACTIVITY_CLEAR_TOP, and logs its intent-scheme URI form.
     */
    private void logPushIntentUri()
    {
        Intent intent = new Intent(this, TxNotifyPushActivity.class);
        intent.setData(Uri.parse("notifypush://app.example/notify_push")); // 设置跳转scheme
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 设置flag
        TxLogUtils.i("intentUri = " + intent.toUri(Intent.URI_INTENT_SCHEME));
    }

    /**
     * Receives the wake-up data from OpenInstall; both the channel and the bind data may be empty.
     */
    AppWakeUpAdapter appInstallAdapter = new AppWakeUpAdapter()
    {
        @Override
        public void onWakeUp(AppData appData)
        {
            // Malformed bind data is logged and ignored; only a channel code, if present, is stored.
            try
            {
                TxLogUtils.e("OpenInstall--Notify--" + appData.getData());
                String channelCode = appData.getChannel();
                String bindData = appData.getData();
                //获取渠道数据

                if (!TextUtils.isEmpty(channelCode))
                {
                    TxOpenInstallModel bean = new TxOpenInstallModel();
                    bean.setChannelCode(channelCode);
                    TxAppConfigUtil.setmOpenInstallBean(bean);
                }
                if (!TextUtils.isEmpty(bindData))
                {
                    TxOpenInstallModel bean = new TxOpenInstallModel();
                    if (!TextUtils.isEmpty(channelCode))
                    {
                        bean.setChannelCode(channelCode);
                    }
                    // Invalid JSON throws here and is caught by the outer handler, leaving only
                    // the channel-only bean stored.
                    JSONObject jsonObject = new JSONObject(bindData);
                    String type = jsonObject.optString("type");
                    String extra = jsonObject.optString("extra");
                    bean.setType(type);
                    bean.setExtra(extra);

                    String invite_code;
                    // invite_code may arrive as an array or as a plain string, for example ["AB"]
                    // yields "AB" from the first element, while "AB" makes getJSONArray throw and
                    // the fallback returns "AB"; a missing key gives an empty string.
                    try
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("invite_code");
                        invite_code = (String) jsonArray.get(0);
                    }
                    catch (Exception e)
                    {
                        invite_code = jsonObject.optString("invite_code");
                    }


                    bean.setInvite_code(invite_code);
                    TxAppConfigUtil.setmOpenInstallBean(bean);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
}
