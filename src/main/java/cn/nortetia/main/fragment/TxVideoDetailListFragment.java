/*
 * Shows one short cover video with its owner's profile, plays it in a looping texture-view player,
 * and lets the viewer like it, follow the owner, chat, open the owner's home page or start a paid
 * video call. The list item and a guide flag arrive as arguments; initView binds the item into the
 * views, onResume starts or resumes playback and may show a one-time guide, and onPause tears the
 * player down. Like requests go through TxVideoBiz, whose results come back to requestSuccess or
 * requestFail under the tag "VideoCallZanClick". Follow state changes come either from the follow
 * callback or from an EventBus event handled in followChange.
 */
package cn.nortetia.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxVideoBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.control.down.VideoDeviceUtil1;
import com.hn.library.control.down.VideoUtil1;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.TxVideoLikeView;
import com.hn.library.view.text.TxSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.seldarel.model.message.TxAddFollowModel;
import com.seldarel.model.videocover.TxVideoCoverDetailModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseRequestStateListener so that the TxVideoBiz created in initView can report the
 * outcome of like requests back to this fragment.
 */
public class TxVideoDetailListFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.mIvCover)
    FrescoImageView mIvCover;
    @BindView(R.id.mVideoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.mViewClickLike)
    TxVideoLikeView mViewClickLike;
    @BindView(R.id.mIvPlay)
    ImageView mIvPlay;
    @BindView(R.id.mIvHead)
    ImageView mIvHead;
    @BindView(R.id.mIvVip)
    ImageView mIvVip;
    @BindView(R.id.mTvName)
    TxSkinTextView mTvName;
    @BindView(R.id.mTvSex)
    TxSkinTextView mTvSex;
    @BindView(R.id.mTvSign)
    TextView mTvSign;
    @BindView(R.id.mIvFollow)
    ImageView mIvFollow;
    @BindView(R.id.mTvOnline)
    TxSkinTextView mTvOnline;
    @BindView(R.id.mTvZan)
    TxSkinTextView mTvZan;
    @BindView(R.id.mTvFree)
    TextView mTvFree;
    @BindView(R.id.mTvCoin)
    TextView mTvCoin;
    @BindView(R.id.mTvChat)
    TextView mTvChat;
    @BindView(R.id.mLlCall)
    LinearLayout mLlCall;
    @BindView(R.id.mIvGuide)
    ImageView mIvGuide;
    @BindView(R.id.mRlGuide)
    RelativeLayout mRlGuide;

    /**
     * Player options. A null value means the player must be configured again; stopPlay clears this
     * field, so the next startPlay rebuilds the options through initPalyer.
     */
    private AVOptions mOptions;
    private TxVideoBiz mVideoBiz;
    /**
     * Working copy of the list item taken from the arguments; requestSuccess overwrites its like
     * count and like flag, so later reads see the updated state.
     */
    private TxHomeVideoListModel.DBean.ListBean mBean;
    private String mPlayUrl;
    /**
     * mPlaying is set by startPlay and cleared by stopPlay, and mVideoPause is flipped by
     * platVideoClick; onResume and platVideoClick use the pair to choose between resuming the
     * current stream and starting a fresh one.
     */
    private boolean mVideoPause = false;
    private boolean mPlaying = false;
    /**
     * True while a like request is in flight. Both the like view and the mTvZan click check it to
     * block duplicate requests, and requestSuccess and requestFail clear it.
     */
    private boolean mClickZan = false;
    //播放引导
    private boolean mShowGuide = false;

    /**
     * Stores the item under "bean" and the guide flag under "showGuide"; initView reads both back
     * with these same keys, so the names must stay in step.
     */
    public static TxVideoDetailListFragment getNewInstance(TxHomeVideoListModel.DBean.ListBean bean,
                                                           boolean isShowGuide) {
        TxVideoDetailListFragment fragment = new TxVideoDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putBoolean("showGuide", isShowGuide);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_adapter_video_detail_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView on this instance from failing; onDestroy performs the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mShowGuide = getArguments().getBoolean("showGuide");
        mVideoBiz = new TxVideoBiz(mActivity);
        mVideoBiz.setListener(this);
        mBean = getArguments().getParcelable("bean");
        // When the item is null or has no cover video id, nothing is bound: the views keep their
        // layout defaults and mPlayUrl stays null, so startPlay returns early.
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getCover_video_id())) {
                mPlayUrl = mBean.getCover_video_content();
                FrescoConfig.getControllerNoPlaceBig(mIvCover, mBean.getCover_video_picture_url());
                FrescoConfig.getGlideCircleHeadController(mActivity, mIvHead, mBean.getUser_avatar());
                mTvName.setText(mBean.getUser_nickname());
                // Passing 0 clears the right drawable, so a reused view never keeps a stale
                // certification badge.
                if ("Y".equals(mBean.getUser_real_certification_flg())) {
                    mTvName.setRightDrawable(R.drawable.tx_icon_real_people_certify);
                } else {
                    mTvName.setRightDrawable(0);
                }
                mTvName.setSelected(
                        TxUserControl.getInstance().userIsVip(mBean.getUser_member_flg()));
                mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(mBean.getUser_member_flg()) ? View.VISIBLE : View.GONE);
                if (mBean.getUser_member_flg() != null) {
                    TxUserControl.getInstance().setVip(mIvVip, mBean.getUser_member_flg());
                }
                mTvSex.setText(DateUtils.getAge(mBean.getUser_birth()) + "");
                // Selected styles the tag for "male"; any other value, including null, leaves it
                // unselected.
                mTvSex.setSelected("male".equals(mBean.getUser_gender()));
                mTvSign.setText(mBean.getUser_intro());
                setFollowState(mBean.getFollow_check());
                setLikeState("Y".equals(mBean.getLike_check()));
                // "Y" means online and "R" means busy; any other value, including null, falls
                // through to offline.
                if ("Y".equals(mBean.getOnline())) {
                    mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_online);
                    mTvOnline.setText(getString(R.string.waiting_for_you));
                } else if ("R".equals(mBean.getOnline())) {
                    mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_busy);
                    mTvOnline.setText(R.string.busy);
                } else {
                    mTvOnline.setLeftDrawable(R.drawable.tx_icon_home_video_offline);
                    mTvOnline.setText(R.string.offline);
                }
                // On the viewer's own video, chat and follow are both hidden. Otherwise only chat
                // is forced visible here, and the follow icon keeps whatever setFollowState
                // decided above.
                if (TxUserControl.getInstance().isMe(mBean.getCover_video_user_id())) {
                    mTvChat.setVisibility(View.GONE);
                    mIvFollow.setVisibility(View.GONE);
                } else {
                    mTvChat.setVisibility(View.VISIBLE);
                }
                mTvZan.setText(mBean.getCover_video_like());
                setPrice(mBean.getUser_video_price());
                // Taps on the like view route to the same play and pause toggle as mIvPlay. The
                // like path sends a request only when the video is not yet liked, so it can add a
                // like but never remove one.
                mViewClickLike.setOnPlayAndLikeListener(
                        new TxVideoLikeView.OnPlayAndLikeListener() {
                            @Override
                            public void onPlayListener() {
                                platVideoClick();
                            }

                            @Override
                            public void onLikeListener() {
                                if (mBean != null && !"Y".equals(mBean.getLike_check())) {
                                    if (mClickZan) {
                                        return;
                                    }
                                    mClickZan = true;
                                    mVideoBiz.clickZan(mBean.getCover_video_id());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns early if the view is not bound. The icon is hidden for the viewer's own video and
     * hidden for "Y"; any other flag, including null, shows it. Callers are initView, the follow
     * success callback and followChange.
     */
    private void setFollowState(String followFlag) {
        if (mIvFollow == null) {
            return;
        }
        if (TxUserControl.getInstance().isMe(mBean.getCover_video_user_id())) {
            mIvFollow.setVisibility(View.GONE);
            return;
        }
        if ("Y".equals(followFlag)) {
            mIvFollow.setVisibility(View.GONE);
        } else {
            mIvFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected state marks the liked style, and the count text is re-read from mBean so it
     * matches the latest server value.
     */
    private void setLikeState(boolean selected) {
        if (mTvZan == null) {
            return;
        }
        mTvZan.setSelected(selected);
        if (mBean != null) {
            mTvZan.setText(mBean.getCover_video_like());
        }
    }

    /**
     * Runs from both initView and onResume, so the free label and the price reflect the free-call
     * count again whenever the page returns. The price string and the configured coin name are
     * formatted into the price template.
     */
    private void setPrice(String price) {
        if (mTvCoin == null) {
            return;
        }
        if (TxUserControl.getInstance().getMeetFreeCount()) {
            mTvFree.setVisibility(View.VISIBLE);
        } else {
            mTvFree.setVisibility(View.GONE);
        }
        mTvCoin.setText(
                String.format(
                        TxUiUtils.getString(R.string.small_video_detail_price),
                        price,
                        TxAppConfigUtil.getInstance().getCoinName()));
    }

    /**
     * Configures the player for on-demand playback: a 10 000 ms timeout, a 4 000 ms maximum
     * buffer, fast open, and looping so the clip restarts on its own.
     */
    private void initPalyer() {
        mVideoView.setDisplayAspectRatio(1);
        mOptions = new AVOptions();
        mOptions.setInteger("live-streaming", 0);
        // the unit of timeout is ms
        mOptions.setInteger("timeout", 10 * 1000);
        mOptions.setInteger("mediacodec", 0);

        // 设置最大的缓冲大小，单位是 ms
        mOptions.setInteger("max-cache-buffer-duration", 4 * 1000);
        mOptions.setInteger("fast-open", 1);
        // The URL is lowercased before the check, so "clip.MP4" gets a disk cache directory while
        // a URL such as "list.m3u8" does not.
        if (!TextUtils.isEmpty(mPlayUrl) && mPlayUrl.toLowerCase().endsWith(".mp4")) {
            mOptions.setString("cache-dir",
                    VideoDeviceUtil1.getExternalFilesDir(VideoUtil1.getContext(), "video").getAbsolutePath());
        }
        mVideoView.setAVOptions(mOptions);
        mVideoView.setLooping(true);
    }

    /**
     * Needs both a URL and a bound view. The listeners are attached again on each call because
     * stopPlay detaches them, and the flags are reset so that a later tap pauses playback rather
     * than restarting it.
     */
    private void startPlay() {
        if (TextUtils.isEmpty(mPlayUrl) || mVideoView == null) {
            return;
        }
        if (mOptions == null) {
            initPalyer();
        }
        mVideoView.setVideoPath(mPlayUrl);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.start();
        mPlaying = true;
        mVideoPause = false;
    }

    /**
     * Detaches the listeners before stopPlayback so that no callbacks reach the fragment during
     * teardown, and clears mOptions to force reconfiguration. Any Exception or Error thrown by the
     * player is swallowed, so onPause and onDestroy continue past it.
     */
    protected void stopPlay() {
        try {
            if (mVideoView != null) {
                mVideoView.pause();
                mVideoView.setOnErrorListener(null);
                mVideoView.setOnInfoListener(null);
                mVideoView.setOnVideoSizeChangedListener(null);
                mOptions = null;
                mVideoView.stopPlayback();
                mPlaying = false;
                mVideoPause = true;
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Returns when the fragment is detached. An error brings the cover image back over the video;
     * a render start hides both the cover and the play button.
     */
    private synchronized void statusChange(boolean playError) {
        if (getActivity() == null) {
            return;
        }
        if (playError) {
            if (mIvCover != null) {
                mIvCover.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.GONE);
            }
            if (mIvCover != null) {
                mIvCover.setVisibility(View.GONE);
            }
        }
    }

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                }
            };

    /**
     * The rendering-start constant and the two extra codes listed with it hide the cover. All
     * other info codes are ignored.
     */
    private PLOnInfoListener mOnInfoListener =
            new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                        case 8088:
                        case 10002:
                            statusChange(false);
                            break;
                    }
                }
            };

    /**
     * Some codes stop the player, -2008 restarts it through startPlay, and the rest change
     * nothing. After every code the cover is shown and true is returned to mark the error as
     * handled. After a restart, the cover is hidden again by the next render-start info.
     */
    private PLOnErrorListener mOnErrorListener =
            new PLOnErrorListener() {
                @Override
                public boolean onError(int code) {
                    switch (code) {
                        case -9527:
                            stopPlay();
                            break;
                        case -2008:
                            startPlay();
                            break;
                        case -2003:
                        case -3:
                        case -2:
                        case PLOnErrorListener.MEDIA_ERROR_UNKNOWN:
                            stopPlay();
                            break;
                        default:
                            break;
                    }
                    statusChange(true);

                    // true -> error handle have done
                    return true;
                }
            };

    /**
     * Does nothing when there is no item, since every branch below reads mBean.
     */
    @OnClick({R.id.mIvFollow, R.id.mIvHead, R.id.mIvPlay, R.id.mLlCall, R.id.mTvChat, R.id.mTvZan})
    public void onViewClicked(View view) {
        if (mBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIvFollow:
                // The follow icon is disabled until a callback re-enables it, which blocks
                // duplicate requests. On success, setFollowState("Y") hides the icon.
                mIvFollow.setEnabled(false);
                TxUserControl.getInstance()
                        .followAddOrCancelUser(
                                mBean.getCover_video_user_id(),
                                new TxUserControl.OnUserFollowListener() {
                                    @Override
                                    public void onSuccess(String tag, String msg, Object data) {
                                        // The callback can arrive after the fragment has detached,
                                        // and views must not be touched then.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        setFollowState("Y");
                                        if (mIvFollow != null) {
                                            mIvFollow.setEnabled(true);
                                        }
                                        TxToastUtils.showCenterToast(R.string.followed);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (mIvFollow != null) {
                                            mIvFollow.setEnabled(true);
                                        }
                                        TxToastUtils.showCenterToast(msg);
                                    }
                                });
                break;
            case R.id.mIvHead:
                TxUserHomeActivity.luncher(mActivity, mBean.getCover_video_user_id());
                break;
            case R.id.mIvPlay:
                platVideoClick();
                break;
            case R.id.mLlCall:
                if (!showCanClickTouch()) {
                    return;
                }
                // The button stays disabled and a progress indicator is shown until the refusal,
                // denial or call-result paths below re-enable it and call done.
                mLlCall.setEnabled(false);
                mActivity.showDoing("", true, null);
                callVideoCheckPermission();
                break;
            case R.id.mTvChat:
                TxMessageChatActivity.luncher(
                        getActivity(),
                        new TxChatFriendMsgBean(
                                mBean.getCover_video_user_id(),
                                mBean.getUser_avatar(),
                                mBean.getUser_nickname()));
                break;
            case R.id.mTvZan:
                // This path sends a like request whatever the current like state is;
                // requestSuccess then flips the flag locally, so tapping the count on a liked
                // video turns the flag back to "N".
                if (mClickZan) {
                    return;
                }
                mClickZan = true;
                mVideoBiz.clickZan(mBean.getCover_video_id());
                break;
        }
    }

    /**
     * Not playing: start a fresh stream. Playing and not paused: pause and show the play icon.
     * Playing and paused: resume and hide the icon. In both playing cases mVideoPause is then
     * flipped.
     */
    private void platVideoClick() {
        if (mVideoView == null) {
            return;
        }
        if (mPlaying) {
            if (mVideoPause) {
                mVideoView.start();
                if (mIvPlay != null) {
                    mIvPlay.setVisibility(View.GONE);
                }
            } else {
                mVideoView.pause();
                if (mIvPlay != null) {
                    mIvPlay.setVisibility(View.VISIBLE);
                }
            }
            mVideoPause = !mVideoPause;
        } else {
            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.GONE);
            }
            startPlay();
        }
    }

    /**
     * 呼叫前申请权限
     */
    private void callVideoCheckPermission() {
        //不能呼叫自己
        if (TxUserControl.getInstance().isMe(mBean.getCover_video_user_id())) {
            // Calling oneself is refused; the button is restored and the progress indicator
            // dismissed before returning.
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            mLlCall.setEnabled(true);
            mActivity.done();
            return;
        }
        //判断房间是否有人
        if (TxCallZegoController.getInstance().haveInCall()) {
            // An ongoing call blocks a new one, and the button and progress indicator are restored
            // the same way.
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            mLlCall.setEnabled(true);
            mActivity.done();
            return;
        }
        // Requests the storage, microphone and camera permission groups before any call request is
        // sent.
        mActivity.showDoing("", true, null);
        TxCheckPermissionUtil.getInstance()
                .setOnCheckPermissionListener(
                        new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }

                                //判断房间是否有人
                                if (TxCallZegoController.getInstance().haveInCall()) {
                                    // The in-call state is checked again because a call may have
                                    // started while the permission dialog was open.
                                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                                    mLlCall.setEnabled(true);
                                    mActivity.done();
                                    return;
                                }

                                callUser();
                            }

                            @Override
                            public void onDenied(String permission) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                // The button and progress indicator are restored first, then a
                                // dialog points the user to the settings for the denied
                                // permission.
                                mLlCall.setEnabled(true);
                                mActivity.done();
                                TxCheckPermissionUtil.getInstance()
                                        .showToSettingDialog(getActivity(), permission);
                            }

                            @Override
                            public void rationale(boolean b) {
                            }
                        })
                .checkPermission(
                        getActivity(), Permission.Group.STORAGE, Permission.Group.MICROPHONE,
                        Permission.Group.CAMERA);
    }

    /**
     * Requests a video call (the true flag) for the item's price and owner under the "appointment"
     * tag. On success the returned data is cast to TxCallUserEnterBean and given the cover video
     * URL, the picture URL and the unit price from mBean before the call screen opens; errors are
     * shown in a dialog with the code and message.
     */
    private void callUser() {
        TxUserControl.getInstance()
                .callUserVoiceOrVideo(mBean.getUser_video_price(),
                        true,
                        mBean.getCover_video_user_id(),
                        "appointment",
                        new TxUserControl.OnUserFollowListener() {
                            @Override
                            public void onSuccess(String tag, String msg, Object data) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                mLlCall.setEnabled(true);
                                TxCallUserEnterBean bean = (TxCallUserEnterBean) data;
                                bean.setCoverVideoUrl(mBean.getCover_video_content());
                                bean.setCoverVideoImageUrl(
                                        mBean.getCover_video_picture_url());
                                bean.setUnit_price(mBean.getUser_video_price());
                                TxCallVideoActivity.luncher(getActivity(), bean, true);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                mLlCall.setEnabled(true);
                                TxEventBusOrErrorUtil.getInstance()
                                        .showErrorDialog(
                                                getActivity(),
                                                code,
                                                msg,
                                                0);
                            }
                        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the price and free label, since the free-call count may have changed while the
        // page was away.
        setPrice(mBean.getUser_video_price());
        // After onPause, stopPlay has left mPlaying false and mVideoPause true, so the else branch
        // starts a fresh stream; the resume branch runs only while a user-paused stream is still
        // live.
        if (mVideoPause && mPlaying) {
            mVideoView.start();
            mVideoPause = false;
            statusChange(false);
        } else {
            startPlay();
        }
        // The guide is shown at most once per install: the "Video_Cover" key is written in
        // persistent storage when it first appears, and once the key exists the guide stays
        // hidden. Only instances created with showGuide true can show it.
        if (Hawk.contains("Video_Cover")) {
            if (mRlGuide != null) {
                mRlGuide.setVisibility(View.GONE);
            }
            return;
        }
        if (mShowGuide) {
            Hawk.put("Video_Cover", true);
            if (mRlGuide != null) {
                mRlGuide.setVisibility(View.VISIBLE);
            }
            if (mIvGuide != null) {
                //动画
                Animation shakeAnimation =
                        AnimationUtils.loadAnimation(mActivity, R.anim.tx_shark_send_call);
                // The shake animation on the guide image repeats without end.
                shakeAnimation.setRepeatCount(Animation.INFINITE);
                mIvGuide.setAnimation(shakeAnimation);
            }
        } else {
            if (mRlGuide != null) {
                mRlGuide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is torn down whenever the page leaves the foreground, and the like view's child
        // views are cleared.
        stopPlay();
        if (mViewClickLike != null) {
            mViewClickLike.removeAllViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player, drops the view reference and unregisters from EventBus, matching the
        // registration in initView.
        stopPlay();
        if (mVideoView != null) {
            mVideoView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only a follow change for this video's owner updates the icon,
     * so a follow made on another screen is reflected here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followChange(TxAddFollowModel.DBean dBean) {
        if (mBean == null || dBean.getTo_user_info() == null) {
            return;
        }
        if (mBean.getCover_video_user_id().equals(dBean.getTo_user_info().getUser_id())) {
            setFollowState(dBean.getFollow());
        }
    }

    /**
     * Only the like tag is handled. The count comes from the response, while the flag is flipped
     * locally: for example "N" becomes "Y" and the count turns selected. mClickZan is cleared even
     * when the response body is null.
     */
    @Override
    public void requestSuccess(String requestTag, String msg, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (mVideoBiz != null) {
            if ("VideoCallZanClick".equals(requestTag)) {
                TxVideoCoverDetailModel model = (TxVideoCoverDetailModel) data;
                if (model.getD() != null) {
                    mBean.setCover_video_like(model.getD().getCover_video_like());
                    if ("Y".equals(mBean.getLike_check())) {
                        mBean.setLike_check("N");
                    } else {
                        mBean.setLike_check("Y");
                    }
                    setLikeState("Y".equals(mBean.getLike_check()));
                    mTvZan.setText(model.getD().getCover_video_like());
                }
                mClickZan = false;
            }
        }
    }

    @Override
    public void requesting() {
    }

    /**
     * A failed like shows the server message and clears mClickZan so the user can try again; the
     * like state is left unchanged.
     */
    @Override
    public void requestFail(String requestTag, int code, String msg) {
        if (getActivity() == null) {
            return;
        }
        if (mVideoBiz != null) {
            if ("VideoCallZanClick".equals(requestTag)) {
                TxToastUtils.showCenterToast(msg);
                mClickZan = false;
            }
        }
    }

    @Override
    public void fetchData() {
    }
}
