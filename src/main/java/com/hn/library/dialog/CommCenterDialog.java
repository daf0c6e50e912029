/*
 * Builds a centered confirmation dialog with a content line, an optional hint and one or two
 * buttons, and keeps the most recent instance in a static field. newInstance hands any previous
 * instance to DialogHostHelper.safeDismiss, then creates a new one from a build context derived
 * from the caller's context, keeping the caller's own context to decide later whether showing is
 * allowed. Chained setters fill the inflated views, setClickListen picks single- or two-button
 * mode and wires the callbacks, and showDialog shows the shared instance once the host checks
 * pass.
 */
package com.hn.library.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.writelog.TxWriteLogSDCard;

@SuppressWarnings("unused")
public class CommCenterDialog extends Dialog implements DialogInterface.OnKeyListener {
    private static final String TAG = "CommCenterDialog";
    // 单按钮
    public static final int ONE_STATE = 1;
    // 双按钮
    public static final int TWO_STATE = 2;

    /**
     * Build context from DialogHostHelper.getBuildContext, used for inflation, dp conversion and
     * resource lookups.
     */
    public Context context;
    public TextView mTvContent,mTvHint,mTvLeft,mTvRight;

    /**
     * Caller's original context, checked by DialogHostHelper both at construction and again at
     * show time.
     */
    private final Context sourceContext;
    /**
     * Host check taken once at construction; when false, showDialog skips this instance even if
     * the host later becomes usable.
     */
    private final boolean allowShow;
    private int State = ONE_STATE;
    /**
     * When false, the back key is consumed so it cannot cancel the dialog; the default true lets
     * back act normally.
     */
    private boolean onKeySure=true;
    private TwoSelDialog mTwoSelDialog;
    private OneSelDialog mOneSelDialog;
    /**
     * Shared instance that showDialog and the setters' return values refer to, rather than the
     * receiver itself.
     */
    private static CommCenterDialog dialog;
    private View mViewLine;

