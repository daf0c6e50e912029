/*
 * Binds the activity's mFrame container from the source view, which defaults to the window's decor
 * view, and nulls it again on unbind.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxQuestionCenterActivity_ViewBinding implements Unbinder {

    private TxQuestionCenterActivity target;

    public TxQuestionCenterActivity_ViewBinding(TxQuestionCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxQuestionCenterActivity_ViewBinding(TxQuestionCenterActivity target, View source) {
        this.target = target;

        target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TxQuestionCenterActivity target = this.target;
        // unbind works once; after the target is cleared a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrame = null;
    }
}
