/*
 * Runs the caller's side of an outgoing video call while it is still ringing: it shows the
 * callee's avatar and name, lets the user cancel or turn the camera on and off, and gives up on
 * its own after a timeout. initView reads the call bean from the arguments, makes the fragment the
 * listener of a TxCallBiz and starts a heartbeat; initData then schedules the timeout messages on
 * mHandler. Cancel results in requestSuccess and a heartbeat reply of "N" are passed to the
 * controller the host injects through setCallUserController. The heartbeat stops when the
 * controller is removed, and both the heartbeat and the pending messages are dropped in
 * onDestroyView and onDestroy.
 */
package cn.nortetia.main.callUser.fragment.video;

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

import com.faceunity.nama.utils.FuDataManager;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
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

public class TxCallVideoDialFragment extends BaseFragment implements BaseRequestStateListener {

  /**
   * Host-supplied callback target; it is null before setCallUserController and after
   * removeCallUserController, so every use is null-checked and events arriving then are dropped.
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

  @BindView(R.id.mTvHint)
  TextView mTvHint;

  @BindView(R.id.mTvNotifyHint)
  TextView mTvNotifyHint;

  @BindView(R.id.mTvFreeHint)
  TextView mTvFreeHint;

  /**
   * Time of the last accepted tap, shared by the cancel and camera buttons, so a tap on one also
   * blocks the other for a second.
   */
  protected long mClickTime = 0;

  private TxCallBiz mCallBiz;
  private TxCallUserEnterBean mRoomBean;

  /**
   * Starts true; the camera button flips it, and setCameraOpenState draws the button from it.
   */
  private boolean mOpenCamera = true;

  /**
   * The bean travels in the arguments under the key "bean", which initView reads back without a
   * null check, so the fragment should be created through this method.
   */
  public static TxCallVideoDialFragment getInstance(TxCallUserEnterBean bean) {
    TxCallVideoDialFragment fragment = new TxCallVideoDialFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("bean", bean);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Accepts a tap only if at least 1000 ms have passed since the last accepted one; rejected taps
   * do not move mClickTime. Example: taps at 0, 600 and 1000 ms give true, false, true, because
   * 1000 - 0 is not below 1000.
   */
  @Override protected boolean showCanClickTouch() {
    if (System.currentTimeMillis() - mClickTime < 1000) {
      return false;
    }
    mClickTime = System.currentTimeMillis();
    return true;
  }

  public void setCallUserController(TxCallUserController controller) {
    mCallController = controller;
  }

  /**
   * Stops the heartbeat so no further polls start; replies already in flight find a null
   * controller and are dropped. The timeout messages stay scheduled.
   */
  public void removeCallUserController() {
    closeHeartBeatObservable();
    mCallController = null;
  }

  @Override public int getContentViewId() {
    return R.layout.tx_fragment_call_video_dial;
  }

  /**
   * mRoomBean is set here and is read without null checks by initData, the click handler,
   * requestSuccess and the handler, so this must run before any of them.
   */
  @Override public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRoomBean = getArguments().getParcelable("bean");
    mCallBiz = new TxCallBiz(mActivity);
    // The fragment becomes mCallBiz's listener, and requestSuccess and requestFail below handle
    // what it reports.
    mCallBiz.setListener(this);
    mActivity.addRelateStatusBar(mViewTop);
    FrescoConfig.getBlurImageController(mIvImgBg, TxUserControl.getInstance().getUserAvatar());
    FrescoConfig.getGlideCircleController(mActivity, mIvUserHead,
        mRoomBean.getRecipient_match_user().getUser_avatar());
    // A non-empty remark for the callee's user id wins over the callee's own user name.
    String name = !TextUtils.isEmpty(RemarkManager.getInstance()
        .getRemark(mRoomBean.getRecipient_match_user().getUser_id())) ? RemarkManager.getInstance()
        .getRemark(mRoomBean.getRecipient_match_user().getUser_id())
        : mRoomBean.getRecipient_match_user().getUser_name();
    mTvUserName.setText(name);
    if (mRoomBean.isMatchUser()) {
      mTvContent.setText(R.string.this_you_match_girl);
    } else {
      mTvContent.setText(R.string.call_voice_wait_answer);
    }
    // With no remind text, the view keeps whatever text the layout gave it.
    if (! TextUtils.isEmpty(mRoomBean.getRemind())){
      mTvNotifyHint.setText(mRoomBean.getRemind());
    }
    mTvNotifyHint.setSelected(true);
    // Started here, after mRoomBean is set, because startHeartBeat returns at once without a call
    // id.
    startHeartBeat();
    // The free-call hint is shown only when the sender info exists and carries a non-empty
    // message; otherwise it is hidden.
    if (mRoomBean.getSender_match_user() != null) {
      if (!TextUtils.isEmpty(mRoomBean.getSender_match_user().getSender_give_message())) {
        mTvFreeHint.setVisibility(View.VISIBLE);
        mTvFreeHint.setText(mRoomBean.getSender_match_user().getSender_give_message());
      } else {
        mTvFreeHint.setVisibility(View.GONE);
      }
    } else {
      mTvFreeHint.setVisibility(View.GONE);
    }

    // The simulated tap runs the normal click path: it flips mOpenCamera to false, redraws the
    // button, tells the controller if one is already set, and records mClickTime, so a cancel tap
    // within the next second is ignored.
    if (mRoomBean.getCloseCamera()){
      mTvCloseCamera.performClick();
    }
  }

