/*
 * Shows a centered, 240dp-wide dialog announcing the reward from an opened sign-in box, built from
 * a serialized TxSignAddModel.DBean passed in through newInstance's arguments. onCreate captures
 * the host activity. onCreateDialog then reads the bean, binds the views with ButterKnife, fills
 * the amount text and icon according to the reward category, and starts an endless spin on the
 * coin image. The one button dismisses through the overridden dismiss(), which tells the optional
 * OnDismissDialogListener, and onDestroyView releases the bindings.
 */
package cn.nortetia.main.dialog.sign;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.sign.TxSignAddModel;
import com.xg.shuimi.R;

public class TxSignBoxOpenDialog extends AppCompatDialogFragment {

    /**
     * These views are bound in onCreateDialog and cleared by the unbinder in onDestroyView, so
     * they are null outside that window.
     */
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.mIvType)
    ImageView mIvType;
    @BindView(R.id.mIvCoin)
    ImageView mIvCoin;
    /**
     * Captured in onCreate and used as the inflation and Dialog context; onCreate runs before
     * onCreateDialog, so it is set by the time it is needed.
     */
    private Activity mActivity;

    /**
     * Read from the arguments in onCreateDialog; the reward category, score and image all come
     * from it.
     */
    private TxSignAddModel.DBean mBean;
    private OnDismissDialogListener mListener;

    /**
     * Stores the bean as Serializable under the "bean" key, which onCreateDialog reads back, so
     * the reward survives fragment re-creation.
     */
    public static TxSignBoxOpenDialog newInstance(TxSignAddModel.DBean bean) {
        TxSignBoxOpenDialog dialog = new TxSignBoxOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    private Unbinder mUnbinder;

    /**
     * Unbinding releases the view references and click listener set up in onCreateDialog; the null
     * check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mBean = (TxSignAddModel.DBean) getArguments().getSerializable("bean");
        View view = View.inflate(mActivity, R.layout.tx_dialog_sign_box_open, null);
        mUnbinder = ButterKnife.bind(this, view);
        // "dot" and "coin" get a fixed icon and the configured currency name appended to the
        // score, so a score of 50 shows as 50 followed by that name. Any other category shows the
        // bare score and loads the goods image into the type icon.
        if ("dot".equals(mBean.getSpecial_goods_category())) {
            mTvNum.setText(mBean.getSpecial_goods_score() + TxAppConfigUtil.getInstance().getDotName());
            mIvType.setImageResource(R.drawable.tx_icon_sign_box_open_integral);
        } else if ("coin".equals(mBean.getSpecial_goods_category())) {
            mTvNum.setText(mBean.getSpecial_goods_score() + TxAppConfigUtil.getInstance().getCoinName());
            mIvType.setImageResource(R.drawable.tx_icon_sign_box_open_coin);
        } else {
            // Concatenating with "" turns the score into text with no unit.
            mTvNum.setText(mBean.getSpecial_goods_score() + "");
            FrescoConfig.getGlideGifRoundController(TxUiUtils.getContext(), mIvType, mBean.getSpecial_goods_img(), 0);
        }

        // The pivot is half the view's own width and height, so the coin spins about its center.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //添加动画结束保持结束状态，不然转一圈后又返回到原始状态了
        rotate.setFillAfter(true);
        //添加动画时长，不然会直闪一次就过去了
        rotate.setDuration(2000);
        //添加重复次数，-1和Animation.INFINITE意思一样，表示无限动画
        rotate.setRepeatCount(Animation.INFINITE);
        //添加插值器 匀速旋转
        rotate.setInterpolator(new LinearInterpolator());
        //开始动画。如果不调用此方法，无动画效果
        mIvCoin.startAnimation(rotate);

        // The width is forced to 240dp after setContentView, and the window is centered.
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = TxDimenUtil.dp2px(getActivity(), 240);
        window.setAttributes(params);
        return dialog;
    }

    /**
     * The binding class attaches this to mTvGet through a debouncing listener.
     */
    @OnClick(R.id.mTvGet)
    public void onViewClicked() {
        // Through the overridden dismiss(), so the listener hears of it.
        dismiss();
    }

    /**
     * Removes this fragment from the manager, then shows it under the tag "signBoxOpen" whatever
     * tag is passed. Exceptions from either step are printed and swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "signBoxOpen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener runs after super.dismiss(). Closing by back press or outside touch goes through
     * the fragment's onDismiss, not this method, so the listener does not hear of those.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public TxSignBoxOpenDialog setOnDismissDialogListener(OnDismissDialogListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnDismissDialogListener {
        void onDismiss();
    }
}
