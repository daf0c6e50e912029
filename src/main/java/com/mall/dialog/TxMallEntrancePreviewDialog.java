/*
 * Shows an SVGA entrance effect, loaded from a URL given to newInstance, in a centered full-width
 * dialog. onCreate caches the activity, and onCreateDialog inflates the view, starts the decode
 * through showEntranceSvga and builds the window. Finished playback and load errors both go
 * through clearSvgaAmin, which stops the view and dismisses the dialog.
 */
package com.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * 商城入场特效预览
 */
public class TxMallEntrancePreviewDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreate, which runs before onCreateDialog uses it.
     */
    private Activity mActivity;
    private SVGAImageView mSVGAImage;
    private String mSvga;

    public static TxMallEntrancePreviewDialog newInstance(String svga) {
        TxMallEntrancePreviewDialog dialog = new TxMallEntrancePreviewDialog();
        Bundle arg = new Bundle();
        arg.putString("svga", svga);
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
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_entrance, null);
        mSVGAImage = view.findViewById(R.id.mSVGAImage);

        // A null or empty URL skips the animation and leaves the dialog without one.
        mSvga = getArguments().getString("svga");
        if (!TextUtils.isEmpty(mSvga)) {
            // Must follow the view lookup, since showEntranceSvga returns early while mSVGAImage
            // is null.
            showEntranceSvga(mSvga);
        }


        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        return dialog;
    }

    public void showEntranceSvga(String svga) {
        if (mSVGAImage == null) {
            return;
        }
        mSVGAImage.setClearsAfterStop(true);
        // The dialog closes itself when playback finishes.
        mSVGAImage.setCallback(new SVGACallback() {


            @Override
            public void onFinished() {
                clearSvgaAmin(mSVGAImage);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        try {
            // Decoding runs asynchronously, and a malformed URL throws from the URL constructor
            // and is swallowed here.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(svga), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(svgaVideoEntity);
                        // Jumps to frame 0 and starts playing.
                        mSVGAImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    if (mActivity == null) {
                        return;
                    }
                    clearSvgaAmin(mSVGAImage);
                }
            });
        } catch (Exception ignored) {
        }

    }


    /**
     * Stops and clears the view, then dismisses without requiring saved state.
     */
    private void clearSvgaAmin(SVGAImageView svgaImage) {
        if (svgaImage != null) {
            svgaImage.stopAnimation(true);
            svgaImage.clearAnimation();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The tag argument is unused: any existing instance is removed, then the dialog is shown under
     * a fixed tag, and exceptions are printed rather than thrown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxMallEntrancePreviewDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
