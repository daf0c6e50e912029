package com.hn.library.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.utils.TxUiUtils;

/**
 * Wraps a screen's content and covers it with a state page: empty, error, no network (these two
 * with a reload button) or loading. Status Success shows the content.
 */
public class TxLoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private int mStatus = Success;
    private OnReloadListener mOnReloadListener;

    private LinearLayout mStateView;
    private ImageView mStateImage;
    private TextView mStateText;
    private TextView mStateButton;
    private ProgressBar mProgress;

    private int mEmptyImage, mErrorImage, mNoNetworkImage;
    private CharSequence mEmptyText = "", mErrorText = "", mNoNetworkText = "", mErrorBtnText = "";
    private Integer mEmptyTextColor;

    public TxLoadingLayout(Context context) {
        this(context, null);
    }

    public TxLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildStateView(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildStateView(Context context) {
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundColor(Color.WHITE);
        mStateView.setClickable(true);
        mStateView.setVisibility(GONE);

        mProgress = new ProgressBar(context);
        mStateView.addView(mProgress, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mStateImage = new ImageView(context);
        mStateView.addView(mStateImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setTextColor(0xFF999999);
        mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        mStateView.addView(mStateText, textParams);

        mStateButton = new TextView(context);
        mStateButton.setGravity(Gravity.CENTER);
        mStateButton.setTextColor(0xFF333333);
        mStateButton.setPadding(dp(20), dp(8), dp(20), dp(8));
        mStateButton.setOnClickListener(v -> {
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload(v);
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        mStateView.addView(mStateButton, buttonParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachStateView();
    }

    /**
     * The state page stays the last child, above the content.
     */
    private void attachStateView() {
        if (mStateView.getParent() != null) {
            removeView(mStateView);
        }
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        if (mStateView.getParent() == null || indexOfChild(mStateView) != getChildCount() - 1) {
            attachStateView();
        }
        if (status == Success) {
            mStateView.setVisibility(GONE);
            return;
        }
        mStateView.setVisibility(VISIBLE);
        mProgress.setVisibility(status == Loading ? VISIBLE : GONE);
        int image = status == Empty ? mEmptyImage : status == Error ? mErrorImage : status == No_Network ? mNoNetworkImage : 0;
        mStateImage.setVisibility(image != 0 ? VISIBLE : GONE);
        if (image != 0) {
            mStateImage.setImageResource(image);
        }
        CharSequence text = status == Empty ? mEmptyText : status == Error ? mErrorText : status == No_Network ? mNoNetworkText : "";
        mStateText.setText(text);
        mStateText.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
        mStateText.setTextColor(status == Empty && mEmptyTextColor != null ? mEmptyTextColor : 0xFF999999);
        boolean reload = status == Error || status == No_Network;
        mStateButton.setVisibility(reload && mErrorBtnText.length() > 0 ? VISIBLE : GONE);
        mStateButton.setText(mErrorBtnText);
        // Without a button the whole page reloads on a tap.
        mStateView.setOnClickListener(reload ? (View.OnClickListener) v -> {
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload(v);
            }
        } : null);
        mStateView.setClickable(true);
    }

    /**
     * Sets the status of the given layout unless it already has it.
     */
    public void setLoadViewState(int status, TxLoadingLayout layout) {
        TxUiUtils.setLoadViewState(status, layout);
    }

    private void refresh() {
        if (mStatus != Success) {
            setStatus(mStatus);
        }
    }

    public TxLoadingLayout setEmptyImage(int resId) {
        mEmptyImage = resId;
        refresh();
        return this;
    }

    public TxLoadingLayout setEmptyText(CharSequence text) {
        mEmptyText = text == null ? "" : text;
        refresh();
        return this;
    }

    public TxLoadingLayout setEmptyText(int resId) {
        return setEmptyText(getContext().getText(resId));
    }

    public TxLoadingLayout setEmptyTextColor(int color) {
        mEmptyTextColor = color;
        refresh();
        return this;
    }

    public TxLoadingLayout setErrorImage(int resId) {
        mErrorImage = resId;
        refresh();
        return this;
    }

    public TxLoadingLayout setErrorText(int resId) {
        mErrorText = getContext().getText(resId);
        refresh();
        return this;
    }

    public TxLoadingLayout setErrorBtnText(int resId) {
        mErrorBtnText = getContext().getText(resId);
        refresh();
        return this;
    }

    public TxLoadingLayout setNoNetworkImage(int resId) {
        mNoNetworkImage = resId;
        refresh();
        return this;
    }

    public TxLoadingLayout setNoNetworkText(CharSequence text) {
        mNoNetworkText = text == null ? "" : text;
        refresh();
        return this;
    }

    public TxLoadingLayout setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
        return this;
    }

    public interface OnReloadListener {
        void onReload(View view);
    }
}
