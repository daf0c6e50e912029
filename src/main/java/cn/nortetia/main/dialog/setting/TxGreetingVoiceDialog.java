/*
 * A dialog fragment that lets the user record a spoken greeting, play it back, then upload and
 * save it, or delete an existing one, while showing prompt texts to read aloud. Arguments from
 * newInstance pick the starting panel: the record panel for a new greeting, or the finished panel
 * for an existing voice. The record button starts and stops AudioRecoderUtils, whose callbacks
 * update the timer and move a long-enough recording to the finished panel. Saving uploads the file
 * first and then asks TxGreetingBiz to add or edit, and the biz answers through the
 * BaseRequestStateListener methods, which close the dialog and notify the listener. The flags
 * mRecording, mPlaying and hasUnSaveRecord are shared by the click handlers and callbacks to block
 * closing, paging prompts and repeated playback.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.biz.TxGreetingBiz;
import cn.nortetia.main.model.TxGreetingVoiceMessageModel;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.TxPortraitAnimator;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatUpLoadControl;
import com.calnotix.chatui.util.AudioRecoderUtils;
import com.calnotix.chatui.util.MediaManager;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:录制语音打招呼对话框
 */
public class TxGreetingVoiceDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    /**
     * Set in onCreate by casting getActivity(), so the host must be a BaseActivity; it also
     * supplies the progress overlay (showDoing/done) used while saving.
     */
    private BaseActivity mActivity; //宿主activity
    private TxGreetingBiz mGreetingBiz;//打招呼业务
    private Unbinder mUnbinder;

    @BindView(R.id.mRlRecordContent)
    RelativeLayout mRlRecordContent;//录取前页面
    @BindView(R.id.mRlRecordFinishContent)
    RelativeLayout mRlRecordFinishContent;//录取后页面
    @BindView(R.id.mIvRecord)
    ImageView mIvRecord; //录取按钮
    @BindView(R.id.mIvRecordAgain)
    ImageView mIvRecordAgain; //重新录取音频
    @BindView(R.id.mIvRecordListen)
    ImageView mIvRecordListen; //试听录取的音频
    @BindView(R.id.mIvRecordSve)
    ImageView mIvRecordSve;//保存录取的音频

    @BindView(R.id.mGreetingRecordText)
    TextView mGreetingRecordText; //点击录取语音
    @BindView(R.id.mVoiceRecordTime)
    TextView mVoiceRecordTime; //录取的音频时长

    @BindView(R.id.mTvRecordListen)
    TextView mTvRecordListen; //试听语音
    @BindView(R.id.mRlRecordDelete)
    RelativeLayout mRlRecordDelete;//删除按钮
    @BindView(R.id.mRlRecordSave)
    RelativeLayout mRlRecordSave;//保存按钮
    @BindView(R.id.mIvRecordDelete)
    ImageView mIvRecordDelete;//删除录取的音频

    @BindView(R.id.mIvDialogClose)
    ImageView mIvDialogClose;//关闭对话框
    @BindView(R.id.mTvGreetingVoiceContent)
    TextView mTvGreetingVoiceContent; //打招呼内容
    @BindView(R.id.mTvGreetingVoiceNext)
    SuperTextView mTvGreetingVoiceNext;//换一批
    @BindView(R.id.mIvLayer1)
    ImageView mIvLayer1;
    @BindView(R.id.mIvLayer2)
    ImageView mIvLayer2;

    /**
     * Non-empty means an already saved voice is being edited; playback then uses this path instead
     * of mVoicePath, and re-recording clears it.
     */
    private String mEditVoicePath; //编辑 的时候需要语音路径
    /**
     * Set only in onStop for recordings longer than 2000 ms; saving does nothing while it is
     * empty.
     */
    private String mVoicePath;     //音频路径
    /**
     * Milliseconds; sent as whole seconds on save, e.g. 12500 becomes "12".
     */
    private long mVoiceTime;       //音频时长
    private boolean mRecording = false; //是否正在录音
    private boolean mPlaying = false;   //是否正在试听
    /**
     * Set by setRecordState(true) and cleared by setRecordState(false); when set, closing asks for
     * confirmation first.
     */
    private boolean hasUnSaveRecord = false; //是否存在已录音未保存的录音
    /**
     * Read from the arguments; while true, re-recording is refused with an under-review toast.
     */
    private boolean mIsApplying = false; //是否正在审核

    private AudioRecoderUtils mAudioRecoderUtils;
    private TxPortraitAnimator mPortraitAnimator;

    /**
     * Index into mData of the prompt now shown; the next-batch button advances it and wraps to 0.
     */
    private int mVcoiceMessagePosition = 0;//语音打招呼内容当前显示数据的位置
    /**
     * Replaced on a non-empty GetGreetingVoiceContent result and left unchanged otherwise.
     */
    private List<TxGreetingVoiceMessageModel.Dbean.ListBean> mData = new ArrayList<>();

    private GreetingVoiceChangeListener listener;

    /**
     * An empty voicePath opens the record panel; a non-empty voiceId makes save send an edit
     * instead of an add, and is the id passed to delete.
     */
    public static TxGreetingVoiceDialog newInstance(String editVoicePath, String editMessageId, boolean isApplying) {
        Bundle args = new Bundle();
        args.putString("voicePath", editVoicePath);
        args.putString("voiceId", editMessageId);
        args.putBoolean("isApplying", isApplying);
        TxGreetingVoiceDialog dialog = new TxGreetingVoiceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        // The biz reports every request outcome back to this dialog through requestSuccess and
        // requestFail.
        mGreetingBiz = new TxGreetingBiz(mActivity);
        mGreetingBiz.setListener(this);

    }

    /*显示中间*/
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The content view is built here for a hand-made Dialog, so ButterKnife binds against this
        // view; onDestroyView unbinds it.
        View view = View.inflate(mActivity, R.layout.tx_dialog_greeting_voice, null);
        mUnbinder = ButterKnife.bind(this, view);

        mGreetingBiz.DeleteGreetingContent();
        mIsApplying = getArguments().getBoolean("isApplying", false);
        mEditVoicePath = getArguments().getString("voicePath");
        // An existing voice is already saved, so its finished panel shows delete and hides save;
        // setRecordState(true) swaps these after a new recording.
        if (TextUtils.isEmpty(mEditVoicePath)) {
            //直接进入录取音频（未录取）
            mRlRecordContent.setVisibility(View.VISIBLE);
            mRlRecordFinishContent.setVisibility(View.GONE);
        } else {
            //编辑音频（已录取）
            mRlRecordContent.setVisibility(View.GONE);
            mRlRecordFinishContent.setVisibility(View.VISIBLE);
            mRlRecordDelete.setVisibility(View.VISIBLE);
            mRlRecordSave.setVisibility(View.GONE);
        }


        //波纹动画
        mPortraitAnimator = new TxPortraitAnimator(mActivity, mIvLayer1, mIvLayer2);

        mAudioRecoderUtils = new AudioRecoderUtils();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            @Override
            public void onUpdate(double db, long time) {
                // Recorder callbacks can arrive after the host is finishing, so they exit before
                // touching views.
                if (null == mActivity || mActivity.isFinishing()) {
                    return;
                }
                if (null != mVoiceRecordTime) {
                    if (mVoiceRecordTime.getVisibility() != View.VISIBLE) {
                        mVoiceRecordTime.setVisibility(View.VISIBLE);
                    }
                    // Formats elapsed milliseconds as "00:ss"; e.g. 7300 ms gives second 7 and
                    // "00:07".
                    long second = time / 1000;
                    if (second < 10) {
                        mVoiceRecordTime.setText("00:0" + second);
                    } else {
                        // Tens digit from time/10000 and units from second%10; e.g. 23456 ms gives
                        // 2 and 3, so "00:23".
                        mVoiceRecordTime.setText("00:" + time / 10000 + second % 10);
                    }
                    if (null != mPortraitAnimator) {
                        mPortraitAnimator.startAnimation();
                    }

                    //处理录制超过30S的时候音频显示问题
                    if (time > 30 * 1000) {
                        mAudioRecoderUtils.stopRecord();
                        setRecordState(true);
                        mVoiceRecordTime.setVisibility(View.GONE);
                        mGreetingRecordText.setText(R.string.greeting_voice_record);
                        if (null != mPortraitAnimator) {
                            mPortraitAnimator.forceStop();
                        }
                    }

                }
            }

            @Override
            public void onStop(long time, String filePath) {
                if (null == mActivity || mActivity.isFinishing()) {
                    return;
                }
                if (null != mVoiceRecordTime) {
                    if (null != mPortraitAnimator) {
                        mPortraitAnimator.forceStop();
                    }
                    // Recordings must be longer than 2000 ms; only then are the file path and
                    // length kept and the finished panel shown.
                    if (time > 2000) {
                        mVoicePath = filePath;
                        mVoiceTime = time;
                        setRecordState(true);
                        mRecording = false;
                        mVoiceRecordTime.setVisibility(View.GONE);
                        mGreetingRecordText.setText(R.string.greeting_voice_record);
                    } else {
                        mRecording = false;
                        setRecordState(false);
                        mVoiceRecordTime.setVisibility(View.VISIBLE);
                        mVoiceRecordTime.setText(R.string.greeting_voice_least);
                        mGreetingRecordText.setText(R.string.greeting_voice_record);
                    }
                }

            }

            @Override
            public void onError() {
            }
        });

        // Touching outside does not close the window, so only the close button ends it; width is
        // 80% of the display, e.g. 1080 px gives 864.
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(params);
        return dialog;
    }


    /*设置音频的录制状态*/
    private void setRecordState(boolean isRecord) {
        if (isRecord) {
            mRlRecordContent.setVisibility(View.GONE);
            mRlRecordFinishContent.setVisibility(View.VISIBLE);
            mRlRecordDelete.setVisibility(View.GONE);
            mRlRecordSave.setVisibility(View.VISIBLE);
            mPortraitAnimator.forceStop();
            hasUnSaveRecord = true;
        } else {
            mRlRecordContent.setVisibility(View.VISIBLE);
            mRlRecordFinishContent.setVisibility(View.GONE);
            hasUnSaveRecord = false;
        }
    }

    @OnClick({R.id.mIvDialogClose, R.id.mTvGreetingVoiceNext, R.id.mIvRecord, R.id.mIvRecordAgain,
            R.id.mIvRecordListen, R.id.mIvRecordSve, R.id.mIvRecordDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mIvRecord:
                /*通话中或匹配中不允许录音*/
                if (Hawk.contains("call_user_in_video_or_voice") && Hawk.get("call_user_in_video_or_voice", false)) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    return;
                }
                if (Hawk.contains("call_user_in_matching") && Hawk.get("call_user_in_matching", false)) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user_matching);
                    return;
                }

                // Microphone and storage permissions are both requested; only after they are
                // granted does the toggle below run.
                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (null == mGreetingRecordText) {
                            return;
                        }
                        // Each grant toggles: an active recording is stopped, otherwise a new one
                        // starts with the ripple animation and recording label.
                        if (mRecording) {
                            //正在录音，
                            mRecording = false;
                            mAudioRecoderUtils.stopRecord();
                            mPortraitAnimator.forceStop();
                            mGreetingRecordText.setText(R.string.greeting_voice_record);
                        } else {
                            mRecording = true;
                            mAudioRecoderUtils.startRecord(mActivity);
                            mPortraitAnimator.startAnimation();
                            mGreetingRecordText.setText(R.string.greeting_voice_recording);
                        }
                    }

                    @Override
                    public void onDenied(String deniedPermission) {
                        if (null == mActivity || mActivity.isFinishing()) {
                            return;
                        }
                        if (null != mVoiceRecordTime) {
                            //去设置页面
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, deniedPermission);
                        }
                    }

                    @Override
                    public void rationale(boolean always) {

                    }
                }).checkPermission(mActivity, Permission.Group.MICROPHONE, Permission.Group.STORAGE);

                break;

            //录取后重新录取
            case R.id.mIvRecordAgain:
                /*审核中不允许重录*/
                if (mIsApplying) {
                    TxToastUtils.showCenterToast(R.string.please_wait_audit_in_auditing);
                    return;
                }
                //重新录取
                setRecordState(false);
                //重置状态
                mEditVoicePath = "";
                mRecording = false;
                mPortraitAnimator.forceStop();
                mPlaying = false;
                mIvRecordListen.setImageResource(R.drawable.tx_icon_greeting_pause);
                mTvRecordListen.setText(R.string.greeting_voice_listen);
                MediaManager.pause();
                MediaManager.release();

                break;

            case R.id.mIvRecordListen:
                // mPlaying toggles between starting and stopping playback; the completion callback
                // flips it back and restores the idle icon and label.
                if (!mPlaying) {
                    //开始播放（MediaPlayer 只能够同时播放一个音频文件）
                    mPlaying = !mPlaying;
                    mIvRecordListen.setImageResource(R.drawable.tx_icon_greeting_playing);
                    mTvRecordListen.setText(R.string.greeting_voice_listen_ing);
                    //播放
                    if (!TextUtils.isEmpty(mEditVoicePath)) {
                        //直接播放原始路径
                        mVoicePath = mEditVoicePath;
                    }
                    MediaManager.playSound(mVoicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mPlaying = !mPlaying;
                            mIvRecordListen.setImageResource(R.drawable.tx_icon_greeting_pause);
                            mTvRecordListen.setText(R.string.greeting_voice_listen);
                        }
                    });
                } else {
                    //暂停状态
                    mPlaying = !mPlaying;
                    mIvRecordListen.setImageResource(R.drawable.tx_icon_greeting_pause);
                    mTvRecordListen.setText(R.string.greeting_voice_listen);
                    MediaManager.pause();
                    MediaManager.release();
                }
                break;

            case R.id.mIvRecordSve:
                //录取后保存录音
                if (TextUtils.isEmpty(mVoicePath)) {
                    return;
                }
                // Progress overlay stays up until an upload error or a biz result calls done().
                mActivity.showDoing("", true, null);
                ChatUpLoadControl.getTenSign(mVoicePath, 3, new TxUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String url, Object object, int index) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (mGreetingBiz != null) {
                            // A non-empty voiceId edits that greeting; otherwise a new one is
                            // added. Both send the uploaded URL, the type "voice" and the length
                            // in seconds.
                            if (!TextUtils.isEmpty(getArguments().getString("voiceId"))) {
                                mGreetingBiz.editGreetingContent(getArguments().getString("voiceId"), url, "voice", mVoiceTime / 1000 + "");

                            } else {
                                mGreetingBiz.uploadGreetingText(url, "voice", mVoiceTime / 1000 + "");
                            }
                        } else {
                            mActivity.done();
                        }
                    }

                    @Override
                    public void uploadError(int errCode, String errorMsg) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        mActivity.done();
                        TxToastUtils.showCenterToast(errorMsg);
                    }

                    @Override
                    public void uploadProgress(int percent) {

                    }
                });
                break;

            case R.id.mIvRecordDelete:
                //删除录音
                CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        //确定删除语音打招呼（修改页面删除的时候正在编辑的语音不需要显示）
                        dismissAllowingStateLoss();
                        mGreetingBiz.DeleteGreetingContent(getArguments().getString("voiceId"));
                    }

                    @Override
                    public void rightClick() {
                    }
                }).setContent(R.string.greeting_edit_delete).setLeftText(getString(R.string.sure))
                        .setRightText(getString(R.string.cancel))
                        .showDialog();
                break;

            case R.id.mTvGreetingVoiceNext:
                // Prompts are not paged while recording.
                if (mRecording) {
                    return;
                }
                //换一批语音打招呼内容
                if (mData.size() > 0) {
                    // Cycles through the list; e.g. with 3 prompts, position 2 advances to 3 and
                    // wraps to 0.
                    mVcoiceMessagePosition++;
                    if (mVcoiceMessagePosition >= mData.size()) {
                        mVcoiceMessagePosition = 0;
                    }
                    mTvGreetingVoiceContent.setText(mData.get(mVcoiceMessagePosition).getSay_hi_content());
                }
                break;

            case R.id.mIvDialogClose:
                // Close is ignored while recording; an unsaved recording needs a confirm, where
                // the left button leaves and the right keeps editing.
                if (mRecording) {
                    //录音过程中不允许关闭
                    return;
                }
                if (hasUnSaveRecord) {
                    //存在已录音但是未保存的提示
                    CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void rightClick() {

                        }
                    }).setContent(R.string.greeting_voice_leave_hint).setLeftText(R.string.greeting_surely_leave)
                            .setRightText(R.string.greeting_continue_edit).showDialog();
                } else {
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateDialog, since the view is gone after this.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Whatever the state, dismissal releases the player and stops the recorder, so neither
        // outlives the dialog.
        super.onDismiss(dialog);

        MediaManager.release();
        if (null != mAudioRecoderUtils) {
            mAudioRecoderUtils.stopRecord();
        }
    }

    @Override
    public void onPause() {
        // Playback is paused and the preview controls reset, so the next tap after resuming starts
        // playback again.
        super.onPause();
        mPlaying = false;
        if (null != mIvRecordListen) {
            mIvRecordListen.setImageResource(R.drawable.tx_icon_greeting_pause);
        }
        if (null != mTvRecordListen) {
            mTvRecordListen.setText(R.string.greeting_voice_listen);
        }
        MediaManager.pause();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestName, String requestExtra, Object object) {
        if (mActivity == null && mGreetingBiz == null) {
            return;
        }
        if (null != listener) {
            listener.updateGreetingVoice();
        }

        // Add and edit successes hide the overlay, close the dialog and toast; delete only toasts,
        // since its dialog is already closed.
        if ("UploadGreetingContent".equals(requestName)) {
            //添加成功
            mActivity.done();
            dismissAllowingStateLoss();
            TxToastUtils.showCenterToast(R.string.greeting_content_save_success);
        } else if ("EditGreetingContent".equals(requestName)) {
            //编辑成功
            mActivity.done();
            dismissAllowingStateLoss();
            TxToastUtils.showCenterToast(R.string.greeting_content_edit_success);
        } else if ("DeleteGreetingContent".equals(requestName)) {
            //删除成功
            TxToastUtils.showCenterToast(R.string.greeting_content_delete_success);
        } else if ("GetGreetingVoiceContent".equals(requestName)) {
            //语音打招呼内容获取成功
            TxGreetingVoiceMessageModel apiModel = (TxGreetingVoiceMessageModel) object;
            // Only a non-empty list replaces mData, and its first prompt is shown if the view is
            // still bound.
            if (apiModel.getD() != null && apiModel.getD().getList().size() > 0) {
                mData.clear();
                mData.addAll(apiModel.getD().getList());
                if (null != mTvGreetingVoiceContent) {
                    mTvGreetingVoiceContent.setText(apiModel.getD().getList().get(0).getSay_hi_content());
                }
            }
        }
    }

    @Override
    public void requestFail(String requestName, int requestCode, String requestError) {
        if (mActivity == null && mGreetingBiz == null) {
            return;
        }

        if ("UploadGreetingContent".equals(requestName)) {
            //添加失败
            mActivity.done();
            TxToastUtils.showCenterToast(requestError);
        } else if ("EditGreetingContent".equals(requestName)) {
            //编辑失败
            mActivity.done();
            TxToastUtils.showCenterToast(requestError);
        } else if ("DeleteGreetingContent".equals(requestName)) {
            //删除失败
            TxToastUtils.showCenterToast(requestError);
        }

    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "greetingVoice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TxGreetingVoiceDialog setGreetingListener(GreetingVoiceChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Called from requestSuccess whenever any request succeeds.
     */
    public interface GreetingVoiceChangeListener {
        void updateGreetingVoice();
    }

}
