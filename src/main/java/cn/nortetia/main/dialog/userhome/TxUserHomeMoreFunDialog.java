package cn.nortetia.main.dialog.userhome;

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

import com.xg.shuimi.R;

/**
 * 用户主页“更多”：分享、拉黑/移出黑名单、举报，底部弹出
 */
public class TxUserHomeMoreFunDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private Activity mActivity;
    private OnItemClickListener listener;

    /**
     * @param isBlack 对方已在我的黑名单里
     */
    public static TxUserHomeMoreFunDialog newInstance(boolean isBlack) {
        TxUserHomeMoreFunDialog dialog = new TxUserHomeMoreFunDialog();
        Bundle args = new Bundle();
        args.putBoolean("isBlack", isBlack);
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
        View view = View.inflate(mActivity, R.layout.tx_dialog_user_home_more_fun, null);
        view.findViewById(R.id.mTvShare).setOnClickListener(this);
        view.findViewById(R.id.mTvReport).setOnClickListener(this);
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        TextView black = view.findViewById(R.id.mTvBlack);
        black.setText(getArguments().getBoolean("isBlack") ? R.string.remove_black : R.string.to_black);
        black.setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int id = view.getId();
            if (id == R.id.mTvShare || id == R.id.mTvBlack || id == R.id.mTvReport) {
                listener.sureClick(id == R.id.mTvShare, id == R.id.mTvBlack, id == R.id.mTvReport);
            }
        }
        dismissAllowingStateLoss();
    }

    public TxUserHomeMoreFunDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void sureClick(boolean isShare, boolean removeBlack, boolean isReport);
    }
}
