package com.hn.library.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;

/**
 * Text shown in at most a few lines with a toggle to expand and collapse it. In lists the
 * collapsed state of each position is kept in the array the adapter passes.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 5;
    private final TextView mTv;
    private final TextView mToggle;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.START);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mToggle.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            if (mCollapsedStatus != null) {
                mCollapsedStatus.put(mPosition, mCollapsed);
            }
            applyState();
        });
    }

    public void setText(String text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        mCollapsed = collapsedStatus.get(position, true);
        mTv.setText(text);
        applyState();
        mTv.post(this::applyState);
    }

    public CharSequence getText() {
        return mTv.getText();
    }

    private void applyState() {
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        boolean longText = mTv.getLineCount() > MAX_COLLAPSED_LINES;
        mToggle.setVisibility(longText ? VISIBLE : GONE);
        mToggle.setText(mCollapsed ? R.string.expand_text : R.string.collapse_text);
    }
}
