/*
 * Wraps one shared TRTC engine instance for voice and video calls and tracks which screens the
 * call flow moves between. The engine is created lazily by getZegoSDKEngine, set up and joined to
 * a room by setLoginRoom, and torn down by finishCallActivity, which also closes the float window
 * and the call pages. Separately, it remembers the page to return to when a call is minimised
 * (captured before the call, restored afterwards) and the live call page (bound and unbound by the
 * call pages), so a floating window can bring either back to the front. The current call type is
 * held in memory and mirrored into Hawk flags.
 */
package cn.nortetia.main.callUser.control;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.setting.TxBeautySettingActivity;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.activity.TxCallMatchOldActivity;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.activity.TxMatchClickActivity;
import cn.nortetia.main.callUser.activity.TxMatchPushActivity;
import cn.nortetia.main.callUser.util.TxCallWindowType;
import cn.nortetia.main.floatingview.FloatingView;

import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 通话即时通讯SDK控制类
 *
 */
public class TxCallZegoController {
    /**
     * Step label passed to trace; trace's body is empty, so nothing is recorded with it.
     */
    private static final String CALL_TRACE_TAG = "CallMinTrace";
    /**
     * Lazily created singleton, filled on the first getInstance call.
     */
    private static TxCallZegoController instance;
    /**
     * Engine handle; null until initZegoApi runs and set back to null after finishCallActivity
     * destroys the shared instance.
     */
    private TRTCCloud mTRTCCloud;
    /**
     * The running heartbeat subscription, if any; only one is kept at a time.
     */
    private Disposable mObservable;
    /**
     * Null means no call or match is in progress; setCallType is the only writer.
     */
    private TxCallWindowType mCallType = null;
    /**
     * The page to go back to when the call screen is left, kept as a class and task id so it can
     * still be found after the weak reference is cleared.
     */
    private Class<? extends AppCompatActivity> mCallReturnActivityClass;
    /**
     * Held weakly so the engine singleton does not keep a finished activity in memory.
     */
    private WeakReference<AppCompatActivity> mCallReturnActivityRef;
    /**
     * -1 marks "no task recorded", which moveTaskToFront treats as a skip.
     */
    private int mCallReturnTaskId = -1;
    /**
     * The live call page (video or voice), set by bindCallActivity and cleared only by
     * unbindCallActivity for that same instance.
     */
    private Class<? extends AppCompatActivity> mCurrentCallActivityClass;
    private WeakReference<AppCompatActivity> mCurrentCallActivityRef;
    private int mCurrentCallTaskId = -1;
    /**
     * One-shot flag: set by markResumeCallPageFromFloatWindow, read and reset by
     * consumeResumeCallPageFromFloatWindow, and also reset by clearCallReturnActivity.
     */
    private boolean mResumeCallPageFromFloatWindow;
    /**
     * Shared video view handed between pages; getTextureView detaches it before returning it.
     */
    private TXCloudVideoView mTextureView;
    public String Call_Login_RoomId = "call_login_room_id";

