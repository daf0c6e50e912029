package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.writelog.TxWriteLogSDCard;

/**
 * Centre dialog with a content line, an optional hint under it and one or two buttons. Each
 * button calls its callback, then dismisses. Like CommHintDialog, one instance is kept:
 * newInstance dismisses the previous one.
 */
public class CommDialog extends Dialog {

    private static final String TAG = "CommDialog";
    private static CommDialog dialog;

    private final Context context;
    private final Context sourceContext;
    private final boolean allowShow;
    private TextView mTvContent;
    private TextView mTvHint;
    private TextView mTvLeft;
    private TextView mTvRight;
    private View mViewLine;

    public CommDialog(Context context, Context sourceContext) {
        super(context, R.style.PXDialog);
        this.context = context;
        this.sourceContext = sourceContext;
        this.allowShow = DialogHostHelper.canShowDialog(sourceContext);
        init();
    }

    public static CommDialog newInstance(Context context) {
        DialogHostHelper.safeDismiss(dialog, TAG);
        dialog = new CommDialog(DialogHostHelper.getBuildContext(context), context);
        return dialog;
    }

    private void init() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.comm_dialog, null);
        setContentView(dialogView);
        mTvContent = (TextView) findViewById(R.id.mTvContent);
        mTvHint = (TextView) findViewById(R.id.mTvHint);
        mTvLeft = (TextView) findViewById(R.id.mTvLeft);
        mTvRight = (TextView) findViewById(R.id.mTvRight);
        mViewLine = findViewById(R.id.mViewLine);
        mTvHint.setVisibility(View.GONE);
        mTvLeft.setText(R.string.cancel);
        mTvRight.setText(R.string.sure);
        // Buttons only dismiss until a listener is set.
        mTvLeft.setOnClickListener(v -> dismissIfShowing());
        mTvRight.setOnClickListener(v -> dismissIfShowing());
        Window window = getWindow();
        if (window == null) {
            TxWriteLogSDCard.writeLog(TAG, "init warning: dialog window is null");
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = TxDimenUtil.dp2px(context, 270);
            window.setAttributes(params);
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Shown at most once, and only while the caller's Activity can show dialogs.
     */
    public void showDialog() {
        if (isShowing()) {
            return;
        }
        if (!allowShow || !DialogHostHelper.canShowDialog(sourceContext)) {
            DialogHostHelper.logSkipShow(TAG, sourceContext);
            return;
        }
        try {
            show();
        } catch (Exception e) {
            DialogHostHelper.logShowException(TAG, sourceContext, e);
        }
    }

    public CommDialog setCanceledOnOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommDialog setContent(CharSequence content) {
        mTvContent.setText(content);
        return this;
    }

    public CommDialog setContent(int content) {
        mTvContent.setText(content);
        return this;
    }

    public CommDialog setHint(CharSequence hint) {
        mTvHint.setText(hint);
        mTvHint.setVisibility(View.VISIBLE);
        return this;
    }

    public CommDialog setHint(int hint) {
        mTvHint.setText(hint);
        mTvHint.setVisibility(View.VISIBLE);
        return this;
    }

    public CommDialog setLeftText(CharSequence text) {
        mTvLeft.setText(text);
        return this;
    }

    public CommDialog setLeftText(int text) {
        mTvLeft.setText(text);
        return this;
    }

    public CommDialog setRightText(CharSequence text) {
        mTvRight.setText(text);
        return this;
    }

    public CommDialog setRightText(int text) {
        mTvRight.setText(text);
        return this;
    }

    /**
     * One button: the left button and the divider are hidden, the right one calls sureClick.
     */
    public CommDialog setClickListen(final OneSelDialog listener) {
        mTvLeft.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);
        mTvRight.setOnClickListener(v -> {
            if (listener != null) listener.sureClick();
            dismissIfShowing();
        });
        return this;
    }

    /**
     * Two buttons: left calls leftClick, right calls rightClick.
     */
    public CommDialog setClickListen(final TwoSelDialog listener) {
        mTvLeft.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mTvLeft.setOnClickListener(v -> {
            if (listener != null) listener.leftClick();
            dismissIfShowing();
        });
        mTvRight.setOnClickListener(v -> {
            if (listener != null) listener.rightClick();
            dismissIfShowing();
        });
        return this;
    }

    public CommDialog setClickTwoListener(TwoSelDialog listener) {
        return setClickListen(listener);
    }

    public interface TwoSelDialog {
        void leftClick();

        void rightClick();
    }

    public interface OneSelDialog {
        void sureClick();
    }
}
