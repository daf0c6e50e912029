/*
 * Opens a screen that hosts a TxCommonQuestionFragment, passing it the question type and title
 * from the launching intent and using the title for the toolbar.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.nortetia.main.fragment.TxCommonQuestionFragment;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

public class TxQuestionCenterActivity extends BaseActivity {
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    private TxCommonQuestionFragment mFragment;

    /**
     * The "type" and "title" extra keys must match the ones onCreateNew reads.
     */
    public static void launch(Context context, String type,String title) {
        context.startActivity(new Intent(context, TxQuestionCenterActivity.class)
                .putExtra("type", type).putExtra("title",title));
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowBack(true);
        setToolLineVisibility(false);
        setTitle(getIntent().getStringExtra("title"));
        mFragment = TxCommonQuestionFragment.newInstance(getIntent().getStringExtra("type"),getIntent().getStringExtra("title"),true);
        // replace puts the fragment into mFrame whatever it held before, and the state-loss commit
        // lets this run even after the activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mFragment).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_question_center;
    }
}
