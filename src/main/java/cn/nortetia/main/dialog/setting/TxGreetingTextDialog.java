/*
 * Shows a centered dialog for writing a new greeting text, or for editing or deleting an existing
 * one, and sends the result to the server through TxGreetingBiz. newInstance packs the mode,
 * current text, record id and review flag into arguments. onCreate builds the biz object with this
 * fragment as its listener, and onCreateDialog then inflates and binds the layout and picks the
 * save or edit buttons. onCreateDialog relies on the activity that onCreate stores. Taps start
 * upload, edit or delete requests, and their outcomes come back through requestSuccess and
 * requestFail.
 */
package cn.nortetia.main.dialog.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.biz.TxGreetingBiz;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxGreetingTextDialog extends AppCompatDialogFragment implements BaseRequestStateListener {

    @BindView(R.id.mEtGreetingText)
    EditText mEtGreetingText;
    @BindView(R.id.mTvGreetingLength)
    TextView mTvGreetingLength;
    @BindView(R.id.mTvGreetingSave)
    TextView mTvGreetingSave;
    @BindView(R.id.mIvDialogClose)
    ImageView mIvDialogClose;
    @BindView(R.id.mLlGreetingSave)
    LinearLayout mLlGreetingSave;
    @BindView(R.id.mLlGreetingEdit)
    LinearLayout mLlGreetingEdit;
    @BindView(R.id.mTvGreetingDelete)
    SuperTextView mTvGreetingDelete;
    @BindView(R.id.mTvGreetingEditSave)
    SuperTextView mTvGreetingEditSave;

    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    private TxGreetingBiz mGreetingBiz;
    private GreetingTextChangeListener listener;
    /**
     * Read from the arguments in onCreateDialog; when true, the text field is locked and edit-save
     * only shows a wait toast.
     */
    private boolean mIsApplying = false; // 内容是否正在审核

    /**
     * A type of "save" opens the empty new-greeting layout, and any other value opens the edit
     * layout filled with content. Delete and edit-save do nothing when id is empty.
     */
    public static TxGreetingTextDialog newInstance(String type, String content, String id, boolean is_applying) {
        TxGreetingTextDialog dialog = new TxGreetingTextDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("content", content);
        args.putString("id", id);
        args.putBoolean("isApplying", is_applying);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the host must be a BaseActivity. The same reference later sizes the
        // window and hosts the confirm dialog.
        mActivity = (BaseActivity) getActivity();
        mGreetingBiz = new TxGreetingBiz(mActivity);
        mGreetingBiz.setListener(this);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View mView = View.inflate(mActivity, R.layout.tx_dialog_greeting_text, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // The field is disabled rather than hidden, so text under review stays readable but cannot
        // be focused or typed into.
        mIsApplying = getArguments().getBoolean("isApplying", false);
        if (mIsApplying) {
            mEtGreetingText.setEnabled(false);
            mEtGreetingText.setFocusable(false);
            mEtGreetingText.setFocusableInTouchMode(false);
        }
        if (getArguments().getString("type").equals("save")) {
            mLlGreetingEdit.setVisibility(View.GONE);
            mLlGreetingSave.setVisibility(View.VISIBLE);
        } else {
            mLlGreetingEdit.setVisibility(View.VISIBLE);
            mLlGreetingSave.setVisibility(View.GONE);
            // Edit mode prefills the old text and its length, so the counter is right before the
            // first keystroke.
            mEtGreetingText.setText(getArguments().getString("content"));
            mTvGreetingLength.setText(String.format(TxUiUtils.getString(R.string.greeting_text_length), getArguments().getString("content").length()));
        }
        mEtGreetingText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is refreshed only while the text has at most 50 characters. Past
                // that it keeps the last value: after typing a 51st character it still shows 50.
                if (s.length() <= 50) {
                    mTvGreetingLength.setText(String.format(TxUiUtils.getString(R.string.greeting_text_length), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // Outside touches are ignored, so a stray tap beside the dialog does not throw away typed
        // text.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mView);
        Window dialogWindow = dialog.getWindow();
        // 设置布局
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 80% of the display width, truncated to an int; on a 1080 px wide screen
        // that is 864 px.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);

        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void requesting() {

    }

    @OnClick({R.id.mTvGreetingSave, R.id.mIvDialogClose, R.id.mTvGreetingDelete, R.id.mTvGreetingEditSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvGreetingSave:
                // TextUtils.isEmpty rejects only null or zero-length text, so text made only of
                // spaces is still uploaded.
                if (!TextUtils.isEmpty(mEtGreetingText.getText())) {
                    mGreetingBiz.uploadGreetingText(mEtGreetingText.getText().toString(), "message", "0");
                } else {
                    TxToastUtils.showCenterToast(R.string.greeting_text_null);
                }
                break;
            case R.id.mIvDialogClose:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvGreetingDelete:
                // Without a record id there is nothing to delete, so the tap is ignored without
                // feedback.
                if (TextUtils.isEmpty(getArguments().getString("id"))) {
                    return;
                }
                CommDialog.newInstance(mActivity).setClickTwoListener(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        // This dialog is dismissed before the request is sent, so the later
                        // delete-success toast appears with no dialog open.
                        dismissAllowingStateLoss();
                        mGreetingBiz.DeleteGreetingContent(getArguments().getString("id"));
                    }

                    @Override
                    public void rightClick() {

                    }
                }).setContent(R.string.greeting_edit_delete).setLeftText(getString(R.string.sure)).setRightText(getString(R.string.cancel)).showDialog();
                break;
            case R.id.mTvGreetingEditSave:
                if (mIsApplying) {
                    TxToastUtils.showCenterToast(R.string.please_wait_audit_in_auditing);
                    return;
                }
                if (!TextUtils.isEmpty(mEtGreetingText.getText())) {
                    if (TextUtils.isEmpty(getArguments().getString("id"))) {
                        return;
                    }
                    // Unchanged text closes the dialog without a request, so saving an untouched
                    // greeting makes no server call.
                    if (mEtGreetingText.getText().toString().equals(getArguments().get("content"))) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    mGreetingBiz.editGreetingContent(getArguments().getString("id"), mEtGreetingText.getText().toString(), "message", "0");
                } else {
                    TxToastUtils.showCenterToast(R.string.greeting_text_null);
                }
                break;
        }
    }

    @Override
    public void requestSuccess(String apiName, String message, Object data) {
        // Returns early only when both the activity and the biz are null. Otherwise every success
        // first notifies the listener, whatever the API, so the host can refresh.
        if (mActivity == null && mGreetingBiz == null) {
            return;
        }
        if (listener != null) {
            listener.updateGreetingText();
        }
        // apiName is matched against the biz object's name constants. Upload and edit also close
        // the dialog, while delete only shows a toast because the confirm handler already
        // dismissed it.
        if (mGreetingBiz.UploadGreetingContent.equals(apiName)) {
            dismissAllowingStateLoss();
            TxToastUtils.showCenterToast(R.string.greeting_content_save_success);
        } else if (mGreetingBiz.EditGreetingContent.equals(apiName)) {
            dismissAllowingStateLoss();
            TxToastUtils.showCenterToast(R.string.greeting_content_edit_success);
        } else if (mGreetingBiz.DeleteGreetingContent.equals(apiName)) {
            TxToastUtils.showCenterToast(R.string.greeting_content_delete_success);
        }
    }

    @Override
    public void requestFail(String apiName, int errorCode, String errorMessage) {
        // For each of the three known API names the server's error message is shown and the dialog
        // stays open for a retry; other names are ignored.
        if (mActivity == null && mTvGreetingSave == null) {
            return;
        }
        if (mGreetingBiz.UploadGreetingContent.equals(apiName)) {
            TxToastUtils.showCenterToast(errorMessage);
        } else if (mGreetingBiz.EditGreetingContent.equals(apiName)) {
            TxToastUtils.showCenterToast(errorMessage);
        } else if (mGreetingBiz.DeleteGreetingContent.equals(apiName)) {
            TxToastUtils.showCenterToast(errorMessage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // This fragment is removed in its own transaction before show adds it again under the
            // fixed tag greetingText, and the tag argument is ignored. Any exception is printed
            // and swallowed, so a failed show leaves no dialog and gives the caller no error.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "greetingText");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each successful upload, edit or delete.
     */
    public interface GreetingTextChangeListener {
        void updateGreetingText();
    }

    /**
     * Returns this, so the call can be chained after newInstance and before show.
     */
    public TxGreetingTextDialog setGreetingListener(GreetingTextChangeListener listener) {
        this.listener = listener;
        return this;
    }
}
