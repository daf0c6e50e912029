/*
 * Shows the registration red packet, either already opened with a preset amount or closed until
 * the user taps to claim it. The launcher passes coin and dot amounts as text. onCreate opens the
 * packet at once when either amount is non-zero; otherwise it shows the closed front and waits for
 * a tap. A tap calls getRegisterReward, whose reply fills the amount and card rows in
 * requestSuccess and then flips the packet open. When the activity is finishing, onPause posts a
 * Register_Award_Get event on the default EventBus.
 */
package cn.nortetia.main.activity.signaward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.biz.TxSignBiz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxGetRegisterAwardActivity extends AppCompatActivity implements BaseRequestStateListener {

    private FrameLayout mRlBg;
    private RelativeLayout mRlNum;
    private TextView mTvNum;
    private TextView mTvName;
    private TxSignBiz mSignBiz;

    /**
     * Takes an Activity, so no new-task flag is needed. Either amount may be null or empty, which
     * onCreate treats as none.
     */
    public static void luncher(Activity context, String coinNum, String dotNum) {
        context.startActivity(new Intent(context, TxGetRegisterAwardActivity.class)
                .putExtra("coinNum", coinNum)
                .putExtra("dotNum", dotNum)
        );
    }

    private TextView mTvContent2;
    private View mViewClick;
    private LinearLayout mRlChatCard;//聊天卡图片
    private LinearLayout mRlAccostCard;//打招呼卡图片
    private TextView mTvChatNum;//聊天卡数量
    private TextView mTvAccostNum;//打招呼卡数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The business object and its listener are created before the layout is inflated, so both
        // exist before any click can send a request.
        mSignBiz = new TxSignBiz(this);
        mSignBiz.setListener(this);
        setContentView(R.layout.tx_activity_get_register_award);
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);

        mRlBg = findViewById(R.id.mRlBg);
        mRlNum = findViewById(R.id.mRlNum);
        mRlChatCard = findViewById(R.id.mRlChatCard);
        mRlAccostCard = findViewById(R.id.mRlAccostCard);
        mTvAccostNum = findViewById(R.id.mTvAccostNum);
        mTvChatNum = findViewById(R.id.mTvChatNum);
        mTvContent2 = findViewById(R.id.mTvContent2);
        mTvNum = findViewById(R.id.mTvNum);
        mTvName = findViewById(R.id.mTvName);
        mViewClick = findViewById(R.id.mViewClick);
        findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.mViewClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tap target during the request so the claim is not sent twice;
                // requestFail shows it again.
                mViewClick.setVisibility(View.GONE);
                mSignBiz.getRegisterReward();
            }
        });

        String coinNum = getIntent().getStringExtra("coinNum");
        String dotNum = getIntent().getStringExtra("dotNum");
        // The zero test compares text, so only an empty value or exactly "0.00" counts as none.
        // Coins win over dots: coinNum "5.00" with dotNum "3.00" shows 5.00 coins, while coinNum
        // "0.00" with dotNum "3.00" shows 3.00 dots.
        if (TextUtils.isEmpty(coinNum) || "0.00".equals(coinNum)) {
            if (TextUtils.isEmpty(dotNum) || "0.00".equals(dotNum)) {
                mRlBg.setBackgroundResource(R.drawable.tx_icon_register_red_packet_front);
                mRlNum.setVisibility(View.GONE);
            } else {
                noClick(false, dotNum);
            }
        } else {
            noClick(true, coinNum);
        }

    }

    /**
     * Shows the packet already open with the given amount and removes the tap target, so no claim
     * request is sent on this path.
     */
    private void noClick(boolean isCoin, String num) {
        mViewClick.setVisibility(View.GONE);
        mRlBg.setBackgroundResource(R.drawable.tx_icon_register_red_packet_inside);
        mRlNum.setVisibility(View.VISIBLE);
        mTvNum.setText(num);
        mTvName.setText(isCoin ? TxAppConfigUtil.getInstance().getCoinName() : TxAppConfigUtil.getInstance().getDotName());
        mTvContent2.setText(getString(isCoin ? R.string.deposited_into_account1 : R.string.deposited_into_account2));
    }

    /**
     * Same two-stage 500 ms flip as the task award screen. The inside image and amount row appear
     * while the packet is edge-on at 90°.
     */
    private void openAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlBg, "rotationY", 0f, 90f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mRlBg, "rotationY", -90f, 0f);
        animator.setInterpolator(new AccelerateInterpolator(2f));
        animator2.setInterpolator(new DecelerateInterpolator(2f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skips the second half and the view changes once the activity is finishing.
                if (isFinishing()) return;
                animator2.setDuration(500).start();
                mRlBg.setBackgroundResource(R.drawable.tx_icon_register_red_packet_inside);
                mRlNum.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(500).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxAppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The event is posted only when the pause comes from closing the screen, not when the app
        // simply goes to the background.
        if (isFinishing()) {
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Register_Award_Get, ""));
        }
    }

    @Override
    public void requestSuccess(final String method, String apiname, Object result) {
        if (isFinishing() || mSignBiz == null) return;
        if ("SignRegisterReward".equals(method)) {
            try {
                // A cast failure or a null data object is swallowed by this try. In that case the
                // packet does not flip and the tap target stays hidden.
                TxSingleStringModel bean = (TxSingleStringModel) result;
                mTvNum.setText(bean.getD().getPacket_value());
                // Any currency other than "coin", including null, is labelled with the dot name
                // and the second deposit text.
                mTvName.setText("coin".equals(bean.getD().getPacket_currency()) ?
                        TxAppConfigUtil.getInstance().getCoinName() : TxAppConfigUtil.getInstance().getDotName());
                mTvContent2.setText("coin".equals(bean.getD().getPacket_currency()) ?
                        getString(R.string.deposited_into_account1) : getString(R.string.deposited_into_account2));
                // Card rows appear only for a non-empty count other than "0". For example, chat
                // card "2" shows that row with 2, and "0" hides it.
                if (TextUtils.isEmpty(bean.getD().getUser_chat_card()) || "0".equals(bean.getD().getUser_chat_card())) {
                    mRlChatCard.setVisibility(View.GONE);
                } else {
                    mRlChatCard.setVisibility(View.VISIBLE);
                    mTvChatNum.setText(bean.getD().getUser_chat_card());
                }
                if (TextUtils.isEmpty(bean.getD().getUser_accost_card()) || "0".equals(bean.getD().getUser_accost_card())) {
                    mRlAccostCard.setVisibility(View.GONE);
                } else {
                    mRlAccostCard.setVisibility(View.VISIBLE);
                    mTvAccostNum.setText(bean.getD().getUser_accost_card());
                }
                openAnim();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void requestFail(final String method, int result_code, String message) {
        if (isFinishing() || mSignBiz == null) return;
        // Showing the tap target again after any failure allows another claim attempt.
        if (mViewClick != null) mViewClick.setVisibility(View.VISIBLE);
        // 10007: the account has no bound phone number
        if (TxServiceErrorUtil.NOT_BIND_PHONE == result_code) {
            CommDialog.newInstance(TxGetRegisterAwardActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    TxBindPhoneActivity.luncher(TxGetRegisterAwardActivity.this, true, null);
                }
            }).setContent(R.string.get_award_need_bind_phone).showDialog();
        } else {
            TxToastUtils.showToastShort( message);
        }
    }

    @Override
    public void requesting() {

    }
}
