package cn.nortetia.main.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.nortetia.main.activity.setting.TxRealNameStateActivity;

import com.chuanglan.alivedetected.a.a_2;
import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

/**
 * 实名认证刷脸：前置摄像头预览，按提示完成后查看认证结果（结果以服务端为准）。
 * extra: auth_token、order_id（刷脸服务的凭证与订单号）
 */
public class TxOnlineAliveDetectedActivity extends BaseActivity {

    public static void luncher(Context context, String authToken, String orderId) {
        context.startActivity(new Intent(context, TxOnlineAliveDetectedActivity.class)
                .putExtra("auth_token", authToken)
                .putExtra("order_id", orderId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_online_alive_detected;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.real_name_face_check);
        ((TextView) findViewById(R.id.mTvTip)).setText(com.chuanglan.alivedetected.R.string.sdk_alive_detect_tip_start);
        a_2.c().a(this);
        SurfaceView surfaceView = findViewById(R.id.mSurface);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                a_2.c().a(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                a_2.c().a();
            }
        });
        findViewById(R.id.mTvFinish).setOnClickListener(v -> {
            openActivity(TxRealNameStateActivity.class);
            finish();
        });
    }

    @Override
    public void getInitData() {
    }
}
