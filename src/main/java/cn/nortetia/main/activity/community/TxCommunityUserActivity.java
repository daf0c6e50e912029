/*
 * Shows a user's community posts by hosting a fragment keyed by user id, with a toolbar that
 * changes when the user is the signed-in account. For your own page it shows the title, the
 * unread-message badge, the send button and the message icon. While the screen is visible, it asks
 * the server for the unread count and draws it on the badge. It forwards the start and end of the
 * greeting animation to the fragment. It also routes the back, message and send clicks.
 */
package cn.nortetia.main.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.fragment.community.TxCommunityUserFragment;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

/**
 * 个人的动态
 */
public class TxCommunityUserActivity extends BaseActivity {
    private String mUserId;

    /**
     * Callers pass the profile owner's id; onCreateNew reads it back under the same "id" key.
     */
    public static void luncher(Activity activity, String userId) {
        Intent intent = new Intent(activity,TxCommunityUserActivity.class);
        activity.startActivity(intent.putExtra("id", userId));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mUserId = getIntent().getStringExtra("id");

        // A missing id or your own id both lead to self mode, and mUserId is replaced with the
        // signed-in id so the fragment and the unread check get a real value.
        if (TextUtils.isEmpty(mUserId) || TxUserControl.getInstance().isMe(mUserId)) {
            mUserId = TxUserControl.getInstance().getUserId();
            mTvToolTitle.setText(R.string.my_community);
            mTvNum.setVisibility(View.VISIBLE);
            mTvSend.setVisibility(View.VISIBLE);
            mIvMsg.setVisibility(View.VISIBLE);
        } else {
            mTvToolTitle.setText(R.string.community);
            mTvNum.setVisibility(View.GONE);
            mTvSend.setVisibility(View.GONE);
            mIvMsg.setVisibility(View.GONE);
        }

        TxCommunityUserFragment fragment = TxCommunityUserFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("id",mUserId);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved, at the cost of losing the transaction if state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrame,fragment).commitAllowingStateLoss();

        // While the animation runs, the fragment is told to pause or resume whatever depends on
        // setAccostAnimState.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationStart() {
                if (fragment != null) {
                    fragment.setAccostAnimState(true);
                }
            }

            @Override
            public void onAnimationEnd() {
                if (fragment != null) {
                    fragment.setAccostAnimState(false);
                }

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_community_user;
    }

    @Override
    public void getInitData() {

    }

    /**
     * These three ids are wired by the generated binding, which calls this method with the clicked
     * view.
     */
    @OnClick({R.id.mIvBackFinish, R.id.mIvMsg, R.id.mTvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBackFinish:
                finish();
                break;
            case R.id.mIvMsg:
                openActivity(TxCommunityMessageActivity.class);
                break;
            case R.id.mTvSend:
                TxCommunityPublishActivity.luncher(this);
                break;
        }
    }

    @BindView(R.id.mIvMsg)
    ImageView mIvMsg;

    @BindView(R.id.mTvNum)
    TextView mTvNum;

    @BindView(R.id.mTvSend)
    TextView mTvSend;

    @BindView(R.id.mTvToolTitle)
    AppCompatTextView mTvToolTitle;

    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;

    @Override
    public void onResume() {
        // The unread count is refetched on every resume, so it updates after returning from the
        // message screen.
        super.onResume();
        getNoReadNum();
    }

    private void getNoReadNum () {
        // Other users' pages never show the badge, so no request is sent for them.
        if (!TxUserControl.getInstance().isMe(mUserId)) {
            return;
        }
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/Shortposts/newMessageRemind"))
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        // Callbacks can arrive after the activity starts finishing; returning
                        // early skips touching views then.
                        if (isFinishing()) {
                            return;
                        }

                        // If the response has no payload, the badge keeps whatever it showed
                        // before.
                        if (model.getD() != null) {
                            setNoReadNum(model.getD().getNumeral());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failed request hides the badge by treating the count as zero.
                        setNoReadNum(0);
                    }
                });
    }

    /**
     * Badge rule: 0 hides it, 1 to 99 shows the number (42 shows "42"), and anything above 99
     * (such as 150) shows three dots to keep the badge short.
     */
    private void setNoReadNum(int num) {
        if (mTvNum != null) {
            if (num == 0) {
                mTvNum.setVisibility(View.GONE);
            } else if (num > 99) {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText("\u2022\u2022\u2022");
            } else {
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(num + "");
            }
        }
    }

    public void showAccostAnim(String content) {

    }
}
