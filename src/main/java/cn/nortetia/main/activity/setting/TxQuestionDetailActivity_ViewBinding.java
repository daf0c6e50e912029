/*
 * Finds the activity's question and answer text views in the source view (the window's decor view
 * by default) and assigns them to its fields; unbind nulls both.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxQuestionDetailActivity_ViewBinding implements Unbinder {

    private TxQuestionDetailActivity target;

    public TxQuestionDetailActivity_ViewBinding(TxQuestionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both lookups are required: a missing id or a view that is not a TextView throws here instead
     * of leaving a null field.
     */
    public TxQuestionDetailActivity_ViewBinding(TxQuestionDetailActivity target, View source) {
        this.target = target;

        target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.mTvQuestion, "field 'mTvQuestion'", TextView.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.mTvAnswer, "field 'mTvAnswer'", TextView.class);
    }

    @Override
    public void unbind() {
        TxQuestionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuestion = null;
        target.mTvAnswer = null;
    }
}
