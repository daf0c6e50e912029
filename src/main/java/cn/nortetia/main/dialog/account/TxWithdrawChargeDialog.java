/*
 * Shows a centered confirmation dialog for a withdrawal's service charge. The charge and hint
 * passed to getInstance are appended to fixed prefix texts, and two buttons either give up or
 * submit. Submitting calls the listener set through setOnDialogCLickListener, and either button
 * then dismisses the dialog. The listener lives only in a field, so it must be set on the instance
 * before show.
 */
package cn.nortetia.main.dialog.account;

import android.app.Dialog;
import android.os.Bundle;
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

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * Dialog - 提现弹窗 - 服务费
 */
public class TxWithdrawChargeDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private BaseActivity mActivity;
    /**
     * Optional; when null the submit button only dismisses. It is not kept in the arguments, so a
     * recreated dialog has none.
     */
    private DialogClickListener listener;

    private TextView mTvCharge; // 服务费
    private TextView mTvHintContent; // 提示内容

    /**
     * Both strings go into the arguments and are read back in initView; a null value is appended
     * as the text "null".
     */
    public static TxWithdrawChargeDialog getInstance(String charge, String hint_text){
        TxWithdrawChargeDialog dialog = new TxWithdrawChargeDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString("charge", charge);
        mBundle.putString("hint", hint_text);
        dialog.setArguments(mBundle);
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
        View mView = View.inflate(mActivity, R.layout.tx_dialog_with_draw_charge, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(mView);
        // Touching outside does not close the dialog; the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        initView(mView);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 78% of the display, e.g. 1080 px × 0.78 = 842.4, truncated to 842 px.
        params.width = (int) ((mActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.78f);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    private void initView(View mView){
        mTvCharge = mView.findViewById(R.id.mTvCharge);
        mTvHintContent = mView.findViewById(R.id.mTvHintContent);

        // The prefix string and the argument are joined as given, with no number formatting.
        mTvCharge.setText(TxUiUtils.getString(R.string.this_withdraw_server_charge) + getArguments().getString("charge"));
        mTvHintContent.setText(TxUiUtils.getString(R.string.withdraw_server_charge_hint) + getArguments().getString("hint"));

        mView.findViewById(R.id.mTvLeft).setOnClickListener(this);
        mView.findViewById(R.id.mTvRight).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTvLeft: // 放弃
                break;
            case R.id.mTvRight: // 提交
                if(null != listener)
                    listener.sureClick();
                break;
        }
        // Runs for both buttons, after the listener, so the dialog closes whether the user gives
        // up or submits.
        dismissAllowingStateLoss();
    }

    public interface DialogClickListener {
        void sureClick();
    }

    public TxWithdrawChargeDialog setOnDialogCLickListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try{
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Removing this instance first lets the same dialog be shown again without an
            // already-added error; exceptions are printed, not thrown.
            ft.remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, "serviceCharge");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
