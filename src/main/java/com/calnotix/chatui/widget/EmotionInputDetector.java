package com.calnotix.chatui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnotix.chatui.R;
import com.calnotix.chatui.ui.OnInputTextChangeListener;
import com.calnotix.chatui.ui.OnSendAlterMsgListener;
import com.calnotix.chatui.ui.OnSendTextMsgListener;
import com.calnotix.chatui.ui.OnSendVoiceMsgListener;
import com.calnotix.chatui.util.AudioRecoderUtils;
import com.hn.library.utils.TxToastUtils;

/**
 * 聊天输入区：软键盘、表情/更多面板（ViewPager 第0页表情、第1页更多）、按住说话、发送按钮。
 * 用 with(activity) 建立，bindXxx 绑定视图，build() 生效。
 */
public class EmotionInputDetector {

    /**
     * 软键盘高度，表情面板与它同高；0 表示还不知道
     */
    private static int sSoftInputHeight = 0;

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private RecyclerView mListView;
    private EditText mEditText;
    private View mInputView;
    private View mTextView;
    private View mMoreCoinTimeView;
    private View mEmotionButton;
    private View mAddButton;
    private View mSendButton;
    private boolean mAlterEnable;
    private View mVoiceButton;
    private TextView mVoiceText;
    private View mSendContent;
    private OnSendTextMsgListener mSendTextListener;
    private OnSendVoiceMsgListener mSendVoiceListener;
    private OnInputTextChangeListener mInputTextChangeListener;
    private OnSendAlterMsgListener mSendAlterListener;
    private AudioRecoderUtils mAudioRecoder;
    private boolean mIsRecording;
    private boolean mRecordCancel;
    private boolean mTouristMsg;
    private boolean mContentLocked;
    private int mContentHeight;
    private float mContentWeight;

    private EmotionInputDetector(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public static void setSoftInputHeight(int height) {
        sSoftInputHeight = height;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToListView(RecyclerView listView) {
        mListView = listView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public EmotionInputDetector bindToInputView(View inputView) {
        mInputView = inputView;
        return this;
    }

    public EmotionInputDetector bindToTextView(View textView) {
        mTextView = textView;
        return this;
    }

    public EmotionInputDetector bindMoreCoinTimeView(View view) {
        mMoreCoinTimeView = view;
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        return bindToSendButton(sendButton, false);
    }

    /**
     * @param alterEnable 输入“@”时通知 OnSendAlterMsgListener（群聊@人）
     */
    public EmotionInputDetector bindToSendButton(View sendButton, boolean alterEnable) {
        mSendButton = sendButton;
        mAlterEnable = alterEnable;
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        mVoiceButton = voiceButton;
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        return this;
    }

    public EmotionInputDetector bindLlSendContent(View sendContent) {
        mSendContent = sendContent;
        return this;
    }

    public EmotionInputDetector setOnSendTextMsgListener(OnSendTextMsgListener listener) {
        mSendTextListener = listener;
        return this;
    }

    public EmotionInputDetector setOnSendVoiceMsgListener(OnSendVoiceMsgListener listener) {
        mSendVoiceListener = listener;
        return this;
    }

    public EmotionInputDetector setOnInputTextChangeListener(OnInputTextChangeListener listener) {
        mInputTextChangeListener = listener;
        return this;
    }

    public EmotionInputDetector setOnSendAlterMsgListener(OnSendAlterMsgListener listener) {
        mSendAlterListener = listener;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public EmotionInputDetector build() {
        if (mEditText != null) {
            mEditText.requestFocus();
            mEditText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            });
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 新输入了一个“@”
                    if (mAlterEnable && mSendAlterListener != null && count == 1 && s.charAt(start) == '@') {
                        mSendAlterListener.onSendAlterMsg();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean hasText = s.length() > 0;
                    if (mSendButton != null) {
                        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    }
                    if (mAddButton != null) {
                        mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                    }
                    if (mInputTextChangeListener != null) {
                        mInputTextChangeListener.onSendTextMsg(hasText);
                    }
                }
            });
        }
        if (mEmotionButton != null) {
            mEmotionButton.setOnClickListener(v -> togglePanel(0));
        }
        if (mAddButton != null) {
            mAddButton.setOnClickListener(v -> togglePanel(1));
        }
        if (mSendButton != null) {
            mSendButton.setVisibility(View.GONE);
            mSendButton.setOnClickListener(v -> {
                if (mEditText == null || TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    return;
                }
                if (mSendTextListener != null) {
                    mSendTextListener.onSendTextMsg(mEditText.getText());
                }
                mEditText.setText("");
            });
        }
        if (mVoiceButton != null) {
            mVoiceButton.setOnClickListener(v -> toggleVoiceInput());
        }
        if (mVoiceText != null) {
            mVoiceText.setVisibility(View.GONE);
            mVoiceText.setOnTouchListener((v, event) -> onVoiceTouch(event));
        }
        return this;
    }

