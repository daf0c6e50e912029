/*
 * Screen that closes itself at once: onCreate runs the superclass setup and then calls finish, so
 * nothing stays visible.
 */
package cn.nortetia.main.callUser.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @Description: 通话结束
 */
public class TxCallFinishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
