/*
 * Previews an honor item as a centered dialog that shows the current user's avatar, a frame image
 * loaded from the URL passed to newInstance, and a title text. newInstance stores both strings in
 * the arguments, and onCreate caches the activity. onCreateDialog then reads the arguments, fills
 * the views and sizes the window.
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

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;

public class TxMallHonorPreviewDialog extends AppCompatDialogFragment {

    private FrescoImageView mIvHead;
    private FrescoImageView mIvFrame;
    private TextView mTvMallName;


    /**
     * Set in onCreate, before onCreateDialog inflates the layout with it.
     */
    private Activity mActivity;

    public static TxMallHonorPreviewDialog newInstance(String iconFrameUrl, String iconTitle) {
        Bundle arg = new Bundle();
        arg.putString("frameUrl", iconFrameUrl);
        arg.putString("mallTitle", iconTitle);
        TxMallHonorPreviewDialog dialog = new TxMallHonorPreviewDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values come from newInstance, and getArguments() is used without a null check.
        String frameUrl = getArguments().getString("frameUrl");
        String iconTitle = getArguments().getString("mallTitle");

        View view = View.inflate(mActivity, R.layout.tx_dialog_mall_honor_preview, null);
        mIvHead = view.findViewById(R.id.mIvHead);
        mIvFrame = view.findViewById(R.id.mIvFrame);
        mTvMallName = view.findViewById(R.id.mTvMallName);

        // The cancel view dismisses the dialog without requiring saved state.
        view.findViewById(R.id.mIvCancel).setOnClickListener((View v) -> dismissAllowingStateLoss());

        // The head view shows the avatar of the user held by TxUserControl, while the frame view
        // shows frameUrl.
        FrescoConfig.getController(mIvHead, TxUserControl.getInstance().getUserAvatar());
        FrescoConfig.getControllerNoPlaceBig(mIvFrame, frameUrl);

        mTvMallName.setText(iconTitle);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 74 percent of the display width, truncated, so a 1080-pixel screen gives 799.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.74);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 先移除已添加的实例，再以固定标签显示
     */
    public void show(FragmentManager manager, String tag) {
        // The tag argument is not used, and exceptions are printed rather than thrown.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "mallAvatarPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
