/*
 * Shows a full-width bottom sheet where the user writes a family notice and publishes it. In
 * onCreateDialog, ButterKnife binds the edit text, the counter and the publish click through
 * TxFamilyNoticeDialog_ViewBinding, and onDestroyView releases those bindings. A text watcher
 * refreshes the counter on each edit. The publish click trims the text and rejects an empty result
 * with a toast; otherwise it passes the text to the listener and closes. As in the other family
 * dialogs, show queues a removal and re-adds the dialog under a fixed tag.
 */
package cn.nortetia.main.dialog.family;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * 家族公告
 */

public class TxFamilyNoticeDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private FamilyNoticeListener listener;
    private Unbinder mUnbinder;
    @BindView(R.id.mENoticeText)
    EditText mENoticeText;
    @BindView(R.id.mTvNoticeLength)
    TextView mTvNoticeLength;

    /**
     * The arguments are an empty Bundle, and nothing is read back from them.
     */
    public static TxFamilyNoticeDialog newInstance() {
        Bundle args = new Bundle();
        TxFamilyNoticeDialog dialog = new TxFamilyNoticeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ((BaseActivity) getActivity());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_notice, null);
        // This must run before the watcher is added, because it assigns mENoticeText and
        // mTvNoticeLength; the returned Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        mENoticeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only refreshes for lengths up to 50, so a paste that jumps from 40
                // to 60 characters leaves it showing 40. The format string gets the current length
                // as its single argument.
                if (s.length() <= 50) {
                    mTvNoticeLength.setText(String.format(TxUiUtils.getString(R.string.notice_text_length), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        // A touch outside closes the sheet without publishing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //底部出现
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the display width in pixels, so the sheet spans the whole screen.
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();  //设置宽满屏
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and the publish listener; the binding throws if it is
        // unbound a second time.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "familyNotice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.mTvPublish)
    public void onViewClicked(View view) {
        // This check always passes, because mTvPublish is the only view bound to this method.
        if (view.getId() == R.id.mTvPublish) {
            // Whitespace-only text counts as empty, and the listener receives the trimmed text, so
            // "  hi " is published as "hi".
            if (TextUtils.isEmpty(mENoticeText.getText().toString().trim())) {
                TxToastUtils.showCenterToast(getString(R.string.empty_family_notice));
                return;
            }
            if (listener != null) {
                listener.publish(mENoticeText.getText().toString().trim());
            }
            // The dialog closes only after a non-empty publish; the empty case returns above and
            // leaves it open.
            this.dismissAllowingStateLoss();
        }
    }

    public TxFamilyNoticeDialog setNoticeListener(FamilyNoticeListener noticeListener) {
        listener = noticeListener;
        return this;
    }

    public interface FamilyNoticeListener {
        void publish(String family_notice_text);
    }
}
