/*
 * Screen for writing a market post with a title and a body. The publish button rejects a blank
 * title or body with a toast. Otherwise it shows a busy state, waits a fixed 2000 ms, and then
 * reports that the post awaits review. The shown code uses the entered text only for these blank
 * checks. Every exit, whether the toolbar arrow or hardware back, goes through a confirmation
 * dialog.
 */
package cn.nortetia.main.activity.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxCommunityMarketPublishActivity extends BaseActivity {
    @BindView(R.id.mEtTitle)
    EditText mEtTitle;
    @BindView(R.id.mEtContent)
    EditText mEtContent;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The layout carries its own toolbar and back arrow, so the base title bar is hidden;
        // swipe-back is turned off so leaving always goes through the confirmation in
        // onBackPressed.
        setShowTitleBar(false);
        setSwipeBackEnable(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_community_market_publish;
    }

    @Override
    public void getInitData() {
    }

    @OnClick({R.id.mIvToolbarBack, R.id.mTvPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar arrow reuses the back flow, so it asks the same confirmation question as
            // the hardware key.
            case R.id.mIvToolbarBack:
                onBackPressed();
                break;
            case R.id.mTvPublish:
                // The trimmed check also rejects input made only of spaces, for example "   ",
                // which trims to "" and so counts as empty.
                if (TextUtils.isEmpty(mEtTitle.getText().toString()) || TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.please_input_title);
                    return;
                }
                if (TextUtils.isEmpty(mEtContent.getText().toString()) || TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.please_input_content);
                    return;
                }
                // Starts the busy state that done() clears inside the delayed callback.
                showDoing("", false, null);
                // Posting to the root view delays the result by 2000 ms on the main thread, so the
                // callback may run after the user has already left.
                mRlParent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have confirmed leaving during the delay; returning early
                        // avoids showing a dialog on a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // When the activity is not resumed, a toast and an immediate finish
                        // replace the dialog. Otherwise finishing waits until the tip dialog is
                        // dismissed.
                        if (!mActivityOnResume) {
                            TxToastUtils.showCenterToast(R.string.share_success_please_wait_shenhe);
                            finish();
                        } else {
                            setTipDialog(TxUiUtils.getString(R.string.share_success_please_wait_shenhe), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                                @Override
                                public void onTipDisMiss() {
                                    // Checked again because the dialog may be dismissed after
                                    // something else has already started finishing the activity.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    finish();
                                }
                            });
                        }
                    }
                }, 2000);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is never called, so only rightClick closes the screen;
        // leftClick does nothing and the user stays on the screen.
        CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                finish();
            }
        }).setContent(R.string.sure_abandon_you_share).showDialog();
    }

}
