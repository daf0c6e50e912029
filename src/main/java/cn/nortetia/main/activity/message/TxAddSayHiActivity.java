/*
 * Screen where the user types a custom greeting phrase of at most 30 characters and saves it to
 * the server. A text watcher keeps an "n/30" counter current and trims any overflow. The toolbar
 * subtitle acts as the save button and sends the text as a multipart POST. On success it shows a
 * toast, posts an EventBus event carrying the text and closes the screen. Both request callbacks
 * do nothing once the activity is finishing.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 添加打招呼
 */

public class TxAddSayHiActivity extends BaseActivity {

    @BindView(R.id.mEdSign)
    EditText mEdSign;
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    /**
     * Upper limit on length, used both as the counter's denominator and as the trim threshold in
     * the watcher.
     */
    private int num = 30;//可输入的内容

    /**
     * Opens this screen from any Activity; no extras are passed.
     */
    public static void launcher(Activity context) {

        Intent intent = new Intent(context, TxAddSayHiActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.custom_idioms);
        setShowSubTitle(true);
        mSubtitle.setText(R.string.save);
        // The subtitle slot of the base toolbar is reused as the save button, and it reads the
        // field's text only at click time.
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mEdSign.setHint(R.string.please_input_custom_idioms);
        mEdSign.addTextChangedListener(mTextWatcher);
    }

    /**
     * onTextChanged stores the new text in temp so that afterTextChanged can measure it, and the
     * selection is read before any trimming changes it.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEdSign.getSelectionStart();
            editEnd = mEdSign.getSelectionEnd();
            // Within the limit the label shows the length, for example "12/30". Over the limit it
            // is refreshed by the re-entrant call that setText triggers after the trim.
            if (temp.length() <= num) {
                mTvNum.setText(temp.length() + "/" + num);
            }
            // On overflow, removes the excess characters just before the cursor in one step and
            // puts the cursor back. For example, typing a 31st character at the end deletes range
            // 30..31. setText fires this watcher again. Any exception here is ignored.
            if (temp.length() > num) {
                try {
                    // Pasting 5 characters at the end of 28 gives 33, so excess is 3. With the
                    // cursor at 33, range 30..33 is deleted and the cursor returns to 30.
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

    /**
     * 保存打招呼
     *
     * @param content 内容
     */
    public void saveMessage(String content) {
        // Empty or whitespace-only input is refused with a toast, but accepted content is sent
        // untrimmed.
        if (TextUtils.isEmpty(content) || content.trim().length() < 1) {
            TxToastUtils.showCenterToast(R.string.please_input_custom_idioms);
            return;
        }

        // The keyboard is hidden before the request starts.
        TxUtils.hideSoftInputFrom(mEdSign, this);
        // A multipart form POST with the single field say_hi_content.
        PostRequest<BaseResponseModel> post = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/addUserSayHi")).params("say_hi_content", content).isMultipart(true);
        post.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String message) {
                // Skips the toast and finish when the user has already left the screen.
                if (isFinishing()) {
                    return;
                }
                TxToastUtils.showCenterToast(R.string.save_success);
                // Broadcasts the saved text under this event tag with type 0, and it is posted
                // before the screen closes.
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Add_Message_Chat_Custom_Idioms, content));
                finish();
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                // The server's message is shown and the screen stays open, so the user can retry.
                TxToastUtils.showCenterToast(message);
            }
        });

    }
}
