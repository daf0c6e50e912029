package cn.nortetia.main.dialog.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

/**
 * 会员特权详情：特权图与说明文字
 */
public class TxVipDetailDialog extends AppCompatDialogFragment {

    private Activity mActivity;

    public static TxVipDetailDialog newInstance(String content, String background) {
        TxVipDetailDialog dialog = new TxVipDetailDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("background", background);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_vip_detail, null);
        ((FrescoImageView) view.findViewById(R.id.mIvImg)).setImageURI(getArguments().getString("background"));
        ((TextView) view.findViewById(R.id.mTvContent)).setText(getArguments().getString("content"));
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
