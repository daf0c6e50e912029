/*
 * Shows a centered, 285 dp wide notice that the user has too little of the app's coin. The coin
 * name from TxAppConfigUtil is filled into the title, the message and the task link. Each of the
 * three buttons closes the dialog. Cancel only closes it, the underlined task link first opens the
 * user task page, and recharge first calls the OnRechargeListener if one is set. Everything is
 * built in the constructor, so the dialog is ready as soon as it is created.
 */
package com.lanbefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldevan.library.R;
import com.hn.library.TxARouterUtil;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;

/**
 * 充值差额
 */
public class TxRechargeHintDialog extends Dialog {
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvTask;
    private OnRechargeListener listener;

    /**
     * Same as calling the constructor, since no arguments are stored.
     */
    public static TxRechargeHintDialog newInstance(Context context) {
        TxRechargeHintDialog dialog = new TxRechargeHintDialog(context);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TxRechargeHintDialog(Context context) {
        super(context, R.style.PXCenterDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tx_dialog_recharge_hint, null);
        setContentView(view);
        mTvTitle = view.findViewById(R.id.mTvTitle);
        mTvContent = view.findViewById(R.id.mTvContent);
        mTvTask = view.findViewById(R.id.mTvTask);

        // Each string resource is a format with one placeholder, and the coin name fills it.
        mTvTitle.setText(String.format(TxUiUtils.getString(R.string.deficiency), TxAppConfigUtil.getInstance().getCoinName()));
        mTvContent.setText(String.format(TxUiUtils.getString(R.string.recharge_hint), TxAppConfigUtil.getInstance().getCoinName()));
        mTvTask.setText(String.format(TxUiUtils.getString(R.string.free_get_coin), TxAppConfigUtil.getInstance().getCoinName()));

        // setFlags replaces all of the paint's flags, which is why anti-aliasing is switched back
        // on in the next step.
        mTvTask.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvTask.getPaint().setAntiAlias(true);//抗锯齿
        view.findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });
        view.findViewById(R.id.mTvTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxARouterUtil.getInstance().startActivityUserTask();
                if (isShowing()) dismiss();
            }
        });
        view.findViewById(R.id.mTvRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set after construction and may still be null here. The dialog
                // closes either way.
                if (listener!=null)listener.onRecharge();
                if (isShowing()) dismiss();
            }
        });
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // 285 dp is converted to pixels for the current screen before it is applied as the window
        // width.
        params.width = TxDimenUtil.dp2px(context, 285);
        win.setAttributes(params);
    }

    public boolean isShow() {
        return isShowing();
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated calls do not show it
     * twice.
     */
    public void showDialog() {
        if (!isShow()) {
            show();
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TxRechargeHintDialog setCanceledOnOutside(boolean canceled) {
        setCanceledOnTouchOutside(canceled);
        return this;
    }

    public interface OnRechargeListener {
        void onRecharge();
    }
    /**
     * Returns this so it can be chained after newInstance.
     */
    public TxRechargeHintDialog setOnRechargeListener(OnRechargeListener listener) {
        this.listener = listener;
        return this;
    }
}
