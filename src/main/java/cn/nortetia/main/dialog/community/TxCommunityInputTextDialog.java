/*
 * A full-screen, see-through bottom dialog for typing a community comment, in which an emoji panel
 * takes turns with the soft keyboard. onCreate subscribes to EventBus so that emoji clicks and
 * deletes from the panel can edit the text. onCreateDialog builds the window, finds the views,
 * applies any hint or text set beforehand, wires the listeners and asks for the keyboard. Sending
 * trims the text, hands it to the OnTextSendListener with the at-user flag and dismisses.
 * onDismiss drops the keyboard watcher, unsubscribes and resets the flags for the next show.
 */
package cn.nortetia.main.dialog.community;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.nortetia.main.utils.OnTextSendListener;

import com.hn.library.emoji.Emoji;
import com.hn.library.emoji.EmojiClickEvent;
import com.hn.library.emoji.EmojiDeleteEvent;
import com.hn.library.emoji.TxEmojiUtil;
import com.hn.library.utils.TxKeyboardUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxCommunityInputTextDialog extends AppCompatDialogFragment {

    private EditText messageTextView; //评论框
    private TextView confirmBtn;
    private LinearLayout mContainer;
    private ImageView mIvEmoji;
    /**
     * Text to prefill when the dialog is built; setContent also writes it straight into the field
     * if that already exists.
     */
    private String mContent;
    /**
     * Serves both as the hint and as the toast shown when an empty message is sent.
     */
    private String mHintWord;
    /**
     * Replaced on each setListener call and cleared in onDismiss, so only one watcher reports
     * keyboard changes at a time.
     */
    private TxKeyboardUtil mKeyboardUtil;

    private OnTextSendListener mOnTextSendListener;
    /**
     * Used as the hint only while isAtUser is true.
     */
    private String hintText;

    public static TxCommunityInputTextDialog newInstance() {
        return new TxCommunityInputTextDialog();
    }

    /**
     * True while the emoji panel is the active input. onKeyboardHide reads it to tell a switch to
     * the panel apart from the user closing the keyboard.
     */
    private boolean isShowEmoj = false;
    /**
     * Picks the hint and is passed with each sent message; reset to false on dismiss.
     */
    private boolean isAtUser = false;
    /**
     * The blank area above the input row. A tap on it closes the dialog, and its height is locked
     * and released around each panel or keyboard swap.
     */
    private View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Becomes true only after a keyboard at least 640 px tall is reported; until then, a keyboard
     * hide never dismisses the dialog.
     */
    private boolean isShowKey = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each new dialog starts in keyboard mode, whatever state the previous one ended in.
        isShowEmoj = false;
        Dialog dialog = new Dialog(getActivity(), R.style.PXBottomTraDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tx_dialog_community_input_text);
        dialog.setCanceledOnTouchOutside(true);
        // 设置弹窗宽高占满
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Filling the whole screen lets the blank mView cover everything above the input row and
        // catch outside taps.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        messageTextView = dialog.findViewById(R.id.mEtComm);
        confirmBtn = dialog.findViewById(R.id.mTvSend);
        mIvEmoji = dialog.findViewById(R.id.iv_emoji);
        mContainer = dialog.findViewById(R.id.mllEjom);
        mView = dialog.findViewById(R.id.mView);
        // The panel is sized to the stored keyboard height so the swap does not move the input
        // row; the height is 680 when nothing has been stored.
        mContainer.getLayoutParams().height = Hawk.get("soft_input_height", 680);
        // Hint order: the @user hint first, then mHintWord, then the default prompt.
        if (isAtUser) {
            messageTextView.setHint(hintText);
        } else if (!TextUtils.isEmpty(mHintWord)) {
            messageTextView.setHint(mHintWord);
        } else {
            messageTextView.setHint(R.string.please_input_comment_content);
        }
        if (!TextUtils.isEmpty(mContent)) {
            messageTextView.setText(mContent);
        }
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
        if (mIvEmoji != null) {
            mIvEmoji.setImageResource(R.drawable.icon_expression_selection);
        }
        setListener();
        setSoftKeyboard();

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setListener() {
        //点击空白处关闭弹窗
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Toggles between panel and keyboard. Each branch locks mView's height first, so the area
        // above stays still while one input leaves and the other appears, then releases it 200 ms
        // later.
        RxView.clicks(mIvEmoji)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内只允许点击1次
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                    if (isShowEmoj) {
                        isShowEmoj = false;
                        if (mIvEmoji != null)
                            mIvEmoji.setImageResource(R.drawable.icon_expression_selection);
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪
                        hideEmotionLayout(true);//隐藏面板 并弹出软件盘
                        unlockContentHeightDelayed();//软件盘弹起后，释放内容高度
                    } else {
                        isShowEmoj = true;
                        if (mIvEmoji != null)
                            mIvEmoji.setImageResource(R.drawable.icon_expression_key);
                        lockContentHeight();//显示表情面板，锁定内容高度，防止跳闪。
                        showEmotionLayout();//显示面板
                        unlockContentHeightDelayed();//表情面板显示后，释放内容高度
                    }
                });

        // Any touch on the field switches the mode back to keyboard. On ACTION_UP with the panel
        // visible, the panel is hidden and the keyboard is raised. Returning false leaves the
        // touch to the EditText for focus and cursor placement.
        messageTextView.setOnTouchListener((v, event) -> {
            isShowEmoj = false;
            if (mIvEmoji != null)
                mIvEmoji.setImageResource(R.drawable.icon_expression_selection);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mContainer.isShown()) {
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪
                    hideEmotionLayout(true);//隐藏面板 并弹出软件盘
                }
            }
            // Runs on every touch event. Combined with the 200 ms delay inside
            // unlockContentHeightDelayed, mView's weight comes back about 400 ms after the touch.
            messageTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unlockContentHeightDelayed();//软件盘弹起后，释放内容高度
                }
            }, 200L);
            return false;
        });
        confirmBtn.setOnClickListener(view -> sendTextMsg(messageTextView.getText().toString().trim()));
        // The old watcher's listener is cleared before the watcher is replaced, so it stops
        // calling into this dialog.
        if (mKeyboardUtil != null) {
            mKeyboardUtil.setOnKeyboardChangeListener(null);
            mKeyboardUtil = null;
        }
        mKeyboardUtil = new TxKeyboardUtil(getActivity());
        mKeyboardUtil.setOnKeyboardChangeListener(new TxKeyboardUtil.KeyboardChangeListener() {

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // A reported height under 640 is not treated as a real keyboard: 760 is passed on
                // instead and isShowKey stays unchanged. For example, 500 becomes 760 with
                // isShowKey still false, while 900 passes through as-is and sets isShowKey.
                if (keyboardHeight < 640) {
                    keyboardHeight = 760;
                } else {
                    isShowKey = true;
                }
                EmotionInputDetector.setSoftInputHeight(keyboardHeight);
            }

            @Override
            public void onKeyboardHide() {
                // Dismisses only when the fragment is still attached, a real keyboard has been
                // seen and the panel is not active. A switch to the panel sets isShowEmoj before
                // the keyboard hides, so that switch keeps the dialog open.
                if (!isRemoving() && !isDetached() && isShowKey && !isShowEmoj) {
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                    dismissAllowingStateLoss();
                }
            }
        });

        messageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so a field of only spaces still marks the button
                // selected, even though sendTextMsg trims it and rejects it.
                if (TextUtils.isEmpty(messageTextView.getText().toString())) {
                    confirmBtn.setSelected(false);
                } else {
                    confirmBtn.setSelected(true);
                }
            }
        });

        messageTextView.setOnEditorActionListener((v, actionId, event) -> {
            // The IME send key hides the keyboard before sending, and returning true consumes the
            // action.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                TxSystemUtils.hideSoftInput(messageTextView);
                sendTextMsg(messageTextView.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * After trimming, empty text only shows a toast: mHintWord when it is set, otherwise the
     * default prompt. Otherwise the listener gets the text and the at-user flag, the field is
     * cleared and the dialog closes. Exceptions are swallowed.
     */
    private void sendTextMsg(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(content, isAtUser);
                }
                messageTextView.setText("");
                dismissAllowingStateLoss();
            } else {
                if (!TextUtils.isEmpty(mHintWord)) {
                    TxToastUtils.showCenterToast(mHintWord);
                } else {
                    TxToastUtils.showCenterToast(R.string.please_input_comment_content);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * May be called before or after the dialog exists: the values are kept for onCreateDialog and
     * also applied at once if the field is already there.
     */
    public void setHintText(String hintText, boolean isAtUser) {
        this.isAtUser = isAtUser;
        this.hintText = hintText;
        if (messageTextView != null) {
            messageTextView.setHint(hintText);
        }

    }

    public void setContent(String content) {
        this.mContent = content;
        if (messageTextView != null) {
            messageTextView.setText(content);
        }
    }

    public void setHintWord(String content) {
        mHintWord = content;
        if (messageTextView != null) {
            messageTextView.setHint(content);
        }
    }

    public TxCommunityInputTextDialog setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
        return this;
    }

    /**
     * Focuses the field, then shows the keyboard on the first global layout, once the view is laid
     * out. The listener removes itself, so each call shows the keyboard once.
     */
    private void setSoftKeyboard() {
        if (messageTextView != null) {
            messageTextView.setFocusable(true);
            messageTextView.setFocusableInTouchMode(true);
            messageTextView.requestFocus();
            messageTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TxSystemUtils.showKeyBoard(messageTextView);
                    messageTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }


    /**
     * Removes any earlier add of this instance, then shows it under the fixed tag "communityInput"
     * and ignores the caller's tag. setSoftKeyboard acts only if the field already exists;
     * onCreateDialog calls it as well. Exceptions are printed and swallowed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "communityInput");
            setSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stopping the watcher first keeps a keyboard hide during teardown from calling dismiss
        // again.
        if (mKeyboardUtil != null) {
            mKeyboardUtil.setOnKeyboardChangeListener(null);
            mKeyboardUtil = null;
        }
        disMissDialogCancle();
    }

    /**
     * Hides the panel, sends an empty onTextMsg to the listener, unsubscribes from EventBus, hides
     * the keyboard and resets all three mode flags. Emoji events therefore reach this dialog only
     * between onCreate and this point.
     */
    private void disMissDialogCancle() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
        if (mIvEmoji != null) {
            mIvEmoji.setImageResource(R.drawable.icon_expression_selection);
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextMsg("");
        }
        EventBus.getDefault().unregister(this);
        TxSystemUtils.hideSoftInput(messageTextView);
        isShowEmoj = false;
        isShowKey = false;
        isAtUser = false;
    }

    /**
     * When the text ends with "]", everything from the last "[" to the end is deleted as one emoji
     * code; for example, "hi[smile]" becomes "hi". Otherwise, or when no "[" exists, one DEL key
     * press is simulated at the cursor. The emoji rendering is redone in either case, and empty
     * text is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiDelete(EmojiDeleteEvent event) {
        String text = messageTextView.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent deleteKeyEvent = new KeyEvent(action, code);
                messageTextView.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
                displayTextView();
                return;
            }
            messageTextView.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent deleteKeyEvent = new KeyEvent(action, code);
        messageTextView.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
        displayTextView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiClick(EmojiClickEvent event) {
        Emoji emoji = event.getEmoji();
        if (emoji != null) {
            messageTextView.getSelectionEnd();
            // The emoji code is appended to the end of the text, not inserted at the cursor.
            Editable editable = messageTextView.getEditableText();
            editable.append(emoji.getContent());
        }
        displayTextView();
    }

    //解析表情为富文本
    private void displayTextView() {
        // Re-renders the whole field through TxEmojiUtil; any exception is ignored and leaves the
        // text as it is.
        try {
            TxEmojiUtil.handlerEmojiText(messageTextView, messageTextView.getText().toString(), getActivity());
        } catch (Exception e) {
        }
    }

    /**
     * Pins mView at its current pixel height and removes its weight, so it stops sharing the
     * leftover space while the keyboard or panel changes size.
     */
    public void lockContentHeight() {
        if (mView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
        params.height = mView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 延迟200毫秒后释放内容高度
     */
    public void unlockContentHeightDelayed() {
        // After 200 ms, sets mView's weight back to 1 so it again takes up the remaining space.
        if (mContainer == null) {
            return;
        }
        mContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                ((LinearLayout.LayoutParams) mView.getLayoutParams()).weight = 1.0f;
            }
        }, 200L);
    }

    private void showEmotionLayout() {
        // Uses the same stored height as onCreateDialog, defaulting to 680, so the panel matches
        // the last known keyboard height.
        int softInputHeight = Hawk.get("soft_input_height", 680);
        TxSystemUtils.hideSoftInput(messageTextView);
        mContainer.getLayoutParams().height = softInputHeight;
        //隐藏软键盘后，显示表情面板
        mContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.VISIBLE);
            }
        }, 200L);
    }

    /**
     * Does nothing if the panel is not shown. Otherwise it hides the panel, resets the icon and,
     * if asked, refocuses the field and raises the keyboard on the next message-queue pass.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (mContainer.isShown()) {
            mContainer.setVisibility(View.GONE);
            if (mIvEmoji != null)
                mIvEmoji.setImageResource(R.drawable.icon_expression_selection);
            if (showSoftInput) {
                messageTextView.requestFocus();
                messageTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        TxSystemUtils.showKeyBoard(messageTextView);
                    }
                });
            }
        }
    }

}
