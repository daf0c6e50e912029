/*
 * Previews a user honor as a centered dialog that shows the current user's avatar, a title, and an
 * SVGA animation whose URL arrives as frameUrl. newInstance puts both strings in the arguments,
 * and onCreate caches the activity. onCreateDialog fills the views, starts the decode through
 * startAnim and sizes the window. Dismissing the dialog stops the animation and hides its view
 * through clearSvgaAnim.
 */
package com.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * 荣誉预览
 *
 */

public class TxMallUHPreviewDialog extends AppCompatDialogFragment {

    private FrescoImageView mIvImg;
    private TextView mTvMallName;


    /**
     * Looked up in onCreateDialog before startAnim runs, because startAnim returns early while it
     * is null.
     */
    private SVGAImageView mSVGAImage;
    /**
     * Set in onCreate, which runs before onCreateDialog uses it.
     */
    private Activity mActivity;

    public static TxMallUHPreviewDialog newInstance(String iconFrameUrl, String iconTitle) {
        TxMallUHPreviewDialog dialog = new TxMallUHPreviewDialog();
        Bundle arg = new Bundle();
        arg.putString("frameUrl", iconFrameUrl);
        arg.putString("mallTitle", iconTitle);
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
        // Arguments are expected from newInstance, and getArguments() is used without a null
        // check.
        String frameUrl = getArguments().getString("frameUrl");
        String mallTitle = getArguments().getString("mallTitle");
        View view = View.inflate(mActivity, R.layout.tx_dialog_mall_uh_preview, null);
        mIvImg = view.findViewById(R.id.mIvImg);
        mTvMallName = view.findViewById(R.id.mTvMallName);

        mSVGAImage = view.findViewById(R.id.mSVGAImage);

        view.findViewById(R.id.mIvCancel).setOnClickListener((View v) -> dismissAllowingStateLoss());

        // The image view shows the avatar of the user held by TxUserControl, not a value from the
        // arguments.
        FrescoConfig.getController(mIvImg, TxUserControl.getInstance().getUserAvatar());

        mTvMallName.setText(mallTitle);

        // The frame URL is decoded as an SVGA animation, and a null or empty value skips it.
        startAnim(frameUrl);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is 74 percent of the display wide and 54 percent high, truncated, so a 1080
        // by 1920 screen gives 799 by 1036 pixels.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.74);
        lp.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.54);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 先移除已添加的实例，再以固定标签显示
     */
    public void show(FragmentManager manager, String tag) {
        try {
            // The tag argument is not used, and exceptions are printed rather than thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "mallUHPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAnim(String svgAni) {
        if (mSVGAImage == null || TextUtils.isEmpty(svgAni)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // Decoding is asynchronous, and a malformed URL throws from the URL constructor and is
        // printed here.
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(svgAni), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(svgaVideoEntity);
                        // Starts playback from frame 0 once the decoded video is set.
                        mSVGAImage.stepToFrame(0, true);
                    }
                }

                // A decode error leaves the view without a video item.
                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        clearSvgaAnim();
    }

    private void clearSvgaAnim() {
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }

}
