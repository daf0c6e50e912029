/*
 * Shows a centered prompt with a message and one button that leads to a lottery. The factories
 * store non-empty message and button texts in the arguments, and onCreateDialog applies them over
 * the layout's own texts. Pressing the button notifies the registered listener, if any, and then
 * dismisses. Tapping outside dismisses without notifying it.
 */
package cn.nortetia.main.dialog;

import android.app.Activity;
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

import com.xg.shuimi.R;

/**
 * 活动抽奖提示对话框
 */
public class TxActivityLotteryDialog extends AppCompatDialogFragment {

    private static final String ARG_CONTENT = "content";
    private static final String ARG_BTN_TEXT = "btn_text";
    private Activity mActivity;
    private OnGoLotteryListener mListener;

    public static TxActivityLotteryDialog newInstance() {
        // With nothing stored in the arguments, the layout's default message and button text are
        // shown.
        return newInstance(null, null);
    }

    public static TxActivityLotteryDialog newInstance(String content, String btnText) {
        Bundle bundle = new Bundle();
        // Null or empty strings are skipped, so they never overwrite the layout's defaults.
        if (!TextUtils.isEmpty(content)) {
            bundle.putString(ARG_CONTENT, content);
        }
        if (!TextUtils.isEmpty(btnText)) {
            bundle.putString(ARG_BTN_TEXT, btnText);
        }
        TxActivityLotteryDialog fragment = new TxActivityLotteryDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_activity_lottery, null);
        TextView mTvContent = (TextView) view.findViewById(R.id.mTvContent);
        TextView mTvGoLottery = (TextView) view.findViewById(R.id.mTvGoLottery);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString(ARG_CONTENT);
            String goLotteryText = bundle.getString(ARG_BTN_TEXT);
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            }
            if (!TextUtils.isEmpty(goLotteryText)) {
                mTvGoLottery.setText(goLotteryText);
            }
        }

        // The listener runs before dismissal, so it is called while the dialog is still attached.
        mTvGoLottery.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGoLottery();
            }
            dismissAllowingStateLoss();
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // 74% of the display width, e.g. 0.74 × 1080 px = 799.2, truncated to 799 px.
        params.width = (int) (0.74 * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(params);

        return dialog;
    }

    /**
     * Returns this so the setter can be chained onto newInstance.
     */
    public TxActivityLotteryDialog setOnGoLotteryListener(OnGoLotteryListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removal is queued ahead of the show, so a repeated show of this instance re-adds it.
            // The tag argument is ignored and the fixed tag "activityLottery" is always used.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "activityLottery");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnGoLotteryListener {

        void onGoLottery();
    }

}
