/*
 * Shows a centred dialog announcing a guard angel. It reads the ids, avatar and names that
 * newInstance put in the arguments, inflates the layout, loads the avatar and an SVGA decoration,
 * and picks the message and button text by whether the current user owns the page. Callers create
 * it with newInstance, attach an OnItemClickListener, then call show. A click on the close icon or
 * the action button notifies the listener and then dismisses the dialog. The SVGA animation
 * started during creation is stopped again in onDismiss.
 */
package cn.nortetia.main.dialog.userhome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.xg.shuimi.R;

import org.jetbrains.annotations.NotNull;

public class TxGuardAngelBecomeDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private ImageView mIvClose;
    private FrescoImageView mIvGuardHead;
    private SVGAImageView mSVGAGuardDecorate;
    private TextView mTvGuardDecorate;
    private TextView mTvContent;
    private TextView mTvClick;
    private String mUserId;
    private String mGuardUserId;
    private String mGuardUserAvatar;

    /**
     * Packs all five values into the arguments bundle so they survive fragment recreation;
     * onCreateDialog reads them back under the same keys, and any value passed as null comes back
     * as null.
     */
    public static TxGuardAngelBecomeDialog newInstance(String userId, String guardUserId, String guardUserAvatar,
                                                       String guardUserName, String userName) {
        TxGuardAngelBecomeDialog dialog = new TxGuardAngelBecomeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("guardUserId", guardUserId);
        bundle.putString("guardUserAvatar", guardUserAvatar);
        bundle.putString("guardUserName", guardUserName);
        bundle.putString("userName", userName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here because onCreateDialog later uses it to inflate the
        // layout, build the Dialog and measure the screen, so the fragment must be attached by
        // then.
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the dialog must be built through
        // newInstance, or otherwise given arguments, before it is shown.
        mUserId = getArguments().getString("userId");
        mGuardUserId = getArguments().getString("guardUserId");
        mGuardUserAvatar = getArguments().getString("guardUserAvatar");
        String guardUserName = getArguments().getString("guardUserName");
        String userName = getArguments().getString("userName");

        @SuppressLint("InflateParams")
        View view = View.inflate(mActivity, R.layout.tx_dialog_guard_angel_become, null);
        mIvGuardHead = (FrescoImageView) view.findViewById(R.id.mIvGuardHead);
        mSVGAGuardDecorate = (SVGAImageView) view.findViewById(R.id.mSVGAGuardDecorate);
        mTvGuardDecorate = (TextView) view.findViewById(R.id.mTvGuardDecorate);
        mTvClick = (TextView) view.findViewById(R.id.mTvClick);
        mTvContent = (TextView) view.findViewById(R.id.mTvContent);
        mIvClose = (ImageView) view.findViewById(R.id.mIvClose);

        mIvClose.setOnClickListener(this);
        mTvClick.setOnClickListener(this);

        mIvGuardHead.setVisibility(View.VISIBLE);
        FrescoConfig.getStaticController(mIvGuardHead, mGuardUserAvatar);
        setGuardAngelSvga("tx_svga_guard_angel.svga");
        mTvGuardDecorate.setText(R.string.guard_angel);

        // On the viewer's own page the text names the guard (guardUserName) and the button offers
        // a thank-you gift; on anyone else's page it names the page owner (userName). Each format
        // string takes that name as its single argument.
        if (TxUserControl.getInstance().isMe(mUserId)){//如果是自己的页面
            mTvContent.setText(String.format(TxUiUtils.getString(R.string.ta_have_you_guard_angel), guardUserName));
            mTvClick.setText(R.string.send_gift_thanks_ta);

        } else {
            mTvContent.setText(String.format(TxUiUtils.getString(R.string.you_have_ta_guard_angel), userName));
            mTvClick.setText(R.string.continue_send_gift);
        }

        @SuppressLint("RtlHardcoded")  //弹窗样式
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 70% of the display width, e.g. a 1080 px display gives (int)756.0 = 756 px; the
        // height comes from the style and layout.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(params);
        return dialog;
    }


    /**
     * Optional callback; every use checks it for null, so a dialog without a listener still
     * dismisses on click.
     */
    private OnItemClickListener listener;

    //click的回调方法定义
    public interface OnItemClickListener {
        void onDismiss();//关闭弹窗

        void onClick();//按钮的回调
    }

    public TxGuardAngelBecomeDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both buttons reach dismissAllowingStateLoss below whichever callback fires; the
        // state-loss variant avoids a crash when the click arrives after the activity has saved
        // its state.
        if (v.getId() == R.id.mTvClick) {//不同按钮逻辑
            if (listener != null) {
                listener.onClick();
            }

        } else if (v.getId() == R.id.mIvClose){
            if (listener != null) {
                listener.onDismiss();
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * The tag argument is ignored and the fixed tag "guardAngelBecome" is used. A removal of this
     * instance is queued before the add, so a repeated show re-adds the fragment; any exception
     * from either step is printed and swallowed, so a failed show is silent.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(TxGuardAngelBecomeDialog.this).commitAllowingStateLoss();
            super.show(manager, "guardAngelBecome");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        // True only while the fragment has an activity, is not detached, has a Dialog and that
        // Dialog is visible; if any one of these fails the result is false.
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();
    }

    /**
     * 设置守护天使的svga显示
     *
     * @param svgaName
     */
    private void setGuardAngelSvga(String svgaName) {
        // Until onCreateDialog has looked up the SVGA view there is nothing to animate, so the
        // call does nothing.
        if (mSVGAGuardDecorate == null) {
            return;
        }

        clearSvgaAngel();//先清除上一次的svga动画
        try {
            // Decoding from the assets folder is asynchronous; the result arrives later in
            // onComplete, and a decoding failure lands in the empty onError and leaves the
            // decoration blank.
            SVGAParser.Companion.shareParser().decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGAGuardDecorate != null) {
                        mSVGAGuardDecorate.setVideoItem(svgaVideoEntity);
                        int index = 0;
                        // Jumps to the first frame and, because the flag is true, starts playback
                        // from there.
                        mSVGAGuardDecorate.stepToFrame(index, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除守护天使的svga动画
     */
    private void clearSvgaAngel() {
        if (mSVGAGuardDecorate != null ) {
            mSVGAGuardDecorate.stopAnimation(true);
            mSVGAGuardDecorate.clearAnimation();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops and clears the animation however the dialog is dismissed, by a button or a back
        // press, so it does not keep running after the window is gone.
        clearSvgaAngel();
    }
}
