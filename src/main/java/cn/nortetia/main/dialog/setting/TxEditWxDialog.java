/*
 * Shows a centered dialog that takes a WeChat account text and passes the trimmed text to a
 * WxListener. It warns about Chinese characters once while the user types, and checks again on
 * every confirm. Empty or Chinese input shows a toast and keeps the dialog open; valid input is
 * handed to the listener, and then the dialog closes. The views are found with findViewById rather
 * than bound, so there is no unbind step.
 */
package cn.nortetia.main.dialog.setting;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.xg.shuimi.R;

/*
微信号
 */
public class TxEditWxDialog extends AppCompatDialogFragment {

    private WxListener listener;

    public TxEditWxDialog setListener(WxListener listener) {
        this.listener = listener;
        return this;
    }

    private BaseActivity mActivity;

    private EditText mEtWx;
    /**
     * This flag is set after the first typing warning and never reset in this class, so the toast
     * appears at most once per instance.
     */
    private boolean mShowChineseHint = false;

    /**
     * The arguments bundle is empty; it exists only so the fragment has arguments set.
     */
    public static TxEditWxDialog newInstance() {
        Bundle bundle = new Bundle();
        TxEditWxDialog fragment = new TxEditWxDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_edit_ex, null);
        mEtWx = view.findViewById(R.id.mEtWx);
        mEtWx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typing check only runs while the text is at most 20 characters long. Longer
                // text is still checked when the user confirms.
                if (s.length() <= 20) {
                    if (!mShowChineseHint && TxUtils.checkChinese(s.toString())) {
                        TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.no_chinese_input));
                        mShowChineseHint = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        view.findViewById(R.id.mTvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty.
                if (!TextUtils.isEmpty(mEtWx.getText().toString().trim())) {
                    // This check runs on every confirm, whatever the state of mShowChineseHint.
                    if (TxUtils.checkChinese(mEtWx.getText().toString().trim())) {
                        TxToastUtils.showCenterToast(getString(R.string.no_chinese_input));
                        return;
                    }

                    if (listener != null) {
                        listener.sure(mEtWx.getText().toString().trim());
                    }
                    dismissAllowingStateLoss();
                } else {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_your_wechat_account));
                }
            }
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 在如果要对布局进行设置就需要调用 getAttributes 方法获取已有属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 70% of the display, for example 1080 px gives 756 px.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(attributes);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            // Any existing instance is removed, then shown under the fixed tag "TxEditWxDialog".
            // Exceptions are printed instead of thrown.
            super.show(manager, "TxEditWxDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WxListener {
        void sure(String wxNumber);
    }
}
