/*
 * Shows one question and its answer, both taken as strings from the launching intent, under a
 * fixed question-and-answer title.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.xg.shuimi.R;

/**
 * @ 类名：TxQuestionDetailActivity  问题详情
 */

public class TxQuestionDetailActivity extends BaseActivity {
    @BindView(R.id.mTvQuestion)
    TextView mTvQuestion;
    @BindView(R.id.mTvAnswer)
    TextView mTvAnswer;

    /**
     * Both strings travel as the "question" and "answer" extras that onCreateNew copies into the
     * two text views.
     */
    public static void launch(Context context,String question, String answer) {
        context.startActivity(new Intent(context, TxQuestionDetailActivity.class)
                .putExtra("question", question).putExtra("answer", answer));
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowBack(true);
        setTitle(R.string.question_answer);
        setToolLineVisibility(false);
        // A missing extra yields null, which setText shows as empty text.
        mTvQuestion.setText(getIntent().getStringExtra("question"));
        mTvAnswer.setText(getIntent().getStringExtra("answer"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_question_detail;
    }
}
