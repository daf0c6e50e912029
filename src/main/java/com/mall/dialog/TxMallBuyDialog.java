/*
 * Asks the user to confirm buying a decoration, showing their coin balance next to the item's
 * price. newInstance stores the price string, and onCreateDialog reads it, fills both labels from
 * the user and app-config singletons, and wires up cancel and confirm. Confirm checks the balance
 * through TxUserControl.userCoinEnough and reports the result to the registered
 * OnSureClickListener. A shortfall reports false and keeps the dialog open; enough coins report
 * true and then dismiss it.
 */
package com.mall.dialog;

import android.app.Activity;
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

import com.eldevan.library.R;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;

/**
 * 商城装扮：购买
 */
public class TxMallBuyDialog extends AppCompatDialogFragment {
    private Activity mActivity;
    //当前拥有的金额
    private TextView mTvMyCoin;
    //需要的金额
    private TextView mTvNeedCoin;
    /**
     * The price as given to newInstance, kept as a string and passed unchanged both to
     * userCoinEnough and to the need-coin label.
     */
    private String mNeedCoin;

    /**
     * Optional. When it is null, confirm still checks the balance and dismisses on success, but
     * nothing is notified.
     */
    private OnSureClickListener listener;

    public static TxMallBuyDialog newInstance(String coin) {

        TxMallBuyDialog dialog = new TxMallBuyDialog();
        Bundle args = new Bundle();
        args.putString("needCoin", coin);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mNeedCoin = getArguments().getString("needCoin");
        View view = View.inflate(mActivity, R.layout.tx_dialog_mall_buy, null);

        //我拥有的钱
        mTvMyCoin = view.findViewById(R.id.mTvMyCoin);
        //我需要的钱
        mTvNeedCoin = view.findViewById(R.id.mTvNeedCoin);
        //取消
        view.findViewById(R.id.mTvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        //确认
        view.findViewById(R.id.mTvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The balance is checked at tap time, so the result reflects what TxUserControl
                // holds then, not when the dialog opened.
                if (!TxUserControl.getInstance().userCoinEnough(mNeedCoin)) {
                    if (listener != null) {
                        listener.sureClick(false);
                    }
                    // Returning here leaves the dialog on screen after a shortfall has been
                    // reported as false.
                    return;
                }
                if (listener != null) {
                    listener.sureClick(true);
                }
                // The dialog is dismissed only after the listener has run, so the listener sees it
                // still attached.
                dismissAllowingStateLoss();
            }
        });

        //我拥有的钱
        mTvMyCoin.setText(String.format(TxUiUtils.getString(R.string.coin_have), TxAppConfigUtil.getInstance().getCoinName(), TxUserControl.getInstance().getUserCoin()));
        //我需要的钱
        mTvNeedCoin.setText(String.format(TxUiUtils.getString(R.string.mall_buy_need_coin), TxAppConfigUtil.getInstance().getCoinName(), mNeedCoin));
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // A fixed width of 252 dp converted to pixels for this display, independent of the screen
        // width.
        params.width = TxDimenUtil.dp2px(mActivity, 252.0F);  //设置当前窗口的宽为252dp
        window.setAttributes(params);
        return dialog;
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance and shows it under the fixed tag "mallBuy". The tag argument
            // is unused, and exceptions are printed instead of thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "mallBuy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is not saved with the fragment, so a dialog recreated by the system has none.
     */
    public TxMallBuyDialog setOnSureClickListener(OnSureClickListener listener) {
        // Returns this so the setter can be chained onto newInstance before show.
        this.listener = listener;
        return this;
    }

    public interface OnSureClickListener {
        /**
         * hasEnough is the result of userCoinEnough at the moment confirm was tapped.
         */
        void sureClick(boolean hasEnough);

    }
}
