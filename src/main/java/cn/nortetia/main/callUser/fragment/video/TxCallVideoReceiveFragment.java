/*
 * Shows the incoming video-call screen for the receiving user and turns its three buttons into
 * call actions. initView reads the TxCallUserEnterBean passed through getInstance, fills in the
 * caller's avatar, name, invitation text, notice and price hints, and starts a heartbeat that
 * keeps polling the server while the call waits. Answer and refuse go through a TxCallBiz whose
 * results come back to requestSuccess and requestFail, which then hand off to the
 * TxCallUserController set by the host. The camera button only toggles local state and reports it
 * to that controller. Camera, microphone and storage permissions are requested on an answer or
 * camera tap unless the host has already reported them through setHavePermission.
 */
package cn.nortetia.main.callUser.fragment.video;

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
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.control.TxCallUserController;

import com.coorchice.library.SuperTextView;
import com.faceunity.nama.utils.FuDataManager;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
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

public class TxCallVideoReceiveFragment extends BaseFragment implements BaseRequestStateListener {
    /**
     * Receives the call outcomes. It is null before setCallUserController and after
     * removeCallUserController, so every use is null-checked.
     */
    protected TxCallUserController mCallController;
    @BindView(R.id.mIvImgBg)
    FrescoImageView mIvImgBg;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mIvUserHead)
    ImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvCloseCamera)
    TxSkinTextView mTvCloseCamera;
    @BindView(R.id.mTvNotifyHint)
    TextView mTvNotifyHint;
    @BindView(R.id.mTvFreeHint)
    TextView mTvFreeHint;
    @BindView(R.id.mTvFreeOne)
    TextView mTvFreeOne;
    @BindView(R.id.mTvCoinShow)
    SuperTextView mTvCoinShow;
    /**
     * Time of the last accepted tap, read and updated by showCanClickTouch.
     */
    protected long mClickTime = 0;
    private TxCallBiz mCallBiz;
    private TxCallUserEnterBean mRoomBean;
    private Disposable mObservable;
    /**
     * Whether the local camera is on. It starts true and is flipped by the camera button, and
     * setCameraOpenState keeps the button label in step with it.
     */
    private boolean mOpenCamera = true;

    // 是否已获得权限
    private boolean mHavePermission = false;

    /**
     * Packs the bean as a Parcelable under the key "bean". initView reads it back under the same
     * key and uses it without a null check.
     */
    public static TxCallVideoReceiveFragment getInstance(TxCallUserEnterBean roomBean) {
        TxCallVideoReceiveFragment fragment = new TxCallVideoReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", roomBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shared debounce for the buttons: a tap within 1000 ms of the last accepted one returns false
     * and does not move mClickTime. For example, with taps at 0, 600 and 1000 ms, the 600 ms tap
     * is rejected and the 1000 ms tap passes, because 1000 - 0 is not less than 1000.
     */
    @Override
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    public void setCallUserController(TxCallUserController callUserController){
        mCallController = callUserController;
    }

    /**
     * Stops the heartbeat before dropping the controller, so this call is no longer polled.
     */
    public void removeCallUserController(){
        closeHeartBeatObservable();
        mCallController = null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_call_video_receive;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRoomBean and mCallBiz are set here and used later by the click and result handlers. The
        // bean's sender and recipient users are dereferenced without null checks.
        mRoomBean = getArguments().getParcelable("bean");
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);
        mActivity.addRelateStatusBar(mViewTop);
        // The background is a blurred copy of the current user's own avatar, while the round head
        // image shows the caller.
        FrescoConfig.getBlurImageController(mIvImgBg, TxUserControl.getInstance().getUserAvatar());
        FrescoConfig.getGlideGifRoundController(mActivity, mIvUserHead, mRoomBean.getSender_match_user().getUser_avatar(), 8);
        // A non-empty remark stored for the caller's user id takes precedence over the caller's
        // user name.
        String name = !TextUtils.isEmpty(RemarkManager.getInstance().getRemark(
                mRoomBean.getSender_match_user().getUser_id())) ? RemarkManager.getInstance().getRemark(
                mRoomBean.getSender_match_user().getUser_id()) : mRoomBean.getSender_match_user().getUser_name();
        mTvUserName.setText(name);
        if (mRoomBean.isMatchUser()){
            mTvContent.setText(R.string.this_you_match_boy);
        }else {
            mTvContent.setText(R.string.call_video_invite_communicate);
        }
        // Without a remind text, the notice view keeps the text it has from the layout.
        if (!TextUtils.isEmpty(mRoomBean.getRemind())) {
            mTvNotifyHint.setText(mRoomBean.getRemind());
        }
        mTvNotifyHint.setSelected(true);
        // The heartbeat starts as soon as the view is built. It is stopped in onDestroyView,
        // onDestroy or removeCallUserController.
        startHeartBeat();
        if (!TextUtils.isEmpty(mRoomBean.getRecipient_match_user().getRecipient_give_message())){
            mTvFreeHint.setVisibility(View.VISIBLE);
            mTvFreeHint.setText(mRoomBean.getRecipient_match_user().getRecipient_give_message());
        }else {
            mTvFreeHint.setVisibility(View.GONE);
        }
        // Type "1" shows the price line, made of the video_chat string followed by the price, and
        // also the free badge when free is "1". Any other type hides both.
        if ("1".equals(mRoomBean.getType())){
            mTvCoinShow.setVisibility(View.VISIBLE);
            mTvCoinShow.setText(getString(R.string.video_chat) + mRoomBean.getPrice());
            if ("1".equals(mRoomBean.getFree())) {
                mTvFreeOne.setVisibility(View.VISIBLE);
            } else {
                mTvFreeOne.setVisibility(View.GONE);
            }
        }else {
            mTvCoinShow.setVisibility(View.GONE);
            mTvFreeOne.setVisibility(View.GONE);
        }
    }

    // 隐藏背景图片
    public void setImgBgGone(){
        // mIvImgBg is null before binding and after unbind, so the call does nothing then.
        if (mIvImgBg != null){
            mIvImgBg.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // Syncs the camera button with the initial mOpenCamera value of true, so the button first
        // offers to close the camera.
        setCameraOpenState();
    }

    // 设置权限状态
    public void setHavePermission(boolean permission) {
        mHavePermission = permission;
    }

    /**
     * Nothing is shown while a TxCallBiz request is running.
     */
    @Override
    public void requesting() {
    }

    @OnClick({R.id.mTvCloseCamera, R.id.mTvRefuse, R.id.mTvAnswer})
    public void onViewClicked(View view) {
        // Each branch first passes showCanClickTouch, so all three buttons share one one-second
        // window.
        switch (view.getId()) {
            case R.id.mTvCloseCamera:
                if (!showCanClickTouch()) {
                    return;
                }
                // Without permission this tap only requests permissions. On a grant it calls
                // setInitZegoMicAndLogin on the host activity but does not toggle the camera, so a
                // second tap is needed. On a denial, showToSettingDialog gets the four permission
                // names joined one per line.
                if (!mHavePermission) {
                    // 如果没有权限，申请权限
                    new RxPermissions(mActivity).request(Permission.CAMERA, Permission.RECORD_AUDIO,
                            Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isPermission) throws Exception {
                            if (isPermission) {
                                if (mActivity == null) return;
                                ((TxCallVideoActivity) (getActivity())).setInitZegoMicAndLogin();
                                mHavePermission = true;
                            } else {
                                if (mActivity == null) return;
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity,
                                        String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                TextUtils.join("\n", Permission.transformText(mActivity, Permission.CAMERA,
                                                        Permission.RECORD_AUDIO,
                                                        Permission.WRITE_EXTERNAL_STORAGE,
                                                        Permission.READ_EXTERNAL_STORAGE))));
                            }
                        }
                    });
                    return;
                }
                // Turning the camera off while the bean's getCloseCamera() is true first shows a
                // confirmation dialog, and only its right button toggles the camera. Turning it
                // back on never asks.
                if (mOpenCamera) {
                    if (mRoomBean != null && mRoomBean.getCloseCamera()) {
                        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                mOpenCamera = !mOpenCamera;
                                setCameraOpenState();
                                if (mCallController != null){
                                    mCallController.onCallOpenCamera(mOpenCamera);
                                }
                            }
                        }).setContent(R.string.can_not_close_camera_hint).showDialog();
                        return;
                    }
                }
                // Toggles the state, refreshes the button and reports the change. For example,
                // from on, mOpenCamera becomes false, the button shows open_camera and
                // onCallOpenCamera(false) is sent.
                mOpenCamera = !mOpenCamera;
                setCameraOpenState();
                if (mCallController != null) {
                    mCallController.onCallOpenCamera(mOpenCamera);
                }
                break;
            case R.id.mTvRefuse:
                if (!showCanClickTouch()) {
                    return;
                }
                // requestSuccess handles the "CallVideoRefuse" result by showing a toast and
                // notifying the controller.
                mCallBiz.callVideoRefuseAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                break;
            case R.id.mTvAnswer:
                if (!showCanClickTouch()) {
                    return;
                }
                // Unlike the camera button, a granted request here goes straight on to answer
                // within the same tap.
                if (!mHavePermission) {
                    // 如果没有权限，申请权限
                    new RxPermissions(mActivity).request(Permission.CAMERA, Permission.RECORD_AUDIO,
                            Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isPermission) throws Exception {
                            if (isPermission) {
                                if (mActivity == null) return;
                                ((TxCallVideoActivity) (getActivity())).setInitZegoMicAndLogin();
                                mHavePermission = true;
                                mCallBiz.callVideoAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                            } else {
                                if (mActivity == null) return;
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity,
                                        String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                TextUtils.join("\n", Permission.transformText(mActivity, Permission.CAMERA,
                                                        Permission.RECORD_AUDIO,
                                                        Permission.WRITE_EXTERNAL_STORAGE,
                                                        Permission.READ_EXTERNAL_STORAGE))));
                            }
                        }
                    });
                    return;
                }
                // The result is handled by the "CallVideoAnswer" branch of requestSuccess, or by
                // requestFail.
                mCallBiz.callVideoAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
                break;
            default:
                break;
        }
    }

    /**
     * The button shows the action a tap would take: the close icon and text while the camera is
     * on, the open ones while it is off.
     */
    private void setCameraOpenState(){
        if (mOpenCamera){
            mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_close);
            mTvCloseCamera.setText(R.string.close_camera);
        }else {
            mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_open);
            mTvCloseCamera.setText(R.string.open_camera);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds FuDataManager's current renderer to the host activity on every resume.
        FuDataManager.getInstance().bindCurrentRenderer(mActivity);
    }

    @Override
    public void requestSuccess(String action, String message, Object object) {
        // Drops results that arrive after the fragment has lost its activity, or before initView
        // has created mCallBiz.
        if (mActivity == null || mCallBiz == null) return;

        // Picks whose user id goes to onCallReceiveUserAnswer. With no info, it is the caller's
        // id. If deduction is not "Y", or adequate is "Y", it is pay_user_id. If deduction is "Y"
        // and adequate is not, it is pay_user_id unless that payer is the current user. For
        // example, deduction "Y", adequate "N" and payer equal to the current user leads to
        // onCallToRecharge, and the call is not answered.
        if ("CallVideoAnswer".equals(action)) {
            TxCallStartVideoModel model = (TxCallStartVideoModel) object;
            if (model.getD().getInfo() != null) {
                if ("Y".equals(model.getD().getInfo().getDeduction())) {
                    if ("Y".equals(model.getD().getInfo().getAdequate())) {
                        if (mCallController != null) {
                            mCallController.onCallReceiveUserAnswer(model.getD().getInfo().getPay_user_id(), true);
                        }
                    } else {
                        if (!TxUserControl.getInstance().isMe(model.getD().getInfo().getPay_user_id())) {
                            if (mCallController != null) {
                                mCallController.onCallReceiveUserAnswer(model.getD().getInfo().getPay_user_id(), true);
                            }
                        } else {
                            // 当前余额不足
                            if (mCallController != null) {
                                mCallController.onCallToRecharge();
                            }
                        }
                    }
                } else {
                    if (mCallController != null) {
                        mCallController.onCallReceiveUserAnswer(model.getD().getInfo().getPay_user_id(), true);
                    }
                }
            } else {
                // 没有扣费信息
                if (mCallController != null) {
                    mCallController.onCallReceiveUserAnswer(this.mRoomBean.getSender_match_user().getUser_id(), true);
                }
            }
        } else if ("CallVideoRefuse".equals(action)) {
            // The toast text differs for match calls and for other calls.
            if (mRoomBean.isMatchUser()) {
                TxToastUtils.showCenterToast(R.string.you_huave_refuse_match);
            } else {
                TxToastUtils.showCenterToast(R.string.you_have_refuse_call_video);
            }
            if (mCallController != null) {
                mCallController.onCallReceiveUserRefuse();
            }
        }
    }

    @Override
    public void requestFail(String action,  int errorCode, String errorInfo) {
        if (mActivity == null || mCallBiz == null) return;

        // Error code 10009 sends the controller to its recharge flow instead of showing a toast.
        // Every other failure shows errorInfo as a centered toast.
        if (10009 == errorCode) {
            if (mCallController != null){
                mCallController.onCallToRecharge();
            }
        }else {
            TxToastUtils.showCenterToast(errorInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeHeartBeatObservable();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy also calls this, but closeHeartBeatObservable nulls the field, so the second
        // call does nothing.
        closeHeartBeatObservable();
    }

    /**
     * Runs only when the bean has a non-empty match call id. Any earlier subscription is disposed
     * first, so at most one heartbeat runs. The first poll fires 6000 ms after subscribing and
     * then every 10000 ms (at 6 s, 16 s, 26 s and so on), with ticks delivered on the main thread.
     */
    public void startHeartBeat() {
        if (mRoomBean != null && !TextUtils.isEmpty(mRoomBean.getMatch_call_id())) {
            if (mObservable != null) {
                mObservable.dispose();
            }
            mObservable = Observable.interval(6000, 10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (getActivity() == null) return;
                        if (mRoomBean == null) return;
                        // Each tick sends one heartbeat request. A message of "N" makes the
                        // controller hang up the call. Failures are ignored, and the next tick
                        // simply polls again.
                        TxCallBiz.callStartAcceptBeforeHeart(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                            @Override
                            public void requesting() {

                            }

                            @Override
                            public void requestSuccess(String action, String message, Object object) {
                                if (getActivity() == null) return;
                                if ("N".equals(message)) {
                                    if (mCallController != null) {
                                        mCallController.onCallChatHangup();
                                    }
                                }
                            }

                            @Override
                            public void requestFail(String action, int errorCode, String errorInfo) {

                            }
                        });
                    });
        }
    }

    /**
     * Nulling the field makes repeated calls do nothing, and it lets startHeartBeat begin a new
     * heartbeat later.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    /**
     * Does nothing while the view is unbound. Otherwise it replaces the name chosen in initView.
     */
    public void setName(String userName) {
        if (mTvUserName != null) {
            mTvUserName.setText(userName);
        }
    }
}
