/*
 * Looks up mTvContent and mRecycler in the inflated view and stores them in a
 * TxIntimacyUpGradleDialog; unbind clears both fields and throws if it is called a second time.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxIntimacyUpGradleDialog_ViewBinding implements Unbinder {
    private TxIntimacyUpGradleDialog target;

    public TxIntimacyUpGradleDialog_ViewBinding(TxIntimacyUpGradleDialog target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TxIntimacyUpGradleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;
        target.mRecycler = null;
    }
}
