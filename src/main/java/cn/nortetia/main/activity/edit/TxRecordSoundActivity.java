/*
 * Lets the user record a voice sign, play it back and upload it. onCreateNew sets up a recorder
 * whose updates drive the timer texts and progress ring and stop the take once it passes 30
 * seconds. Its stop callback keeps only takes longer than 6 seconds. getInitData asks TxEditBiz
 * for hint phrases, which arrive in requestSuccess under "UserVoiceWord". Submitting uploads the
 * kept file through ChatUpLoadControl and passes the reply to editUserVoice, whose "EditUserVoice"
 * success returns path and seconds to the caller. Three layouts (start, recording, success) are
 * switched by visibility to show the stage.
 */
package cn.nortetia.main.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.biz.TxEditBiz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ChatUpLoadControl;
import com.calnotix.chatui.util.AudioRecoderUtils;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.model.user.TxVoiceHintModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class TxRecordSoundActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mRlRecordStart)
    LinearLayout mRlRecordStart;
    @BindView(R.id.mTvTimeLoneRecording)
    TextView mTvTimeLoneRecording;
    @BindView(R.id.mProgressCircle)
    MagicProgressCircle mProgressCircle;
    @BindView(R.id.mTvTimeLoneEnd)
    TextView mTvTimeLoneEnd;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mLlHint)
    RelativeLayout mLlHint;
    @BindView(R.id.mTvPlay)
    TxSkinTextView mTvPlay;
    @BindView(R.id.mLlRecording)
    LinearLayout mLlRecording;
    @BindView(R.id.mLlRecordSuccess)
    LinearLayout mLlRecordSuccess;
    @BindView(R.id.mLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    private AudioRecoderUtils mAudioRecoderUtils;//录音Util
    /**
     * Local file of the last kept take; empty until a take longer than 6 seconds ends, and submit
     * refuses to upload while it is empty.
     */
    private String mVoicePath;
    /**
     * Length of the kept take in milliseconds; divided by 1000 for both the upload and the result,
     * so 12,800 ms is sent as "12".
     */
    private long mVoiceTime;
    private TxEditBiz mEditBiz;
    /**
     * True while playback runs; flipped by the play button and by playback completion, and reset
     * to false on pause and on re-record.
     */
    private boolean mPlaying = false;

    /**
     * Opens the screen for a result with request code EDIT_USER_VOICE_SIGN; a successful save
     * answers with the same value as result code plus the extras "path" and "time".
     */
    public static void luncher(Activity activity) {
        Intent intent = new Intent(activity, TxRecordSoundActivity.class);
        activity.startActivityForResult(intent, TxConstants.IntegerNum.EDIT_USER_VOICE_SIGN);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.record_sound);
        mEditBiz = new TxEditBiz(this);
        mEditBiz.setListener(this);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data));
        mAudioRecoderUtils = new AudioRecoderUtils();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
                // Once the activity is finishing, updates are dropped so views are not touched.
                if (isFinishing()) return;
                mTvTimeLoneRecording.setText(TxDateUtils.getMinute(time / 1000));
                mTvTimeLoneEnd.setText(TxDateUtils.getMinute(time / 1000));
                // Past 30,000 ms the recording is ended from inside the update and the ring is
                // shown full.
                if (time > 30 * 1000) {
                    //超过30秒停止录音
                    mAudioRecoderUtils.stopRecord();
                    mProgressCircle.setPercent(1);
                } else {
                    // Integer division happens before the float conversion, so the ring moves in
                    // whole seconds: 12,800 ms gives seconds = 12 and a percent of 0.4.
                    float seconds = time / 1000;
                    mProgressCircle.setPercent(seconds / 30);
                }
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(long time, String filePath) {
                if (isFinishing()) return;
                // Only takes longer than 6,000 ms are kept: 7,200 ms stores path and length and
                // shows the success layout, while 5,000 ms resets timers and ring, shows the start
                // layout and a too-short toast.
                if (time > 6 * 1000) {
                    // Marks the new take as unsaved, so onBackPressed asks for confirmation before
                    // leaving.
                    mSaveMessage = false;
                    mVoicePath = filePath;
                    mVoiceTime = time;
                    mLlRecording.setVisibility(View.GONE);
                    mLlRecordSuccess.setVisibility(View.VISIBLE);
                    mRlRecordStart.setVisibility(View.GONE);
                } else {
                    mLlRecording.setVisibility(View.GONE);
                    mLlRecordSuccess.setVisibility(View.GONE);
                    mRlRecordStart.setVisibility(View.VISIBLE);
                    mProgressCircle.setPercent(0);
                    mTvTimeLoneRecording.setText(TxDateUtils.getMinute(0));
                    mTvTimeLoneEnd.setText(TxDateUtils.getMinute(0));
                    TxToastUtils.showCenterToast(R.string.record_user_hint_time_long);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_record_sound;
    }

    @Override
    public void getInitData() {
        // Requests the hint phrases; the answer comes back through requestSuccess or requestFail
        // with tag "UserVoiceWord".
        mEditBiz.getVoiceWord();
    }

    @OnClick({R.id.mTvChange, R.id.mIvRecord, R.id.mRlRecordStop, R.id.mTvAgain, R.id.mTvPlay, R.id.mTvSumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvChange:
                // position stays -1 until hints are loaded, so this button does nothing before
                // then; afterwards it cycles, e.g. with 3 hints 0, 1, 2, 0.
                if (-1 == position)
                    return;
                position++;
                if (position >= mData.size())
                    position = 0;
                mTvHint.setText(mData.get(position).getVoice_word_value());
                break;
            case R.id.mIvRecord:
                // Every action except changing the hint is gated by showCanClickTouch.
                if (!showCanClickTouch()) return;
                // Recording is refused while flags in Hawk storage say the user is in a
                // video/voice call or in matching; each flag counts only if present and true.
                if (Hawk.contains("call_user_in_video_or_voice") && Hawk.get("call_user_in_video_or_voice", false)) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    return;
                }
                if (Hawk.contains("call_user_in_matching") && Hawk.get("call_user_in_matching", false)) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user_matching);
                    return;
                }
                // Layouts switch and recording starts only in onGranted, after the microphone and
                // storage groups are granted; a denial shows a dialog leading to settings.
                TxCheckPermissionUtil.getInstance()
                        .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                mRlRecordStart.setVisibility(View.GONE);
                                mLlRecording.setVisibility(View.VISIBLE);
                                mAudioRecoderUtils.startRecord(TxRecordSoundActivity.this);
                            }

                            @Override
                            public void onDenied(String permissionString) {
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxRecordSoundActivity.this, permissionString);
                            }

                            @Override
                            public void rationale(boolean hasPermit) {
                            }
                        })
                        .checkPermission(this, Permission.Group.MICROPHONE, Permission.Group.STORAGE);
                break;
            case R.id.mRlRecordStop:
                if (!showCanClickTouch()) return;
                // Ends the take by hand before the 30-second cap.
                mAudioRecoderUtils.stopRecord();
                break;
            case R.id.mTvAgain:
                if (!showCanClickTouch()) return;
                // Returns to the start layout and stops playback; mVoicePath and mVoiceTime keep
                // the previous take until a new one over 6 seconds replaces them.
                mLlRecording.setVisibility(View.GONE);
                mLlRecordSuccess.setVisibility(View.GONE);
                mRlRecordStart.setVisibility(View.VISIBLE);
                mPlaying = false;
                mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
                MediaManager.pause();
                MediaManager.release();
                break;
            case R.id.mTvPlay:
                if (!showCanClickTouch()) return;
                // A tap while playing stops and releases the player and restores the play icon
                // instead of starting again.
                if (mPlaying) {
                    mPlaying = !mPlaying;
                    mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
                    MediaManager.pause();
                    MediaManager.release();
                    return;
                }
                mPlaying = !mPlaying;
                mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_stop);
                // On completion the flag is flipped back and the play icon restored, so the next
                // tap starts playback anew.
                MediaManager.playSound(mVoicePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPlaying = !mPlaying;
                        mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
                    }
                });
                break;
            case R.id.mTvSumbit:
                if (!showCanClickTouch()) return;
                // With no kept take, a failure tip is shown and the screen returns to the start
                // layout once the tip closes.
                if (TextUtils.isEmpty(mVoicePath)) {
                    setTipDialog(TxUiUtils.getString(R.string.record_user_hint_time), TxTipDialog.ICON_TYPE_FAIL, new OnTipDismissListener() {
                        @Override
                        public void onTipDisMiss() {
                            mAudioRecoderUtils.stopRecord();
                            mLlRecording.setVisibility(View.GONE);
                            mLlRecordSuccess.setVisibility(View.GONE);
                            mRlRecordStart.setVisibility(View.VISIBLE);
                        }
                    });
                    return;
                }
                // The progress shown here is cleared by done() in uploadError, in the null-biz
                // branch, or in requestSuccess/requestFail after editUserVoice answers.
                showDoing("", true, null);
                // On upload success the response goes to editUserVoice with whole seconds, e.g.
                // 12,800 ms as "12"; its result arrives in requestSuccess with tag
                // "EditUserVoice".
                ChatUpLoadControl.getTenSign(mVoicePath, 3, new TxUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String response, Object request, int imgLoction) {
                        if (mEditBiz != null) {
                            mEditBiz.editUserVoice(response, "" + mVoiceTime / 1000);
                        } else {
                            done();
                        }
                    }

                    @Override
                    public void uploadError(int errorCode, String errorReason) {
                        if (isFinishing()) return;
                        done();
                        TxToastUtils.showCenterToast(errorReason);
                    }

                    @Override
                    public void uploadProgress(int progress) {
                    }
                });
                break;
        }
    }

    /**
     * Hint phrases from the server; replaced wholesale on each "UserVoiceWord" success that
     * carries a list.
     */
    private List<TxVoiceHintModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Index of the hint on screen, -1 while none has been shown.
     */
    private int position = -1;
    /**
     * True when there is no unsaved take: starts true, turns false when a take is kept, and true
     * again after a successful save.
     */
    private boolean mSaveMessage = true;

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String result, Object object) {
        // Results arriving while finishing are ignored; otherwise the progress is cleared first,
        // whatever the tag.
        if (isFinishing() || mEditBiz == null) return;
        done();
        if ("UserVoiceWord".equals(tag)) {
            TxVoiceHintModel txVoiceHintModel = (TxVoiceHintModel) object;
            mLoadingLayout.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
            // A missing payload or list hides the hint area; an empty list leaves it visible with
            // position unchanged.
            if (txVoiceHintModel.getD() == null || txVoiceHintModel.getD().getList() == null) {
                //没有数据
                mLlHint.setVisibility(View.GONE);
            } else {
                mLlHint.setVisibility(View.VISIBLE);
                mData.clear();
                mData.addAll(txVoiceHintModel.getD().getList());
                if (mData.size() > 0) {
                    position = 0;
                    mTvHint.setText(mData.get(0).getVoice_word_value());
                }
            }
        } else if ("EditUserVoice".equals(tag)) {
            // The take now counts as saved, so back leaves without asking; the result, holding the
            // server reply as "path" and seconds as "time", is set only after the tip closes.
            mSaveMessage = true;
            setTipDialog(TxUiUtils.getString(R.string.save_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                @Override
                public void onTipDisMiss() {
                    setResult(TxConstants.IntegerNum.EDIT_USER_VOICE_SIGN, new Intent().putExtra("path", result).putExtra("time", "" + mVoiceTime / 1000));
                    finish();
                }
            });
        }
    }

    @Override
    public void requestFail(String tag, int errorCode, String error) {
        if (isFinishing() || mEditBiz == null) return;
        done();
        if ("UserVoiceWord".equals(tag)) {
            // A failed hint load still shows the success state, so the screen stays usable without
            // hints.
            mLoadingLayout.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
        } else if ("EditUserVoice".equals(tag)) {
            TxToastUtils.showCenterToast(error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops playback and resets the flag and icon, so the button
        // matches the player on return.
        mPlaying = false;
        if (null != mTvPlay)
            mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
        MediaManager.pause();
    }

    @Override
    protected void onStop() {
        // This runs whenever the screen is hidden, so a recording in progress is ended rather than
        // paused.
        super.onStop();
        //退出的时候释放mediaPlayer
        MediaManager.release();

        //释放录音
        if (mAudioRecoderUtils != null)
            mAudioRecoderUtils.stopRecord();
    }

    @Override
    public void onBackPressed() {
        // While recording, a dialog asks before finishing; with nothing unsaved the default back
        // runs; with an unsaved take a dialog warns and stops the recorder before finishing. The
        // left choice does nothing here.
        if (null != mLlRecording && mLlRecording.getVisibility() == View.VISIBLE) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    finish();
                }
            }).setContent(R.string.user_message_edit_voice_recording_hint).showDialog();
        } else if (mSaveMessage) {
            super.onBackPressed();
        } else {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    if (null != mAudioRecoderUtils)
                        mAudioRecoderUtils.stopRecord();
                    finish();
                }
            }).setContent(R.string.user_message_edit_voice_hint).showDialog();
        }
    }
}
