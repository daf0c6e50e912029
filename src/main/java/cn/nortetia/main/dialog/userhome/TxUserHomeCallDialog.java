/*
 * Shows a bottom sheet for starting a video or voice call with the user described by a Parcelable
 * bean. newInstance puts the bean in the arguments. onCreateDialog reads it, binds the views with
 * ButterKnife, and sets visibility, icons and hint text from the current user's gender, the
 * intimacy flag, the open flags, the prices and the free-chat count. onViewClicked turns taps into
 * OnItemClickListener.sureClick calls, sometimes by way of a nested TxInviteCallHintDialog, and
 * then closes the sheet. A listener must be set first; without one, most taps only dismiss.
 */
package cn.nortetia.main.dialog.userhome;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.model.call.TxCallUserMessageModel;
import com.xg.shuimi.R;

public class TxUserHomeCallDialog extends AppCompatDialogFragment {

    /**
     * Passed as sureClick's third argument when the tap is an invitation rather than a direct
     * call.
     */
    public static final String INVITE_CALL_GIRL = "INVITE_CALL_GIRL";
    public static final String INVITE_VOICE_GIRL = "INVITE_VOICE_GIRL";
    @BindView(R.id.mTvVoice)
    TxSkinTextView mTvVoice;
    @BindView(R.id.mTvVideoHint)
    TextView mTvVideoHint;
    @BindView(R.id.mTvVoiceHint)
    TextView mTvVoiceHint;
    @BindView(R.id.mTvCallHint)
    SuperTextView mTvCallHint;
    @BindView(R.id.mTvVideo)
    TxSkinTextView mTvVideo;
    @BindView(R.id.mLlInviteUserCall)
    LinearLayout mLlInviteUserCall;
    @BindView(R.id.mTvInviteCallNum)
    TextView mTvInviteCallNum;
    @BindView(R.id.mTvBoyFreeVideo)
    TextView mTvBoyFreeVideo;
    @BindView(R.id.mLlInviteUserVoice)
    LinearLayout mLlInviteUserVoice;
    @BindView(R.id.mTvInviteVoiceNum)
    TextView mTvInviteVoiceNum;
    @BindView(R.id.mLlVideo)
    RelativeLayout mLlVideo;
    @BindView(R.id.mLlVoice)
    LinearLayout mLlVoice;
    /**
     * Cast from getActivity() in onCreate, so the host must be a BaseActivity or the cast fails.
     */
    private BaseActivity mActivity;
    /**
     * Created in onCreateDialog and released in onDestroyView. The null check there covers a view
     * that was destroyed before any binding happened.
     */
    private Unbinder mUnbinder;
    private OnItemClickListener listener;
    /**
     * Stays null until onCreateDialog reads it from the arguments. The click handlers read it
     * afterwards.
     */
    private TxCallUserMessageModel.DBean mBean;

