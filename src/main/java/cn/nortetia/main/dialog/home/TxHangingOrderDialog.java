/*
 * Shows a centered dialog with one of three panels, picked by the type of the bean passed to
 * newInstance, and reports start or stop choices back through a HangingListener. newInstance puts
 * the bean into the arguments. onCreate caches the activity, and onCreateDialog uses it to inflate
 * and bind the layout, fill the chosen panel and size the window. For type 2 a CountDownTimer
 * updates mLimitTime every second until the bean's time is reached. onDestroyView unbinds the
 * views and cancels that timer.
 */
package cn.nortetia.main.dialog.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.model.user.TxUserHangingDetailModel;
import com.xg.shuimi.R;

/**
 * <br> ClassName:   TxHangingOrderDialog
 * <br> Description: 挂单弹窗
 */
public class TxHangingOrderDialog extends AppCompatDialogFragment {

    @BindView(R.id.mTvStartContent)
    TextView      mTvStartContent;
    @BindView(R.id.mRlStartHanging)
    RelativeLayout mRlStartHanging;
    @BindView(R.id.mRlStopHanging)
    RelativeLayout mRlStopHanging;
    @BindView(R.id.mLimitTime)
    TextView       mLimitTime;
    @BindView(R.id.mTvLimitContent)
    TextView       mTvLimitContent;
    @BindView(R.id.mRlLimitHanging)
    RelativeLayout mRlLimitHanging;

    private TxUserHangingDetailModel.DBean mBean;
    private Activity  mActivity;
    private Unbinder  mUnbinder;

    /**
     * The bean goes into the arguments Bundle under "bean", so it survives fragment recreation;
     * onCreateDialog reads it back with the same key.
     */
    public static TxHangingOrderDialog newInstance(TxUserHangingDetailModel.DBean bean) {
        Bundle bundle = new Bundle();
        TxHangingOrderDialog fragment = new TxHangingOrderDialog();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onCreate before onCreateDialog, so mActivity is set before
        // it is used to inflate the view and size the window.
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_hanging_order, null);
        // Binding has to happen before the switch below, because every branch writes to bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        mBean = getArguments().getParcelable("bean");

        // All panels start hidden, so only one is visible after the switch: types 1 and 3 share
        // the stop panel, type 2 gets the limit panel, and any other type gets the start panel.
        mRlStopHanging.setVisibility(View.GONE);
        mRlLimitHanging.setVisibility(View.GONE);
        mRlStartHanging.setVisibility(View.GONE);
        switch (mBean.getType()) {
            case 1:
                mRlStopHanging.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Any earlier timer is cancelled before a new one is created, so two timers never
                // write to mLimitTime at once.
                stopCountTime();
                mTvLimitContent.setText(mBean.getForbid_text());
                mRlLimitHanging.setVisibility(View.VISIBLE);
                // getTime is read as seconds and multiplied by 1000L in long arithmetic. Example:
                // a time of 1,700,000,060 with the clock at 1,700,000,000,000 ms gives a 60,000 ms
                // countdown that ticks every 1000 ms.
                if (System.currentTimeMillis() < mBean.getTime() * 1000L) {
                    countDownTimer = new CountDownTimer(mBean.getTime() * 1000L - System.currentTimeMillis(), 1000) {
                        @Override
                        public void onTick(long l) {
                            // l is the remaining time in milliseconds; dividing by 1000 passes
                            // whole seconds to getMinute.
                            mLimitTime.setText(TxDateUtils.getMinute(l / 1000));
                        }

                        @Override
                        public void onFinish() {
                            mLimitTime.setText(getString(R.string.order_function));
                        }
                    };
                    countDownTimer.start();
                } else {
                    // When the time has already passed, no timer is started and the stay_tuned
                    // text is shown instead.
                    mLimitTime.setText(getString(R.string.stay_tuned));
                }

                break;
            // Type 3 shows the same stop panel as type 1, but onViewClicked turns down the stop
            // action for it.
            case 3:
                mRlStopHanging.setVisibility(View.VISIBLE);
                break;
            default:
                mTvStartContent.setText(mBean.getText());
                mRlStartHanging.setVisibility(View.VISIBLE);

                break;
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        //获取对话框的窗口
        Window window = dialog.getWindow();
        //设置对话框显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * This is optional: every call site checks it for null, so the dialog still dismisses when no
     * listener is set.
     */
    private HangingListener listener;

    public interface HangingListener {
        void startHanging();

        void stopHanging();
    }

    /**
     * It returns this so the call can be chained after newInstance.
     */
    public TxHangingOrderDialog setHangingListener(HangingListener listener) {
        this.listener = listener;
        return this;
    }

    //-----------------------------时间-------------------------------
    private CountDownTimer countDownTimer;

    /**
     * Setting the field to null makes a second call a no-op, so both onCreateDialog and
     * onDestroyView can call it.
     */
    private void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The two cancel buttons and the limit acknowledge button only dismiss. Start notifies the
     * listener and then dismisses. What stop does depends on the bean type.
     */
    @OnClick({R.id.mTvStopCancel, R.id.mTvStartCancel, R.id.mTvStartHanging, R.id.mTvStopHanging, R.id.mTvLimitKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvStopCancel:
            case R.id.mTvStartCancel:
            case R.id.mTvLimitKnow:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvStartHanging:
                if (listener != null) {
                    listener.startHanging();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mTvStopHanging:
                // For type 3 the stop action is refused with a toast and the dialog stays open.
                if (3 == mBean.getType()) {
                    TxToastUtils.showCenterToast(getString(R.string.do_not_stop_pending_orders));
                } else {
                    if (listener != null) {
                        listener.stopHanging();
                    }
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Any earlier commit of this instance is removed before it is shown again. The tag
            // argument is ignored in favour of a fixed one, and any exception is printed instead
            // of being thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxHangingOrderDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled along with the unbind, so onTick and onFinish stop writing to
        // mLimitTime once the views are released.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        stopCountTime();
    }
}
