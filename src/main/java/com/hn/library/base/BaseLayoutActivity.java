package com.hn.library.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hn.library.R;

/**
 * Puts every screen's layout under a title bar: back button on the left, title in the middle
 * (Activity.setTitle), an optional subtitle button on the right and a thin line below. mRlParent
 * is the root of the whole screen.
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {

    protected RelativeLayout mRlParent;
    protected RelativeLayout mRlTitleBar;
    protected ImageView mIvBack;
    protected TextView mTitle;
    protected TextView mSubtitle;
    protected View mToolLine;
    protected FrameLayout mFlContent;
    private boolean mSwipeBackEnable = true;

    @Override
    public void setContentView(int layoutResID) {
        ensureFrame();
        mFlContent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mFlContent, true);
    }

    @Override
    public void setContentView(View view) {
        ensureFrame();
        mFlContent.removeAllViews();
        mFlContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void ensureFrame() {
        if (mRlParent != null) {
            return;
        }
        mRlParent = new RelativeLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        mRlParent.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRlTitleBar = new RelativeLayout(this);
        mRlTitleBar.setBackgroundColor(Color.WHITE);
        column.addView(mRlTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mIvBack = new ImageView(this);
        mIvBack.setImageResource(R.drawable.ic_back_black);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        mIvBack.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRlTitleBar.addView(mIvBack, backParams);

        mTitle = new TextView(this);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(getTitle());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRlTitleBar.addView(mTitle, titleParams);

        mSubtitle = new TextView(this);
        mSubtitle.setTextColor(Color.BLACK);
        mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubtitle.setGravity(Gravity.CENTER);
        mSubtitle.setPadding(dp(15), 0, dp(15), 0);
        mSubtitle.setVisibility(View.GONE);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        subParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRlTitleBar.addView(mSubtitle, subParams);

        mToolLine = new View(this);
        mToolLine.setBackgroundColor(0xFFEEEEEE);
        column.addView(mToolLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        mFlContent = new FrameLayout(this);
        column.addView(mFlContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        super.setContentView(mRlParent);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setShowTitleBar(boolean show) {
        ensureFrame();
        mRlTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        mToolLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowBack(boolean show) {
        ensureFrame();
        mIvBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowSubTitle(boolean show) {
        ensureFrame();
        mSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSubTitle(int resId) {
        ensureFrame();
        mSubtitle.setText(resId);
    }

    public void setSubTitle(CharSequence text) {
        ensureFrame();
        mSubtitle.setText(text);
    }

    /**
     * An icon (drawable resource) to the left of the subtitle text.
     */
    public void setSubLeftDrawable(int drawableRes) {
        ensureFrame();
        mSubtitle.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /**
     * An icon (drawable resource) above the subtitle text.
     */
    public void setSubTopDrawable(int drawableRes) {
        ensureFrame();
        mSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public void setSubTitleOnClick(View.OnClickListener listener) {
        ensureFrame();
        mSubtitle.setOnClickListener(listener);
    }

    public void setToolLineVisibility(boolean show) {
        ensureFrame();
        mToolLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Background colour (a colour resource) of the part under the title bar.
     */
    public void setContentLayoutColor(int colorRes) {
        ensureFrame();
        mFlContent.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Whether the screen may be closed by swiping it away.
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /**
     * Closes the screen as a completed swipe-back does.
     */
    public void scrollToFinishActivity() {
        if (!isFinishing()) {
            finish();
        }
    }
}
