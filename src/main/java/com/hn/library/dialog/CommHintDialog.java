/*
 * Builds and shows a centered hint dialog with a message and one or two buttons, and keeps the
 * most recent one in a single static instance. newInstance dismisses any earlier instance, then
 * builds the new one on the Activity when it is usable and otherwise on the application context,
 * via DialogHostHelper. The chained setters fill in text, colors and backgrounds, and
 * setClickListen picks one-button or two-button mode. showDialog displays the static instance only
 * while its source Activity is alive, and it logs a failed show rather than throwing.
 */
package com.hn.library.dialog;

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

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.writelog.TxWriteLogSDCard;

public class CommHintDialog extends Dialog implements DialogInterface.OnKeyListener {

    public static final int ONE_STATE = 1;

    public static final int TWO_STATE = 2;

    private static final String TAG = "CommHintDialog";
    /**
     * The most recent instance created by newInstance; showDialog, isShow and every setter's
     * return value refer to this static instance, not to this.
     */
    private static CommHintDialog dialog;

    public Context context;
    public TextView mTvLeft;
    public TextView mTvRight;
    public TextView mTvHint;
    private View mViewLine;
    private TwoSelDialog mTwoSelDialog;
    private OneSelDialog mOneSelDialog;
    private int State = ONE_STATE;
    /**
     * When false, onKey consumes Back, so the Back key cannot dismiss the dialog; it is true by
     * default.
     */
    private boolean onKeySure = true;
    /**
     * The caller's original context, kept for host checks and log reasons even when the dialog was
     * built on the application context.
     */
    private final Context sourceContext;
    private final boolean allowShow;

    /**
     * context is used for inflating views and resolving resources, while sourceContext is only
     * used to decide whether showing is allowed.
     */
    public CommHintDialog(Context context, Context sourceContext) {
        super(context, R.style.PXDialog);
        this.context = context;
        this.sourceContext = sourceContext;
        // Host state is sampled once here, and showDialog checks it again at show time, so both
        // checks must pass before the dialog appears.
        this.allowShow = DialogHostHelper.canShowDialog(sourceContext);
        this.State = TWO_STATE;
        init();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the event, so Back closes the dialog only while onKeySure is
        // true.
        return keyCode == KeyEvent.KEYCODE_BACK && !onKeySure;
    }

    public static CommHintDialog newInstance(Context context) {
        // Any earlier instance is dismissed first so at most one hint dialog from this class is
        // showing; a failed dismiss is only logged.
        DialogHostHelper.safeDismiss(dialog, TAG);
        // For example, if the caller's Activity is finishing, the dialog is built on the
        // application context, allowShow becomes false, and showDialog will skip it.
        Context buildContext = DialogHostHelper.getBuildContext(context);
        dialog = new CommHintDialog(buildContext, context);
        return dialog;
    }