  /**
   * Both visibility setters check for null because they may be called when no view is bound.
   */
  public void setImgBgGone(){
    if (mIvImgBg != null){
      mIvImgBg.setVisibility(View.GONE);
    }
  }

  public void setImgBgVisible(){
    if (mIvImgBg != null){
      mIvImgBg.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Schedules the give-up timers. A match call cancels after 60 s (10008). Any other call first
   * reaches a not-answered step at 30 s (10007), which schedules the cancel 30 s later, so both
   * kinds end at 60 s.
   */
  @Override protected void initData() {
    // Called here as well as after taps, so the button matches mOpenCamera even if initView
    // already turned the camera off.
    setCameraOpenState();
    if (mRoomBean.isMatchUser()) {
      mHandler.sendEmptyMessageDelayed(10008, 60000);
    } else {
      mHandler.sendEmptyMessageDelayed(10007, 30000);
    }
  }

  @Override public void onResume() {
    super.onResume();
    FuDataManager.getInstance().bindCurrentRenderer(mActivity);
  }

  /**
   * Both buttons pass through showCanClickTouch first, so a tap less than a second after the last
   * accepted one does nothing.
   */
  @OnClick({R.id.mTvCancel, R.id.mTvCloseCamera}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mTvCancel:
        if (! showCanClickTouch()){
          return;
        }
        // false marks a cancel made by the user; the timeout path in mHandler sends the same
        // request with true.
        mCallBiz.callVideoCancelAnswer(mRoomBean.getMatch_call_id(), false, mRoomBean.isMatchUser());
        break;
      case R.id.mTvCloseCamera:
        if (! showCanClickTouch()){
          return;
        }
        // The flag flips before the redraw and the controller call, so both see the new state.
        mOpenCamera = !mOpenCamera;
        setCameraOpenState();
        if (mCallController != null) {
          mCallController.onCallOpenCamera(mOpenCamera);
        }
        break;
    }
  }

  /**
   * The button shows the action that is available, not the current state: while the camera is open
   * it shows the close icon and text.
   */
  private void setCameraOpenState() {
    if (mOpenCamera) {
      mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_close);
      mTvCloseCamera.setText(R.string.close_camera);
    } else {
      mTvCloseCamera.setTopDrawable(R.drawable.tx_icon_call_video_camera_open);
      mTvCloseCamera.setText(R.string.open_camera);
    }
  }

  @Override public void requesting() {

  }

