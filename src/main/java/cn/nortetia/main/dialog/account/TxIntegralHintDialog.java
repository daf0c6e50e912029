package cn.nortetia.main.dialog.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.xg.shuimi.R;

/**
 * 积分说明弹窗，点“知道了”关闭
 */
public class TxIntegralHintDialog extends AppCompatDialogFragment {

    private Activity mActivity;

    public static TxIntegralHintDialog newInstance() {
        return new TxIntegralHintDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_integral_hint, null);
        view.findViewById(R.id.mTvSure).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(lp);
        return dialog;
    }
}
