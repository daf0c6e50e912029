/*
 * Shows a centred dialog that previews an avatar frame over the signed-in user's avatar, with the
 * item's title underneath. newInstance stores the frame URL and title in the arguments, and
 * onCreate caches the host activity. onCreateDialog reads the arguments back, builds the view and
 * sizes the window, so the dialog needs arguments set under these keys or getArguments returns
 * null. show removes this instance from the manager first and then shows it under a fixed tag.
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
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;

/**
 * 商城装扮：头像框预览
 */
public class TxMallAvatarPreviewDialog extends AppCompatDialogFragment {
    /**
     * Cached in onCreate and used by onCreateDialog for inflation, for the Dialog itself and for
     * the screen width, so it is only set once onCreate has run.
     */
    private Activity mActivity;
    //用户头像
    private FrescoImageView mIvHead;
    //头像框
    private FrescoImageView mIvFrame;
    //名字
    private TextView mTvMallName;

    public static TxMallAvatarPreviewDialog newInstance(String frameUrl, String mallTitle) {

        TxMallAvatarPreviewDialog dialog = new TxMallAvatarPreviewDialog();
        Bundle args = new Bundle();
        args.putString("frameUrl", frameUrl);
        args.putString("mallTitle", mallTitle);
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
        // These keys must match the ones newInstance writes; a missing key reads as null.
        String frameUrl = getArguments().getString("frameUrl");
        String mallTitle = getArguments().getString("mallTitle");
        View view = View.inflate(mActivity, R.layout.tx_dialog_mall_avatar_preview, null);

        //用户头像
        mIvHead = view.findViewById(R.id.mIvHead);
        //头像框
        mIvFrame = view.findViewById(R.id.mIvFrame);
        //名字
        mTvMallName = view.findViewById(R.id.mTvMallName);

        //取消按钮
        view.findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // The avatar comes from the user singleton rather than from the arguments, so the preview
        // shows whoever is signed in when the dialog is built.
        FrescoConfig.getController(mIvHead, TxUserControl.getInstance().getUserAvatar());
        FrescoConfig.getControllerNoPlaceBig(mIvFrame, frameUrl);
        mTvMallName.setText(mallTitle);
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int widthAll = mActivity.getWindowManager().getDefaultDisplay().getWidth();  //获取屏幕宽度
        // The width is 74% of the screen width, truncated to int: 1080 px gives 799 px, since 1080
        // × 0.74 = 799.2.
        params.width = (int) (widthAll * 0.74);  //设置当前窗口的宽为屏幕的0.74
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance from the manager before showing it again. The caller's tag is
            // replaced by "mallAvatarPreview", and any exception is printed instead of thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "mallAvatarPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
