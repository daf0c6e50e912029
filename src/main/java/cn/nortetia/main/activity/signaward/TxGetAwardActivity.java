/*
 * Shows a task reward card that the user taps to claim, then flips it over to reveal what was
 * granted. A launcher passes the task data as an intent extra, and onCreate finishes at once if
 * that extra is absent. A tap on the click area hides that area and asks the sign business object
 * for the task reward. The result comes back through requestSuccess, which fills the views for the
 * reward category and starts the flip. On failure, requestFail shows the click area again so the
 * tap can be retried.
 */
package cn.nortetia.main.activity.signaward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.biz.TxSignBiz;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.dialog.CommDialog;
import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.seldarel.event.TxAccostAwardEvent;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

/**
 * Registered as the request listener of its own TxSignBiz, so every reward reply arrives in
 * requestSuccess or requestFail here.
 */
public class TxGetAwardActivity extends AppCompatActivity implements BaseRequestStateListener {
    private TxSignBiz mSignBiz;
    private FrameLayout mRlBg;
    private RelativeLayout mRlImage;
    private ImageView mIvRewardIcon;
    private RelativeLayout mRlNum;
    private TextView mTvNum;
    private TextView mTvName;
    /**
     * Read from the "bean" extra in onCreate; the activity finishes when it is null, so the click
     * handler can call getTask_id without a check.
     */
    private TxAccostAwardEvent.DataBean mBean;
    public static void luncher(Context context, TxAccostAwardEvent.DataBean bean) {
        if (bean == null || context == null) return;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start this screen.
        context.startActivity(new Intent(context, TxGetAwardActivity.class)
                .putExtra("bean", bean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }
    private TextView mTvContent2;
    private TextView mTvContent1;
    private View mViewClick;
    private TextView mIvImageNum;//数量文本

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_get_award);
        mSignBiz = new TxSignBiz(this);
        mSignBiz.setListener(this);
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);

        mRlBg=findViewById(R.id.mRlBg);
        mRlImage=findViewById(R.id.mRlImage);
        mIvRewardIcon=findViewById(R.id.mIvRewardIcon);
        mIvImageNum=findViewById(R.id.mIvImageNum);
        mRlNum=findViewById(R.id.mRlNum);
        mTvContent1=findViewById(R.id.mTvContent1);
        mTvContent2=findViewById(R.id.mTvContent2);
        mTvNum=findViewById(R.id.mTvNum);
        mTvName=findViewById(R.id.mTvName);
        mViewClick=findViewById(R.id.mViewClick);

        // The card starts on its front face, with the second message and the amount row hidden
        // until the flip in openAnim.
        mRlBg.setBackgroundResource(R.drawable.tx_icon_get_award_bg1);
        mTvContent2.setVisibility(View.GONE);
        mRlNum.setVisibility(View.GONE);
        // Any failure while reading the parcelable is swallowed and leaves mBean null, which the
        // next check turns into finish().
        try {
            if (getIntent()!= null
                    && getIntent().getParcelableExtra("bean")!=null){
                mBean= getIntent().getParcelableExtra("bean");
            }
        }catch (Exception e){}
        if (mBean==null){
            finish();
            return;
        }
        findViewById(R.id.mIvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.mViewClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the click area blocks repeat taps while the request is in flight;
                // requestFail shows it again.
                mViewClick.setVisibility(View.GONE);
                mSignBiz.getTaskReward(mBean.getTask_id());
            }
        });

        mTvContent1.setText(mBean.getMessage());
        // Both texts carry the same message; mTvContent1 shows before the flip and mTvContent2
        // after it.
        mTvContent2.setText(mBean.getMessage());
    }

    /**
     * Flips the card in two 500 ms halves, about 1000 ms in all. The first half turns the view
     * from 0° to 90° with an accelerating curve, which leaves it edge-on. The second half turns it
     * from -90° back to 0° with a decelerating curve, so the card seems to keep turning while
     * showing its new face.
     */
    private void openAnim(String type) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlBg, "rotationY", 0f, 90f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mRlBg, "rotationY", -90f, 0f);
        animator.setInterpolator(new AccelerateInterpolator(2f));
        animator2.setInterpolator(new DecelerateInterpolator(2f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the activity is finishing, its views are left untouched and the second half
                // never starts.
                if (isFinishing()) return;
                animator2.setDuration(500).start();
                // The back image and content swap while the view is edge-on at 90°, so the change
                // is not seen.
                mRlBg.setBackgroundResource(R.drawable.tx_icon_get_award_bg2);
                mTvContent1.setVisibility(View.GONE);
                mTvContent2.setVisibility(View.VISIBLE);
                // Amount rows ("coin", "dot") and card image rows ("chat_card", "accost_card") are
                // mutually exclusive. An unknown category leaves both rows as they were.
                switch (type) {
                    case "coin":
                        mRlNum.setVisibility(View.VISIBLE);
                        mRlImage.setVisibility(View.GONE);
                        break;
                    case "accost_card":
                    case "chat_card":
                        mRlNum.setVisibility(View.GONE);
                        mRlImage.setVisibility(View.VISIBLE);
                        break;
                    case "dot":
                        mRlNum.setVisibility(View.VISIBLE);
                        mRlImage.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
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
    public void requestSuccess(final String method, String apiname, Object result) {
        if (isFinishing() || mSignBiz == null) return;
        if ("SignTaskReward".equals(method)) {
            try {
                // A wrong result type, or a null data object or category, throws inside this try
                // and is swallowed. The card then does not flip and the click area stays hidden.
                TxSingleStringModel bean = (TxSingleStringModel) result;
                switch (bean.getD().getCategory()) {
                    case "coin":
                        mTvNum.setText(bean.getD().getScore());
                        mTvName.setText(TxAppConfigUtil.getInstance().getCoinName());
                        break;
                    case "dot":
                        mTvNum.setText(bean.getD().getScore());
                        mTvName.setText(TxAppConfigUtil.getInstance().getDotName());
                        break;
                    case "chat_card":
                        mIvRewardIcon.setImageResource(R.drawable.tx_icon_task_chat_card);
                        mIvImageNum.setText(bean.getD().getScore());
                        break;
                    case "accost_card":
                        mIvRewardIcon.setImageResource(R.drawable.tx_icon_task_accost_card);
                        mIvImageNum.setText(bean.getD().getScore());
                        break;
                    default:
                        break;
                }
                // The flip runs only after the texts and icon for the category are set, so the
                // revealed face is already filled in.
                openAnim(bean.getD().getCategory());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void requestFail(final String method, int result_code, String message) {
        if (isFinishing() || mSignBiz == null) return;
        // The click area is shown again on every failure so the user can retry the claim.
        if (mViewClick != null) mViewClick.setVisibility(View.VISIBLE);
        // 10007: the account has no bound phone number
        if (TxServiceErrorUtil.NOT_BIND_PHONE == result_code) {
            CommDialog.newInstance(TxGetAwardActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    TxBindPhoneActivity.luncher(TxGetAwardActivity.this, true, null);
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
