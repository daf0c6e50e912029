/*
 * Shows a real-person certification prompt with two choices: cancel only closes the screen, while
 * certify opens TxImmortalFirstActivity and then closes this one. The activity registers itself
 * with the app-wide activity manager when created and is removed again when destroyed.
 */
package cn.nortetia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;

import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.xg.shuimi.R;

public class TxUserRealPeopleCertify extends AppCompatActivity {

    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity,TxUserRealPeopleCertify.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_dialog_real_people);
        // Pairs with finishActivity in onDestroy, so the manager holds this screen only while it
        // exists.
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);//沉浸式状态栏
        findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.mTvCertify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch happens before finish, so the next screen opens while this prompt
                // closes.
                TxImmortalFirstActivity.luncher(TxUserRealPeopleCertify.this,true);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxAppManager.getInstance().finishActivity(this);
    }
}
