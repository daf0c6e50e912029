/*
 * Shows a face-check penalty notice whose text comes from the intent extra "s". Tapping the
 * content area closes it.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xg.shuimi.R;

/**
 * 人脸检测处罚提示
 */
public class TxFaceCheckPunishActivity extends AppCompatActivity {
    private TextView mTvLimitContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_dialog_face_check_punish);
        // A tap anywhere in the content container dismisses the notice.
        findViewById(R.id.mLlContent).setOnClickListener((v) -> {
            TxFaceCheckPunishActivity.this.finish();
        });
        mTvLimitContent = findViewById(R.id.mTvLimitContent);
        // The notice text is read only once, at creation, from the extra "s".
        mTvLimitContent.setText(getIntent().getStringExtra("s"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void launch(Activity context, String s) {
    }

}