  /**
   * Only the cancel tag is handled; results with any other tag are ignored. An errorCode of "Y"
   * gets the no-answer toast and any other code gets a cancelled toast; in both cases the
   * controller is told the dial was cancelled.
   */
  @Override public void requestSuccess(String tag, String errorCode, Object data) {
    // Skips callbacks that arrive when the fragment holds no activity or biz object.
    if (mActivity == null || mCallBiz == null) {
      return;
    }
    if ("CallVideoCancel".equals(tag)) {
      if ("Y".equals(errorCode)) {
        TxToastUtils.showCenterToast(R.string.other_no_answer);
      } else {
        if (mRoomBean.isMatchUser()) {
          TxToastUtils.showCenterToast(R.string.you_have_cancel_match);
        } else {
          TxToastUtils.showCenterToast(R.string.you_have_cancel_video_call);
        }
      }
      if (mCallController != null) {
        mCallController.onCallDialUserCancel();
      }
    }
  }

  /**
   * Any failing request, whatever its tag, only shows its error message.
   */
  @Override public void requestFail(String tag, int failType, String errorMsg) {
    if (mActivity == null || mCallBiz == null) {
      return;
    }
    TxToastUtils.showCenterToast(errorMsg);
  }

  /**
   * Handles the two timeout steps, message kinds 10007 and 10008; their pending messages are
   * removed when the view or the fragment is destroyed.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        //30秒无应答，提示后再等待30秒
        case 10007:
          TxToastUtils.showCenterToast(R.string.other_phone_not_hand_please_wait_try);
          // The cancel is scheduled before the missed answer is reported, so the 60 s limit holds
          // whatever that report returns.
          mHandler.sendEmptyMessageDelayed(10008, 30000);
          mCallBiz.callAnchorNotAnswer(mRoomBean.getMatch_call_id(), mRoomBean.isMatchUser());
          break;
        //超时取消呼叫
        case 10008:
          // true marks this cancel as timed out, in contrast to the user cancel in onViewClicked.
          mCallBiz.callVideoCancelAnswer(mRoomBean.getMatch_call_id(), true, mRoomBean.isMatchUser());
          break;
      }
    }
  };

  /**
   * onDestroyView and onDestroy do the same cleanup; running it twice does no harm, because
   * closeHeartBeatObservable nulls its reference and removing absent messages does nothing.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    closeHeartBeatObservable();
    if (mHandler != null) {
      mHandler.removeMessages(10007);
      mHandler.removeMessages(10008);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    closeHeartBeatObservable();
    if (mHandler != null) {
      mHandler.removeMessages(10007);
      mHandler.removeMessages(10008);
    }
  }

  /**
   * Subscription of the running heartbeat; null when none is running.
   */
  private Disposable mObservable;

  /**
   * Calls callStartAcceptBeforeHeart after 6 s and then every 10 s (6, 16, 26 s and so on) until
   * disposed, handling each tick on the main thread. Any earlier heartbeat is disposed first, so
   * at most one runs.
   */
  public void startHeartBeat() {
    if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getMatch_call_id())) {
      return;
    }
    if (mObservable != null) {
      mObservable.dispose();
    }
    //开始心跳
    mObservable = Observable //无限轮询
        .interval(6000, 10000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          // Ticks can outlive the fragment's attachment, so a detached fragment skips the request.
          if (getActivity() == null) {
            return;
          }
          if (mRoomBean != null) {
            TxCallBiz.callStartAcceptBeforeHeart(mRoomBean.getMatch_call_id(),
                mRoomBean.isMatchUser(), new BaseRequestStateListener() {
                  @Override public void requestSuccess(String tag, String flg, Object data) {
                    if (getActivity() == null) {
                      return;
                    }
                    // A flag of "N" makes the controller hang up; any other flag, and any failure,
                    // leaves the dial running until the next tick.
                    if ("N".equals(flg)) {
                      if (mCallController != null) {
                        mCallController.onCallChatHangup();
                      }
                    }
                  }

                  @Override public void requesting() {

                  }

                  @Override public void requestFail(String tag, int failType, String errorMsg) {

                  }
                });
          }
        });
  }

  /**
   * Can be called more than once; after the first call mObservable is null and the method does
   * nothing.
   */
  public void closeHeartBeatObservable() {
    if (mObservable != null) {
      mObservable.dispose();
      mObservable = null;
    }
  }

  /**
   * Null-checked because the host may set the name before the views are bound or after they are
   * cleared.
   */
  public void setName(String name){
    if (mTvUserName != null){
      mTvUserName.setText(name);
    }
  }
}
