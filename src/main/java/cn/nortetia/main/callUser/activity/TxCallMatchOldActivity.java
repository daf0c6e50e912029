/*
 * Runs the random voice or video match screen: it asks the server to start a match, keeps it alive
 * with a periodic heartbeat, and can hand the match to a floating window so it continues in the
 * background. luncher decides whether to resume an existing match id, refuse, or check permissions
 * first; onCreateNew reads the mode and id, and getInitData either calls callStartMatch or resumes
 * directly. Server results come back through the BaseRequestStateListener callbacks, where a start
 * reply supplies the heartbeat id and a cancel reply ends the screen. mExitMatch and the stored
 * "match_float_bean" decide when pausing turns into a floating window.
 */
package cn.nortetia.main.callUser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxCallWindowType;
import cn.nortetia.main.floatingview.FloatingView;
import cn.nortetia.main.model.TxFloatMatchBean;
import cn.nortetia.main.widget.startgroup.StarChildView;
import cn.nortetia.main.widget.startgroup.StarGroupViewKotlin;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.sign.TxSingleStringModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 匹配
 */
public class TxCallMatchOldActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mTvToolbarSubtitle)
    AppCompatTextView mTvToolbarSubtitle;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.mViewTop)
    View                 mViewTop;
    @BindView(R.id.mTvContent)       TextView             mTvContent;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mStarGroupView)
    StarGroupViewKotlin mStarGroupView;
    @BindView(R.id.mTvBackground)
    TextView mTvBackground;
    /**
     * Whether background music plays; loaded from the Hawk key "match_music_open" with default
     * true and saved back on every toggle.
     */
    private                          boolean              mMusicOpen        = true;
    /**
     * Id sent with each heartbeat and with the cancel request; it comes from the Intent or from
     * the start-match reply.
     */
    private                          String               mMatchHeartId;
    private                          boolean              mIsVoice          = false;
    /**
     * Stays true until the user picks continue-in-background; while true, showFloatView does
     * nothing.
     */
    private                          boolean              mExitMatch        = true;
    /**
     * Pool of avatar numbers 1 to 20 that initData draws from without repeats; mHeadCount counts
     * the draws.
     */
    private                          List<Integer>        mHeadAllData      = new ArrayList<>();
    private                          int                  mHeadCount        = 0;
    private                          TxCallBiz            mCallBiz;
    /**
     * Heartbeat subscription; disposed before a new one starts, when the window floats, and on
     * destroy.
     */
    private                          Disposable           mObservable;

    public static void luncher(Activity activity, boolean voice, String matchId, boolean checkPermission) {
        // A running call blocks matching outright.
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        // A stored floating match decides the outcome: a different mode is refused with a toast
        // naming the active one, while the same mode reuses its id so the existing match resumes.
        if (Hawk.contains("match_float_bean")) {
            TxFloatMatchBean bean = Hawk.get("match_float_bean");
            if (bean != null) {
                if (bean.isMatchVoice() != voice) {
                    TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string
                            .please_exit_now_match), TxUiUtils.getString(bean.isMatchVoice() ?
                            R.string.speech : R.string.video)));
                    return;
                } else {
                    matchId = bean.getMatchId();
                }
            }
        }
        // Starts at once when a match id is known or the caller skipped the check; e.g. an id
        // taken from the floating bean bypasses permissions, while an empty id with
        // checkPermission true goes on to the checks below.
        if (!TextUtils.isEmpty(matchId) ? true : !checkPermission) {
            activity.startActivity(new Intent(activity, TxCallMatchOldActivity.class).putExtra("voice",
                    voice).putExtra("matchId", matchId));
            return;
        }
        // Voice asks for the microphone group only; video asks for camera and microphone.
        if (voice) {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil
                    .OnCheckPermissionListener() {
                @Override public void onGranted() {
                    if (activity == null) {
                        return;
                    }
                    // A fresh match starts with an empty id, so getInitData will call
                    // callStartMatch.
                    activity.startActivity(new Intent(activity, TxCallMatchOldActivity.class)
                            .putExtra("voice", voice).putExtra("matchId", ""));
                }

                @Override public void onDenied(String permission) {
                    if (activity == null) {
                        return;
                    }
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(activity, permission);
                }

                @Override public void rationale(boolean sure) {
                }
            }).checkPermission(activity, Permission.Group.MICROPHONE);
        } else {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil
                    .OnCheckPermissionListener() {
                @Override public void onGranted() {
                    if (activity == null) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, TxCallMatchOldActivity.class)
                            .putExtra("voice", voice).putExtra("matchId", ""));
                }

                @Override public void onDenied(String permission) {
                    if (activity == null) {
                        return;
                    }
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(activity, permission);
                }

                @Override public void rationale(boolean sure) {
                }
            }).checkPermission(activity, Permission.Group.CAMERA, Permission.Group.MICROPHONE);
        }
    }

    @Override public int getContentViewId() {
        return R.layout.tx_activity_call_match;
    }

    @Override public void onCreateNew(Bundle savedInstanceState) {

        // Logs in to the IM service from cached credentials when no user is signed in yet.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }

        mExitMatch = true;
        mIsVoice = getIntent().getBooleanExtra("voice", false);
        mMatchHeartId = getIntent().getStringExtra("matchId");
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        addLinearStatusBar(mViewTop);

        mTvToolbarTitle.setText(R.string.match_exit);
        mCallBiz = new TxCallBiz(this);
        mCallBiz.setListener(this);
        // Because the default is true, the next match starts with music on after stopMatching
        // deletes the key.
        mMusicOpen = Hawk.get("match_music_open", true);

        if (!mIsVoice) {
            mTvContent.setText(R.string.match_video_ing);
        } else {
            mTvContent.setText(R.string.match_voice_ing);
        }

        // Adds six random avatars to the star group and starts its animation.
        initData();
    }

    /**
     * Persists the toggle, broadcasts it on EventBus with 0 for on and 1 for off, and swaps the
     * subtitle icon to match.
     */
    private void setMusicOpen() {
        Hawk.put("match_music_open", mMusicOpen);
        if (mMusicOpen) {
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Match_Music_Open, ""));
        } else {
            EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.Match_Music_Open, ""));
        }
        setSubLeftDrawable(mMusicOpen ? R.drawable.tx_icon_call_match_open_music : R.drawable
                .tx_icon_call_match_close_music);
    }

    @Override public void setSubLeftDrawable(int resId) {
        if (mTvToolbarSubtitle != null)
            mTvToolbarSubtitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override public void getInitData() {
        // No id means a new match must be requested from the server; an id from the Intent resumes
        // heartbeats straight away.
        if (TextUtils.isEmpty(mMatchHeartId)) {
            mCallBiz.callStartMatch(mIsVoice);
        } else {
            startMatching(mMatchHeartId);
        }
    }

    @OnClick({R.id.mIvToolbarBack, R.id.mTvToolbarSubtitle, R.id.mTvBackground}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvToolbarBack:
                // Cancelling goes through the server; only its success reply ends the screen, via
                // stopMatching.
                mCallBiz.callCancelMatch(mIsVoice, mMatchHeartId);
                break;
            case R.id.mTvToolbarSubtitle: //背景音乐
                mMusicOpen = !mMusicOpen;
                setMusicOpen();
                break;
            case R.id.mTvBackground: //进入后台继续匹配
                // Clearing mExitMatch lets showFloatView build the floating window, which then
                // finishes this screen.
                mExitMatch = false;
                showFloatView(true);
                break;
            default:
        }
    }


    @Override protected void onResume() {
        super.onResume();
        // Coming back to the screen removes any floating window and marks the current call type as
        // a voice or video match.
        closeFloatView();
        TxCallZegoController.getInstance().setCallType(mIsVoice ? TxCallWindowType.VOICEMATCH :
                TxCallWindowType.VIDEOMATCH);
    }

    @Override protected void onPause() {
        super.onPause();
        // Leaving the screen without finishing moves the match into a floating window, but only
        // once mExitMatch is false.
        showFloatView(false);
    }

    private void showFloatView(boolean finish) {
        // Returns when a floating match is already stored or the user has not chosen to continue
        // in the background, so no second float is added.
        if (Hawk.contains("match_float_bean") || mExitMatch) {
            return;
        }
        // The screen's own heartbeat stops here; the floating bean carries the match id and mode
        // onward.
        closeHeartBeatObservable();
        TxFloatMatchBean bean = new TxFloatMatchBean(mIsVoice ? TxCallWindowType.VOICEMATCH :
                TxCallWindowType.VIDEOMATCH, mMatchHeartId);
        FloatingView.setFloatData(bean);
        FloatingView.get().add(bean.getCallType(), mMatchHeartId);
        FloatingView.get().setData(bean);
        if (finish) {
            finish();
        }
    }

    private void closeFloatView() {
        FloatingView.clearFloatData();
        FloatingView.get().remove();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * showDoing here and done in the result callbacks wrap each request in a progress indicator.
     */
    @Override public void requesting() {
        showDoing("", true, null);
    }

    @Override public void requestSuccess(String apiName, String url, Object o) {
        // Replies arriving after the screen starts closing are ignored.
        if (isFinishing() || mCallBiz == null) {
            return;
        }
        done();
        if ("CallStartMatch".equals(apiName)) {
            TxSingleStringModel model = (TxSingleStringModel) o;
            // The room id from the reply becomes the heartbeat id.
            String roomId = model.getD().getRoom_id();
            startMatching(roomId);
            if (mTvContent != null) {
                mTvContent.setVisibility(View.VISIBLE);
            }
            if (mStarGroupView != null) {
                mStarGroupView.start();
            }
        } else if ("CallCancelMatch".equals(apiName)) {
            stopMatching();
        }
    }

    @Override public void requestFail(String apiName, int code, String error) {
        if (isFinishing() || mCallBiz == null) {
            return;
        }
        done();
        // On any failure the searching text hides and the star animation pauses before the code
        // picks a follow-up by error code.
        if (mTvContent != null) {
            mTvContent.setVisibility(View.GONE);
        }
        if (mStarGroupView != null) {
            mStarGroupView.pause();
        }
        // Codes 10013 and 10014 offer a two-button dialog: the left button cancels, the right
        // opens the screen named in that branch, and both end matching.
        if (10013 == code) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override public void leftClick() {
                    //取消匹配
                    stopMatching();
                }

                @Override
                public void rightClick() {
                    //跳转实名认证
                    openActivity(TxImmortalFirstActivity.class);
                    stopMatching();
                }
            }).setContent(R.string.match_immortal_authentication_hint).setLeftText(R.string
                    .cancel_match).setRightText(R.string.immortal_authentication).showDialog();
        } else if (10014 == code) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override public void leftClick() {
                    //取消匹配
                    stopMatching();
                }

                @Override
                public void rightClick() {
                    //录制声音
                    openActivity(TxUserMessageActivity.class);
                    stopMatching();
                }
            }).setContent(R.string.match_need_record_sound).setLeftText(R.string.cancel_match)
                    .setRightText(R.string.to_record_sound).showDialog();
        } else if (10009 == code) {
            //金币不足
            TxRechargeHintDialog.newInstance(this).setOnRechargeListener(new TxRechargeHintDialog
                    .OnRechargeListener() {
                // The hint dialog's recharge button opens the recharge dialog; matching is not
                // stopped and the screen stays.
                @Override public void onRecharge() {
                    TxRechargeDialog.newInstance().show(getSupportFragmentManager(), "");

                }
            }).showDialog();
        }else if (10007 == code) {
            //跳转绑定手机号码
            CommDialog.newInstance(TxCallMatchOldActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override public void leftClick() {
                }

                @Override
                public void rightClick() {
                    // Opens phone binding; the left button only closes the dialog.
                    TxBindPhoneActivity.luncher(TxCallMatchOldActivity.this, true, null);
                }
            }).setContent(R.string.bind_phone_please).showDialog();
        } else {
            // Any other code just shows the server's error text.
            TxToastUtils.showCenterToast(error);
        }
    }

    private void startMatching(String heartId) {
        // Guards against a closing screen or unbound views, since this also runs from a network
        // reply.
        if (isFinishing() || mTvToolbarSubtitle == null) {
            return;
        }
        // Storing the id before startHeartBeat matters: the heartbeat returns early on an empty
        // id.
        mMatchHeartId = heartId;
        mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        mTvBackground.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.VISIBLE);
        // Female users see match_hint_boy, all others match_hint_girl.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mTvHint.setText(R.string.match_hint_boy);
        } else {
            mTvHint.setText(R.string.match_hint_girl);
        }

        // Applying the saved music state also shows the right icon and posts the event.
        setMusicOpen();
        startHeartBeat();
    }

    private void stopMatching() {
        // Clearing the call type and deleting the music key reset state for the next match; the
        // posted 1 turns music off.
        TxCallZegoController.getInstance().setCallType(null);
        Hawk.delete("match_music_open");
        EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.Match_Music_Open, ""));
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing the heartbeat stops its main-thread callbacks once the screen is gone.
        closeHeartBeatObservable();
        if (mStarGroupView != null) {
            mStarGroupView.pause();
        }
    }

    /**
     * 匹配心跳
     */
    public void startHeartBeat() {
        // Without an id there is nothing to keep alive.
        if (TextUtils.isEmpty(mMatchHeartId)) {
            return;
        }
        // Disposing any earlier subscription keeps two heartbeat streams from running at once.
        if (mObservable != null){
            mObservable.dispose();
        }
        // interval(2000, 10000) first fires after 2 s and then every 10 s (2 s, 12 s, 22 s...),
        // ticking on a background scheduler and delivered on the main thread.
        mObservable = Observable.interval(2000, 10000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks after the screen started closing send nothing; otherwise the static
                // heartbeat call reports the id with "voice_matching" or "video_matching".
                if (isFinishing() || mCallBiz == null) {
                    return;
                }
                //心跳
                TxCallBiz.callStartMatchHeart(mMatchHeartId, mIsVoice ? "voice_matching" : "video_matching");
            }
        });
    }

    public void closeHeartBeatObservable() {
        // Disposing twice has no further effect, so repeated calls from showFloatView and
        // onDestroy do no harm.
        if (mObservable != null) {
            mObservable.dispose();
        }
    }

    private void initData() {
        Random random = new Random();
        mHeadAllData.clear();
        // The pool is filled with 1 to 20, and the draw runs only when the last number has been
        // added.
        for (int i = 1; i < 21; i++) {
            mHeadAllData.add(i);
            if (i == 20) {
                while (mHeadCount < 6) {
                    // Drawing a random index and removing it yields distinct numbers; e.g. index 4
                    // of the full pool gives 5 and leaves 19 entries.
                    int index = random.nextInt(mHeadAllData.size());
                    int position = mHeadAllData.get(index);
                    mHeadAllData.remove(index);
                    mHeadCount++;
                    StarChildView view;
                    // Users not marked female get avatars from the female image folder, and female
                    // users get the male one; the drawn number names the file.
                    if (!"female".equals(TxUserControl.getInstance().getUserGender())) {
                        view = new StarChildView(String.format("https://cdn.example/image/h5/female/%1s.jpeg",
                                position), this);
                    } else {
                        view = new StarChildView(String.format("https://cdn.example/image/h5/male/%1s.jpeg",
                                position), this);
                    }
                    mStarGroupView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                    // Layout and the animation start once, after the sixth avatar is added.
                    if (mHeadCount == 6) {
                        mStarGroupView.requestLayout();
                        mStarGroupView.start();
                    }
                }
            }
        }
    }
}
