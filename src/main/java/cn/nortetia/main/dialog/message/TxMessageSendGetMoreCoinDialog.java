/*
 * Shows a small centred dialog announcing coins earned by sending a message. It writes "+" with
 * the amount and the configured currency name, spins an image continuously, and closes itself
 * after three seconds if it is still showing. The amount comes from the "coin" argument set by
 * newInstance, and the spin is stopped and the views unbound when the view is destroyed.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

/**
 * function 发送消息获得更多的金币对话框
 */
public class TxMessageSendGetMoreCoinDialog extends AppCompatDialogFragment {
    @BindView(R.id.mIvAnim)
    ImageView mIvAnim;
    @BindView(R.id.mTvCoin)
    TextView mTvCoin;
    /**
     * Captured in onCreate, because onCreateDialog inflates the layout and builds the Dialog with
     * it.
     */
    private AppCompatActivity mActivity;
    private Unbinder mUnbinder;


    public static TxMessageSendGetMoreCoinDialog newInstance(String coin) {
        TxMessageSendGetMoreCoinDialog fragment = new TxMessageSendGetMoreCoinDialog();
        Bundle argument = new Bundle();
        argument.putString("coin", coin);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String coin = getArguments().getString("coin");
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_send_get_more_coin, null);
        mUnbinder = ButterKnife.bind(this, view);
        // For example, coin "20" gives "+20" followed by getDotName().
        mTvCoin.setText(String.format("+%1s%2s",coin, TxAppConfigUtil.getInstance().getDotName()));
        // One full turn about the view's centre every 2000 ms, repeated without end at constant
        // speed; fillAfter keeps the final rotation.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvAnim.startAnimation(rotateAnimation);
        // After 3000 ms the dialog closes, unless the fragment is already gone or its dialog is no
        // longer showing; dismissAllowingStateLoss lets it close even after state has been saved.
        mIvAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isDetached() || getDialog() == null){
                    return;
                }
                if (getDialog().isShowing()){
                    dismissAllowingStateLoss();
                }
            }
        },3000);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A 210 dp square, converted to pixels for the current screen density.
        layoutParams.width = TxDimenUtil.dp2px(getActivity(), 210);
        layoutParams.height =TxDimenUtil.dp2px(getActivity(), 210);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIvAnim != null) {
            mIvAnim.clearAnimation();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "sendGetMoreCoin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
