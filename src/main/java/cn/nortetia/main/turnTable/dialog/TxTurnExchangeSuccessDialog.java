/*
 * Shows a centred confirmation after a gift exchange. newInstance packs the gift name and logo
 * into the fragment arguments. onCreateDialog reads them back, binds the layout, fills the name
 * and image, and starts an endless spin on mIvAnim before returning a full-width dialog. Tapping
 * the confirm view or outside the window dismisses it, and onDestroyView releases the bindings.
 */
package cn.nortetia.main.turnTable.dialog;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxTurnExchangeSuccessDialog extends AppCompatDialogFragment {
    @BindView(R.id.mIvAnim)
    ImageView mIvAnim;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    TextView mTvName;
    private Unbinder mUnbinder;
    public static TxTurnExchangeSuccessDialog newInstance(String name,String giftLogo){
        TxTurnExchangeSuccessDialog dialog=new TxTurnExchangeSuccessDialog();
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        bundle.putString("giftLogo",giftLogo);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view= View.inflate(getActivity(), R.layout.tx_dialog_turn_exchange_success,null);
        mUnbinder= ButterKnife.bind(this,view);
        // Arguments exist only when the fragment is built through newInstance; a plain constructor
        // leaves getArguments() null here.
        String name=getArguments().getString("name");
        String giftLogo=getArguments().getString("giftLogo");
        mTvName.setText(name);
        FrescoConfig.getSourceImageController(mIvImg,giftLogo);
        // Both pivots are relative to the view itself at 0.5, so the image turns about its own
        // centre, one full 360-degree turn every 2000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        // A repeat count of -1 is Animation.INFINITE, and the linear interpolator keeps the speed
        // constant so there is no pause where each turn ends; fill-after holds the last frame if
        // the animation stops.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvAnim.startAnimation(rotateAnimation);
        Dialog dialog=new Dialog(getActivity(),R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = win.getAttributes();
        // Only the width is set, to the full display width; the height keeps whatever the window
        // attributes already held.
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder!=null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Remove a previously added instance before showing it again
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, TxTurnExchangeSuccessDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mTvSure)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
