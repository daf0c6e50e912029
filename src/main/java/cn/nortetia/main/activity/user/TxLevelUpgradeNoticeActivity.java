/*
 * Shows a full-screen level-up notice, launched through the static luncher helper, which does
 * nothing while TxCallZegoController reports an active call. onCreate reads the "isRich" and "lv"
 * extras to pick either the rich or the charm icons and hint text, and shows the level. A centred
 * image spins without stopping, and the screen closes on a tap on the content area or after five
 * seconds. The activity adds itself to TxAppManager on create and calls finishActivity on destroy.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.xg.shuimi.R;

public class TxLevelUpgradeNoticeActivity extends AppCompatActivity {
    private ImageView mIvLvType,mIvLvTypeLv;
    private ImageView mIvAnim;
    private TextView mTvLv;
    private TextView mTvHint;
    /**
     * Starts nothing during a call. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that
     * is not an activity.
     */
    public static void luncher(Context context, boolean isRich, String currlv){
        if(TxCallZegoController.getInstance().haveInCall()){
            return;
        }
        context.startActivity(new Intent(context, TxLevelUpgradeNoticeActivity.class)
                .putExtra("isRich",isRich)
                .putExtra("lv",currlv)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_level_upgrade);
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this,true);

        mIvAnim = findViewById(R.id.mIvAnim);
        mIvLvType = findViewById(R.id.mIvLvType);
        mIvLvTypeLv = findViewById(R.id.mIvLvTypeLv);
        mTvLv = findViewById(R.id.mTvLv);
        mTvHint = findViewById(R.id.mTvHint);


        String lv = getIntent().getStringExtra("lv");
        // A missing "isRich" extra defaults to true, so the rich icons and text are shown.
        boolean isRich = getIntent().getBooleanExtra("isRich",true);
        if(isRich){
            mIvLvType.setImageResource(R.drawable.tx_icon_lv_upgurad_rich);
            mIvLvTypeLv.setImageResource(R.drawable.tx_icon_lv_upgurad_v);
            mTvHint.setText(R.string.rich_level_upgrad_lv_to);
        }else {
            mIvLvType.setImageResource(R.drawable.tx_icon_lv_upgurad_charm);
            mIvLvTypeLv.setImageResource(R.drawable.tx_icon_lv_upgurad_star);
            mTvHint.setText(R.string.charm_lve_upgrad_lv_to);
        }
        // A null or empty level is shown as "2".
        if(TextUtils.isEmpty(lv)){
            lv = "2";
        }
        mTvLv.setText(lv);
        LinearLayout linearLayout = findViewById(R.id.mLlContent);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A full turn about the view's own centre every 2000 ms; a repeat count of -1 repeats
        // forever, and the linear interpolator keeps the speed even.
        RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        mIvAnim.startAnimation(rotateAnimation);

        // Auto-close after 5000 ms. The isFinishing check skips a second finish when a tap has
        // already closed the screen.
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFinishing()){
                    return;
                }
                finish();
            }
        },5000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        TxAppManager.getInstance().finishActivity(this);
    }
}