    /**
     * 切到面板的第 page 页；已在显示这一页时收起面板、弹出键盘
     */
    private void togglePanel(int page) {
        if (mViewPager != null && mViewPager.getAdapter() != null && page >= mViewPager.getAdapter().getCount()) {
            page = 0;
        }
        if (isEmotionShown() && mViewPager != null && mViewPager.getCurrentItem() == page) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
            return;
        }
        showTextInput();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page, false);
        }
        if (isSoftInputShown()) {
            lockContentHeight();
            showEmotionLayout();
            unlockContentHeightDelayed();
        } else {
            showEmotionLayout();
        }
    }

    private void toggleVoiceInput() {
        if (mTouristMsg || mVoiceText == null) {
            return;
        }
        if (mVoiceText.getVisibility() == View.VISIBLE) {
            showTextInput();
            showSoftInput();
        } else {
            hideEmotionLayout(false);
            hideSoftInput();
            (mTextView != null ? mTextView : mEditText).setVisibility(View.GONE);
            mVoiceText.setVisibility(View.VISIBLE);
            if (mVoiceButton != null) {
                mVoiceButton.setSelected(true);
            }
        }
    }

    private void showTextInput() {
        if (mVoiceText != null) {
            mVoiceText.setVisibility(View.GONE);
        }
        View text = mTextView != null ? mTextView : mEditText;
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }
        if (mVoiceButton != null) {
            mVoiceButton.setSelected(false);
        }
    }

    /**
     * 按住说话：按下开始录，松开发送，上滑到按钮外松开取消
     */
    private boolean onVoiceTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                mRecordCancel = event.getY() < 0;
                mVoiceText.setText(mRecordCancel ? R.string.chat_voice_release_cancel : R.string.chat_voice_release_send);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord(mRecordCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                return true;
        }
        return false;
    }

    private void startRecord() {
        if (mIsRecording) {
            return;
        }
        mIsRecording = true;
        mRecordCancel = false;
        mVoiceText.setText(R.string.chat_voice_release_send);
        mVoiceText.setSelected(true);
        mAudioRecoder = new AudioRecoderUtils(mActivity.getCacheDir().getAbsolutePath() + "/record/");
        mAudioRecoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(long time, String filePath) {
                long second = time / 1000;
                if (second < 1) {
                    TxToastUtils.showCenterToast(R.string.chat_voice_too_short);
                } else if (mSendVoiceListener != null) {
                    mSendVoiceListener.onSendVoiceMsg(second, filePath);
                }
            }

            @Override
            public void onError() {
            }
        });
        mAudioRecoder.startRecord(mActivity);
    }

    private void stopRecord(boolean cancel) {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        mVoiceText.setText(R.string.chat_voice_hold_talk);
        mVoiceText.setSelected(false);
        if (cancel) {
            mAudioRecoder.cancelRecord();
        } else {
            mAudioRecoder.stopRecord();
        }
    }

    /**
     * 页面暂停时结束正在进行的录音（不发送）
     */
    public void showStopRecord() {
        if (mVoiceText != null) {
            stopRecord(true);
        }
    }

    /**
     * 游客只能看，不能发语音
     */
    public void setTouristMsg(boolean touristMsg) {
        mTouristMsg = touristMsg;
        if (touristMsg) {
            showTextInput();
        }
    }

    /**
     * 回复消息可领红包时发送按钮换成醒目状态
     */
    public void showReplyMsgHaveRedpacketState(boolean haveRedpacket) {
        if (mSendButton != null) {
            mSendButton.setSelected(haveRedpacket);
        }
        if (mSendContent != null) {
            mSendContent.setSelected(haveRedpacket);
        }
    }

    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private boolean isEmotionShown() {
        return mEmotionLayout != null && mEmotionLayout.isShown();
    }

    private void showEmotionLayout() {
        if (mEmotionLayout == null) {
            return;
        }
        int height = sSoftInputHeight;
        if (height > 0) {
            ViewGroup.LayoutParams params = mEmotionLayout.getLayoutParams();
            if (params != null) {
                params.height = height;
                mEmotionLayout.setLayoutParams(params);
            }
        }
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
        if (mMoreCoinTimeView != null) {
            mMoreCoinTimeView.setVisibility(View.GONE);
        }
        scrollListToBottom();
    }

    /**
     * @param showSoftInput 收起面板后是否弹出键盘
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout != null && mEmotionLayout.getVisibility() == View.VISIBLE) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        showTextInput();
        mEditText.requestFocus();
        mEditText.post(() -> {
            mInputManager.showSoftInput(mEditText, 0);
            scrollListToBottom();
        });
    }

    public void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private boolean isSoftInputShown() {
        return mInputManager.isActive(mEditText) && mInputView != null && mInputView.isShown() && sSoftInputHeight > 0
                && mEmotionLayout != null && !mEmotionLayout.isShown();
    }

    private void scrollListToBottom() {
        if (mListView != null && mListView.getAdapter() != null && mListView.getAdapter().getItemCount() > 0) {
            mListView.scrollToPosition(mListView.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * 键盘与面板切换时先固定内容区高度，避免列表跳动
     */
    private void lockContentHeight() {
        if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            if (!mContentLocked) {
                mContentHeight = params.height;
                mContentWeight = params.weight;
                mContentLocked = true;
            }
            params.height = mContentView.getHeight();
            params.weight = 0f;
            mContentView.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        if (mEditText == null) {
            return;
        }
        mEditText.postDelayed(() -> {
            if (mContentLocked && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                mContentLocked = false;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
                params.height = mContentHeight;
                params.weight = mContentWeight;
                mContentView.setLayoutParams(params);
            }
        }, 200L);
    }
}
