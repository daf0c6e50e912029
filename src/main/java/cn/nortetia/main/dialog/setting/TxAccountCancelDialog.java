/*
 * Shows a centered dialog with a masked phone number and a fixed-length code field, and passes the
 * entered code to an OnSureClickListener when the user confirms. newInstance stores the phone in
 * the arguments. onCreate caches the host activity as a BaseActivity, and onCreateDialog uses it
 * to inflate the layout, bind the views through ButterKnife and size the window; onDestroyView
 * releases those bindings. The code is only recorded once the field is full, so the confirm button
 * refuses partial input.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.hn.library.view.text.TxPwdEditText;
import com.xg.shuimi.R;

public class TxAccountCancelDialog extends AppCompatDialogFragment {

    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mPwdEt)
    TxPwdEditText mPwdEt;

    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    private String mPwd;

    private OnSureClickListener listener;

    /**
     * The phone goes into the arguments so that onCreateDialog can read it.
     */
    public static TxAccountCancelDialog newInstance(String phone) {
        TxAccountCancelDialog dialog = new TxAccountCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity;
        // onCreateDialog depends on this field being set here first.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateDialog never ran, so nothing was bound.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_account_cancel, null);
        mUnbinder = ButterKnife.bind(this, view);

        String phone = getArguments().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            StringBuilder builder = new StringBuilder(phone);
            // This replaces indices 3 to 6 with four stars, so "13812345678" becomes
            // "138****5678". A 5-character value becomes "123****" because the end index is
            // clamped, but a value shorter than 3 characters throws.
            builder.replace(3, 7, "****");
            mTvPhone.setText(builder.toString());
        }

        mPwdEt.setOnTextChangeListener(new TxPwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // mPwd is only written when the text fills the field's full length, and it is left
                // as is when the text later shrinks. It therefore holds the last complete code
                // entered.
                if (s.length() == mPwdEt.getTextLength()) {
                    mPwd = s;
                }
            }
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 在如果要对布局进行设置就需要调用 getAttributes 方法获取已有属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is 80% of the display width, for example 1080 px gives 864 px.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(attributes);

        return dialog;
    }

    public TxAccountCancelDialog setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.mTvClose, R.id.mTvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvClose:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSure:
                // mPwd stays null until a full-length code has been typed, so this branch also
                // catches partial input.
                if (TextUtils.isEmpty(mPwd)) {
                    TxToastUtils.showCenterToast(R.string.withdraw_please_input_yzm);
                } else {
                    if (listener != null) {
                        // The dialog is not dismissed here; closing it after confirmation is left
                        // to the listener's owner.
                        listener.sureClick(mPwd);
                    }
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removes this fragment from the manager before adding it again. Any exception, such
            // as a state error, is caught and printed rather than thrown. The tag argument is
            // ignored in favour of the fixed "accountCancel".
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "accountCancel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the complete code typed into mPwdEt.
     */
    public interface OnSureClickListener {
        void sureClick(String pwd);
    }
}