    /**
     * Starts in two-button state; passing a OneSelDialog listener later switches it to
     * single-button mode.
     */
    public CommCenterDialog(@NonNull Context context, Context sourceContext) {
        super(context, R.style.PXDialog);
        this.context = context;
        this.sourceContext = sourceContext;
        this.allowShow = DialogHostHelper.canShowDialog(sourceContext);
        this.State = TWO_STATE;
        init();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the event, so with onKeySure false a back press does nothing;
        // keys other than back always return false and get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return !onKeySure;
        }
        return false;
    }

    public static CommCenterDialog newInstance(Context ctx){
        // The previous shared instance is passed to safeDismiss before the field is overwritten.
        DialogHostHelper.safeDismiss(dialog, TAG);
        dialog = new CommCenterDialog(DialogHostHelper.getBuildContext(ctx), ctx);
        return dialog;
    }

    public void showDialog(){
        // Does nothing when no shared instance exists or it is already showing, so repeated calls
        // never show it twice.
        if (dialog != null && !dialog.isShow()){
            // Both the construction-time flag and a fresh check must pass; a host that was valid
            // at creation but fails the check now is only logged.
            if (!dialog.allowShow || !DialogHostHelper.canShowDialog(dialog.sourceContext)) {
                DialogHostHelper.logSkipShow(TAG, dialog.sourceContext);
                return;
            }
            // Any exception thrown by show is logged and swallowed instead of reaching the caller.
            try {
                dialog.show();
            } catch (Exception exception) {
                DialogHostHelper.logShowException(TAG, dialog.sourceContext, exception);
            }
        }
    }

    public boolean isShow(){
        return dialog != null && dialog.isShowing();
    }

    private void init() {
        // Inflated with no parent, so the root's XML layout params are not applied; the width is
        // set on the window below instead.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.comm_center_dialog,null);
        setContentView(view);
        mTvContent = findViewById(R.id.mTvHintContent);
        mTvHint = findViewById(R.id.mTvHint);
        mTvLeft = findViewById(R.id.mTvLeft);
        mTvRight = findViewById(R.id.mTvRight);
        mViewLine = findViewById(R.id.mViewLine);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = window.getAttributes();
            // Fixed width of 270dp converted to pixels for the device density.
            param.width = TxDimenUtil.dp2px(context, 270);
            window.setAttributes(param);
        }else {
            TxWriteLogSDCard.writeLog(TAG, "init warning: dialog window is null");
        }
        // Registers onKey so the back-key rule set by onKeySure takes effect.
        setOnKeyListener(this);
    }

    public CommCenterDialog setCanceledOnOutside(boolean isFlag){
        if(dialog!=null){
            setCanceledOnTouchOutside(isFlag);
        } else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setCanceledOnOutside(boolean isFlag,boolean onKeySure){
        // onKeySure is stored even on the path that returns null.
        this.onKeySure = onKeySure;
        if(dialog!=null){
            setCanceledOnTouchOutside(isFlag);
        } else {
            return null;
        }
        return dialog;
    }

    /**
     * Each setter returns the shared static instance for chaining, or null when the target view
     * was not found in the layout.
     */
    public CommCenterDialog setContent(String content){
        if(mTvContent!=null){
            mTvContent.setText(content);
        }else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setContent(String content,int color){
        if(mTvContent!=null){
            mTvContent.setText(content);
            // color is a color resource id resolved through the resources, not a packed ARGB
            // value.
            mTvContent.setTextColor(context.getResources().getColor(color));
        }else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setContent(@StringRes int content){
        if(mTvContent!=null){
            mTvContent.setText(content);
        }else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setHint(String hint){
        if(mTvHint!=null){
            mTvHint.setText(hint);
            // Setting any hint also makes the hint view visible.
            mTvHint.setVisibility(View.VISIBLE);
        }else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setHint(SpannableString hint){
        if(mTvHint!=null){
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setHint(@StringRes int hint){
        if(mTvHint!=null){
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
        }else {
            return null;
        }
        return dialog;
    }

    public CommCenterDialog setLeftTextBg(int leftBg){
        if(mTvLeft!=null){
            mTvLeft.setBackground(ContextCompat.getDrawable(context,leftBg));
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setRightTextBg(int rightBg){
        if(mTvRight!=null){
            mTvRight.setBackground(ContextCompat.getDrawable(context,rightBg));
        }else {
            return null;
        }
        return dialog;
    }

    /**
     * Each argument applies only when set: empty or null text, or 0 for color or background,
     * leaves that attribute unchanged; for example text null, a color id and bg 0 changes only the
     * text color.
     */
    public CommCenterDialog setLeftText(String text,int color,int bg){
        if(mTvLeft!=null){
            if (!TextUtils.isEmpty(text)){
                mTvLeft.setText(text);
            }
            if (color!=0){
                mTvLeft.setTextColor(ContextCompat.getColor(context,color));
            }
            if (bg!=0){
                mTvLeft.setBackground(ContextCompat.getDrawable(context,bg));
            }
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setLeftText(String text){
        if(mTvLeft!=null){
            mTvLeft.setText(text);
        }else {
            return null;
        }
        return dialog;
    }
    /**
     * Same rules as the left-button variant: empty text and zero ids are skipped.
     */
    public CommCenterDialog setRightText(String text,int color,int bg){
        if(mTvRight!=null){
            if (!TextUtils.isEmpty(text)){
                mTvRight.setText(text);
            }
            if (color!=0){
                mTvRight.setTextColor(ContextCompat.getColor(context,color));
            }
            if (bg!=0){
                mTvRight.setBackground(ContextCompat.getDrawable(context,bg));
            }
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setRightText(String text){
        if(mTvRight!=null){
            mTvRight.setText(text);
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setRightText(@StringRes int text){
        if(mTvRight!=null){
            mTvRight.setText(text);
        }else {
            return null;
        }
        return dialog;
    }
    public CommCenterDialog setRightText(String text,int color){
        if(mTvRight!=null){
            mTvRight.setText(text);
            mTvRight.setTextColor(context.getResources().getColor(color));
        }else {
            return null;
        }
        return dialog;
    }
    /**
     * Single-button mode: the left button and the divider line are hidden, leaving the right
     * button as the only confirm action.
     */
    public CommCenterDialog setClickListen(final OneSelDialog mOneSelDialog){
        this.mOneSelDialog = mOneSelDialog;
        State = ONE_STATE;
        mTvLeft.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing; the
                // dialog closes afterwards whether or not a listener was given.
                if (mOneSelDialog!=null){
                    mOneSelDialog.sureClick();
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * Two-button mode: the left button maps to leftClick and the right button to rightClick, and
     * either press then dismisses the dialog if it is showing.
     */
    public CommCenterDialog setClickListen(final TwoSelDialog mTwoSelDialog){
        this.mTwoSelDialog = mTwoSelDialog;
        State = TWO_STATE;
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTwoSelDialog!=null){
                    mTwoSelDialog.leftClick();
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTwoSelDialog!=null){
                        mTwoSelDialog.rightClick();
                    }
                    if(isShowing()){
                        dismiss();
                    }
                }
            });
        return dialog;
    }

    /**
     * Callback for single-button mode, fired by the right button.
     */
    public interface OneSelDialog {
        void sureClick();
    }

    /**
     * Callback pair for two-button mode; each method matches the button of the same side.
     */
    public interface TwoSelDialog {
        void rightClick();

        void leftClick();
    }
}
