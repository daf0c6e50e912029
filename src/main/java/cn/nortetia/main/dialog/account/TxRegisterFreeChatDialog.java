/*
 * Offers a new user a free chat gift. It shows the duration text from newInstance in a centered
 * dialog and, on the receive tap, asks TxUserBiz to claim the gift. The dialog is that object's
 * request listener. requesting shows progress; success hides it, toasts, calls onReceive and
 * closes; failure toasts the server message and leaves the dialog open. Closing by button, outside
 * touch or back reports onCancel. Views are bound with ButterKnife in onCreateDialog and unbound
 * in onDestroyView.
 */
package cn.nortetia.main.dialog.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.biz.TxUserBiz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * 注册领取赠送包月聊天弹框
 */
public class TxRegisterFreeChatDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    @BindView(R.id.mIvReceive)
    ImageView mIvReceive;
    @BindView(R.id.mTvFreeGiftTime)
    TextView mTvFreeGiftTime;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;


    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    private TxUserBiz mUserBiz;

    public static TxRegisterFreeChatDialog newInstance(final String time) {
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        TxRegisterFreeChatDialog dialog = new TxRegisterFreeChatDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_register_free_chat, null);
        // Binding must come before the time text is set, since mTvFreeGiftTime stays null until
        // bound.
        mUnbinder = ButterKnife.bind(this, view);
        // Built per dialog with this fragment as listener, so request results arrive in
        // requesting, requestSuccess and requestFail below.
        mUserBiz = new TxUserBiz(mActivity);
        mUserBiz.setListener(this);
        mTvFreeGiftTime.setText(getArguments().getString("time"));
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080-pixel-wide display gives an 864-pixel window.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * .8);
        window.setAttributes(attributes);
        return dialog;
    }


    @OnClick({R.id.mIvReceive, R.id.mIvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close button dismisses rather than cancels, and dismissing does not reach
            // onCancel below, so the listener is called here directly.
            case R.id.mIvClose:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mIvReceive:
                // Only starts the request. The dialog stays open until requestSuccess or
                // requestFail reports back.
                mUserBiz.getRegisterFreeGift();
                break;
        }
    }

    /**
     * Reached by a touch outside or the back key. Together with the close branch, every
     * user-driven close reports onCancel once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void requesting() {
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String requestKey, String response, Object data) {
        // If the host is finishing, the response is dropped without hiding the progress or closing
        // the dialog.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mUserBiz != null) {
            // Only the gift request's key is handled; responses for other keys are ignored.
            if ("UserGetRegisterGift".equals(requestKey)) {
                //领取包月
                mActivity.done();
                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.register_free_gift_rec));
                if (listener != null) {
                    listener.onReceive();
                }
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void requestFail(String requestKey, int errorCode, String message) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mUserBiz != null) {
            // On failure the dialog stays open, so the user can tap receive again.
            if ("UserGetRegisterGift".equals(requestKey)) {
                //领取包月
                mActivity.done();
                TxToastUtils.showCenterToast(message);
            }
        }
    }

    /**
     * Removes any earlier add and shows it under the fixed tag "registerFreeChat", ignoring the
     * passed tag; exceptions are swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "registerFreeChat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RegisterFreeChatListener listener;

    public interface RegisterFreeChatListener {
        void onCancel();

        void onReceive();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateDialog never ran. unbind throws when called twice, so it is called only
        // here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public TxRegisterFreeChatDialog setRegisterFreeChatListener(RegisterFreeChatListener listener) {
        this.listener = listener;
        return this;
    }

}
