/*
 * Runs a timed voice or video matching screen. The static luncher checks that no call is active,
 * requests the needed runtime permissions and opens the screen with a voice flag. On start the
 * screen fills a rotating banner with four shuffled local pictures, plays looping music whose
 * on/off state is kept in Hawk, and asks TxCallBiz to start matching; replies come back through
 * the listener callbacks under the tags CallMatchRabStart and CallMatchRabWait. A successful start
 * stores the match id and starts a one-second ticker that shows elapsed time, sends a heartbeat
 * every fifth tick and gives up after the configured waiting time. mMatchId is the shared state
 * that decides whether an exit request is sent and whether matching may be requested again, and
 * the call type on TxCallZegoController is set to a match type while the screen is resumed and
 * cleared when it is left.
 */
package cn.nortetia.main.callUser.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.adapter.TxMatchAnimAdapter;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxCallWindowType;

import com.hn.library.banner.mzbanner.MZBannerScaleInView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.TxVideoTimeUtils;
import com.lanbefen.dialog.TxRechargeDialog;
import com.seldarel.model.call.TxMatchRabWaitModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the listener of its own TxCallBiz, so replies from that object arrive in
 * requesting, requestSuccess and requestFail.
 */
public class TxMatchClickActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * 是否开启匹配音乐--默认开启
     */
    private boolean mMusicOpen = true;
    /**
     * Made visible and given a repeating shake by startFreeAnim, which runs only when the waiting
     * config reports a free call count that is neither empty nor "0".
     */
    @BindView(R.id.mIvFree)
    ImageView mIvFree;
    /**
     * Its touch listener returns true for every event, so touches landing on this view are
     * consumed and never reach views beneath it.
     */
    @BindView(R.id.mViewClick)
    View mViewClick;
    @BindView(R.id.mTvCoin)
    TxSkinTextView mTvCoin;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.mTvToolbarSubtitle)
    AppCompatTextView mTvToolbarSubtitle;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvMatchNum)
    TextView mTvMatchNum;//匹配数量显示
    @BindView(R.id.mBanner)
    MZBannerScaleInView mBanner;

    /**
     * Subscription of the one-second match ticker; null when no ticker runs, and disposed before a
     * new one starts so two tickers never count at once.
     */
    private Disposable mObservable;
    /**
     * Enter id of the running match, set only after a CallMatchRabStart reply with a non-empty id
     * and cleared whenever matching stops or the screen pauses. While it is non-empty, leaving
     * sends an exit request and manual re-matching is blocked.
     */
    private String mMatchId;
    /**
     * Created lazily by playMusic and released and nulled by stopMusic, so null means no player
     * exists.
     */
    private MediaPlayer mMediaPlayer;
    private TxCallBiz mCallBiz;
    /**
     * Set in onPause when a match was running, so that onResume requests a new match after
     * leaveMatch has cleared the old one.
     */
    private boolean mLeftOnPause = false;

    /**
     * Opens the matching screen unless TxCallZegoController reports an ongoing call, in which case
     * only a toast is shown. Voice matching asks for the microphone alone; video matching also
     * asks for camera and storage access. A refusal opens the settings dialog listing the
     * requested permissions instead of the screen.
     */
    public static void luncher(final AppCompatActivity activity, final boolean voice) {
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        if (voice) {
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(b -> {
                        // The permission result arrives asynchronously, so the calling activity
                        // may have finished meanwhile; nothing is started from it then.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // b is the combined grant result; the "voice" extra is read in onCreateNew
                        // and decides the title, coin text and call type.
                        if (b) {
                            activity.startActivity(new Intent(activity, TxMatchClickActivity.class)
                                    .putExtra("voice", true));
                        } else {
                            TxCheckPermissionUtil.getInstance()
                                    .showToSettingDialog(activity,
                                            String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                    TextUtils.join("\n", Permission.transformText(activity, Manifest.permission.RECORD_AUDIO))));
                        }
                    });
        } else {
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (b) {
                            activity.startActivity(new Intent(activity, TxMatchClickActivity.class)
                                    .putExtra("voice", false));
                        } else {
                            TxCheckPermissionUtil.getInstance()
                                    .showToSettingDialog(activity,
                                            String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                    TextUtils.join("\n", Permission.transformText(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))));
                        }
                    });
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // An empty IM login user means the Tencent IM session is not established, so a cached
        // login is attempted before matching starts.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {//没有登录成功，尝试重新登录
            TxImLoginMonitor.getInstance().checkCacheAndLogin();
        }
        // The field initializer has already filled the list with ten drawables, so the four kept
        // below are a random subset; subList returns a view backed by the shuffled list.
        Collections.shuffle(matchImgList);//洗牌算法打乱数据
        matchImgList = matchImgList.subList(0, 4);

        mIsVoice = getIntent().getBooleanExtra("voice", false);
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        setImmersionStatue();
        addRelateStatusBar(mViewTop);

        mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        mCallBiz = new TxCallBiz(this);
        mCallBiz.setListener(this);
        mTvToolbarTitle.setText(R.string.match_exit);
        //获取音乐开启状态
        mMusicOpen = Hawk.get("match_music_open", true);
        mViewClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (!mIsVoice) {//是否是语音
            mTvTitle.setText(R.string.match_video);
        } else {
            mTvTitle.setText(R.string.match_voice);
        }
    }

    /**
     * Nothing in this class hides the badge or cancels the animation once started, so it stays
     * visible and shaking.
     */
    private void startFreeAnim() {
        mIvFree.setVisibility(View.VISIBLE);
        Animation mShakeAnimation = AnimationUtils.loadAnimation(TxMatchClickActivity.this, R.anim.tx_shark_send_call);
        mShakeAnimation.setRepeatCount(Animation.INFINITE);
        mIvFree.setAnimation(mShakeAnimation);
    }

    /**
     * Runs after onCreateNew: applies the saved music preference, sets the banner page delay to
     * 500 and starts matching with local pictures.
     */
    @Override
    public void getInitData() {
        setMusicOpen();
        mBanner.setDelayedTime(500);
        autoMatch();
    }

    /**
     * 快捷开始匹配
     */
    private void autoMatch() {
        // Shows the number of local pictures, 4 after onCreateNew trims the list, and puts them in
        // the banner so something rotates before any server data arrives.
        showMatchContent(matchImgList.size() + "");
        //先设置好默认显示头像，后取接口数据
        if (mBanner != null) {
            mBanner.setPages(matchImgList, TxMatchAnimAdapter::new);//默认设置不同头像显示
        }
        startBanner();
        // In information-market mode no match request is sent and the screen only shows the local
        // banner; the same check guards every other match request in this class.
        if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
            mCallBiz.matchRabing(mIsVoice);
        }
    }

    /**
     * Banner pages from the waiting config, or nine default picture URLs when none arrive; cleared
     * and refilled on each call of setInitDataAndStartMatch.
     */
    private ArrayList<TxMatchRabWaitModel.DBean.CarouselBean> mBannerData = new ArrayList<>();

    /**
     * 获取配置，显示进入匹配后的数据
     */
    private void setInitDataAndStartMatch(TxMatchRabWaitModel.DBean bean) {
        // Handles the CallMatchRabWait reply, with null standing for a failed request. Without
        // data the coin text falls back to 30 and the user count is random: nextInt(5000) yields 0
        // to 4999, so the count lies between 5000 and 9999, for example 5000 + 1234 = 6234.
        if (bean == null) {
            showMatchCoin("30");
            showMatchContent((5000 + (new Random()).nextInt(5000)) + "");
        } else {
            showMatchCoin(bean.getCoin());
            showMatchContent(bean.getUser_count() + "");
            // The free count is a string; both an empty value and "0" mean no free call, so the
            // badge stays hidden.
            if (!TextUtils.isEmpty(bean.getUser_free_speed_call_number())//判断是否有免费剩余次数，用于显示界面
                    && !"0".equals(bean.getUser_free_speed_call_number())) {
                startFreeAnim();
            }
            // Replaces the default limit of 30 that the ticker compares its tick count against;
            // without data the previous value stays.
            mMatchMaxTime = bean.getMatching_waiting_time();
        }
        mBannerData.clear();
        if (bean != null) {
            // A missing or empty carousel falls back to the same defaults as a failed request; the
            // loop runs for i = 1 to 9, giving nine pages.
            if (bean.getCarousel() == null || bean.getCarousel().size() < 1) {
                for (int i = 1; i < 10; i++) {
                    mBannerData.add(new TxMatchRabWaitModel.DBean.CarouselBean(String.format("https://images.example/image/h5/female/%1s.jpeg", i)));
                }
            } else {
                mBannerData.addAll(bean.getCarousel());
            }
        } else {
            for (int i = 1; i < 10; i++) {
                mBannerData.add(new TxMatchRabWaitModel.DBean.CarouselBean(String.format("https://images.example/image/h5/female/%1s.jpeg", i)));
            }
        }
        if (mBanner != null) {
            mBanner.setPages(mBannerData, TxMatchAnimAdapter::new);
        }
        startBanner();
        // After the banner switches to the new pages, a new match request is sent here as well.
        if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
            mCallBiz.matchRabing(mIsVoice);
        }
    }

    /**
     * Fills the coin hint with the amount and the configured coin name, picking the voice or video
     * template by mIsVoice; does nothing if the view is not bound.
     */
    private void showMatchCoin(String coin) {
        if (mTvCoin != null) {
            if (!mIsVoice) {
                mTvCoin.setText(String.format(getString(R.string.match_rab_video_coin_hint), coin, TxAppConfigUtil.getInstance().getCoinName()));
            } else {
                mTvCoin.setText(String.format(getString(R.string.match_rab_voice_coin_hint), coin, TxAppConfigUtil.getInstance().getCoinName()));
            }
        }
    }

    /**
     * Formats the count into the template and colours it white. The span starts at index 3 and
     * covers num.length() characters, so it matches the number only when the template puts it at
     * offset 3: for "4" the span is [3, 4), for "6234" it is [3, 7). A formatted text shorter than
     * the span end makes setSpan throw.
     */
    private void showMatchContent(String num) {
        if (mTvMatchNum != null) {
            SpannableString builder = new SpannableString(String.format(getString(R.string.match_rab_content), num));
            ForegroundColorSpan white = new ForegroundColorSpan(ContextCompat.getColor(TxMatchClickActivity.this, R.color.comm_text_color_white));//设置颜色
            builder.setSpan(white, 3, num.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvMatchNum.setText(builder);
        }
    }

    private boolean mIsVoice = false;//是否是语音

    /**
     * Saves the flag first, then plays or stops the music and swaps the subtitle icon. The saved
     * value is what onCreateNew reads next time, until stopMatching deletes the key and the
     * default true applies again.
     */
    private void setMusicOpen() {
        Hawk.put("match_music_open", mMusicOpen);
        if (mMusicOpen) {
            playMusic(R.raw.music_matching);
        } else {
            stopMusic();
        }
        setSubLeftDrawable(mMusicOpen ? R.drawable.tx_icon_call_match_open_music : R.drawable.tx_icon_call_match_close_music);
    }

    /**
     * Shows the music state icon at the left of the subtitle; the null check covers calls before
     * views are bound.
     */
    @Override
    public void setSubLeftDrawable(int ic) {
        if (mTvToolbarSubtitle != null) {
            mTvToolbarSubtitle.setCompoundDrawablesWithIntrinsicBounds(ic, 0, 0, 0);
        }
    }

    /**
     * Back ends matching and closes the screen; the coin hint requests a new match only when no
     * match id is held and showCanClickTouch returns true; the subtitle toggles the music flag and
     * applies it at once.
     */
    @OnClick({R.id.mIvToolbarBack, R.id.mTvCoin, R.id.mTvToolbarSubtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvToolbarBack:
                stopMatching();
                break;
            case R.id.mTvCoin:// 重新搜索
                if (!showCanClickTouch()) {
                    return;
                }
                if (TextUtils.isEmpty(mMatchId) && !TxAppConfigUtil.getInstance().isInformationMarket()) {
                    mCallBiz.matchRabing(mIsVoice);
                }
                break;
            case R.id.mTvToolbarSubtitle:
                mMusicOpen = !mMusicOpen;
                setMusicOpen();
                break;
        }
    }

    /**
     * Ten local placeholder pictures; this initializer runs before onCreateNew, which shuffles the
     * list and keeps four.
     */
    private List<Integer> matchImgList = new ArrayList<>(Arrays.asList(R.drawable.match_1, R.drawable.match_2, R.drawable.match_3,
            R.drawable.match_4, R.drawable.match_5, R.drawable.match_6, R.drawable.match_7, R.drawable.match_8
            , R.drawable.match_9, R.drawable.match_10));

    /**
     * Shows the progress indicator that done() hides again in both result callbacks.
     */
    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    /**
     * Replies that arrive while the screen is finishing are ignored. For a start reply, an empty
     * enter id counts as a failed match and the dialog closes the screen; otherwise the id is
     * stored, the title switches to the in-progress text, banner and music resume and the ticker
     * starts from zero.
     */
    @Override
    public void requestSuccess(String tag, String message, Object data) {
        if (isFinishing()) {
            return;
        }
        if (mCallBiz == null) {
            return;
        }
        done();
        if ("CallMatchRabStart".equals(tag)) { //开始匹配
            TxSingleStringModel model = (TxSingleStringModel) data;
            if (TextUtils.isEmpty(model.getD().getEnter_id())) {
                CommDialog.newInstance(this).setClickListen(new CommDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                        stopMatching();
                    }
                }).setContent(getString(R.string.failed_match)).setRightText(R.string.i_know).showDialog();
            } else {
                if (!mIsVoice) {
                    mTvTitle.setText(R.string.match_video_ing);
                } else {
                    mTvTitle.setText(R.string.match_voice_ing);
                }
                // Must be stored before startHeartBeat, since each heartbeat sends this id.
                mMatchId = model.getD().getEnter_id();
                startBanner();
                setMusicOpen();
                // startHeartBeat disposes any earlier ticker first, so a repeated start reply
                // restarts the elapsed count.
                startHeartBeat();
                showMatchCoin(model.getD().getCoin());
            }
        } else if ("CallMatchRabWait".equals(tag)) {
            setInitDataAndStartMatch(((TxMatchRabWaitModel) data).getD());
        }
    }

    /**
     * Matching timeout compared with the ticker's tick count; with 30 the last counting tick is 29
     * and tick 30 ends the match.
     */
    private long mMatchMaxTime = 30;

    /**
     * A failed start clears the match id and pauses banner and music, then picks a dialog by
     * errorType: four codes get dedicated prompts and any other code shows the server message.
     * Every button of these dialogs, and dismissing the recharge dialog, ends the screen through
     * stopMatching, even after opening another screen. A failed CallMatchRabWait request falls
     * back to the local defaults in setInitDataAndStartMatch.
     */
    @Override
    public void requestFail(String tag, int errorType, String message) {
        if (isFinishing()) {
            return;
        }
        if (mCallBiz == null) {
            return;
        }
        done();
        if ("CallMatchRabStart".equals(tag)) {
            mMatchId = null;
            stopBanner();
            stopMusic();
            if (10013 == errorType) {
                CommDialog.newInstance(TxMatchClickActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        stopMatching();
                    }

                    @Override
                    public void rightClick() {
                        openActivity(TxImmortalFirstActivity.class);
                        stopMatching();
                    }
                })
                        .setContent(R.string.match_immortal_authentication_hint).setLeftText(R.string.cancel_match).setRightText(R.string.immortal_authentication)
                        .showDialog();
            } else if (10014 == errorType) {
                CommDialog.newInstance(TxMatchClickActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        stopMatching();
                    }

                    @Override
                    public void rightClick() {
                        openActivity(TxUserMessageActivity.class);
                        stopMatching();
                    }
                })
                        .setContent(R.string.match_need_record_sound).setLeftText(R.string.cancel_match).setRightText(R.string.to_record_sound)
                        .showDialog();
            } else if (10009 == errorType) {
                // The dismiss listener checks isFinishing because the recharge dialog can be
                // dismissed after the screen has started closing.
                TxToastUtils.showCenterToast(message);
                TxRechargeDialog.newInstance()
                        .setOnRechargeDismissListener(new TxRechargeDialog.OnRechargeDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (isFinishing()) {
                                    return;
                                }
                                stopMatching();
                            }
                        })
                        .show(getSupportFragmentManager(), "");
            } else if (10007 == errorType) {
                CommDialog.newInstance(TxMatchClickActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        stopMatching();
                    }

                    @Override
                    public void rightClick() {
                        TxBindPhoneActivity.luncher(TxMatchClickActivity.this, true, null);
                        stopMatching();
                    }
                })
                        .setContent(R.string.bind_phone_please)
                        .showDialog();
            } else {
                CommDialog.newInstance(TxMatchClickActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                    @Override
                    public void sureClick() {
                        stopMatching();
                    }
                }).setContent(message).setCanceledOnOutside(false).setRightText(R.string.i_know).showDialog();
            }

        } else if ("CallMatchRabWait".equals(tag)) {
            // Null selects the fallback coin, random user count and default banner pictures.
            setInitDataAndStartMatch(null);
        }
    }

    /**
     * Full teardown: sends an exit request only when a match id is held, then clears the id,
     * pauses the banner, releases the music, disposes the ticker and finishes. It can run more
     * than once, for example from the back key and then onDestroy; later runs find nothing left to
     * release.
     */
    private void stopMatching() {
        if (!TextUtils.isEmpty(mMatchId)) {
            mCallBiz.matchRabExit(mIsVoice, mMatchId);
        }
        mMatchId = null;
        stopBanner();
        stopMusic();
        closeHeartBeatObservable();
        // Only a match call type is cleared, so a different call type set on the shared controller
        // is left in place.
        if (TxCallWindowType.VOICEMATCH.equals(TxCallZegoController.getInstance().getCallType())
                || TxCallWindowType.VIDEOMATCH.equals(TxCallZegoController.getInstance().getCallType())) {
            TxCallZegoController.getInstance().setCallType(null);
        }
        // Deleting the key resets the music preference, so the next matching screen starts with
        // music on.
        Hawk.delete("match_music_open");
        finish();
    }

    public void startBanner() {
        if (mBanner != null) {
            mBanner.start();
        }
    }

    /**
     * Restarts the banner and sets the match call type each time the screen becomes visible,
     * because onPause clears it; a new match is requested only if the last pause cut off a running
     * one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startBanner();
        TxCallZegoController.getInstance().setCallType(mIsVoice ? TxCallWindowType.VOICEMATCH : TxCallWindowType.VIDEOMATCH);
        if (mLeftOnPause) {
            mLeftOnPause = false;
            if (TextUtils.isEmpty(mMatchId) && !TxAppConfigUtil.getInstance().isInformationMarket()) {
                mCallBiz.matchRabing(mIsVoice);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the match session. onResume restarts the banner and call type
        // and requests a new match if one was running.
        if (!TextUtils.isEmpty(mMatchId) && !isFinishing()) {
            mLeftOnPause = true;
        }
        leaveMatch(true);
    }

    /**
     * Ends any match still held and releases music and ticker even when the screen is destroyed
     * without passing through a button or the back key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMatching();
        if (TxCallWindowType.VOICEMATCH.equals(TxCallZegoController.getInstance().getCallType())
                || TxCallWindowType.VIDEOMATCH.equals(TxCallZegoController.getInstance().getCallType())) {
            TxCallZegoController.getInstance().setCallType(null);
        }
    }

    /**
     * The back key tears down the match before the default handling runs; other keys pass straight
     * through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopMatching();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses banner rotation; startBanner resumes it.
     */
    public void stopBanner() {
        if (mBanner != null) {
            mBanner.pause();
        }
    }

    /**
     * Ends the current match without finishing the screen. The ticker is disposed first so no
     * heartbeat goes out after the id is cleared, an exit request is sent when an id is held, and
     * the id is cleared. When the screen is finishing it returns right after that; banner, music
     * and call type are then handled by stopMatching from onDestroy.
     */
    private void leaveMatch(boolean loop) {
        closeHeartBeatObservable();
        if (!TextUtils.isEmpty(mMatchId)) {
            mCallBiz.matchRabExit(mIsVoice, mMatchId);
        }
        mMatchId = null;
        if (isFinishing()) {
            return;
        }
        stopBanner();
        stopMusic();
        // onResume sets the match call type again when the screen returns.
        TxCallZegoController.getInstance().setCallType(null);
    }

    /**
     * Synchronized with stopMusic so creating and releasing the shared player cannot interleave. A
     * player is created only when none exists and started only when not already playing. Any
     * Exception or Error, including the failure when MediaPlayer.create returns null, is swallowed
     * so music problems do not stop matching.
     */
    private synchronized void playMusic(int resId) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(TxMatchClickActivity.this, resId);
                // On completion the same player is still held, so calling playMusic again restarts
                // it from the beginning, which loops the matching music until stopMusic releases
                // it.
                mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    //播放完成
                    if (resId == R.raw.music_matching) {
                        playMusic(R.raw.music_matching);
                    }
                });
            }
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } catch (Exception | Error e) {
        }
    }

    private synchronized void stopMusic() {
        try {
            if (mMediaPlayer != null) {
                // The field is nulled after release so a later playMusic builds a new player
                // instead of using the released one.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每秒自动计数
     * 时间转换成xx:xx
     */
    public void startHeartBeat() {
        // Disposes any running ticker first so the count always restarts from 0.
        closeHeartBeatObservable();
        // interval emits 0 at once and then every second; ticks are produced on an io thread and
        // handled on the main thread, where views and dialogs are touched.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(times -> {
                    if (isFinishing()) {
                        leaveMatch(false);
                        return;
                    }
                    // times counts ticks since the start, equal to elapsed seconds; once it
                    // reaches mMatchMaxTime the match ends and a dialog offers to quit or to match
                    // again.
                    if (times >= mMatchMaxTime) {
                        // leaveMatch disposes this very subscription and clears mMatchId, so the
                        // retry button below finds the id empty and may request a new match.
                        leaveMatch(false);
                        CommDialog.newInstance(TxMatchClickActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                finish();
                            }

                            @Override
                            public void rightClick() {
                                if (!showCanClickTouch()) {
                                    return;
                                }
                                if (TextUtils.isEmpty(mMatchId) && !TxAppConfigUtil.getInstance().isInformationMarket()) {
                                    mCallBiz.matchRabing(mIsVoice);
                                }
                            }
                        }).setContent(R.string.match_new_no_user_rab).setRightText(R.string.continue_match).setCanceledOnOutside(false).showDialog();
                    } else {
                        if (!isFinishing() && mCallBiz != null) {
                            // Heartbeats go out on ticks 0, 5, 10 and so on, so the first is sent
                            // as soon as matching starts.
                            if (times % 5 == 0) {
                                TxCallBiz.callStartMatchHeart(mMatchId, mIsVoice ? "voice_rob_chat" : "video_rob_chat");
                            }
                            if (mTvMatchTime != null) {
                                // Shows times + 1 so tick 0 already shows one second; with a limit
                                // of 30 the display runs from 1 to 30.
                                mTvMatchTime.setText(TxVideoTimeUtils.getChatTime(times + 1));
                            }
                        }
                    }
                });
    }

    /**
     * Elapsed match time, written by the ticker on the main thread.
     */
    @BindView(R.id.mTvMatchTime)
    TextView mTvMatchTime;//匹配时间显示

    /**
     * Disposing stops further ticks; nulling the field lets repeated calls do nothing.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_call_match_new;
    }

}
