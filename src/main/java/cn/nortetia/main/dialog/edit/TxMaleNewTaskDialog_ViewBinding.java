/*
 * Assigns TxMaleNewTaskDialog's three view fields from views found by ID in the inflated layout,
 * and sets them back to null on unbind.
 */
package cn.nortetia.main.dialog.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMaleNewTaskDialog_ViewBinding implements Unbinder {
  private TxMaleNewTaskDialog target;

  public TxMaleNewTaskDialog_ViewBinding(TxMaleNewTaskDialog target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name labels the
    // error thrown when it does not.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    TxMaleNewTaskDialog target = this.target;
    // target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycler = null;
    target.mIvClose = null;
  }
}
