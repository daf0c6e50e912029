/*
 * Shows an incoming voice call and lets the user refuse or answer it. The caller bean comes from
 * the fragment arguments, and initView fills in the avatar, the name and the optional price line.
 * It then starts a heartbeat poll, and a reply code "N" from that poll is reported to the
 * controller as a hangup. Answer and refuse clicks go through TxCallBiz, whose results return to
 * this fragment's requestSuccess and requestFail and are passed on to the TxCallUserController set
 * by the host. The poll is stopped through closeHeartBeatObservable, which is called on view
 * destruction, on destroy and from removeCallUserController.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.control.TxCallUserController;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.model.call.TxCallStartVideoModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TxCallVoiceReceiveFragment extends BaseFragment implements BaseRequestStateListener {

    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mIvUserHead)
    ImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mTvCoinShow)
    TextView mTvCoinShow;

    /**
     * Read from the arguments in initView, so it is null before that; startHeartBeat and the
     * heartbeat tick both check for this.
     */
    private TxCallUserEnterBean mRoomBean;
    private TxCallBiz mCallBiz;
    /**
     * Set by the host and nulled by removeCallUserController, so every callback checks it before
     * use and does nothing once it is null.
     */
    protected TxCallUserController mCallController;
    /**
     * Time of the last accepted click, used by showCanClickTouch.
     */
    protected long mClickTime = 0;

    /**
     * The bean is stored under the key "bean", which initView reads back. The fragment must be
     * created here, because initView expects these arguments to exist.
     */
    public static TxCallVoiceReceiveFragment getInstance(TxCallUserEnterBean callBean) {
        TxCallVoiceReceiveFragment fragment = new TxCallVoiceReceiveFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("bean", callBean);
        fragment.setArguments(mBundle);
        return fragment;
    }


    /**
     * Rejects a click within 1000 ms of the last accepted one, and rejected clicks do not move the
     * window. For example, clicks accepted at t=0 will cause a click at t=800 to be dropped, while
     * a click at t=1200 is accepted and becomes the new reference.
     */
    @Override
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    public void setCallUserController(TxCallUserController controller) {
        mCallController = controller;
    }

    /**
     * Stops polling before detaching the controller, so no later tick or result reaches it.
     */
    public void removeCallUserController() {
        closeHeartBeatObservable();
        mCallController = null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_call_voice_receive;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomBean = getArguments().getParcelable("bean");
        // This fragment is the listener, so answer and refuse results arrive in requestSuccess and
        // requestFail, tagged by their "from" string.
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);
        mActivity.addRelateStatusBar(mViewTop);
        FrescoConfig.getGlideCircleController(mActivity, mIvUserHead, mRoomBean.getSender_match_user().getUser_avatar());
        // A non-empty remark stored for the caller's user id is shown instead of the caller's own
        // user name.
        String name = TextUtils.isEmpty(RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id())) ? mRoomBean.getSender_match_user().getUser_name() : RemarkManager.getInstance().getRemark(mRoomBean.getSender_match_user().getUser_id());
        mTvUserName.setText(name);
        // Polling starts as soon as the view is built, before the user has chosen to answer or
        // refuse.
        startHeartBeat();
        // Only type "1" shows the voice-chat label followed by the price; every other type hides
        // the line.
        if ("1".equals(mRoomBean.getType())) {
            mTvCoinShow.setText(getString(R.string.voice_chat) + mRoomBean.getPrice());
            mTvCoinShow.setVisibility(View.VISIBLE);

        } else {
            mTvCoinShow.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the host when microphone access is already known. While it is false, answering first
     * requests RECORD_AUDIO.
     */
    private boolean mHavePermission = false;

    public void setHavePermission(boolean have) {
        mHavePermission = have;
    }

    /**
     * Both buttons share one throttle, so pressing refuse within a second of answer is ignored.
     */
    @OnClick({R.id.mTvRefuse, R.id.mTvAnswer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRefuse:
                if (!showCanClickTouch()) {
                    return;
                }
                mCallBiz.callVideoRefuseAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                break;
            case R.id.mTvAnswer:
                if (!showCanClickTouch()) {
                    return;
                }
                if (mHavePermission) {
                    mCallBiz.callVideoAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                } else {
                    // On grant, the host activity initialises the microphone and login before the
                    // answer call is made. The flag is recorded so later answers skip the request.
                    // The cast assumes the host is TxCallVoiceActivity.
                    RxPermissions rxPermission = new RxPermissions(mActivity);
                    rxPermission.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // The permission result can arrive after the fragment has
                                        // lost its activity, so both branches stop in that case.
                                        if (mActivity == null) return;
                                        ((TxCallVoiceActivity) getActivity()).setInitZegoMicAndLogin();
                                        mHavePermission = true;
                                        mCallBiz.callVideoAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                                    } else {
                                        if (mActivity == null) return;
                                        // A denial opens a dialog pointing to settings, with the
                                        // permission's readable name inserted into the message.
                                        TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity,
                                                String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                        TextUtils.join("\n", Permission.transformText(mActivity,
                                                                Manifest.permission.RECORD_AUDIO))));
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * For the answer result, a response without info passes the caller's user id as the payer.
     * When deduction is "Y", adequate is not "Y" and the payer is the current user, the controller
     * is sent to recharge. Every other case reports the answer with the payer id. For example,
     * deduction "Y", adequate "N" and another user as payer still counts as an answer.
     */
    @Override
    public void requestSuccess(String from, String code, Object object) {
        if (mActivity == null || mCallBiz == null)
            return;
        if ("CallVideoAnswer".equals(from)) {
            TxCallStartVideoModel startModel = (TxCallStartVideoModel) object;
            if (startModel.getD().getInfo() != null) {
                if ("Y".equals(startModel.getD().getInfo().getDeduction())) {
                    if ("Y".equals(startModel.getD().getInfo().getAdequate())) {
                        if (mCallController != null) {
                            mCallController.onCallReceiveUserAnswer(startModel.getD().getInfo().getPay_user_id(), true);
                        }
                    } else {
                        if (!TxUserControl.getInstance().isMe(startModel.getD().getInfo().getPay_user_id())) {
                            if (mCallController != null) {
                                mCallController.onCallReceiveUserAnswer(startModel.getD().getInfo().getPay_user_id(), true);
                            }
                        } else {
                            if (mCallController != null) {
                                mCallController.onCallToRecharge();
                            }
                        }
                    }
                } else {
                    if (mCallController != null) {
                        mCallController.onCallReceiveUserAnswer(startModel.getD().getInfo().getPay_user_id(), true);
                    }
                }
            } else {
                if (mCallController != null) {
                    mCallController.onCallReceiveUserAnswer(mRoomBean.getSender_match_user().getUser_id(), true);
                }
            }
        } else if ("CallVideoRefuse".equals(from)) {
            // The refuse toast differs between a match call and a normal voice call; the
            // controller is told in both cases.
            if (mRoomBean.isMatchUser()) {
                TxToastUtils.showCenterToast(R.string.you_huave_refuse_match);
            } else {
                TxToastUtils.showCenterToast(R.string.you_have_refuse_call_voice);
            }
            if (mCallController != null) {
                mCallController.onCallReceiveUserRefuse();
            }
        }
    }

    @Override
    public void requestFail(String from, int code, String messgae) {
        if (mActivity == null || mCallBiz == null)
            return;
        // Failure code 10009 sends the controller to its recharge flow. Every other failure just
        // shows the server message.
        if (10009 == code) {
            if (mCallController != null) {
                mCallController.onCallToRecharge();
            }
        } else {
            TxToastUtils.showCenterToast(messgae);
        }
    }


    /**
     * Does nothing when the views are not bound, whether before binding or after unbinding.
     */
    public void setName(String name) {
        if (null != mTvUserName)
            mTvUserName.setText(name);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeHeartBeatObservable();
    }

    /**
     * Both teardown callbacks dispose the poll; because closeHeartBeatObservable nulls the field,
     * the second call does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeHeartBeatObservable();
    }

    private Disposable mObservable;

    /**
     * Needs a non-empty match call id. Any running poll is disposed first, so calling this again
     * restarts the schedule instead of stacking timers. Ticks fire at 6 s, 16 s, 26 s and so on
     * after the start.
     */
    public void startHeartBeat() {
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getMatch_call_id()))
            return;
        if (mObservable != null) mObservable.dispose();
        mObservable = Observable.interval(6000L, 10000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A tick that fires after detach is skipped, and the request's own
                        // callback re-checks this when the reply arrives.
                        if (getActivity() == null) return;
                        if (mRoomBean != null)
                            TxCallBiz.callStartAcceptBeforeHeart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                                @Override
                                public void requesting() {

                                }

                                @Override
                                public void requestSuccess(String from, String code, Object response) {
                                    if (getActivity() == null) return;
                                    // "N" means the caller side is no longer waiting
                                    if ("N".equals(code)) {
                                        if (mCallController != null) {
                                            // Reporting the hangup does not stop the timer here;
                                            // it keeps ticking until disposed through
                                            // closeHeartBeatObservable.
                                            mCallController.onCallChatHangup();
                                        }
                                    }
                                }

                                @Override
                                public void requestFail(String from, int code, String message) {

                                }
                            });
                    }
                });

    }

    /**
     * Can be called any number of times, because the field is nulled after disposal.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

}
