/*
 * Shows a full-width centred dialog announcing a family level. The level string passed to
 * newInstance goes into a text view and to TxLevelUtil.setFamilyBigLevel for the level image,
 * while a separate image spins without end. Tapping the content area closes the dialog, and show
 * removes this fragment before showing it under a fixed tag.
 */
package com.eldevan.library.dialog;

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

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxLevelUtil;

/**
 * 家族升级dialog对话框
 */

public class TxFamilyLevelUploadDialog extends AppCompatDialogFragment {

    /**
     * Cast in onCreate, so hosting this dialog in an activity that is not a BaseActivity throws
     * ClassCastException there.
     */
    private BaseActivity mActivity;

    public static TxFamilyLevelUploadDialog newInstance(String level) {
        TxFamilyLevelUploadDialog dialog = new TxFamilyLevelUploadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.tx_dialog_famliy_level_upload, null);

        // Read from the arguments set by newInstance; getArguments is null without them and this
        // line would throw.
        String level = getArguments().getString("level");
        TextView mTvLv = view.findViewById(R.id.mTvLv);
        ImageView mIvLvType = view.findViewById(R.id.mIvLvType);
        ImageView mIvAnim = view.findViewById(R.id.mIvAnim);
        view.findViewById(R.id.mLlContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mTvLv.setText(level);
        TxLevelUtil.setFamilyBigLevel(mIvLvType, level);
        // Pivots of 0.5 relative to the view itself turn the image about its own centre, from 0 to
        // 360 degrees.
        RotateAnimation centerRotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, 
                Animation.RELATIVE_TO_SELF, 0.5f);
        centerRotate.setFillAfter(true);//动画终止时停在最后一帧~不然会回到没有执行之前的状态
        centerRotate.setDuration(2000); //设置动画持续周期
        // Animation.INFINITE makes the spin never stop on its own. Together with the linear
        // interpolator it gives one even turn every 2000 ms, with no easing between turns.
        centerRotate.setRepeatCount(Animation.INFINITE); //设置重复次数
        centerRotate.setInterpolator(new LinearInterpolator());
        // Started on the image before the dialog exists, so the spin is already running when the
        // dialog first appears.
        mIvAnim.startAnimation(centerRotate);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full display width; the height keeps the window's current value.
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * 重写show方法,先移除旧实例再以固定tag显示
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // The tag argument is ignored, and any exception is printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyLevelUpload");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
