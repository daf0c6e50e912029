/*
 * Shows the outgoing voice call screen while waiting for the other user to answer, and cancels or
 * hangs up the call through the server or the attached controller. initView reads the call bean
 * from the arguments, fills in the avatar and name, and starts a heartbeat that polls the server
 * on an Rx interval. initData then schedules Handler timeouts that cancel an unanswered call.
 * Cancel requests go through a TxCallBiz whose listener is this fragment, so requestSuccess and
 * requestFail receive their outcome. The mic and speaker buttons flip local flags and forward them
 * to the controller, which may be attached or removed at any time and is null-checked before each
 * use.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.control.TxCallUserController;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.bean.TxCallUserEnterBean;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TxCallVoiceDialFragment extends BaseFragment implements BaseRequestStateListener {
    protected TxCallUserController mCallController;
    private TxCallBiz mCallBiz;

    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mIvUserHead)
    ImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mTvCloseMic)
    TxSkinTextView mTvCloseMic;
    @BindView(R.id.mTvHandsFree)
    TxSkinTextView mTvHandsFree;

    //匹配的电话60s后挂断电话
    private final int mCallUserWaitCancel = 60;
    //用户手动拨打的30s显示提示，再过30s挂断电话
    private final int mCallUserWaitHint = 30;


    /**
     * Time of the last accepted click in milliseconds. A rejected click leaves it unchanged.
     */
    protected long mClickTime = 0;

    /**
     * Throttles button clicks to one per second. If the last accepted click was at 0 ms, a click
     * at 600 ms is rejected and the stamp stays at 0, so a click at 1000 ms is accepted and moves
     * it to 1000.
     */
    @Override
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    private boolean mOpenMic = true;  //是否开启麦克风
    private boolean mOpenSpeak = true;      //是否打开扬声器

    private TxCallUserEnterBean mRoomBean;


    private Disposable mObservable;

    /**
     * Passes the call bean through the fragment arguments under "bean", so it is kept with the
     * fragment and read back in initView.
     */
    public static TxCallVoiceDialFragment getInstance(TxCallUserEnterBean roomBean) {
        TxCallVoiceDialFragment fragment = new TxCallVoiceDialFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", roomBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_call_voice_dial;
    }

    public void setCallUserController(TxCallUserController mCallController) {
        this.mCallController = mCallController;
    }

    /**
     * Stops the heartbeat as well as dropping the controller, so no further polls run once the
     * owner has detached.
     */
    public void removeCallUserController() {
        closeHeartBeatObservable();
        mCallController = null;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment not created through getInstance has no bean and fails with a
        // NullPointerException here or on the lines below.
        mRoomBean = getArguments().getParcelable("bean");
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);
        mActivity.addRelateStatusBar(mViewTop);
        FrescoConfig.getGlideCircleController(mActivity, mIvUserHead, mRoomBean.getRecipient_match_user().getUser_avatar());
        String userName;
        // A non-empty remark for the callee takes precedence over their user name.
        if (!TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id()))) {
            userName = RemarkManager.getInstance().getRemark(mRoomBean.getRecipient_match_user().getUser_id());
        } else {
            userName = mRoomBean.getRecipient_match_user().getUser_name();
        }
        mTvUserName.setText(userName);
        // The heartbeat starts as soon as the view exists; it returns without starting if the bean
        // has no call id.
        startHeartBeat();

    }

    @Override
    public void requesting() {

    }

    @Override
    protected void initData() {
        setMicOpenState();
        setSpeakOpenState();
        // Matched calls wait 60 s and then cancel. Manual calls show a hint at 30 s, after which
        // the handler schedules the cancel another 30 s later, so both cases end at 60 s.
        if (mRoomBean.isMatchUser()) {
            mHandler.sendEmptyMessageDelayed(CALL_USER_WAIT_CANCEL, mCallUserWaitCancel * 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(CALL_USER_WAIT_HINT, mCallUserWaitHint * 1000);
        }
    }

    private void setSpeakOpenState() {
        if (mOpenSpeak) {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_open);
        } else {
            mTvHandsFree.setTopDrawable(R.drawable.tx_icon_call_voice_speak_close);
        }
    }

    private void setMicOpenState() {
        if (mOpenMic) {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_open);
        } else {
            mTvCloseMic.setTopDrawable(R.drawable.tx_icon_call_voice_mic_close);
        }
    }

    public void setName(String userName) {
        if (mTvUserName != null) {
            mTvUserName.setText(userName);
        }
    }

    @OnClick({R.id.mTvCancel, R.id.mTvCloseMic, R.id.mTvHandsFree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                if (!showCanClickTouch()) {
                    return;
                }
                // Passes false here, whereas the timeout in mHandler passes true for the same
                // call.
                mCallBiz.callVideoCancelAnswer(mRoomBean.getMatch_call_id(), false, mRoomBean.isMatchUser());
                break;
            case R.id.mTvCloseMic:
                //麦克风
                if (!showCanClickTouch()) {
                    return;
                }
                // The flag and icon change even when no controller is attached; in that case the
                // new state stays local.
                mOpenMic = !mOpenMic;
                setMicOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenMic(mOpenMic);
                }
                break;
            case R.id.mTvHandsFree:
                //扬声器
                if (!showCanClickTouch()) {
                    return;
                }
                mOpenSpeak = !mOpenSpeak;
                setSpeakOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenSpeak(mOpenSpeak);
                }
                break;
        }
    }

    @Override
    public void requestSuccess(String request, String response, Object data) {
        if (mActivity == null) return;
        if (mCallBiz != null) {
            // Only the cancel request is handled. A response of "Y" shows the no-answer toast; any
            // other response shows a cancelled toast for a match call or a manual voice call. In
            // both cases the controller is told the dial was cancelled.
            if ("CallVideoCancel".equals(request)) {
                if ("Y".equals(response)) {
                    TxToastUtils.showCenterToast(R.string.other_no_answer);
                } else {
                    if (mRoomBean.isMatchUser()) {
                        TxToastUtils.showCenterToast(R.string.you_have_cancel_match);
                    } else {
                        TxToastUtils.showCenterToast(R.string.you_have_cancel_voice_call);
                    }
                }
                if (mCallController != null) {
                    mCallController.onCallDialUserCancel();
                }
            }
        }
    }

    @Override
    public void requestFail(String request, int code, String response) {
        // Any failed request shows the server's response text as a toast, unless the fragment has
        // lost its activity.
        if (mActivity == null) return;
        if (mCallBiz != null) {
            TxToastUtils.showCenterToast(response);
        }

    }


    @Override
    public void onDestroy() {
        // Cleanup mirrors onDestroyView. Both are repeatable because closeHeartBeatObservable
        // nulls the subscription and removing absent messages has no effect.
        super.onDestroy();
        closeHeartBeatObservable();
        if (mHandler != null) {
            mHandler.removeMessages(CALL_USER_WAIT_HINT);
            mHandler.removeMessages(CALL_USER_WAIT_CANCEL);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeHeartBeatObservable();
        if (mHandler != null) {
            mHandler.removeMessages(CALL_USER_WAIT_HINT);
            mHandler.removeMessages(CALL_USER_WAIT_CANCEL);
        }
    }

    public void startHeartBeat() {
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getMatch_call_id())) {
            return;
        }
        // Disposing an existing subscription first keeps at most one heartbeat running when this
        // is called again.
        if (mObservable != null) {
            mObservable.dispose();
        }
        // The first poll comes 6 s after subscribing and then every 10 s (6 s, 16 s, 26 s, ...).
        // Ticks are observed on the main thread, so the callbacks can touch the fragment and
        // controller.
        mObservable = Observable.interval(6000, 10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    if (getActivity() == null) return;
                    if (mRoomBean != null) {
                        TxCallBiz.callStartAcceptBeforeHeart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                            @Override
                            public void requesting() {

                            }

                            @Override
                            public void requestSuccess(String request, String response, Object data) {
                                if (getActivity() == null) return;
                                // A response of "N" makes the controller hang up; any other
                                // response, and any failure, leaves the call as it is.
                                if ("N".equals(response)) {
                                    if (mCallController != null) {
                                        mCallController.onCallChatHangup();
                                    }
                                }
                            }

                            @Override
                            public void requestFail(String request, int code, String response) {

                            }
                        });
                    }
                });
    }

    /**
     * Nulling the field after disposing lets startHeartBeat and repeated cleanup calls treat the
     * heartbeat as stopped.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    //对方未接听提示
    private final int CALL_USER_WAIT_HINT = 10007;
    //取消当前通话
    private final int CALL_USER_WAIT_CANCEL = 10008;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the delayed timeout messages are delivered there. Its messages are removed when the view or
     * the fragment is destroyed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //对方未接听提示
                case CALL_USER_WAIT_HINT:
                    TxToastUtils.showCenterToast(R.string.other_phone_not_hand_please_wait_try);
                    // Chains the second 30 s wait that ends a manual call.
                    mHandler.sendEmptyMessageDelayed(CALL_USER_WAIT_CANCEL, mCallUserWaitHint * 1000);
                    break;
                //取消当前通话
                case CALL_USER_WAIT_CANCEL:
                    // The timeout cancel passes true; its result arrives in requestSuccess in the
                    // same way as a manual cancel.
                    mCallBiz.callVideoCancelAnswer(mRoomBean.getMatch_call_id(), true, mRoomBean.isMatchUser());
                    break;
            }
        }
    };
}