    public static TxCallZegoController getInstance() {
        if (instance == null) {
            synchronized (TxCallZegoController.class) {
                if (instance == null) {
                    instance = new TxCallZegoController();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two threads calling at the same time still obtain the engine only once.
     */
    public synchronized void initZegoApi() {
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(TxApplication.getContext());
        }
    }

    /**
     * Reads beauty settings from Hawk, using 5 as the level when a key is missing, and applies
     * them to the engine's beauty manager. The filter is applied only when a positive value is
     * stored; that value is used as a drawable resource id.
     */
    public void setBeautify() {
        if (getZegoSDKEngine() == null){
            return;
        }
        TXBeautyManager beautyManager = mTRTCCloud.getBeautyManager();
        beautyManager.setBeautyStyle(1);
        beautyManager.setBeautyLevel(Hawk.get("beauty_beauty_new",5f));
        beautyManager.setWhitenessLevel(Hawk.get("beauty_white_new",5f));
        beautyManager.setRuddyLevel(Hawk.get("beauty_ruddy_new",5f));
        if (Hawk.contains("beauty_filter_new") && Hawk.get("beauty_filter_new", 0) > 0) {
            beautyManager.setFilter(decodeResource(Hawk.get("beauty_filter_new", R.drawable.beauty_filter_white)));
            beautyManager.setFilterStrength(Hawk.get("beauty_filterLevel_new", 0.5f));
        }
    }

    /**
     * openRawResource fills the TypedValue with the resource's density. Setting inTargetDensity to
     * that same density makes BitmapFactory decode without scaling, so the bitmap keeps the pixel
     * size of the source image rather than being resized for the screen.
     */
    public Bitmap decodeResource(int resId) {
        TypedValue value = new TypedValue();
        TxUiUtils.getResources().openRawResource(resId, value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(TxUiUtils.getResources(), resId, options);
    }

    /**
     * Every engine call in this class goes through here, so the engine is created on demand even
     * if initZegoApi was never called.
     */
    public TRTCCloud getZegoSDKEngine() {
        initZegoApi();
        return mTRTCCloud;
    }

    /**
     * 设置房间视频品质
     *
     * @param roomID roomID
     */
    public void setLoginRoom(String roomID,String userId,boolean isVideoChannel) {
        if (getZegoSDKEngine() == null){
            return;
        }
        if (isVideoChannel) {
            TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            videoEncParam.videoResolution = 108;
            videoEncParam.videoFps = 15;
            videoEncParam.videoBitrate = 1000;
            videoEncParam.videoResolutionMode = 1;
            // Lets the SDK lower the resolution on its own when the network is poor.
            videoEncParam.enableAdjustRes = true;
            getZegoSDKEngine().setVideoEncoderParam(videoEncParam);
            TRTCCloudDef.TRTCNetworkQosParam networkQosParam = new TRTCCloudDef.TRTCNetworkQosParam();
            networkQosParam.preference = 1;
            getZegoSDKEngine().setNetworkQosParam(networkQosParam);
            getZegoSDKEngine().setLocalViewMirror(0);
            TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
            renderParams.fillMode = 0;
            renderParams.mirrorType = 2;
            renderParams.rotation = 0;
            getZegoSDKEngine().setRemoteRenderParams(userId, 0, renderParams);
            getZegoSDKEngine().setGSensorMode(0);
            getZegoSDKEngine().setVideoEncoderRotation(0);
        }
        // The user id comes from TxUserControl, not from the userId parameter, which is used only
        // for the remote render settings.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(TxNetConstant.getTencentImAppid(), TxUserControl.getInstance().getUserId(), TxPrefUtils.getString("userSig",""), roomID, "", "");
        params.role = 20;
        getZegoSDKEngine().setAudioRoute(0);//设置音频走扬声器
        // 0: 视频通话场景, 2: 语音通话场景
        getZegoSDKEngine().enterRoom(params,isVideoChannel?0:2);
    }

    /**
     * Safe to call when no heartbeat is running; nulling the field lets a later start tell that
     * nothing is pending.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    /**心跳监听*/
    public interface OnHeartBeatObservableListener {
        void heartTime(long time);
    }
    /**设置监听*/
    public void startHeartBeatObservable(OnHeartBeatObservableListener listener) {
        closeHeartBeatObservable();
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (listener != null) {
                        listener.heartTime(aLong);
                    }
                });
    }

    /**
     * Stores the shared view; nothing is detached here.
     */
    public void setTextureView(TXCloudVideoView textureView) {
        mTextureView = textureView;
        trace("setTextureView", describeTextureView(textureView));
    }
    /**
     * Removes the view from its current parent before returning it, because Android throws when a
     * view that already has a parent is added to another container. The cast assumes the parent is
     * a ViewGroup.
     */
    public TXCloudVideoView getTextureView() {
        if (mTextureView == null){
            trace("getTextureView:null", "textureView=null");
            return null;
        }
        trace("getTextureView:beforeDetach", describeTextureView(mTextureView));
        if (mTextureView.getParent() != null) {
            ((ViewGroup)mTextureView.getParent()).removeView(mTextureView);
        }
        trace("getTextureView:afterDetach", describeTextureView(mTextureView));
        return mTextureView;
    }
    //关闭悬浮窗
    public void clearFloatWindow() {
        // Closes both kinds of floating window and clears the saved float data.
        TxCallFloatWindow.getInstance(TxUiUtils.getContext()).dismiss();
        FloatingView.clearFloatData();
        FloatingView.get().remove();
    }

    /**
     * Shuts down media in order: remote views, local preview, local audio, publishing, then leaves
     * the room. The room id argument is not read here.
     */
    public void destroyZGEngine(String mZegoRoomId) {
        if (getZegoSDKEngine() == null){
            return;
        }
        stopPlayAllVideo();
        getZegoSDKEngine().stopLocalPreview();
        getZegoSDKEngine().stopLocalAudio();
        stopPublishing();
        getZegoSDKEngine().exitRoom();
    }

    //关闭通话sdk、并关闭所有通话页面
    public void finishCallActivity() {
        // The float window is cleared first, then the room is left while mTRTCCloud still points
        // to the live engine. After the shared instance is destroyed the field is nulled, so the
        // next getZegoSDKEngine call gets a new engine instead of the destroyed one.
        clearFloatWindow();
        destroyZGEngine(TxCallFloatWindow.getInstance(TxUiUtils.getContext()).getmZegoRoomId());
        TRTCCloud.destroySharedInstance();
        TxAppManager.getInstance().finishActivity(TxCallVoiceActivity.class);
        TxAppManager.getInstance().finishActivity(TxCallVideoActivity.class);
        // Also resets the float-window resume flag, so a later call starts with no return target.
        clearCallReturnActivity();
        mTRTCCloud = null;
    }

    /**关闭美颜页面和匹配页面*/
    public void finishMatchAndBeautyActivity() {
        // Finishes every instance of the matching pages and the beauty setting page via
        // TxAppManager.
        TxAppManager.getInstance().finishActivity(TxMatchPushActivity.class);
        TxAppManager.getInstance().finishActivity(TxCallMatchOldActivity.class);
        TxAppManager.getInstance().finishActivity(TxMatchClickActivity.class);
        TxAppManager.getInstance().finishActivity(TxBeautySettingActivity.class);
    }

    /**
     * Mirrors the new type into two Hawk flags: "in call" for the WAIT and CALL types, "in
     * matching" for the MATCH types; each flag is deleted when it no longer applies. Passing null
     * also forgets the return page. For example, going from VIDEOMATCH to VIDEOCALL deletes the
     * matching flag and sets the call flag.
     */
    public void setCallType(TxCallWindowType callType) {
        TxLogUtils.e("haveInCall" + "setCallType" + "---" + callType);
        trace("setCallType", "from=" + mCallType + ",to=" + callType);
        this.mCallType = callType;
        if (haveInCall()) {
            Hawk.put("call_user_in_video_or_voice", true);
        } else {
            Hawk.delete("call_user_in_video_or_voice");
        }
        if (haveInMatch()) {
            Hawk.put("call_user_in_matching", true);
        } else {
            Hawk.delete("call_user_in_matching");
        }
        if (callType == null) {
            clearCallReturnActivity();
        }
    }

    public TxCallWindowType getCallType() {
        return mCallType;
    }

    /**
     * True for the six WAIT, MATCH and CALL types, false for null and for any other value.
     */
    public boolean haveInCallOrMatch() {
        TxLogUtils.e("haveInCallOrMatch" + "---" + mCallType);
        if (mCallType == null) {
            return false;
        }
        switch (mCallType) {
            case VIDEOWAIT:
                return true;
            case VIDEOMATCH:
                return true;
            case VIDEOCALL:
                return true;
            case VOICEWAIT:
                return true;
            case VOICEMATCH:
                return true;
            case VOICECALL:
                return true;
            default:
                return false;
        }
    }

    //正在视频通话或语音通话
    public boolean haveInCall() {
        TxLogUtils.e("haveInCall" + "---" + mCallType);
        if (mCallType == null) {
            return false;
        }
        switch (mCallType) {
            case VIDEOWAIT:
                return true;
            case VIDEOCALL:
                return true;
            case VOICEWAIT:
                return true;
            case VOICECALL:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for VIDEOMATCH and VOICEMATCH, so it never overlaps with haveInCall.
     */
    public boolean haveInMatch() {
        TxLogUtils.e("haveInCall" + "---" + mCallType);
        if (mCallType == null) {
            return false;
        }
        switch (mCallType) {
            case VIDEOMATCH:
                return true;
            case VOICEMATCH:
                return true;
            default:
                return false;
        }
    }

    /**
     * Contexts that are not an AppCompatActivity, such as an application context, are ignored.
     */
    public synchronized void captureCallReturnActivity(Context context) {
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        captureCallReturnActivity((AppCompatActivity) context);
    }

    /**
     * Call pages and finishing activities are skipped, so the return target is never a call page
     * and never a page that is closing. A later capture overwrites the earlier one.
     */
    public synchronized void captureCallReturnActivity(AppCompatActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isCallActivity(activity.getClass())) {
            return;
        }
        mCallReturnActivityClass = activity.getClass();
        mCallReturnActivityRef = new WeakReference<>(activity);
        mCallReturnTaskId = activity.getTaskId();
        trace("captureCallReturnActivity", "activity=" + activity.getClass().getSimpleName() + ",taskId=" + mCallReturnTaskId);
    }

    /**
     * Always overwrites with the top activity, unless that is a call page or finishing, in which
     * case the old target stays.
     */
    public synchronized void refreshCallReturnActivity() {
        trace("refreshCallReturnActivity", "current=" + currentActivityName());
        captureCallReturnActivity(TxAppManager.getInstance().currentActivity());
    }

    /**
     * Unlike refresh, this captures only when no return class is recorded yet, so an earlier
     * target is kept.
     */
    public synchronized void ensureCallReturnActivity() {
        trace("ensureCallReturnActivity", "currentClass=" + className(mCallReturnActivityClass) + ",currentTaskId=" + mCallReturnTaskId + ",top=" + currentActivityName());
        if (mCallReturnActivityClass != null) {
            return;
        }
        captureCallReturnActivity(TxAppManager.getInstance().currentActivity());
    }

    public synchronized void clearCallReturnActivity() {
        trace("clearCallReturnActivity", "returnClass=" + className(mCallReturnActivityClass) + ",returnTaskId=" + mCallReturnTaskId);
        mCallReturnActivityClass = null;
        mCallReturnActivityRef = null;
        mCallReturnTaskId = -1;
        mResumeCallPageFromFloatWindow = false;
    }

    /**
     * The reverse of capture: only the two call page classes are recorded, so other pages cannot
     * take this slot.
     */
    public synchronized void bindCallActivity(AppCompatActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!isCallActivity(activity.getClass())) {
            return;
        }
        mCurrentCallActivityClass = activity.getClass();
        mCurrentCallActivityRef = new WeakReference<>(activity);
        mCurrentCallTaskId = activity.getTaskId();
        trace("bindCallActivity", "activity=" + activity.getClass().getSimpleName() + ",taskId=" + mCurrentCallTaskId);
    }

    /**
     * Clears only when the given activity is the one bound, so an older call page being destroyed
     * after a newer one was bound does not wipe the newer binding.
     */
    public synchronized void unbindCallActivity(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        AppCompatActivity current = mCurrentCallActivityRef == null ? null : mCurrentCallActivityRef.get();
        if (current == activity) {
            trace("unbindCallActivity", "activity=" + activity.getClass().getSimpleName() + ",taskId=" + mCurrentCallTaskId);
            mCurrentCallActivityRef = null;
            mCurrentCallActivityClass = null;
            mCurrentCallTaskId = -1;
        }
    }

    /**
     * Tries three ways in order. First it brings back a live instance of the return class (from
     * the weak reference, or else a TxAppManager lookup by class). Next it moves the recorded task
     * to the front. Last it starts TxMainActivity. It returns true only if one of the first two
     * worked.
     */
    public synchronized boolean restoreCallReturnActivity(Context context) {
        if (context == null) {
            return false;
        }
        trace("restoreCallReturnActivity:start", "context=" + context.getClass().getSimpleName() + ",returnClass=" + className(mCallReturnActivityClass) + ",returnTaskId=" + mCallReturnTaskId + ",top=" + currentActivityName());
        AppCompatActivity returnActivity = mCallReturnActivityRef == null ? null : mCallReturnActivityRef.get();
        if (returnActivity != null && returnActivity.isFinishing()) {
            returnActivity = null;
        }
        if (mCallReturnActivityClass != null) {
            if (returnActivity == null) {
                returnActivity = TxAppManager.getInstance().getActivity(mCallReturnActivityClass);
            }
            if (returnActivity != null && !returnActivity.isFinishing()) {
                Intent intent = returnActivity.getIntent();
                if (intent == null) {
                    intent = new Intent(context, mCallReturnActivityClass);
                } else {
                    // A copy is used so that changing the class and flags does not change the
                    // intent the running activity still holds.
                    intent = new Intent(intent);
                }
                intent.setClass(context, mCallReturnActivityClass);
                // REORDER_TO_FRONT brings the existing instance forward instead of making a new
                // one, and SINGLE_TOP keeps the top instance from being re-created.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Android requires NEW_TASK when starting an activity from a context that is not
                // an Activity, such as a service or a float window.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivityNoAnimation(context, intent);
                trace("restoreCallReturnActivity:reorder", "target=" + mCallReturnActivityClass.getSimpleName());
                return true;
            }
        }
        if (moveTaskToFront(context, mCallReturnTaskId)) {
            trace("restoreCallReturnActivity:taskFront", "taskId=" + mCallReturnTaskId);
            return true;
        }
        Intent mainIntent = new Intent(context, TxMainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityNoAnimation(context, mainIntent);
        trace("restoreCallReturnActivity:fallbackMain", "taskId=" + mCallReturnTaskId);
        return false;
    }

    /**
     * Uses the bound call page class if there is one; otherwise it picks one from callType
     * (VIDEOWAIT or VIDEOCALL give the video page, VOICEWAIT or VOICECALL the voice page). A MATCH
     * type or null with nothing bound returns false. For example, VOICECALL with nothing bound
     * starts TxCallVoiceActivity.
     */
    public synchronized boolean resumeCallActivityFromFloat(Context context, TxCallWindowType callType) {
        if (context == null) {
            return false;
        }
        trace("resumeCallActivityFromFloat:start", "context=" + context.getClass().getSimpleName() + ",callType=" + callType + ",callClass=" + className(mCurrentCallActivityClass) + ",callTaskId=" + mCurrentCallTaskId);
        Class callClass = mCurrentCallActivityClass;
        if (callClass == null) {
            if (callType == TxCallWindowType.VIDEOWAIT || callType == TxCallWindowType.VIDEOCALL) {
                callClass = TxCallVideoActivity.class;
            } else if (callType == TxCallWindowType.VOICEWAIT || callType == TxCallWindowType.VOICECALL) {
                callClass = TxCallVoiceActivity.class;
            }
        }
        if (callClass == null) {
            return false;
        }
        Intent callIntent = new Intent(context, callClass);
        // NEW_TASK is always added because this is normally called from a float window, which is
        // not an Activity context.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            startActivityNoAnimation(context, callIntent);
            trace("resumeCallActivityFromFloat:reorder", "target=" + callClass.getSimpleName());
            return true;
        } catch (Exception e) {
            trace("resumeCallActivityFromFloat:reorderFail", "target=" + callClass.getSimpleName() + ",msg=" + e.getMessage());
            // Moving the call page's task forward is tried only when starting the page threw.
            if (moveTaskToFront(context, mCurrentCallTaskId)) {
                trace("resumeCallActivityFromFloat:taskFront", "taskId=" + mCurrentCallTaskId);
                return true;
            }
        }
        return false;
    }

    public synchronized void markResumeCallPageFromFloatWindow() {
        mResumeCallPageFromFloatWindow = true;
        trace("markResumeCallPageFromFloatWindow", "flag=true");
    }

    /**
     * Read-and-reset, so only the first caller after a mark sees true.
     */
    public synchronized boolean consumeResumeCallPageFromFloatWindow() {
        boolean flag = mResumeCallPageFromFloatWindow;
        mResumeCallPageFromFloatWindow = false;
        trace("consumeResumeCallPageFromFloatWindow", "result=" + flag);
        return flag;
    }

    /**
     * Returns true only when all three hold: the caller is not a call page, a WAIT or CALL type is
     * active, and the request includes CAMERA or RECORD_AUDIO. For example, during VIDEOCALL a
     * profile page asking for CAMERA gets true, while the video call page asking for the same gets
     * false. A context that is not an AppCompatActivity passes the first check.
     */
    public boolean shouldBlockCameraMicPermissionRequest(Context context, String... requestPermissions) {
        if (context instanceof AppCompatActivity && isCallActivity(((AppCompatActivity) context).getClass())) {
            return false;
        }
        if (!haveInCall()) {
            return false;
        }
        if (requestPermissions == null || requestPermissions.length == 0) {
            return false;
        }
        for (String permission : requestPermissions) {
            if (TextUtils.equals(permission, Manifest.permission.CAMERA)
                    || TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches exact classes only; subclasses of the call pages do not count.
     */
    private boolean isCallActivity(Class<?> activityClass) {
        return activityClass == TxCallVideoActivity.class || activityClass == TxCallVoiceActivity.class;
    }

    /**
     * Looks through this app's own tasks (getAppTasks needs Lollipop) for one whose id matches,
     * and moves it to the front. A negative id (the -1 "not recorded" marker), a null context, a
     * missing service, no match or any exception all give false.
     */
    private boolean moveTaskToFront(Context context, int taskId) {
        if (context == null || taskId < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            trace("moveTaskToFront:skip", "context=" + (context == null ? "null" : context.getClass().getSimpleName()) + ",taskId=" + taskId + ",sdk=" + Build.VERSION.SDK_INT);
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        try {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                if (taskInfo != null && taskInfo.id == taskId) {
                    appTask.moveToFront();
                    trace("moveTaskToFront:success", "taskId=" + taskId);
                    return true;
                }
            }
        } catch (Exception e) {
            trace("moveTaskToFront:error", "taskId=" + taskId + ",msg=" + e.getMessage());
            return false;
        }
        trace("moveTaskToFront:notFound", "taskId=" + taskId);
        return false;
    }

    /**
     * The tx_anim_no animation is set both through ActivityOptions (available from Jelly Bean)
     * and, for Activity contexts, through overridePendingTransition, so the switch has no visible
     * transition either way.
     */
    private void startActivityNoAnimation(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.tx_anim_no, R.anim.tx_anim_no).toBundle());
        } else {
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        }
    }

    /**
     * Formats the top activity as "SimpleName#taskId", or "null" when there is none.
     */
    private String currentActivityName() {
        AppCompatActivity activity = TxAppManager.getInstance().currentActivity();
        return activity == null ? "null" : activity.getClass().getSimpleName() + "#" + activity.getTaskId();
    }

    private String className(Class<?> cls) {
        return cls == null ? "null" : cls.getSimpleName();
    }

    /**
     * Replaces any earlier listener on the engine; this does not add a second one.
     */
    public void setCallSDKListener(TRTCCloudListener listener) {
        getZegoSDKEngine().setListener(listener);
    }

    /**
     * The encoder mirror follows the camera in use, and preview starts in the given view with
     * fixed fill mode and rotation.
     */
    public void openCamera(boolean usefront, TXCloudVideoView textureView) {
        getZegoSDKEngine().setVideoEncoderMirror(usefront);
        getZegoSDKEngine().setLocalViewFillMode(0);
        getZegoSDKEngine().setLocalViewRotation(0);
        getZegoSDKEngine().startLocalPreview(usefront, textureView);
    }

    public void closeCamera() {
        getZegoSDKEngine().stopLocalPreview();
    }

    /**
     * The encoder mirror is updated before switching, so the sent image matches the new camera.
     */
    public void switchCamera(boolean usefront) {
        getZegoSDKEngine().setVideoEncoderMirror(usefront);
        getZegoSDKEngine().getDeviceManager().switchCamera(usefront);
    }

    public void startPushAudio() {
        getZegoSDKEngine().startLocalAudio(1);
    }

    public void stopPushAudio() {
        getZegoSDKEngine().stopLocalAudio();
    }

    /**
     * Mutes the local mic in what is sent, while local capture keeps running.
     */
    public void setMicMute(boolean mute) {
        getZegoSDKEngine().muteLocalAudio(mute);
    }

    public void setHandsFree(boolean fromSpeaker) {
        if (fromSpeaker) {
            getZegoSDKEngine().setAudioRoute(0);// 扬声器
        } else {
            getZegoSDKEngine().setAudioRoute(1);// 听筒
        }
    }

    /**
     * Silences all remote users locally; each remote stream is still received.
     */
    public void setMuteAllAudio(boolean mute) {
        getZegoSDKEngine().muteAllRemoteAudio(mute);
    }

    /**
     * Passes the stream name on with a fixed stream type of 0.
     */
    public void startPublishing(String streamName) {
        getZegoSDKEngine().startPublishing(streamName, 0);
    }

    public void stopPublishing() {
        getZegoSDKEngine().stopPublishing();
    }

    public void stopPlayAllVideo() {
        getZegoSDKEngine().stopAllRemoteView();
    }

    /**
     * The same stream type 0 is used here and in stopPlayUserStream, so one stops the other.
     */
    public void startPlayUserStream(String userId, TXCloudVideoView textureView) {
        trace("startPlayUserStream", "userId=" + userId + "," + describeTextureView(textureView));
        getZegoSDKEngine().startRemoteView(userId, 0, textureView);
    }

    public void stopPlayUserStream(String userId) {
        trace("stopPlayUserStream", "userId=" + userId);
        getZegoSDKEngine().stopRemoteView(userId, 0);
    }

    /**
     * 回调音频设置
     *
     * @param key
     */
    public void enableAudioSoundLevelMonitor(boolean key) {
        // 开启会按 400 毫秒的间隔将各个通道的音量抛出来
        // 不开启则没音量的回调
        getZegoSDKEngine().enableAudioVolumeEvaluation(key?400:0);
    }

    /**
     * Builds a text snapshot of the view: identity hash, parent class and hash, visibility and
     * size, or "textureView=null".
     */
    private String describeTextureView(TXCloudVideoView textureView) {
        if (textureView == null) {
            return "textureView=null";
        }
        ViewParent parent = textureView.getParent();
        return "textureView@" + Integer.toHexString(System.identityHashCode(textureView))
                + ",parent=" + (parent == null ? "null" : parent.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(parent)))
                + ",visibility=" + textureView.getVisibility()
                + ",width=" + textureView.getWidth()
                + ",height=" + textureView.getHeight();
    }

    /**
     * Takes a step label and a detail string; the body is empty, so calls to it have no effect.
     */
    private void trace(String step, String detail) {
    }
}
