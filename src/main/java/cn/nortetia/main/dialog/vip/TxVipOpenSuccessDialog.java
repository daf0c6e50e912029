package cn.nortetia.main.dialog.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import cn.nortetia.main.activity.signaward.TxMemberSignActivity;

import com.xg.shuimi.R;

/**
 * 开通会员成功：可去会员签到领奖励
 */
public class TxVipOpenSuccessDialog extends AppCompatDialogFragment {

    private Activity mActivity;

    public static TxVipOpenSuccessDialog newInstance() {
        return new TxVipOpenSuccessDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_vip_open_success, null);
        view.findViewById(R.id.mTvSign).setOnClickListener(v -> {
            mActivity.startActivity(new Intent(mActivity, TxMemberSignActivity.class));
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.mIvClose).setOnClickListener(v -> dismissAllowingStateLoss());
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
