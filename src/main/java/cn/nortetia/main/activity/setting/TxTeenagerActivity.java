/*
 * Shows whether teenager mode is on, taken only from the "open" intent extra, and its one button
 * opens the certify-code screen to change it. While the mode is on, the screen keeps the user in
 * place: the back arrow is hidden, swipe-back is off, and the back key is ignored. mTeenagerStatus
 * is set by setStatus and read by the back handler and the click handler.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxTeenagerActivity extends BaseActivity {

    @BindView(R.id.mIvIcon)
    ImageView mIvIcon;
    @BindView(R.id.mTvText)
    TextView mTvText;
    @BindView(R.id.mTvOpen)
    TextView mTvOpen;
    private boolean mTeenagerStatus = false;

    public static void launch(Context context, boolean status) {
        context.startActivity(new Intent(context, TxTeenagerActivity.class)
                .putExtra("open", status));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_teenager;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mTeenagerStatus = getIntent().getBooleanExtra("open", false);
        setTitle(R.string.teenager_mode);
        setStatus(mTeenagerStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onBackPressed() {
        // When the mode is on, the back key does nothing, so this screen can only be left by other
        // means.
        if (mTeenagerStatus) return;
        super.onBackPressed();
    }

    /**
     * Sets the UI and mTeenagerStatus together. With true, the icon and button text show the close
     * action and navigation is locked; with false, they show the open action and back is allowed.
     */
    private void setStatus(Boolean status) {
        if (status) {
            setShowBack(false);
            setSwipeBackEnable(false);
            mTeenagerStatus = true;
            this.mIvIcon.setImageResource(R.drawable.tx_icon_teenager_close);
            this.mTvText.setText(R.string.teenager_open);
            this.mTvOpen.setText(R.string.close_teenager);
        } else {
            setShowBack(true);
            setSwipeBackEnable(true);
            mTeenagerStatus = false;
            this.mIvIcon.setImageResource(R.drawable.tx_icon_teenager_open);
            this.mTvText.setText(R.string.teenager_close);
            this.mTvOpen.setText(R.string.open_teenager);
        }
    }

    @OnClick(R.id.mTvOpen)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mTvOpen) {
            // Passes the current status, so the certify-code screen receives whether the mode is
            // now on or off.
            TxCertifyCodeActivity.launch(this, mTeenagerStatus);
        }
    }
}
