/*
 * Tells the user how many coins were earned. The coin string from newInstance fills a formatted
 * text in a centered dialog 70% of screen width. A tap on the content or outside closes it, and
 * every close calls the optional ExitListen.
 */
package cn.nortetia.main.dialog.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * 金币奖励弹框
 */
public class TxChatEvaluateRewardDialog extends AppCompatDialogFragment {
    private TextView mTvCoin;
    private AppCompatActivity mActivity;

    private ExitListen listen;

    public static TxChatEvaluateRewardDialog newInstance(String coin) {
        Bundle bundle = new Bundle();
        bundle.putString("coin", coin);
        TxChatEvaluateRewardDialog fragment = new TxChatEvaluateRewardDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AppCompatActivity; any other host makes this cast throw a
        // ClassCastException.
        mActivity = (AppCompatActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_chat_evaluate_reward_dialog, null);
        view.findViewById(R.id.mLlClick).setOnClickListener(v -> dismissAllowingStateLoss());
        mTvCoin = view.findViewById(R.id.mTvCoin);
        // The coin value stays a String and is inserted into the get_many_coin format as given,
        // with no parsing.
        mTvCoin.setText(String.format(TxUiUtils.getString(R.string.get_many_coin), getArguments().getString("coin")));
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080-pixel-wide display gives a 756-pixel window.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * .7);
        window.setAttributes(attributes);
        return dialog;
    }

    /**
     * Like the other dialogs, it removes any earlier add and uses its class name as tag; a failure
     * is printed and swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxChatEvaluateRewardDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ExitListen {
        void exit();
    }

    /**
     * onDismiss runs for every way the dialog closes (the click, a touch outside, the back key),
     * so exit() fires on each of them, not only after the click.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listen != null) {
            listen.exit();
        }
    }

    /**
     * Set this before the dialog closes or exit() is not called.
     */
    public TxChatEvaluateRewardDialog setListen(ExitListen listen) {
        this.listen = listen;
        return this;
    }
}
