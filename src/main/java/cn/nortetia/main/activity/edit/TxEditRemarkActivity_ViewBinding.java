/*
 * Binds the remark-editing views of TxEditRemarkActivity to its fields by looking each id up in a
 * root view, and clears those fields again in unbind.
 */
package cn.nortetia.main.activity.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxEditRemarkActivity_ViewBinding implements Unbinder {
    private TxEditRemarkActivity target;

    public TxEditRemarkActivity_ViewBinding(TxEditRemarkActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TxEditRemarkActivity_ViewBinding(TxEditRemarkActivity target, View source) {
        this.target = target;

        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.mEtRemark, "field 'mEtRemark'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        TxEditRemarkActivity target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRemark = null;
        target.mTvNum = null;
        target.mTvSave = null;
    }
}