    public void showDialog() {
        // Calling this again while the dialog is already visible does nothing.
        if (dialog == null || dialog.isShow()) {
            return;
        }
        if (!dialog.allowShow || !DialogHostHelper.canShowDialog(dialog.sourceContext)) {
            DialogHostHelper.logSkipShow(TAG, dialog.sourceContext);
            return;
        }
        // show can still fail, for example with a bad window token, so the exception is logged
        // together with the host state.
        try {
            dialog.show();
        } catch (Exception e) {
            DialogHostHelper.logShowException(TAG, dialog.sourceContext, e);
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private void init() {
        // Inflated with no parent, so the window width is set explicitly below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.comm_hint_dialog, null);
        setContentView(dialogView);
        mTvHint = findViewById(R.id.mTvHint);
        mTvLeft = findViewById(R.id.mTvLeft);
        mTvRight = findViewById(R.id.mTvRight);
        mViewLine = findViewById(R.id.mViewLine);
        Window window = getWindow();
        if (window == null) {
            TxWriteLogSDCard.writeLog(TAG, "init warning: dialog window is null");
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            // 270 dp is converted to pixels; the height is left to the window defaults.
            params.width = TxDimenUtil.dp2px(context, 270);
            window.setAttributes(params);
        }
        setOnKeyListener(this);
    }

    /**
     * Returns the static instance, or null when none exists; the outside-touch setting applies to
     * this object either way.
     */
    public CommHintDialog setCanceledOnOutside(boolean cancel) {
        if (dialog != null) {
            setCanceledOnTouchOutside(cancel);
            return dialog;
        }
        return null;
    }

    public CommHintDialog setCanceledOnOutside(boolean cancel, boolean onKeySure) {
        // The flag is stored before the null check, so it takes effect even when null is returned.
        this.onKeySure = onKeySure;
        if (dialog != null) {
            setCanceledOnTouchOutside(cancel);
            return dialog;
        }
        return null;
    }

    /**
     * Every setHint variant also makes the hint view visible; null is returned only when the view
     * was not found.
     */
    public CommHintDialog setHint(String msg) {
        if (mTvHint != null) {
            mTvHint.setText(msg);
            mTvHint.setVisibility(View.VISIBLE);
            return dialog;
        }
        return null;
    }

    /**
     * 设置SpannableString  做变色处理
     */
    public CommHintDialog setHint(SpannableString msg) {
        if (mTvHint != null) {
            mTvHint.setText(msg);
            mTvHint.setVisibility(View.VISIBLE);
            return dialog;
        }

        return null;
    }

    public CommHintDialog setHint(int hint) {
        if (mTvHint != null) {
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
            return dialog;
        }

        return null;
    }


    public CommHintDialog setLeftTextBg(int drawable) {
        if (mTvLeft != null) {
            mTvLeft.setBackground(ContextCompat.getDrawable(context,drawable));

            return dialog;
        }

        return null;
    }

    public CommHintDialog setRightTextBg(int drawable) {
        if (mTvRight != null) {
            mTvRight.setBackground(ContextCompat.getDrawable(context,drawable));
            return dialog;
        }
        return null;
    }

    /**
     * Each part is optional: empty text, a color of 0 or a drawable of 0 leaves that attribute
     * unchanged. For example, ("", R.color.x, 0) changes only the text color.
     */
    public CommHintDialog setLeftText(String hint, int color, int drawable) {
        if (mTvLeft != null) {

            if (!TextUtils.isEmpty(hint)) {
                mTvLeft.setText(hint);
            }


            if (color != 0) {
                mTvLeft.setTextColor(ContextCompat.getColor(context,color));
            }

            if (drawable != 0) {
                mTvLeft.setBackground(ContextCompat.getDrawable(context,drawable));
            }

            return dialog;
        }

        return null;
    }

    public CommHintDialog setLeftText(String hint) {
        if (mTvLeft != null) {
            mTvLeft.setText(hint);

            return dialog;
        }

        return null;
    }

    public CommHintDialog setRightText(String hint, int color, int drawable) {
        if (mTvRight != null) {

            if (!TextUtils.isEmpty(hint)) {
                mTvRight.setText(hint);
            }

            if (color != 0) {
                mTvRight.setTextColor(ContextCompat.getColor(context,color));
            }

            if (drawable != 0) {
                mTvRight.setBackground(ContextCompat.getDrawable(context,drawable));
            }

            return dialog;
        }

        return null;
    }


    public CommHintDialog setRightText(String msg) {
        if (mTvRight != null) {
            mTvRight.setText(msg);
            return dialog;
        }
        return null;
    }

    public CommHintDialog setRightText(int msg) {
        if (mTvRight != null) {
            mTvRight.setText(msg);
            return dialog;
        }
        return null;
    }

    /**
     * rightColor is a color resource id resolved through Resources.getColor; unlike the
     * three-argument form, it is always applied.
     */
    public CommHintDialog setRightText(String rightMsg, int rightColor) {
        if (mTvRight != null) {
            mTvRight.setText(rightMsg);
            mTvRight.setTextColor(context.getResources().getColor(rightColor));
            return dialog;
        }
        return null;
    }

    /**
     * One-button mode hides the left button and the divider, so the right button acts as the
     * confirm button; a click runs the callback first and then dismisses.
     */
    public CommHintDialog setClickListen(final OneSelDialog mOneSelDialog) {
        this.mOneSelDialog = mOneSelDialog;
        State = ONE_STATE;
        mTvLeft.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOneSelDialog != null)
                    mOneSelDialog.sureClick();
                if (CommHintDialog.this.isShowing())
                    CommHintDialog.this.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Two-button mode does not make the left button or the divider visible again, so after the
     * one-button setter on the same instance they stay hidden. Each click runs its callback before
     * dismissing.
     */
    public CommHintDialog setClickListen(final TwoSelDialog mTwoSelDialog) {
        this.mTwoSelDialog = mTwoSelDialog;
        State = TWO_STATE;
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTwoSelDialog != null)
                    mTwoSelDialog.leftClick();
                if (CommHintDialog.this.isShowing())
                    CommHintDialog.this.dismiss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTwoSelDialog != null)
                    mTwoSelDialog.rightClick();
                if (CommHintDialog.this.isShowing())
                    CommHintDialog.this.dismiss();
            }
        });
        return dialog;
    }

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }


    public interface OneSelDialog {
        void sureClick();
    }
}
