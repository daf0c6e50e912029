/*
 * Edits either the nickname or the signature in one screen, chosen by the "type" extra. It limits
 * the length to 8 or 32 characters, shows a live counter and cuts off any text beyond the limit.
 * Saving posts the text to the profile-update endpoint. On success it updates the cached user name
 * for nicknames, returns the text as the result and finishes. mSaveMessage records whether the box
 * holds unsaved text, and the back key uses it to decide whether to ask before leaving.
 */
package cn.nortetia.main.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.text.TxEditText;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

/**
 * describe：编辑昵称/编辑签名
 */
public class TxEditNameAndIntroActivity extends BaseActivity {
    /**
     * Maximum length for the current mode: 8 for a nickname and 32 for a signature. It is set in
     * getInitData and stays 0 until then.
     */
    private int num = 0;
    private int mType = 1;//1：编辑昵称  2:编辑签名
    /**
     * True means back leaves without a prompt. The watcher sets it from whether the box is empty,
     * and a successful save sets it back to true.
     */
    private boolean mSaveMessage = true;
    public static final int Nick = 1;// 昵称
    public static final int Sign = 2;// 签名

    public static void launcher(Activity activity, String hint, String content, int type) {
        Intent intent = new Intent(activity, TxEditNameAndIntroActivity.class);
        intent.putExtra("hint", hint);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        // The request code is the name code only for Nick; every other type uses the sign code,
        // and the success callback reuses it as the result code.
        activity.startActivityForResult(intent, (Nick == type ? TxConstants.IntegerNum.EDIT_USER_NAME : TxConstants.IntegerNum.EDIT_USER_SIGN));
    }

    @BindView(R.id.mEdSign)
    TxEditText mEdSign;
    @BindView(R.id.mTvNum)
    TextView mTvNum;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        // A missing "type" extra defaults to nickname editing.
        mType = getIntent().getIntExtra("type", Nick);
        if (Nick == mType) {
            setTitle(R.string.name);
        } else if (Sign == mType) {
            setTitle(R.string.user_sign);
        }
        setShowSubTitle(true);
        mSubtitle.setText(R.string.save);
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save sends the box's text as it is; saveMessage rejects blank input itself.
                saveMessage(mEdSign.getText().toString());
            }
        });

        ChatUiUtils.saveKeyboardHeight(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_edit_name_and_intro;
    }

    @Override
    public void getInitData() {

        mEdSign.setHint(getIntent().getStringExtra("hint"));
        mEdSign.setText("" + getIntent().getStringExtra("content"));
        mEdSign.setSelection(("" + getIntent().getStringExtra("content")).length());

        // The limit and counter are set before the watcher is attached at the end, so the
        // prefilled text does not mark the screen as unsaved.
        if (Nick == mType) {
            num = 8;
        } else if (Sign == mType) {
            num = 32;
        }
        mTvNum.setText(mEdSign.getText().length() + "/" + num);

        mEdSign.addTextChangedListener(mTextWatcher);
        mEdSign.setClearIconVisible(mEdSign.getText().length() > 0);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher keeps the latest text so afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any non-empty text counts as unsaved, even if it equals the original; clearing the
            // box lets back exit freely.
            if (!TextUtils.isEmpty(s)) {
                mSaveMessage = false;
            } else {
                mSaveMessage = true;
            }

            editStart = mEdSign.getSelectionStart();
            editEnd = mEdSign.getSelectionEnd();
            // The counter only updates within the limit; over-limit text is cut below, and the
            // rewrite fires this watcher again.
            if (temp.length() <= num) {
                mTvNum.setText(temp.length() + "/" + num);
            }
            // Over the limit, the excess characters before the cursor are removed in one step and
            // the text written back. Example: limit 8, a 9th character typed at the end, cursor 9,
            // deletes range 8 to 9. setText runs this watcher again, and exceptions from the
            // delete are swallowed.
            if (temp.length() > num) {
                try {
                    int excess = temp.length() - num;
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    mEdSign.setText(s);
                    mEdSign.setSelection(tempSelection);
                } catch (Exception e) {
                }
            }
        }
    };

    // 保存信息
    public void saveMessage(String content) {
        // Empty or whitespace-only input is refused, and the hint text is reused as the toast
        // message.
        if (TextUtils.isEmpty(content) || content.trim().length() < 1) {
            TxToastUtils.showToastShort(getIntent().getStringExtra("hint"));
            return;
        }
        TxUtils.hideSoftInputFrom(mEdSign, TxEditNameAndIntroActivity.this);
        TxHashMap params = new TxHashMap();

        // Only one field is sent per request; the key depends on the mode.
        if (Nick == mType) {
            params.put("user_nickname", content);
        } else if (Sign == mType) {
            params.put("user_intro", "" + content);
        }

        // The update is sent as a multipart form POST.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Marking the text as saved before finishing keeps the back prompt from
                        // appearing.
                        mSaveMessage = true;

                        if (Nick == mType) {
                            TxUserControl.getInstance().setUserName(content);
                            // The caller gets the new text under "content"; for a nickname the
                            // shared user state is updated first.
                            setResult(TxConstants.IntegerNum.EDIT_USER_NAME, new Intent().putExtra("content", content));
                        } else if (Sign == mType) {
                            setResult(TxConstants.IntegerNum.EDIT_USER_SIGN, new Intent().putExtra("content", content));
                        }

                        TxToastUtils.showCenterToast(R.string.save_success);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With unsaved text, a two-button dialog asks for confirmation: the right button leaves
        // and the left does nothing, so the user stays.
        if (!mSaveMessage) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    finish();
                }

                @Override
                public void leftClick() {

                }
            }).setContent((1 == mType ? R.string.user_message_edit_name_hint : R.string.user_message_edit_intro_hint)).showDialog();
        } else {
            super.onBackPressed();
        }
    }
}