    //获取页面实例
    public static TxUserHomeCallDialog newInstance(TxCallUserMessageModel.DBean bean) {
        TxUserHomeCallDialog dialog = new TxUserHomeCallDialog();

        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments set by newInstance. Without them, getArguments() is null and this
        // line throws.
        mBean = getArguments().getParcelable("bean");
        View view = View.inflate(mActivity, R.layout.tx_dialog_user_home_call, null);
        // All @BindView fields stay null until this call, so it must come before the visibility
        // logic below.
        mUnbinder = ButterKnife.bind(this, view);
        // Female users get the two invite rows and lose the direct call rows. Any other value,
        // including male or null, gets the reverse. Each invite row is formatted with the used
        // count and the allowed frequency, for example 1 and 3.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {//女性
            mLlInviteUserCall.setVisibility(View.VISIBLE);
            mLlInviteUserVoice.setVisibility(View.VISIBLE);
            mTvInviteCallNum.setText(String.format(TxUiUtils.getString(R.string.invite_user_call), mBean.getInvite_called_count(), mBean.getInvite_call_frequency()));
            mTvInviteVoiceNum.setText(String.format(TxUiUtils.getString(R.string.invite_user_call), mBean.getInvite_voice_called_count(), mBean.getInvite_voice_call_frequency()));
            mLlVideo.setVisibility(View.GONE);
            mLlVoice.setVisibility(View.GONE);
        } else {
            mLlInviteUserVoice.setVisibility(View.GONE);
            mLlInviteUserCall.setVisibility(View.GONE);
            mLlVideo.setVisibility(View.VISIBLE);
            mLlVoice.setVisibility(View.VISIBLE);
        }
        // Any intimacy flag other than "Y", including null, counts as locked. The sheet then shows
        // lock icons and grey text, uses the same locked hint for both rows, and hides
        // mTvCallHint.
        if (!"Y".equals(mBean.getIntimacy_flg())) {//未解锁
            mTvCallHint.setVisibility(View.GONE);
            mTvVideo.setLeftDrawable(R.drawable.tx_icon_video_lock);
            mTvVoice.setLeftDrawable(R.drawable.tx_icon_voice_lock);
            mTvVoice.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_color_black_s));
            mTvVideo.setTextColor(ContextCompat.getColor(getActivity(), R.color.comm_text_color_black_s));
            mTvVideoHint.setText(R.string.video_call_no_lock);
            mTvVoiceHint.setText(R.string.video_call_no_lock);
            mTvVideoHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color_hint_one));
            mTvVoiceHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color_hint_one));
        } else {//已解锁
            mTvVideo.setLeftDrawable(R.drawable.tx_icon_video_unlock);
            mTvVoice.setLeftDrawable(R.drawable.tx_icon_voice_unlock);
            // Both branches make mTvCallHint visible. Only non-male users also get its text
            // replaced.
            if ("male".equals(TxUserControl.getInstance().getUserGender())){
                mTvCallHint.setVisibility(View.VISIBLE);
            }else {
                mTvCallHint.setVisibility(View.VISIBLE);
                mTvCallHint.setText(R.string.click_me_have_no_price);
            }
            // The video hint is chosen in this order: closed if the open flag is not "Y", then
            // free if the price is empty or "0". Otherwise the hint is "(" followed by the price,
            // the configured coin name and the minutes string, for example "(" + "20" + coin name
            // + minutes.
            if (!"Y".equals(mBean.getUser_open_video())) {//未开启视频通话
                mTvVideoHint.setText(R.string.video_call_close);
            } else if (TextUtils.isEmpty(mBean.getUser_video_price()) || "0".equals(mBean.getUser_video_price())) {
                mTvVideoHint.setText("(" + TxUiUtils.getString(R.string.free) + ")");
            } else {
                mTvVideoHint.setText("(" + mBean.getUser_video_price() + TxAppConfigUtil.getInstance().getCoinName() + getString(R.string.text_minutes));
            }

            // The voice hint follows the same three-way rule as the video hint, using the voice
            // flag and voice price.
            if (!"Y".equals(mBean.getUser_open_voice())) {//未开启语音通话
                mTvVoiceHint.setText(R.string.voice_call_close);
            } else if (TextUtils.isEmpty(mBean.getUser_voice_price()) || "0".equals(mBean.getUser_voice_price())) {
                mTvVoiceHint.setText("(" + TxUiUtils.getString(R.string.free) + ")");
            } else
                mTvVoiceHint.setText("(" + mBean.getUser_voice_price() + TxAppConfigUtil.getInstance().getCoinName() + getString(R.string.text_minutes));
        }
        // The free-chat label appears only when the count is above zero and the user is male. A
        // count of 2 is formatted into free_chat_times. Every other case hides it.
        if (mBean.getUser_free_private_video_reel_number()>0){
            if ("male".equals(TxUserControl.getInstance().getUserGender())){
                mTvBoyFreeVideo.setVisibility(View.VISIBLE);
                mTvBoyFreeVideo.setText(String.format(TxUiUtils.getString(R.string.free_chat_times),mBean.getUser_free_private_video_reel_number()));
            }else {
                mTvBoyFreeVideo.setVisibility(View.GONE);
            }

        }else {
            mTvBoyFreeVideo.setVisibility(View.GONE);
        }
        // A bottom-anchored dialog spanning the full display width.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mActivity.getWindowManager()
                .getDefaultDisplay().getWidth();   // 宽度
        dialogWindow.setAttributes(lp);
        return dialog;
    }


    /**
     * mTvCancel has no case of its own. It falls to the final dismiss, as does every case ending
     * in break.
     */
    @OnClick({R.id.mLlInviteUserCall, R.id.mLlInviteUserVoice, R.id.mTvCancel, R.id.mLlVideo, R.id.mLlVoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlInviteUserCall:
                if (listener != null && mBean != null) {
                    // Once the used count reaches the frequency (for example 3 of 3), the handler
                    // shows a toast and returns without dismissing, so the sheet stays open. At 2
                    // of 3 the invitation goes through. With no listener or bean, the sheet just
                    // closes.
                    if (mBean.getInvite_called_count() >= mBean.getInvite_call_frequency()) {
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.invite_video_no));
                        return;
                    }
                    listener.sureClick(true, "Y".equals(mBean.getUser_open_video()), INVITE_CALL_GIRL);
                }
                break;
            case R.id.mLlInviteUserVoice:
                if (listener != null && mBean != null) {
                    if (mBean.getInvite_voice_called_count() >= mBean.getInvite_voice_call_frequency()) {
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.invite_video_no));
                        return;
                    }
                    listener.sureClick(false, "Y".equals(mBean.getUser_open_voice()), INVITE_VOICE_GIRL);
                }
                break;
            case R.id.mLlVideo:
                // When canUseVip(4) is false, the sheet closes and the listener is not called.
                if (!TxUserControl.getInstance().canUseVip(4)){
                    dismiss();
                    return;
                }
                // For a female user with the row unlocked and invitations left, a hint dialog
                // opens on the child fragment manager. The return keeps this sheet open until one
                // of the hint's choices calls the listener and dismisses it.
                if (mBean.getInvite_called_count() < mBean.getInvite_call_frequency() && "Y".equals(mBean.getIntimacy_flg()) && "female".equals(TxUserControl.getInstance().getUserGender())) {
                    //弹框提示
                    TxInviteCallHintDialog.newInstance(String.format(TxUiUtils.getString(R.string.invite_video_call_time), mBean.getInvite_called_count(), mBean.getInvite_call_frequency()))
                            .setOnItemClickListener(new TxInviteCallHintDialog.OnItemClickListener() {
                                @Override
                                public void call() {
                                    if (listener != null) {
                                        // This check repeats the unlocked test from the enclosing
                                        // condition. That test already passed, so this call path
                                        // sends the video open flag.
                                        if ("Y".equals(mBean.getIntimacy_flg())) {
                                            listener.sureClick(true, "Y".equals(mBean.getUser_open_video()), null);
                                        } else {
                                            listener.sureClick(true, false, null);
                                        }
                                    }
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void inviteCall() {
                                    listener.sureClick(true, "Y".equals(mBean.getUser_open_video()), INVITE_CALL_GIRL);
                                    dismissAllowingStateLoss();
                                }
                            }).show(getChildFragmentManager(), "");
                    return;
                } else {
                    // When no hint is shown, the third argument is chosen here. An unlocked male
                    // user with free chats gets "private", and other unlocked users get null. A
                    // locked row always reports open as false.
                    if (listener != null) {
                        if ("Y".equals(mBean.getIntimacy_flg())) {
                            if ("male".equals(TxUserControl.getInstance().getUserGender()) && mBean.getUser_free_private_video_reel_number()>0){
                                listener.sureClick(true, "Y".equals(mBean.getUser_open_video()),"private");
                            }else {
                                listener.sureClick(true, "Y".equals(mBean.getUser_open_video()),null);
                            }
                        }else {
                            listener.sureClick(true,false,null);
                        }
                    }
                }
                break;
            case R.id.mLlVoice:
                // Voice is gated by canUseVip(3) in the same way that video is gated by
                // canUseVip(4).
                if (!TxUserControl.getInstance().canUseVip(3)){
                    dismiss();
                    return;
                }
                // The hint gate for voice reads the video invite counters, invite_called_count and
                // invite_call_frequency.
                if (mBean.getInvite_called_count() < mBean.getInvite_call_frequency() && "Y".equals(mBean.getIntimacy_flg()) && "female".equals(TxUserControl.getInstance().getUserGender())) {
                    //弹框提示
                    TxInviteCallHintDialog.newInstance(String.format(TxUiUtils.getString(R.string.invite_video_call_time), mBean.getInvite_called_count(), mBean.getInvite_call_frequency()))
                            .setOnItemClickListener(new TxInviteCallHintDialog.OnItemClickListener() {
                                @Override
                                public void call() {
                                    if (listener != null) {
                                        if ("Y".equals(mBean.getIntimacy_flg())) {
                                            listener.sureClick(false, "Y".equals(mBean.getUser_open_voice()), null);
                                        } else {
                                            listener.sureClick(false, false, null);
                                        }
                                    }
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void inviteCall() {
                                    // From the voice row, inviteCall sends the same arguments as
                                    // the video row's invitation: isVideo true, the video open
                                    // flag and INVITE_CALL_GIRL.
                                    listener.sureClick(true, "Y".equals(mBean.getUser_open_video()), INVITE_CALL_GIRL);
                                    dismissAllowingStateLoss();
                                }
                            }).show(getChildFragmentManager(), "");
                    return;
                } else {
                    if (listener != null) {
                        if ("Y".equals(mBean.getIntimacy_flg())) {
                            listener.sureClick(false, "Y".equals(mBean.getUser_open_voice()), null);
                        }else {
                            listener.sureClick(false,false,null);
                        }
                    }
                }
                break;
        }
        // Reached after every break, so a completed tap or a cancel always closes the sheet.
        dismissAllowingStateLoss();
    }

    /**
     * obj is null for a direct call, INVITE_CALL_GIRL or INVITE_VOICE_GIRL for an invitation, and
     * "private" for a male user with free chats left.
     */
    public interface OnItemClickListener {
        /**
         * @param isVideo    true 视频  false 语音
         * @param paramsOpen true 开启通话
         * @param obj        传递参数
         */
        void sureClick(boolean isVideo, boolean paramsOpen, String obj);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public TxUserHomeCallDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Removes any pending add of this instance before showing it under the fixed tag
     * "userHomeCall", ignoring the tag passed in. If showing throws, the error is printed and
     * swallowed, so nothing appears.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "userHomeCall");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
