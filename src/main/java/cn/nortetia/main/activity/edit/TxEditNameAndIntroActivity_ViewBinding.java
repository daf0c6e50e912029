/*
 * Looks up the edit box and counter text from the root view (the decor view by default) and
 * assigns them to the activity. No listeners are attached, so unbind only clears the two fields
 * and the stored target, and it throws if called twice.
 */
package cn.nortetia.main.activity.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxEditNameAndIntroActivity_ViewBinding implements Unbinder {
    private TxEditNameAndIntroActivity target;

    public TxEditNameAndIntroActivity_ViewBinding(TxEditNameAndIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TxEditNameAndIntroActivity_ViewBinding(TxEditNameAndIntroActivity target, View source) {
        this.target = target;

        target.mEdSign = Utils.findRequiredViewAsType(source, R.id.mEdSign, "field 'mEdSign'", TxEditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        TxEditNameAndIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdSign = null;
        target.mTvNum = null;
    }
}
